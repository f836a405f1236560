package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdSize: the banner sizes the code asks for.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
