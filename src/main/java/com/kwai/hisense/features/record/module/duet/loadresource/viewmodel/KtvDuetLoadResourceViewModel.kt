/*
 * Loads everything a duet session needs before it starts. The song info and the duet template are
 * fetched together, and then the pitch-note file, style template, avatars, accompaniment fill and
 * lyrics are loaded, each reporting through its own LiveData state code. One progress value is
 * built from five shares: music up to 50, lyrics 20, and 10 each for the accompaniment fill,
 * template and pitch notes. musicStateLiveData gets 1 only when these add up to 100. Callers run
 * prepareData first so the ids are set, then loadDuetInfo; prepareMusicResources, downloadLyrics
 * and initLyrics depend on musicInfoLiveData.value being posted, and music download progress and
 * status arrive through EventBus handlers registered in init and removed in onCleared.
 */
package com.kwai.hisense.features.record.module.duet.loadresource.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.logging2.Logger2
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.hisense.features.record.helper.DownloaderHelper
import com.kwai.hisense.features.record.module.duet.loadresource.model.DuetTemplateInfo
import com.kwai.hisense.features.record.service.RecordDataService
import com.kwai.incubation.audioengine.audioencoder.AudioPatchEmptyEncoder
import com.kwai.sun.hisense.ui.editor_mv.mv_template.VideoStyleTemplateUtil
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager
import welvatix.WelvaTixManager
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.sun.hisense.ui.record.model.Lyrics
import gw.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import j6.BitmapLoadCallback
import java.io.File
import java.io.IOException
import n91.ErrorEventLogger
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import qi.LyricsParser
import sj.MidiFileReader
import sm1.CollectionUtils
import uk.ImageCacheService
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import yb0.safeToFloat
import yb0.safeToLong

class KtvDuetLoadResourceViewModel : BaseViewModel() {
    var duetTemplateInfo: DuetTemplateInfo? = null
    private var downloadingMusic = false
    /**
     * Reset to false before each encoder run and set to true on the first onSuccess, so a repeated
     * success callback copies the temp file and adds the accompaniment share only once.
     */
    var m4aFilled = false
    var author: SimpleEditUser? = null
    /**
     * Created only when the fill file must be built with a positive start offset; destroyed on
     * success, on error and again in onCleared.
     */
    private var encoder: AudioPatchEmptyEncoder? = null

    /**
     * The five shares summed by invokeUpdateProgress. Each is set to its constant when its
     * resource is ready, except musicProgress, which also tracks download progress below
     * PROGRESS_HALF.
     */
    private var musicProgress = 0F
    private var lyricProgress = 0F
    private var m4aProgress = 0F
    private var templateProgress = 0F
    private var pitchProgress = 0F

    val musicInfoLiveData = MutableLiveData<MusicInfo>()
    var progressLiveData = MutableLiveData<Float>()
    var duetStateLiveData = MutableLiveData<Int>()//进入间唱用到的信息加载,-1:loading失败,0:loading,1:loading成功
    var musicStateLiveData = MutableLiveData<Int>()//音乐是否成功，-1:loading失败, -2:下载失败，1:loading成功, -3:伴奏 -4:歌词文件异常
    var downloadStateLiveData = MutableLiveData<Int>()//音高数据,-1:note路径为空, -2:path异常 -3:下载失败, -4: pitchUrl 为空, 1:下载成功， 0准备下载
    var templateStateLiveData = MutableLiveData<Int>()//模板加载,-1:没有模板，0:加载中,1:加载成功 -2:musicid为空 -3:下载失败或musicid为空 -4:未找到模板
    var selectedIndex = -1
    var lyricsLiveData = MutableLiveData<Lyrics>()

    /**
     * Local destination for the pitch-note download, set from the template's noteFile in
     * loadDuetInfo. While it stays empty, downloadNote posts -1 and nothing is downloaded.
     */
    var notePath = ""
    /**
     * Filled by parsePitchNotes after the note download; entries are only appended and never
     * cleared in this class.
     */
    val builderSingPitchInfo = ArrayList<SingPitchInfo>()

    /**
     * Both ids come from prepareData and become an empty string when the intent lacks them;
     * hasMusicAndItemId lets callers check them before loadDuetInfo.
     */
    private var musicId: String? = ""
    private var itemId: String? = ""
    var produceTaskId: String = ""
        private set

