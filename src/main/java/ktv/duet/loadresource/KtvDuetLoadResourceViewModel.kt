/*
 * Prepares everything a duet recording needs before it starts. parseIntentExtras must run first to
 * supply the music and item ids; loadDuetTemplate then fetches the music info and the duet
 * template together. From that pair it starts a pitch-note download, a style-template preparation,
 * avatar caching and a material request. Separate music, lyric, m4a-fill, template and pitch
 * shares are summed into progressLiveData, and musicState receives 1 once the sum is exactly 100.
 * Each integer LiveData reports 0 for started, 1 for done and negative codes for specific
 * failures. The instance registers with EventBus on creation and unregisters in onCleared.
 */
package ktv.duet.loadresource

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.calsavo.LyricsLoader
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.util6.CollectionUtils2
import com.kwai.hisense.features.record.service.RecordDataService
import app.image.ImageLoadListener
import ktv.room.logging.IxreNixLogger
import app.logging2.Logger2
import app.music3.MusicCacheFiles
import app.network3.ErrorManager
import service.ServiceLocator
import utils.StringUtils2
import com.selnovel.image.ImageLoader
import app.config3.ImageCompressor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.hisense.features.record.helper.DownloaderHelper
import com.kwai.hisense.features.record.module.duet.loadresource.model.DuetTemplateInfo
import com.kwai.incubation.audioengine.audioencoder.AudioPatchEmptyEncoder
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.sun.hisense.ui.record.model.Lyrics
import display.FileUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import welvatix.WelvaTixManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.style.TemplateUtil
import viewmodel.DisposableViewModel

/**
 * Lifecycle rule: EventBus handlers, initLyrics, fillM4aBgm and onFeedM4aDownloaded all return
 * early until musicInfo holds a value, and that value is only posted at the end of
 * applyMusicAndTemplate.
 */
class KtvDuetLoadResourceViewModel : DisposableViewModel() {
    private val musicInfo: MutableLiveData<MusicInfo> = MutableLiveData()
    private val progressLiveData: MutableLiveData<Float> = MutableLiveData()

    /**
     * styleState: 0 while the zip runs, 1 on success, -1 on any error from either request.
     */
    private val styleState = MutableLiveData<Int>()
    /**
     * musicState: -1 music download failed, -2 lyric download failed, -3 feed paths missing, -4
     * lyrics unavailable, 1 total progress full.
     */
    private val musicState = MutableLiveData<Int>()
    /**
     * downloadState: 0 started, 1 pitch file parsed, -1 no local path, -2 empty result path, -3
     * download failed, -4 template has no note file.
     */
    private val downloadState = MutableLiveData<Int>()
    /**
     * templateState: 0 started, 1 prepared, -1 no style id, -2 empty music id, -3 fetch or prepare
     * failure, -4 fetched list lacks the style id.
     */
    private val templateState = MutableLiveData<Int>()
    /**
     * Stays -1 until setSelectedStyleId; nothing here reads it besides its getter.
     */
    private var selectedStyleId = -1

    private val lyricsLiveData: MutableLiveData<Lyrics> = MutableLiveData()
    private var templateInfo: DuetTemplateInfo? = null
    private var musicDownloaded: Boolean = false
    /**
     * Reset to false before each encoder run; the encoder's onSuccess checks it so the temp file
     * is copied at most once per run.
     */
    private var m4aFillFinished: Boolean = false
    /**
     * Empty until applyMusicAndTemplate sees a template note file; downloadNoteFile refuses to run
     * while it is empty.
     */
    private var noteLocalPath: String = ""
    private var templateAuthor: SimpleEditUser? = null
    /**
     * parsePitchFile appends to this list and never clears it, so parsing twice duplicates
     * entries.
     */
    private val builderSingPitchInfo: ArrayList<SingPitchInfo> = arrayListOf()
    private var musicId: String? = ""
    private var itemId: String? = ""
    private var produceTaskId = ""
    private var audioEncoder: AudioPatchEmptyEncoder? = null
    /**
     * The five shares below reach at most 50, 20, 10, 10 and 10, adding up to MAX_PROGRESS.
     */
    private var musicInfoProgress = 0.0f
    private var lyricInfoProgress = 0.0f
    private var m4aFillInfoProgress = 0.0f
    private var templateInfoProgress = 0.0f
    private var builderPitchInfoProgress = 0.0f

