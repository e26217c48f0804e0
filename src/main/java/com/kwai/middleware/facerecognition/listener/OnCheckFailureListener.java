/*
 * Callbacks for the start of a check, its failure with a type and message, and extra biometric
 * failure info.
 */
package com.kwai.middleware.facerecognition.listener;

import androidx.annotation.Nullable;

import biometric.BiometricExtraInfo;

public interface OnCheckFailureListener {
  void onCheckStart();
  void onCheckFailure(int type, @Nullable String message);
  void onBiometricFailedExtraInfo(BiometricExtraInfo info);
}
