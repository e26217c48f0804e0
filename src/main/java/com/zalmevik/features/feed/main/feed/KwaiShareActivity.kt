/*
 * Reads share parameters from the launching intent, checks them, and shares either a list of
 * images or one video to Kwai through its open SDK, or a video to the Douyin target when the type
 * is not "KWAI". A video given as an absolute path or a "file" URI is shared directly; any other
 * URL is downloaded first while a donut progress ring shows the download progress. For Kwai video
 * shares with an item id, extra info and a title are fetched from the server before the edit
 * request is built. If that fetch fails, the video is shared with default values. Kwai results
 * arrive through a listener that is registered only for the KWAI type. That listener closes the
 * activity, and onDestroy removes it.
 */
package com.zalmevik.features.feed.main.feed

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View

import barrage.FeedShareUtil

import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import media.FeedMediaUploader
import app.logging2.Logger2
import app.share2.DouyinShareTarget
import app.util8.ThreadUtils2

import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.DonutProgress
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kuaishou.athena.share.VideoShareInfo
import com.kuaishou.athena.share.model.FeedShareSucceedEvent
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.MultiPictureEdit
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoEdit
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent

import app.util3.FeatureSwitch

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import service.ServiceLocator

class KwaiShareActivity : BaseActivity() {
    /**
     * Resolved lazily on first access, so it must not be read before setContentView runs in
     * onCreate.
     */
    val db_kwai_share_progress by lazy { findViewById<DonutProgress>(R.id.db_kwai_share_progress) }
    @JvmField
    var imageUrl: List<String>? = null
    @JvmField
    var itemId: String? = null
    @JvmField
    var videoUrl: String? = null
    @JvmField
    var mKwaiOpenAPI: IKwaiOpenAPI? = null
    @JvmField
    var type: String? = null
    @JvmField
    var hasBarrage = false

    companion object {
        public const val SHARE_TYPE = "share_type"

        public const val SHARE_VIDEO_URL = "share_video_url"

        public const val SHARE_ITEM_ID = "share_item_id"

        public const val SHARE_IMAGE_URLS = "share_image_url_list"

        public const val SHARE_HAS_BARRAGE = "share_has_barrage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kwai_share)
        ImmersionBar.with(this).transparentStatusBar().init()
        // Both lines are needed together: the outline only rounds the progress view's corners once
        // clipToOutline is set.
        db_kwai_share_progress.outlineProvider = ClipRoundRectOutline()
        db_kwai_share_progress.clipToOutline = true
        itemId = intent.getStringExtra(SHARE_ITEM_ID)
        videoUrl = intent.getStringExtra(SHARE_VIDEO_URL)
        imageUrl = intent.getStringArrayListExtra(SHARE_IMAGE_URLS)
        hasBarrage = intent.getBooleanExtra(SHARE_HAS_BARRAGE, false)
        type = intent.getStringExtra(SHARE_TYPE)
        // Images take priority: with a non-empty image list, neither the item id nor the video URL
        // is required. Without images, both are required. Example: no images, itemId "a", videoUrl
        // null passes the first check, fails the second, and closes with an error toast.
        if (imageUrl.isNullOrEmpty() && itemId.isNullOrEmpty()) {
            ToastUtil.showToast("视频信息异常")
            finish()
            return
        } else if (imageUrl.isNullOrEmpty() && videoUrl.isNullOrEmpty()) {
            ToastUtil.showToast("视频信息异常")
            finish()
            return
        }

        // The API object is always created, but the config and the result listener are only
        // applied for the KWAI type. Non-KWAI paths must therefore finish the activity themselves.
        mKwaiOpenAPI = KwaiOpenAPI(this)
        if (type == "KWAI") {
            // The SDK will not redirect to an app market when the app is missing or too old,
            // launches with new-task and clear-task flags, and shows its own loading UI.
            val openConfig = OpenSdkConfig
                .Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(true)
                .build()
            mKwaiOpenAPI?.setOpenSdkConfig(openConfig)
            registerListener()
        }
        if (!imageUrl.isNullOrEmpty()) {
            shareLocalImageList()
        } else if ((videoUrl!!.startsWith("/")) || videoUrl!!.startsWith("file")) {
            shareLocal(if (videoUrl!!.startsWith("file")) Uri.parse(videoUrl).path ?: videoUrl!! else videoUrl!!)
        } else {
            downloadVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called whether or not registerListener ran, so it must tolerate the case where no
        // listener was added.
        mKwaiOpenAPI?.removeKwaiAPIEventListerer()
    }

    @SuppressLint("CheckResult")
    fun downloadVideo() {
        // Emissions stop once the activity is destroyed. DOWNLOADING states update the ring,
        // DOWNLOADED hides it and shares the file, and any other state is ignored. An error shows
        // its message and closes the activity.
        FeedShareUtil.getVideoObservable(itemId!!, videoUrl!!)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                if (it.state == VideoEffectTemplate.STATE_DOWNLOADED) {
                    db_kwai_share_progress.visibility = View.GONE
                    if (type == "KWAI") {
                        if (itemId.isNullOrEmpty()) {
                            editSingleVideo(File(it.filePath))
                        } else {
                            requestShareExtraInfo(File(it.filePath))
                        }
                    } else {
                        // The Douyin target has no result listener, so the activity closes right
                        // after handing the file off.
                        DouyinShareTarget().share(this, VideoShareInfo(it.filePath))
                        finish()
                    }
                } else if (it.state == VideoEffectTemplate.STATE_DOWNLOADING) {
                    db_kwai_share_progress.progress = it.progress
                }
            },
                {
                    ToastUtil.showToast(it?.message)
                    finish()
                })
    }

    /**
     * Applies the same routing as the downloaded case in downloadVideo, for a file that is already
     * on the device.
     */
    fun shareLocal(filePath: String) {
        if (type == "KWAI") {
            if (itemId.isNullOrEmpty()) {
                editSingleVideo(File(filePath))
            } else {
                requestShareExtraInfo(File(filePath))
            }
        } else {
            DouyinShareTarget().share(this, VideoShareInfo(filePath))
            finish()
        }
    }

    fun shareLocalImageList() {
        // Non-KWAI image shares close the activity without sharing. For KWAI, paths are copied
        // into the nullable list type that editMultiPicture takes. The empty title makes the tag
        // fall back to the configured subtitle.
        if (type == "KWAI" && !imageUrl.isNullOrEmpty()) {
            editMultiPicture(ArrayList<String?>().apply {
                imageUrl!!.forEach {
                    add(it)
                }
            }, "", "")
        } else {
            finish()
        }
    }

    /** 编辑多张图片   */
    fun editMultiPicture(
        imagePathList: ArrayList<String?>,
        mExtraInfo: String = "",
        shareTitle: String = ""
    ) {
        val req = MultiPictureEdit.Req()
        // Uses !! on the API, which onCreate always sets before any share path runs.
        req.sessionId = mKwaiOpenAPI!!.openAPISessionId
        req.transaction = "MultiMediaClip"

        req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))

