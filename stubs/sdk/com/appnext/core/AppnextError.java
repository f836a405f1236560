package com.appnext.core;

/**
 * Stand-in for the Appnext SDK's AppnextError: the reason a banner failed. Banners always fill
 * here, so none is ever made.
 */
public class AppnextError {
    private AppnextError() {
    }
}
