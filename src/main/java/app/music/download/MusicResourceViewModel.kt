/*
 * Prepares a song's resources for recording: it starts the backing-track download, fetches cover
 * and avatar images, loads and parses lyrics, and publishes status, progress and lyrics through
 * LiveData. Download results arrive as EventBus events, so the instance registers on creation and
 * unregisters in onCleared, and events for other music ids are ignored. musicInfo must be assigned
 * before initMusicResources or lyric parsing can do anything. lastMusicId, hadVoiceActing and
 * resourceReady together decide whether a repeated call restarts the download, posts success at
 * once or waits. recordingStarted suppresses failure reports once recording is under way.
 */
package app.music.download

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.calsavo.LyricsLoader
import app.dubbing.DubbingReporter
import app.image.ImageLoadListener
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import ktv.room.logging.IxreNixLogger
import app.music.voice.MusicVoiceActingHelper
import app.music2.DrmEffectiveHelper
import image.ImageCompressor
import analytics.events.RecordTrackingEvents
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.util6.CollectionUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel
import service.ServiceLocator
import java.io.File
import java.io.IOException

/**
 * 歌曲资源下载 ViewModel
 *
 * 用 MutableLiveData + EventBus 管理下载状态
 */
class MusicResourceViewModel : DisposableViewModel() {

    // 下载状态：0=loading, 1=done, -1=failed
    val downloadStatusLiveData = MutableLiveData<Int>()

    // 下载进度 0~100
    val progressLiveData = MutableLiveData<Float>()

    // 解析后的歌词
    val lyricsLiveData = MutableLiveData<Lyrics?>()

    // 歌词状态：-1=failed
    val lyricsStatusLiveData = MutableLiveData<Int>()

    /**
     * Its id filters incoming download events and fills music_id in log params.
     */
    var musicInfo: MusicInfo? = null
    var produceTaskId: String = ""

    /**
     * Once true, download and lyric failures are no longer tracked, and a lyric download failure
     * no longer posts a failed status.
     */
    var recordingStarted = false
    /**
     * Set only by a success event and cleared whenever a new download starts; isReadyToPlay and
     * the skip branch of initMusicResources read it.
     */
    var resourceReady = false

    // track last music id and voiceActing state for re-trigger logic
    private var lastMusicId: String? = null
    /**
     * Updated only when a download is started, so it reflects the voiceActing state of the song
     * last downloaded.
     */
    private var hadVoiceActing: Boolean = false

    init {
        // Paired with the unregister in onCleared; EventBus keeps registered subscribers, so
        // without it this instance would stay alive and keep receiving events.
        EventBus.getDefault().register(this)
    }

    // ---- 歌词 ----

    var lyrics: Lyrics? = null

    /** The lyrics clipped to the chains part (up to the music's chainSeqEnd), clipped once per page. */
    var chainsLyrics: Lyrics? = null

    fun getLyricStartTime(): Int {
        val l = lyricsLiveData.value
        return if (l?.mLines != null && l.mLines.isNotEmpty()) l.mLines[0].mStart else 0
    }

    fun getLyricEndTime(): Int {
        val l = lyricsLiveData.value
        if (l?.mLines != null && l.mLines.isNotEmpty()) {
            val last = l.mLines.size - 1
            // End is the last line's start plus its duration, e.g. start 180000 with duration 3500
            // gives 183500; no lyrics or no lines give 0.
            return l.mLines[last].mStart + l.mLines[last].mDuration
        }
        return 0
    }

    // ---- 热门/合唱 ----

    fun isHotAvailable(): Boolean {
        val info = musicInfo ?: return false
        // A zero or negative begin or end counts as no hot range.
        return info.hotBegin > 0 && info.hotEnd > 0
    }

    fun isDuetHotAvailable(): Boolean {
        val info = musicInfo ?: return false
        return info.duetHotBegin > 0 && info.duetHotEnd > 0
    }

    // ---- 下载管理 ----

    fun initMusicResources() {
        KtvPrepareLogHelper.logD("initMusicResources", "${musicInfo == null}")
        Logger2.ImLogger.log("VA_DEBUG", "[download] initMusicResources called, musicInfo=${musicInfo?.id}")

        // With musicInfo null nothing happens, covers included.
        musicInfo?.let { info ->
            if (DrmEffectiveHelper.isAccompanyDrmOk(info)
                || !TextUtils.isEmpty(info.backingTrackUrl)
                || !CollectionUtils2.isEmpty(info.backingTrackUrlList)
            ) {
                // Loading is posted only when some backing-track source is usable; otherwise no
                // download status is posted, though covers are still fetched.
                downloadStatusLiveData.postValue(0) // loading state

                val hasVoiceActing = info.voiceActing != null
                val musicIdChanged = info.id != lastMusicId
                val voiceActingJustAdded = hasVoiceActing && !hadVoiceActing

                // Re-download if music changed or voiceActing appeared for the same song
                if (musicIdChanged || voiceActingJustAdded) {
                    // Example: a first call for song A without voiceActing stores A and false; a
                    // later call for A with voiceActing makes voiceActingJustAdded true and
                    // restarts the download, and a third identical call falls to the branches
                    // below.
                    lastMusicId = info.id
                    hadVoiceActing = hasVoiceActing
                    // Cleared so the skip branch cannot post success for the previous song while
                    // this download runs.
                    resourceReady = false
                    Logger2.ImLogger.log("VA_DEBUG", "[download] startDownloadResource: musicIdChanged=$musicIdChanged voiceActingAdded=$voiceActingJustAdded")
                    MusicDownloadManager.getInstance().startDownload(info)
                } else if (resourceReady) {
                    // Resource already ready, skip re-download and mark as done
                    Logger2.ImLogger.log("VA_DEBUG", "[download] startDownloadResource SKIP: already ready (id=${info.id})")
                    // Same song already downloaded, so success is posted right after the loading
                    // value above.
                    downloadStatusLiveData.postValue(1) // success
                } else {
                    // Status stays at loading, left for a download event to settle.
                    Logger2.ImLogger.log("VA_DEBUG", "[download] startDownloadResource SKIP: no change, not ready (id=${info.id})")
                }
            }

            downloadCovers(info)
        }
    }

