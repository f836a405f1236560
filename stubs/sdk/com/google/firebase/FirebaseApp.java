package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp: holds the application context that the other Firebase
 * stand-ins (FirebaseDatabase, FirebaseInstanceId) read their settings and storage from.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Sets up the default app for this context, replacing any earlier one (a new Application, as
     * in each Robolectric test, gets a fresh app).
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