    /**
     * The shares add up to PROGRESS_MAX: 50 for music, 20 for lyrics, and 10 each for the
     * accompaniment fill, style template and pitch notes.
     */
    companion object {
        const val PROGRESS_MAX = 100
        const val PROGRESS_HALF = 50f
        const val LYRIC_PROGRESS = 20F //只是给歌词进度给一个数值，歌词是否加载成功不看这个
        const val M4A_PROGRESS = 10F
        const val TEMPLATE_PROGRESS = 10F
        const val PITCH_PROGRESS = 10F
    }

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Sums the five shares and posts the total. For example, music at 50, lyrics 20, fill 10 and
     * template 10 with no pitch notes gives 90, so the music state stays unset until the pitch
     * download also succeeds.
     */
    private fun invokeUpdateProgress() {
        val currentProgress =
            musicProgress + lyricProgress + m4aProgress + templateProgress + pitchProgress
        Logger2.logger.log(
            "KtvDuetLoadResourceViewModel",
            "musicInfoProgress:$musicProgress lyricInfoProgress:$lyricProgress m4aFillInfoProgress:$m4aProgress templateInfoProgress:$templateProgress builderPitchInfoProgress:$pitchProgress"
        )
        progressLiveData.postValue(currentProgress)

        // The exact float comparison can match because the shares that finish loading are whole
        // constants: 50 + 20 + 10 + 10 + 10 is exactly 100f. Any share left below its constant
        // keeps this from firing.
        if (currentProgress == PROGRESS_MAX.toFloat()) {
            musicStateLiveData.postValue(1)
        }
    }

    /**
     * The notePath parameter is the source handed to the downloader, while this.notePath is the
     * destination set in loadDuetInfo. Only the destination is checked for emptiness, and a null
     * source becomes an empty string.
     */
    private fun downloadNote(notePath: String?) {
        downloadStateLiveData.postValue(0)

        if (this.notePath.isEmpty()) {
            downloadStateLiveData.postValue(-1)
            return
        }

        val downloadUtil = DownloaderHelper
        downloadUtil.download(
            arrayOf(notePath ?: ""),
            this.notePath,
            object : DownloaderHelper.DownloadListener {
                override fun onProgress(
                    url: String,
                    downloadCompleteSize: Long,
                    downloadTotalSize: Long
                ) {

                }

                // folderPath is read as a single file by parsePitchNotes, so the notes are parsed
                // before state 1 is posted and the share is added.
                override fun onSucceed(folderPath: String?, url: String, statusCode: Int) {
                    if (folderPath.isNullOrEmpty()) {
                        downloadStateLiveData.postValue(-2)
                        return
                    } else {
                        parsePitchNotes(folderPath)
                    }
                    // Pitch progress is counted when a folder path is delivered. An empty path or
                    // onFailed leaves it at 0.
                    downloadStateLiveData.postValue(1)
                    pitchProgress = PITCH_PROGRESS
                    invokeUpdateProgress()
                }

                override fun onFailed(url: String, e: Exception) {
                    downloadStateLiveData.postValue(-3)
                }
            })
    }

