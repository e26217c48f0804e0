/*
 * Default implementation of OnFaceRecognitionListener. It routes each callback either to a
 * FaceRecognitionBridge static helper, passing itself as the first argument, or to a verification
 * checker that depends on which method was called. The cloud-verify entry points take a JSON
 * params string and parse it with JsonUtils into a params model. They check the nested fields they
 * need; when one is missing they only log through BiometricLogger and return, and the result
 * listener is not called. Valid input goes to a new WebankChecker, AliyunFaceChecker or
 * KwaiFaceChecker made for that call, or to StatReporter for the electronic ID path, while both
 * NFC methods share the NFCVerifyChecker singleton. Methods guarded by PatchProxy skip their own
 * body when the proxy reports that it handled the call.
 */
package com.kwai.middleware.facerecognition;

import biometric.BiometricLogger;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.util6.JsonUtils;

import face.aliyun.AliyunFaceChecker;

import com.alipay.face.api.ZIMFacade;
import com.kwai.android.platform.face.api.model.VerifyParams;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickAuthInfoListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickLoginInfoListener;
import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCVerifyListener;
import com.kwai.middleware.facerecognition.listener.OnPhoneBindListener;
import com.kwai.middleware.facerecognition.listener.OnUploadCertVideoListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyThirdPartyLoginListener;
import com.kwai.middleware.facerecognition.model.AliyunJsVerifyRealNameInfoParams;
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams;
import com.kwai.middleware.facerecognition.nfc.NFCVerifyChecker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.velbeno.retrofit.BaseRetrofitConfig;

import stats.StatReporter;

import kwaiface.KwaiFaceChecker;

import biometric.BiometricExtraInfo;

import webank.WebankChecker;

import java.util.HashMap;
import java.util.List;

/**
 * 面部识别扩展对外依赖
 */
public class DefaultOnFaceRecognitionListener implements OnFaceRecognitionListener {
  // js 返回token
  public static final String FACE_IDENTITY_VERIFY_TOKEN =
      "ztIdentityVerificationCheckToken";
  // js 返回 type
  public static final String FACE_IDENTITY_VERIFY_TYPE =
      "ztIdentityVerificationType";

  /**
   * Passes the verified type and token, together with this listener, to
   * FaceRecognitionBridge.saveCredential. FaceRecognitionWebPage.close calls this only when the
   * page result is 1 and both type and token are non-empty.
   */
  @Override
  public void onValidated(String type, String token) {
    FaceRecognitionBridge.saveCredential(this, type, token);
  }

  /**
   * Empty body. FaceRecognitionWebPage.close builds this map with the extra value, plus the type
   * and token under FACE_IDENTITY_VERIFY_TYPE and FACE_IDENTITY_VERIFY_TOKEN, and nothing here
   * reads it unless a subclass overrides this method.
   */
  @Override
  public void onValidated(HashMap<String, String> extraParams) {
  }

  @Override
  public BaseRetrofitConfig getRetrofitConfig() {
    return FaceRecognitionBridge.createRetrofitConfig(this);
  }

  /**
   * Empty body. The codes FaceRecognitionWebPage passes here are -1 for a missing or unreadable
   * result, or the page's own result when it is not 1, and none of them is handled here unless
   * overridden.
   */
  @Override
  public void onFailed(int code, String msg) {
  }

  @Override
  public void onBiometricFailedExtraInfo(BiometricExtraInfo extraInfo) {
    FaceRecognitionBridge.applyConfig(this, extraInfo);
  }

  /**
   * Receives the map with the single key extra that FaceRecognitionWebPage.close builds before it
   * reports a failed result. The map is passed as is to FaceRecognitionBridge.sendRequestParams.
   */
  @Override
  public void onFailedExtraInfo(HashMap<String, String> extraParams) {
    FaceRecognitionBridge.sendRequestParams(this, extraParams);
  }

  /**
   * The requested permission names go to FaceRecognitionBridge.reportList. This class makes no
   * permission request of its own.
   */
  @Override
  public void onPermissionRequest(List<String> permission) {
    FaceRecognitionBridge.reportList(this, permission);
  }

  /**
   * The path is whatever the bridge derives from the chooser's result Intent. Nothing here checks
   * data for null before delegating.
   */
  @Override
  public String getPicturePath(Intent data) {
    return FaceRecognitionBridge.getResultFromIntent(this, data);
  }

