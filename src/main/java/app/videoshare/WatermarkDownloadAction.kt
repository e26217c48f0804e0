/*
 * Saves the shared video to the camera directory by one of two download paths, and falls back to
 * the DownloadPrecheckAction flow whenever a path cannot be used. When
 * shareContext.canRemoveWatermark() is true and pendantKey is empty, the video is fetched using
 * the item id and the feed's video URL. Otherwise the server is first asked for a download URL,
 * and the video is downloaded only if that URL is non-empty and hasLogo is true. Both downloads
 * share the same state handling: progress updates while downloading, then a copy to a new output
 * path, timing fields and a save_success report. Every subscription goes into one
 * CompositeDisposable, which cancel2 clears.
 */
package app.videoshare

import android.content.Context
import android.text.TextUtils
import app.logging2.ModuleLogger
import app.progress.FileUtil2
import barrage.FeedShareUtil
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 下载分享视频：可去水印时走无水印下载，否则下载带水印版本
 */
class WatermarkDownloadAction(shareContext: VideoShareContext) : VideoShareTask(shareContext) {

    /**
     * Holds the URL lookup request and each download, so cancel2 can stop any of them that is
     * still running.
     */
    private val disposables = CompositeDisposable()

    override fun cancel2() {
        super.cancel2()
        disposables.clear()
    }

    override fun start(feedInfo: FeedInfo, context: Context) {
        if (shareContext.canRemoveWatermark()) {
            // 无水印下载
            downloadWithoutWatermark()
        } else {
            downloadWithWatermark()
        }
    }

    /**
     * The common fallback for every failed or unusable path. It marks the context ready and
     * replaces shareContext.task with the precheck flow, which carries the share on from here.
     */
    private fun startWatermarkFlow() {
        shareContext.ready = true
        val nextTask = DownloadPrecheckAction(shareContext)
        shareContext.task = nextTask
    }

    private fun downloadWithoutWatermark() {
        ModuleLogger.SHARE.log("videoshare", "downLoadNoWaterMark ${shareContext.pendantKey.isNotEmpty()}")
        // Only an empty pendantKey reaches the direct download below; any other value goes
        // straight to the fallback flow.
        if (shareContext.pendantKey.isNotEmpty()) {
            startWatermarkFlow()
            return
        }

        // A null item id or video URL is passed on as an empty string rather than stopping the
        // download. The cast requires shareContext.context to be a BaseActivity and throws before
        // subscribing if it is not. The lifecycle binding ends the stream when that activity is
        // destroyed.
        val disposable = FeedShareUtil.getVideoObservable(
            shareContext.feedInfo.itemId ?: "",
            shareContext.feedInfo.videoInfo?.url ?: ""
        )
            .compose((shareContext.context as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                { downloadInfo ->
                    handleNoWatermarkDownloadState(downloadInfo)
                },
                { e ->
                    startWatermarkFlow()
                }
            )
        disposables.add(disposable)
    }

    private fun downloadWithWatermark() {
        val paramsMap = HashMap<String, String>()
        paramsMap["itemId"] = shareContext.feedInfo?.itemId ?: ""
        ModuleLogger.SHARE.log("videoshare", "downloadVideoWithWatermark")
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the nested download below is also subscribed from the main thread.
        val disposable = FeedDataClient.rxService.feedDownload(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { feedDownloadUrl: FeedDownloadUrl ->
                    ModuleLogger.SHARE.log(
                        "videoshare",
                        "feedDownload ${TextUtils.isEmpty(feedDownloadUrl.url)}   hasLogo:${feedDownloadUrl.hasLogo}"
                    )
                    // An empty url falls back, and so does hasLogo false even when a URL is
                    // present. Only a non-empty URL with hasLogo true is downloaded here.
                    if (TextUtils.isEmpty(feedDownloadUrl.url) || !feedDownloadUrl.hasLogo) {
                        startWatermarkFlow()
                    } else {
                        val downloadDisposable =
                            FeedShareUtil.getVideoObservable(
                                shareContext.feedInfo?.itemId ?: "",
                                feedDownloadUrl.url
                            )
                                .compose((shareContext.context as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(
                                    { downloadInfo -> handleWatermarkDownloadState(downloadInfo) },
                                    { e ->
                                        startWatermarkFlow()
                                    }
                                )
                        disposables.add(downloadDisposable)
                    }
                },
                { e ->
                    startWatermarkFlow()
                }
            )
        disposables.add(disposable)
    }

    /**
     * Each emission carries a state. States other than downloaded and downloading fall through the
     * when and change nothing.
     */
    private fun handleNoWatermarkDownloadState(downloadInfo: FeedShareUtil.DownloadInfo) {
        when {
            downloadInfo.state == VideoEffectTemplate.STATE_DOWNLOADED -> {
                // A new output path is created for each completed download and stored on the
                // context before copying, so it stays set even if the copy fails.
                shareContext.videoPath = shareContext.createOutputPath(shareContext.getCameraDir())
                val copySuc = FileUtil2.copyFile(File(downloadInfo.filePath), File(shareContext.videoPath))
                if (copySuc) {
                    // Progress reaches 100 only after a successful copy. The timing fields then
                    // measure the time from startTime and from saveStartTime up to now, before the
                    // result is reported.
                    shareContext.verifySavedVideo()
                    shareContext.videoProgress = 100f
                    shareContext.updateProgress()
                    shareContext.totalDuration = System.currentTimeMillis() - shareContext.startTime
                    shareContext.saveCostTime = System.currentTimeMillis() - shareContext.saveStartTime
                    shareContext.reportResult("save_success", 2)
                } else {
                    // A failed copy reports -99996 with a message and does not fall back to the
                    // precheck flow.
                    shareContext.onError(-99996, Throwable("文件拷贝失败"))
                }
            }
            downloadInfo.state == VideoEffectTemplate.STATE_DOWNLOADING -> {
                // Download progress is shown five points lower, so 60 becomes 55. Only the
                // finished copy sets the value to 100.
                shareContext.videoProgress = downloadInfo.progress.toFloat() - 5
                shareContext.updateProgress()
            }
        }
    }

    /**
     * Follows the same steps as handleNoWatermarkDownloadState, here for the file downloaded from
     * the URL returned by feedDownload.
     */
    private fun handleWatermarkDownloadState(downloadInfo: FeedShareUtil.DownloadInfo) {
        when {
            downloadInfo.state == VideoEffectTemplate.STATE_DOWNLOADED -> {
                shareContext.videoPath = shareContext.createOutputPath(shareContext.getCameraDir())
                val copySuc = FileUtil2.copyFile(
                    File(downloadInfo.filePath),
                    File(shareContext.videoPath)
                )
                if (copySuc) {
                    shareContext.verifySavedVideo()
                    shareContext.videoProgress = 100f
                    shareContext.updateProgress()
                    shareContext.totalDuration = System.currentTimeMillis() - shareContext.startTime
                    shareContext.saveCostTime = System.currentTimeMillis() - shareContext.saveStartTime
                    shareContext.reportResult("save_success", 2)
                } else {
                    shareContext.onError(-99996, Throwable("文件拷贝失败"))
                }
            }
            downloadInfo.state == VideoEffectTemplate.STATE_DOWNLOADING -> {
                shareContext.videoProgress = downloadInfo.progress.toFloat() - 5
                shareContext.updateProgress()
            }
        }
    }
}
