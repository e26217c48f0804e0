/*
 * Routes permission results to callbacks waiting in a static list of pending requests, matched by
 * request code. When a result arrives, the first pending entry with that code is told whether
 * every permission was granted and is then removed, so each entry gets one answer. Results with no
 * matching entry are ignored.
 */
package com.kwai.modules.base.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionDispatcher {

    private static final List<String> permissionNames;

    static {
        permissionNames = new ArrayList<>();
    }

    private static List<PermissionRequest> pendingRequests = new ArrayList<>();

    /**
     * 是否已授权
     */
    public static boolean allGranted(int[] grantResults) {
        // An empty results array counts as all granted, since the loop finds nothing to reject.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 授权结果回调
     */
    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        // A probe holding only the code is enough, because PermissionRequest equality compares
        // request codes alone.
        PermissionRequest item = new PermissionRequest(requestCode);
        if (pendingRequests.contains(item)) {
            PermissionCallback callback = pendingRequests.get(pendingRequests.indexOf(item)).getCallback();
            if (allGranted(grantResults)) {
                if (callback != null) {
                    callback.onPermissionGranted(requestCode);
                }
            } else {
                if (callback != null) {
                    callback.onPermissionDenied(requestCode);
                }
            }
            pendingRequests.remove(item);
        }
    }

}
