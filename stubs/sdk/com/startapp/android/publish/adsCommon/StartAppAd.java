package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK's StartAppAd. There is no ad network, so the interstitial that
 * showAd would display is an empty one: nothing appears and nothing is reported.
 */
public final class StartAppAd {
    private StartAppAd() {
    }

    public static void showAd(Context context) {
    }
}
