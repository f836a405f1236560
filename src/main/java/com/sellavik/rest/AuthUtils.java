/*
 * Builds Authorization header values for the Basic and Bearer schemes.
 */
package com.sellavik.rest;

import android.util.Base64;

public class AuthUtils {

    public static String basic(String username, String password) {
        String credentials = String.format("%s:%s", username, password);
        // NO_WRAP keeps the output on one line; for example, a and b give Basic YTpi.
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    public  static  String BearAuth(String auth){
        return "Bearer "+auth;
    }
}
