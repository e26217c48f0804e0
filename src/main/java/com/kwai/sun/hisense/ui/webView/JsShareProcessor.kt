/*
 * Turns a share request described by a JsShareParam into a share on one chosen target. share()
 * picks the target from the platform string: external apps go through shareToPlatform, which
 * builds a ShareInfo from the request type and, for pictures, first obtains local image files,
 * while the moment and IM friend targets go to the service fetched from ServiceLocator. Base64
 * image data is decoded and written as PNG files under the cache's img folder on the IO scheduler,
 * and each path comes back to a callback on the main thread. shareToPlatform writes default title
 * and text back into the request object before using them.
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
import bw.AppDirs
import bw.ClipboardUtil
import app.logging2.Logger2
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.athena.share.PicShareInfo
import com.kuaishou.athena.share.QqShare
import com.kuaishou.athena.share.QzoneShare
import com.kuaishou.athena.share.ShareInfo
import com.kuaishou.athena.share.TextShareInfo
import com.kuaishou.athena.share.WebShareInfo
import com.kuaishou.athena.share.WeiboShare
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.webView.model.JsShareParam
import i20.ConversationPinFunc
import i20.KuaishouShare
import i20.SharePlatform
import i20.TimelineShare
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import k6.ImageSaver
import service.ServiceLocator
import debugconfig.DebugConfig
import com.kwai.sun.hisense.util.util.ListUtils
import uk.ErrorReporter
import zu.UrlNameUtils

/**
 * Holds one context and one request; each share() call starts one share, and its asynchronous
 * steps report back through callbacks rather than return values.
 */
