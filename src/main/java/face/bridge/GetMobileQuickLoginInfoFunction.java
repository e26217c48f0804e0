/*
 * Asks the face listener for one-tap login info and sends the answer back to the page. handle
 * needs a face listener and non-empty params. If either is missing, it only logs and returns, with
 * no reply. Otherwise it keeps the web view weakly, calls verifyListener.onBridgeStart, and calls
 * faceListener.mobileQuickLoginInfo with the held activity. Success sends the listener's payload
 * back by callbackId and reports "1". Failure sends a JsErrorResult holding the listener's code
 * and message, but reports "-1" to verifyListener.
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
import com.kwai.middleware.facerecognition.listener.OnMobileQuickLoginInfoListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.sun.hisense.ui.webView.JsErrorResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import java.lang.ref.WeakReference;

/**
 * 一键登录，获取逻辑认证信息
 */
public class GetMobileQuickLoginInfoFunction extends BaseYodaFunction {

    public final WeakReference<Activity> activityRef;

    public final OnFaceRecognitionListener faceListener;

    public final OnVerifyResultListener verifyListener;

    /**
     * Written only by setStartTime.
     */
    public long sequence;

    public static final String functionName = "Kwai.mobileQuickLoginInfo";

    public GetMobileQuickLoginInfoFunction(Activity activity, YodaBaseWebView webView,
                                           OnFaceRecognitionListener faceListener,
                                           OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.faceListener = faceListener;
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support and applyVoid returns true, handle returns before any
        // check below.
        if (PatchProxy.isSupport(GetMobileQuickLoginInfoFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                GetMobileQuickLoginInfoFunction.class, "1")) {
            return;
        }

        // This path and the next only log. Nothing is sent to the page, and verifyListener is
        // never told a call started.
        if (faceListener == null) {
            BiometricLogger.log("GetMobileQuickLoginInfoFunction return, mOnFaceRecognitionListener == null");
            return;
        }

        // params is only tested for emptiness; mobileQuickLoginInfo receives just the activity and
        // the listener.
        if (TextUtils.isEmpty(params)) {
            BiometricLogger.log("GetMobileQuickLoginInfoFunction return, params == null");
            return;
        }
        BiometricLogger.log("GetMobileQuickLoginInfoFunction begin ");

        // Held weakly so a pending request does not keep the page alive. A collected view makes
        // get() return null, and that null is passed to sendBridgeCallback.
        WeakReference webRef = new WeakReference<YodaBaseWebView>(webView);

        // The start is reported just before the request. Each of the two callbacks below closes it
        // with one finish call.
        verifyListener.onBridgeStart();
        faceListener.mobileQuickLoginInfo(activityRef.get(), new OnMobileQuickLoginInfoListener() {
            @Override
            public void onGetMobileQuickLoginInfoSuccess(Object callbackParams) {
                // Skips the success path if PatchProxy reports it handled, without the isSupport
                // check that the failure path uses.
                if (PatchProxy.applyVoidOneRefs(callbackParams, this, getClass(), "1")) {
                    return;
                }
                BiometricLogger.log("GetMobileQuickLoginInfoFunction, onGetMobileQuickLoginInfoSuccess");
                // callbackParams go to the page as received.
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId, callbackParams);

                // Success always reports "1" to verifyListener.
                verifyListener.onBridgeFinish(functionName, String.valueOf(1));
            }

            @Override
            public void onGetMobileQuickLoginInfoFail(int errorCode, @NonNull String msg) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(errorCode, msg, this, getClass(), "2")) {
                    return;
                }
                BiometricLogger.log("GetMobileQuickLoginInfoFunction, onGetMobileQuickLoginInfoFail: errorCode = " + errorCode + ", msg = " + msg);

                // The error result carries the listener's own code and message, so the page can
                // tell failure causes apart.
                JsErrorResult result = new JsErrorResult(errorCode, msg);
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId,
                        result);
                // verifyListener always gets "-1" for a failure. For example, errorCode 5 reaches
                // the page as 5 but is reported as "-1".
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
