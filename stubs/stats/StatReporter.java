/*
 * Stand-in for the outside national electronic-identity (CTID) verification entry of the face SDK.
 * It is an identity service that is not rebuilt: it verifies no one and reports a failure result to
 * the listener.
 */
package stats;

import android.app.Activity;
import android.os.SystemClock;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;

public final class StatReporter {
    public static final String PROVIDER_NAME = "ElectronicId";
    public static final String ERROR_CODE_NOT_AVAILABLE = "-1";

    private StatReporter() {
    }

    public static void startVerify(Activity activity, String verifyId, int mode, String expectData,
            OnCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        listener.onCheckFailureWithResult(-1, new FaceVerifyResult(verifyId, -1, PROVIDER_NAME,
                null, null, null, "electronic id verification is not available",
                ERROR_CODE_NOT_AVAILABLE, null), SystemClock.elapsedRealtime());
    }
}
