/*
 * Makes sure a list of split resources is present before the caller goes on. If the resources are
 * cached, success is reported at once; if not, a progress dialog stays up while
 * SplitResourceManager loads them through taskListener. Each outcome (cached, loaded, failed or
 * closed by the user) is reported to analytics with the scene and the resource list. The canceled
 * flag, set by the dialog's close button, keeps later task callbacks from invoking callbacks or
 * reporting.
 */
package app.resource.split

import android.app.Activity
import android.content.Context
import app.account.AccountHolder
import app.analytics.KanasReporter
import daenerys.DaenerysManager
import com.kwai.sun.hisense.ui.view.LoadingDialog
import app.facemodel.FaceModelHolder
import xy.NetworkUtil
import app.resource3.ResourceLoader
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.async.Async
import com.kwai.camera.model.nano.FaceDetectConfig
import com.kwai.camera.model.nano.FileDirConfig
import com.kwai.plugin.dva.work.Task

/**
 * 分包资源的加载。
 * [activity] 用于展示加载弹窗及初始化人脸检测
 * [resourceNames] 资源列表
 * [scene] 加载资源的场景
 */
class SplitResourceLoader(val activity: Activity, val resourceNames: List<String>,
                          val scene: String) : ResourceLoader {

  private var successCallback: (() -> Unit)? = null
  private var cancelCallback: (() -> Unit)? = null
  private var errorCallback: ((String) -> Unit)? = null
  private var canceled = false

  private var loadingDialog: LoadingDialog? = null

  /**
   * The face-model wording is used only when the list is exactly the single resource "beautify".
   */
  private val loadingText: CharSequence
    get() {
      return if (resourceNames.size == 1 && resourceNames[0] == "beautify") {
        "正在加载人脸检测模型"
      } else {
        "资源库正在加载中"
      }
    }

  private val taskListener = object : Task.TaskListener<List<String>> {

    override fun onSucceed(result: List<String>?) {
      // This runs on the thread that delivers the callback and before the canceled check, so face
      // detection is set up even after a cancel.
      initFaceDetect(resourceNames, activity)
      mainHandler.post(Runnable {
        loadingDialog?.dismiss()
        if (!canceled) {
          successCallback?.invoke()

          val paramsResult = HashMap<String, String>()
          paramsResult["user_id"] = AccountHolder.getUserId() ?: ""
          paramsResult["scene"] = scene
          paramsResult["resourceType"] = resourceNames.toString()
          // isSuccess "0" marks success and "1" failure; this path sends isCache "1", while the
          // already-loaded path in load sends "0".
          paramsResult["isSuccess"] = "0"
          paramsResult["isCache"] = "1"
          reportResult(paramsResult)

          destroy()
        }
      })
    }

    override fun onProgress(progress: Float) {
      mainHandler.post(Runnable {
        // Progress is truncated, not rounded: 42.7 shows "42%" and sets the bar to 42.
        loadingDialog?.setProgressText(progress.toInt().toString() + "%")
        loadingDialog?.setProgress(progress.toInt())
      })
    }

    override fun onFailed(e: Exception?) {
      mainHandler.post(Runnable {
        loadingDialog?.dismiss()
        if (!canceled) {
          errorCallback?.invoke("资源加载失败")

          val paramsResult = HashMap<String, String>()
          paramsResult["user_id"] = AccountHolder.getUserId() ?: ""
          paramsResult["scene"] = scene
          paramsResult["resourceType"] = resourceNames.toString()
          paramsResult["isSuccess"] = "1"
          paramsResult["fail_reason"] = e?.message.toString()
          // net_state is "0" when the network is available and "1" otherwise.
          paramsResult["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getAppContext())) "0" else "1"
          reportResult(paramsResult)

          destroy()
        }
      })
    }
  }

  override fun load(successCallback: (() -> Unit)?, errorCallback: ((String) -> Unit)?, cancelCallback: (() -> Unit)?) {
    // Resources that are already loaded skip the dialog and the listener, and their callbacks are
    // never stored.
    if (SplitResourceManager.instance.isLoaded2(resourceNames)) {
      successCallback?.invoke()

      val paramsResult = HashMap<String, String>()
      paramsResult["user_id"] = AccountHolder.getUserId() ?: ""
      paramsResult["scene"] = scene
      paramsResult["resourceType"] = resourceNames.toString()
      paramsResult["isSuccess"] = "0"
      paramsResult["isCache"] = "0"
      reportResult(paramsResult)
    } else {
      // Reset here so that a load started after an earlier cancel can still deliver its result.
      canceled = false
      this.successCallback = successCallback
      this.errorCallback = errorCallback
      this.cancelCallback = cancelCallback

      // The dialog is built once and reused until destroy clears it, so repeated load calls share
      // a single dialog.
      if (loadingDialog == null) {
        loadingDialog = LoadingDialog.create(activity, "0%", false)?.apply {
          setProgress(0)
          setTip(loadingText)
          setTip(null)
          // Invokes the cancelCallback argument captured here, then marks the loader canceled, so
          // the pending task's onSucceed or onFailed only dismisses the dialog.
          setOnCloseClickListener { cancelCallback?.invoke()

            val paramsResult = HashMap<String, String>()
            paramsResult["user_id"] = AccountHolder.getUserId() ?: ""
            paramsResult["scene"] = scene
            paramsResult["resourceType"] = resourceNames.toString()
            paramsResult["isSuccess"] = "1"
            paramsResult["fail_reason"] = "user canceled"
            paramsResult["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getAppContext())) "0" else "1"
            reportResult(paramsResult)

            canceled = true
            this@SplitResourceLoader.destroy() }
        }
      }
      if (loadingDialog?.isShowing() != true) loadingDialog?.show()

      SplitResourceManager.instance.load(resourceNames, taskListener)
    }
  }

  override fun destroy() {
    loadingDialog?.dismiss()
    loadingDialog = null
    cancelCallback = null
    successCallback = null
    errorCallback = null
    // After clearing, the same resource names and listener are passed to the manager's preload.
    SplitResourceManager.instance.preload(resourceNames, taskListener)
  }

  private fun initFaceDetect(resourceNames: List<String>, context: Context) {
    if (resourceNames.contains("beautify")) {
      // init face detect
      val faceDetectConfig = FaceDetectConfig()
      faceDetectConfig.external = false
      faceDetectConfig.faceDetectPath = "file://asset/face_detect"
      val fileDirConfig = FileDirConfig()
      fileDirConfig.faceDetectConfig = faceDetectConfig
      DaenerysManager.init(context.applicationContext, fileDirConfig)
      // The detector context is paused right after init, and the face model is released on a
      // background thread through Async.
      DaenerysManager.faceDetector?.detectorContext?.onPause()
      // 在后台线程释放子模型
      Async.execute {
        FaceModelHolder.release()
      }
    }
  }

  private fun reportResult(paramsResult: HashMap<String, String>) {
    // Every outcome uses this one event key; only the contents of the map change.
    KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_CHECK_RESULT", paramsResult, true)
  }
}
