package com.kwai.sun.hisense.util.permission;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.kwai.sun.hisense.R;

import app.fragments.PermissionRequester;

/** The tip shown once a permission is denied for good: only the system settings can grant it now. */
public class PermissionTipUtils {

    public static void showTip(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_tip_title)
                .setMessage(message)
                .setNegativeButton(R.string.permission_tip_cancel, null)
                .setPositiveButton(R.string.permission_tip_settings,
                        (dialog, which) -> PermissionRequester.INSTANCE.openAppSettings(activity))
                .show();
    }
}
