/*
 * Hands a web page's real-name face verification request to the host's OnFaceRecognitionListener
 * through onCloudFaceVerify and relays the outcome. handle returns silently when the listener or
 * params are missing. Otherwise it opens a bridge bracket and passes only the activity and params
 * to the host call. The web view and callback go solely to a DefaultOnFaceVerifyResultListener
 * subclass, which keeps the default result handling through super. It then closes the bracket with
 * 1 on success or with the error code on failure.
 */
package face.bridge;

import androidx.annotation.NonNull;

import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.DefaultOnFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import biometric.BiometricLogger;

import java.lang.ref.WeakReference;

public class VerifyRealNameInfoFunction extends BaseYodaFunction {

    /**
     * Typed as FaceRecognitionActivity so it can be passed to onCloudFaceVerify; held weakly, so
     * get() may return null after collection.
     */
    private final WeakReference<FaceRecognitionActivity> activityRef;
    private final OnFaceRecognitionListener faceRecognitionListener;
    private final OnVerifyResultListener verifyResultListener;

    private long startTime5;
    /**
     * Name reported to onBridgeFinish for both outcomes.
     */
    private String apiName = "component.verifyRealNameInfo";

    public VerifyRealNameInfoFunction(FaceRecognitionActivity activity, YodaBaseWebView webView,
                                      OnFaceRecognitionListener listener,
                                      OnVerifyResultListener verifyResultListener) {
        activityRef = new WeakReference<>(activity);
        faceRecognitionListener = listener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public void setStartTime(long startTime) {
        startTime5 = startTime;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String callId,
                       String params, String callback) {

        // This return skips onBridgeStart and sends nothing back to the page.
        if (faceRecognitionListener == null || params == null) {
            return;
        }
        verifyResultListener.onBridgeStart();
        faceRecognitionListener.onCloudFaceVerify(activityRef.get(),
                params, new DefaultOnFaceVerifyResultListener(webView, callback, activityRef.get()) {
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
                        // The raw error code becomes the finish status, keeping it distinct from
                        // the 1 used on success.
                        verifyResultListener.onBridgeFinish(apiName, String.valueOf(errorCode));
                    }
                });
        // Logged once onCloudFaceVerify returns; the verification outcome arrives only through the
        // callbacks.
        BiometricLogger.log("VerifyRealNameInfoFunction handler success");
    }
}
