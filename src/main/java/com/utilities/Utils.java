/*
 * Small Android helpers for logging, toasts, dialogs, sharing, the clipboard and launching other
 * apps. The launch helpers avoid crashing when no app handles an intent: they ask the package
 * manager first or catch ActivityNotFoundException, and show a short toast instead.
 */
package com.utilities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.sellavik.perfrences.AppPrefs;

public class Utils {

    /**
     * Web store address; the app's package name is appended to it both for sharing and for the
     * rating fallback.
     */
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static void displayLog(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log.d always gets a value.
        Log.d(tag, String.valueOf(msg));
    }

    public static void displayToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // Errors stay on screen longer than the other messages.
    public static void displayErrorToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void displaySuccessToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showInfoDialog(String title, Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void ShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text uses the saved user's referral code, so a logged-in user must already exist in
        // AppPrefs.
        intent.putExtra(Intent.EXTRA_TEXT, "Sign up with my referral code "
                + AppPrefs.getuserDetail(context).getReferralcode()
                + ". Download the app: " + PLAY_STORE_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        displayToast(context, "Copied: " + text);
    }

    public static void sendSMS(Context context, String number) {
        // ACTION_SENDTO with an smsto: URI opens a composer addressed to the number, with no body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        startIfResolvable(context, intent, "No SMS app found");
    }

    public static void openWhatsapp(Context context) {
        // Returns null when the package is not installed, and the check below turns that into a
        // toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent == null) {
            displayToast(context, "WhatsApp is not installed");
            return;
        }
        context.startActivity(intent);
    }

    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The market: scheme opens a store app; without one startActivity throws, and the catch
        // retries with the web address.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startIfResolvable(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse(PLAY_STORE_URL + context.getPackageName())), "No app can open the store");
        }
    }

    public static String getVersionCode(Context context) {
        try {
            // Gives the version code as text, or an empty string when the package cannot be found.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static void startIfResolvable(Context context, Intent intent, String errorMessage) {
        // resolveActivity looks for a handler first, so startActivity is only called when one
        // exists; otherwise the given message is toasted.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            displayToast(context, errorMessage);
        }
    }
}
