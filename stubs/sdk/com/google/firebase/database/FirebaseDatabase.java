package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for the Firebase Realtime Database's FirebaseDatabase. The database URL is the string
 * resource firebase_database_url of the FirebaseApp's context; reads use the database's REST form.
 */
public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("String resource firebase_database_url is missing");
        }
        return new FirebaseDatabase(context.getString(id));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }
}
