/*
 * Builds a shareable video for one feed item from its source video, its voice barrages and their
 * user images. The source comes from a local path, from a direct download or from a server
 * download URL, with a fallback to the feed's own URL. Barrage audio is then mixed onto the
 * source, and the result is exported at 1080×1440 with barrage and music filters and a text
 * watermark. Each stage signals completion through a PublishSubject and stores its own 0..100
 * progress, which updateMergeProgress combines for SmoothProgressManager. Failures funnel into
 * handleError, which tears down every stage through cancelDownloads.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.tools.barrage.module.utils.BarrageFileUtils
import com.zalmevik.framework.common.tools.barrage.module.utils.SmoothProgressManager
import com.zalmevik.framework.common.tools.filemanager.HisenseFileManager
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import com.zalmevik.framework.common.tools.filemanager.WhaleTempFileManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.selnovel.image.ImageLoader
import com.kwai.incubation.audioengine.barragemerger.BarrageAudioTrackMerger
import com.kwai.incubation.audioengine.barragemerger.model.NativeBarrageModel
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.clipkit.ClipBarrageFilter
import com.kwai.video.clipkit.ClipConstant
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.ClipMusicChainsFilter
import com.kwai.video.clipkit.post.ClipPostInfo
import com.kwai.video.clipkit.post.ClipPostManager
import com.kwai.video.clipkit.watermark.ClipWatermark
import com.kwai.video.clipkit.watermark.WatermarkAnimation
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.trello.rxlifecycle3.android.ActivityEvent
import videoshare.ShareReporter
import videoshare.BarrageFilterFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import fileutils.DirectoryUtils
import audiomerge.MergeConfig
import export.ExportConfig
import app.runtime.AppContext
import feedshare.FeatureGate
import feedshare.Downloader
import app.barrage2.BarrageDownloader
import filterlistener.FilterListenerRegistry
import com.kwai.sun.hisense.util.util.ListUtils
import filename.UrlNameUtils

/**
 * Holds all share state in one place. The work directory and the barrage-downloader cancel are
 * keyed by the current feedInfo's itemId, so stages run against whichever feed is set when they
 * execute.
 */
class VideoShareMaker {
    /**
     * Weight of each stage in the combined progress. The six ratios add up to 1.0, so stage values
     * in 0..100 combine to an overall 0..100. PREPARE_LOCAL_IMAGE has weight 0, so
     * localImageProgress never moves the total.
     */
    enum class MergeProgress(val ratio: Float) {
        PREPARE_LOCAL_IMAGE(0f),
        MERGE_AUDIO(0.15f),
        DOWNLOAD_BARRAGE(0.05f),
        DOWNLOAD_VIDEO(0.05f),
        DOWNLOAD_AVATAR(0.05f),
        MERGE_VIDEO(0.70f)
    }

    /**
     * Callbacks to the caller. handleError delivers onError with an empty message when the
     * throwable or its message is null.
     */
    interface VideoHandleListener {
        fun onCancel()

        fun onError(code: Int, message: String)

        fun onFinish(path: String)

        fun onProgress(progress: Double)

        fun onStart()
    }

    /**
     * The lateinit fields must be assigned before any method that reads them runs, or Kotlin
     * throws UninitializedPropertyAccessException. cancelDownloads and destroyBarrageAudioMerger
     * use disposables, barrageAudioMerger and progressManager unconditionally.
     */
    private lateinit var context: Context
    private var feedInfo: FeedInfo? = null
    private lateinit var disposables: CompositeDisposable
    private lateinit var barrageAudioMerger: BarrageAudioTrackMerger
    /**
     * Kept so cancelDownloads can pause the running FileDownloader task. startFileDownload
     * overwrites it on each start.
     */
    private var downloadTask: BaseDownloadTask? = null
    private lateinit var downloading: AtomicBoolean
    /**
     * Barrages collected by the add methods. While the list is null the add methods store nothing,
     * and both download checks return without emitting.
     */
    private var barrages: MutableList<ShareVoiceBarrage>? = null
    private var downloader: BarrageDownloader? = null
    /**
     * playSourceSubject emits true once the source video file is in place. barrageSubject emits
     * once every barrage reports downloaded, and avatarSubject once every avatar and pendant is
     * settled.
     */
    private lateinit var playSourceSubject: PublishSubject<Boolean>
    private lateinit var barrageSubject: PublishSubject<Boolean>
    private lateinit var avatarSubject: PublishSubject<Boolean>
    private lateinit var audioSubject: PublishSubject<Boolean>
    private lateinit var videoSubject: PublishSubject<Boolean>
    private lateinit var finishSubject: PublishSubject<Boolean>
    private lateinit var progressSubject: PublishSubject<Boolean>
    private lateinit var barrageFilterFactory: BarrageFilterFactory
    private lateinit var musicFilterFactory: MusicFilterFactory
    private lateinit var barrageAudioCallback: BarrageAudioCallback

