package com.sellavik.rest;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class RestUtilsDialog {

    private static ProgressDialog progressDialog;

    public static void showProgressdialog(Context context, String message) {
        dismissProgressdialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // Safe with no dialog up, and with a dialog whose activity window is already gone
    public static void dismissProgressdialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
            progressDialog = null;
        }
    }
}
