/*
 * Turns an incoming Firebase push message into a system notification. getNotificationModal wraps
 * each RemoteMessage in an AppNotificationModel that reads the payload keys declared below.
 * pushMessageReceived casts its argument back to that type, runs the base handling, then posts a
 * notification built from the payload's title and body. Tapping the notification opens
 * DashboardActivity.
 */
package com.sellavik.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fcm.NotificationMessagingService;
import com.fcm.NotificationModal;
import com.google.firebase.messaging.RemoteMessage;
import com.sellavik.R;
import com.sellavik.ui.Dashboard.DashboardActivity;

public class AppNotificationMessagingService extends NotificationMessagingService implements AppNotificationType {

    /**
     * Data-payload keys; AppNotificationModel's getters look each one up.
     */
    public static final String KEY_NOTIFICATION_TYPE = "noti_type";
    public static final String KEY_NOTIFICATION_TITLE = "title";
    public static final String KEY_NOTIFICATION_BODY = "body";
    public static final String KEY_NOTIFICATION_ORDER_ID = "order_id";

    @Override
    public void pushMessageReceived(NotificationModal notificationModal) {
        super.pushMessageReceived(notificationModal);
        // The cast holds only for models made by getNotificationModal; any other NotificationModal
        // subtype throws ClassCastException here.
        sendNotification((AppNotificationModel) notificationModal);
    }

    @Override
    public NotificationModal getNotificationModal(RemoteMessage remoteMessage) {
        return new AppNotificationModel(remoteMessage);
    }

    private void sendNotification(AppNotificationModel model) {
        String title = model.getTitle();
        String messageBody = model.getBody();

        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets the intent fire once. CLEAR_TOP removes
        // activities above an existing DashboardActivity instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // setColor tints the notification icon and is applied from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not change its importance, so doing
            // it again for each message leaves the first one in place.
            NotificationChannel channel = new NotificationChannel("my_channel_01",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // NotificationCompat ignores the channel ID below Oreo, so this call runs on every
        // version.
        notificationBuilder.setChannelId("my_channel_01");
        // Fixed ID 0: each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
