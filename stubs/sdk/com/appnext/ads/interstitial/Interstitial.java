package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * Stand-in for the Appnext SDK's Interstitial: a full-screen ad that always fills; showing it
 * reports adOpened then onAdClosed (see com.appnext.core.Ad).
 */
public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(placementId);
    }
}
