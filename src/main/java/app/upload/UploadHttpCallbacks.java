/*
 * Static hook that takes an HTTP upload callback and ignores it.
 */
package app.upload;

import com.kwai.imsdk.internal.UploadManager;

public final class UploadHttpCallbacks {
    public static void bindHttpCallback(UploadManager.HttpCallback cb) {
        // Intentionally does nothing.
    }
}
