/*
 * Tells the web page whether the device has NFC hardware and whether it is switched on. handle
 * looks up the default NfcAdapter for the held activity. A null adapter yields available=false and
 * finish code -1. Otherwise the page gets available=true, with enable taken from isEnabled, and
 * finish code 1. There are no guard clauses, so each onBridgeStart is followed by an
 * onBridgeFinish within the same call.
 */
package face.bridge;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.JsNFCInfoParams;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import biometric.BiometricLogger;

import java.lang.ref.WeakReference;

/**
 * NFC功能相关
 * 获取NFC相关信息
 */
public class NfcInfoFunction extends BaseYodaFunction {
    public static final String API_NAME = "Kwai.getNFCInfo";

    /**
     * Reassigned on every handle call, so it holds only the latest lookup.
     */
    private NfcAdapter nfcAdapter;
    private final WeakReference<Activity> activityRef;
    private final OnFaceRecognitionListener faceRecognitionListener;
    private final OnVerifyResultListener verifyResultListener;

    private long startTime3;

    public NfcInfoFunction(Activity activity, YodaBaseWebView webView, OnFaceRecognitionListener listener,
                           OnVerifyResultListener verifyResultListener) {
        activityRef = new WeakReference<>(activity);
        faceRecognitionListener = listener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public void setStartTime(long startTime) {
        startTime3 = startTime;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String callId,
                       String params, String callback) {
        verifyResultListener.onBridgeStart();
        // A null result means no NFC adapter is available on this device.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activityRef.get());
        JsNFCInfoParams jsNfcInfoParams = new JsNFCInfoParams();
        if (nfcAdapter == null) {
            // Only available is set here; enable keeps its default value.
            jsNfcInfoParams.available = false;
            FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callback, jsNfcInfoParams);
            BiometricLogger.log("NFCEnableFunction handler success, available = false");
            // The -1 separates the no-hardware case from the 1 below; the page still gets a normal
            // callback rather than an error.
            verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(-1));
            return;
        }

        jsNfcInfoParams.available = true;
        jsNfcInfoParams.enable = nfcAdapter.isEnabled();
        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callback, jsNfcInfoParams);
        BiometricLogger.log("NFCEnableFunction handler sucecess, enable = " + jsNfcInfoParams.enable
                + " available = true");
        verifyResultListener.onBridgeFinish(API_NAME, String.valueOf(1));
    }
}
