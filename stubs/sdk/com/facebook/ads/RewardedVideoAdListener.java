package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's RewardedVideoAdListener: the AdListener
 * callbacks plus video completion and closing.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