  /**
   * This method and the next four only forward their arguments, with this listener first, to
   * FaceRecognitionBridge. They return void, so any result has to come back through the passed
   * listener.
   */
  @Override
  public void uploadCertVideo(
      @NonNull Activity activity,
      YodaBaseWebView yodaBaseWebView,
      @NonNull String params,
      @NonNull OnUploadCertVideoListener baseUploadCertVideoListener) {
    FaceRecognitionBridge.uploadCertVideo(
        this, activity, yodaBaseWebView, params, baseUploadCertVideoListener);
  }

  @Override
  public void verifyThirdPartyLogin(
      @NonNull Activity activity,
      YodaBaseWebView yodaBaseWebView,
      @NonNull String params,
      @NonNull OnVerifyThirdPartyLoginListener onVerifyThirdPartyLoginListener) {
    FaceRecognitionBridge.verifyThirdPartyLogin(
        this, activity, yodaBaseWebView, params, onVerifyThirdPartyLoginListener);
  }

  @Override
  public void mobileQuickAuthInfo(
      @NonNull Activity activity,
      @NonNull OnMobileQuickAuthInfoListener onMobileQuickAuthInfoListener) {
    FaceRecognitionBridge.requestMobileQuickAuth(
        this, activity, onMobileQuickAuthInfoListener);
  }

  @Override
  public void mobileQuickLoginInfo(
      @NonNull Activity activity,
      @NonNull OnMobileQuickLoginInfoListener onMobileQuickLoginInfoListener) {
    FaceRecognitionBridge.requestMobileQuickLogin(
        this, activity, onMobileQuickLoginInfoListener);
  }

  @Override
  public void bindPhone(
      @NonNull Activity activity,
      @NonNull OnPhoneBindListener onPhoneBindListener) {
    FaceRecognitionBridge.startPhoneBind(
        this, activity, onPhoneBindListener);
  }

  @Override
  public void onCloudFaceVerify(Activity activity,
      String params,
      OnCloudFaceVerifyResultListener kwaiFaceVerifyResultListener) {
    // When PatchProxy returns true, the call was handled by the proxy and the body is skipped. The
    // last argument is this method's patch key, and each method in this class uses a different
    // key.
    if (PatchProxy.applyVoidThreeRefs(activity, params, kwaiFaceVerifyResultListener, this,
        DefaultOnFaceRecognitionListener.class, "1")) {
      return;
    }
    // A finishing activity gets no verification and no listener callback, so callers must not wait
    // for a result in that case.
    if (activity.isFinishing()) {
      return;
    }
    JsVerifyRealNameInfoParams jsVerifyRealNameInfoParams = JsonUtils.fromJson(params,
        JsVerifyRealNameInfoParams.class);
    // If fromJson gives null, the first message is logged. A params object that has no input data
    // leaves mInputData null and logs the second message. In both cases the method returns and
    // never calls the listener.
    if (jsVerifyRealNameInfoParams == null
        || jsVerifyRealNameInfoParams.mInputData == null) {
      String dataError = "jsVerifyRealNameInfoParams = null";
      if (jsVerifyRealNameInfoParams != null) {
        dataError = "jsVerifyRealNameInfoParams.mInputData = nul";
      }
      BiometricLogger.log("DefaultOnFaceRecognitionListener, webank onCloudFaceVerify error : " + dataError);
      return;
    }
    // Only input with a non-null mInputData reaches this line. startWebankFaceVerify hands the
    // whole input block to WebankChecker without further checks.
    startWebankFaceVerify(activity, jsVerifyRealNameInfoParams, kwaiFaceVerifyResultListener);
  }

