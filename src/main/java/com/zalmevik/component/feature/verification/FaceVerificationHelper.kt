/*
 * Starts a face-verification flow from a JSON payload and routes its outcome back to caller
 * callbacks. launchCloudVerification builds a BiometricRequest around a VerifyListener, then
 * starts it directly or after a camera permission dialog. When the flow later asks for a cloud
 * check, VerifyListener shows a second camera dialog before parsing the params and running either
 * AliyunFaceChecker or WebankChecker. Bad params and a cancelled dialog are reported to the cloud
 * listener as failure results. handleVerifyError and extractVerifyParams read ApiError payloads so
 * callers can open a verification URL or collect request identifiers.
 */
package com.zalmevik.component.feature.verification

import face.aliyun.AliyunFaceChecker
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import biometric.BiometricChecker
import biometric.BiometricLogger
import biometric.BiometricRequest
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener
import com.kwai.middleware.facerecognition.model.AliyunJsVerifyRealNameInfoParams
import com.kwai.middleware.facerecognition.model.FaceVerifyResult
import com.kwai.middleware.facerecognition.model.JsVerifyRealNameInfoParams
import com.kwai.yoda.kernel.cookie.YodaCookie
import app.util6.JsonUtils
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import app.logging2.Logger2
import org.json.JSONObject
import app.fragments.PermissionRequester
import app.util8.ThreadUtils2
import webank.WebankChecker

object FaceVerificationHelper {

  const val WBCLOUD_TYPE = "WBCloud"
  const val ALIYUN_TYPE = "Aliyun"
  const val ERROR_CODE_PERMISSION_DENIED = "4001"

