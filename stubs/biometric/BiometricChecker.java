// Stand-in for the outside biometric (face verification) SDK's entry point. It is an identity
// service that is not rebuilt: every check verifies no one and reports a failure to the request's
// listener (onFailed(int, String)), so the project's own failure handling runs.
package biometric;

import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricCheckListener;

public class BiometricChecker {
    /** Result code reported for every check: the verification service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;
    public static final String MESSAGE_NOT_AVAILABLE = "face verification is not available";

    private static final BiometricChecker INSTANCE = new BiometricChecker();

    public static BiometricChecker getInstance() {
        return INSTANCE;
    }

    public void start(BiometricRequest request) {
        BiometricLogger.log("BiometricChecker start: " + MESSAGE_NOT_AVAILABLE);
        OnFaceRecognitionListener listener = request == null ? null : request.getListener();
        if (listener != null) {
            listener.onFailed(ERROR_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
        }
    }

    /**
     * A local-biometric request (mode 1 enable, 2 evaluate, 3 disable) for a business, with the
     * ticket the page got: started, then failed, as every check here.
     */
    public void check(String ticket, String bizName, int mode, FragmentActivity activity,
            OnBiometricCheckListener listener) {
        BiometricLogger.log("BiometricChecker check " + mode + " for " + bizName + ": " + MESSAGE_NOT_AVAILABLE);
        if (listener != null) {
            listener.onCheckStart();
            listener.onCheckFailure(ERROR_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
        }
    }
}
