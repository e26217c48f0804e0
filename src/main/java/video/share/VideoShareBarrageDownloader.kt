/*
 * Downloads the share context's voice barrages and emits true on the shared subject once every
 * barrage is marked as handled. start2 completes at once for a null or empty list; otherwise it
 * hands the list to the ResourceDownloader with a listener. A success stores the local path, an
 * error still sets hasBeenDownLoad, and both then run checkDownloadBarrage. That check sets
 * progress to 100 and emits only when every barrage carries the flag, so a failed download does
 * not block completion.
 */
package video.share

import app.barrage2.BarrageDownloadListener
import app.barrage7.BarrageVideoInfo
import app.download.ResourceDownloader
import factory.DownloaderFactory
import app.videoshare.VideoShareContext
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

class VideoShareBarrageDownloader(videoShareContext: VideoShareContext, subject: PublishSubject<Boolean>) :
    ShareMaker(videoShareContext, subject) {

    /**
     * Created once in init and used by start2 and onDestroy.
     */
    var downloader: ResourceDownloader? = null

    init {
        downloader = DownloaderFactory.create()
    }

    override fun start2() {
        if (PatchProxy.applyVoid(null, this, VideoShareBarrageDownloader::class.java, "1")) {
            return
        }
        val videoShareContext = context
        val list = videoShareContext!!.barrages
        if (list == null || list.isEmpty()) {
            // An empty list counts as finished: progress goes to 100 and true is emitted without
            // downloading.
            videoShareContext.barrageProgress = 100f
            videoShareContext.updateProgress()
            subject.onNext(true)
            return
        }
        val listener: BarrageDownloadListener = object : BarrageDownloadListener {
            override fun onDownloadSuccess(source: BarrageVideoInfo, path: String) {
                if (PatchProxy.applyVoidTwoRefs(source, path, this, javaClass, "1")) {
                    return
                }
                // Only ShareVoiceBarrage sources are matched back to the context by commentId;
                // other sources are ignored and do not trigger a recheck.
                val voiceBarrage = if (source is ShareVoiceBarrage) source else null
                if (voiceBarrage != null) {
                    val bm =
                        context!!.findBarrage(
                            voiceBarrage.commentId
                        )
                    // If findBarrage returns null, nothing is marked, but the recheck still runs.
                    bm?.localFilePath = path
                    bm?.hasBeenDownLoad = true
                    recheckDownload(this@VideoShareBarrageDownloader)
                }
            }

            override fun onDownloadError(
                source: BarrageVideoInfo,
                error: BarrageDownError,
                errorMsg: String
            ) {
                if (PatchProxy.applyVoidThreeRefs(source, error, errorMsg, this, javaClass, "2")) {
                    return
                }
                val voiceBarrage = if (source is ShareVoiceBarrage) source else null
                if (voiceBarrage != null) {
                    // Errors set the flag as well, so the recheck counts a failed barrage as done
                    // while its localFilePath stays unset.
                    context!!.findBarrage(voiceBarrage.commentId)?.hasBeenDownLoad = true
                    recheckDownload(this@VideoShareBarrageDownloader)
                }
            }
        }
        downloader?.downloadAll(list, listener)
    }

    fun checkDownloadBarrage() {
        if (PatchProxy.applyVoid(null, this, VideoShareBarrageDownloader::class.java, "2")) {
            return
        }
        // Nothing records an earlier completion, so every call that finds all flags set emits true
        // again.
        if (context!!.barrages == null || context!!.barrages?.isEmpty()!!) return
        for (barrage in context!!.barrages!!) {
            // Stops at the first pending barrage; for example, with three barrages and two
            // callbacks, the third barrage ends the check.
            if (!barrage!!.hasBeenDownLoad) return
        }
        KwaiLog.c("VideoShareMaker", "checkDownloadBarrage ok")
        context!!.barrageProgress = 100f
        context!!.updateProgress()
        subject.onNext(true)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, VideoShareBarrageDownloader::class.java, "3")) {
            return
        }
        super.onDestroy()
        // The downloader's prepare is called after the parent's cleanup.
        downloader?.prepare()
    }

    companion object {
        /**
         * Called from the listener with the outer instance.
         */
        private fun recheckDownload(maker: VideoShareBarrageDownloader) {
            maker.checkDownloadBarrage()
        }
    }
}
