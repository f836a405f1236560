/*
 * Listens for incoming SMS broadcasts and keeps only messages whose sender contains a fixed tag.
 * From each kept message it passes the text after the body's last colon to an SmsListener. The
 * listener is held in a static field, so constructing any SmsReceiver replaces it for every
 * instance.
 */
package com.sellavik.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

public class SmsReceiver extends BroadcastReceiver {

    private static SmsListener mListener;

    public SmsReceiver(SmsListener listener){
        mListener=listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("onReceive", "onReceive");
        Bundle data = intent.getExtras();

        if (data != null) {
            try {
                // pdus holds one raw PDU per message part. If the key is missing, the for-each
                // throws, and the catch below absorbs it.
                Object[] pdus = (Object[]) data.get("pdus");
                for(Object pdu : pdus) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pdu);
                    String sender = smsMessage.getDisplayOriginatingAddress();
                    // Both sides are lowercased, so the tag matches in any letter case and
                    // anywhere within the sender string.
                    if (sender!=null && sender.trim().toLowerCase().contains("EARNTO".toLowerCase())) {
                        String message = smsMessage.getDisplayMessageBody();
                        String OTP = getVerificationCode(message);
                        if (OTP != null) {
                            mListener.otpMessageReceived(OTP);
                        }
                    }
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // The code is the text after the last ':' in the message body
    private String getVerificationCode(String message) {
        // Stays null for a null or empty body, which onReceive treats as no code. For example,
        // "Code:4821" gives "4821", "Code: 4821" keeps the leading space, and a body with no colon
        // comes back whole.
        String code=null;
        if(!TextUtils.isEmpty(message))
        {
            String parts[] = message.split(":");
            code =parts[parts.length-1];
        }
        return code;
    }
}
