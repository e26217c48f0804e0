/*
 * Contract between the web face recognition flow and the host app. It has result callbacks
 * (onValidated, onFailed and their extra-info variants) that FaceRecognitionWebPage reports to,
 * and request methods for cloud face, NFC, phone and login checks, each of which takes a listener
 * argument.
 */
package com.kwai.middleware.facerecognition;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickAuthInfoListener;
import com.kwai.middleware.facerecognition.listener.OnMobileQuickLoginInfoListener;
import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCVerifyListener;
import com.kwai.middleware.facerecognition.listener.OnPhoneBindListener;
import com.kwai.middleware.facerecognition.listener.OnUploadCertVideoListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyThirdPartyLoginListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.velbeno.retrofit.BaseRetrofitConfig;

import biometric.BiometricExtraInfo;

import java.util.HashMap;
import java.util.List;

public interface OnFaceRecognitionListener {

  /**
   * 认证通过
   */
  void onValidated(String type, String token);

  /**
   * 认证通过
   */
  void onValidated(HashMap<String, String> extraParams);

  /**
   * 想要注入的{@link BaseRetrofitConfig}
   */
  BaseRetrofitConfig getRetrofitConfig();

  /**
   * 认证失败
   */
  void onFailed(int code, String msg);

  /**
   * 认证失败
   */
  void onBiometricFailedExtraInfo(BiometricExtraInfo failedBiometricCache);

  /**
   * 认证失败
   */
  void onFailedExtraInfo(HashMap<String, String> extraParams);

  /**
   * Receives permission names as a list. The default implementation passes them to
   * FaceRecognitionBridge.reportList.
   */
  void onPermissionRequest(List<String> permission);

  /**
   * 获取返回的本地图片路径
   * @param data - 返回的{@link Intent}
   * @return 本地图片路径
   */
  String getPicturePath(Intent data);

  /**
   * Takes the page's params string as is. The default implementation forwards all arguments to
   * FaceRecognitionBridge.
   */
  void uploadCertVideo(
      @NonNull Activity activity,
      YodaBaseWebView webView,
      @NonNull String params,
      @NonNull OnUploadCertVideoListener listener);

  void verifyThirdPartyLogin(
      @NonNull Activity activity,
      YodaBaseWebView webView,
      @NonNull String params,
      @NonNull OnVerifyThirdPartyLoginListener listener);

  void mobileQuickAuthInfo(
      @NonNull Activity activity,
      @NonNull OnMobileQuickAuthInfoListener onMobileQuickAuthInfoListener);

  void mobileQuickLoginInfo(
      @NonNull Activity activity,
      @NonNull OnMobileQuickLoginInfoListener onMobileQuickLoginInfoListener);

  void bindPhone(
      @NonNull Activity activity,
      @NonNull OnPhoneBindListener onPhoneBindListener);

  /**
   * params is a JSON string. The default implementation requires its inputData block; if that is
   * missing or the activity is finishing, it only logs, so the listener may never be called.
   */
  void onCloudFaceVerify(
      Activity activity,
      String params,
      OnCloudFaceVerifyResultListener kwaiFaceVerifyResultListener);

  /**
   * Same shape as onCloudFaceVerify, but the default implementation also requires
   * inputData.certifyId.
   */
  void onAliyunCloudFaceVerify(
      Activity activity,
      String params,
      OnCloudFaceVerifyResultListener kwaiFaceVerifyResultListener);

  /**
   * Returns a String derived from the activity. The default implementation asks
   * ZIMFacade.getMetaInfos for it.
   */
  String onAliyunGetMetaInfo(Activity activity);

  /**
   * params must carry inputData with KS face info. In the default implementation, its bizName,
   * verifyId, verifyToken and serverDomain form the VerifyParams.
   */
  void onKwaiCloudFaceVerify(
          Activity activity,
          WebView webView,
          String params,
          String postMethod,
          OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener
  );
  /**
   * Reads the same KS face info as onKwaiCloudFaceVerify, but uses verifyId, mode and expectData.
   */
  void onNationalElectronicIdVerify(
          Activity activity,
          String params,
          OnCloudFaceVerifyResultListener onCloudFaceVerifyResultListener
  );


  /**
   * Pairs with onNFCStarted: the default implementation routes both through one NFCVerifyChecker
   * instance.
   */
  void startNFCVerify(
      @NonNull Activity activity,
      @NonNull YodaBaseWebView webView,
      @NonNull String params,
      @NonNull OnNFCVerifyListener listener);

  /**
   * nfc启动
   */
  void onNFCStarted(@NonNull OnNFCResultListener listener);
  
  /**
   * 用于在打开面部识别页面时传入自定义Intent
   */
  Intent getFaceRecognitionPageActionManagerIntent();
}
