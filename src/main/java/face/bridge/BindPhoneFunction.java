/*
 * Starts a phone-binding flow for a page and returns one of three outcomes to it. handle needs a
 * face listener, params and a non-empty callbackId. It keeps the web view weakly, calls
 * verifyListener.onBridgeStart, and asks faceListener.bindPhone to run with the held activity. The
 * outcome comes back through an OnPhoneBindListener. Success sends a JsSuccessResult, failure
 * sends error -1 and cancel sends error 0. Each path sends the bridge callback first and then
 * calls verifyListener.onBridgeFinish with the same code, "1", "-1" or "0". params must be present
 * but is not passed to bindPhone.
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
import com.kwai.middleware.facerecognition.listener.OnPhoneBindListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.sun.hisense.ui.webView.JsErrorResult;
import com.velbeno.drabelia.webview.JsSuccessResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import java.lang.ref.WeakReference;

/**
 * js 触发绑定手机号
 */
public class BindPhoneFunction extends BaseYodaFunction {

    public final WeakReference<Activity> activityRef;

    public final OnFaceRecognitionListener faceListener;

    public final OnVerifyResultListener verifyListener;

    /**
     * Written only by setStartTime.
     */
    public long sequence;

    public static final String functionName = "Kwai.bindPhone";

    /**
     * 触发绑定手机号的Function
     */
    public BindPhoneFunction(Activity activity, YodaBaseWebView webView,
                             OnFaceRecognitionListener faceListener, OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.faceListener = faceListener;
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support and applyVoid returns true, handle returns before it does
        // anything else.
        if (PatchProxy.isSupport(BindPhoneFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                BindPhoneFunction.class, "1")) {
            return;
        }
        if (faceListener == null || params == null) {
            return;
        }

        // Every outcome replies by callbackId, so an empty or null id is logged and rejected
        // before onBridgeStart, and no flow is started.
        if (TextUtils.isEmpty(callbackId)) {
            BiometricLogger.log("BindPhoneFunction, callbackId has question");
            return;
        }

        // The bind flow may outlive the page. If the web view has been collected, webRef.get()
        // returns null, and that null is passed straight into sendBridgeCallback.
        WeakReference webRef = new WeakReference<YodaBaseWebView>(webView);

        verifyListener.onBridgeStart();
        faceListener.bindPhone(activityRef.get(), new OnPhoneBindListener() {
            @Override
            public void onBindSucess() {
                // Unlike handle, these overrides call applyVoid without checking isSupport first.
                // A true result skips the callback and the finish report.
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                BiometricLogger.log("BindPhoneFunction, onBindSuccess");
                JsSuccessResult result = new JsSuccessResult();
                // The web view is read from the weak reference each time a callback fires, not
                // captured when handle ran.
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId, result);
                verifyListener.onBridgeFinish(functionName, String.valueOf(1));
            }

            @Override
            public void onBindFailure() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                BiometricLogger.log("BindPhoneFunction, onBindFailure");
                // A failure reaches the page as code -1 with a fixed message. bindPhone supplies
                // no error details to this listener.
                JsErrorResult result = new JsErrorResult(-1, "bind phone error");
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId, result);
                verifyListener.onBridgeFinish(functionName, String.valueOf(-1));
            }

            @Override
            public void onBindCancel() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                BiometricLogger.log("BindPhoneFunction, onBindCancel");
                // A cancel is sent as code 0, which keeps it apart from failure (-1) both on the
                // page and in the onBridgeFinish report.
                JsErrorResult result = new JsErrorResult(0, "bind phone cancel");
                FaceRecognitionBridgeHelper.sendBridgeCallback((WebView) webRef.get(), callbackId, result);
                verifyListener.onBridgeFinish(functionName, String.valueOf(0));
            }
        });
    }

    @Override
    public void setStartTime(long startTime) {
        // Saves the start time in sequence. Nothing else happens here.
        sequence = startTime;
    }
}
