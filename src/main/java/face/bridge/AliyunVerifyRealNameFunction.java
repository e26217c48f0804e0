/*
 * Passes a page request for cloud face verification to the app's face listener and reports how it
 * ends. handle needs a non-null faceListener and params. It calls verifyListener.onBridgeStart,
 * then gives the params and the held activity to faceListener.onAliyunCloudFaceVerify, along with
 * a result listener tied to the web view and callbackId. When verification ends, the result
 * listener runs the superclass handling first and then calls verifyListener.onBridgeFinish with
 * "1" or with the error code. setStartTime only saves its argument in sequence.
 */
package face.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biometric.BiometricLogger;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.DefaultOnFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;

import java.lang.ref.WeakReference;

/**
 * js 触发阿里云刷脸实名校验
 */
public class AliyunVerifyRealNameFunction extends BaseYodaFunction {

    /**
     * Weak so this function object does not keep the activity alive; get() may return null once
     * the activity is gone, and handle passes that value on without checking it.
     */
    public final WeakReference<Activity> activityRef;

    public final OnFaceRecognitionListener faceListener;

    public final OnVerifyResultListener verifyListener;

    /**
     * Written only by setStartTime.
     */
    public long sequence;

    public static final String functionName = "component.aliyunVerifyRealNameInfo";

    /**
     * 触发阿里云刷脸实名校验的Function
     */
    public AliyunVerifyRealNameFunction(Activity activity, YodaBaseWebView webView,
                                        OnFaceRecognitionListener faceListener, OnVerifyResultListener verifyListener) {
        this.activityRef = new WeakReference<>(activity);
        this.faceListener = faceListener;
        this.verifyListener = verifyListener;
    }

    @Override
    public void handle(@NonNull YodaBaseWebView webView, @NonNull String command, @NonNull
            String callback, @Nullable String params, @Nullable String callbackId) {
        // If PatchProxy reports support for this class and applyVoid returns true, the call counts
        // as handled and none of the steps below run.
        if (PatchProxy.isSupport(AliyunVerifyRealNameFunction.class)
                && PatchProxy.applyVoid(new Object[]{webView, command, callback, params, callbackId}, this,
                AliyunVerifyRealNameFunction.class, "1")) {
            return;
        }
        // The call returns silently here: nothing goes back to the page, and onBridgeStart is not
        // called, so verifyListener sees neither a start nor a finish.
        if (faceListener == null || params == null) {
            return;
        }

        // Called before the asynchronous request so that each later onBridgeFinish from the result
        // listener follows a matching start.
        verifyListener.onBridgeStart();
        faceListener.onAliyunCloudFaceVerify(activityRef.get(), params, new DefaultOnFaceVerifyResultListener
                (webView, callbackId, activityRef.get()) {
            @Override
            public void onCheckSuccessWithResult(@NonNull FaceVerifyResult result, long duration) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(result, duration, this, getClass(), "1")) {
                    return;
                }
                // The superclass runs first with the same result and duration, and only then is
                // the outcome reported to verifyListener.
                super.onCheckSuccessWithResult(result, duration);
                verifyListener.onBridgeFinish(functionName, String.valueOf(1));
            }

            @Override
            public void onCheckFailureWithResult(int errorCode, @NonNull FaceVerifyResult result, long duration) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(errorCode, result, duration, this, getClass(), "2")) {
                    return;
                }
                super.onCheckFailureWithResult(errorCode, result, duration);
                // The numeric error code is passed on as text, so errorCode 7 becomes "7". Success
                // always reports "1".
                verifyListener.onBridgeFinish(functionName, String.valueOf(errorCode));
            }
        });

        // Logged as soon as the request is handed to faceListener, before any result comes back,
        // so it marks that the request was sent, not that verification passed.
        BiometricLogger.log("AliyunVerifyRealNameInfoFunction handler success");
    }

    @Override
    public void setStartTime(long startTime) {
        sequence = startTime;
    }
}