    private lateinit var mainHandler: Handler

    private lateinit var progressListener: BaseProgressListener
    private lateinit var progressManager: SmoothProgressManager
    /**
     * Per-stage progress, each on a 0..100 scale, read by updateMergeProgress.
     */
    private var localImageProgress: Float = 0f
    private var barrageProgress: Float = 0f
    private var videoProgress: Float = 0f
    private var avatarProgress: Float = 0f
    private var audioProgress: Float = 0f
    private var mergeVideoProgress: Float = 0f

    private var mergeCompleted: Boolean = false

    /**
     * playSourcePath is the base input for both the audio merger and the export project.
     * audioOutputPath is the merged barrage audio that mergeFinalVideo puts on every track.
     */
    private var playSourcePath: String? = null
    private var audioOutputPath: String? = null
    /**
     * A timestamped file under DCIM/Camera, set in mergeFinalVideo before the watermark param is
     * built, because that param takes it. scanMediaFile skips while it is empty.
     */
    private var finalOutputPath: String = ""
    /**
     * Identifies the ClipPostManager export so cancelDownloads can cancel it. It stays empty until
     * mergeFinalVideo runs.
     */
    private var sessionId: String = ""
    private var shareComment: String = ""
    /**
     * Timing values reported by handleError. barrageAudioMillis and mergeMillis are summed into
     * one figure.
     */
    private var barrageAudioMillis: Long = 0L
    private var downloadMillis: Long = 0L
    private var mergeMillis: Long = 0L
    private var elapsedMillis = 0L
    private var watermarkText: String = ""
    private var clipStartMillis = 0L
    private var startTimeMillis = 0L

    private var listener: VideoHandleListener? = null

    /**
     * sequenceEnabled only counts while FeatureGate is enabled as well. useFallbackUrl is set when
     * the server download URL cannot be used, and it routes downloadPlaySource to the
     * direct-download branch. errorReported gates the listener and report calls in handleError.
     */
    private var sequenceEnabled: Boolean = false
    private var useFallbackUrl: Boolean = false
    private var errorReported: Boolean = false

    /**
     * Returns true when the two barrages overlap. It returns false when barrage, shifted later by
     * interval, starts at or after otherBarrage ends, or when barrage, pulled in by interval, ends
     * at or before otherBarrage starts. Example: barrage 1000..1500 and other 1400..1700 give true
     * with interval 0, since neither test holds. With interval 200 the end test gives 1300 <=
     * 1400, so the result is false.
     */
    fun doesNotOverlap(
        barrage: VoiceBarrage,
        otherBarrage: VoiceBarrage,
        interval: Int = 0
    ): Boolean {
        // If the patch hook handles the call, it returns something other than the PatchProxyResult
        // class marker, and that value is returned in place of the body. The same check opens
        // every method below.
        if (PatchProxy.isSupport(VideoShareMaker::class.java)) {
            val value =
                PatchProxy.applyThreeRefs(barrage, otherBarrage, interval, this, VideoShareMaker::class.java, "11")
            if (value != PatchProxyResult::class.java) {
                return value as Boolean
            }
        }
        val barrageCondition1 =
            barrage.getStartTime() + interval >= otherBarrage.getStartTime() + otherBarrage.duration
        val barrageCondition2 =
            barrage.getStartTime() + barrage.duration - interval <= otherBarrage.getStartTime()
        return !(barrageCondition1 || barrageCondition2)
    }

