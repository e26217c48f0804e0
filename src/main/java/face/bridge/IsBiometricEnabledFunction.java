/*
 * Answers a web page's bridge request asking whether biometric verification is enabled for a given
 * bizName. handle parses bizName from the JSON params and rejects bad input at once with error
 * 30001. Otherwise it asks BiometricAuthManager for the state. Exactly one of the two check
 * callbacks then sends the page its callback, reports a timed event, logs, and closes the bracket
 * opened by onBridgeStart.
 */
package face.bridge;

import android.os.SystemClock;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.listener.OnBiometricStateCheckListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.BiometricCheckResult;
import com.kwai.middleware.facerecognition.model.StatusResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.velbeno.utility.TextUtils;

import biometric.auth.BiometricAuthManager;
import biometric.BiometricLogger;
import report.EventReporter;

import org.json.JSONObject;

/**
 * 查询指定业务（bizName）的生物识别状态，并将结果回调给前端。
 */
public class IsBiometricEnabledFunction extends BaseYodaFunction {
    public static final String API_NAME = "Kwai.IsBiometryEnabled";

    private final OnVerifyResultListener verifyResultListener;

    public IsBiometricEnabledFunction(OnVerifyResultListener verifyResultListener) {
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public void handle(YodaBaseWebView webView, String apiName, String functionName,
                       String params, String callback) {
        // Captured before parsing, so the reported duration covers the whole request, including
        // the asynchronous state check.
        final long startTime = SystemClock.elapsedRealtime();
        final String bizName;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // The catch below handles three cases: get throws when the key is absent, the cast
            // throws when the value is not a string, and malformed JSON fails in the constructor.
            bizName = (String) jsonObject.get("bizName");
            if (TextUtils.isEmpty(bizName)) {
                throw new Exception("bizName is null");
            }
        } catch (Exception e) {
            // This path returns before onBridgeStart, so verifyResultListener sees neither a start
            // nor a finish for rejected input; the exception message is appended to the error
            // text.
            FaceRecognitionBridgeHelper.sendBiometricError(30001, "Biometric input params error! " + e.getMessage(),
                    webView, callback);
            return;
        }
        // Paired with the onBridgeFinish in whichever check callback runs.
        verifyResultListener.onBridgeStart();
        BiometricAuthManager.getBiometricState(bizName, new OnBiometricStateCheckListener() {

            @Override
            public void onCheckFailure(int errorCode, String msg) {
                FaceRecognitionBridgeHelper.sendBiometricError(errorCode, msg, webView, callback);
                reportLocalVerify(startTime, errorCode, bizName);
                BiometricLogger.log("IsBiometricEnabledFunction handler failed!");
                verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(errorCode));
            }

            @Override
            public void onCheckSuccess(int biometricState) {
                // The leading 1 is the same success code that is reported below and given to
                // onBridgeFinish; biometricState is passed through to the page unchanged.
                StatusResult statusResult = new StatusResult(1, biometricState);
                FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callback, statusResult);
                reportLocalVerify(startTime, 1, bizName);
                BiometricLogger.log("IsBiometricEnabledFunction handler success!");
                verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(1));
            }
        });
    }

    /**
     * statusCode is the check's error code on failure or 1 on success; the 4 is passed through as
     * given.
     */
    private void reportLocalVerify(long startTime, int statusCode, String bizName) {
        // Milliseconds from the monotonic clock, so wall-clock changes cannot skew the duration;
        // for example, a start of 1000 and a current time of 1350 give 350.
        int totalTime = (int) (SystemClock.elapsedRealtime() - startTime);
        BiometricCheckResult biometricCheckResult = new BiometricCheckResult(
                4, statusCode, totalTime,
                bizName);
        EventReporter.reportEvent("face_recognition",
                "VERIFY_LOCAL_BIOMETRIC", biometricCheckResult);
    }
}
