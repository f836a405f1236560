package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's OnAdClicked callback: told when an ad was clicked.
 */
public interface OnAdClicked {
    void adClicked();
}
