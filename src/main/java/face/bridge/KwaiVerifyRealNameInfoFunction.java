/*
 * Hands a web page's real-name face verification request to the host's OnFaceRecognitionListener
 * and relays the outcome. handle returns silently when the listener or params are missing.
 * Otherwise it opens a bridge bracket and passes the activity, web view, params and callback to
 * onKwaiCloudFaceVerify, together with a DefaultOnFaceVerifyResultListener subclass. That subclass
 * keeps the default result handling through super, then closes the bracket with 1 on success or
 * with the error code on failure.
 */
package face.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.DefaultOnFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import biometric.BiometricLogger;

import java.lang.ref.WeakReference;

public class KwaiVerifyRealNameInfoFunction extends BaseYodaFunction {

    /**
     * Held weakly so this function does not keep the Activity alive; get() returns null once it is
     * collected, and that null is passed on as is.
     */
    private final WeakReference<Activity> activityRef;
    private final OnFaceRecognitionListener faceRecognitionListener;
    private final OnVerifyResultListener verifyResultListener;

    private long startTime2;
    /**
     * Name reported to onBridgeFinish for both outcomes.
     */
    private String apiName = "Kwai.KSVerifyRealNameInfo";

    public KwaiVerifyRealNameInfoFunction(Activity activity, YodaBaseWebView webView,
                                          OnFaceRecognitionListener faceRecognitionListener,
                                          OnVerifyResultListener verifyResultListener) {
        activityRef = new WeakReference<>(activity);
        this.faceRecognitionListener = faceRecognitionListener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public void setStartTime(long startTime) {
        startTime2 = startTime;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String callId,
                       String params, String callback) {

        // This return skips onBridgeStart and sends nothing back to the page.
        if (faceRecognitionListener == null || params == null) {
            return;
        }
        verifyResultListener.onBridgeStart();
        // activityRef.get() is read twice, once for the call and once for the default listener,
        // and either read may be null.
        faceRecognitionListener.onKwaiCloudFaceVerify(activityRef.get(),
                webView, params, callback, new DefaultOnFaceVerifyResultListener(webView, callback, activityRef.get()) {
                    @Override
                    public void onCheckSuccessWithResult(@NonNull FaceVerifyResult faceVerifyResult,
                                                         long timeCost) {
                        // super runs first, so the default handling for the page completes before
                        // the finish is reported.
                        super.onCheckSuccessWithResult(faceVerifyResult, timeCost);
                        verifyResultListener.onBridgeFinish(apiName, String.valueOf(1));
                    }

                    @Override
                    public void onCheckFailureWithResult(int errorCode, @NonNull FaceVerifyResult faceVerifyResult,
                                                         long cost) {
                        super.onCheckFailureWithResult(errorCode, faceVerifyResult, cost);
                        verifyResultListener.onBridgeFinish(apiName, String.valueOf(errorCode));
                    }
                });
        // Logged as soon as onKwaiCloudFaceVerify returns; it does not reflect the verification
        // outcome, which arrives only through the callbacks.
        BiometricLogger.log("KwaiVerifyRealNameInfoFunction handler success");
    }
}
