/*
 * Page action manager for the web face recognition page. It turns the page closing into a success
 * or failure report for faceListener and verifyResultListener. close() reads the event data stored
 * under "resume" in EventCenter and parses it as JsFaceValidateParams; success needs result 1 with
 * a non-empty type and token, and any other case is a failure. Back navigation returns to the
 * previous web page when there is history; otherwise it finishes the activity and reports failure.
 * Each reporting path then sets faceListener to null, so faceListener hears of a page outcome at
 * most once. It also relays WebView file-chooser requests through an activity chooser and returns
 * the chosen Uris to the waiting callback.
 */
package com.kwai.middleware.facerecognition;

import biometric.BiometricLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util6.JsonUtils;

import app.webview.DefaultPageActionManager;

import com.kwai.middleware.azeroth.utils.ArrayUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.JsFaceValidateParams;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.event.EventCenter;

import java.util.HashMap;

import org.json.JSONObject;

public class FaceRecognitionWebPage extends DefaultPageActionManager {
  /**
   * Set to null after any success or failure is reported. close() and goBackOrFinish() report
   * nothing while it is null.
   */
  public OnFaceRecognitionListener faceListener;
  /**
   * Only one of the two chooser callbacks is used. fileChoosed prefers the array form and clears
   * whichever callback it used.
   */
  public ValueCallback<Uri> filePathCallback;
  public ValueCallback<Uri[]> filePathCallbacks;
  /**
   * Stays null until setChooserIntent is called or the first openFileChooser builds an image
   * chooser. That chooser is then reused for later requests.
   */
  public Intent chooserIntent;
  /**
   * Must be non-null, because every reporting path calls it without a check.
   */
  public final OnVerifyResultListener verifyResultListener;

  public static final String CAPTCHA_TYPE = "captcha";
  public static final String CAPTCHA_REPLACEMENT_TYPE = "2";
  public static final String GIFMAKER_PACKAGE = "com.smile.gifmaker";
  public static final String NEBULA_PACKAGE = "com.kuaishou.nebula";

  public FaceRecognitionWebPage(
      @NonNull Activity activity,
      YodaBaseWebView webView,
      OnFaceRecognitionListener faceListener,
      OnVerifyResultListener verifyResultListener) {
    super(activity, webView);
    this.faceListener = faceListener;
    this.verifyResultListener = verifyResultListener;
  }

  /**
   * Returns false when the connectivity service or its active network info is unavailable, as well
   * as when the active network is not connected.
   */
  public static boolean isNetworkConnected(Context context) {
    Object patchResult = PatchProxy.applyOneRefs(context, null, FaceRecognitionWebPage.class, "6");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    NetworkInfo info = getNetworkInfo(context);
    return (info != null) && info.isConnected();
  }

