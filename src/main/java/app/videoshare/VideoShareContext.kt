/*
 * Holds the shared state for one video share job: the feed item, file paths, output size,
 * per-stage progress and timing for reports. Tasks assigned through the task property start at
 * once unless the job is canceled, and they feed stage progress back here. updateProgress turns
 * that progress into one weighted target for a SmoothProgressManager, and its listener reports
 * progress and the single finish to the outside listener. onError and cleanup delete the per-item
 * temp directory, clear collected overlays and barrages, and pause the progress manager.
 */
package app.videoshare

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import app.account.AccountHolder
import app.analytics.KanasReporter
import barrage.BarragePrefs
import app.bridge6.FeatureFlags
import app.logging2.ModuleLogger
import media2.MediaStoreHelper
import utils.StringUtils2
import app.prefs2.AppPreferences
import app.progress.FileUtil2
import app.progress.SmoothProgressManager
import app.resource.ResourceInfo
import service.ServiceLocator
import app.player5.ShareBarrageFilterMaker
import app.player5.VideoShareReporter
import app.storage.TempDirectory
import app.util6.AppContextHolder
import app.util6.CollectionUtils2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.ChainsMusicConfigProvider
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.VideoShareMakerNew
import com.kwai.logger.KwaiLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class VideoShareContext(val feedInfo: FeedInfo, val context: Context){
    companion object {
        private const val LOW_WIDTH = 720
        private const val LOW_HEIGHT = 960
        const val HIGH_WIDTH = 1080
        private const val HIGH_HEIGHT = 1440

        fun getLowWidth(): Int{
            return LOW_WIDTH
        }
    }

    var pendantKey: String = ""
    var shareText: String = ""
    var tempPath: String? = null
    var videoPath: String = ""
    var renderDir: String = ""
    var savedPath: String = ""
    var skipDownload: Boolean = false
    var ready: Boolean = false

    /**
     * Setting a task keeps the old one in previousTask and starts the new one unless canceled;
     * assigning null starts nothing.
     */
    var task: VideoShareTask? = null
        set(value) {
            previousTask = field
            field = value
            if (!canceled) {
                task?.start(feedInfo, context)
            }
        }

    var startTime = 0L
    var saveStartTime = 0L
    var shareDuration = 0L
    var saveCostTime = 0L
    var totalDuration = 0L
    var waitTime = 0L

    var previousTask: VideoShareTask? = null
        private set
    var listener: VideoShareMakerNew.VideoHandleListener? = null
    var danmuEnabled = true
    var prepareProgress = 0f
    var barrageProgress = 0f
    var videoProgress = 0f
    var avatarProgress = 0f
    var audioProgress = 0f
    var mergeProgress = 0f
    /**
     * Guards the listener so onFinish and cleanup run once, and later progress ticks are dropped.
     */
    private var finished = false
    val statsHelper = ShareBarrageFilterMaker()
    val dataStore = ChainsMusicConfigProvider()
    var barrages: MutableList<ShareVoiceBarrage>? = null
    /**
     * A copy-on-write list, so iteration sees a snapshot while other threads add or clear entries.
     */
    val overlays = CopyOnWriteArrayList<ResourceInfo>()
    var canceled = false
    /**
     * Stays -1 until set elsewhere, and is passed to the share report unchanged.
     */
    var mergeMode = -1

    var outputWidth = HIGH_WIDTH
    var outputHeight = HIGH_HEIGHT

    /**
     * Receives smoothed values from mergeManager; onComplete finishes the job, cleanup pauses the
     * manager, then finished blocks further callbacks.
     */
    private val progressListener = object : SmoothProgressManager.ProgressListener {
        override fun onComplete() {
            if (!finished) {
                listener?.onFinish(videoPath)
                cleanup()
                finished = true
            }
        }

        override fun onProgress(progress: Int) {
            if (finished) return
            listener?.onProgress(progress.toDouble())
        }

    }
    private val mergeManager = SmoothProgressManager(progressListener)
    /**
     * Read once at construction; canRemoveWatermark returns true whenever this flag is set.
     */
    private val noWaterMark = ServiceLocator.getService(FeatureFlags::class.java).isReplaceable

    /**
     * Whether the video url is a local file path.
     */
    val isLocalVideo: Boolean
        get() {
            // A url starting with the file separator is treated as an absolute local path.
            return feedInfo.videoInfo?.url?.startsWith(File.separator) ?: false
        }

    /**
     * On error the temp files are always removed and the current task canceled, but the listener
     * callback and the failure report are skipped once the job is canceled.
     */
    fun onError(from: Int, error: Throwable?) {
        KwaiLog.f(
            "VideoShareMaker",
            "onError code = " + from + "  throwable:" + error?.message
        )
        cleanup()
        if (!canceled) {
            listener?.onError(from, error?.message ?: "")
            saveCostTime = System.currentTimeMillis() - saveStartTime
            reportResult("save_fail", if (hasAudioContent()) 1 else 2)
        }
        task?.cancel2()
    }

    /**
     * The last argument is 1 only when output was lowered to the 720 width by
     * applyPreferredResolution.
     */
    fun reportResult(result: String, code: Int) {
        VideoShareReporter.reportShare(
            feedInfo,
            barrages?.size ?: 0,
            mergeMode,
            waitTime + totalDuration,
            shareDuration,
            saveCostTime,
            result,
            code,
            if (outputWidth == LOW_WIDTH) 1 else 0
        )
    }

    /**
     * Compares making time to video length: a share taking 30000 for a 15000 video gives speed
     * 2.0, above 1.5, so the 720p preference is turned on; a speed below 1 turns it off, and
     * speeds from 1 to 1.5 leave it as is.
     */
    fun adjustResolutionPreference() {
        val prefs = AppPreferences.getInstance()
        val currentlyLow = prefs.getBoolean("is_save_video_use_720p", false)
        val speed = shareDuration / feedInfo.videoInfo.duration.toFloat()
        if (speed > 1.5 && !currentlyLow) {
            prefs.putBoolean("is_save_video_use_720p", true)
        }
        if (speed < 1 && currentlyLow) {
            prefs.putBoolean("is_save_video_use_720p", false)
        }
    }

    /**
     * Adds the saved file to the media store, then reads its real duration and reports when it
     * differs from the feed duration by more than 5000, e.g. 66000 against 60000; exactly 5000
     * apart is not reported.
     */
    fun verifySavedVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        val file = File(videoPath)
        if (!file.exists()) {
            return
        }
        MediaStoreHelper.scanFile(AppContextHolder.getContext(), videoPath)
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(videoPath)
            val time =
                media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val duration = feedInfo?.videoInfo?.duration ?: -1
            if (!TextUtils.isEmpty(time) && abs(StringUtils2.parseLong(time) - duration) > 5000) {
                val params: MutableMap<String, String> = HashMap()
                params["local_file_duration"] = "$time"
                params["feed_duration"] = (feedInfo?.videoInfo?.duration ?: -1).toString()
                KanasReporter.reportCustomStatWithMap(
                    "VIDEO_SAVE_FILE_ERROR",
                    params,
                    true
                )
            }
            ModuleLogger.SHARE.log("VideoShareContext", "save Time:$time   ${feedInfo?.videoInfo?.duration}   ${abs(StringUtils2.parseLong(time) - duration) > 5000}")
        } catch (e: Exception) {
            ModuleLogger.SHARE.log("VideoShareContext", "report error:${Log.getStackTraceString(e)}")
        } finally {
            // Released in finally so the retriever is freed even when reading metadata throws.
            runCatching { media.release() }
        }
    }

    /**
     * Only ever lowers the size to 720x960; nothing here raises it back to the high size.
     */
    fun applyPreferredResolution() {
        val prefs = AppPreferences.getInstance()
        if (prefs.getBoolean("is_save_video_use_720p", false)) {
            outputWidth = LOW_WIDTH
            outputHeight = LOW_HEIGHT
        }
    }

    /**
     * Deletes the item directory, which getItemDir recreates on its next call.
     */
    fun cleanup() {
        FileUtil2.deleteDirectory(getItemDir())
        overlays.clear()
        barrages?.clear()
        mergeManager.setPaused(true)
    }

    /**
     * Unlike hasAudioContent, a chains feed also allows danmu here.
     */
    fun canShowDanmu(): Boolean {
        return (BarragePrefs.INSTANCE.isBarrageShown() && danmuEnabled) ||
                feedInfo.videoInfo.defaultEnableDanmu == true || feedInfo.isChains
    }

    /**
     * Matches a barrage by either its comment id or its API comment id and returns the first hit.
     */
    fun findBarrage(id: Long): ShareVoiceBarrage? {
        barrages?.forEach {
            if (it.commentId == id || it.getApiCommentId() == id) {
                return it
            }
        }
        return null
    }

    fun getChainsDir(): String {
        val dir: String = TempDirectory.instance.getDirectoryPath() + "/chains"
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }

    /**
     * Uses mkdir, so the Camera folder is created only when the DCIM parent already exists.
     */
    fun getCameraDir(): File {
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "Camera"
        )

        if (!dir.exists()) dir.mkdir()
        return dir
    }

    fun createOutputPath(dir: File): String {
        // The timestamp uses Locale.US so the digits in the file name do not depend on the device
        // language.
        return File(dir, "IMV_Screenshots_${SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())}.mp4").absolutePath
    }

    /**
     * One directory per feed item under the shared temp directory, created on demand.
     */
    fun getItemDir(): String {
        val dir = TempDirectory.instance.getDirectoryPath()
        val itemDir = "$dir/${feedInfo?.itemId}"
        val itemDirFile = File(itemDir)
        if (!itemDirFile.exists()) {
            itemDirFile.mkdirs()
        }
        return itemDir
    }

    // Weights each stage's progress by its share of the whole job.
    fun updateProgress() {
        // Nothing is pushed after cancel, so the smoothed bar stops where it was.
        if (canceled) { return }
        // When there is no audio content and the pendant is missing or not ready, or download is
        // skipped, videoProgress alone carries the download, audio merge and video merge weights;
        // e.g. videoProgress 0.5 adds half of those three ratios combined. Otherwise each stage is
        // weighted by its own ratio.
        val progress: Int = if ((!hasAudioContent() && (TextUtils.isEmpty(pendantKey) || !ready)) || skipDownload) {
            ((prepareProgress * VideoShareMakerNew.MergeProgress.PREPARE_LOCAL_IMAGE.ratio + barrageProgress * VideoShareMakerNew.MergeProgress.DOWNLOAD_BARRAGE.ratio
                + avatarProgress * VideoShareMakerNew.MergeProgress.DOWNLOAD_AVATAR.ratio + (VideoShareMakerNew.MergeProgress.DOWNLOAD_VIDEO.ratio + VideoShareMakerNew.MergeProgress.MERGE_AUDIO.ratio + VideoShareMakerNew.MergeProgress.MERGE_VIDEO.ratio) * videoProgress)).toInt()
        } else {
            ((prepareProgress * VideoShareMakerNew.MergeProgress.PREPARE_LOCAL_IMAGE.ratio
                    + barrageProgress * VideoShareMakerNew.MergeProgress.DOWNLOAD_BARRAGE.ratio
                    + videoProgress * VideoShareMakerNew.MergeProgress.DOWNLOAD_VIDEO.ratio
                    + avatarProgress * VideoShareMakerNew.MergeProgress.DOWNLOAD_AVATAR.ratio
                    + audioProgress * VideoShareMakerNew.MergeProgress.MERGE_AUDIO.ratio + VideoShareMakerNew.MergeProgress.MERGE_VIDEO.ratio * mergeProgress)).toInt()
        }
        // The manager moves smoothly toward this target rather than jumping to it.
        mergeManager.setTargetProgress(progress)
    }

    /**
     * True when barrages are shown and enabled, danmu is on by default, a sequenced voice list has
     * entries, or the video is a local file.
     */
    fun hasAudioContent(): Boolean {
        if (((BarragePrefs.INSTANCE.isBarrageShown() && danmuEnabled) || feedInfo.videoInfo.defaultEnableDanmu == true ||
                    !CollectionUtils2.isListEmpty(feedInfo.mSequencedVoiceVO?.voiceList) || isLocalVideo)
        ) {
            return true
        }
        return false
    }

    fun canRemoveWatermark(): Boolean {
        ModuleLogger.SHARE.log("videoshare", "feedInfo ${(feedInfo?.authorInfo != null && feedInfo?.authorInfo?.id == AccountHolder.getUserId())} enableNoWaterMark:$noWaterMark")
        // Allowed when the current user is the author, or whenever the feature flag is set.
        return feedInfo?.authorInfo != null && feedInfo?.authorInfo?.id == AccountHolder.getUserId() || noWaterMark
    }

    fun getPendantDir(): String {
        val dir: String = TempDirectory.instance.getDirectoryPath() + "/pendant"
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }
}
