/*
 * Prepares a chosen song for singing by loading its music info from the API, capping its allowed
 * duration, downloading its lyrics and asking the server to accept a pick of a sung range. Results
 * reach the UI only through LiveData fields. loadMusicInfo has to succeed before startDownload,
 * publishLyrics, computeClipRange's lyric branch or the EventBus handlers run, because those read
 * musicInfo and most use `!!`. The download state is set from three places: lyrics posted to the
 * forever observer, LyricDownloadListener callbacks and EventBus status events. init registers
 * with EventBus and the observer, and onCleared undoes both.
 */
package com.zalmevik.features.choosesong.module.prepare.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.choosesong.data.ChooseSongApiManager
import audio.ClipRangeManager
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.zalmevik.features.choosesong.constants.DownloadState
import com.zalmevik.features.choosesong.module.prepare.model.MusicPickResult
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.calsavo.LyricsLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.chorus.state.RuntimeSettings
import java.util.HashMap
import kotlin.math.min

class ChooseSongPrepareViewModel : ViewModel() {
    var musicId: String? = ""
    var musicInfo: MusicInfo? = null

    // parsed lyrics
    val lyrics = MutableLiveData<Lyrics>()

    // download state and progress
    val downloadState = MutableLiveData<DownloadState>()
    val downloadProgress = MutableLiveData<Int>()

    // music pick result
    val pickStatus = MutableLiveData<Int>()
    val musicInfoLoaded = MutableLiveData<Boolean>()
    val pickCode = MutableLiveData<String>()

    /**
     * Only computeClipRange writes these, so both stay 0 until it runs for duration-limited music.
     * They use the same units as hotBegin and limitMusicDuration.
     */
    var clipStart: Long = 0
        private set
    var clipEnd: Long = 0
        private set

    /**
     * Held in a field so that onCleared can remove the same instance that init added with
     * observeForever.
     */
    private val lyricsObserver = Observer<Lyrics> { onLyricsChanged(it) }

    init {
        EventBus.getDefault().register(this)
        lyrics.observeForever(lyricsObserver)
    }

    /**
     * When RuntimeSettings.count is positive, the limit becomes count + 6000 if it is missing or
     * larger than count. With count 30000, a limit of 60000 becomes 36000, and so does 33000,
     * while 20000 is left alone.
     */
    private fun onMusicInfoLoaded(musicInfo: MusicInfo?) {
        val minLimitDuration = RuntimeSettings.count
        if (minLimitDuration > 0) {
            val originDuration = musicInfo?.limitMusicDuration?.toInt() ?: 0
            if (originDuration > 0) {
                if (originDuration > minLimitDuration) {
                    musicInfo?.setLimitMusicDuration(minLimitDuration + 6000)
                }
            } else {
                musicInfo?.setLimitMusicDuration(minLimitDuration + 6000)
            }
        }
        this.musicInfo = musicInfo
        musicInfoLoaded.value = true
    }

    private fun onMusicInfoError(t: Throwable?) {
        val service: AppFeatureApi? = ServiceLocator.get(AppFeatureApi::class.java)
        service?.showError(t)
        musicInfoLoaded.value = false
    }

    /**
     * pickStatus 1 marks a successful pick and -1 a failed one. pickCode is posted only on
     * success.
     */
    private fun onPickResult(result: MusicPickResult) {
        pickCode.postValue(result.code)
        pickStatus.postValue(1)
    }

    private fun onPickError(t: Throwable?) {
        val service: AppFeatureApi? = ServiceLocator.get(AppFeatureApi::class.java)
        service?.showError(t)
        pickStatus.postValue(-1)
    }

    private fun onLyricsChanged(lyrics: Lyrics?) {
        markDownloadSucceeded()
    }

