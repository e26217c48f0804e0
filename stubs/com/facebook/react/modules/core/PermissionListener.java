// Stand-in for React Native's permission callback, com.facebook.react.modules.core.PermissionListener
// (React Native is not served here): told the result of a permission request; true when it is done
// listening.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
