/*
 * Typed view over a push payload. Each getter looks up one key constant of
 * AppNotificationMessagingService through the base getDataFromKey, whether the model was built
 * from a RemoteMessage or a Bundle.
 */
package com.sellavik.fcm;

import android.os.Bundle;

import com.fcm.NotificationModal;
import com.google.firebase.messaging.RemoteMessage;

public class AppNotificationModel extends NotificationModal {

    public AppNotificationModel(RemoteMessage remoteMessage) {
        super(remoteMessage);
    }

    public AppNotificationModel(Bundle data) {
        super(data);
    }

    public String getNotiType() {
        return getDataFromKey(AppNotificationMessagingService.KEY_NOTIFICATION_TYPE);
    }

    public String getTitle() {
        return getDataFromKey(AppNotificationMessagingService.KEY_NOTIFICATION_TITLE);
    }

    public String getBody() {
        return getDataFromKey(AppNotificationMessagingService.KEY_NOTIFICATION_BODY);
    }

    /**
     * Returned as raw text; no number parsing happens here.
     */
    public String getOrderId() {
        return getDataFromKey(AppNotificationMessagingService.KEY_NOTIFICATION_ORDER_ID);
    }
}
