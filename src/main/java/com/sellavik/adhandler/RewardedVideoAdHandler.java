/*
 * Callbacks for rewarded video events: loaded, opened, playback started and closed.
 */
package com.sellavik.adhandler;

public interface RewardedVideoAdHandler {
    public void onRewardedVideoAdLoaded();
    public void onRewardedVideoAdOpened();
    public void onRewardedVideoStarted();
    public void onRewardedVideoAdClosed();
}
