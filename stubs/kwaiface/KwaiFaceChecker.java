/*
 * Stand-in for the outside face SDK's own cloud face checker. It is an identity service that is not
 * rebuilt: verify() verifies no one and reports a failure result to its listener.
 */
package kwaiface;

import android.app.Activity;
import android.os.SystemClock;

import com.kwai.android.platform.face.api.model.VerifyParams;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

public class KwaiFaceChecker {
    public static final String PROVIDER_NAME = "Kwai";
    public static final String ERROR_CODE_NOT_AVAILABLE = "-1";

    private final Activity activity;

    public KwaiFaceChecker(Activity activity) {
        this.activity = activity;
    }

    public void verify(VerifyParams params, OnCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        String verifyId = params == null ? null : params.mVerifyId;
        listener.onCheckFailureWithResult(-1, new FaceVerifyResult(verifyId, -1, PROVIDER_NAME,
                null, null, null, "face verification is not available", ERROR_CODE_NOT_AVAILABLE,
                null), SystemClock.elapsedRealtime());
    }
}
