/*
 * An Android service that clients cannot bind to, since onBind returns null.
 */
package com.sellavik.Receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PhoneLockServices extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
