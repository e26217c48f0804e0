/*
 * Asks the face listener for one-tap authorization info and sends the answer back to the page.
 * handle needs a face listener and non-empty params. If either is missing, it only logs and
 * returns, with no reply. Otherwise it keeps the web view weakly, calls
 * verifyListener.onBridgeStart, and calls faceListener.mobileQuickAuthInfo with the held activity.
 * Success sends the listener's payload back by callbackId and reports "1". Failure sends a
 * JsErrorResult holding the listener's code and message, but reports "-1" to verifyListener.
 */
package face.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biometric.BiometricLogger;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickAuthInfoListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.sun.hisense.ui.webView.JsErrorResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import java.lang.ref.WeakReference;

/**
 * 一键授权，获取逻辑认证信息
 */
public class GetMobileQuickAuthInfoFunction extends BaseYodaFunction {

    public final WeakReference<Activity> activityRef;

    public final OnFaceRecognitionListener faceListener;

    public final OnVerifyResultListener verifyListener;

    /**
     * Written only by setStartTime.
     */
    public long sequence;

    public static final String functionName = "Kwai.mobileQuickAuthInfo";

    public GetMobileQuickAuthInfoFunction(Activity activity, YodaBaseWebView webView,
                                          OnFaceRecognitionListener faceListener,
                                          OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.faceListener = faceListener;
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support and applyVoid returns true, handle returns at once.
        if (PatchProxy.isSupport(GetMobileQuickAuthInfoFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                GetMobileQuickAuthInfoFunction.class, "1")) {
            return;
        }

        // The page gets no reply on this path or the next, and onBridgeStart is not called.
        if (faceListener == null) {
            BiometricLogger.log("GetMobileQuickAuthInfoFunction return, mOnFaceRecognitionListener == null");
            return;
        }

        // params is only tested for emptiness; the request below takes just the activity and a
        // listener.
        if (TextUtils.isEmpty(params)) {
            BiometricLogger.log("GetMobileQuickAuthInfoFunction return, params == null");
            return;
        }
        BiometricLogger.log("GetMobileQuickAuthInfoFunction begin ");

        // If the web view has been collected before a result arrives, webRef.get() returns null,
        // and that null is passed on to sendBridgeCallback.
        WeakReference webRef = new WeakReference<YodaBaseWebView>(webView);

        // Called right before the asynchronous request, so it pairs with the single finish call in
        // whichever callback runs.
        verifyListener.onBridgeStart();
        faceListener.mobileQuickAuthInfo(activityRef.get(), new OnMobileQuickAuthInfoListener() {
            @Override
            public void onGetMobileQuickAuthInfoSuccess(Object callbackParams) {
                // Skips the success path if PatchProxy reports it handled; there is no isSupport
                // check first.
                if (PatchProxy.applyVoidOneRefs(callbackParams, this, getClass(), "1")) {
                    return;
                }
                BiometricLogger.log("GetMobileQuickAuthInfoFunction, onGetMobileQuickAuthInfoSuccess");
                // callbackParams are forwarded to the page as received.
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId, callbackParams);

                // Success always reports "1", whatever the payload holds.
                verifyListener.onBridgeFinish(functionName, String.valueOf(1));
            }

            @Override
            public void onGetMobileQuickAuthInfoFail(int errorCode, @NonNull String msg) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(errorCode, msg, this, getClass(), "2")) {
                    return;
                }
                BiometricLogger.log("GetMobileQuickAuthInfoFunction, onGetMobileQuickAuthInfoFail: errorCode = " + errorCode + ", msg = " + msg);

                // The page gets the listener's own code and message, for example errorCode 5 with
                // its message.
                JsErrorResult result = new JsErrorResult(errorCode, msg);
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId,
                        result);
                // verifyListener gets "-1" for every failure, so the specific errorCode only
                // reaches the page and the log.
                verifyListener.onBridgeFinish(functionName, String.valueOf(-1));
            }
        });

    }

    @Override
    public void setStartTime(long startTime) {
        // Saves the start time in sequence. Nothing else happens here.
        sequence = startTime;
    }
}