    init {
        EventBus.getDefault().register(this)
    }

    fun areIdsValid(): Boolean {
        // Both ids must be non-empty. A null intent in parseIntentExtras leaves both as "", so
        // this returns false.
        return !musicId.isNullOrEmpty() && !itemId.isNullOrEmpty()
    }

    fun parseIntentExtras(intent: Intent?) {
        // A missing extra or a null intent gives "" rather than null.
        musicId = intent?.getStringExtra("extra_music_id") ?: ""
        itemId = intent?.getStringExtra("extra_item_id") ?: ""
        produceTaskId = intent?.getStringExtra("produceTaskId") ?: ""
    }

    /**
     * 缓存两人的头像
     */
    fun cacheAvatars() {
        // Local cache path for the current user's avatar. The image is fetched and saved there
        // only when no file exists yet.
        val selfUrl = ServiceLocator.get(AppFeatureApi::class.java)
                .getLocalPath(ServiceLocator.get(UserProfileProvider::class.java)
                        .getAvatar())
        if (!File(selfUrl).exists()) {
            ImageLoader.load(ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(ServiceLocator.get(UserProfileProvider::class.java).getAvatar())).build(),
                    AvatarBitmapSaver(selfUrl))
        }

        // The template author's avatar is cached only when the template carries one. This relies
        // on templateInfo, which applyMusicAndTemplate assigns before calling here.
        if (!TextUtils.isEmpty(templateInfo?.templateAuthorInfo?.avatar)) {
            val publisherUrl = ServiceLocator.get(AppFeatureApi::class.java).getLocalPath(templateInfo?.templateAuthorInfo?.avatar)
            if (!File(publisherUrl).exists()) {
                ImageLoader.load(ImageRequestBuilder.newBuilderWithSource(Uri.parse(templateInfo?.templateAuthorInfo?.avatar)).build(), FallbackAvatarBitmapSaver(publisherUrl))
            }
        }
    }


    /**
     * The cached category list is tried first, and the network is used only when the cache has no
     * matching template.
     */
    private fun loadStyleTemplate() {
        templateState.postValue(0)
        // A missing template or style id counts as 0 and ends with -1, leaving the template share
        // at 0.
        val styleId = templateInfo?.styleId ?: 0
        if (styleId <= 0) {
            templateState.postValue(-1)
            return
        }
        val filterResource = TemplateUtil.readFullCache()
        if (applyStyleFromResponse(filterResource, styleId)) {
            return
        }
        fetchStyleCategories(styleId)
    }

    private fun fetchStyleCategories(styleId: Int) {
        // On success with a non-empty music id, -4 is posted only when the response has no
        // template with this style id. Network errors post -3.
        TemplateUtil.fetchStyleTemplates(musicId!!, Consumer { response ->
            if (musicId.isNullOrEmpty()) {
                templateState.postValue(-3)
            } else if (!applyStyleFromResponse(response, styleId)) {
                templateState.postValue(-4)
            }
        }, Consumer {
            templateState.postValue(-3)
        })
    }

    /**
     * Returns true as soon as a matching template is found and preparation is started, whatever
     * the later callback reports. It returns false when none matches or the music id is empty.
     * Example: categories [A with null resources, B with styles 5 and 7] and styleId 7 skip A and
     * pick B's second template.
     */
    private fun applyStyleFromResponse(response: StyleTemplateCategoryResponse?, styleId: Int): Boolean {
        if (musicId.isNullOrEmpty()) {
            templateState.postValue(-2)
            return false
        }
        var target: VideoStyleTemplate? = null
        val categories = response?.categories
        if (categories != null) {
            // stop at the first template with the wanted style id
            outer@ for (category in categories) {
                val resources = category.resources ?: continue
                for (resource in resources) {
                    if (resource.styleId == styleId) {
                        target = resource
                        break@outer
                    }
                }
            }
        }
        target?.let {
            WelvaTixManager.prepareSolmelixTemplate(it, musicId!!) { success ->
                if (success) {
                    templateState.postValue(1)
                    // 100 * 10f / 100 gives a template share of 10f.
                    templateInfoProgress = (100 * TEMPLATE_PROGRESS_STEP / MAX_PROGRESS)
                    updateTotalProgress()
                } else {
                    templateState.postValue(-3)
                }
            }
            return true
        }
        return false
    }

    /**
     * Only even-indexed lines (0, 2, 4, ...) are read; odd lines are skipped. A kept line must
     * split into exactly two comma-separated parts. If "1200,63.7" parses to 1200 and 63.7, the
     * entry becomes SingPitchInfo(1200, 63), because toInt truncates. "1200,63,9" has three parts
     * and is dropped.
     */
    private fun parsePitchFile(file: String) {
        val pitchJsonString = FileUtils2.readFileToString(File(file))
        pitchJsonString?.split("\n")?.forEachIndexed { index, line ->
            if ((index % 2) == 0) {
                if (!line.isNullOrEmpty()) {
                    val splitArr = line.split(",")
                    //格式不对，过滤掉
                    if (splitArr.size == 2) {
                        val timeStr = splitArr[0]
                        val pitchStr = splitArr[1]
                        val time = StringUtils2.parseLong(timeStr)
                        try {
                            // A parse failure here skips only this line; the rest of the file is
                            // still read.
                            builderSingPitchInfo.add(SingPitchInfo(time, StringUtils2.parseFloat(pitchStr).toInt()))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * A null path is passed to the downloader as a single empty URL.
     */
    private fun downloadNoteFile(path: String?) {
        downloadState.postValue(0)
        if (noteLocalPath.isEmpty()) {
            downloadState.postValue(-1)
            return
        }
        DownloaderHelper.download(arrayOf(path ?: ""), noteLocalPath, object : DownloaderHelper.DownloadListener {
            // Byte progress is ignored, so the pitch share jumps from 0 straight to 10 on success.
            override fun onProgress(downloadUrl: String, totalBytes: Long, alreadyBytes: Long) {

            }

            override fun onSucceed(filePath: String?, downloadUrl: String, progress: Int) {
                //文件下载完成
                if (filePath.isNullOrEmpty()) {
                    downloadState.postValue(-2)
                    return
                } else {
                    parsePitchFile(filePath)
                }
                // 1 is posted and the pitch share counted only when a file path came back.
                downloadState.postValue(1)

                // 100 * 10f / 100 gives 10f.
                builderPitchInfoProgress = (100 * PITCH_PROGRESS_STEP / MAX_PROGRESS)
                updateTotalProgress()
            }

            override fun onFailed(downloadUrl: String, exception: Exception) {
                downloadState.postValue(-3)
            }

        })
    }

    /**
     * Runs inside the zip combiner, so it executes on the io scheduler; that is why every LiveData
     * update here uses postValue. templateInfo is assigned first because downloadNoteFile,
     * loadStyleTemplate and cacheAvatars read it. The method always returns true.
     */
    private fun applyMusicAndTemplate(musicInfo: MusicInfo, duetTemplate: DuetTemplateInfo?): Boolean {
        progressLiveData.postValue(0f)
        templateInfo = duetTemplate
        templateAuthor = duetTemplate?.templateAuthorInfo
        //是否要下载音高文件
        if (duetTemplate?.noteFile.isNullOrEmpty()) {
            // No pitch download happens, so the pitch share stays 0.
            downloadState.postValue(-4)
        } else {
            // The local path is derived from the note file URL, and the download is written to
            // that path.
            noteLocalPath = MusicCacheFiles.getNoteFilePath(templateInfo?.noteFile)
            downloadNoteFile(templateInfo?.noteFile!!)
        }
        loadStyleTemplate()
        cacheAvatars()
        // Asks for material using the fetched music id and the task id from the intent.
        WelvaTixManager.requestMaterial(musicInfo.id, produceTaskId)
        // Posted last, so the EventBus handlers start matching download events only after this
        // value reaches the main thread.
        this.musicInfo.postValue(musicInfo)
        return true
    }

    fun loadDuetTemplate() {
        styleState.postValue(0)
        // zip emits only after both requests emit, and an error from either one ends the stream in
        // the error consumer.
        Observable.zip(RecordDataService.apiService.getMusicInfo(musicId, "", ""), RecordDataService.apiService.getTemplateInfo(itemId),
                BiFunction { musicInfo: MusicInfo, duetTemplate: DuetTemplateInfo ->
                    applyMusicAndTemplate(musicInfo, duetTemplate)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> { success ->
                    styleState.postValue(1)
                }, Consumer<Throwable> { throwable ->
                    ErrorManager.handleError(throwable)
                    styleState.postValue(-1)
                }).run {
                    // Registered with addDisposable so the subscription is tied to this ViewModel.
                    addDisposable(this)
                }
    }

    fun initLyrics() {
        // Reads the current LiveData value, which stays null until the post from
        // applyMusicAndTemplate has been delivered.
        val musicInfo = this.musicInfo.value
        var pitchParseFail = musicInfo == null || TextUtils.isEmpty(musicInfo.lyricPath)
        if (pitchParseFail) {
            musicState.postValue(-4)
            return
        }
        Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "initLyrics:" + musicInfo + ".lyricPath")
        // A path that is set but has no file on disk also posts -4.
        val lyricFile = File(musicInfo!!.lyricPath)
        if (!lyricFile.exists()) {
            musicState.postValue(-4)
            return
        }
        val lyrics = LyricsLoader.parseLyrics(musicInfo!!.lyricPath, musicInfo!!.id)
        // Nothing is posted when parsing gives null or no lines, and no error state is set in that
        // case.
        if (lyrics != null && !CollectionUtils2.isEmpty(lyrics.mLines)) {
            lyricsLiveData.postValue(lyrics)
        }
    }

    /**
     * When startLyricDownload returns false, the lyrics are read at once and the 20 share is
     * counted without the listener. When it returns true, the listener does the same on success.
     * In both paths the share is counted even if initLyrics then posts -4.
     */
    fun downloadLyrics(musicInfo: MusicInfo) {
        if (!MusicDownloadManager.getInstance().startLyricDownload(musicInfo, object : ILyricDownloadListener {
                    override fun onSucceed() {
                        initLyrics()
                        lyricInfoProgress = (100 * LYRIC_PROGRESS_STEP / MAX_PROGRESS)
                        updateTotalProgress()
                    }

                    override fun onFailed(id: String?, message: String?) {
                        // Failures are reported with the music id and task id and post -2; the
                        // lyric share stays 0.
                        IxreNixLogger.reportOfflineRecordError("PREPARE_LYRIC_FAILED",
                                "歌词加载失败：$message",
                                buildReportParams())
                        musicState.postValue(-2)
                    }
                }
        )) {
            initLyrics()
            lyricInfoProgress = (100 * LYRIC_PROGRESS_STEP / MAX_PROGRESS)
            updateTotalProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent?) {
        // Events are ignored until musicInfo has a value, and then only events whose non-empty id
        // matches it are used.
        val entity = musicInfo.value ?: return
        if (event != null && event.data is MusicInfo) {
            if (!TextUtils.isEmpty((event.data as MusicInfo).id) &&
                    (event.data as MusicInfo).id == entity.id) {
                // music download covers just under half of the total progress
                musicInfoProgress = MusicDownloadManager.getInstance()
                        .getTotalDownloadPercent((event.data as MusicInfo)) * 49.9f / 100.0f
                updateTotalProgress()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent?) {
        val entity = musicInfo.value ?: return
        if (event != null && event.data is MusicInfo && (event.data as MusicInfo).id == entity.id) {
            // Failure posts -1 and leaves the music share as last reported. Success first starts
            // the m4a fill and then sets the share to 100 * 50f / 100 = 50f.
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                musicDownloaded = false
                musicState.postValue(-1)
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
                musicDownloaded = true
                fillM4aBgm()

                musicInfoProgress = (100 * MUSIC_PROGRESS_STEP / MAX_PROGRESS)
                updateTotalProgress()
            }
        }
    }

    /**
     * Produces the filled feed audio at duetFeedFillPath from duetFeedPath. Both paths must be
     * non-empty and the feed file must exist, or -3 is posted. An existing fill file counts as
     * done immediately.
     */
    private fun fillM4aBgm() {
        val entity = musicInfo.value ?: return
        Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "fillM4ABgm" +
                "${entity.duetFeedPath} + ${entity.duetFeedFillPath} + ${entity.id} + ${templateInfo?.startOffsetMs}")
        if (entity.duetFeedPath.isNullOrEmpty() || entity.duetFeedFillPath.isNullOrEmpty()) {
            musicState.postValue(-3)
            return
        }
        if (!File(entity.duetFeedPath).exists() || entity.duetFeedFillPath.isNullOrEmpty()) {
            Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "path:+ ${entity.duetFeedFillPath}")
            musicState.postValue(-3)
            return
        }
        if (!File(entity.duetFeedFillPath).exists()) {
            // Uses the template start offset, with 0 when there is no template.
            var offset: Long = templateInfo?.startOffsetMs ?: 0
            Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "offset:" + offset)
            if (offset <= 0) {
                // With no offset the feed file is copied as is, overwriting any target, in
                // 1024-byte buffers.
                File(entity.duetFeedPath).copyTo(File(entity.duetFeedFillPath), true, 1024)
                m4aFillInfoProgress = (100 * M4A_PROGRESS_STEP / MAX_PROGRESS)
                updateTotalProgress()
                return
            }

            // pad the feed audio with the template's start offset (plus 115 ms) before using it
            audioEncoder = AudioPatchEmptyEncoder()
            m4aFillFinished = false
            var temp = "${entity.duetFeedFillPath}_temp.m4a"
            Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "start")
            // The padding length is in seconds: an offset of 2000 ms gives (2000 + 115) / 1000 =
            // 2.115 s. Output goes to a temp file next to the fill path.
            val result = audioEncoder!!.init(entity.duetFeedPath, temp, (offset.toFloat() + 115) / 1000, object : AudioPatchEmptyEncoder.AudioPatchEncoderCallback {
                override fun onProgress(progress: Int) {
                    Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "onProgress: $progress")
                }

                override fun onSuccess() {
                    Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "onSuccess")
                    audioEncoder?.destroy()
                    if (isM4aFillFinished()) return
                    setM4aFillFinished(true)
                    val tempFile = File(temp)
                    if (tempFile.exists()) {
                        // If the temp file is missing, nothing is copied, but the m4a share is
                        // still counted below.
                        tempFile.copyTo(File(entity.duetFeedFillPath), true, 1024)
                    }
                    m4aFillInfoProgress = (100 * M4A_PROGRESS_STEP / MAX_PROGRESS)
                    updateTotalProgress()
                }

                // An encoder error posts no state, and the m4a share stays 0.
                override fun onError(errorCode: Int) {
                    Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "onError: errorCode: $errorCode")
                    audioEncoder?.destroy()
                }
            })
            // start is called only when init reports success; otherwise nothing more happens and
            // no state is posted.
            if (result) {
                audioEncoder!!.start()
            }
        } else {
            m4aFillInfoProgress = (100 * M4A_PROGRESS_STEP / MAX_PROGRESS)
            updateTotalProgress()
        }
    }

    /**
     * Sums all five shares and publishes the total. musicState gets 1 only on exact equality with
     * 100, for example 50 + 20 + 10 + 10 + 10. A music share of 49.9 during download can never
     * match.
     */
    private fun updateTotalProgress() {
        var progress: Float = musicInfoProgress + lyricInfoProgress + m4aFillInfoProgress + templateInfoProgress + builderPitchInfoProgress
        Logger2.ImLogger.log("KtvDuetLoadResourceViewModel", "musicInfoProgress:" + musicInfoProgress +
                " lyricInfoProgress:" + lyricInfoProgress + " m4aFillInfoProgress:" + m4aFillInfoProgress +
                " templateInfoProgress:" + templateInfoProgress + " builderPitchInfoProgress:" + builderPitchInfoProgress)
        progressLiveData.postValue(progress)

        if (progress == MAX_PROGRESS.toFloat()) {
            musicState.postValue(1)
        }
    }

    fun onFeedM4aDownloaded(feedM4aPath: String) {
        var entity = musicInfo.value ?: return
        // An empty path is ignored.
        if (feedM4aPath.isNullOrEmpty()) {
            return
        }
        // When startDuetDownload returns false, the music is handled as complete right away: fill,
        // then the 50 share. When it returns true, completion waits for onStatusChanged.
        var result = MusicDownloadManager.getInstance().startDuetDownload(entity, feedM4aPath)
        if (!result) {
            musicDownloaded = true
            KtvPrepareLogHelper.logD("initMusicResources", "download_success")
            fillM4aBgm()
            musicInfoProgress = (100 * MUSIC_PROGRESS_STEP / MAX_PROGRESS)
            updateTotalProgress()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears DownloaderHelper listeners, releases any running encoder and unregisters from
        // EventBus, so no later download event or callback updates this ViewModel.
        DownloaderHelper.clearListeners()
        audioEncoder?.destroy()
        EventBus.getDefault().unregister(this)
    }

    fun getTemplateInfo(): DuetTemplateInfo? {
        return templateInfo
    }

    fun getDownloadState(): MutableLiveData<Int> {
        return downloadState
    }

    fun getProgressLiveData(): MutableLiveData<Float> {
        return progressLiveData
    }

    fun getMusicState(): MutableLiveData<Int> {
        return musicState
    }

    fun getStyleState(): MutableLiveData<Int> {
        return styleState
    }

    fun getTemplateState(): MutableLiveData<Int> {
        return templateState
    }

    fun getLyricsLiveData(): MutableLiveData<Lyrics> {
        return lyricsLiveData
    }

    fun getMusicInfoLiveData(): MutableLiveData<MusicInfo> {
        return musicInfo
    }

    fun getProduceTaskId(): String {
        return produceTaskId
    }

    fun getNoteLocalPath(): String {
        return noteLocalPath
    }

    fun getSelectedStyleId(): Int {
        return selectedStyleId
    }

    fun setSelectedStyleId(styleId: Int) {
        selectedStyleId = styleId
    }

    fun getTemplateAuthor(): SimpleEditUser? {
        return templateAuthor
    }

    fun getBuilderSingPitchInfo(): ArrayList<SingPitchInfo> {
        // Returns the same list the parser appends to, not a copy.
        return builderSingPitchInfo
    }

    fun isM4aFillFinished(): Boolean {
        return m4aFillFinished
    }

    fun setM4aFillFinished(finished: Boolean) {
        m4aFillFinished = finished
    }

    private fun buildReportParams(): HashMap<String, String> {
        var params = HashMap<String, String>()
        params["music_id"] = musicId ?: ""
        params["produce_task_id"] = produceTaskId
        return params
    }

    fun getStartOffsetMs(): Long {
        // No slices gives 0. A positive template offset is used when present, otherwise the first
        // slice's beginTime; for example, offset 0 and a first slice starting at 3000 gives 3000.
        return if(templateInfo?.singSlices.isNullOrEmpty()) 0 else
            if ((templateInfo?.startOffsetMs ?: 0L) > 0) templateInfo?.startOffsetMs!! else templateInfo?.singSlices!![0].beginTime
    }

    fun getTotalDurationMs(): Long {
        // Without slices, getStartOffsetMs returns 0, so the result is just the feed video
        // duration, or 0 when that is missing. With slices, it is the last slice's endTime.
        return if(templateInfo?.singSlices.isNullOrEmpty()) (templateInfo?.feedInfo?.videoInfo?.duration ?: 0) + getStartOffsetMs()
             else templateInfo?.singSlices!![templateInfo?.singSlices!!.size - 1].endTime
    }

    /**
     * Saves a loaded avatar bitmap to the given path at quality 100. A null bitmap is ignored, and
     * an IOException is only printed.
     */
    class AvatarBitmapSaver constructor(private val path: String) : ImageLoadListener {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            bitmap?.run {
                try {
                    ImageCompressor.saveBitmap(this, path, 100)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Same saving behaviour as AvatarBitmapSaver; it is used for the template author's avatar.
     */
    class FallbackAvatarBitmapSaver constructor(private val path: String) : ImageLoadListener {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            bitmap?.run {
                try {
                    ImageCompressor.saveBitmap(this, path, 100)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    companion object {
        /**
         * The five step constants add up to 100, so a fully finished load makes the total progress
         * equal to MAX_PROGRESS.
         */
        const val MAX_PROGRESS = 100
        const val MUSIC_PROGRESS_STEP = 50.0f
        const val LYRIC_PROGRESS_STEP = 20.0f
        const val TEMPLATE_PROGRESS_STEP = 10.0f
        const val PITCH_PROGRESS_STEP = 10.0f
        const val M4A_PROGRESS_STEP = 10.0f

    }
}
