/*
 * Callbacks mirroring Unity Ads events: an error with its message, plus a placement becoming
 * ready, starting, or finishing with a state.
 */
package com.sellavik.adhandler;

import com.unity3d.ads.UnityAds;

public interface UnityAdListeners {
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

}
