package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's OnVideoEnded callback: told when a rewarded video played to its end.
 */
public interface OnVideoEnded {
    void videoEnded();
}
