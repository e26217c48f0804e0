/*
 * Handles the component.aliyunIdentityManagerGetMetaInfo web bridge call: it asks the
 * OnFaceRecognitionListener for a meta-info string for the held activity, wraps it in a result
 * with code 1 and dispatches it back to the page. The OnVerifyResultListener brackets the work
 * with onBridgeStart and onBridgeFinish, and a null face-recognition listener ends the call before
 * either is invoked.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.function.FunctionResultParams;

import java.lang.ref.WeakReference;

import biometric.BiometricLogger;

/**
 * <pre>
 * response:
 * {
 *   "result": 1, //1（成功）
 *   "aliyunMetaInfo": "" //Aliyun Metainfo信息
 * }
 * </pre>
 */

public class AliyunGetMetaInfoFunction extends BaseYodaFunction {
    public static final String BRIDGE_NAME = "component.aliyunIdentityManagerGetMetaInfo";

    /**
     * Result payload sent to the page; Gson serialises mAliyunMetaInfo under the aliyunMetaInfo
     * key next to the inherited result code.
     */
    public class AliyunMetaInfoResultParams extends FunctionResultParams {
        public static final long serialVersionUID = 4858011877915028211L;

        @SerializedName("aliyunMetaInfo")
        public String mAliyunMetaInfo;
    }

    /**
     * Weak so this bridge object does not keep a finished activity alive; get() may return null
     * once the activity is collected.
     */
    public final WeakReference<Activity> activityRef;
    public final OnFaceRecognitionListener listener;
    public final OnVerifyResultListener resultListener;

    public AliyunGetMetaInfoFunction(Activity activity, YodaBaseWebView webView,
                                     OnFaceRecognitionListener listener, OnVerifyResultListener onVerifyResultListener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        resultListener = onVerifyResultListener;
    }

    @Override
    public void handle(final YodaBaseWebView webView, String url, String eventTag, String params, final String callbackId) {
        // When PatchProxy reports a patch for this method and that patch handles the call, the
        // original body below is skipped.
        if (PatchProxy.isSupport(AliyunGetMetaInfoFunction.class) && PatchProxy.applyVoid(new Object[]{webView, url, eventTag, params, callbackId}, this, AliyunGetMetaInfoFunction.class, "1")) {
            return;
        }
        BiometricLogger.log("AliyunGetMetaInfoFunction handler start params:" + params + "listner: " + listener);
        if (listener == null) {
            BiometricLogger.log("AliyunGetMetaInfoFunction handler fail");
            return;
        }
        resultListener.onBridgeStart();

        // The activity may already be null here; it is passed to the listener as is.
        final String aliyunMetaInfo = listener.onAliyunGetMetaInfo(activityRef.get());
        AliyunMetaInfoResultParams resultParam = new AliyunMetaInfoResultParams();
        resultParam.mAliyunMetaInfo = aliyunMetaInfo;
        resultParam.mResult = 1;

        BiometricLogger.log("AliyunGetMetaInfoFunction handler success");

        dispatchResult(webView, resultParam, url, eventTag, null, callbackId);

        resultListener.onBridgeFinish(BRIDGE_NAME, String.valueOf(1));
    }
}