  @Override
  public void onAliyunCloudFaceVerify(Activity activity,
      String params,
      OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
    if (PatchProxy.applyVoidThreeRefs(activity, params, onCloudFaceVerifyResultListener, this,
        DefaultOnFaceRecognitionListener.class, "2")) {
      return;
    }
    // 阿里实人认证初始化
    AliyunJsVerifyRealNameInfoParams jsVerifyRealNameInfoParams = JsonUtils.fromJson(params,
        AliyunJsVerifyRealNameInfoParams.class);
    // Here the finishing check comes after parsing, the reverse of onCloudFaceVerify. Either way,
    // a finishing activity returns with no callback.
    if (activity.isFinishing()) {
      return;
    }
    // All three levels must be present, so a missing certifyId is caught here rather than inside
    // AliyunFaceChecker. The log message names the first level found missing.
    if (jsVerifyRealNameInfoParams == null
        || jsVerifyRealNameInfoParams.mInputData == null
        || jsVerifyRealNameInfoParams.mInputData.mCertifyId == null) {
      String dataError = "AliyunJsVerifyRealNameInfoParams = null";
      if (jsVerifyRealNameInfoParams != null) {
        if (jsVerifyRealNameInfoParams.mInputData == null) {
          dataError = "AliyunJsVerifyRealNameInfoParams InputData = nul";
        } else if (jsVerifyRealNameInfoParams.mInputData.mCertifyId == null) {
          dataError = "AliyunJsVerifyRealNameInfoParams InputData certifyId == null";
        }
      }
      BiometricLogger.log("DefaultOnFaceRecognitionListener, aliyun onCloudFaceVerify error : " + dataError);
      return;
    }
    startAliyunFaceVerify(activity, jsVerifyRealNameInfoParams.mInputData.mCertifyId,
        jsVerifyRealNameInfoParams.mInputData.mAliyunUseVideo,
        onCloudFaceVerifyResultListener);
  }

  /**
   * Public entry that skips all parsing: a caller that already holds a certifyId can start
   * verification directly. Every call builds a new AliyunFaceChecker bound to the given activity.
   */
  public final void startAliyunFaceVerify(Activity activity, String certifyId,
      boolean mAliyunUseVideo,
      OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
    // applyVoidFourRefs is consulted only when PatchProxy.isSupport is true for this class.
    // Otherwise the body always runs.
    if (PatchProxy.isSupport(DefaultOnFaceRecognitionListener.class)
        && PatchProxy.applyVoidFourRefs(activity, certifyId, mAliyunUseVideo, onCloudFaceVerifyResultListener,
        this, DefaultOnFaceRecognitionListener.class, "7")) {
      return;
    }
    new AliyunFaceChecker(activity).verify(certifyId,
        mAliyunUseVideo,
        onCloudFaceVerifyResultListener);
  }


  @Override
  public String onAliyunGetMetaInfo(Activity activity) {
    // applyOneRefs returns the PatchProxyResult.class sentinel when no patch handled the call. Any
    // other value is cast and returned as the String result.
    Object patchResult = PatchProxy.applyOneRefs(activity, this, DefaultOnFaceRecognitionListener.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (String) patchResult;
    }
    return ZIMFacade.getMetaInfos(activity);
  }

  @Override
  public void onKwaiCloudFaceVerify(Activity activity,
      WebView webView,
      String params,
      String postMethod,
      OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
    // The five arguments are passed to applyVoid packed in an Object array. As in
    // startAliyunFaceVerify, the patch is only consulted when isSupport is true.
    if (PatchProxy.isSupport(DefaultOnFaceRecognitionListener.class)
        && PatchProxy.applyVoid(new Object[]{activity, webView, params, postMethod, onCloudFaceVerifyResultListener},
        this, DefaultOnFaceRecognitionListener.class, "4")) {
      return;
    }
    // Params must parse to an object that has inputData and its KS face info. Otherwise the error
    // is logged and the listener is not called.
    JsVerifyRealNameInfoParams jsVerifyRealNameInfoParams = JsonUtils.fromJson(params,
        JsVerifyRealNameInfoParams.class);
    if (jsVerifyRealNameInfoParams == null
        || jsVerifyRealNameInfoParams.mInputData == null
        || jsVerifyRealNameInfoParams.mInputData.mKSFaceInfo == null) {
      BiometricLogger.log("DefaultOnFaceRecognitionListener, kwai onCloudFaceVerify error : params incomplete");
      return;
    }
    JsVerifyRealNameInfoParams.InputData.KSFaceInfo kSFaceInfo = jsVerifyRealNameInfoParams.mInputData.mKSFaceInfo;
    // VerifyParams takes four String values by position, so swapping two of them still compiles
    // but sends the wrong value to KwaiFaceChecker.
    DefaultOnFaceRecognitionListener.this.startKwaiFaceVerify(activity,
        new VerifyParams(kSFaceInfo.bizName,
            kSFaceInfo.verifyId,
            kSFaceInfo.verifyToken,
            kSFaceInfo.serverDomain),
        onCloudFaceVerifyResultListener);
  }

