// Stand-in for the outside face-recognition middleware's listener for a local-biometric state change
// (enable, disable, bind): start, success, failure, and the failure's extra details.
package com.kwai.middleware.facerecognition.listener;

import biometric.BiometricExtraInfo;

public interface OnBiometricCheckListener extends OnCheckFailureListener {
    default void onCheckStart() {
    }

    void onCheckSuccess();

    void onCheckFailure(int errorCode, String message);

    default void onBiometricFailedExtraInfo(BiometricExtraInfo info) {
    }
}