    /**
     * Builds the accompaniment file at duetFeedFillPath from duetFeedPath. An existing fill file
     * counts as done. Otherwise, a start offset of 0 or less means a plain overwriting copy, and a
     * positive offset runs the encoder into a temp file first. Missing paths or a missing source
     * file post -3 and add no share.
     */
    private fun fillM4aBgm() {
        val musicInfo = musicInfoLiveData.value ?: return
        Logger2.logger.log(
            "KtvDuetLoadResourceViewModel",
            "fillM4ABgm" + musicInfo.duetFeedPath + " + " + musicInfo.duetFeedFillPath + " + " + musicInfo.id + " + " + duetTemplateInfo?.startOffsetMs
        )
        if (!musicInfo.duetFeedPath.isNullOrEmpty() && !musicInfo.duetFeedFillPath.isNullOrEmpty()) {
            if (!File(musicInfo.duetFeedPath).exists() || musicInfo.duetFeedFillPath.isNullOrEmpty()) {
                Logger2.logger.log(
                    "KtvDuetLoadResourceViewModel",
                    "path:+ ${musicInfo.duetFeedFillPath}"
                )
                musicStateLiveData.postValue(-3)
                return
            } else {
                if (!File(musicInfo.duetFeedFillPath).exists()) {
                    // A null template counts as offset 0 and takes the plain copy branch.
                    val startOffset = duetTemplateInfo?.startOffsetMs ?: 0L
                    Logger2.logger.log("KtvDuetLoadResourceViewModel", "offset:$startOffset")
                    if (startOffset <= 0) {
                        File(musicInfo.duetFeedPath).copyTo(
                            File(musicInfo.duetFeedFillPath),
                            true,
                            1024
                        )
                        m4aProgress = M4A_PROGRESS
                        invokeUpdateProgress()
                    } else {
                        encoder = AudioPatchEmptyEncoder()
                        m4aFilled = false
                        // For example, a fill path of a.m4a gives a temp path of a.m4a_temp.m4a;
                        // the encoder writes there and onSuccess copies it over the fill path.
                        val tempPath = musicInfo.duetFeedFillPath + "_temp.m4a"
                        Logger2.logger.log("KtvDuetLoadResourceViewModel", "start")
                        // The offset is passed in seconds with 115 ms added, so a startOffsetMs of
                        // 2000 gives (2000 + 115) / 1000 = 2.115. start runs only when init
                        // reports true; a false init adds no share and posts no state.
                        if (encoder!!.init(
                                musicInfo.duetFeedPath, tempPath, (startOffset.toFloat() + 115) / 1000,
                                object : AudioPatchEmptyEncoder.AudioPatchEncoderCallback {
                                    override fun onProgress(percent: Int) {
                                        Logger2.logger.log(
                                            "KtvDuetLoadResourceViewModel",
                                            "onProgress: $percent"
                                        )
                                    }

                                    override fun onSuccess() {
                                        Logger2.logger.log(
                                            "KtvDuetLoadResourceViewModel",
                                            "onSuccess"
                                        )
                                        encoder?.destroy()
                                        if (m4aFilled) return
                                        m4aFilled = true
                                        val f = File(tempPath)
                                        // If no temp file exists, the fill path is left untouched
                                        // but the share is still added.
                                        if (f.exists()) {
                                            f.copyTo(
                                                File(musicInfo.duetFeedFillPath),
                                                true,
                                                1024
                                            )
                                        }
                                        m4aProgress = M4A_PROGRESS
                                        invokeUpdateProgress()
                                    }

                                    // Errors only destroy the encoder. m4aProgress stays 0 and no
                                    // state is posted, so the total stops short of 100.
                                    override fun onError(errorCode: Int) {
                                        Logger2.logger.log(
                                            "KtvDuetLoadResourceViewModel",
                                            "onError: errorCode: $errorCode"
                                        )
                                        encoder?.destroy()
                                    }
                                })) {
                            encoder!!.start()
                        }
                    }
                } else {
                    m4aProgress = M4A_PROGRESS
                    invokeUpdateProgress()
                }
            }
        } else {
            musicStateLiveData.postValue(-3)
            return
        }
    }

    /**
     * With slices, the last slice's endTime is the total. Without slices getStartOffset returns 0,
     * so the result is the video duration alone (for example 30000 for a 30000 ms video), or 0
     * when there is no video info.
     */
    fun getTotalDuration(): Long {
        if (!duetTemplateInfo?.singSlices.isNullOrEmpty()) {
            return duetTemplateInfo?.singSlices!![duetTemplateInfo?.singSlices!!.size - 1].endTime
        }
        return if (duetTemplateInfo?.feedInfo?.videoInfo != null)
            duetTemplateInfo!!.feedInfo!!.videoInfo.duration + getStartOffset() else getStartOffset()
    }

    fun getStartOffset(): Long {
        return if (!duetTemplateInfo?.singSlices.isNullOrEmpty()) {
            // A positive startOffsetMs is returned as is. A non-positive one is replaced by the
            // first slice's beginTime. With no slices the result is 0.
            if ((duetTemplateInfo?.startOffsetMs ?: 0L) > 0) duetTemplateInfo!!.startOffsetMs else duetTemplateInfo?.singSlices!![0].beginTime
        } else 0L
    }