    fun initLyricsResource(info: MusicInfo) {
        Logger2.ImLogger.log("VA_DEBUG", "[download] initLyricsResource called, lyricPath=${info.lyricPath}")
        // startLyricDownload returns whether a download was started; if not, lyrics are parsed
        // straight away from the current lyric path.
        val started = MusicDownloadManager.getInstance().startLyricDownload(info, object : ILyricDownloadListener {
            override fun onFailed(s: String?, msg: String?) {
                // When PatchProxy reports it handled the call, the normal body is skipped; the
                // other callbacks follow the same pattern.
                if (PatchProxy.applyVoidTwoRefs(s, msg, this, this::class.java, "2")) return
                // This failure goes to downloadStatusLiveData, not lyricsStatusLiveData, and only
                // before recording starts.
                if (!recordingStarted) {
                    IxreNixLogger.reportOfflineRecordError(
                        "PREPARE_LYRIC_FAILED",
                        "歌词加载失败：$msg",
                        buildLogParams()
                    )
                    downloadStatusLiveData.postValue(-1) // failed
                }
            }

            override fun onSucceed() {
                if (PatchProxy.applyVoid(null, this, this::class.java, "1")) return
                initLyrics()
            }
        })
        if (!started) {
            initLyrics()
        }
    }

    // ---- EventBus 回调 ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent?) {
        val info = event?.data as? MusicInfo ?: return
        // Only events for the current musicInfo id are used.
        if (TextUtils.isEmpty(info.id) || info.id != musicInfo?.id) return
        val percent = MusicDownloadManager.getInstance().getTotalDownloadPercent(info)
        // Runs on the main thread, so the value is set directly; a fraction of 0.42 becomes 42 to
        // fit the 0~100 range.
        progressLiveData.value = percent * 100
        Logger2.ImLogger.log("TAG", "onProgressChanged percent:$percent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent?) {
        val info = event?.data as? MusicInfo ?: return
        if (musicInfo == null || info.id != musicInfo?.id) return

        if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
            // 下载失败
            if (!recordingStarted) {
                // Tracking is skipped once recording has started, but the failed status below is
                // posted either way.
                RecordTrackingEvents.reportOfflineSongDownload(
                    "fail", event.duration, event.reason, event.url,
                    musicInfo?.id, produceTaskId
                )

                if (MusicVoiceActingHelper.isVideoMaterial(musicInfo)) {
                    DubbingReporter.reportPrepareResourceReady(
                        produceTaskId = produceTaskId,
                        musicId = musicInfo?.id ?: "",
                        status = "fail",
                        costTimeMs = event.duration,
                        hasVideoUrl = musicInfo?.voiceActing?.videoUrlList?.isNotEmpty() == true,
                        imageResDownloaded = false,
                        songResDownloaded = false
                    )
                }
            }
            // Forget the song so that the next initMusicResources call starts the download again.
            lastMusicId = null
            downloadStatusLiveData.postValue(-1) // failed
        } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
            // 下载成功
            if (!event.notReallyStart) {
                // Only downloads that really ran are tracked as success; a notReallyStart event
                // still marks resources ready below.
                RecordTrackingEvents.reportOfflineSongDownload(
                    "success", event.duration, "", "",
                    musicInfo?.id, produceTaskId
                )
            }
            Logger2.ImLogger.log("VA_DEBUG", "[download] onStatusChanged SUCCESS, notReallyStart=${event.notReallyStart}")

            val vaVideoPath = MusicVoiceActingHelper.getVoiceActingVideoPath(musicInfo)
            // vaFile is null when there is no voice-acting video path, which makes
            // imageResDownloaded false in the report.
            val vaFile = if (!vaVideoPath.isNullOrEmpty()) java.io.File(vaVideoPath) else null
            if (!vaVideoPath.isNullOrEmpty()) {
                Logger2.ImLogger.log("VA_DEBUG", "[download] onStatusChanged video: exists=${vaFile?.exists()} size=${vaFile?.length()} path=$vaVideoPath")
            }

