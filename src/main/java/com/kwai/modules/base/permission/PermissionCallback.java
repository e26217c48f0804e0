/*
 * Receives the outcome of a permission request, keyed by the request code used when asking.
 */
package com.kwai.modules.base.permission;

public interface PermissionCallback {

    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);

}