    /**
     * Extra fields for the lyric failure log; a null musicId is sent as an empty string.
     */
    private fun buildParams(): HashMap<String, String> {
        val paramsMap = HashMap<String, String>()
        paramsMap["music_id"] = musicId ?: ""
        paramsMap["produce_task_id"] = produceTaskId
        return paramsMap
    }

    /**
     * Both requests must emit before the zipper runs, and an error from either one posts -1 after
     * the error handler. Inside the zipper, duetTemplateInfo is assigned before loadStyleTemplate
     * and loadAvatars, which read it. The music info is posted last, so musicInfoLiveData.value,
     * which fillM4aBgm and the event handlers need, is set only after the note download has been
     * started.
     */
    fun loadDuetInfo() {
        duetStateLiveData.postValue(0)
        val musicInfoObservable =
            RecordDataService.apiService.getMusicInfo(musicId, "", "")
        val dubbingInfoObservable =
            RecordDataService.apiService.getDuetTemplateInfo(itemId)

        Observable.zip(
            musicInfoObservable,
            dubbingInfoObservable,
            BiFunction<MusicInfo, DuetTemplateInfo, Boolean> { musicInfo: MusicInfo, duetTemplate: DuetTemplateInfo ->
                progressLiveData.postValue(0F)
                duetTemplateInfo = duetTemplate
                author = duetTemplateInfo?.templateAuthorInfo

                // With no noteFile the pitch share is never added, so musicStateLiveData cannot
                // reach 1 for such a template.
                if (!duetTemplateInfo?.noteFile.isNullOrEmpty()) {
                    notePath = MidiFileReader.getDuetNoteCompletePath(duetTemplateInfo?.noteFile)
                    downloadNote(duetTemplateInfo?.noteFile!!)
                } else {
                    downloadStateLiveData.postValue(-4)
                }
                loadStyleTemplate()
                loadAvatars()

                WelvaTixManager.requestMaterial(musicInfo.id, produceTaskId)
                musicInfoLiveData.postValue(musicInfo)
                true
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                duetStateLiveData.postValue(1)
            }, { e ->
                ErrorManager.handleError(e)
                duetStateLiveData.postValue(-1)
            }).run { addDisposable(this) }
    }

    /**
     * Returns quietly when the music info has not been posted yet or the path is empty. A true
     * result from downloadMusicIfNeeded leaves progress untouched, so the music share then moves
     * only through onProgressChanged and onStatusChanged. A false result takes the same path as a
     * successful download status: it fills the accompaniment and sets the music share to 50.
     */
    fun prepareMusicResources(audioPath: String) {
        val musicInfo = musicInfoLiveData.value ?: return
        if (audioPath.isEmpty()) return
        val isDownloaded = MusicDownloadManager.getInstance().downloadMusicIfNeeded(musicInfo, audioPath)
        if (isDownloaded) {
            return
        } else {
            downloadingMusic = true
            KtvPrepareLogHelper.logD("initMusicResources", "download_success")
            fillM4aBgm()
            musicProgress = PROGRESS_HALF
            invokeUpdateProgress()
        }
    }

    /**
     * Posts lyrics only when the parser returns at least one line; an empty or null parse posts
     * neither lyrics nor a state code.
     */
    fun initLyrics() {
        val musicInfo = musicInfoLiveData.value
        if (musicInfo == null || TextUtils.isEmpty(musicInfo.lyricPath)) {
            //歌词信息异常
            musicStateLiveData.postValue(-4)
            return
        }

        Logger2.logger.log(
            "KtvDuetLoadResourceViewModel",
            "initLyrics:" + musicInfo + ".lyricPath"
        )
        if (!File(musicInfo.lyricPath).exists()) {
            //歌词文件不存在
            musicStateLiveData.postValue(-4)
            return
        }
        val lyrics = LyricsParser.parse(musicInfo.lyricPath, musicInfo.id)
        if (null != lyrics && !CollectionUtils.isEmpty(lyrics.mLines)) {
            lyricsLiveData.postValue(lyrics)
        }
    }