            if (MusicVoiceActingHelper.isVideoMaterial(musicInfo)) {
                DubbingReporter.reportPrepareResourceReady(
                    produceTaskId = produceTaskId,
                    musicId = musicInfo?.id ?: "",
                    status = "success",
                    costTimeMs = event.duration,
                    hasVideoUrl = musicInfo?.voiceActing?.videoUrlList?.isNotEmpty() == true,
                    imageResDownloaded = vaFile?.exists() == true,
                    songResDownloaded = true
                )
            }
            // Lets later initMusicResources calls for the same song post success without
            // downloading again.
            resourceReady = true
            downloadStatusLiveData.postValue(1) // success
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    // ---- 内部方法 ----

    private fun initLyrics() {
        // Nothing is posted if musicInfo is null, the lyric path is empty or the file is missing.
        val info = musicInfo ?: return
        if (!TextUtils.isEmpty(info.lyricPath) && File(info.lyricPath).exists()) {
            val lyrics = LyricsLoader.parseLyrics(info.lyricPath, info.id)
            // A result with no lines counts as failure and posts -1 on lyricsStatusLiveData.
            if (lyrics != null && !CollectionUtils2.isEmpty(lyrics.mLines)) {
                Logger2.ImLogger.log("VA_DEBUG", "[download] initLyrics SUCCESS: lines=${lyrics.mLines.size}")
                Logger2.ImLogger.log("KtvMusicResourceDownLoadViewModel", "initLyrics  success")
                // postValue allows this to run from the lyric download callback on any thread.
                lyricsLiveData.postValue(lyrics)
            } else {
                IxreNixLogger.reportOfflineRecordError("PREPARE_LYRIC_IS_NULL", "id:${info.id}", buildLogParams())
                Logger2.ImLogger.log("VA_DEBUG", "[download] initLyrics FAILED: lyrics=${lyrics != null}, lines=${lyrics?.mLines?.size}, path=${info.lyricPath}")
                lyricsStatusLiveData.postValue(-1)
            }
        }
    }

    /**
     * Each image is fetched only when no file exists at the local path derived from its URL, so an
     * existing copy is not refreshed.
     */
    private fun downloadCovers(info: MusicInfo) {
        // 下载歌曲封面
        val coverUrl = info.coverUrl
        val coverPath = ServiceLocator.get(AppFeatureApi::class.java)
            .getLocalPath(coverUrl)
        val coverFile = File(coverPath)
        if (!coverFile.exists()) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl)).build()
            ImageLoader.load(request, CoverSaveCallback(coverPath))
        }

        // 下载用户头像
        val avatarUrl = ServiceLocator.get(UserProfileProvider::class.java).avatar
        val avatarPath = ServiceLocator.get(AppFeatureApi::class.java)
            .getLocalPath(avatarUrl)
        val avatarFile = File(avatarPath)
        if (!avatarFile.exists()) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).build()
            ImageLoader.load(request, AvatarSaveCallback(avatarPath))
        }
    }

    /**
     * isReadyToPlay：DRM 可用、资源就绪且 isStarted 为 true
     */
    fun isReadyToPlay(isStarted: Boolean): Boolean {
        if (PatchProxy.isSupport(MusicResourceViewModel::class.java)) {
            val result = PatchProxy.applyOneRefs(isStarted, this, MusicResourceViewModel::class.java, "18")
            if (result != PatchProxyResult::class.java) return result as Boolean
        }
        // False when musicInfo fails the DRM check, no success event has arrived for the current
        // download, or the caller passes false.
        return DrmEffectiveHelper.isDrmSupported(musicInfo) && resourceReady && isStarted
    }

    private fun buildLogParams(): HashMap<String, String> {
        // A PatchProxy result other than the PatchProxyResult class replaces the normal result, as
        // in isReadyToPlay.
        val patchResult = PatchProxy.apply(null, this, MusicResourceViewModel::class.java, "8")
        if (patchResult != PatchProxyResult::class.java) return patchResult as HashMap<String, String>
        val params = hashMapOf<String, String>()
        // A missing musicInfo gives an empty music_id rather than omitting the key.
        params["music_id"] = musicInfo?.id ?: ""
        params["produce_task_id"] = produceTaskId
        return params
    }

    /** 封面保存 */
    private class CoverSaveCallback(private val path: String) : ImageLoadListener {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (PatchProxy.applyVoidOneRefs(bitmap, this, CoverSaveCallback::class.java, "1")) return
            bitmap?.let {
                // A null bitmap writes nothing, and an IOException is only printed, so the caller
                // never learns the save failed.
                try { ImageCompressor.compressToFile(it, path, 100) } catch (e: IOException) { e.printStackTrace() }
            }
        }
    }

    /** 头像保存 */
    private class AvatarSaveCallback(private val path: String) : ImageLoadListener {
        /**
         * Same handling as CoverSaveCallback, writing to the avatar path.
         */
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (PatchProxy.applyVoidOneRefs(bitmap, this, AvatarSaveCallback::class.java, "1")) return
            bitmap?.let {
                try { ImageCompressor.compressToFile(it, path, 100) } catch (e: IOException) { e.printStackTrace() }
            }
        }
    }
}
