package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdSettings. There is no ad service here, so
 * every device already gets the stand-in's test ads and the registered id is not needed.
 */
public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
