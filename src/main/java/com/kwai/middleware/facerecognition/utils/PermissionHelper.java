/*
 * Tells the user which runtime permissions are missing and sends them to a settings screen where
 * they can grant them. showMissingPermissions builds one hint line per distinct missing permission
 * group and passes the text to showPermissionDialog, whose confirm button calls
 * openPermissionSettings. That method uses a ROM-specific permission editor when RomUtils.isMiui()
 * is true and the standard app details page otherwise, falling back to the latter when the editor
 * cannot be launched.
 */
package com.kwai.middleware.facerecognition.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import com.velbeno.utility.utils.RomUtils;

import app.system.RomDetector;

import java.util.HashSet;
import java.util.Set;

public class PermissionHelper {

    /**
     * Package, extra key and action that openPermissionEditor uses to reach the security center's
     * permission editor.
     */
    public static final String MIUI_SECURITY_CENTER_PACKAGE = "com.miui.securitycenter";
    public static final String EXTRA_PKGNAME = "extra_pkgname";
    public static final String ACTION_APP_PERM_EDITOR = "miui.intent.action.APP_PERM_EDITOR";

    /**
     * Deduplicates by hint resource, so READ and WRITE external storage share one line. Example:
     * with CAMERA and both storage permissions denied, the text is the camera hint, a newline and
     * the storage hint; with all granted, the text is empty and no dialog appears.
     */
    public static void showMissingPermissions(Activity activity, String... permissions) {
        if (PatchProxy.applyVoidTwoRefs(activity, permissions, null, PermissionHelper.class, "1")) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        Set<Integer> existHintRes = new HashSet<>();
        for (String p : permissions) {
            if (!PermissionHelper.hasPermission(activity, p)) {
                int hintRes = PermissionHelper.getPermissionHintRes(p);
                if (existHintRes.contains(hintRes)) {
                    continue;
                }
                existHintRes.add(hintRes);
                builder.append(activity.getResources().getString(hintRes));
                builder.append('\n');
            }
        }
        if (builder.length() != 0) {
            // Drops the newline left after the last hint.
            builder.deleteCharAt(builder.length() - 1);
        }
        showPermissionDialog(activity, builder.toString());
    }

    /**
     * Only CAMERA and the two external storage permissions have hints; any other permission
     * returns -1.
     */
    public static int getPermissionHintRes(String permission) {
        Object result = PatchProxy.applyOneRefs(permission, null, PermissionHelper.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        switch (permission) {
            case Manifest.permission.CAMERA: {
                return R.string.hint_permission_camera;
            }
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                return R.string.hint_permission_external_storage;
            }
        }
        return -1;
    }

    public static boolean hasPermission(Context context, String permission) {
        Object result = PatchProxy.applyTwoRefs(context, permission, null, PermissionHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A null context or an empty permission name counts as not granted.
        return context != null && !TextUtils.isEmpty(permission) && PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static void showPermissionDialog(Activity activity, String hint) {
        if (PatchProxy.applyVoidTwoRefs(activity, hint, null, PermissionHelper.class, "2")) {
            return;
        }
        // With nothing to report, no dialog is shown.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        DialogPopup.Builder builder =
                (DialogPopup.Builder) new DialogPopup.Builder(activity)
                        .setContent(hint)
                        .setPositiveText("确定")
                        .setNegativeText("取消")
                        .setPositiveListener((popup, view) -> openSettingsFromDialog(activity, popup, view))
                        .setCancelable(true);
        com.kwai.library.widget.popup.dialog.DialogDecorator.decorate(builder).show(PopupInterface.DEFAULT_LISTENER);
    }

    public static void openSettingsFromDialog(Activity activity, DialogPopup popup, View view) {
        PermissionHelper.openPermissionSettings(activity);
    }

    public static void openPermissionSettings(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, PermissionHelper.class, "3")) {
            return;
        }
        // Any exception from either branch is printed and swallowed, so a failed launch leaves the
        // user on the current screen.
        try {
            if (RomUtils.isMiui()) {
                openPermissionEditor(activity);
            } else {
                openAppDetailsSettings(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppDetailsSettings(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, PermissionHelper.class, "4")) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Checks the ROM again, so direct callers on other devices get the app details page. The ROM
     * version picks the activity: V6 and V7 use AppPermissionsEditorActivity, V8 and V9 use
     * PermissionsEditorActivity, and any other version uses the standard app details page.
     */
    public static void openPermissionEditor(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, PermissionHelper.class, "5")) {
            return;
        }
        if (!RomUtils.isMiui()) {
            openAppDetailsSettings(activity);
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK applies to all three branches; the fallback in the catch block builds a fresh
        // intent without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String so = RomDetector.getVersion();
        if ("V6".equals(so) || "V7".equals(so)) {
            intent.setAction(ACTION_APP_PERM_EDITOR);
            intent.setClassName(MIUI_SECURITY_CENTER_PACKAGE, "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra(EXTRA_PKGNAME, activity.getPackageName());
        } else if ("V8".equals(so) || "V9".equals(so)) {
            intent.setAction(ACTION_APP_PERM_EDITOR);
            intent.setClassName(MIUI_SECURITY_CENTER_PACKAGE, "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra(EXTRA_PKGNAME, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openAppDetailsSettings(activity);
        }
    }
}
