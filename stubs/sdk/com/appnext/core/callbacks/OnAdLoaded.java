package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's OnAdLoaded callback: told when an ad has loaded.
 */
public interface OnAdLoaded {
    void adLoaded(String placementId);
}
