/*
 * Turns local biometric check events into dialog updates and metrics through a
 * BiometricVerifyHelper built from the activity, autoCancel flag and type. Each outcome is
 * reported as a VERIFY_LOCAL_BIOMETRIC event. onCheckStart shows loading and starts the timer. A
 * failure, onCheckSuccess or onValidated then closes the flow, with both success hooks going
 * through onComplete. Reported cost is measured from the last onCheckStart, so that call is
 * expected to come first.
 */
package com.kwai.middleware.facerecognition.listener;

import biometric.BiometricLogger;

import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.facerecognition.model.BiometricCheckResult;
import com.kwai.middleware.facerecognition.utils.BiometricVerifyHelper;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;

import biometric.BiometricExtraInfo;
import extrareport.BiometricExtraInfoReporter;
import report.EventReporter;

public class OnBiometricBaseListener implements OnBiometricCheckListener,
    OnBiometricValidateListener {
  /**
   * Zero until onCheckStart runs; a result arriving without a start reports the whole elapsed
   * realtime, truncated to int, as cost.
   */
  public long startTime;
  public final BiometricVerifyHelper mBiometricDialogProcessor;
  public final String mBizName;
  public final int mType;

  public OnBiometricBaseListener(String bizName, FragmentActivity activity, int type, boolean autoCancel) {
    mBiometricDialogProcessor = new BiometricVerifyHelper(activity,
        autoCancel, type);
    mBizName = bizName;
    mType = type;
  }

  @Override
  public void onCheckFailure(int errorCode, @Nullable String message) {
    if (PatchProxy.isSupport(OnBiometricBaseListener.class)
        && PatchProxy.applyVoidTwoRefs(errorCode, message, this, OnBiometricBaseListener.class, "5")) {
      return;
    }
    // The dialog is updated before logging, and the error code doubles as the reported result
    // code.
    mBiometricDialogProcessor.onVerifyError(errorCode, message);
    performBiometricCheckLogger(errorCode);
    BiometricLogger.log("biometric check error! errorCode: " + errorCode
        + ", errorMsg: " + message);
  }

  @Override
  public void onCheckStart() {
    if (PatchProxy.applyVoid(null, this, OnBiometricBaseListener.class, "1")) {
      return;
    }
    mBiometricDialogProcessor.showLoading();
    startTime = SystemClock.elapsedRealtime();
  }

  @Override
  public void onCheckSuccess() {
    if (PatchProxy.applyVoid(null, this, OnBiometricBaseListener.class, "3")) {
      return;
    }
    // Passes a null map, so onComplete and any override must accept null.
    onComplete(null);
  }

  @Override
  public void onValidated(HashMap<String, String> resultMap) {
    if (PatchProxy.applyVoidOneRefs(resultMap, this, OnBiometricBaseListener.class, "2")) {
      return;
    }
    onComplete(resultMap);
  }

  /**
   * Shared success end point for both hooks: marks the dialog successful and reports result code
   * 1; this implementation does not read the map.
   */
  public void onComplete(HashMap<String, String> resultMap) {
    if (PatchProxy.applyVoidOneRefs(resultMap, this, OnBiometricBaseListener.class, "4")) {
      return;
    }
    mBiometricDialogProcessor.onVerifySuccess();
    performBiometricCheckLogger(1);
    BiometricLogger.log("biometric check finish!");
  }

  public final void performBiometricCheckLogger(int resultCode) {
    if (PatchProxy.isSupport(OnBiometricBaseListener.class)
        && PatchProxy.applyVoidOneRefs(resultCode, this, OnBiometricBaseListener.class, "6")) {
      return;
    }
    // For example, a start at 10000 ms and now at 10350 ms gives a cost of 350 ms.
    int costTime = (int) (SystemClock.elapsedRealtime() - startTime);
    EventReporter.reportEvent("face_recognition", "VERIFY_LOCAL_BIOMETRIC",
        new BiometricCheckResult(mType, resultCode, costTime, mBizName));
  }

  @Override
  public void onBiometricFailedExtraInfo(BiometricExtraInfo info) {
    // Hands this listener and the info to the reporter; no dialog update or timing happens on this
    // path.
    BiometricExtraInfoReporter.report(this, info);
  }
}
