/*
 * Callbacks AdMobAd uses to report ad outcomes. Banner failures carry the container layout, while
 * interstitial and rewarded events carry no arguments.
 */
package com.sellavik.adhandler;

import android.widget.LinearLayout;

public interface AdmobListner {
    public void onAdFailedToLoad(LinearLayout view);
    public void onAdOpened();


    void onAdLoadedinterstitial();
    void onAdFailedToLoadinterstitial();
    void onAdOpenedinterstitial();
    void onAdClosedinterstitial();

    void onAdonRewardedVideoAdLoaded();
    void onAdonRewardedVideoAdOpened();
    void onAdonRewardedVideoAdClosed();
    void onAdonRewarded();
    void onAdRewardedVideoAdFailedToLoad();
    void onAdonRewardedVideoCompleted();
}
