package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's OnAdOpened callback: told when an ad was shown.
 */
public interface OnAdOpened {
    void adOpened();
}
