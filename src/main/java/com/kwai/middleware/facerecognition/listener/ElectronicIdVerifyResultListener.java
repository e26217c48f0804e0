/*
 * Relays the outcome of a national electronic ID verification to a web page. It translates the
 * FaceVerifyResult into a NationalElectronicIdVerifyResult and sends it through
 * FaceRecognitionBridgeHelper to the stored callback id. Only the WithResult callbacks carry data;
 * the plain success and failure hooks do nothing here. Both paths end by reporting the raw result
 * as VERIFY_FACE_DETECTION_DETAILS, and unlike the face listener they write no total cost or web
 * view state onto it first.
 */
package com.kwai.middleware.facerecognition.listener;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.middleware.facerecognition.model.NationalElectronicIdVerifyResult;
import com.kwai.robust.PatchProxy;

import report.EventReporter;

public class ElectronicIdVerifyResultListener implements OnCloudFaceVerifyResultListener {
  public long startTime = SystemClock.elapsedRealtime();
  public final WebView webView;
  public final String callbackId;
  public final Activity activity;

  public ElectronicIdVerifyResultListener(WebView mWebView, String mCallbackId, Activity activity) {
    this.webView = mWebView;
    this.callbackId = mCallbackId;
    this.activity = activity;
  }

  /**
   * Sends a failure payload on the UI thread: directly when already on the main looper, otherwise
   * posted through activity, which must then be non-null.
   */
  public final void callJSOnFailure(@NonNull final NationalElectronicIdVerifyResult jsErrorResult,
      final WebView webView, final String callbackId, Activity activity) {
    if (PatchProxy.applyVoidFourRefs(
        jsErrorResult, webView, callbackId, activity,
        this, ElectronicIdVerifyResultListener.class, "3")) {
      return;
    }
    if (Looper.myLooper() != Looper.getMainLooper()) {
      activity.runOnUiThread(() -> FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, jsErrorResult));
    } else {
      FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, jsErrorResult);
    }
  }

  @Override
  public void onCheckSuccess() {

  }

  @Override
  public void onCheckFailure(int type, @Nullable String message) {

  }

  @Override
  public void onCheckFailureWithResult(int type, @NonNull final FaceVerifyResult result, long endTime) {
    if (PatchProxy.isSupport(ElectronicIdVerifyResultListener.class)
        && PatchProxy.applyVoidThreeRefs(
        type, result, endTime, this,
        ElectronicIdVerifyResultListener.class, "2")) {
      return;
    }
    // The failure payload carries the order number with the result code and description.
    NationalElectronicIdVerifyResult jsErrorResult = NationalElectronicIdVerifyResult.failure(result.orderNo, result.resultCode, result.resultDesc);
    callJSOnFailure(jsErrorResult, webView, callbackId, activity);
    // Reported after dispatch is started; when the callback was posted to the UI thread, this
    // report can run before the page receives it.
    EventReporter.reportDetails("VERIFY_FACE_DETECTION_DETAILS", result);
  }

  @Override
  public void onCheckSuccessWithResult(@NonNull FaceVerifyResult result, long endTime) {
    if (PatchProxy.isSupport(ElectronicIdVerifyResultListener.class)
        && PatchProxy.applyVoidTwoRefs(result, endTime, this, ElectronicIdVerifyResultListener.class,"1")) {
      return;
    }
    // The success payload carries the order number plus the ID card auth data and cert password
    // data from the result.
    NationalElectronicIdVerifyResult jsErrorResult = NationalElectronicIdVerifyResult.success(result.orderNo,
        result.idCardAuthData, result.certPwdData);
    // Sent directly on the calling thread; only the failure path switches to the UI thread.
    FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, jsErrorResult);
    EventReporter.reportDetails("VERIFY_FACE_DETECTION_DETAILS", result);
  }
}
