/*
 * Shows a confirmation screen for posting a feed video to the Kwai app through the Kwai open SDK.
 * onCreate reads the item data from the intent, picks a cache directory and starts a three-second
 * countdown. When the countdown ends, or the confirm button is tapped, shareLocal runs. shareLocal
 * copies the video into the cache directory on a background task; requestShareExtraInfo then
 * fetches caption data, and editSingleVideo builds and sends a SingleVideoPublish request on the
 * main thread. The SDK listener registered in onCreate finishes the activity once a result
 * arrives, and onDestroy detaches it and drops pending handler work.
 */
package com.zalmevik.features.feed.main.feed

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import app.task3.CacheDirs
import app.util6.ClickThrottle
import app.image.options.loadImage
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.ShareExtraInfo
import com.zalmevik.framework.common.tools.barrage.extension.asyncTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.opensdk.sdk.model.base.BaseResp
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import download.DownloadFileUtils
import media.FeedMediaUploader

@Router(scheme = "hisense", host = "feed", path = "/kwai_share_publish")
class KwaiSharePublishActivity : BaseActivity() {

    /**
     * Intent extra keys read in onCreate; only SHARE_ITEM_ID and SHARE_VIDEO_URL are required, and
     * a null or empty value for either closes the screen.
     */
    companion object {
        const val SHARE_ITEM_ID = "share_item_id"
        const val SHARE_ITEM_COVER = "share_item_cover"
        const val SHARE_ITEM_DESC = "share_item_desc"
        const val SHARE_VIDEO_URL = "share_video_url"
        const val SHARE_PRODUCT = "share_product"
    }

    private val imageFeedCover: KwaiImageView by lazy { findViewById(R.id.image_feed_cover) }
    private val textNickname: TextView by lazy { findViewById(R.id.text_nickname) }
    private val textContent: TextView by lazy { findViewById(R.id.text_content) }
    private val textReject: TextView by lazy { findViewById(R.id.text_reject) }
    private val textResponse: TextView by lazy { findViewById(R.id.text_response) }

