// Stand-in for the IM SDK's download manager (outside SDK, no registry serves it): the task
// listener that the app's loaders call back, and the download stats, which are logged.
package com.kwai.imsdk.internal.download;

import android.util.Log;

public final class DownloadManager {
    private static final String TAG = "IMDownloadManager";

    private DownloadManager() {
    }

    public static void fileDownloadComplete(String subBiz, String host, String ksUri, long startTime, long size) {
        Log.d(TAG, "download complete " + subBiz + " " + host + " " + ksUri + " size " + size);
    }

    public static void fileDownloadFail(String subBiz, String host, String ksUri, int errorCode, String message) {
        Log.d(TAG, "download fail " + subBiz + " " + host + " " + ksUri + " code " + errorCode + " " + message);
    }

    public abstract static class OnTaskListener {
        public abstract void onComplete(int taskId, String filePath);

        public void onStart(int taskId) {
        }

        public void onProgress(int taskId, int progress, int speed) {
        }

        public void onError(int taskId, Throwable e, Integer errorCode) {
        }

        public void onError(int taskId, Throwable e) {
        }
    }
}
