package com.appnext.banners;

/**
 * Stand-in for the Appnext SDK's BannerAdRequest. There is no targeting to carry, so it is empty.
 */
public class BannerAdRequest {
}
