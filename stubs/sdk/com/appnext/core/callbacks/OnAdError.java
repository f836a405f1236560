package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's OnAdError callback: told when an ad could not load or show.
 */
public interface OnAdError {
    void adError(String error);
}
