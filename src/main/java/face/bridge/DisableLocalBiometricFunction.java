/*
 * Turns off local biometric login for a business name sent by the page. handle reads bizName from
 * the params JSON. If that fails, it replies with error 30001 and stops before onBridgeStart.
 * Otherwise it calls verifyListener.onBridgeStart and runs BiometricChecker's singleton check in
 * mode 3, with null as the first argument and no toast suppression. On completion it sends a
 * success callback, writes biometryOpened = false to PreferenceStore, and reports "1". On failure
 * it passes the checker's code and message to the page and the code to verifyListener.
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
 * js 触发关闭本地生物特征
 */
public class DisableLocalBiometricFunction extends BaseYodaFunction {

    /**
     * Weak, so a check in progress does not keep the activity alive. get() is read when check is
     * called and again when the listener is built.
     */
    public final WeakReference<FragmentActivity> activityRef;

    public final OnVerifyResultListener verifyListener;

    public static final String functionName = "Kwai.DisableLocalBiometry";

    /**
     * 关闭本地生物特征验证ts Function
     */
    public DisableLocalBiometricFunction(FragmentActivity activity, OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support and applyVoid returns true, the rest of handle is skipped.
        if (PatchProxy.isSupport(DisableLocalBiometricFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                DisableLocalBiometricFunction.class, "1")) {
            return;
        }
        String bizName;
        try {
            // Invalid JSON, a missing bizName key, a non-string value or an empty string all end
            // up in the catch below, so each bad input gets the same error reply.
            JSONObject param = new JSONObject(params);
            bizName = (String) param.get("bizName");
            if (TextUtils.isEmpty(bizName)) {
                throw new Exception("bizName is null");
            }
        } catch (Exception e) {
            // The reply is the fixed prefix plus the exception message. For a missing key that is
            // the JSONException text, and for an empty value it is "bizName is null".
            // verifyListener hears nothing about this path.
            FaceRecognitionBridgeHelper.sendBiometricError(30001, "Biometric input params error! " + e.getMessage(), webView, callbackId);
            return;
        }

        // The start is reported only after the input is valid, so each start is followed by
        // exactly one of the two finish calls below.
        verifyListener.onBridgeStart();
        // 3: 关闭本地生物特征
        BiometricChecker.getInstance().check(null, bizName, 3, activityRef.get(),
                new OnBiometricBaseListener(bizName, activityRef.get(), 3, false) {
                    @Override
                    public void onComplete(HashMap<String, String> result) {
                        // Returns early if PatchProxy says the completion was already handled,
                        // with no isSupport check in front.
                        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                            return;
                        }
                        // The base listener sees the result first. The page reply and the
                        // preference write come after it.
                        super.onComplete(result);
                        JsSuccessResult resultJson = new JsSuccessResult();
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, resultJson);
                        // Written only on success and after the page reply, so a failed check
                        // leaves biometryOpened as it was.
                        PreferenceStore.putBoolean("biometryOpened", false);
                        BiometricLogger.log("DisableLocalBiometricFunction handler success");
                        verifyListener.onBridgeFinish(functionName, String.valueOf(1));
                    }

                    @Override
                    public void onCheckFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.isSupport(getClass())
                                && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                            return;
                        }
                        super.onCheckFailure(errorCode, errorMsg);
                        // The checker's own code and message go to the page unchanged, unlike the
                        // fixed 30001 used for bad input.
                        FaceRecognitionBridgeHelper.sendBiometricError(errorCode, errorMsg, webView, callbackId);
                        BiometricLogger.log("DisableLocalBiometricFunction handler failed");
                        // Reports the raw error code as text, so the finish report tells failures
                        // apart, while success always reports "1".
                        verifyListener.onBridgeFinish(functionName, String.valueOf(errorCode));
                    }
                });
    }
}
