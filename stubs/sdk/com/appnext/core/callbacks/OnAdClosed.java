package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's OnAdClosed callback: told when an ad was closed.
 */
public interface OnAdClosed {
    void onAdClosed();
}
