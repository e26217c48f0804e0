// Stand-in for the outside face-recognition middleware's listener for the server's biometric state query.
package com.kwai.middleware.facerecognition.listener;

import biometric.BiometricExtraInfo;

public interface OnBiometricStateCheckListener extends OnCheckFailureListener {
    default void onCheckStart() {
    }

    void onCheckSuccess(int biometricState);

    void onCheckFailure(int errorCode, String message);

    default void onBiometricFailedExtraInfo(BiometricExtraInfo info) {
    }
}