  @Override
  public void onNationalElectronicIdVerify(
      Activity activity,
      String params,
      OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
    if (PatchProxy.applyVoidThreeRefs(activity, params, onCloudFaceVerifyResultListener, this,
        DefaultOnFaceRecognitionListener.class, "5")) {
      return;
    }
    // As in onKwaiCloudFaceVerify, params must carry inputData and its KS face info. Otherwise the
    // error is logged and the listener is not called.
    JsVerifyRealNameInfoParams jsVerifyRealNameInfoParams = JsonUtils.fromJson(params,
        JsVerifyRealNameInfoParams.class);
    if (jsVerifyRealNameInfoParams == null
        || jsVerifyRealNameInfoParams.mInputData == null
        || jsVerifyRealNameInfoParams.mInputData.mKSFaceInfo == null) {
      BiometricLogger.log("DefaultOnFaceRecognitionListener, onNationalElectronicIdVerify error : params incomplete");
      return;
    }
    JsVerifyRealNameInfoParams.InputData.KSFaceInfo kSFaceInfo = jsVerifyRealNameInfoParams.mInputData.mKSFaceInfo;
    // The same KS face info as the Kwai path, but only verifyId, mode and expectData are read
    // here. bizName, verifyToken and serverDomain are not passed on.
    StatReporter.startVerify(
        activity,
        kSFaceInfo.verifyId,
        kSFaceInfo.mode,
        kSFaceInfo.expectData,
        onCloudFaceVerifyResultListener
    );
  }

  /**
   * Has no null check of its own. onCloudFaceVerify validates jsParams.mInputData first, so any
   * other caller must do the same.
   */
  public final void startWebankFaceVerify(
      Activity activity,
      JsVerifyRealNameInfoParams jsParams,
      OnCloudFaceVerifyResultListener kwaiFaceVerifyResultListener) {
    if (PatchProxy.applyVoidThreeRefs(activity, jsParams, kwaiFaceVerifyResultListener, this,
        DefaultOnFaceRecognitionListener.class, "6")) {
      return;
    }
    new WebankChecker(activity).verify(
        jsParams.mInputData,
        kwaiFaceVerifyResultListener);
  }

  /**
   * Builds a new KwaiFaceChecker bound to the activity on each call. In this class,
   * onKwaiCloudFaceVerify is the caller and builds VerifyParams from the KS face info.
   */
  public final void startKwaiFaceVerify(Activity activity,
      VerifyParams verifyParams,
      OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener) {
    if (PatchProxy.applyVoidThreeRefs(activity, verifyParams, onCloudFaceVerifyResultListener, this,
        DefaultOnFaceRecognitionListener.class, "8")) {
      return;
    }
    new KwaiFaceChecker(activity).verify(verifyParams, onCloudFaceVerifyResultListener);
  }

  /**
   * 触发设备 NFC 检测
   */
  @Override
  public void startNFCVerify(
      @NonNull Activity activity,
      @NonNull YodaBaseWebView webView,
      @NonNull String params,
      @NonNull OnNFCVerifyListener listener) {
    if (PatchProxy.applyVoidFourRefs(activity, webView, params, listener, this,
        DefaultOnFaceRecognitionListener.class, "9")) {
      return;
    }
    // startVerify here and setResultListener in onNFCStarted both go through
    // NFCVerifyChecker.getInstance().
    NFCVerifyChecker.getInstance().startVerify(activity, params, listener);
  }

  @Override
  public void onNFCStarted(@NonNull OnNFCResultListener onNFCResultListener) {
    if (PatchProxy.applyVoidOneRefs(onNFCResultListener, this, DefaultOnFaceRecognitionListener.class, "10")) {
      return;
    }
    NFCVerifyChecker.getInstance().setResultListener(onNFCResultListener);
  }

  @Override
  public Intent getFaceRecognitionPageActionManagerIntent() {
    return FaceRecognitionBridge.buildIntent(this);
  }
}