    /**
     * Turns each barrage with a non-empty local audio file into a NativeBarrageModel and starts
     * the native merger. The merger reports through barrageAudioCallback. playSourcePath is its
     * base input, so it depends on downloadPlaySource having set that path.
     */
    private fun mergeBarrageAudios() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "16")) {
            return
        }
        KwaiLog.info(TAG, "mergeBarrageAudios")
        val barrageModels = mutableListOf<NativeBarrageModel>()
        barrages?.forEach {
            it.localFilePath?.let { filePath ->
                if (filePath.isNotEmpty()) {
                    // The comment id falls back to 0 when null. The clip is placed at start time
                    // plus offsetTime, so a start of 3000 with an offset of 200 places it at 3200.
                    val model = NativeBarrageModel(
                        it.mCommentId?.toInt() ?: 0,
                        it.getStartTime() + it.offsetTime,
                        it.duration,
                        it.localFilePath,
                        it.isSelf,
                        it.vocalGain
                    )
                    barrageModels.add(model)
                }
            }
        }
        // A fixed name inside the per-item work dir, so each merge replaces the previous result.
        // The old file is deleted before the merger writes.
        audioOutputPath =
            "${getWorkDir()}/merged_barrage_audios.${WhaleFileType.FILE_TYPE_M4A.abbreviation}"
        KwaiLog.info(TAG, "tryMergeBarrageAudios outputAudioPath = $audioOutputPath")
        val outputFile = File(audioOutputPath!!)
        HisenseFileManager.getFilesDictionary().deleteFile(outputFile)
        KwaiLog.info(TAG_TEST, "merge\u5f39\u5e55\u4e2a\u6570=${barrageModels.size}")
        // Stops and destroys any earlier merge before init reuses the same merger instance.
        destroyBarrageAudioMerger()
        // The merge range runs from 0 to the feed's video duration, or to 0 when that is unknown.
        // start runs only when init returns true; otherwise nothing further happens here.
        if (barrageAudioMerger.init(
                playSourcePath, audioOutputPath, barrageModels,
                0f, (feedInfo?.videoInfo?.duration?.toFloat() ?: 0f),
                MergeConfig.getAudioLevel(), MergeConfig.getVideoLevel(), 0f, true, true, barrageAudioCallback
            )
        ) {
            barrageAudioMerger.start()
        }
    }

    /**
     * Builds an editor project from the play source, replaces the track audio with the merged
     * barrage audio, and queues an export with ClipPostManager. ExportListener receives the
     * outcome. It must run after mergeBarrageAudios has written audioOutputPath.
     */
    private fun mergeFinalVideo() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "19")) {
            return
        }
        KwaiLog.info(TAG, "mergeFinalVideo")
        DirectoryUtils.prepareDirectory(ExportConfig.getCacheDir(), ExportConfig.getTmpFileName())
        val project = EditorSdk2Utils.createProjectWithFile(playSourcePath)
        project.setProjectOutputWidth(OUTPUT_WIDTH)
        project.setProjectOutputHeight(OUTPUT_HEIGHT)
        // Every track asset takes audioOutputPath as its audio, so the export carries the merged
        // barrage mix.
        project.trackAssets()?.forEach {
            it.setAssetAudioPath(audioOutputPath)
        }
        try {
            val exportOptions = EditorSdk2Utils.createDefaultExportOptions()
            // shareComment is embedded twice: as the export comment and as UTF-8 bytes of hidden
            // user info.
            exportOptions.setComment(shareComment)
            exportOptions.setHiddenUserInfo(shareComment.toByteArray(Charset.forName("UTF-8")))
            val computedFps = EditorSdk2Utils.getComputedFps(project)
            // Raises the frame rate to 20/1 only when the computed rate is below 20. For example,
            // a 15 fps source exports at 20 fps, while faster sources keep their own rate.
            if (computedFps < 20) {
                exportOptions.setVideoFrameRate(EditorSdk2Utils.createRational(20, 1))
            }
            exportOptions.setWidth(OUTPUT_WIDTH)
            exportOptions.setHeight(OUTPUT_HEIGHT)
            val externalEncodeInfo = ClipPostInfo.ClipEncodeInfo(project, exportOptions, 1)
            externalEncodeInfo.exportOptionsFlag = 0
            // Must come before createWatermarkParam, which passes finalOutputPath to
            // buildWatermark.
            finalOutputPath = buildOutputPath(getCameraDirectory())
            val clipWatermarkParam = createWatermarkParam(project)
            // Stored so cancelDownloads can cancel this export by id.
            sessionId = ClipKitUtils.createSessionId()
            // The export target is a fixed file in the work dir, separate from finalOutputPath
            // under DCIM.
            val outputVideoPath = "${getWorkDir()}/output_video.mp4"
            val postInfo = ClipPostInfo(
                sessionId,
                outputVideoPath, externalEncodeInfo, null, clipWatermarkParam
            )
            // The barrage filter and the music filter are each registered only when their factory
            // returns non-null.
            val filterListenerRegistry = FilterListenerRegistry()
            createBarrageFilter()?.let { filterListenerRegistry.add(BarrageExternalFilterListener(it)) }
            createMusicFilter()?.let { filterListenerRegistry.add(ChainsExternalFilterListener(it)) }
            postInfo.setExternalFilterRequestListenerV2(
                filterListenerRegistry
            )
            ClipPostManager.getInstance().add(
                postInfo,
                ExportListener(exportOptions, this)
            )
        } catch (e: EditorSdk2InternalErrorException) {
            e.printStackTrace()
        }
    }

    /**
     * Central failure path. It logs, clears the downloading flag and tears down every running
     * stage through cancelDownloads. Only while errorReported is false does it notify the listener
     * and send a save_fail report. The reported type is 1 for a local or sequenced video and 2
     * otherwise.
     */
    fun handleError(code: Int, throwable: Throwable?) {
        if (PatchProxy.isSupport(VideoShareMaker::class.java) && PatchProxy.applyVoidTwoRefs(
                code,
                throwable,
                this,
                VideoShareMaker::class.java,
                "32"
            )
        ) {
            return
        }
        KwaiLog.error(TAG, "onError code = $code  throwable:${throwable?.message}")
        downloading.set(false)
        cancelDownloads()
        if (!errorReported) {
            listener?.onError(code, throwable?.message ?: "")
            // Elapsed time runs from startTimeMillis up to this failure.
            elapsedMillis = System.currentTimeMillis() - startTimeMillis
            ShareReporter.reportShareVideoGeneratePage(
                feedInfo,
                barrages?.size ?: 0,
                -1,
                barrageAudioMillis + mergeMillis,
                downloadMillis,
                elapsedMillis,
                "save_fail",
                if (isLocalVideo()) 1 else 2
            )
        }
    }

    /**
     * Runs action on mainHandler's thread, so download callbacks reach the listener there.
     */
    private fun postAction(action: () -> Unit) {
        if (PatchProxy.applyVoidOneRefs(
                action,
                this,
                VideoShareMaker::class.java,
                "33"
            )
        ) {
            return
        }
        mainHandler.post { action() }
    }

    /**
     * When the user has no head URL, the avatar is marked done right away so that
     * checkAvatarDownload can still complete. Otherwise the bitmap is fetched through ImageLoader,
     * and the result is handled by AvatarBitmapCallback.
     */
    private fun loadAvatar(barrage: ShareVoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(
                barrage,
                this,
                VideoShareMaker::class.java,
                "14"
            )
        ) {
            return
        }
        if (barrage.mUser?.headUrl.isNullOrEmpty()) {
            barrage.hasAvatarDownload = true
            checkAvatarDownload()
            return
        }
        val avatarUri = Uri.parse(barrage.mUser?.headUrl)
        ImageLoader.loadBitmap(
            ImageRequestBuilder.newBuilderWithSource(avatarUri).build(),
            AvatarBitmapCallback(barrage, this)
        )
    }

    /**
     * Works like loadAvatar for the pendant, but with a file cache. The URL maps through
     * UrlNameUtils to a .png name in the pendant dir, and an existing file is reused without a
     * network load. That dir is not keyed by item, so cached pendants carry across feed items.
     */
    private fun loadPendant(barrage: ShareVoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(
                barrage,
                this,
                VideoShareMaker::class.java,
                "15"
            )
        ) {
            return
        }
        if (barrage.mUser?.pendantUrl.isNullOrEmpty()) {
            barrage.hasPendantDownload = true
            checkAvatarDownload()
            return
        }
        val fileName = UrlNameUtils.toFileName(barrage.mUser?.pendantUrl)
        val imageFile = File("${getPendantDir()}/$fileName.png")
        if (imageFile.exists()) {
            barrage.pendantPath = imageFile.absolutePath
            barrage.hasPendantDownload = true
            checkAvatarDownload()
            return
        }
        val avatarUri = Uri.parse(barrage.mUser?.pendantUrl)
        ImageLoader.loadBitmap(
            ImageRequestBuilder.newBuilderWithSource(avatarUri).build(),
            PendantBitmapCallback(barrage, this, imageFile)
        )
    }

    /**
     * Asks the media scanner to index the exported file. It does nothing when finalOutputPath is
     * empty or the file is absent.
     */
    private fun scanMediaFile() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "23")) {
            return
        }
        if (TextUtils.isEmpty(finalOutputPath)) {
            return
        }
        val file = File(finalOutputPath)
        if (!file.exists()) {
            return
        }
        val scanIntent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file))
        AppContext.getInstance().getContext().sendBroadcast(scanIntent)
    }

    /**
     * Folds stage progress into one 0..100 integer, truncating with toInt. For a local, sequenced
     * or fallback source all six stages count: barrage, avatar, video and audio at 100 with merge
     * at 0 gives 5+5+5+15 = 30. Otherwise videoProgress also carries the audio and export weights,
     * 0.05+0.15+0.70 = 0.90, so barrage and avatar at 100 with video at 50 gives 5+5+45 = 55.
     */
    fun updateMergeProgress() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "34")) {
            return
        }
        val progress = if (isLocalVideo() || useFallbackUrl) {
            localImageProgress * MergeProgress.PREPARE_LOCAL_IMAGE.ratio +
                    barrageProgress * MergeProgress.DOWNLOAD_BARRAGE.ratio +
                    videoProgress * MergeProgress.DOWNLOAD_VIDEO.ratio +
                    avatarProgress * MergeProgress.DOWNLOAD_AVATAR.ratio +
                    audioProgress * MergeProgress.MERGE_AUDIO.ratio +
                    mergeVideoProgress * MergeProgress.MERGE_VIDEO.ratio
        } else {
            localImageProgress * MergeProgress.PREPARE_LOCAL_IMAGE.ratio +
                    barrageProgress * MergeProgress.DOWNLOAD_BARRAGE.ratio +
                    avatarProgress * MergeProgress.DOWNLOAD_AVATAR.ratio +
                    videoProgress * (MergeProgress.DOWNLOAD_VIDEO.ratio + MergeProgress.MERGE_AUDIO.ratio + MergeProgress.MERGE_VIDEO.ratio)
        }.toInt()
        progressManager.setProgress(progress)
    }

    /**
     * True when the gated sequence flag is on, when the feed has a non-empty sequenced voice list,
     * or when the video URL starts with File.separator. Every other case gives false, including a
     * null feedInfo.
     */
    private fun isLocalVideo(): Boolean {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (FeatureGate.isEnabled() && sequenceEnabled) {
            return true
        }
        val voiceList = feedInfo?.mSequencedVoiceVO?.voiceList
        return !ListUtils.isEmpty(voiceList) || feedInfo?.videoInfo?.url?.startsWith(File.separator) == true
    }

    /**
     * Hands the current barrage list to the factory before asking for a filter, so the filter sees
     * every barrage added up to this call.
     */
    private fun createBarrageFilter(): ClipBarrageFilter? {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "26")
        if (result != PatchProxyResult::class.java) {
            return result as ClipBarrageFilter?
        }
        barrageFilterFactory.setBarrages(barrages)
        return barrageFilterFactory.getBarrageFilter(feedInfo)
    }

    private fun createMusicFilter(): ClipMusicChainsFilter? {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "27")
        if (result != PatchProxyResult::class.java) {
            return result as ClipMusicChainsFilter?
        }
        return musicFilterFactory.getMusicChainsFilter(feedInfo)
    }

    /**
     * Listener for the direct play-source download. Pause and error both count as failure, and
     * completion counts only when the file exists at the task path. Failures are posted to the
     * main handler as OnFailedAction.
     */
    private fun buildVideoDownloadListener(): FileDownloadListener {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return result as FileDownloadListener
        }
        return object : FileDownloadSampleListener() {
            /**
             * Nothing happens while pending beyond the patch hook.
             */
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                        task,
                        soFarBytes,
                        totalBytes,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                        task,
                        soFarBytes,
                        totalBytes,
                        this,
                        javaClass,
                        "3"
                    )
                ) {
                    return
                }
                super.paused(task, soFarBytes, totalBytes)
                handleFailure(task)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                if (PatchProxy.applyVoidTwoRefs(
                        task,
                        e,
                        this,
                        javaClass,
                        "4"
                    )
                ) {
                    return
                }
                super.error(task, e)
                handleFailure(task)
            }

            override fun completed(task: BaseDownloadTask) {
                if (PatchProxy.applyVoidOneRefs(
                        task, this, javaClass, "2"
                    )
                ) {
                    return
                }
                super.completed(task)
                checkDownloaded(task)
            }

            private fun handleFailure(task: BaseDownloadTask) {
                if (PatchProxy.applyVoidOneRefs(task, this, javaClass, "6")) {
                    return
                }
                postAction(OnFailedAction(this@VideoShareMaker))
            }

            private fun checkDownloaded(task: BaseDownloadTask) {
                if (PatchProxy.applyVoidOneRefs(task, this, javaClass, "5")) {
                    return
                }
                KwaiLog.info(
                    TAG,
                    "downloadPlaySource videoUrl = ${task.url} path = ${task.path}"
                )
                // The task path matches playSourcePath because startFileDownload builds it from
                // the same work dir and file name.
                val file = File(task.path)
                if (file.exists()) {
                    videoProgress = 100f
                    updateMergeProgress()
                    playSourceSubject.onNext(true)
                } else {
                    handleFailure(task)
                }
            }
        }
    }

    /**
     * A single text watermark in the top-right corner, lasting the whole project duration and
     * scaled to 0.627. Both margins derive from OUTPUT_WIDTH: 1080 × 0.00555 = 5.994 gives 5 px
     * across, and 1080 × 0.077 = 83.16 gives 83 px down.
     */
    private fun createWatermarkParam(project: EditorSdk2.VideoEditorProject): ClipPostInfo.ClipWatermarkParam {
        val result = PatchProxy.applyOneRefs(project, this, VideoShareMaker::class.java, "20")
        if (result != PatchProxyResult::class.java) {
            return result as ClipPostInfo.ClipWatermarkParam
        }
        val watermarks = mutableListOf<ClipWatermark>()
        val watermark = ClipWatermark(watermarkText, "")
        val animation = WatermarkAnimation(
            ClipConstant.WatermarkPosition.RIGHT_TOP, EditorSdk2Utils.getComputedDuration(project)
        )
        animation.setScaleX(0.627)
        animation.setScaleY(0.627)
        animation.setOpacity(0, 0)
        animation.setMarginX((OUTPUT_WIDTH * 0.00555F).toInt())
        animation.setMarginY((OUTPUT_WIDTH * 0.077F).toInt())
        watermark.addAnimation(animation)
        watermarks.add(watermark)
        return ClipPostInfo.ClipWatermarkParam.buildWatermark(watermarks, finalOutputPath)
    }

    /**
     * Emits on barrageSubject once every barrage has downloaded, and a null or empty list returns
     * without emitting. The return inside the inline forEach leaves the whole method at the first
     * barrage whose hasBeenDownLoad equals false. Called repeatedly, it emits on each call made
     * while all barrages are done.
     */
    private fun checkBarrageDownload() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "29")) {
            return
        }
        val barrages = this@VideoShareMaker.barrages
        if (barrages.isNullOrEmpty()) {
            return
        }
        barrages.forEach {
            if (it.hasBeenDownLoad == false) {
                return
            }
        }
        KwaiLog.info(TAG, "checkDownloadBarrage ok")
        KwaiLog.info(
            TAG_TEST, "\u5f39\u5e55\u4e2a\u6570=${barrages.size}," +
                    "\u89c6\u9891\u65f6\u957f=${feedInfo?.videoInfo?.duration}"
        )
        barrageProgress = 100f
        updateMergeProgress()
        barrageSubject.onNext(true)
    }

    /**
     * Same pattern as checkBarrageDownload, except each barrage needs both hasAvatarDownload and
     * hasPendantDownload set before avatarSubject emits.
     */
    private fun checkAvatarDownload() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "30")) {
            return
        }
        val barrages = this@VideoShareMaker.barrages
        if (barrages.isNullOrEmpty()) {
            return
        }
        barrages.forEach {
            if (!it.hasAvatarDownload || !it.hasPendantDownload) {
                return
            }
        }
        KwaiLog.info(TAG, "checkDownloadAvatar ok")
        avatarProgress = 100f
        updateMergeProgress()
        avatarSubject.onNext(true)
    }

    /**
     * Tears down every stage. It clears the per-item work dir, pauses the file download and
     * cancels the barrage downloader for this item, using an empty id when feedInfo is null. It
     * then drops Rx subscriptions, destroys the merger, cancels the export by sessionId and
     * cancels smooth progress.
     */
    private fun cancelDownloads() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "4")) {
            return
        }
        BarrageFileUtils.clearDirectory(getWorkDir())
        downloadTask?.pause()
        downloader?.cancel(feedInfo?.itemId ?: "")
        disposables.clear()
        destroyBarrageAudioMerger()
        ClipPostManager.getInstance().cancel(sessionId)
        progressManager.cancel(true)
    }

    /**
     * Stops the merger and then destroys it. mergeBarrageAudios calls this before init, and
     * cancelDownloads calls it during teardown.
     */
    private fun destroyBarrageAudioMerger() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "28")) {
            return
        }
        KwaiLog.info(TAG, "destroyBarrageAudioMerger")
        barrageAudioMerger.stop()
        barrageAudioMerger.destroy()
    }

    /**
     * Keeps the task in downloadTask so it can be paused later. The tag is the file name, and the
     * target is workDir joined with videoFileName.
     */
    private fun startFileDownload(videoUrl: String, workDir: String, videoFileName: String) {
        if (PatchProxy.applyVoidThreeRefs(
                videoUrl,
                workDir,
                videoFileName,
                this,
                VideoShareMaker::class.java,
                "8"
            )
        ) {
            return
        }
        downloadTask = FileDownloader.getImpl().create(videoUrl)
            .setTag(videoFileName)
            .setPath(workDir + File.separator + videoFileName)
        downloadTask?.setListener(buildVideoDownloadListener())
        downloadTask?.start()
    }

    /**
     * Resolves the source video. For a local, sequenced or fallback source, a path starting with
     * File.separator is used in place, and playSourceSubject emits at once. A URL is downloaded to
     * the fixed origin file in the work dir. Any other feed goes to downloadVideoWithWatermark,
     * which comes back here with useFallbackUrl set when no server URL is usable.
     */
    @SuppressLint("CheckResult")
    fun downloadPlaySource(videoUrl: String) {
        if (PatchProxy.applyVoidOneRefs(
                videoUrl,
                this,
                VideoShareMaker::class.java,
                "5"
            )
        ) {
            return
        }
        if (isLocalVideo() || useFallbackUrl) {
            if (videoUrl.startsWith(File.separator)) {
                playSourcePath = videoUrl
                videoProgress = 100f
                updateMergeProgress()
                playSourceSubject.onNext(true)
            } else {
                val workDir = getWorkDir()
                playSourcePath = "$workDir/$ORIGIN_PLAY_SOURCE_FILE_NAME"
                KwaiLog.info(
                    TAG,
                    "downloadPlaySource videoPath = $playSourcePath"
                )
                val localFile = File(playSourcePath!!)
                // When a file already sits at the target, DownloadPlaySourceFunction runs on the
                // IO scheduler first. The download starts only after that, on the main thread.
                if (localFile.exists()) {
                    Observable.just(playSourcePath)
                        .map(DownloadPlaySourceFunction(localFile, this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { startFileDownload(videoUrl, workDir, ORIGIN_PLAY_SOURCE_FILE_NAME) }
                } else {
                    startFileDownload(videoUrl, workDir, ORIGIN_PLAY_SOURCE_FILE_NAME)
                }
            }
        } else {
            downloadVideoWithWatermark()
        }
    }

    /**
     * Requests a download URL for the item from FeedDataClient. A non-empty URL goes to
     * Downloader, and the result and error go to DownloadResultHandler and DownloadErrorHandler.
     * An empty URL or a failed request sets useFallbackUrl and retries with the feed's own video
     * URL.
     */
    private fun downloadVideoWithWatermark() {
        if (PatchProxy.applyVoid(null, this, VideoShareMaker::class.java, "6")) {
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["itemId"] = feedInfo?.itemId ?: ""
        disposables.add(
            FeedDataClient.rxService.feedDownload(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!TextUtils.isEmpty(it.url)) {
                        Downloader.download(feedInfo?.itemId ?: "", it.url)
                            .compose((context as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(DownloadResultHandler(this), DownloadErrorHandler(this))
                    } else {
                        useFallbackUrl = true
                        downloadPlaySource(feedInfo?.videoInfo?.url ?: "")
                    }
                }, {
                    useFallbackUrl = true
                    downloadPlaySource(feedInfo?.videoInfo?.url ?: "")
                })
        )
    }

    /**
     * Turns the feed's sequenced voice items into barrages. It skips the first item and any item
     * whose sliceStatus is not 1, so statuses [1, 1, 0, 1] give barrages from items 1 and 3. Each
     * new barrage starts its avatar and pendant loads at once, and a null feedInfo returns without
     * action.
     */
    fun addSingChainsBarrages(
        feedInfo: FeedInfo?,
        avatarPath: String?,
        pendantPath: String?,
        shareBgPath: String?,
        shareIconPath: String?
    ) {
        if (PatchProxy.isSupport(VideoShareMaker::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    feedInfo,
                    avatarPath,
                    pendantPath,
                    shareBgPath,
                    shareIconPath
                ), this, VideoShareMaker::class.java, "13"
            )
        ) {
            return
        }
        feedInfo ?: return
        feedInfo.mSequencedVoiceVO?.voiceList?.forEachIndexed { index, item ->
            if (index != 0 && item.sliceStatus == 1) {
                val barrage = ShareVoiceBarrage(
                    avatarPath,
                    pendantPath,
                    shareBgPath,
                    shareIconPath,
                    item
                )
                barrage.fromType = VoiceBarrage.FromType.BARRAGE
                barrage.productDuration = feedInfo.videoInfo?.duration?.toLong() ?: 0L
                barrages?.add(barrage)
                loadAvatar(barrage)
                loadPendant(barrage)
            }
        }
    }

    /**
     * Adds the comment only when its danmu item id equals the current feed's item id. Kotlin's ==
     * also matches when both ids are null.
     */
    fun addCommentBarrage(
        item: CommentItem,
        avatarPath: String?,
        pendantPath: String?,
        shareBgPath: String?,
        shareIconPath: String?
    ) {
        if (PatchProxy.isSupport(VideoShareMaker::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    item,
                    avatarPath,
                    pendantPath,
                    shareBgPath,
                    shareIconPath
                ), this, VideoShareMaker::class.java, "12"
            )
        ) {
            return
        }
        if (item.danmuInfo?.itemId == feedInfo?.itemId) {
            val barrage = ShareVoiceBarrage(
                avatarPath,
                pendantPath,
                shareBgPath,
                shareIconPath,
                item
            )
            barrage.fromType = VoiceBarrage.FromType.SING_CHAINS
            barrage.productDuration = feedInfo?.videoInfo?.duration?.toLong() ?: 0L
            barrages?.add(barrage)
            loadAvatar(barrage)
            loadPendant(barrage)
        }
    }

    /**
     * Returns the first barrage, in list order, whose commentId or apiCommentId equals the id. It
     * returns null when none match or the list is null.
     */
    fun findBarrageByCommentId(commentId: Long): ShareVoiceBarrage? {
        if (PatchProxy.isSupport(VideoShareMaker::class.java)) {
            val value =
                PatchProxy.applyOneRefs(commentId, this, VideoShareMaker::class.java, "31")
            if (value != PatchProxyResult::class.java) {
                return value as ShareVoiceBarrage?
            }
        }
        return barrages?.find {
            it.commentId == commentId || it.apiCommentId == commentId
        }
    }

    /**
     * DCIM/Camera on shared storage, created with mkdir, one level only, when missing.
     */
    private fun getCameraDirectory(): File {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "24")
        if (result != PatchProxyResult::class.java) {
            return result as File
        }
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
            .also {
                if (!it.exists()) {
                    it.mkdir()
                }
            }
    }

    /**
     * The name is IMV_Screenshots_ plus a yyyyMMdd-HHmmss timestamp, and Locale.US keeps the
     * digits ASCII. Two calls within the same second produce the same path.
     */
    private fun buildOutputPath(output: File): String {
        val result = PatchProxy.applyOneRefs(output, this, VideoShareMaker::class.java, "25")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        val deleteDate = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        return File(output, "IMV_Screenshots_$deleteDate.mp4").absolutePath
    }

    /**
     * Per-item temp directory, created on any call that finds it missing. With a null feedInfo the
     * string template yields a directory literally named null.
     */
    private fun getWorkDir(): String {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "21")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        val path = "${WhaleTempFileManager.getInstance().getTempDir()}/${feedInfo?.itemId}"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return path
    }

    /**
     * Pendant cache directory under the temp root, shared by all items.
     */
    private fun getPendantDir(): String {
        val result = PatchProxy.apply(null, this, VideoShareMaker::class.java, "22")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        val path = "${WhaleTempFileManager.getInstance().getTempDir()}/pendant"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return path
    }

    /**
     * The output is 1080×1440, a 3:4 portrait size used for both the project and the export
     * options.
     */
    companion object {
        const val TAG = "VideoShareMaker"
        const val TAG_TEST = "VideoShareMakerTest"
        const val ORIGIN_PLAY_SOURCE_FILE_NAME = "share_origin_play_source.mp4"
        const val OUTPUT_WIDTH = 1080
        const val OUTPUT_HEIGHT = 1440
    }

}
