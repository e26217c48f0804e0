/*
 * Turns on local biometric login for a business name sent by the page. handle reads bizName from
 * the params JSON. If that fails, it replies with error 30001 and returns before onBridgeStart.
 * Otherwise it calls verifyListener.onBridgeStart and runs BiometricChecker's singleton check in
 * mode 1, with null as the first argument and the toast flag false. On completion it sends a
 * success callback, writes biometryOpened = true and reports "1". On failure it passes the
 * checker's code and message to the page and reports the code.
 */
package face.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import biometric.BiometricChecker;
import biometric.BiometricLogger;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.listener.OnBiometricBaseListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.velbeno.drabelia.webview.JsSuccessResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.velbeno.utility.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import preference.PreferenceStore;

import org.json.JSONObject;

/**
 * js 触发开启本地生物特征
 */
public class EnableLocalBiometricFunction extends BaseYodaFunction {

    /**
     * Weak, so the function does not keep the activity alive. Both uses of get() in handle may
     * give null if the activity is gone.
     */
    public final WeakReference<FragmentActivity> activityRef;

    public final OnVerifyResultListener verifyListener;

    public static final String functionName = "Kwai.EnableLocalBiometry";

    /**
     * 开启本地生物特征验证ts
     */
    public EnableLocalBiometricFunction(FragmentActivity activity, OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support and applyVoid returns true, handle stops here.
        if (PatchProxy.isSupport(EnableLocalBiometricFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                EnableLocalBiometricFunction.class, "1")) {
            return;
        }
        String bizName;
        try {
            // Invalid JSON, a missing key, a non-string value and an empty bizName all go to the
            // single catch, so any bad input gets one error reply.
            JSONObject param = new JSONObject(params);
            bizName = (String) param.get("bizName");
            if (TextUtils.isEmpty(bizName)) {
                throw new Exception("bizName is null");
            }
        } catch (Exception e) {
            // The error text is the fixed prefix followed by the exception message, for example
            // "bizName is null" when the value is empty. onBridgeStart has not run yet.
            FaceRecognitionBridgeHelper.sendBiometricError(30001, "Biometric input params error! " + e.getMessage(), webView, callbackId);
            return;
        }

        // Reported only after the input check passes, so every start is closed by the success or
        // the failure finish below.
        verifyListener.onBridgeStart();
        // 1: 开启本地生物特征
        BiometricChecker.getInstance().check(null, bizName, 1, activityRef.get(),
                new OnBiometricBaseListener(bizName, activityRef.get(), 1, false) {
                    @Override
                    public void onComplete(HashMap<String, String> result) {
                        // Skips the whole completion path when PatchProxy says it was handled;
                        // there is no isSupport check here.
                        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                            return;
                        }
                        // The base listener handles the result before the page is told.
                        super.onComplete(result);

                        JsSuccessResult resultJson = new JsSuccessResult();
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, resultJson);

                        BiometricLogger.log("enableLocalAuthentication handler success!");

                        // The flag becomes true only after the callback is sent. A failed check
                        // never touches it.
                        PreferenceStore.putBoolean("biometryOpened", true);
                        verifyListener.onBridgeFinish(functionName, String.valueOf(1));
                    }

                    @Override
                    public void onCheckFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.isSupport(getClass())
                                && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                            return;
                        }
                        // The base failure handling runs first. The log, the error reply and the
                        // finish report follow in that order.
                        super.onCheckFailure(errorCode, errorMsg);

                        BiometricLogger.log("enableLocalAuthentication handler failed!");

                        // The checker's own code and message are passed through, so the page can
                        // tell them apart from the 30001 sent for bad input.
                        FaceRecognitionBridgeHelper.sendBiometricError(errorCode, errorMsg, webView, callbackId);
                        verifyListener.onBridgeFinish(functionName, String.valueOf(errorCode));
                    }
                });
    }
}
