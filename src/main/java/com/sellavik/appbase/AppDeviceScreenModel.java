/*
 * Subclasses DeviceScreenModel with a private constructor that hands the DisplayMetrics straight
 * to the parent.
 */
package com.sellavik.appbase;

import android.util.DisplayMetrics;

import com.models.DeviceScreenModel;

public class AppDeviceScreenModel extends DeviceScreenModel {

    private AppDeviceScreenModel(DisplayMetrics mDisplayMetrics) {

        super(mDisplayMetrics);


    }
}
