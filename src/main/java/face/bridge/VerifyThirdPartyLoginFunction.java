/*
 * Forwards a web page's third-party login authorization request to the host's
 * OnFaceRecognitionListener and returns the result to the page. handle checks the listener, then
 * params, then the callback id, and logs and returns at the first missing one, without answering
 * the page or touching verifyResultListener. After onBridgeStart, verifyThirdPartyLogin runs with
 * a listener. On success it sends the result object through sendBridgeCallback; on failure it
 * sends a JsErrorResult. Each path then reports onBridgeFinish with 1 or with the error code.
 */
package face.bridge;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyThirdPartyLoginListener;
import com.kwai.sun.hisense.ui.webView.JsErrorResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import biometric.BiometricLogger;

import java.lang.ref.WeakReference;

/**
 * 第三方授权登录
 */
public class VerifyThirdPartyLoginFunction extends BaseYodaFunction {
    public static final String API_NAME = "Kwai.verifyThirdPartyLogin";

    private final WeakReference<Activity> activityRef;
    private final OnFaceRecognitionListener faceRecognitionListener;
    private final OnVerifyResultListener verifyResultListener;

    private long startTime6;

    public VerifyThirdPartyLoginFunction(Activity activity, YodaBaseWebView webView, OnFaceRecognitionListener listener,
                                         OnVerifyResultListener verifyResultListener) {
        activityRef = new WeakReference<>(activity);
        faceRecognitionListener = listener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public void setStartTime(long startTime) {
        startTime6 = startTime;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String callId,
                       String params, String callback) {

        // Checked first because every later step depends on the host listener.
        if (faceRecognitionListener == null) {
            BiometricLogger.log("VerifyThirdPartyLogin, mOnFaceRecognitionListener = null");
            return;
        }

        // TextUtils.isEmpty rejects both null and empty params.
        if (TextUtils.isEmpty(params)) {
            BiometricLogger.log("VerifyThirdPartyLogin, params has question");
            return;
        }

        // Without a callback id the result could not be routed back to the page, so the request is
        // dropped.
        if (TextUtils.isEmpty(callback)) {
            BiometricLogger.log("VerifyThirdPartyLogin, callbackId has question");
            return;
        }

        verifyResultListener.onBridgeStart();
        // The listener below captures webView directly, so the web view stays reachable until a
        // result arrives; the activity may already be null here.
        faceRecognitionListener.verifyThirdPartyLogin(activityRef.get(), webView, params,
                new OnVerifyThirdPartyLoginListener() {
                    @Override
                    public void onVerifyThirdPartyLoginSuccess(Object result) {
                        BiometricLogger.log("VerifyThirdPartyLogin, onVerifyThirdPartyLoginSuccess: " +
                                "callbackParams = " + result);
                        // The result object is forwarded to the page as is, and only then is the
                        // finish reported.
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callback, result);
                        verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(1));
                    }

                    @Override
                    public void onVerifyThirdPartyLoginFail(int errorCode, @NonNull String errorMsg) {
                        BiometricLogger.log("VerifyThirdPartyLogin, onVerifyThirdPartyLoginFail: " +
                                " errorCode = " + errorCode + ", msg = " + errorMsg);
                        // Wrapped so the page receives the code and message through the same
                        // callback id used on success.
                        JsErrorResult errorResult = new JsErrorResult(errorCode, errorMsg);
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callback, errorResult);
                        // The raw error code becomes the finish status, keeping it distinct from
                        // the 1 used on success.
                        verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(errorCode));
                    }
                });
    }
}