    /**
     * Used as the cache directory on Android Q and later only when externalMediaDirs is null or
     * empty.
     */
    private var CAMERA_PATH = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}${"/feedCache"}"
    /**
     * Default cache directory below Android Q; onCreate replaces it on Q and later before the
     * directory is created.
     */
    private var CACHE_DIR = "${CacheDirs.getCacheDir().absolutePath}${"/feedCache"}"
    private var VIDEO_FILE = "shareToKwai.mp4"

    private var itemId: String? = null
    private var desc: String? = null
    private var videoUrl: String? = null
    private var product: String? = null

    /**
     * Seconds left before the share starts on its own; it counts down to zero through
     * countDownRunnable.
     */
    private var currentCount = 3
    private var mKwaiOpenAPI: IKwaiOpenAPI? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * With currentCount at 3, the runs at 0s, 1s and 2s show 3, 2 and 1 and decrement the count,
     * so the run at 3s finds 0 and calls shareLocal. That final run posts nothing more, so the
     * countdown stops there.
     */
    private val countDownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (currentCount <= 0) {
                if (!isFinishing) {
                    videoUrl?.let {
                        shareLocal(it)
                    }
                }
            } else {
                textResponse.text = "去快手发布(${currentCount}s)"
                currentCount--
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kwai_share_publish)
        ImmersionBar.with(this)
            .navigationBarEnable(false)
            .transparentStatusBar()
            .init()

        // On Q and later the cache directory moves to the first external media directory, falling
        // back to the Downloads-based path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val media = externalMediaDirs
            CACHE_DIR = if (media != null && media.isNotEmpty()) {
                media[0].absolutePath +"/feedCache"
            } else {
                CAMERA_PATH
            }
        }
        val file = File(CACHE_DIR)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Runs before the intent is checked, so cleanup of the cache directory happens even when
        // the activity then finishes.
        DownloadFileUtils.deleteTimeoutData(file)
        itemId = intent.getStringExtra(SHARE_ITEM_ID)
        val cover = intent.getStringExtra(SHARE_ITEM_COVER)
        desc = intent.getStringExtra(SHARE_ITEM_DESC)
        videoUrl = intent.getStringExtra(SHARE_VIDEO_URL)
        product = intent.getStringExtra(SHARE_PRODUCT)
        // Returning here skips SDK setup, the listeners and the countdown, so nothing is ever
        // posted to the handler.
        if (itemId.isNullOrEmpty() || videoUrl.isNullOrEmpty()) {
            ToastUtil.showToast("视频信息异常")
            finish()
            return
        }

        imageFeedCover.loadImage(cover, 200, 200)

        // init kwai sdk
        mKwaiOpenAPI = KwaiOpenAPI(this)
        val config = OpenSdkConfig.Builder()
            .setGoToMargetAppNotInstall(false)
            .setGoToMargetAppVersionNotSupport(false)
            .setSetNewTaskFlag(true)
            .setSetClearTaskFlag(true)
            .setShowDefaultLoading(true)
            .build()
        mKwaiOpenAPI?.setOpenSdkConfig(config)

        // add listener
        registerListener()

        textReject.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Cancelling the pending tick stops the countdown from calling shareLocal after the
            // screen is closing.
            handler.removeCallbacks(countDownRunnable)
            finish()
        }
        textResponse.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Removing the countdown first keeps the share from starting a second time when the
            // count later reaches zero.
            handler.removeCallbacks(countDownRunnable)
            videoUrl?.let {
                shareLocal(it)
            }
        }
        handler.post(countDownRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the SDK listener and clears every pending runnable, including the countdown and
        // any queued toast.
        mKwaiOpenAPI?.removeKwaiAPIEventListerer()
        handler.removeCallbacksAndMessages(null)
    }

    private fun registerListener() {
        // Any callback, even one with a null response, ends with finish, so the screen closes
        // after each reported share result.
        mKwaiOpenAPI?.addKwaiAPIEventListerer {
            if (null != it) {
                ModuleLogger.log(
                        Logger2.ImLogger,
                        "KwaiSharePublishActivity",
                        "Video share result: ${it.errorCode},${it.errorMsg}"
                )
                // Only error code -1005 gets its own toast; it is posted to the main-looper
                // handler, and other codes are just logged.
                if (it.errorCode == -1005) {
                    handler.post {
                        ToastUtil.showToast("未安装快手")
                    }
                }
            }
            finish()
        }
    }

    /**
     * 单视频分享
     */
    private fun editSingleVideo(file: File, mExtraInfo: String = "", title: String = "") {
        // Selects the target platforms, attaches the prepared video asset and caption, and sends
        // the request. The empty-string defaults give a caption with an empty tag.
        val request = SingleVideoPublish.Req()
        request.transaction = "SingleVideoPublish"
        request.sessionId = mKwaiOpenAPI?.openAPISessionId
        // A product of "kwai_app" or "nebula_app" targets that app alone; any other value, null
        // included, targets both.
        if (arrayOf("kwai_app", "nebula_app").contains(product)) {
            request.setPlatformArray(arrayOf(product))
        } else {
            request.setPlatformArray(arrayOf("kwai_app", "nebula_app"))
        }
        request.mediaInfo = PostShareMediaInfo()
        val assets = ArrayList<String>()
        val videoPath = file.absolutePath
        if (!TextUtils.isEmpty(videoPath)) {
            val fileId = FeedMediaUploader.prepareMediaAsset(this, File(videoPath), request, mKwaiOpenAPI)
            // Only a non-null, non-empty id is added, so the request can be sent with an empty
            // asset list.
            if (fileId != null && fileId.isNotEmpty()) {
                assets.add(fileId)
            }
        }
        request.mediaInfo.mMultiMediaAssets = assets
        request.mediaInfo.mExtraInfo = mExtraInfo
        val map = HashMap<String, String>()
        // For example, a title of "Dance" with desc "hi" gives "#Dance hi", and with desc null it
        // gives "#Dance " with a trailing space.
        map["caption"] = "#$title ${desc ?: ""}"
        request.mediaInfo.mMediaInfoMap = map
        request.mediaInfo.mDisableFallback = true
        mKwaiOpenAPI?.sendReq(request, this)
    }

    private fun shareLocal(localPath: String) {
        // The progress dialog stays up through the copy and the extra-info request; each path that
        // ends the flow dismisses it.
        showProgressDialog(false)
        asyncTask {
            try {
                val beginCopy = System.currentTimeMillis()
                val videoFile = File("$CACHE_DIR/$VIDEO_FILE")
                // The old copy is deleted first because Kotlin's copyTo without overwrite throws
                // when the target already exists.
                if (videoFile.exists()) {
                    videoFile.delete()
                }
                val file = File(localPath)
                // The string is treated as a local file path, and any failure to read or write it
                // lands in the catch block below.
                file.copyTo(videoFile)

                ModuleLogger.log(
                        Logger2.ImLogger,
                        "KwaiSharePublishActivity",
                        "Video copy consume time: ${System.currentTimeMillis() - beginCopy}"
                )
                // Called from the background task; the Rx chain moves the network call to the IO
                // scheduler and its result to the main thread.
                requestShareExtraInfo(videoFile)
            } catch (e: Exception) {
                // Dialog and toast calls are posted to the UI thread because this catch runs on
                // the background task.
                runOnUiThread {
                    dismissProgressDialog()
                    ToastUtil.showToast("视频处理失败")
                }
                ModuleLogger.log(
                        Logger2.ImLogger,
                        "KwaiSharePublishActivity",
                        "Video copy fail: ${e.javaClass.simpleName},${e.message}"
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestShareExtraInfo(videoFile: File) {
        // The subscription is not stored, so onDestroy cannot cancel it and a late result still
        // reaches these callbacks.
        FeedDataClient.rxService.getShareExtraInfo(itemId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog()
                    // The server-supplied extra info and share title become the request's
                    // mExtraInfo and caption tag.
                    editSingleVideo(videoFile, it.extraInfo, it.shareTitle)
                }) {
                    dismissProgressDialog()
                    // On failure the dialog closes and the screen stays open, so the user can tap
                    // the confirm button again.
                    ErrorManager.handleError(it)
                }
    }
}
