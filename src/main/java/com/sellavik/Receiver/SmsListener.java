/*
 * The callback through which SmsReceiver hands over the code it extracts from a matching SMS.
 */
package com.sellavik.Receiver;

public interface SmsListener {
    public void otpMessageReceived(String otp);
}
