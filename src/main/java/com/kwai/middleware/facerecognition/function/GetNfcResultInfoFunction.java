/*
 * Handles the Kwai.getNFCResultInfo web bridge call by asking the OnFaceRecognitionListener for
 * NFC result info and relaying it to the page asynchronously. handle validates the listener and
 * params, signals onBridgeStart, then registers a callback; each time the listener invokes it,
 * sendResultToJs posts the JsEndNFCInfoParams under the original callbackId and reports
 * onBridgeFinish with code 1.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.JsEndNFCInfoParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import java.lang.ref.WeakReference;

import app.util6.JsonUtils;
import biometric.BiometricLogger;

public class GetNfcResultInfoFunction extends BaseYodaFunction {
  /**
   * Stores the value passed to setStartTime.
   */
  public long timeout;
  public static final String NFC_RESULT_NAME = "Kwai.getNFCResultInfo";


    public final WeakReference<Activity> activityRef;
    public final OnFaceRecognitionListener listener;
    public final OnVerifyResultListener resultListener;

  public GetNfcResultInfoFunction(Activity activity, YodaBaseWebView webview, OnFaceRecognitionListener listener, OnVerifyResultListener onVerifyResultListener) {
    this.activityRef = new WeakReference<>(activity);
    this.listener = listener;
    resultListener = onVerifyResultListener;
  }

  /**
   * Runs from the listener's callback, possibly long after handle returned; webView and callbackId
   * are the values captured from that handle call.
   */
  private void sendResultToJs(final YodaBaseWebView webView,final String callbackId, JsEndNFCInfoParams getNFCResultInfoParams){
    BiometricLogger.log("GetNFCResultInfoFuction callJS "+ JsonUtils.toJson(getNFCResultInfoParams));

    FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, getNFCResultInfoParams);

    resultListener.onBridgeFinish(NFC_RESULT_NAME, String.valueOf(1));

  }

  @Override
  public void handle(final YodaBaseWebView webView, String url, String eventTag, String params, final String callbackId) {
    if (PatchProxy.isSupport(GetNfcResultInfoFunction.class) && PatchProxy.applyVoid(new Object[]{webView, url, eventTag, params, callbackId}, this, GetNfcResultInfoFunction.class, "1")) {
      return;
    }

    if (listener == null) {
      BiometricLogger.log("GetNFCResultInfoFuction return, mOnFaceRecognitionListener == null");
      return;
    }

    // TextUtils.isEmpty treats null and "" alike, so both end the call without onBridgeStart or
    // any reply to the page.
    if (TextUtils.isEmpty(params)) {
      BiometricLogger.log("GetNFCResultInfoFuction return, params == null");
      return;
    }
    BiometricLogger.log("GetNFCResultInfoFuction begin ");
    resultListener.onBridgeStart();

    // params itself is not forwarded; the listener only receives the callback that routes its
    // result back.
    listener.onNFCStarted(params1 ->
            sendResultToJs(webView,callbackId,params1));
  }

  @Override
  public void setStartTime(long startTime) {
    timeout = startTime;
  }
}
