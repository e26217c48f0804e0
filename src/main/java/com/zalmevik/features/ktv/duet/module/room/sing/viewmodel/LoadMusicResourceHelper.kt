/*
 * Loads one track's lyric and audio for the duet room and tells the listener when a load starts,
 * when it fails, and when both parts are ready. startDownload selects the track and calls
 * prepareLoad, which requests the lyric and then runs loadMusicResource. When no audio URL is
 * known yet, that step first fetches the track details from the room API, and only then starts the
 * audio download. Audio results come back as EventBus events matched by track id, and lyric
 * results come back through a listener callback. The boolean flags are the shared state that keeps
 * these paths from starting twice, and every failure clears them.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import duet.api.DuetRoomApi
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import app.music2.DrmEffectiveHelper
import app.bridge6.AppFeatureApi
import app.bridge6.startLiveResourceWithoutDrm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.duet4.DuetResourceReporter
import app.duet4.DuetRoomLogger

/**
 * 管理音乐/歌词下载的完整流程。
 */
class LoadMusicResourceHelper(
  private val loadListener: OnLoadMusicResourceListener
) {

  /**
   * The track being loaded now; every async result compares its own track id with this one and is
   * dropped if they differ.
   */
  private var musicInfo: MusicInfo? = null
  var loadingMusicInfo = false
  var lyricDownloading = false
  private var resourceDownloading = false
  var waitingForResource = false
  /**
   * Volatile, so each write is seen by other threads at once.
   */
  @Volatile
  var musicResourceReady: Boolean = false
  var lyricResourceReady = false
  /**
   * Counts lyric failures in a row; downloadLyric stops at a count above 3. Example: attempts made
   * at counts 0, 1, 2 and 3 all fail, which leaves 4, so no fifth attempt is made.
   */
  var lyricRetryCount = 0
  // The track whose lyric download failed last; its retry count survives the reset of a reload.
  private var lyricFailedId: String? = null

  init {
    // Registering at construction lets onStatusChanged receive download events from the start.
    EventBus.getDefault().register(this)
  }

  /**
   * The callback that prepareLoad hands to loadMusicResource: it starts the audio download, then
   * clears the waiting flag.
   */
  private fun resumeDownloadCheck() {
    downloadMusicResource()
    clearWaitingFlag()
  }

  private fun onMusicInfoLoaded(onResumeDownloadCheck: () -> Unit, info: MusicInfo) {
    val currentInfo = musicInfo
    // Fetched details count only if the same track is still current; the lyric path already found
    // is copied onto the new object so it is not lost when the object is replaced.
    if (currentInfo?.getId() == info.getId()) {
      loadingMusicInfo = false
      info.setLyricPath(currentInfo?.getLyricPath())
      this.musicInfo = info
      onResumeDownloadCheck()
    }
  }

  private fun onMusicInfoError(musicInfo: MusicInfo, e: Throwable) {
    val current = this.musicInfo
    // Dropped when another track has become current; otherwise the failure is reported, which also
    // clears every flag.
    if (current?.getId() == musicInfo.getId()) {
      loadingMusicInfo = false
      handleDownloadFailure(false, "getMusicDetail error：${e.message}")
    }
  }

  fun clearWaitingFlag() {
    waitingForResource = false
  }

  fun resetAll() {
    clearState()
  }

  /**
   * lyricFailedId is left untouched, which is how startDownload can restore the retry count after
   * a failure has cleared it.
   */
  fun clearState() {
    musicInfo = null
    lyricDownloading = false
    resourceDownloading = false
    loadingMusicInfo = false
    waitingForResource = false
    musicResourceReady = false
    lyricResourceReady = false
    lyricRetryCount = 0
  }

  /**
   * 先下载歌词，再加载音乐资源。
   */
  fun prepareLoad() {
    // The order only decides which request goes out first; readiness is judged later in
    // notifyResourceReady, which needs both the lyric and the audio.
    downloadLyric()
    loadMusicResource { resumeDownloadCheck() }
  }

  fun startDownload(musicInfo: MusicInfo) {
    // A new id resets all state and announces the start; only the track whose lyric failed last
    // keeps its lyric retry count. The same id keeps the ready flags and the lyric path, so a
    // repeated call does not fetch finished parts again.
    if (musicInfo.getId() != this.musicInfo?.getId()) {
      // Example: track A's lyric failed twice, so lyricFailedId is A and the count is 2. Because a
      // failure clears musicInfo, restarting A takes this branch and keeps 2, while switching to B
      // starts at 0.
      val retryCount = if (musicInfo.getId() == lyricFailedId) lyricRetryCount else 0
      clearState()
      lyricRetryCount = retryCount
      loadListener.onDownloadStart(musicInfo.getId())
    } else {
      musicInfo.setLyricPath(this.musicInfo?.getLyricPath())
    }
    this.musicInfo = musicInfo
    DuetRoomLogger.logTagged(
      "RoomPlayMusic",
      "startDownload musicInfo:" + musicInfo.getLyricPath() + " "
    )
    prepareLoad()
  }

  @SuppressLint("CheckResult")
  fun loadMusicResource(onResumeDownloadCheck: () -> Unit) {
    // The callback runs at once, with no detail fetch, when a download or wait is already under
    // way, the audio is ready, or isDrmSupported is true for the track.
    if (resourceDownloading || waitingForResource || musicResourceReady || DrmEffectiveHelper.isDrmSupported(
        musicInfo
      )
    ) {
      onResumeDownloadCheck()
      return
    }
    // With no current track nothing happens, not even the callback.
    val currentInfo = musicInfo ?: return
    // A non-empty single URL or URL list means the details already allow a download.
    if (hasDownloadUrl(currentInfo.getOriginalSingUrl(), currentInfo.getOriginalSingUrlList())) {
      onResumeDownloadCheck()
      return
    }
    // A detail fetch is already running, and its result will call the callback it captured, so
    // this call adds none.
    if (loadingMusicInfo) {
      return
    }
    DuetRoomLogger.logTagged(
      "RoomPlayMusic",
      "checkMusicInfoAndLoad " + currentInfo.getId() + "  " + currentInfo.getName() + "  "
    )
    loadingMusicInfo = true
    // The request runs on the io scheduler, and its result is handled on the main thread.
    DuetRoomApi.getService().getMusicDetail(currentInfo.getId())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { info -> onMusicInfoLoaded(onResumeDownloadCheck, info) },
        { error -> onMusicInfoError(currentInfo, error) }
      )
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onStatusChanged(event: DownloadMusicInfoEvent) {
    // Events that arrive with no current track, or that name another track, are ignored.
    val currentInfo = musicInfo ?: return
    if (event.data.getId() == currentInfo.getId()) {
      when {
        DownloadStatusEnum.isFailed(event.downloadStatus) -> {
          DuetRoomLogger.logTagged(
            "ResourceDownload",
            "song download failed，musicName：" + event.data?.getName() + " musicId：" + event.data?.getId() + " reason:" + event.reason + " url:" + event.url + "  url:" + event.duration
          )
          DuetResourceReporter.onTrack(
            false,
            event.url,
            "author playMusic song: " + event.reason,
            currentInfo.getId()
          )
          handleDownloadFailure(false, "resource failed:" + event.reason)
          resourceDownloading = false
        }

        DownloadStatusEnum.isSuccess(event.downloadStatus) -> {
           DuetRoomLogger.logTagged(
             "ResourceDownload",
             "song download success，musicName：" + event.data?.getName() + " musicId：" + event.data?.getId() + " url:" + event.url
           )
          // An event with notReallyStart set skips the success report but still marks the audio
          // ready.
          if (!event.notReallyStart) {
            DuetResourceReporter.onTrack(
              true,
              "",
              "author playMusic song",
              currentInfo.getId()
            )
          }
          // The guard keeps a repeated success event from notifying the listener a second time.
          if (!musicResourceReady) {
            musicResourceReady = true
            notifyResourceReady()
          }
          resourceDownloading = false
        }

        DownloadStatusEnum.isCanceled(event.downloadStatus) -> {
          // A cancel only frees the downloading flag so a later call can start again; readiness
          // stays as it was.
          resourceDownloading = false
        }
      }
    }
  }

  fun downloadLyric() {
    // Skips only when a lyric path is set and the lyric is ready or downloading; with an empty
    // path a download is requested even if the flags say ready.
    if ((musicInfo?.getLyricPath()?.isNotEmpty() == true)
      && (lyricResourceReady || lyricDownloading)
    ) return
    if (lyricRetryCount > 3) return
    lyricDownloading = true
    val currentInfo = musicInfo ?: return
    DuetRoomLogger.logContent(
      "audience lyric downloadLyric id:" + currentInfo.getId() + " " +
          "name:" + currentInfo.getName() + " " +
          "url:" + currentInfo.getLyricUrl() + "  lyricUrl:" + currentInfo.getLyricUrlList()
    )
    // The returned flag tells whether a download actually started. The callbacks check the track
    // id because the current track can change before they run.
    val downloading = ServiceLocator.get(AppFeatureApi::class.java)
      .downloadLyric(
        currentInfo,
        object : ILyricDownloadListener {
          override fun onSucceed() {
            if (currentInfo.getId() != musicInfo?.getId()) {
              return
            }
            lyricRetryCount = 0
            lyricResourceReady = true
            loadListener.onLyricDownloadSuccess(currentInfo)
            notifyResourceReady()
            DuetResourceReporter.onTrack(
              true,
              "",
              "playMusic lyric",
              currentInfo.getId()
            )
            DuetRoomLogger.logContent(
              "audience lyric success " +
                  "id:" + currentInfo.getId() + " "
                  + "name:" + currentInfo.getName()
            )
            lyricDownloading = false
          }

          override fun onFailed(url: String, reason: String) {
            if (currentInfo.getId() != musicInfo?.getId()) {
              return
            }
            // The new count is computed before handleDownloadFailure sets it to zero, then written
            // back along with lyricFailedId so startDownload can restore it.
            val retryCount = lyricRetryCount + 1
            handleDownloadFailure(true, "lyric failed:$reason")
            lyricRetryCount = retryCount
            lyricFailedId = currentInfo.getId()
            DuetRoomLogger.logTagged(
              "ResourceDownload",
              "lyric download failed，musicName：" + currentInfo.getName() + " musicId：" + currentInfo.getId() + " reason:" + reason + "  url:" + url + " " + currentInfo.getLyricUrlList()
            )
            DuetResourceReporter.onTrack(
              false,
              url,
              "playMusic lyric: $reason",
              currentInfo.getId()
            )
            lyricDownloading = false
          }
        }
      )
    // 未开始下载说明歌词已有缓存
    if (!downloading) {
      DuetRoomLogger.logContent(
        "audience lyric downloadLyric " +
            " cache!!! id:" + currentInfo.getId() + " " +
            "name:" + currentInfo.getName() + " " +
            "url:" + currentInfo.getLyricUrl() + "  lyricUrl:" + currentInfo.getLyricUrlList()
      )
      lyricRetryCount = 0
      lyricResourceReady = true
      loadListener.onLyricDownloadSuccess(currentInfo)
      notifyResourceReady()
      lyricDownloading = false
    }
  }

  /**
   * 开始下载音乐资源；未开始下载时直接视为资源已就绪。
   */
  fun downloadMusicResource() {
    // Runs only when the audio is neither ready nor downloading. A download that did start reports
    // back through onStatusChanged.
    if (!musicResourceReady && !resourceDownloading) {
      resourceDownloading = true
      val currentInfo = musicInfo ?: return
      // A DRM track whose DRM is supported goes through startLiveResourceWithoutDrm; every other
      // track goes through downloadMusic.
      if (DrmEffectiveHelper.isDrmMusic(currentInfo) && DrmEffectiveHelper.isDrmSupported(currentInfo)) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).startLiveResourceWithoutDrm(currentInfo, false)) {
          resourceDownloading = false
          musicResourceReady = true
          notifyResourceReady()
        }
      } else if (!ServiceLocator.get(AppFeatureApi::class.java).downloadMusic(currentInfo, false)) {
        resourceDownloading = false
        musicResourceReady = true
        notifyResourceReady()
      }
    }
  }

  fun getMusicInfo(): MusicInfo? = musicInfo

  /**
   * Needs both the ready flag and a non-empty lyric path, so a success that left no path still
   * counts as not ready.
   */
  fun isLyricReady(): Boolean = (lyricResourceReady
      && musicInfo?.getLyricPath()?.isNotEmpty() == true)

  /**
   * Example: the audio is ready and the lyric flag is set, but the path is empty; this gives
   * false, so onDownloadSuccess is not sent.
   */
  fun isResourceReady(): Boolean = musicResourceReady && isLyricReady()

  fun isCurrentMusicReady(musicInfo: MusicInfo): Boolean {
    // False for any other track id, even when the current track is fully loaded.
    return musicInfo.getId() == this.musicInfo?.getId() && isResourceReady()
  }

  private fun hasDownloadUrl(singUrl: String, singUrlList: List<String>?): Boolean {
    // Either a non-empty list or a non-empty single URL is enough.
    val hasUrl =
      (singUrlList?.isNotEmpty() == true) || !TextUtils.isEmpty(singUrl)
    return hasUrl
  }

  /**
   * The listener is told before clearState drops musicInfo. The liked flag passed on is true for
   * lyric failures and false for audio and detail failures.
   */
  fun handleDownloadFailure(shouldUpdateLiked: Boolean, reason: String) {
    val currentInfo = musicInfo ?: return
    loadListener.onDownloadFailed(currentInfo.getId(), reason)
    clearState()
    ServiceLocator.get(AppFeatureApi::class.java).setMusicLiked(currentInfo, shouldUpdateLiked)
  }

  /**
   * Called after each lyric or audio success, but onDownloadSuccess is sent only when both are
   * ready, so it fires when the later of the two arrives.
   */
  fun notifyResourceReady() {
    val currentInfo = musicInfo
    DuetRoomLogger.logTagged(
      "DuetSing",
      "onDownloadResourceSucceed " +
          " drmLicenseReady:" + DrmEffectiveHelper.isDrmSupported(musicInfo) +
          " mMusicResourceReady:" + musicResourceReady +
          "  isLyricPrepared:" + isLyricReady() +
          "  mLyricResourceReady:" + lyricResourceReady +
          "  lyricPathNotNull:" + !(musicInfo?.getLyricPath() ?: "").isNullOrEmpty()
    )
    if (isResourceReady()) {
      if (currentInfo != null) {
        loadListener.onDownloadSuccess(currentInfo)
      }
    }
  }

  /**
   * Callbacks to the owner: a new track started, its lyric succeeded, a failure with its reason,
   * and success once lyric and audio are both ready.
   */
  interface OnLoadMusicResourceListener {
    fun onLyricDownloadSuccess(music: MusicInfo)
    fun onDownloadStart(musicId: String)
    fun onDownloadFailed(musicId: String, reason: String)
    fun onDownloadSuccess(music: MusicInfo?)
  }
}
