/*
 * Static entry points for face-recognition and related identity flows, each taking an
 * OnFaceRecognitionListener as its first argument alongside activities, web views, tokens or
 * parameter maps. Only createRetrofitConfig builds anything: a BaseRetrofitConfig that schedules
 * on KwaiSchedulers.NETWORKING, installs no logging interceptor and points at one fixed base URL.
 * The void methods return without acting on their arguments, and the three value-returning ones
 * give back constants (an empty string or null) regardless of input. No fields are held, so there
 * is no shared state and no required call order.
 */
package com.kwai.middleware.facerecognition;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.kwai.imsdk.internal.util.KwaiSchedulers;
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

import java.util.HashMap;
import java.util.List;

import biometric.BiometricExtraInfo;
import okhttp3.Interceptor;

public final class FaceRecognitionBridge {

    /**
     * 设置RetrofitConfig供BaseRetrofit使用
     */
    public static BaseRetrofitConfig createRetrofitConfig(
            final OnFaceRecognitionListener listener) {
        // KwaiSchedulers.NETWORKING goes to the super constructor; only the two hooks below are
        // overridden, so the rest of the configuration is whatever BaseRetrofitConfig supplies.
        return new BaseRetrofitConfig(KwaiSchedulers.NETWORKING) {
            @Override
            public Interceptor getLoggingInterceptor() {
                // Returning null leaves this config without a logging interceptor.
                return null;
            }

            @Override
            public String buildBaseUrl() {
                // The base URL is a constant and does not depend on the listener or on any runtime
                // setting.
                return "https://app.m.example";
            }
        };
    }

    public static void applyConfig(OnFaceRecognitionListener listener, BiometricExtraInfo biometricConfig) {

    }

    public static void setNfcResultListener(OnFaceRecognitionListener listener, OnNFCResultListener nfcResultListener) {

    }

    public static void requestMobileQuickAuth(OnFaceRecognitionListener listener, Activity activity, OnMobileQuickAuthInfoListener onMobileQuickAuthInfoListener) {

    }

    public static void uploadCertVideo(OnFaceRecognitionListener listener, Activity activity, YodaBaseWebView webView, String params, OnUploadCertVideoListener listener2) {

    }

    public static void reportList(OnFaceRecognitionListener listener, List biometricConfigs) {

    }

    public static void sendCustomParams(OnFaceRecognitionListener listener, HashMap params) {

    }

    public static void sendRequestParams(OnFaceRecognitionListener listener, HashMap params) {

    }

    public static void saveCredential(OnFaceRecognitionListener listener, String str, String str1) {

    }

    public static String getResultFromIntent(OnFaceRecognitionListener listener, Intent intent) {
        // Always yields an empty string, never null, whatever the intent holds, so callers can use
        // the result without a null check.
        return "";
    }

    public static Intent buildIntent(OnFaceRecognitionListener listener) {
        // Always returns null, so callers must null-check before starting or passing the intent.
        return null;
    }

    public static void startPhoneBind(OnFaceRecognitionListener listener, Activity activity,
                                      OnPhoneBindListener onPhoneBindListener) {

    }

    public static void startCloudFaceVerifyForResult(OnFaceRecognitionListener listener, Activity activity, String verifyToken, OnCloudFaceVerifyResultListener verifyResultListener) {

    }

    public static void startCloudFaceVerify(OnFaceRecognitionListener listener, Activity activity, String verifyToken, OnCloudFaceVerifyResultListener verifyResultListener) {

    }

    public static void verifyThirdPartyLogin(OnFaceRecognitionListener listener, Activity activity, YodaBaseWebView webView, String params, OnVerifyThirdPartyLoginListener listener2) {

    }

    public static void requestMobileQuickLogin(OnFaceRecognitionListener listener, Activity activity, OnMobileQuickLoginInfoListener onMobileQuickLoginInfoListener) {

    }

    public static String getVerifyToken(OnFaceRecognitionListener listener, Activity activity) {
        // Returns an empty string for any listener and activity; the activity is not read.
        return "";
    }

    public static void startWebCloudFaceVerify(OnFaceRecognitionListener listener, Activity activity, WebView webView, String str, String str1, OnCloudFaceVerifyResultListener verifyResultListener) {

    }

    public static void startFaceVerify(OnFaceRecognitionListener listener, Activity activity, String  verifyToken, OnCloudFaceVerifyResultListener verifyResultListener) {

    }

    public static void startNfcVerify(OnFaceRecognitionListener listener, Activity activity, YodaBaseWebView webView, String params, OnNFCVerifyListener listener2) {

    }
}
