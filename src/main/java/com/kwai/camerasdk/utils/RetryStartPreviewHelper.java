package com.kwai.camerasdk.utils;

import android.os.Handler;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;

/**
 * Starts the camera preview for CameraControllerImpl and starts it again when opening the camera
 * fails: up to MAX_RETRY_COUNT more tries, RETRY_DELAY_MS apart, on the camera thread's handler.
 * Only when the last try fails is the failure passed on. Opening, closing or stopping the preview
 * ends the retries.
 */
public class RetryStartPreviewHelper {
    private static final String TAG = "RetryStartPreviewHelper";
    public static final int MAX_RETRY_COUNT = 3;
    public static final long RETRY_DELAY_MS = 500;

    /** What the helper asks its controller to do. */
    public interface RetryStartPreviewHelperListener {
        void execOpenCameraFailed(ErrorCode errorCode, Exception exception);

        void execStartPreview();
    }

    private final RetryStartPreviewHelperListener listener;
    private final Handler handler;
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            listener.execStartPreview();
        }
    };
    private int retryCount;

    public RetryStartPreviewHelper(RetryStartPreviewHelperListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    /** A start the app asked for: the retry count begins again. */
    public void requestStartPreview() {
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;
        listener.execStartPreview();
    }

    public void onCameraOpened() {
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;
    }

    public void onCameraOpenFailed(ErrorCode errorCode, Exception exception) {
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            Log.w(TAG, "open camera failed (" + errorCode + "), retry " + retryCount);
            handler.postDelayed(retryRunnable, RETRY_DELAY_MS);
            return;
        }
        retryCount = 0;
        listener.execOpenCameraFailed(errorCode, exception);
    }

    public void onCameraClose() {
        handler.removeCallbacks(retryRunnable);
    }

    public void onStopPreview() {
        handler.removeCallbacks(retryRunnable);
    }
}