//        图片分享独有参数
        req.mediaInfo = PostShareMediaInfo()
        // Null and empty paths are dropped before preparation, and null or empty prepared results
        // are dropped on the next line. Example: ["a.jpg", "", null] prepares only "a.jpg".
        val localPicPathList = imagePathList.mapNotNull { it.takeUnless { it.isNullOrEmpty() } }.map {
            FeedMediaUploader.prepareMediaAsset(this, File(it), req, mKwaiOpenAPI)
        }
        req.mediaInfo.mMultiMediaAssets = ArrayList(localPicPathList.filter { it?.isNotEmpty() == true })

//        分享独有参数
        req.mediaInfo?.mTag =
            if (shareTitle.isNotEmpty()) shareTitle else ServiceLocator.get(
                FeatureFlags::class.java
            ).subtitle
        req.mediaInfo?.mDisableFallback = true
        req.mediaInfo?.mExtraInfo = mExtraInfo
        // Unlike editSingleVideo, this method never finishes the activity itself; closing depends
        // on the listener result.
        mKwaiOpenAPI!!.sendReq(req, this)
    }

    /** 分享单个视频到快手   */
    fun editSingleVideo(videoFile: File, mExtraInfo: String = "", shareTitle: String = "") {
        val req = SingleVideoEdit.Req()
        req.transaction = "SingleVideoEdit"
        req.sessionId = mKwaiOpenAPI?.openAPISessionId
        req.mediaInfo = PostShareMediaInfo()
        // A single-video request carries exactly one asset, the file's absolute path.
        req.mediaInfo.mMultiMediaAssets = ArrayList<String>().also {
            it.add(videoFile.absolutePath)
        }
        req.mediaInfo.mExtraInfo = mExtraInfo
        req.mediaInfo.mTag =
            if (shareTitle.isNotEmpty()) shareTitle else ServiceLocator.get(FeatureFlags::class.java).subtitle
        req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))
        req.mediaInfo.mDisableFallback = true
        mKwaiOpenAPI?.sendReq(req, this)

        // 跳转分享页面后延迟关闭当前页面
        if (FeatureSwitch.isEnabled()) {
            // After 3000 ms the activity closes unless it is already finishing, for example
            // because the listener's finish ran first. When the switch is off, closing depends
            // only on the listener.
            ThreadUtils2.postDelayed({
                if (this@KwaiShareActivity.isFinishing) {
                    return@postDelayed
                }
                finish()
            }, 3000L)
        }
    }

    fun registerListener() {
        if (mKwaiOpenAPI != null) {
            // Every callback, including a null response, finishes the activity. The success event
            // with itemId is only posted when errorCode is greater than zero.
            mKwaiOpenAPI!!.addKwaiAPIEventListerer {
                it?.apply {
                    Logger2.ImLogger.log(
                        "KwaiShareActivity",
                        "share result:$errorCode:$errorMsg"
                    )
                    if (errorCode > 0) {
                        ServiceLocator.get(AppFeatureApi::class.java)
                            .postEvent(FeedShareSucceedEvent(itemId))
                    }
                }
                finish()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestShareExtraInfo(videoFile: File) {
        // The request runs on the io scheduler, and its result is handled on the main thread until
        // the activity is destroyed. The server's extraInfo and shareTitle are used on success; an
        // empty shareTitle still falls back to the subtitle inside editSingleVideo.
        FeedDataClient.rxService.getShareExtraInfo(itemId, hasBarrage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                val extraInfo = it.extraInfo
                val shareTitle = it.shareTitle
                editSingleVideo(videoFile, extraInfo, shareTitle)
            }, {
                // A failed request does not stop the share; the video goes out with an empty extra
                // info and the default tag.
                editSingleVideo(videoFile)
            })
    }
}
