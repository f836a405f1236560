package com.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns each push message into a NotificationModal; subclasses override getNotificationModal to
 * use their own model and pushMessageReceived to act on it.
 */
public class NotificationMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        pushMessageReceived(getNotificationModal(remoteMessage));
    }

    public NotificationModal getNotificationModal(RemoteMessage remoteMessage) {
        return new NotificationModal(remoteMessage);
    }

    public void pushMessageReceived(NotificationModal notificationModal) {
    }
}
