package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdColony SDK's AdColony entry point. There is no ad network: configure keeps
 * nothing, and every interstitial request fills, reporting onRequestFilled on the main looper.
 * The reward listener is global, as in the SDK, and is told when a shown interstitial rewards.
 */
public final class AdColony {
    static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId,
                                    String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean removeRewardListener() {
        rewardListener = null;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        final AdColonyInterstitial ad = new AdColonyInterstitial(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(ad));
        return true;
    }
}
