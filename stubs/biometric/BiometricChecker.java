// Stand-in for the outside biometric (face verification) SDK's entry point. It is an identity
// service that is not rebuilt: every check verifies no one and reports a failure to the request's
// listener (onFailed(int, String)), so the project's own failure handling runs.
package biometric;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;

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
}
