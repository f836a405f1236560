package com.fcm;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.utilities.Utils;

public class NotificationService {

    /**
     * Returns the current push token of this install (null if there is none yet).
     */
    public static String generateLatestToken(Context context) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Utils.displayLog("push_token", "token==" + token);
        return token;
    }
}
