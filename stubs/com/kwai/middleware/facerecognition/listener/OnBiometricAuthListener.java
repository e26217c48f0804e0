// Stand-in for the outside face-recognition middleware's listener for the system biometric prompt:
// the signature made with the unlocked key, or the failure.
package com.kwai.middleware.facerecognition.listener;

public interface OnBiometricAuthListener {
    void onAuthSuccess(byte[] signature);

    void onAuthFailure(int errorCode, String message);
}
