/*
 * Checks local biometrics for a page and returns the checker's verification data. handle rejects
 * empty params with error 30001. It parses the params with JsonUtils into JsEvaluateBiomtricParams
 * and needs both bizName and ticket to be non-empty. It then calls verifyListener.onBridgeStart
 * and runs BiometricChecker's check in mode 2, passing the ticket and treating disableToast == 1
 * as the toast flag. On completion it sends a JsVerifyResult built from two entries of the result
 * map and reports "1". On failure it passes the checker's code and message on.
 */
package face.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import biometric.BiometricChecker;
import biometric.BiometricLogger;

import app.util6.JsonUtils;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.listener.OnBiometricBaseListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.JsEvaluateBiomtricParams;
import com.kwai.middleware.facerecognition.model.JsVerifyResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.velbeno.utility.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * js 触发本地生物特征验证
 */
public class EvaluateBiometricFunction extends BaseYodaFunction {

    /**
     * Static constant, unlike the literal mode numbers passed to check in handle.
     */
    public static final int biometricType = 1;
    /**
     * Weak, so a check in progress does not keep the activity alive. Each get() may return null
     * once the activity is gone.
     */
    public final WeakReference<FragmentActivity> activityRef;

    public final OnVerifyResultListener verifyListener;

    public static final String functionName = "Kwai.EvaluateBiometry";

    /**
     * 本地生物特征验证ts Function
     */
    public EvaluateBiometricFunction(FragmentActivity activity, OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support and applyVoid returns true, the call counts as handled and
        // nothing below runs.
        if (PatchProxy.isSupport(EvaluateBiometricFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                EvaluateBiometricFunction.class, "1")) {
            return;
        }
        JsEvaluateBiomtricParams jsEvaluateBiomtricParams;
        // Null and empty params both end here with error 30001, before any parsing and before
        // onBridgeStart.
        if (TextUtils.isEmpty(params)) {
            FaceRecognitionBridgeHelper.sendBiometricError(30001, "Biometric input params error", webView, callbackId);
            return;
        }
        // Parsed into the typed params object. Both required fields are checked next, before
        // anything else uses them.
        jsEvaluateBiomtricParams = JsonUtils.fromJson(params, JsEvaluateBiomtricParams.class);

        // Both fields are required. For example, a JSON object with bizName but no ticket fails
        // here and gets "invalid params".
        if (TextUtils.isEmpty(jsEvaluateBiomtricParams.bizName)
                || TextUtils.isEmpty(jsEvaluateBiomtricParams.ticket)) {

            // Logs both values, so the log shows which of the two was empty.
            BiometricLogger.log("bizName : " + jsEvaluateBiomtricParams.bizName + ", ticket :" + jsEvaluateBiomtricParams.ticket);

            FaceRecognitionBridgeHelper.sendBiometricError(30001, "invalid params", webView, callbackId);
            return;
        }

        // The start is reported only after both fields pass, so every start is followed by one of
        // the finish calls below.
        verifyListener.onBridgeStart();
        // 2: 验证本地生物特征
        BiometricChecker.getInstance().check(jsEvaluateBiomtricParams.ticket, jsEvaluateBiomtricParams.bizName, 2, activityRef.get(),
                new OnBiometricBaseListener(jsEvaluateBiomtricParams.bizName, activityRef.get(), 2, jsEvaluateBiomtricParams.disableToast == 1) {
                    @Override
                    public void onComplete(HashMap<String, String> result) {
                        // Returns early when PatchProxy says the completion was handled; there is
                        // no isSupport check before it.
                        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                            return;
                        }
                        // The base listener gets the result map before the page reply is built
                        // from it.
                        super.onComplete(result);

                        // The verification type and the check token are read from the result map
                        // by key. If a key is absent, HashMap.get returns null and that null goes
                        // into the reply.
                        JsVerifyResult resultJson = new JsVerifyResult(1, result.get("ztIdentityVerificationType"), result.get("ztIdentityVerificationCheckToken"));
                        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, resultJson);

                        BiometricLogger.log("evaluateLocalAuthentication handler success!");
                        // Success always reports "1" to verifyListener, whatever the result map
                        // holds.
                        verifyListener.onBridgeFinish(functionName, String.valueOf(1));
                    }

                    @Override
                    public void onCheckFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.isSupport(getClass())
                                && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                            return;
                        }
                        // The base failure handling runs first. The page reply and the report
                        // follow.
                        super.onCheckFailure(errorCode, errorMsg);

                        // The checker's code and message go to the page unchanged, so they can be
                        // told apart from the 30001 used for bad input.
                        FaceRecognitionBridgeHelper.sendBiometricError(errorCode, errorMsg, webView, callbackId);
                        BiometricLogger.log("evaluateLocalAuthentication handler failed!");
                        verifyListener.onBridgeFinish(functionName, String.valueOf(errorCode));
                    }
                });
    }

}
