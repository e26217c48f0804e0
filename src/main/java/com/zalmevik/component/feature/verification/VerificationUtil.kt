/*
 * Starts a face recognition check for a verification URL and hands the result back to callers on
 * the main thread. handleApiError pulls the URL out of an ApiError. startVerification wraps the
 * caller's callbacks in Consumers, and verify passes them to startFaceRecognition. That method
 * builds a BiometricRequest with a FaceRecognitionListener, which posts results to the main
 * thread. Success goes through handleVerifyResult, which needs both token fields, and failure goes
 * through handleVerifyError, which shows a toast and then runs the optional onFailure.
 */
package com.zalmevik.component.feature.verification

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import app.fragments.PermissionRequester
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener
import com.kwai.yoda.kernel.cookie.YodaCookie
import biometric.BiometricChecker
import biometric.BiometricRequest
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import app.logging2.Logger2
import org.json.JSONObject
import com.velbeno.drabelia.push.util.MainThreadRunner

/**
 * 人脸识别
 */
public object VerificationUtil {

    /**
     * Does nothing when the url is null or empty, so neither callback runs in that case.
     */
    public fun startVerification(
        url: String?,
        activity: Activity,
        callback: (String, String) -> Unit,
        onFailure: (() -> Unit)? = null,
    ) {
        if (!TextUtils.isEmpty(url)) {
            // Only a weak reference is held until the result arrives, so a pending check does not
            // keep the Activity alive, and a result that comes after the Activity is gone is
            // dropped.
            val weakActivity = WeakReference(activity)
            verify(
                activity,
                url,
                Consumer { result ->
                    handleVerifyResult(weakActivity, callback, result)
                },
                Consumer { errorCode ->
                    handleVerifyError(onFailure, errorCode)
                })
        }
    }

    /**
     * Returns true when the error was taken as a verification request, so callers can skip their
     * own error handling.
     */
    @JvmOverloads
    public fun handleApiError(
        throwable: Throwable,
        activity: Activity,
        callback: (String, String) -> Unit,
        onFailure: (() -> Unit)? = null,
    ): Boolean {
        if (throwable is ApiError) {
            // Only errorCode 103 with a JSONObject payload is handled, and any other throwable
            // falls through to false.
            if (throwable.obj is JSONObject && throwable.errorCode == 103) {
                //人脸验证逻辑
                try {
                    // A missing data object or verifyUrl gives a null or empty url, which
                    // startVerification ignores.
                    val data = (throwable.obj as JSONObject).optJSONObject("data")
                    val url = data?.optString("verifyUrl")
                    startVerification(url, activity, callback, onFailure)
                } catch (e: Exception) {
                    //ignore
                }
                // Returns true even when parsing threw or no URL was found, so a 103 error is
                // counted as handled either way.
                return true
            }

        }
        //其他业务逻辑
        return false
    }

    //注意回调是主线程
    public fun verify(
        activity: Activity,
        url: String?,
        success: Consumer<HashMap<String, String>>,
        error: Consumer<Int>,
    ) {
        // Always clears cookies and skips the permission check, so the permission dialog branch is
        // never reached from this path.
        startFaceRecognition(activity, url, success, error, true, false)
    }