  /**
   * Adapts the recognition listener to caller callbacks. Success and failure are reposted through
   * ThreadUtils2.post, and any exception thrown by a callback is caught and printed there.
   */
  class VerifyListener(
    private val errorCallback: (Int, String?) -> Unit,
    private val consumer: io.reactivex.functions.Consumer<HashMap<String, String>>,
  ) : DefaultOnFaceRecognitionListener() {

    override fun onValidated(map: HashMap<String, String>?) {
      ThreadUtils2.post {
        try {
          // A null map is replaced by an empty HashMap, so the consumer never receives null.
          consumer.accept(map ?: HashMap())
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }

    override fun onAliyunCloudFaceVerify(
      activity: Activity?,
      params: String?,
      listener: OnCloudFaceVerifyResultListener?
    ) {
      // A non-FragmentActivity or a finishing activity returns silently, and the cloud listener is
      // not told anything.
      val fragmentActivity = activity as? FragmentActivity ?: return
      if (fragmentActivity.isFinishing) return
      // ALIYUN_TYPE is passed as dispatchVerify's params argument, so a permission failure result
      // carries it in its params field.
      dispatchVerify(fragmentActivity, listener, ALIYUN_TYPE) {
        verifyAliyun(params, fragmentActivity, listener)
      }
    }

    override fun onCloudFaceVerify(
      activity: Activity?,
      params: String?,
      listener: OnCloudFaceVerifyResultListener?
    ) {
      val fragmentActivity = activity as? FragmentActivity ?: return
      if (fragmentActivity.isFinishing) return
      dispatchVerify(fragmentActivity, listener, WBCLOUD_TYPE) {
        verifyWebank(params, fragmentActivity, listener)
      }
    }

    override fun onFailed(i: Int, s: String?) {
      ThreadUtils2.post {
        try {
          errorCallback.invoke(i, s)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }

    companion object {
      /**
       * Needs a non-empty certifyId in the parsed input data. Only then does it hand certifyId and
       * mAliyunUseVideo to AliyunFaceChecker.
       */
      private fun verifyAliyun(
        params: String?,
        fragmentActivity: FragmentActivity,
        listener: OnCloudFaceVerifyResultListener?
      ) {
        val jsParams = JsonUtils.fromJson(params, AliyunJsVerifyRealNameInfoParams::class.java)
        val certifyId = jsParams?.mInputData?.mCertifyId
        // Missing params, input data or certifyId log and report a failure result to the listener.
        if (certifyId.isNullOrEmpty()) {
          // The detail names the first missing level. For example, params that parse to null give
          // "AliyunJsVerifyRealNameInfoParams = null", while a null mInputData gives the second
          // message.
          val detail = when {
            jsParams == null -> "AliyunJsVerifyRealNameInfoParams = null"
            jsParams.mInputData == null -> "AliyunJsVerifyRealNameInfoParams InputData = null"
            else -> "AliyunJsVerifyRealNameInfoParams InputData certifyId == null"
          }
          logVerifyError("aliyun", detail)
          reportVerifyFailure(listener, ALIYUN_TYPE, detail)
          return
        }
        // Reaching here means certifyId is non-empty, which implies jsParams and mInputData are
        // both non-null.
        AliyunFaceChecker(fragmentActivity).verify(
          certifyId, jsParams.mInputData.mAliyunUseVideo, listener
        )
      }

      private fun verifyWebank(
        params: String?,
        fragmentActivity: FragmentActivity,
        listener: OnCloudFaceVerifyResultListener?
      ) {
        // Only the presence of mInputData is checked here. Its fields go unvalidated to
        // WebankChecker.
        val jsParams = JsonUtils.fromJson(params, JsVerifyRealNameInfoParams::class.java)
        val inputData = jsParams?.mInputData
        // A missing mInputData logs and reports a failure result to the listener.
        if (inputData == null) {
          val detail = when (jsParams) {
            null -> "JsVerifyRealNameInfoParams = null"
            else -> "JsVerifyRealNameInfoParams.mInputData = null"
          }
          logVerifyError("webank", detail)
          reportVerifyFailure(listener, WBCLOUD_TYPE, detail)
          return
        }
        WebankChecker(fragmentActivity).verify(inputData, listener)
      }
    }
  }

  /**
   * Only the error code reaches errorCallback; the reason string from the listener is dropped.
   */
  fun startFaceVerification(
    activity: Activity,
    json: String?,
    callback: io.reactivex.functions.Consumer<HashMap<String, String>>,
    errorCallback: io.reactivex.functions.Consumer<Int>,
    showAfterInitSuccess: Boolean,
    needRequestPermission: Boolean = true
  ) {
    launchCloudVerification(
      activity = activity,
      json = json,
      successCallback = callback,
      failCallback = { errorCode, reason ->
        errorCallback.accept(errorCode)
      },
      showAfterInitSuccess = showAfterInitSuccess,
      needRequestPermission = needRequestPermission
    )
  }

  /**
   * Fixes showAfterInitSuccess to true and skips the permission dialog.
   */
  fun verifyWithDefaults(
    activity: Activity,
    json: String?,
    successConsumer: io.reactivex.functions.Consumer<HashMap<String, String>>,
    errorConsumer: io.reactivex.functions.Consumer<Int>
  ) {
    startFaceVerification(
      activity = activity,
      json = json,
      callback = successConsumer,
      errorCallback = errorConsumer,
      showAfterInitSuccess = true,
      needRequestPermission = false
    )
  }

  /**
   * A null or empty json returns at once, without starting verification or invoking any callback.
   */
  fun openVerifyUrl(
    json: String?,
    activity: Activity,
    callback: (String, String) -> Unit,
    errorBlock: ((Int) -> Unit)? = null,
    errorCallback: ((Int, String?) -> Unit)? = null
  ) {
    if (TextUtils.isEmpty(json)) return
    // The success path holds the activity only weakly, and handleVerifyResult drops the result if
    // the activity is gone or finishing.
    val weakActivityRef = WeakReference(activity)
    launchCloudVerification(
      activity = activity,
      json = json,
      successCallback = io.reactivex.functions.Consumer { faceResult ->
        handleVerifyResult(weakActivityRef, callback, faceResult)
      },
      failCallback = { errorCode, reason ->
        handleVerifyFailure(errorBlock, errorCallback, errorCode, reason)
      },
      showAfterInitSuccess = true,
      needRequestPermission = false
    )
  }

  /**
   * The request is built before any permission check, so the same listener serves every start
   * path.
   */
  fun launchCloudVerification(
    activity: Activity,
    json: String?,
    successCallback: io.reactivex.functions.Consumer<HashMap<String, String>>,
    failCallback: (Int, String?) -> Unit,
    showAfterInitSuccess: Boolean,
    needRequestPermission: Boolean = true
  ) {
    if (showAfterInitSuccess) {
      YodaCookie.f.y()
    }
    val cloudFaceChecker = BiometricRequest.Builder()
      .setActivity(activity)
      .setData(json)
      .setListener(VerifyListener(failCallback, successCallback))
      .build()
    // A check that is not requested or has no FragmentActivity starts immediately, and the check
    // already granted starts immediately too. Otherwise a dialog asks for CAMERA and
    // READ_EXTERNAL_STORAGE.
    if (!needRequestPermission || activity !is FragmentActivity) {
      BiometricChecker.getInstance().start(cloudFaceChecker)
      return
    }
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      BiometricChecker.getInstance().start(cloudFaceChecker)
      return
    }
    // Cancelling the dialog posts error code -12768 to failCallback. A result starts the check
    // only when granted is true.
    PermissionRequester.showPermissionDialogSimple(
      arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
      ),
      activity,
      message = "Lumora需要访问您的【相机】，用于实名认证扫描等功能体验。",
      onCancel = { postErrorCallback(failCallback) },
      onResult = { granted -> startCloudVerify(cloudFaceChecker, granted) }
    )
  }

  /**
   * This second permission step, camera only, runs inside the listener before the cloud check.
   * Cancel reports a failure with code 4001, while a denied result leaves the listener without a
   * report.
   */
  private fun dispatchVerify(
    activity: FragmentActivity,
    listener: OnCloudFaceVerifyResultListener?,
    params: String?,
    verifyAction: () -> Unit
  ) {
    PermissionRequester.showPermissionDialog(
      arrayOf(Manifest.permission.CAMERA),
      activity,
      onCancel = { reportPermissionRejected(listener, params) },
      onResult = { invokeOnGranted(verifyAction, it) }
    )
  }

  private fun reportPermissionRejected(
    listener: OnCloudFaceVerifyResultListener?,
    params: String?
  ) {
    reportVerifyFailure(listener, params, "camera permission rejected", ERROR_CODE_PERMISSION_DENIED)
  }

  private fun invokeOnGranted(verifyAction: () -> Unit, granted: Boolean) {
    if (granted) {
      verifyAction()
    }
  }

  /**
   * Builds a failure result with code -1, the type string as params, and the detail text. It
   * passes the current elapsedRealtime as the timestamp, and a null listener makes this a no-op.
   */
  private fun reportVerifyFailure(
    listener: OnCloudFaceVerifyResultListener?,
    params: String?,
    detail: String,
    errorCode: String? = null
  ) {
    listener?.onCheckFailureWithResult(
      0,
      FaceVerifyResult(
        null, -1, params, null, null,
        null, detail,
        errorCode, "1.3.73-lumora-260625"
      ),
      SystemClock.elapsedRealtime()
    )
  }

  private fun logVerifyError(type: String, detail: String) {
    BiometricLogger.log("DefaultOnFaceRecognitionListener, $type onCloudFaceVerify error : $detail")
  }

  /**
   * Both keys must be non-empty for the callback to run. For example, a map holding a type but an
   * empty check token shows a toast instead.
   */
  private fun handleVerifyResult(
    weakActivityRef: WeakReference<Activity>,
    callback: (String, String) -> Unit,
    faceResult: HashMap<String, String>
  ) {
    val activity = weakActivityRef.get()
    if (activity == null || activity.isFinishing) return
    Logger2.ImLogger.verboseWithThrowable("SlideVerification", faceResult.toString())
    val verificationType = faceResult["ztIdentityVerificationType"]
    val verificationCodeOne = faceResult["ztIdentityVerificationCheckToken"]
    if (!TextUtils.isEmpty(verificationType) && !TextUtils.isEmpty(verificationCodeOne)) {
      callback.invoke(verificationType!!, verificationCodeOne!!)
    } else {
      ToastUtil.showToast("认证数据异常请重试")
    }
  }

  /**
   * Logs, shows a toast, then invokes whichever of errorBlock and errorCallback is non-null, in
   * that order.
   */
  private fun handleVerifyFailure(
    errorBlock: ((Int) -> Unit)?,
    errorCallback: ((Int, String?) -> Unit)?,
    errorCode: Int,
    reason: String?
  ) {
    Logger2.ImLogger.verboseWithThrowable("SlideVerification", "failed:$errorCode")
    ToastUtil.showToast("认证失败请重试")
    errorBlock?.invoke(errorCode)
    errorCallback?.invoke(errorCode, reason)
  }

  private fun startCloudVerify(cloudFaceChecker: BiometricRequest, granted: Boolean) {
    if (granted) {
      BiometricChecker.getInstance().start(cloudFaceChecker)
    }
  }

  /**
   * Posted so the error callback runs through ThreadUtils2, the same as listener failures.
   */
  private fun postErrorCallback(callback: (Int, String?) -> Unit) {
    ThreadUtils2.post { invokeErrorCallback(callback) }
  }

  private fun invokeErrorCallback(callback: (Int, String?) -> Unit) {
    try {
      callback.invoke(-12768, null)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Error code 103 carries a verification URL in its "data" object
  @JvmOverloads
  fun handleVerifyError(
    throwable: Throwable,
    activity: Activity,
    callback: (String, String) -> Unit,
    errorBlock: ((Int) -> Unit)? = null
  ): Boolean {
    // Returns true for any ApiError with a JSONObject payload and code 103, even if no URL is
    // found or opening throws. Any other throwable returns false so the caller can handle it.
    if (throwable is ApiError && throwable.obj is JSONObject && throwable.errorCode == 103) {
      try {
        val jsonObject = throwable.obj as JSONObject
        val dataObj = jsonObject.optJSONObject("data")
        // A missing data object yields a null URL, which openVerifyUrl ignores.
        val verifyUrl = dataObj?.optString("verifyUrl")
        openVerifyUrl(verifyUrl, activity, callback, errorBlock)
      } catch (e: Exception) {
      }
      return true
    }
    return false
  }

  /**
   * The map always contains userAction set to "1". For example, a payload with only verifyId "v1"
   * gives {userAction=1, verifyId=v1}.
   */
  fun extractVerifyParams(throwable: Throwable): HashMap<String, String> {
    val params = hashMapOf<String, String>("userAction" to "1")
    try {
      if (throwable is ApiError && throwable.obj is JSONObject) {
        val jsonObject = throwable.obj as JSONObject
        val dataObj = jsonObject.optJSONObject("data")
        val reqObj = dataObj?.optJSONObject("identityCheckRequest")
        // optString returns an empty string for an absent key, so the isNotEmpty check skips keys
        // that are missing.
        reqObj?.optString("verifyId")?.let {
          if (it.isNotEmpty()) {
            params["verifyId"] = it
          }
        }
        reqObj?.optString("checkAction")?.let {
          if (it.isNotEmpty()) {
            params["checkAction"] = it
          }
        }
        reqObj?.optString("checkSource")?.let {
          if (it.isNotEmpty()) {
            params["checkSource"] = it
          }
        }
      }
    } catch (e: Exception) {
    }
    return params
  }
}