  @Nullable
  public static NetworkInfo getNetworkInfo(Context context) {
    Object patchResult = PatchProxy.applyOneRefs(context, null, FaceRecognitionWebPage.class, "7");
    if (patchResult != PatchProxyResult.class) {
      return (NetworkInfo) patchResult;
    }
    ConnectivityManager connectivityManager = getConnectivityManager(context);
    if (connectivityManager == null) {
      return null;
    }
    try {
      return connectivityManager.getActiveNetworkInfo();
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static ConnectivityManager getConnectivityManager(@NonNull Context context) {
    Object patchResult = PatchProxy.applyOneRefs(context, null, FaceRecognitionWebPage.class, "8");
    if (patchResult != PatchProxyResult.class) {
      return (ConnectivityManager) patchResult;
    }
    // Uses the application context when there is one, otherwise the given context. Any exception
    // from getSystemService gives null.
    Context applicationContext = context.getApplicationContext();
    applicationContext = applicationContext != null ? applicationContext : context;
    try {
      return (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Steps back only when the WebView has history. Otherwise it restores the bar, finishes the
   * activity and reports failure with code -1 and a null type and token.
   */
  private void goBackOrFinish() {
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      resumeBar();
      mWebViewActivity.finish();
      if (faceListener != null) {
        faceListener.onFailed(-1, null);
        verifyResultListener.onFinished(null,
            null,
            -1);
        BiometricLogger.log("onFailed, backOrClose");
        // Because faceListener is now null, a close() that follows returns right after
        // super.close() without reporting a second failure.
        faceListener = null;
      }

    }
  }

  /**
   * 指定包名下且联网时不做处理, 否则回退或关闭页面
   */
  @Override
  public void backOrClose() {
    if (PatchProxy.applyVoid(null, this, FaceRecognitionWebPage.class, "2")) {
      return;
    }
    // Package names are compared ignoring case. For the two listed packages, goBackOrFinish runs
    // only when there is no network; for every other package it always runs, and it is always
    // posted to the UI thread.
    if (GIFMAKER_PACKAGE.equalsIgnoreCase(mWebViewActivity.getPackageName())
        || NEBULA_PACKAGE.equalsIgnoreCase(mWebViewActivity.getPackageName())) {
      if (!isNetworkConnected(mWebViewActivity)) {
        Utils.runOnUiThread(this::goBackOrFinish);
      }
    } else {
      Utils.runOnUiThread(this::goBackOrFinish);
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void close() {
    if (PatchProxy.applyVoid(null, this, FaceRecognitionWebPage.class, "3")) {
      return;
    }
    // super.close() runs first even when faceListener is already null, so the page closes whether
    // or not a result is still pending.
    super.close();
    if (null == faceListener) {
      return;
    }
    // A missing "resume" entry counts as failure with code -1.
    JSONObject jsonObject = EventCenter.getInstance().getEventData("resume");
    if (jsonObject != null) {
      String json = jsonObject.toString();
      BiometricLogger.log("close result " + json);
      JsFaceValidateParams faceParams = JsonUtils.fromJson(json, JsFaceValidateParams.class);
      // Unparseable data, or data without an input block, fails with -1. In that case
      // onFailedExtraInfo is not called, unlike in the failure branch below.
      if (faceParams == null || faceParams.mInputData == null) {
        faceListener.onFailed(-1, null);
        verifyResultListener.onFinished(null,
            null,
            -1);
        BiometricLogger.log("onFailed, close faceParams == null || faceParams.mInputData == null");
        faceListener = null;
        return;
      }
      String extraData = "";
      if (faceParams != null && faceParams.mInputData != null) {
        extraData = faceParams.mInputData.mExtra;
      }
      // The extra value is stored under "extra" in both branches. If mExtra is missing, null is
      // stored there.
      HashMap<String, String> extraParams = new HashMap<>(4);
      extraParams.put("extra", extraData);
      // For example, result 1 with an empty token fails, and the code 1 is passed to both onFailed
      // and onFinished.
      if (faceParams.mInputData.mResult != 1
          || TextUtils.isEmpty(faceParams.mInputData.mType)
          || TextUtils.isEmpty(faceParams.mInputData.mToken)) {
        faceListener.onFailedExtraInfo(extraParams);
        faceListener.onFailed(faceParams.mInputData.mResult, null);
        verifyResultListener.onFinished(null,
            null,
            faceParams.mInputData.mResult);
        BiometricLogger.log("onFailed, close faceParams.mInputData has question");
      } else {
        if (TextUtils.equals(faceParams.mInputData.mType, CAPTCHA_TYPE)) {
          // h5 返回 "captcha";  常量应该是 TYPE = "2"; 自动纠错
          faceParams.mInputData.mType = CAPTCHA_REPLACEMENT_TYPE;
        }
        // Both success callbacks receive the corrected type, because the captcha rewrite happens
        // before them. The map version also adds type and token under the two keys from
        // DefaultOnFaceRecognitionListener.
        faceListener.onValidated(faceParams.mInputData.mType, faceParams.mInputData.mToken);
        verifyResultListener.onFinished(faceParams.mInputData.mType, faceParams.mInputData.mToken,
            1);
        extraParams
            .put(DefaultOnFaceRecognitionListener.FACE_IDENTITY_VERIFY_TYPE, faceParams.mInputData.mType);
        extraParams
            .put(DefaultOnFaceRecognitionListener.FACE_IDENTITY_VERIFY_TOKEN, faceParams.mInputData.mToken);
        faceListener.onValidated(extraParams);
        BiometricLogger.log("onValidated, close");
      }
    } else {
      faceListener.onFailed(-1, null);
      verifyResultListener.onFinished(null,
          null,
          -1);
      BiometricLogger.log("onFailed, close jsonObject is null");
    }
    // Reached after every reporting branch except the early return above, which clears the field
    // itself.
    faceListener = null;
  }

  @Override
  public void closePage(String param) {
    if (PatchProxy.applyVoidOneRefs(param, this, FaceRecognitionWebPage.class, "1")) {
      return;
    }
    // logAndNotify runs whatever the state of faceListener, so it does not depend on whether a
    // result was already reported.
    super.closePage(param);
    BiometricLogger.logAndNotify("Unexpected page close!",
        verifyResultListener);
  }

  @Override
  public void fileChoosed(Uri... uri) {
    if (PatchProxy.applyVoidOneRefs(uri, this, FaceRecognitionWebPage.class, "5")) {
      return;
    }
    if (filePathCallback == null && filePathCallbacks == null) {
      BiometricLogger.log("on file Choosed but callback is null.");
      return;
    }
    // The array callback wins when both are set. The single-Uri callback gets the first Uri, or
    // null for an empty array. Each callback is cleared after use, so a second delivery is logged
    // and dropped.
    if (filePathCallbacks != null) {
      filePathCallbacks.onReceiveValue(uri);
      filePathCallbacks = null;
    } else {
      filePathCallback.onReceiveValue(ArrayUtils.isEmpty(uri) ? null : uri[0]);
      filePathCallback = null;
    }
  }

  public void setChooserIntent(Intent chooserIntent) {
    this.chooserIntent = chooserIntent;
  }

  @Override
  public void openFileChooser(String acceptType, boolean capture, @Nullable ValueCallback<Uri[]> filePathCallbacks,
                              @Nullable ValueCallback<Uri> filePathCallback) {
    if (PatchProxy.isSupport(FaceRecognitionWebPage.class)
        && PatchProxy.applyVoidFourRefs(acceptType, capture, filePathCallbacks, filePathCallback, this,
        FaceRecognitionWebPage.class, "4")) {
      return;
    }
    this.filePathCallbacks = filePathCallbacks;
    this.filePathCallback = filePathCallback;
    if (chooserIntent == null) {
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.setType("image/*");
      chooserIntent = Intent.createChooser(i, "File Chooser");
    }
    if (mWebViewActivity != null) {
      // The chooser is started with request code 200. Without an activity nothing opens, but the
      // callbacks stay stored, so a later fileChoosed still reaches them.
      mWebViewActivity.startActivityForResult(chooserIntent, 200);
    }
  }
}
