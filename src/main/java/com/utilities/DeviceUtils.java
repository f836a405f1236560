package com.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {

    private static final String PREFS = "device_utils";
    private static final String KEY_DEVICE_ID = "unique_device_id";

    /**
     * An id for this install: a random UUID made on first use and kept in SharedPreferences.
     */
    public static synchronized String getUniqueIdDevicesData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
