package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyReward: the reward a watched interstitial earns.
 */
public class AdColonyReward {
    AdColonyReward() {
    }
}
