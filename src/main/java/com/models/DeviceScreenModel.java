/*
 * Lazily creates one shared holder of the system display metrics and derives the side menu width
 * from them.
 */
package com.models;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceScreenModel {

    private static DeviceScreenModel instance;
    private final DisplayMetrics displayMetrics;

    protected DeviceScreenModel(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public static synchronized DeviceScreenModel getInstance() {
        if (instance == null) {
            instance = new DeviceScreenModel(Resources.getSystem().getDisplayMetrics());
        }
        return instance;
    }

    /**
     * The side menu takes 80% of the screen width.
     */
    public int getNavigationViewWidth() {
        // Multiplying before dividing keeps precision: 1080 px gives 8640, then 864, and any
        // remainder is dropped.
        return displayMetrics.widthPixels * 8 / 10;
    }
}
