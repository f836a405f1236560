package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyInterstitialListener: an abstract class whose callbacks
 * do nothing until overridden.
 */
public abstract class AdColonyInterstitialListener {
    public void onRequestFilled(AdColonyInterstitial ad) {
    }

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }

    public void onExpiring(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
