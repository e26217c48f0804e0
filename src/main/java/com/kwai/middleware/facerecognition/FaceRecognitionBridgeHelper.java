/*
 * Sends results back to the page's JavaScript. An error code and message become a
 * BiometricErrorResult, and any object is serialized to JSON. sendBridgeCallback then wraps that
 * JSON in a call to __yodaBridgeCallback__ and runs it in the given WebView.
 */
package com.kwai.middleware.facerecognition;

import biometric.BiometricLogger;

import android.os.Build;
import android.webkit.WebView;

import app.util6.JsonUtils;

import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.middleware.facerecognition.model.BiometricErrorResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.Locale;

import org.json.JSONObject;

public class FaceRecognitionBridgeHelper {

  public static String JS_CALLBACK_FORMAT = "javascript:%s";

  public static void sendBiometricError(
      int resultCode,
      String data,
      YodaBaseWebView webView,
      String callbackId) {
    if (PatchProxy.isSupport(FaceRecognitionBridgeHelper.class)
        && PatchProxy.applyVoidFourRefs(resultCode, data, webView, callbackId, null,
        FaceRecognitionBridgeHelper.class, "2")) {
      return;
    }
    // The first constructor argument is fixed at -1. The caller's resultCode is the third
    // argument, and data is both logged and sent as the message.
    BiometricErrorResult biometricError = new BiometricErrorResult(-1, data, resultCode);
    BiometricLogger.log(data);
    sendBridgeCallback(webView, callbackId, biometricError);
  }


  public static void sendBridgeCallback(WebView webView, String callbackId, Object data) {
    if (PatchProxy.applyVoidThreeRefs(webView, callbackId, data, null, FaceRecognitionBridgeHelper.class, "1")) {
      return;
    }
    // JSONObject.quote turns the JSON into a JS string literal, so the page receives a string. For
    // example, callbackId cb1 with JSON {"a":1} gives __yodaBridgeCallback__('cb1', "{\"a\":1}").
    // The typeof test skips the call when the page has not defined the function.
    String script = String.format(Locale.US,
        "typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__('%s', %s)",
        callbackId,
        JSONObject.quote(JsonUtils.toJson(data)));
    // evaluateJavascript exists from KitKat on and is posted to the UI thread. Older versions
    // instead load a javascript: URL on the calling thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (webView != null) {
        Utils.runOnUiThread(() -> evaluateCallbackScript(webView, script));
      }
    } else {
      if (webView != null) {
        webView.loadUrl(String.format(Locale.US, JS_CALLBACK_FORMAT, script));
      }
    }
  }

  public static void evaluateCallbackScript(WebView webView, String script) {
    webView.evaluateJavascript(script, null);
  }
}
