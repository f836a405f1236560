package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdColony SDK's AdColonyInterstitial: a filled ad that never expires. show plays
 * it once, reporting on the main looper, in order, onOpened, the global reward listener's onReward
 * and onClosed; a second show returns false.
 */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onOpened(this));
        main.post(() -> {
            if (AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward());
            }
        });
        main.post(() -> listener.onClosed(this));
        return true;
    }

    public boolean isExpired() {
        return false;
    }
}
