/*
 * Turns a share request from a web page, held in a JsShareParam, into an action for one share
 * destination. shareToPlatform picks the route from the platform string. External targets go
 * through shareViaTarget, and the in-app moment route goes through shareToMoment. Base64 images
 * are decoded and written to the cache directory on an IO thread by saveBase64ToFile, and their
 * callbacks then run on the main thread. Image URLs are first downloaded to a local file, and
 * sharing happens only inside the async callbacks.
 */
package com.kwai.sun.hisense.ui.webView

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.bitmap.BitmapUtils
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.athena.share.PicShareInfo
import com.kuaishou.athena.share.QqShareChannel
import com.kuaishou.athena.share.QqZoneShare
import com.kuaishou.athena.share.ShareInfo
import com.kuaishou.athena.share.TextShareInfo
import com.kuaishou.athena.share.WebShareInfo
import com.kuaishou.athena.share.WeiboShare
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.webView.model.JsShareParam
import app.bridge6.AppFeatureApi
import app.progress.Md5Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import app.logging2.ModuleLogger
import app.logging2.Logger2
import service.ServiceLocator
import app.share2.KwaiMediaShareTarget
import app.share2.MomentsShareTarget
import app.share2.ShareTarget
import app.share2.WechatShareTarget
import app.task3.CacheDirs
import app.task3.Clipboard
import app.util6.AppContextHolder
import app.util6.CollectionUtils2

class JsShareHandler(@JvmField val context: Context, @JvmField val shareParams: JsShareParam) {

  /**
   * A platform that matches no branch does nothing. "moment" publishes inside the app while
   * "timeline" goes to an external target. For "imfriend" the text field is used as the scheme to
   * open.
   */
  fun shareToPlatform() {
    when (shareParams.platform) {
      "wechat" -> shareViaTarget(WechatShareTarget())
      "moment" -> shareToMoment()
      "timeline" -> shareViaTarget(MomentsShareTarget())
      "qq" -> shareViaTarget(QqShareChannel())
      "qzone" -> shareViaTarget(QqZoneShare())
      "weibo" -> shareViaTarget(WeiboShare(context))
      "kuaishou" -> shareViaTarget(KwaiMediaShareTarget())
      "imfriend" ->
          ServiceLocator.get(AppFeatureApi::class.java)
              .jumpToScheme(context, shareParams.text)
    }
  }

  @SuppressLint("CheckResult")
  fun shareToMoment() {
    // Copying into fresh lists turns a null or empty nickname or ID list into an empty list for
    // the publish call.
    val atUserNames = ArrayList<String>()
    if (shareParams.atNicknames?.isNotEmpty() == true) {
      atUserNames.addAll(shareParams.atNicknames)
    }
    val atUserIds = ArrayList<String>()
    if (shareParams.atUserIDs?.isNotEmpty() == true) {
      atUserIds.addAll(shareParams.atUserIDs)
    }
    val imageUrl = shareParams.imageUrl
    // A non-empty imageUrl wins over imgData. A failed download shows a toast and shares nothing.
    // The imgData path is not tried because hasSaved is already true.
    val hasSaved = if (imageUrl != null && imageUrl.isNotEmpty()) {
      BitmapUtils.saveUrlToFile(shareParams.imageUrl, { path -> shareTextWithImage(path) }) { ToastUtil.showToast("图片下载失败，请重试") }
      true
    } else {
      false
    }
    if (!hasSaved) {
      val imgData = shareParams.imgData
      if (imgData != null && imgData.isNotEmpty()) {
        // Only this route passes the at-user lists; the imageUrl route publishes text and image
        // alone.
        saveImageDataAsync { path -> shareTextWithAtUsers(atUserNames, atUserIds, path) }
      } else {
        // With no image source, the moment is published with an empty image path.
        ServiceLocator.get(AppFeatureApi::class.java).publishMoment(context, shareParams.text, "")
      }
    }
  }