    /**
     * Both branches run initLyrics and then add the lyric share: immediately when
     * downloadLyricIfNeeded returns false, otherwise from onSucceed. A failed download logs the
     * lyric id with buildParams and posts -2 without adding the share.
     */
    fun downloadLyrics(musicInfo: MusicInfo) {
        val isDownloadingLyric = MusicDownloadManager.getInstance().downloadLyricIfNeeded(
            musicInfo,
            object : ILyricDownloadListener {
                override fun onSucceed() {
                    initLyrics()
                    lyricProgress = LYRIC_PROGRESS
                    invokeUpdateProgress()
                }

                override fun onFailed(musicId: String?, lyricId: String?) {
                    ErrorEventLogger.log(
                        "PREPARE_LYRIC_FAILED",
                        "歌词加载失败：$lyricId",
                        buildParams()
                    )
                    musicStateLiveData.postValue(-2)
                }
            })

        if (!isDownloadingLyric) {
            initLyrics()
            lyricProgress = LYRIC_PROGRESS
            invokeUpdateProgress()
        }
    }

    fun hasMusicAndItemId(): Boolean {
        return !musicId.isNullOrEmpty() && !itemId.isNullOrEmpty()
    }

    /**
     * Releases the shared DownloaderHelper, any encoder and the EventBus registration made in
     * init.
     */
    override fun onCleared() {
        super.onCleared()
        DownloaderHelper.release()
        encoder?.destroy()
        EventBus.getDefault().unregister(this)
    }

