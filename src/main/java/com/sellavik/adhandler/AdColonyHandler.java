/*
 * Callbacks for an AdColony interstitial: a zone request filled or not filled, the loaded ad
 * expiring, and the ad opening.
 */
package com.sellavik.adhandler;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;

public interface AdColonyHandler {
    void onRequestFilled(AdColonyInterstitial adColonyInterstitial);

    void onRequestNotFilled(AdColonyZone adColonyZone);

    void onExpiring(AdColonyInterstitial adColonyInterstitial);

    void onOpened(AdColonyInterstitial adColonyInterstitial);



}