  fun shareViaTarget(shareTarget: ShareTarget) {
    // An uninstalled target stops here with a toast, before anything is copied or built.
    if (!shareTarget.isInstalled) {
      ToastUtil.showToast("尚未安装此应用")
      return
    }
    // Plain text for QqShareChannel or QqZoneShare is not handed to the target. The text goes to
    // the clipboard and the app is opened by its explicit component, so the user must paste it.
    if (shareParams.type == "text" && (shareTarget is QqShareChannel || shareTarget is QqZoneShare)) {
      // 复制文本并打开 QQ
      Clipboard.copyToClipboard(shareParams.text)

      val mQQComponentName =
          ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity")
      val mQQTianShuIntent = Intent()
      mQQTianShuIntent.component = mQQComponentName
      // NEW_TASK is needed because the activity is started from the application context rather
      // than from an Activity.
      mQQTianShuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      AppContextHolder.getContext().startActivity(mQQTianShuIntent)
    } else {
      // These defaults are written back into shareParams, so they stay on the object for any later
      // use.
      if (TextUtils.isEmpty(shareParams.title)) {
        shareParams.title = context.getString(R.string.app_name)
      }
      if (TextUtils.isEmpty(shareParams.text)) {
        shareParams.text = context.getString(R.string.share_intro)
      }
      var shareInfo: ShareInfo? = null
      // Any type other than image, h5 or text leaves shareInfo null, and that null reaches the
      // final else branch.
      when (shareParams.type) {
        "image" -> {
          shareInfo = PicShareInfo()
          shareInfo.imageUrl = shareParams.imageUrl
        }
        "h5" -> {
          shareInfo = WebShareInfo()
          shareInfo.actionUrl = shareParams.link
          shareInfo.description = shareParams.text
          shareInfo.title = shareParams.title
          shareInfo.imageUrl = shareParams.imageUrl
        }
        "text" -> {
          shareInfo = TextShareInfo()
          shareInfo.description = shareParams.text
        }
      }
      // The at-user lists are attached under fixed extraInfo keys to whichever ShareInfo was
      // built.
      shareInfo?.extraInfo?.put("at_user_names", shareParams.atNicknames)
      shareInfo?.extraInfo?.put("at_user_ids", shareParams.atUserIDs)
      // Image sources are tried in order: the imgDatas list, then the single imgData string, then
      // a download of imageUrl.
      if (shareInfo != null && shareInfo.isPicType && !CollectionUtils2.isListEmpty(shareParams.imgDatas)) {
        prepareImageFiles { imageList ->
          (shareInfo as? PicShareInfo)?.imageList = imageList
          shareTarget.share(context, shareInfo)
        }
      } else if (shareInfo != null && shareInfo.isPicType) {
        if (!TextUtils.isEmpty(shareParams.imgData)) {
          // Both imagePath and imageUrl are set to the same local file path.
          saveImageDataAsync { path ->
            (shareInfo as? PicShareInfo)?.imagePath = path
            (shareInfo as? PicShareInfo)?.imageUrl = path
            shareTarget.share(context, shareInfo)
          }
        } else {
          if ((shareParams as Any) is KwaiMediaShareTarget) {
            BitmapUtils.saveUrlToFile(shareParams.imageUrl, { path ->
              (shareInfo as? PicShareInfo)?.imageUrl = path
              shareTarget.share(context, shareInfo)
            }) { ToastUtil.showToast("图片下载失败，请重试") }
          } else {
            // When imageUrl is empty here, nothing is shared and no message is shown.
            if (!TextUtils.isEmpty(shareParams.imageUrl)) {
              BitmapUtils.saveUrlToFile(shareParams.imageUrl, { path ->
                (shareInfo as? PicShareInfo)?.imageUrl = path
                shareTarget.share(context, shareInfo)
              }) { ToastUtil.showToast("图片下载失败，请重试") }
            }
          }
        }
      } else {
        // Non-picture info is shared directly, with its URLs left unchanged.
        shareTarget.share(context, shareInfo)
      }
    }
  }

