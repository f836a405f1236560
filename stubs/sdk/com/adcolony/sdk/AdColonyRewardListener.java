package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyRewardListener.
 */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