    //监听音乐下载进度，最多接近PROGRESS_HALF
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent?) {
        // Returns until loadDuetInfo has posted the music info; events for a different music id
        // are ignored.
        val currentMusicInfo = musicInfoLiveData.value ?: return
        val musicInfo = event?.data as MusicInfo?
        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.id) && musicInfo.id.equals(
                currentMusicInfo.id
            )
        ) {
            // Scales the download percentage to just under PROGRESS_HALF. At 60 percent this is
            // 49.9 * 60 / 100 = 29.94, and at 100 percent it is 49.9, so only a success status
            // sets the full 50.
            musicProgress =
                PROGRESS_HALF.minus(0.1f) * MusicDownloadManager.getInstance().getDownloadProgress(musicInfo) / PROGRESS_MAX
            invokeUpdateProgress()
        }
    }

    /**
     * A failed status posts -1. A success status fills the accompaniment and sets the music share
     * to its full 50. Other statuses, and events for other songs, change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent?) {
        val currentMusicInfo = musicInfoLiveData.value ?: return
        val newMusicInfo = event?.data as MusicInfo?
        if (event == null || newMusicInfo == null || newMusicInfo.id != currentMusicInfo.id) return
        val downloadStatus = event.downloadStatus
        if (DownloadStatusEnum.isFailed(downloadStatus)) {
            downloadingMusic = false
            musicStateLiveData.postValue(-1)
        } else if (DownloadStatusEnum.isSuccess(downloadStatus)) {
            downloadingMusic = true
            fillM4aBgm()
            musicProgress = PROGRESS_HALF
            invokeUpdateProgress()
        }
    }

    /**
     * Must run before loadDuetInfo and the template calls, which read these ids; a null intent or
     * a missing extra leaves each id as an empty string.
     */
    fun prepareData(intent: Intent?) {
        musicId = intent?.getStringExtra("extra_music_id") ?: ""
        itemId = intent?.getStringExtra("extra_item_id") ?: ""
        produceTaskId = intent?.getStringExtra("produceTaskId") ?: ""
    }

    /**
     * Writes the loaded bitmap to the given cache path at quality 100. A null bitmap is skipped,
     * and an IOException only prints its stack trace.
     */
    private class AvatarSaveCallback(val avatarPath: String) : BitmapLoadCallback {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            bitmap?.let {
                try {
                    ImageLoader.saveBitmap(it, avatarPath, 100)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Caches the current user's avatar and, when it is set, the template author's avatar, each
     * only if its cache file is missing. The save callbacks write the results; nothing here waits
     * for them or changes progress.
     */
    private fun loadAvatars() {
        val cachedAvatarPath =
            ServiceLocator.get(ImageCacheService::class.java).getCachedPath(
                ServiceLocator.get(UserProfileProvider::class.java).avatar
            )
        // 自己的头像本地没有缓存时请求缓存
        if (!File(cachedAvatarPath).exists()) {
            ImageLoader.loadBitmap(
                ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(
                        ServiceLocator.get(
                            UserProfileProvider::class.java
                        ).avatar
                    )
                ).build(),
                AvatarSaveCallback(cachedAvatarPath)
            )
        }
        // 原始作者头像本地没有缓存时请求缓存
        if (!TextUtils.isEmpty(duetTemplateInfo?.templateAuthorInfo?.avatar)) {
            val cachePath =
                ServiceLocator.get(ImageCacheService::class.java)
                    .getCachedPath(duetTemplateInfo?.templateAuthorInfo?.avatar)
            if (!File(cachePath).exists()) {
                val url = duetTemplateInfo?.templateAuthorInfo?.avatar
                val imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse(
                            url
                        )
                    ).build()
                ImageLoader.loadBitmap(imageRequest, TemplateAvatarSaveCallback(cachePath))
            }
        }
    }

    /**
     * Same save behaviour as AvatarSaveCallback, used for the template author's avatar.
     */
    private class TemplateAvatarSaveCallback(val avatarPath: String) : BitmapLoadCallback {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            bitmap?.let {
                try {
                    ImageLoader.saveBitmap(it, avatarPath, 100)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * State 0 is posted first. A styleId of 0 or less, including one from a null template, posts
     * -1 and never adds the template share. Otherwise the cached category list is tried before a
     * network request.
     */
    private fun loadStyleTemplate() {
        templateStateLiveData.postValue(0)
        val styleId = duetTemplateInfo?.styleId ?: 0
        if (styleId <= 0) {
            templateStateLiveData.postValue(-1)
        } else {
            if (!tryPreloadTemplate(VideoStyleTemplateUtil.getCachedCategoryResponse(), styleId)) {
                requestStyleTemplates(styleId)
            }
        }
    }

    private fun parsePitchNotes(folderPath: String) {
        val fileName = folderPath
        val notes = FileUtils.readFileContent(File(fileName)) ?: ""
        val noteList = notes.split("\n")
        // 只解析偶数下标的行（包括 0）
        noteList.forEachIndexed { index, value ->
            if (index % 2 == 0) {
                if (value.isNotEmpty()) {
                    // split 再处理一遍
                    val values = value.split(",")
                    if (values.size == 2) {
                        val startTime = values[0].safeToLong()
                        try {
                            val note = values[1].safeToFloat().toInt()
                            builderSingPitchInfo.add(SingPitchInfo(startTime, note))
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as a matching template is found, before preparation finishes; the
     * outcome arrives in the callback as state 1 with the template share, or as -3. The first
     * category that holds a resource with this styleId wins. An empty musicId posts -2 and returns
     * false, so loadStyleTemplate then goes on to requestStyleTemplates.
     */
    private fun tryPreloadTemplate(
        response: StyleTemplateCategoryResponse?,
        styleId: Int
    ): Boolean {
        if (musicId.isNullOrEmpty()) {
            templateStateLiveData.postValue(-2)
            return false
        }
        val template = response?.categories?.firstNotNullOfOrNull { category ->
            category.resources?.firstOrNull { it.styleId == styleId }
        }
        if (template != null) {
            WelvaTixManager.prepareSolmelixTemplate(template, musicId!!) {
                if (it) {
                    templateStateLiveData.postValue(1)
                    templateProgress = TEMPLATE_PROGRESS
                    invokeUpdateProgress()
                } else {
                    templateStateLiveData.postValue(-3)
                }
            }
            return true
        }
        return false
    }

    /**
     * A fetched response without the styleId posts -4; a fetch failure or an empty musicId posts
     * -3.
     */
    private fun requestStyleTemplates(styleId: Int) {
        VideoStyleTemplateUtil.fetchCategoryTemplates(musicId!!, { response ->
            if (musicId.isNullOrEmpty()) {
                templateStateLiveData.postValue(-3)
            } else if (!tryPreloadTemplate(response, styleId)) {
                templateStateLiveData.postValue(-4)
            }
        }, { templateStateLiveData.postValue(-3) })
    }
}