  /**
   * 准备图片文件
   */
  fun prepareImageFiles(onFilesReady: (ArrayList<String>) -> Unit) {
    // Paths are added in imgDatas order, so the list handed on keeps that order, minus any
    // failures.
    val shareFiles = arrayListOf<String>()
    // Successful saves are counted here. A failed save removes its path from the list. The
    // callback fires once the count equals the number of remaining paths; if every save failed, a
    // toast is shown instead. If every entry is empty, onFilesReady is never called.
    val processSuccess = IntArray(1)
    // Example: three non-empty entries where the second fails. The list shrinks to 2 and the count
    // reaches 2 only after both successes, in any arrival order. Equality needs successes plus
    // failures to equal the entry count, so onFilesReady fires once. Two identical entries map to
    // one path and appear twice.
    shareParams.imgDatas.forEach {
      if (it.isNotEmpty()) {
        // The file name is the short MD5 of the base64 text, so the same data maps to the same
        // file. Through the exists check in saveBase64ToFile, that file is written only once.
        val targetPath = CacheDirs.getCacheDir().absolutePath + "/img/" + Md5Util.shortMd5(it) + ".png"
        shareFiles.add(targetPath)
        saveBase64Async(it, targetPath) { path ->
          // 全部图片处理完成后回调
          if (path.isEmpty()) shareFiles.remove(targetPath) else processSuccess[0]++
          if (processSuccess[0] == shareFiles.size) {
            if (shareFiles.isEmpty()) ToastUtil.showToast("图片保存失败，请重试") else onFilesReady(shareFiles)
          }
        }
      }
    }
  }

  fun saveBase64Async(base64Data: String, targetPath: String, onComplete: (String) -> Unit) {
    // Decoding and writing run on an IO thread, and onComplete runs on the main thread with the
    // saved path.
    Observable.create<String> { emitter -> saveBase64ToFile(base64Data, targetPath, emitter) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { path -> onComplete(path) },
            { throwable ->
              Logger2.imLogger.verboseWithThrowable("share base64", Log.getStackTraceString(throwable))
              // An error is reported as an empty path so the caller still gets a completion and
              // can drop that path.
              onComplete("")
            }
        )
  }

  fun saveImageDataAsync(onSuccess: (String) -> Unit) {
    // Unlike saveBase64Async, a failure never calls onSuccess; it only logs and shows a toast.
    Observable.create<String> { emitter -> saveBase64ImageToCache(emitter) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { path -> onSuccess(path) },
            { throwable -> onSaveImageFailed(throwable) }
        )
  }

  private fun saveBase64ImageToCache(emitter: io.reactivex.ObservableEmitter<String>) {
    // shareParams.imgData is read on the IO thread when the Observable is subscribed.
    val targetPath = CacheDirs.getCacheDir().absolutePath + "/img/" + Md5Util.shortMd5(shareParams.imgData) + ".png"
    saveBase64ToFile(shareParams.imgData, targetPath, emitter)
  }

  private fun onSaveImageFailed(throwable: Throwable) {
    Logger2.imLogger.verboseWithThrowable("share base64", Log.getStackTraceString(throwable))
    ToastUtil.showToast("图片保存失败，请重试")
  }

  private fun shareTextWithImage(path: String) {
    ServiceLocator.get(AppFeatureApi::class.java).publishMoment(context, shareParams.text, path)
  }

  /**
   * Receives the lists collected in shareToMoment together with the saved image path.
   */
  private fun shareTextWithAtUsers(atUserNames: ArrayList<String>, atUserIDs: ArrayList<String>, path: String) {
    ServiceLocator.get(AppFeatureApi::class.java).publishMomentWithAtUsers(context, shareParams.text, path, atUserNames, atUserIDs, "", "")
  }

  companion object {
    /**
     * Emits the target path and then completes. Any exception from decoding or file creation is
     * sent to onError instead.
     */
    private fun saveBase64ToFile(base64Data: String, targetPath: String, emitter: io.reactivex.ObservableEmitter<String>) {
      try {
        // Base64.decode throws IllegalArgumentException on malformed input, and the catch below
        // turns that into an error emission.
        val decodeData = Base64.decode(base64Data, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.size)
        val file = File(targetPath)

        // An existing file is reused as it is; its path is emitted without being written again.
        if (!file.exists()) {
          // mkdirs creates the img folder on first use.
          val dir = File(file.parent)
          dir.mkdirs()
          file.createNewFile()
          try {
            BitmapUtils.saveJpeg(bitmap, targetPath)
          } finally {
            // A zero-length file left by a failed write is deleted, so the exists check won't
            // reuse an empty file later. Any exception still propagates to the catch.
            if (file.length() == 0L) file.delete()
          }
        }

        emitter.onNext(targetPath)
        emitter.onComplete()
      } catch (e: Exception) {
        emitter.onError(e)
      }
    }
  }
}
