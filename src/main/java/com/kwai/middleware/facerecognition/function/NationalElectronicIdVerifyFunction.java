/*
 * Handles the component.nationalElectronicIdVerify bridge by handing the page's raw params and the
 * live activity to OnFaceRecognitionListener.onNationalElectronicIdVerify. The result comes back
 * asynchronously through an anonymous ElectronicIdVerifyResultListener, whose base class receives
 * the webView, callbackId and activity. Each override first delegates to the base handling and
 * then reports onBridgeFinish, with the result code on failure and 1 on success. onBridgeStart is
 * reported before the activity is checked.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.ElectronicIdVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import java.lang.ref.WeakReference;

import biometric.BiometricLogger;

public class NationalElectronicIdVerifyFunction extends BaseYodaFunction {
    /**
     * Instance field used both in log lines and as the name passed to onBridgeFinish.
     */
    public String bridgeName = "component.nationalElectronicIdVerify";
    /**
     * Typed as FaceRecognitionActivity, so this bridge can only be built for that activity, though
     * below it is used as a plain Activity.
     */
    public final WeakReference<FaceRecognitionActivity> activityRef;
    public final OnFaceRecognitionListener listener;
    public final OnVerifyResultListener resultListener;

    public NationalElectronicIdVerifyFunction(FaceRecognitionActivity activity, OnFaceRecognitionListener listener,
                                              OnVerifyResultListener onVerifyResultListener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        resultListener = onVerifyResultListener;
    }

    @Override
    public void handle(final YodaBaseWebView webView, String url, String eventTag, String params, final String callbackId)
            throws Exception {
        if (PatchProxy.isSupport(NationalElectronicIdVerifyFunction.class) && PatchProxy.applyVoid(new Object[]{webView, url, eventTag, params, callbackId}, this, NationalElectronicIdVerifyFunction.class, "1")) {
            return;
        }
        // Unlike the NFC bridges, an empty string passes this check; only null params are
        // rejected.
        if (listener == null || params == null) {
            BiometricLogger.log(bridgeName + " handler fail");
            return;
        }
        resultListener.onBridgeStart();
        final Activity activity = activityRef.get();
        // A collected or finishing activity ends the call here, after onBridgeStart, with no
        // finish report and no reply to the page.
        if (activity == null || activity.isFinishing()) {
            BiometricLogger.log(bridgeName + " handler fail because activity " + activity);
            return;
        }
        listener.onNationalElectronicIdVerify(
                activity, params, new ElectronicIdVerifyResultListener(webView, callbackId, activity) {

                    @Override
                    public void onCheckFailureWithResult(int resultCode, @NonNull FaceVerifyResult faceVerifyResult,
                                                         long consumeTime) {
                        // Patch hooks use id "2" here and "1" in the success override, so each
                        // override can be patched separately.
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(resultCode), faceVerifyResult, Long.valueOf(consumeTime), this, getClass(), "2")) {
                            return;
                        }
                        super.onCheckFailureWithResult(resultCode, faceVerifyResult, consumeTime);
                        // The failure code is forwarded as text, e.g. resultCode 1001 becomes
                        // "1001".
                        resultListener.onBridgeFinish(bridgeName, String.valueOf(resultCode));
                    }

                    @Override
                    public void onCheckSuccessWithResult(@NonNull FaceVerifyResult result, long consumeTime) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(result, Long.valueOf(consumeTime), this, getClass(), "1")) {
                            return;
                        }
                        super.onCheckSuccessWithResult(result, consumeTime);
                        resultListener.onBridgeFinish(bridgeName, String.valueOf(1));
                    }
                });
        // Logged once the request is handed off, before any verification result arrives.
        BiometricLogger.log(bridgeName + " handler success");
    }
}