class JsShareProcessor(private val context: Context, private val shareParams: JsShareParam) {
    companion object {
        // Decodes the base64 image and writes it to filePath unless the file already exists
        private fun saveBitmapToFile(base64Src: String, filePath: String, emitter: ObservableEmitter<String>) {
            // When PatchProxy reports the call as handled, the method returns at once; every
            // method here opens with this guard under its own index string.
            if (PatchProxy.applyVoidThreeRefsWithListener(base64Src, filePath, emitter, null, JsShareProcessor::class.java, "7")) {
                return
            }
            try {
                val decode = Base64.decode(base64Src, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                val file = File(filePath)
                // An existing non-empty file at the path is not rewritten. Its path is still emitted, so the
                // same data maps to the same cached file.
                if (!file.exists() || file.length() == 0L) {
                    // mkdirs creates the img folder on first use, and createNewFile reserves the
                    // path before the bitmap is written.
                    File(file.parent).mkdirs()
                    file.createNewFile()
                    try {
                        ImageSaver.saveBitmap(bitmap, filePath)
                    } finally {
                        // A zero-length file from a failed or empty write is removed here, even
                        // when saveBitmap throws, so it does not linger at the cached path.
                        if (file.length() == 0L) {
                            file.delete()
                        }
                    }
                    // Reached when the write produced nothing, for example when the bytes were not
                    // an image; throwing sends the failure through the catch to onError instead of
                    // emitting a path to a missing file.
                    if (!file.exists()) {
                        throw IOException("image not saved")
                    }
                }
                emitter.onNext(filePath)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    fun share() {
        if (PatchProxy.applyVoid(null, this, JsShareProcessor::class.java, "1")) {
            return
        }

        // Platform strings not listed here fall through with no action and no message. Six targets
        // share one external-app path and differ only in the SharePlatform object passed.
        when (shareParams.platform) {
            "wechat" -> shareToPlatform(ConversationPinFunc())
            "timeline" -> shareToPlatform(TimelineShare())
            "qq" -> shareToPlatform(QqShare())
            "qzone" -> shareToPlatform(QzoneShare())
            "weibo" -> shareToPlatform(WeiboShare(context))
            "kuaishou" -> shareToPlatform(KuaishouShare())
            "moment" -> shareToMoment()
            "imfriend" -> {
                // Only the text is sent; image, link and mention fields of the request are not
                // used for this target.
                ServiceLocator.get(ErrorReporter::class.java).shareToImFriend(context, shareParams.text)
            }
        }
    }


    /**
     * Runs saveBitmapToFile on the IO scheduler and calls back on the main thread, once per save:
     * with filePath on success, or with an empty string after logging the error, which
     * saveBase64List reads as a failure.
     */
    private fun saveBase64(base64Src: String, filePath: String, callback: (filePath: String) -> Unit) {
        if (PatchProxy.applyVoidThreeRefs(base64Src, filePath, callback, this, JsShareProcessor::class.java, "4")) {
            return
        }
        Observable.create<String> { emitter ->
            saveBitmapToFile(base64Src, filePath, emitter)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.invoke(it)
                }, {
                    Logger2.logger.error("share base64", Log.getStackTraceString(it))
                    callback.invoke("")
                })
    }

    /**
     * Saves the single image in imgData under a name derived from the whole base64 string, so
     * identical data maps to the same cached file. Unlike saveBase64, a failure logs and shows a
     * toast and the callback never runs, so the share does not go ahead.
     */
    private fun saveImgData(callback: (filePath: String) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this, JsShareProcessor::class.java, "5")) {
            return
        }
        Observable.create<String> { emitter ->
            try {
                val decode = Base64.decode(shareParams.imgData, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                val path = AppDirs.cacheDir().absolutePath + "/img/" + UrlNameUtils.fileName(shareParams.imgData) + ".png"
                val file = File(path)
                // Only existence is checked here, so a file already at the path is reused as it
                // is, whatever its length.
                if (!file.exists()) {
                    File(file.parent).mkdirs()
                    file.createNewFile()
                    ImageSaver.saveBitmap(bitmap, path)
                }
                emitter.onNext(path)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.invoke(it)
                }, {
                    Logger2.logger.error("share base64", Log.getStackTraceString(it))
                    ToastUtil.showToast("图片保存失败，请重试")
                })
    }

    /**
     * Starts one saveBase64 per non-empty entry of imgDatas, all at once, and gathers the results
     * by counting callbacks. For three entries where the second fails, count reaches 3 on the last
     * callback, the second path is removed, and the callback receives the first and third paths in
     * input order.
     */
    private fun saveBase64List(callback: (list: ArrayList<String>) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this, JsShareProcessor::class.java, "3")) {
            return
        }
        val paths = ArrayList<String>()
        val failedPaths = ArrayList<String>()
        var count = 0
        for (imgData in shareParams.imgDatas) {
            if (imgData.isNotEmpty()) {
                // Every target path is added before any callback can run, because results are
                // delivered later on the main thread, so paths.size already holds the final total
                // when count is compared.
                val filePath = AppDirs.cacheDir().absolutePath + "/img/" + UrlNameUtils.fileName(imgData) + ".png"
                paths.add(filePath)
                saveBase64(imgData, filePath) {
                    // The callback fires once, after every save has reported back, whether it
                    // succeeded or failed. Failed entries are dropped from the list.
                    // Callbacks arrive on the main thread, so count is only touched there.
                    if (it.isEmpty()) {
                        failedPaths.add(filePath)
                    }
                    if (++count == paths.size) {
                        paths.removeAll(failedPaths)
                        if (paths.isEmpty()) {
                            ToastUtil.showToast("图片保存失败，请重试")
                        } else {
                            callback.invoke(paths)
                        }
                    }
                }


            }
        }

    }

    /**
     * Shares to the moment target, trying sources in order: imageUrl, then imgData, then text
     * alone. hasResult records that a source was taken, so at most one branch runs.
     */
    @SuppressLint("CheckResult")
    private fun shareToMoment() {
        if (PatchProxy.applyVoid(null, this, JsShareProcessor::class.java, "6")) {
            return
        }
        val atList = ArrayList<String>()
        // Nickname and user ID lists are copied into fresh lists so null or empty inputs become
        // empty lists; they are passed on only in the imgData branch.
        if (!shareParams.atNicknames.isNullOrEmpty()) {
            atList.addAll(shareParams.atNicknames)
        }
        var hasResult = false
        val atUserIDs = ArrayList<String>()
        if (!shareParams.atUserIDs.isNullOrEmpty()) {
            atUserIDs.addAll(shareParams.atUserIDs)
        }

        shareParams.imageUrl?.let {
            if (it.isNotEmpty()) {
                hasResult = true
                // The value handed to the success callback becomes the image argument of
                // shareMoment; the failure callback is empty, so a failed load ends the share with
                // no message.
                ImageSaver.loadImage(shareParams.imageUrl,
                        {
                            ServiceLocator.get(ErrorReporter::class.java).shareMoment(context, shareParams.text, it)
                        },
                        {
                        })
            }
        }
        if (!hasResult) {
            shareParams.imgData?.let {
                if (it.isNotEmpty()) {
                    hasResult = true
                    saveImgData {
                        ServiceLocator.get(ErrorReporter::class.java).shareMomentWithAt(context, shareParams.text, it, atList, atUserIDs, "", "")
                    }
                }
            }
        }
        if (!hasResult) {
            // With neither image source, the moment is shared with the text and an empty image
            // argument.
            ServiceLocator.get(ErrorReporter::class.java).shareMoment(context, shareParams.text, "")
        }
    }