    //注意回调是主线程
    public fun startFaceRecognition(
        activity: Activity,
        url: String?,
        success: Consumer<HashMap<String, String>>,
        error: Consumer<Int>,
        clearCookies: Boolean,
        withPermissionCheck: Boolean = true,
    ) {
        if (clearCookies) {
            YodaCookie.f.y()
        }

        // The same request object is reused by each of the three start calls below.
        val baseRequest = BiometricRequest.Builder().setActivity(activity)
            .setUrl(url)
            .setListener(FaceRecognitionListener(error, success))
            .build()
        // The permission check only applies to a FragmentActivity, and any other Activity starts
        // recognition directly.
        if (withPermissionCheck && activity is FragmentActivity) {
            val context = activity
            // Both CAMERA and READ_EXTERNAL_STORAGE must already be granted, and if either one is
            // missing the dialog asks for both.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                BiometricChecker.getInstance().start(baseRequest)
            } else {
                PermissionRequester.showPermissionDialogSimple(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    ),
                    activity as FragmentActivity,
                    message = "回森需要访问您的【相机、相册】，用于实名认证扫描等功能体验。",
                    onCancel = {
                        MainThreadRunner.runOnMainThread(Runnable {
                            // The cancel path reports the fixed code -12768 to the error consumer,
                            // and any exception the consumer throws is printed and swallowed.
                            try {
                                error.accept(-12768)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        })
                    }
                ) { isSuccess ->
                    if (isSuccess) {
                        // If the permission request fails without a cancel, neither success nor
                        // error is called.
                        BiometricChecker.getInstance().start(baseRequest)
                    }
                }
            }
        } else {
            BiometricChecker.getInstance().start(baseRequest)
        }
    }

    @JvmOverloads
    public fun handleApiErrorNoCallback(
        throwable: Throwable,
        activity: Activity,
        callback: (String, String) -> Unit,
    ): Boolean {
        // Passes no onFailure, so a failed check only logs and shows the toast.
        return handleApiError(throwable, activity, callback)
    }

    private fun handleVerifyResult(
        weakActivity: WeakReference<Activity>,
        callback: (String, String) -> Unit,
        result: HashMap<String, String>,
    ) {
        // Drops the result without any notice if the Activity was collected or is finishing.
        val activity = weakActivity.get() ?: return
        if (activity.isFinishing) {
            return
        }

        Logger2.logger.log("SlideVerification", result.toString())
        //获取到核验数据后
        val ztIdentityVerificationType = result["ztIdentityVerificationType"]
        val ztIdentityVerificationCheckToken = result["ztIdentityVerificationCheckToken"]
        // Both the type and the check token must be non-empty. An empty map, which a null map from
        // onValidated becomes, shows the retry toast instead.
        if (!TextUtils.isEmpty(ztIdentityVerificationType)
            && !TextUtils.isEmpty(ztIdentityVerificationCheckToken)
        ) {
            //callback:成功
            callback.invoke(ztIdentityVerificationType!!, ztIdentityVerificationCheckToken!!)
        } else {
            //认证数据异常
            ToastUtil.showToast( "认证数据异常请重试")
        }
    }

    private fun vertifyDefaultFailure(code: Int?) {
        Logger2.logger.log("SlideVerification", "failed:$code")
        //认证失败请重试
        ToastUtil.showToast( "认证失败请重试")
    }

    /**
     * The toast is always shown before the caller's onFailure runs.
     */
    private fun handleVerifyError(onFailure: (() -> Unit)?, errorCode: Int?) {
        vertifyDefaultFailure(errorCode)
        onFailure?.invoke()
    }

    /**
     * Turns recognition events into calls on the given Consumers, posted to the main thread.
     */
    class FaceRecognitionListener(
        private val error: Consumer<Int>,
        private val success: Consumer<HashMap<String, String>>,
    ) : DefaultOnFaceRecognitionListener() {
        override fun onFailed(code: Int, message: String?) {
            // Code -1 is ignored, so no error callback or toast follows it.
            if (code == -1) {
                // code=-1 不处理
            } else {
                MainThreadRunner.runOnMainThread(Runnable { notifyError(error, code) })
            }
        }

        override fun onValidated(map: HashMap<String, String>?) {
            MainThreadRunner.runOnMainThread(Runnable { notifySuccess(map, success) })
        }

        companion object {
            private fun notifyError(error: Consumer<Int>, code: Int) {
                try {
                    error.accept(code)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            private fun notifySuccess(
                map: HashMap<String, String>?,
                success: Consumer<HashMap<String, String>>,
            ) {
                try {
                    // A null map is replaced by an empty HashMap, so the consumer never receives
                    // null.
                    success.accept(if (map == null) HashMap() else map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
