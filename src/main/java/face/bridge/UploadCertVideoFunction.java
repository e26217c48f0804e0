/*
 * Forwards a web page's request to upload a certification video to the host's
 * OnFaceRecognitionListener and sends the result back. handle checks the listener, then params,
 * then the callback id, and logs and returns at the first missing one. None of these early returns
 * answer the page or touch verifyResultListener. After onBridgeStart, uploadCertVideo runs with a
 * listener whose success path sends the result object and whose failure path sends a
 * JsErrorResult. Each path then calls onBridgeFinish with 1 or with the error code.
 */
package face.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnUploadCertVideoListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.sun.hisense.ui.webView.JsErrorResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import biometric.BiometricLogger;

import java.lang.ref.WeakReference;

/**
 * 上传认证视频
 */
public class UploadCertVideoFunction extends BaseYodaFunction {
    public static final String API_NAME = "Kwai.uploadCertVideo";

    private final WeakReference<Activity> activityRef;
    private final OnFaceRecognitionListener faceRecognitionListener;
    private final OnVerifyResultListener verifyResultListener;

    private long startTime4;

    public UploadCertVideoFunction(Activity activity, YodaBaseWebView webView, OnFaceRecognitionListener listener,
                                   OnVerifyResultListener verifyResultListener) {
        activityRef = new WeakReference<>(activity);
        faceRecognitionListener = listener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public void setStartTime(long startTime) {
        startTime4 = startTime;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String callId,
                       String params, String callback) {

        if (faceRecognitionListener == null) {
            BiometricLogger.log("UploadCertVideoFunction, mOnFaceRecognitionListener = null");
            return;
        }

        // TextUtils.isEmpty treats null and the empty string alike.
        if (TextUtils.isEmpty(params)) {
            BiometricLogger.log("UploadCertVideoFunction, params has question");
            return;
        }

        // Without a callback id the result could not be routed back to the page, so the request is
        // dropped.
        if (TextUtils.isEmpty(callback)) {
            BiometricLogger.log("UploadCertVideoFunction, callbackId has question");
            return;
        }

        // Held weakly so the pending upload listener does not pin the web view; the callbacks read
        // it again and may pass null if it has been collected.
        WeakReference<WebView> webViewRef = new WeakReference<>(webView);
        verifyResultListener.onBridgeStart();
        // The cast restores the YodaBaseWebView type lost by the WebView-typed reference; it is
        // the same object that was passed in.
        faceRecognitionListener.uploadCertVideo(activityRef.get(), (YodaBaseWebView) webViewRef.get(), params,
                new OnUploadCertVideoListener() {
                    @Override
                    public void onUploadCertVideoSuccess(Object result) {
                        BiometricLogger.log("UploadCertVideoFunction, onUploadCertVideoSuccess: " +
                                "callbackParams = " + result);
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webViewRef.get(), callback, result);
                        verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(1));
                    }

                    @Override
                    public void onUploadCertVideoFail(int errorCode, @NonNull String errorMsg) {
                        BiometricLogger.log("UploadCertVideoFunction, onUploadCertVideoFail: " +
                                " errorCode = " + errorCode + ", msg = " + errorMsg);
                        // Wrapped so the page receives the code and message through the same
                        // callback id used on success.
                        JsErrorResult errorResult = new JsErrorResult(errorCode, errorMsg);
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webViewRef.get(), callback, errorResult);
                        verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(errorCode));
                    }
                });
    }
}
