/*
 * Gets the video to share, either downloading it here or passing the share flow on to a
 * resource-preparation state. downloadVideo asks the ShareContext which path to take. The
 * watermark path first asks the feed service for a URL. Both paths then track Downloader progress,
 * copy the finished file and record timings. Failures, a missing URL or an already known
 * no-watermark path all end in startResourcePrepare.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline

import android.content.Context
import android.text.TextUtils
import by.LogHolder
import by.Logger2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.zalmevik.framework.common.tools.barrage.module.utils.FileCopyUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import fn.DuetRtcManager
import fn.ShareContext
import hk.Downloader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * State for downloading video (with or without watermark)
 */
class WaterMarkVideoDownLoadState(shareContext: ShareContext) : DuetRtcManager(shareContext) {

    /**
     * Holds every subscription started here, including the download nested inside the feed
     * response, so release can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs the base release first, then clears the container, which cancels pending requests and
     * leaves it reusable.
     */
    override fun release() {
        super.release()
        disposables.clear()
    }

    override fun downloadVideo(feedInfo: FeedInfo, context: Context) {
        // The feedInfo and context arguments are not used; the choice and all later data come from
        // the ShareContext.
        if (shareContext.shouldSkipWatermark()) {
            downloadWithoutWatermark()
        } else {
            downloadWithWatermark()
        }
    }

    /**
     * Download video without watermark
     */
    fun downloadWithoutWatermark() {
        Logger2.log(LogHolder.tag, "videoshare", "downLoadNoWaterMark ${shareContext.getNoWatermarkPath().isNotEmpty()}")
        // A non-empty no-watermark path means nothing needs downloading, so the flow goes straight
        // to resource preparation without any request.
        if (shareContext.getNoWatermarkPath().isNotEmpty()) {
            startResourcePrepare()
            return
        }

        // A missing item id or video URL becomes an empty string. The cast requires the
        // ShareContext's context to be a BaseActivity, and the subscription also ends when that
        // activity is destroyed.
        disposables.add(
            Downloader.download(shareContext.getFeedInfo().itemId ?: "",
                shareContext.getFeedInfo().videoInfo?.url ?: "").compose(
                (shareContext.getContext() as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    if (it.state == VideoEffectTemplate.STATE_DOWNLOADED) {
                        shareContext.setVideoPath(shareContext.buildVideoPath(shareContext.getVideoFileName()))
                        // The copy result decides between success and reporting error code -99996.
                        // Emitted states other than downloaded and downloading are ignored.
                        if (FileCopyUtils.copyFile(File(it.filePath), File(shareContext.getWatermarkPath()))) {
                            shareContext.markDownloadComplete()
                            shareContext.setProgress(100.0f)
                            shareContext.refreshProgress()
                            // Example: if the download started at 1000 ms and it is now 4500 ms,
                            // the recorded duration is 3500 ms.
                            shareContext.setDownloadDuration(System.currentTimeMillis() - shareContext.getDownloadStartTime())
                            shareContext.setSaveDuration(System.currentTimeMillis() - shareContext.getSaveStartTime())
                            shareContext.reportEvent("save_success",2)
                        } else {
                            shareContext.onDownloadError(-99996, Throwable("文件拷贝失败"))
                        }
                    } else if (it.state == VideoEffectTemplate.STATE_DOWNLOADING) {
                        // Displayed progress stays 5 points below the downloader's, so a reported
                        // 100 shows as 95 until the copy succeeds and sets 100.
                        shareContext.setProgress(it.progress.toFloat() - 5)
                        shareContext.refreshProgress()
                    }
                }, {
                    // Fall back to resource preparation on failure
                    startResourcePrepare()
                })
        )
    }

    /**
     * Download video with watermark
     */
    fun downloadWithWatermark() {
        val feedDownload = HashMap<String, String>()
        feedDownload["itemId"] = shareContext.getFeedInfo()?.itemId ?: ""
        Logger2.log(LogHolder.tag, "videoshare", "downloadVideoWithWatermark")
        // The request runs on the io scheduler, and its result arrives on the main thread.
        disposables.add(
            FeedDataClient.rxService.feedDownload(feedDownload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                Logger2.log(LogHolder.tag, "videoshare", "feedDownload ${TextUtils.isEmpty(it.url)}   hasLogo:${it.hasLogo}")
                // A download starts only when the response has a non-empty URL and hasLogo is
                // true.
                if (!TextUtils.isEmpty(it.url) && it.hasLogo) {
                    disposables.add(
                        Downloader.download(shareContext.getFeedInfo()?.itemId ?: "", it.url).compose(
                            (shareContext.getContext() as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(
                            {
                                if (it.state == VideoEffectTemplate.STATE_DOWNLOADED) {
                                    shareContext.setVideoPath(shareContext.buildVideoPath(shareContext.getVideoFileName()))
                                    if (FileCopyUtils.copyFile(File(it.filePath), File(shareContext.getWatermarkPath()))) {
                                        shareContext.markDownloadComplete()
                                        shareContext.setProgress(100.0f)
                                        shareContext.refreshProgress()
                                        shareContext.setDownloadDuration(System.currentTimeMillis() - shareContext.getDownloadStartTime())
                                        shareContext.setSaveDuration(System.currentTimeMillis() - shareContext.getSaveStartTime())
                                        shareContext.reportEvent("save_success",2)
                                    } else {
                                        shareContext.onDownloadError(-99996, Throwable("文件拷贝失败"))
                                    }
                                } else if (it.state == VideoEffectTemplate.STATE_DOWNLOADING) {
                                    shareContext.setProgress(it.progress.toFloat() - 5)
                                    shareContext.refreshProgress()
                                }
                            }, {
                                startResourcePrepare()
                            }))
                } else {
                    startResourcePrepare()
                }
            }, {
                // A failed feed request falls back to resource preparation instead of reporting an
                // error.
                startResourcePrepare()
            }))
    }

    /**
     * Sets the prepare-started flag before installing the new ResourcePrepareState, so the flag is
     * already set when that state takes over.
     */
    private fun startResourcePrepare() {
        shareContext.setPrepareStarted(true)
        val nextState = ResourcePrepareState(shareContext)
        shareContext.setState(nextState)
    }
}