    @SuppressLint("CheckResult")
    fun loadMusicInfo() {
        val api = ChooseSongApiManager.getInstance().api
        api.getMusicInfo(musicId, "", "").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onMusicInfoLoaded(it) },
                { onMusicInfoError(it) }
            )
    }

    fun hasHotSegment(): Boolean {
        return musicInfo?.let { it.hotBegin > 0 && it.hotEnd > 0 } ?: false
    }

    /**
     * Needs a loaded musicInfo. The posted value also reaches onLyricsChanged through the
     * observer, so SUCCEED is posted twice.
     */
    fun publishLyrics() {
        lyrics.postValue(
            LyricsLoader.parseLyrics(
                musicInfo!!.lyricPath, musicInfo!!.id
            )
        )
        markDownloadSucceeded()
    }

    /**
     * Lyrics that are already held skip the download. When downloadLyric returns true, the result
     * arrives later through LyricDownloadListener.
     */
    fun startLyricDownload() {
        if (lyrics.value != null) {
            return
        }

        val service: AppFeatureApi = ServiceLocator.getService(AppFeatureApi::class.java)
        val downloading = service.downloadLyric(
            musicInfo!!, LyricDownloadListener(this)
        )
        // lyrics are published right away when downloadLyric returns false
        if (!downloading) {
            publishLyrics()
        }
    }

    val isReady: Boolean
        get() = true

    /**
     * The listener passes true and a failed status event passes false. The flag goes straight to
     * setMusicLiked.
     */
    fun onDownloadFailed(liked: Boolean) {
        downloadState.postValue(DownloadState.FAILED)
        ServiceLocator.getService(AppFeatureApi::class.java).setMusicLiked(musicInfo, liked)
    }

    /**
     * isReady is always true, so every call posts SUCCEED.
     */
    fun markDownloadSucceeded() {
        if (isReady) {
            downloadState.postValue(DownloadState.SUCCEED)
        }
    }

    @SuppressLint("CheckResult")
    fun requestMusicPick(musicId: String, singBegin: Int, singEnd: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["ktvEmceeId"] = RuntimeSettings.value
        params["musicId"] = musicId
        params["singBegin"] = singBegin
        params["singEnd"] = singEnd

        val api = ChooseSongApiManager.getInstance().api
        api.valbeTec(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPickResult(it) },
                { onPickError(it) }
            )
    }

    /**
     * Does nothing unless music is loaded and duration-limited. With a server range of 10000–40000
     * and a limit of 36000 the clip is 10000–40000, capped at range.end. Without a range, a hot
     * segment of 5000–50000 gives 5000–41000. Otherwise the clip starts at the first lyric line's
     * start, or 0 if there are no lyrics yet, and ends one limit later with no cap.
     */
    fun computeClipRange() {
        val music = musicInfo ?: return
        if (!music.isDurationLimitMusic) {
            return
        }

        val range = ClipRangeManager.getClipRange(music)
        if (range == null) {
            if (hasHotSegment()) {
                clipStart = music.hotBegin.toLong()
                clipEnd = min(music.hotBegin + music.limitMusicDuration.toInt(), music.hotEnd).toLong()
            } else {
                clipStart = lyrics.value?.mLines?.getOrNull(0)?.mStart?.toLong() ?: 0L
                clipEnd = clipStart + music.limitMusicDuration
            }
        } else {
            clipStart = range.start.toLong()
            clipEnd = min(range.start + music.limitMusicDuration.toInt(), range.end).toLong()
        }
    }

    /**
     * Resets progress to 0 before the lyric download so observers see a fresh DOWNLOADING state.
     */
    fun startDownload() {
        downloadState.postValue(DownloadState.DOWNLOADING)
        downloadProgress.postValue(0)
        startLyricDownload()
    }

    /**
     * Marks the music liked with true on teardown, even if musicInfo was never loaded.
     */
    override fun onCleared() {
        super.onCleared()
        lyrics.removeObserver(lyricsObserver)
        EventBus.getDefault().unregister(this)
        ServiceLocator.getService(AppFeatureApi::class.java).setMusicLiked(musicInfo, true)
    }

    /**
     * Events for other songs are ignored. The value from getMusicVolume is scaled to a percentage,
     * for example 0.42 becomes 42.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent) {
        if (event.data.id != musicInfo!!.id) {
            return
        }
        val progress = ServiceLocator.getService(AppFeatureApi::class.java)
            .getMusicVolume(event.data)
        downloadProgress.postValue((progress * 100).toInt())
    }

    @Volatile
    private var downloadFinished = false

    /**
     * Only failed and successful statuses change the state. A failure reports liked as false, and
     * every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent) {
        val id = event.data.id
        if (id != musicInfo!!.id) {
            return
        }
        if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
            // download failed
            onDownloadFailed(false)
        } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
            downloadFinished = true
            markDownloadSucceeded()
        }
    }
}
