/*
 * Shares one video, either to Kwai through its open SDK or through ShareHelper, depending on the
 * "share_type" extra. onCreate reads the item id, URL and type, and finishes at once if the id or
 * URL is missing. Local paths are shared directly. Other URLs are first downloaded by
 * VideoDownloader, with progress shown on the donut view. On the Kwai route the SDK config and
 * response listener are set up before any request is sent, the listener closes the activity, and
 * onDestroy removes it.
 */
package com.kwai.sun.hisense.ui.feed

import android.annotation.SuppressLint
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import com.gyf.immersionbar.ImmersionBar
import com.kuaishou.athena.share.ShareHelper
import com.kuaishou.athena.share.VideoShareInfo
import com.kwai.editor.video_edit.model.VideoEffectTemplate
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoEdit
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.VideoDownloader
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.kwai.sun.hisense.util.widget.DonutProgress
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_kwai_share.*
import java.io.File

class KwaiShareActivity : BaseActivity() {
    private var shareItemId: String? = null
    private var shareVideoUrl: String? = null
    private var shareType: String? = null
    /**
     * This is only assigned after the extras check passes, so onDestroy must check isInitialized
     * before using it.
     */
    private lateinit var kwaiOpenAPI: IKwaiOpenAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kwai_share)

        ImmersionBar.with(this).transparentStatusBar().init()
        db_kwai_share_progress.outlineProvider = RoundRectOutlineProvider()
        db_kwai_share_progress.clipToOutline = true

        shareItemId = intent.getStringExtra("share_item_id")
        shareVideoUrl = intent.getStringExtra("share_video_url")
        shareType = intent.getStringExtra("share_type")
        if (shareItemId.isNullOrEmpty() || shareVideoUrl.isNullOrEmpty()) {
            ToastUtil.showToast("视频信息异常")
            finish()
            return
        }
        kwaiOpenAPI = KwaiOpenAPI(this)
        // Only the "KWAI" type configures the SDK and registers the response listener, and only
        // that type ever calls shareToKwai.
        if (shareType == "KWAI") {

            val config = OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(true).build()
            kwaiOpenAPI.setOpenSdkConfig(config)
            // No view is hidden here. The call registers the listener that ends the Kwai flow.
            hideProgress()
        }
        // Local files are shared directly, anything else is downloaded first
        if (shareVideoUrl!!.startsWith("/") || shareVideoUrl!!.startsWith("file")) {
            shareVideo(if (shareVideoUrl!!.startsWith("file")) Uri.parse(shareVideoUrl).path ?: shareVideoUrl!! else shareVideoUrl!!)
        } else {
            onEnterBackground()
        }
    }

    private fun shareVideo(path: String) {
        if (shareType == "KWAI") {
            shareToKwai(File(path))
        } else {
            // The generic route finishes right after handing off, while the Kwai route waits for
            // the SDK reply.
            ShareHelper().share(this, VideoShareInfo(path))
            finish()
        }
    }

    private fun hideProgress() {
        kwaiOpenAPI.addKwaiAPIEventListerer { resp ->
            if (resp != null) {
                Log.e(logTag, "errcode ${resp.errorCode}  errmsg ${resp.errorMsg}")
            } else {
                Log.e(logTag, "onKwaiAPIEventListerer  BaseResp is null")
            }
            // Every SDK reply, including a null one, is logged and then finishes the activity.
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun onEnterBackground() {
        // Binding until DESTROY stops emissions from touching views after the activity is gone.
        // Errors show their message and finish the activity.
        VideoDownloader.download(shareItemId!!, shareVideoUrl!!)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                // Only the downloaded and downloading states are handled. Any other state emitted
                // is ignored.
                if (it.state == VideoEffectTemplate.STATE_DOWNLOADED) {
                    db_kwai_share_progress.visibility = View.GONE
                    if (shareType == "KWAI") {
                        shareToKwai(File(it.path))
                    } else {
                        ShareHelper().share(this, VideoShareInfo(it.path))
                        finish()
                    }
                } else if (it.state == VideoEffectTemplate.STATE_DOWNLOADING) {
                    db_kwai_share_progress.setProgress(it.progress)
                }
            }, {
                ToastUtil.showToast(it.message)
                finish()
            })
    }

    private fun shareToKwai(file: File) {
        // The request holds one absolute path in its asset list and is tied to the API's session
        // id. The reply arrives at the listener registered in hideProgress.
        val req = SingleVideoEdit.Req()
        req.transaction = "SingleVideoEdit"
        req.sessionId = kwaiOpenAPI.openAPISessionId
        val tempList1: ArrayList<String> = ArrayList()
        tempList1.add(file.absolutePath)
        req.mediaInfo = PostShareMediaInfo()
        req.mediaInfo.mMultiMediaAssets = tempList1
        req.mediaInfo.mTag = "回森App"
        req.mediaInfo.mDisableFallback = true
        kwaiOpenAPI.sendReq(req, this)
    }

    private class RoundRectOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // This rounds all four corners by 4 dp over the view's full bounds. Because
            // clipToOutline is set in onCreate, the progress view is drawn clipped to this shape.
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dp(4f))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The API is not created when the activity finishes early on missing extras
        if (::kwaiOpenAPI.isInitialized) {
            kwaiOpenAPI.removeKwaiAPIEventListerer()
        }
    }
}
