package com.appnext.banners;

/**
 * Stand-in for the Appnext SDK's BannerSize: the banner sizes the code asks for.
 */
public enum BannerSize {
    BANNER, LARGE_BANNER, MEDIUM_RECTANGLE
}
