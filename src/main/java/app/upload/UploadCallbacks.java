/*
 * Two static hooks that take an upload callback, with either a config map or a token string, and
 * leave both untouched.
 */
package app.upload;

import com.kwai.imsdk.internal.UploadManager;

import java.util.Map;

public final class UploadCallbacks {
    public static void bindUploadCallback(UploadManager.UploadCallback callback,
                                          Map config) {
        // Intentionally does nothing.
    }

    public static void bindUploadToken(UploadManager.UploadCallback callback, String token) {
        // Intentionally does nothing.
    }
}
