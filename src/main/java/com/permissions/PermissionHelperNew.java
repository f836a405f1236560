/*
 * Requests the receive and read SMS permissions at run time and turns the activity's permission
 * result into one listener call: granted, or denied with whether the system will still show the
 * prompt. A single static listener is shared by all callers, so it belongs to the last
 * needSMSPermission call. The activity must pass its onRequestPermissionsResult arguments to
 * onSpecificRequestPermissionsResult for that listener to fire. Two dialog helpers follow a
 * denial: one requests a single permission again, and the other opens the app's settings page.
 */
package com.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The listener given with a request gets the result that the activity
 * forwards through onSpecificRequestPermissionsResult.
 */
public class PermissionHelperNew {

    public static final int SMS_PERMISSION_CODE = 1229;
    private static final String[] SMS_PERMISSIONS = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

    /**
     * Static so that the result, which arrives through the activity, can reach a caller that is no
     * longer on the call stack. It keeps that caller until the next request replaces it.
     */
    private static OnSpecificPermissionGranted listener;

    public interface OnSpecificPermissionGranted {
        void onPermissionGranted(boolean granted, boolean neverAskPermission, String permissionName, int code);
    }

    /**
     * Returns true when the SMS permissions had to be requested (the listener hears the answer),
     * false when they are already granted.
     */
    public static boolean needSMSPermission(Activity activity, OnSpecificPermissionGranted permissionListener) {
        // Stored even when nothing is missing and no result will come.
        listener = permissionListener;
        List<String> missing = new ArrayList<>();
        for (String permission : SMS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        // Only the missing permissions are requested. If READ_SMS alone is missing, the request
        // holds just that one.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), SMS_PERMISSION_CODE);
        return true;
    }

    public static void onSpecificRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are left to other handlers.
        if (listener == null || requestCode != SMS_PERMISSION_CODE) {
            return;
        }
        if (permissions.length == 0 || grantResults.length == 0) {
            // The request was interrupted; report a plain denial.
            listener.onPermissionGranted(false, false, SMS_PERMISSIONS[0], requestCode);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, a false rationale flag means the system will no longer show the
                // prompt, which is the case showNeverAskAlert is for.
                boolean neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                listener.onPermissionGranted(false, neverAsk, permissions[i], requestCode);
                return;
            }
        }
        // Every result was granted, so the first requested permission stands for the whole group.
        listener.onPermissionGranted(true, false, permissions[0], requestCode);
    }

    /**
     * For a permission denied with "never ask again": only the app settings can grant it now.
     */
    public static void showNeverAskAlert(final Activity activity, boolean cancelable, int code) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage("This permission was denied permanently. Please enable it in the app settings.")
                .setCancelable(cancelable)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own details page, where the user can
                        // turn the permission on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showSpecificDenyAlert(final Activity activity, final String permissionName, final int code, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage("The app needs this permission to continue. Please allow it.")
                .setCancelable(cancelable)
                .setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answer comes back through the activity, and
                        // onSpecificRequestPermissionsResult acts on it only when code is
                        // SMS_PERMISSION_CODE.
                        ActivityCompat.requestPermissions(activity, new String[]{permissionName}, code);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
