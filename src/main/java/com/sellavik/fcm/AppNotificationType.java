/*
 * Shared string constants: two notification type values and one key name.
 */
package com.sellavik.fcm;

public interface AppNotificationType {

    String TYPE_REQUEST_ACCEPTED = "ORDER_ACCEPTED";
    String TYPE_REQUEST_DECLINED = "ORDER_DECLINED";

    String NOTIFICATION_ORDER_ID = "NOTIFICATION_ORDER_ID";

}
