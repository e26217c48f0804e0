/*
 * Relays the outcome of a cloud face verification back to a web page. Each result becomes a JS
 * success or error payload, which FaceRecognitionBridgeHelper sends to the callback id given at
 * construction. The WithResult callbacks are the full path: they send the payload, stamp the
 * FaceVerifyResult with total cost and web view state, then report it as
 * VERIFY_FACE_DETECTION_DETAILS. The cost interval starts when this listener is created, so it
 * should be built as verification begins.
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
import com.kwai.middleware.facerecognition.model.JsErrorResult;
import com.velbeno.drabelia.webview.JsSuccessResult;
import com.kwai.middleware.facerecognition.view.FaceRecognitionYodaWebView;
import com.kwai.robust.PatchProxy;

import report.EventReporter;

public class DefaultOnFaceVerifyResultListener implements OnCloudFaceVerifyResultListener {
  /**
   * Compared against sdkType to decide which result field supplies the error code sent to JS.
   */
  public static final String ALI = "Aliyun";
  public final WebView webView;
  public final String callbackId;
  public final Activity activity;
  /**
   * Captured at construction; updateVerifyResult uses it as the start of the total cost interval.
   */
  public long startTime = SystemClock.elapsedRealtime();

  public DefaultOnFaceVerifyResultListener(WebView webView, String callbackId, Activity activity) {
    this.webView = webView;
    this.callbackId = callbackId;
    this.activity = activity;
  }

  public final void callJSOnFailure(@NonNull final JsErrorResult jsErrorResult, final WebView webView,
      final String callbackId,
      Activity activity) {
    // When the PatchProxy call returns true the rest of the method is skipped; most methods here
    // open with the same kind of guard, each with its own index.
    if (PatchProxy.applyVoidFourRefs(
        jsErrorResult, webView, callbackId, activity,
        this, DefaultOnFaceVerifyResultListener.class, "4")) {
      return;
    }
    // Off the main thread the callback is posted through the activity to the UI thread, so
    // activity must be non-null in that case; on the main thread it is sent directly.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      activity.runOnUiThread(() -> FaceRecognitionBridgeHelper
          .sendBridgeCallback(webView, callbackId, jsErrorResult));
    } else {
      FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId,
          jsErrorResult);
    }
  }

  @Override
  public void onCheckSuccess() {
    if (PatchProxy.applyVoid(null, this,
        DefaultOnFaceVerifyResultListener.class, "1")) {
      return;
    }
    // Sent on whatever thread calls this, with no UI-thread hop, unlike the failure path.
    JsSuccessResult jsSuccessResult = new JsSuccessResult();
    FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, jsSuccessResult);
  }

  @Override
  public void onCheckFailure(int type, @Nullable String message) {

  }

  @Override
  public void onCheckFailureWithResult(int type, @NonNull FaceVerifyResult result, long endTime) {
    if (PatchProxy.isSupport(DefaultOnFaceVerifyResultListener.class)
        && PatchProxy.applyVoidThreeRefs(type, result, endTime, this,
        DefaultOnFaceVerifyResultListener.class, "3")) {
      return;
    }
    // Runs the plain failure hook first; it is empty here, so only an override adds behavior.
    onCheckFailure(type, null);
    // Aliyun results carry their code in errorReason and others in errorCode, so sdkType "Aliyun"
    // sends errorReason. sdkType is dereferenced and must be non-null.
    String  errorCode = result.sdkType.equals(ALI) ? result.errorReason : result.errorCode;
    callJSOnFailure(new JsErrorResult(result.statusCode, result.otherInfo, errorCode), webView, callbackId, activity);
    // Done before reporting so the logged result already holds the total cost and the web view
    // flag.
    updateVerifyResult(result, endTime);
    EventReporter.reportDetails("VERIFY_FACE_DETECTION_DETAILS",
        result);
  }

  @Override
  public void onCheckSuccessWithResult(@NonNull FaceVerifyResult result, long endTime) {
    if (PatchProxy.isSupport(DefaultOnFaceVerifyResultListener.class)
        && PatchProxy.applyVoidTwoRefs(result, endTime, this,
        DefaultOnFaceVerifyResultListener.class, "2")) {
      return;
    }
    onCheckSuccess();
    updateVerifyResult(result, endTime);
    EventReporter.reportDetails("VERIFY_FACE_DETECTION_DETAILS",
        result);
  }

  public final void updateVerifyResult(@NonNull FaceVerifyResult result, long endTime) {
    if (PatchProxy.isSupport(DefaultOnFaceVerifyResultListener.class)
        && PatchProxy.applyVoidTwoRefs(result, endTime, this,
        DefaultOnFaceVerifyResultListener.class, "5")) {
      return;
    }
    // endTime must come from the same elapsedRealtime clock as startTime for the difference to
    // mean anything.
    result.setTotalCost(startTime, endTime);
    // Only this web view type exposes a destroyed state; for other web views the flag is left
    // unchanged.
    if (webView instanceof FaceRecognitionYodaWebView) {
      result.isWebviewDestroyed = ((FaceRecognitionYodaWebView) webView).isWebViewDestroyed();
    }
  }
}
