/*
 * Pairs a request code with the callback to notify; two requests are equal when their codes match,
 * whatever their callbacks.
 */
package com.kwai.modules.base.permission;

public class PermissionRequest {

    private int requestCode;
    private PermissionCallback callback;

    /**
     * Built with only the code, the callback stays null, which is why the dispatcher checks it
     * before calling.
     */
    public PermissionRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj instanceof PermissionRequest && ((PermissionRequest) obj).requestCode == requestCode;
    }

}
