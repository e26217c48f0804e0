// Stand-in for the outside face-recognition middleware's listener for the server's biometric state query.
package com.kwai.middleware.facerecognition.listener;

public interface OnBiometricStateCheckListener {
    void onCheckSuccess(int biometricState);

    void onCheckFailure(int errorCode, String message);
}
