/*
 * Handles a bridge call that opens the system SMS app prefilled with a recipient and message taken
 * from the JSON params, then answers the page with a JsSuccessResult. Bad input is answered with
 * error 30001 and skips both onBridgeStart and onBridgeFinish; otherwise those two bracket the
 * intent launch.
 */
package com.kwai.middleware.facerecognition.function;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.facerecognition.FaceRecognitionBridgeHelper;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.velbeno.drabelia.webview.JsSuccessResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.velbeno.utility.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import biometric.BiometricLogger;

public class SendVerifySmsFunction extends BaseYodaFunction {

    /**
     * Name reported to onBridgeFinish by this SMS bridge.
     */
    public static final String ENABLE_LOCAL_BIOMETRY_NAME = "Kwai.EnableLocalBiometry";
    public final WeakReference<FragmentActivity> activityRef;
    public final OnVerifyResultListener resultListener;

    public SendVerifySmsFunction(FragmentActivity activity, OnVerifyResultListener onVerifyResultListener) {
        this.activityRef = new WeakReference<>(activity);
        resultListener = onVerifyResultListener;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String eventTag, String params, String callbackId) throws Exception {
        if (PatchProxy.isSupport(SendVerifySmsFunction.class) && PatchProxy.applyVoid(new Object[]{webView, url, eventTag, params, callbackId}, this, SendVerifySmsFunction.class, "1")) {
            return;
        }
        String recipient;
        String body;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // get throws on a missing key and the cast throws on a non-string value, e.g.
            // {"recipient":123}; both land in the catch below.
            recipient = (String) jsonObject.get("recipient");
            body = (String) jsonObject.get("body");
            if (TextUtils.isEmpty(recipient) || TextUtils.isEmpty(body)) {
                BiometricLogger.log("SendVerifySMSFunction recipient : " + recipient + " body : " + body);
                throw new Exception("recipient or body is null");
            }
        } catch (Exception e) {
            // The exception message is appended, so the page sees which check failed.
            FaceRecognitionBridgeHelper.sendBiometricError(30001, "VerifySMS input params error! " + e.getMessage(), webView, callbackId);
            return;
        }
        BiometricLogger.log("SendVerifySMSFunction begin ");
        resultListener.onBridgeStart();
        // Open the system SMS composer prefilled with recipient and body
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // The recipient forms an sms: URI, which ACTION_VIEW resolves to an SMS app; the body goes
        // in the sms_body extra.
        smsIntent.setData(Uri.parse("sms:" + recipient));
        smsIntent.putExtra("sms_body", body);
        activityRef.get().startActivity(smsIntent);
        // Success is reported once the intent is started; it does not mean a message was sent.
        FaceRecognitionBridgeHelper.sendBridgeCallback(webView, callbackId, new JsSuccessResult());
        resultListener.onBridgeFinish(ENABLE_LOCAL_BIOMETRY_NAME, String.valueOf(1));
    }
}