    /**
     * Shares to an external app: checks the install, handles plain text for QQ and Qzone, fills
     * defaults, builds the ShareInfo and then shares, possibly after an asynchronous image step.
     */
    private fun shareToPlatform(platform: SharePlatform) {
        if (PatchProxy.applyVoidOneRefs(platform, this, JsShareProcessor::class.java, "2")) {
            return
        }
        if (!platform.isInstalled()) {
            ToastUtil.showToast("尚未安装此应用")
            return
        }
        if (shareParams.type == "text") {
            // Plain text to QQ / Qzone: copy the text and open QQ
            if (platform is QqShare || platform is QzoneShare) {
                ClipboardUtil.copy(shareParams.text)
                // The text is only placed on the clipboard; QQ is opened at this component and
                // nothing goes through the platform object.
                val comp = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity")
                val intent = Intent()
                intent.component = comp
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                DebugConfig.get().startActivity(intent)
                return
            }
        }


        // Defaults are written into shareParams itself, so they stay on the request object; the QQ
        // text path returns before reaching this.
        if (TextUtils.isEmpty(shareParams.title)) {
            shareParams.title = context.getString(R.string.app_name)
        }
        if (TextUtils.isEmpty(shareParams.text)) {
            shareParams.text = context.getString(R.string.share_intro)
        }
        // Types other than image, h5 and text give null, and that null still reaches
        // platform.share through the final else branch.
        val shareItem: ShareInfo? = when (shareParams.type) {
            "image" -> {
                PicShareInfo().apply {
                    imageUrl = shareParams.imageUrl

                }
            }
            "h5" -> {
                WebShareInfo().apply {
                    actionUrl = shareParams.link
                    description = shareParams.text
                    title = shareParams.title
                    imageUrl = shareParams.imageUrl
                }
            }
            "text" -> {
                TextShareInfo().apply {
                    description = shareParams.text
                }
            }
            else -> null
        }
        // Mentions are attached under fixed keys for every known type, with the lists passed as
        // given, null included.
        shareItem?.extraInfo?.put("at_user_names", shareParams.atNicknames);
        shareItem?.extraInfo?.put("at_user_ids", shareParams.atUserIDs);
        // Picture shares prefer imgDatas (several base64 images), then imgData (one), then an
        // imageUrl loaded through ImageSaver; if all three are empty, no share happens.
        if (shareItem?.isPicType() == true && !ListUtils.isEmpty(shareParams.imgDatas)) {
            saveBase64List {
                (shareItem as? PicShareInfo)?.imageList = it
                platform.share(context, shareItem)
            }

        } else if (shareItem?.isPicType() == true) {
            if (!TextUtils.isEmpty(shareParams.imgData)) {
                // Both imagePath and imageUrl receive the local file path.
                saveImgData {
                    (shareItem as? PicShareInfo)?.imagePath = it
                    (shareItem as? PicShareInfo)?.imageUrl = it
                    platform.share(context, shareItem)
                }
            } else if (shareParams is KuaishouShare) {
                ImageSaver.loadImage(shareParams.imageUrl, {
                    (shareItem as? PicShareInfo)?.imageUrl = it
                    platform.share(context, shareItem)
                }, {
                    ToastUtil.showToast("图片下载失败，请重试")
                })
            } else if (!TextUtils.isEmpty(shareParams.imageUrl)) {
                // The loaded value replaces imageUrl before sharing; a failed load shows a toast
                // and shares nothing.
                ImageSaver.loadImage(shareParams.imageUrl, {
                    (shareItem as? PicShareInfo)?.imageUrl = it
                    platform.share(context, shareItem)
                }, {
                    ToastUtil.showToast("图片下载失败，请重试")
                })
            }
        } else {
            // h5, text and unknown types share directly, with no image step.
            platform.share(context, shareItem)
        }
    }


}
