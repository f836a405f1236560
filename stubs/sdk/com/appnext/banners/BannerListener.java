package com.appnext.banners;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext SDK's BannerListener: a class whose callbacks do nothing until
 * overridden.
 */
public class BannerListener {
    public void onError(AppnextError error) {
    }

    public void onAdLoaded(String placementId) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }
}
