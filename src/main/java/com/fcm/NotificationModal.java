package com.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The key/value data of a push message, from a RemoteMessage or from the extras of a notification
 * intent.
 */
public class NotificationModal {

    private final Map<String, String> data = new HashMap<>();

    public NotificationModal(RemoteMessage remoteMessage) {
        if (remoteMessage != null && remoteMessage.getData() != null) {
            data.putAll(remoteMessage.getData());
        }
    }

    public NotificationModal(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    data.put(key, value.toString());
                }
            }
        }
    }

    /**
     * The value for key, or null when the message does not have it.
     */
    public String getDataFromKey(String key) {
        return data.get(key);
    }
}
