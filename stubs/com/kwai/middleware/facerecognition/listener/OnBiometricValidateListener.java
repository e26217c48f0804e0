// Stand-in for the outside face-recognition middleware's listener for a local-biometric check:
// start, the validated result (identity-verification type and check token), failure.
package com.kwai.middleware.facerecognition.listener;

import java.util.HashMap;

import biometric.BiometricExtraInfo;

public interface OnBiometricValidateListener extends OnCheckFailureListener {
    default void onCheckStart() {
    }

    void onValidated(HashMap<String, String> resultMap);

    void onCheckFailure(int errorCode, String message);

    default void onBiometricFailedExtraInfo(BiometricExtraInfo info) {
    }
}
