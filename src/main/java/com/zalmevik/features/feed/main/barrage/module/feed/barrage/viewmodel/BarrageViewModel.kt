/*
 * Drives voice barrages for one feed video at a time. attachPlayer wires a FeedVideoPlayer to a
 * fresh BarrageManager, which holds display, pick and play state, and startFeed binds a feed and
 * fetches its barrage list from FeedDataClient. Player progress is handled through TaskExecutor:
 * it moves the manager's position and, once both load flags are set, queues audio downloads for
 * barrages near the play head. A recorded barrage goes through encodeBarrageWavToM4a, uploadM4a,
 * publishBarrage and onPublishSuccess, and its dry vocal is then compressed and uploaded on its
 * own. Pick, unpick, like, delete and follow calls update the manager and post EventBus events
 * that other instances bound to the same item also consume.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import account.UserService
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.runtime.AppContext
import app.util6.JsonUtils
import audio.AudioPlayManager
import barrageplayer.BarrageAudioPlayer
import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent
import com.zalmevik.components.feed.common.event.CommentDeleteEvent
import com.zalmevik.components.feed.common.event.WhaleCommentEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.component.uploader.BarrageAudioUploader
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageContributeSuccessEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarragePublishEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageRePullEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.WhaleUpdateVideoEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.DanmuExtraInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.features.feed.main.comment.data.DanmuListItem
import com.zalmevik.features.feed.main.comment.event.CommentLikeUpdateEvent
import com.zalmevik.features.feed.main.comment.event.CommentOffsetUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.UploadDanmuTokenParams
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.feed.model.BarrageBoxReceiveInfoParams
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import com.kwai.incubation.audioengine.audioencoder.WavCompressEncodeTask
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import config.SwitchConfig
import app.crash.CrashReporter
import display.BarrageDisplayConfig
import display.BarrageSoundPlayer
import downloadcallback.DownloadCallback
import downloadconfig.BarrageDownloadConfig
import app.barrage2.BarrageDownloader
import downloadprovider.BarrageDownloaderProvider
import downloadsource.DownloadSource
import app.network3.ErrorManager
import executor.TaskExecutor
import app.storage.FileManager
import guide.GuideHelper
import app.pellelio.ClickEventReporter
import com.kwai.sun.hisense.ui.common.FollowHelper
import handler.BarrageActionHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import local.LocalBarrageStore
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import fg.PendingBarrageAction
import playback.PlayerProgressListener
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener
import playstate.PlayStateListener
import report.ActionReportHelper
import report.PublishGuideHelper
import report.RecommendReportHelper
import request.FeedRequestParams
import com.kwai.module.component.common.utils.ResourceUtils
import service.FeedService
import com.kwai.sun.hisense.util.BarrageSwitchManager
import com.kwai.sun.hisense.util.preference.UserInfoStore
import analytics.events.EventLogger
import app.analytics.KanasReporter
import com.kwai.sun.hisense.util.util.DisplayUtils
import upload.FileUploader
import video.FeedVideoPlayer
import java.io.File
import java.util.Vector
import java.util.concurrent.TimeUnit

/**
 * Lint's check-result warning is suppressed because several subscribe calls here keep no
 * Disposable. Only the subscriptions added to disposables are disposed in releaseAll.
 */
@SuppressLint("CheckResult")
class BarrageViewModel : ViewModel(), BarrageActionHandler, LifecycleObserver {

    companion object {
        const val PERCENT_MAX = 100
        /**
         * Encoder settings that uploadVocal uses to compress the dry vocal: 16000 Hz, one channel,
         * and a bit rate of 20 * 1024 = 20480.
         */
        const val SAMPLE_RATE = 16000
        const val CHANNEL_COUNT = 1
        const val BIT_RATE = 20 * 1024
        /**
         * Density limits read by limitBarrageDensity. They live in the companion object, so
         * changing them affects every instance. With the defaults, no 500 ms slot of the video may
         * be covered by more than 5 drawable barrages.
         */
        var maxDanmuPerStep = 5
        var stepMillis = 500L

        @JvmStatic
        fun consume(value: Any?) {
            consumeValue(value)
        }

        @JvmStatic
        fun consumeValue(value: Any?) {
        }
    }

    private var isPendingSwitch = false
    /**
     * Both load flags are volatile because onProgress reads them on a TaskExecutor task while the
     * main thread writes them. startFeed sets isLoaded, an applied list response sets
     * isDataLoaded, and stopBarrage clears both.
     */
    @Volatile
    private var isLoaded = false
    @Volatile
    private var isDataLoaded = false
    /**
     * Called once for each list response that passes the item check in onBarrageListLoaded.
     */
    private var barragePollListener: BarragePollSuccessListener? = null
    /**
     * Set when a re-pull event arrives while the screen is paused. onVisible clears it and polls.
     */
    private var needRePull = false
    /**
     * Start time of the send that is in progress, with 0 meaning none. reportBarrageUpload logs
     * only while this is non-zero and then resets it.
     */
    private var sendStartTime = 0L

    /**
     * Both are created lazily by uploadVocal and reused by later vocal uploads. releaseAll stops
     * the encoder and cancels the uploader.
     */
    private var compressTask: WavCompressEncodeTask? = null
    private var uploader: FileUploader? = null

    /**
     * productDuration bounds the time slots that limitBarrageDensity walks and is copied into
     * every barrage built here. startOffset stores the start position passed to bindFeedInfo.
     */
    private var productDuration: Long = 0
    private var startOffset: Long = 0
    /**
     * The feed last passed to startFeed or bindFeedInfo. isSplitOpen, the danmuStyle-based sizes
     * and the request params in publishBarrage all read it.
     */
    var feedInfo: FeedInfo? = null
        private set
    private var currentCommentId: Long = 0
    private var lastPosition: Long = 0

    private var barrageManager: BarrageManager? = null
    private var playerBinder: BarrageAudioPlayer? = null
    private var player: FeedVideoPlayer? = null
    private var downloadManager: BarrageDownloader? = null

    /**
     * The barrage being produced, set by produceBarrage. getCurrentBarrage drops it once the
     * manager no longer holds its comment id.
     */
    private var currentBarrage: VoiceBarrage? = null

    /**
     * isDownloadStarted gates doBarrageActionsTransaction. Until the first non-empty download
     * batch starts, actions are parked in pendingActions.
     */
    private var isPlaybackStarted = false
    private var isDownloadStarted = false
    private var isSns = false
    private var pendingActions: PendingBarrageAction? = null
    /**
     * onSourceDownloaded unmutes the player when a finished source's barrage id equals this id as
     * a string.
     */
    private var mutedBarrageId = 0L
    private var isMuted = false
    private var isRecording = false

    private val logTag = "BarrageViewModel"

    /**
     * Identifiers of the bound feed, filled by bindFeedInfo. itemId is the key that every incoming
     * barrage, response and event is checked against, and it stays empty until a feed is bound.
     */
    private var itemId: String = ""
    private var llsid: String? = ""
    private var cid: String? = ""
    private var authorId: String = ""

    /**
     * Per-feed switch taken from isDanmuOpen == 1. It is separate from the global switch in
     * BarrageSwitchManager, and checkBarrageSwitchState looks at both.
     */
    var barrageEnabled = true
        private set

    /**
     * Holds the number of barrages applied by the last list response, or 0 after a failed request.
     * postValue lets any thread update it.
     */
    val countLiveData = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()

    private var pageNum = 1
    private var pageStep = 1
    private val timeoutMillis = 5000L
    private var dropBottleKey =
        "key_has_show_drop_bottle_" + UserInfoStore.getInstance().userId

    /**
     * Clones waiting to be downloaded. The main thread adds to this Vector, and checkDownload
     * scans it on a TaskExecutor task while holding its lock. The entries are copies, separate
     * from the instances given to the manager.
     */
    private val barrageQueue = Vector<VoiceBarrage>()
    /**
     * Tracks which barrages were shown. attachPlayer registers it as a manager observer,
     * onProgress forwards positions to it, and resetShowTracker reports its data before clearing
     * it.
     */
    private var barrageCache = BarrageShowTracker()

    /**
     * getPickString switches to the reworded pick texts while this is true.
     */
    private var useNewText = true
    /**
     * Pick label read from the user service config under "danmuListPickTxt", with the local
     * resource as the fallback. It is read once, when the view model is created.
     */
    private val danmuListPickTxt: String = ServiceLocator.get(UserService::class.java)
        .getConfigString("danmuListPickTxt", ResourceUtils.getString(R.string.whale_barrage_pick))

    /**
     * Mirrors the player's play and pause state into the manager's play status.
     */
    private val playStateListener: PlayStateListener = object : PlayStateListener {
        override fun onPlay(id: String) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.PLAYING)
        }

        override fun onPause(id: String) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.PAUSE)
        }
    }

    /**
     * Maps player lifecycle callbacks onto the manager's play status.
     */
    private val playerListener: PlayerStateListener = object : PlayerStateListener {
        override fun onCompleted(id: String) {
            // a looping player keeps playing, so the barrages are not ended
            if (player?.isLooping() == true) return
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.END)
        }

        override fun onError(id: String, code: Int, msg: String) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.ERROR)
        }

        override fun onPaused(id: String) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.PAUSE)
        }

        override fun onPlaying(id: String) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.PLAYING)
        }

        // Only a stop for the bound item tears down the barrages. Stops reported for other ids are
        // ignored.
        override fun onStopped(id: String) {
            if (id == itemId) stopBarrage()
        }
    }

    private val progressListener: PlayerProgressListener = object : PlayerProgressListener {
        override fun onSeek(id: String, position: Long) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.SEEK)
        }

        // The work is handed to TaskExecutor. Downloads are scheduled only after the feed has
        // started and its list has been applied, so checkDownload never runs against a queue the
        // first response has not yet filled.
        override fun onProgress(id: String, position: Long, duration: Long) {
            TaskExecutor.execute {
                refreshBarrage(position)
                if (isLoaded && isDataLoaded) {
                    checkDownload(position)
                    barrageCache.onProgress(position.toInt())
                }
            }
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Gain offset passed to the encoder when taskType is 1. updateVocalGain overwrites it.
     */
    var vocalGainOffset: Float = 0.5f

    /**
     * Cleared on ON_PAUSE and set on ON_RESUME. onRePullBarrageList checks it to decide whether to
     * poll now or defer.
     */
    private var isVisible = true
    /**
     * Maps a slot start time in ms to the number of drawable barrages covering that slot. It is
     * rebuilt on every call to limitBarrageDensity.
     */
    private var densityMap: MutableMap<Long, Int> = LinkedHashMap()
    /**
     * Send trigger label stored with the upload report: "click_button" for taskType 1,
     * "loosen_hand" otherwise.
     */
    private var sendModelStyle = ""

    /**
     * Removes the like on the server. On success it posts a CommentLikeUpdateEvent carrying the
     * favourite count minus one, which onPraiseSucceed here also receives. Errors are swallowed,
     * and no local state changes until that event arrives.
     */
    override fun cancelLike(barrage: VoiceBarrage) {
        val map: MutableMap<String, String> = HashMap()
        map["itemId"] = barrage.mProductId ?: ""
        map["cmtId"] = barrage.apiCommentId.toString()
        FeedDataClient.rxService.commentCancelLike(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    EventBus.getDefault().post(
                        CommentLikeUpdateEvent(barrage.apiCommentId, 1, barrage.mFavCount - 1, false)
                    )
                },
                { }
            )
    }

    /**
     * Returns the barrage being produced, but first clears it if the manager no longer contains
     * its comment id. For example, a barrage removed by onBarrageFailed makes this return null.
     */
    fun getCurrentBarrage(): VoiceBarrage? {
        val barrage = currentBarrage
        if (barrage != null && !hasBarrage(barrage.commentId)) {
            currentBarrage = null
        }
        return currentBarrage
    }

    /**
     * Re-requests the list with the stored feed identifiers. It does nothing until startFeed has
     * set isLoaded.
     */
    fun pollFeed() {
        requestBarrageList(itemId, llsid, cid, authorId)
    }

    /**
     * Replaces every ".wav" in the path. For example, "/a/voice.wav" becomes "/a/voice.m4a".
     */
    private fun toM4aPath(wavPath: String): String = wavPath.replace(".wav", ".m4a")

    fun addObserver(observer: BarrageManager.Observer) {
        barrageManager?.addObserver(observer)
    }

    fun removeBarrage(commentId: Long) {
        barrageManager?.removeBarrage(commentId)
    }

    /**
     * Wraps the text in 「」 only when it equals the choose-ta resource string. Any other label
     * passes through unchanged.
     */
    private fun formatPickText(text: String): String {
        val chooseTa = R.string.whale_barrage_pick_choose_ta
        return if (text == ResourceUtils.getString(chooseTa)) {
            "「" + ResourceUtils.getString(chooseTa) + "」"
        } else {
            text
        }
    }

    fun incrementPage() {
        pageNum++
    }

    /**
     * Reports before clearing so the collected show data is sent before it is dropped.
     */
    private fun resetShowTracker() {
        barrageCache.report()
        barrageCache.clear()
    }

    fun hasBarrage(commentId: Long): Boolean {
        return barrageManager?.containsBarrage(commentId) ?: false
    }

    /**
     * Logs one SEND_DANMU_STATUS_ITEM event per send. For example, with sendStartTime at 10000 and
     * a call at 10750, cost is 750. The start time is then zeroed, so further calls log nothing
     * until encodeBarrageWavToM4a starts a new send.
     */
    private fun reportBarrageUpload(
        status: String,
        stage: String? = null,
        errCode: Int = 0,
        errMsg: String? = null,
        extraInfo: ExtraInfo? = null
    ) {
        if (sendStartTime != 0L) {
            val cost = System.currentTimeMillis() - sendStartTime
            val bundle = Bundle()
            bundle.putString("status", status)
            if (!stage.isNullOrEmpty()) {
                bundle.putString("stage", stage)
            }
            bundle.putInt("errCode", errCode)
            if (!errMsg.isNullOrEmpty()) {
                bundle.putString("errMsg", errMsg)
            }
            if (extraInfo != null) {
                // ExtraInfo.toString also refreshes its file existence and size fields, so the
                // logged text reflects the disk state at report time.
                bundle.putString("extraInfo", extraInfo.toString())
                bundle.putBoolean("newStrategy", extraInfo.newStrategy)
            }
            bundle.putString("send_model_style", sendModelStyle)
            bundle.putLong("cost", cost)
            EventLogger.logEvent("SEND_DANMU_STATUS_ITEM", bundle)
            sendStartTime = 0L
        }
    }

    val barrageCount: Int
        get() = barrageManager?.getBarrageCount() ?: 0

    /**
     * The view is open only when it is not forced closed and the global switch is on. The per-feed
     * barrageEnabled flag goes to the manager separately, as its enable status.
     */
    fun updateViewStatus(forceClose: Boolean) {
        val switchOpen = BarrageSwitchManager.isBarrageEnabled()
        val status = if (!forceClose && switchOpen) {
            BarrageState.ViewStatus.OPEN
        } else {
            BarrageState.ViewStatus.CLOSE
        }
        barrageManager?.setViewStatus(status)
    }

    /**
     * Resets everything tied to the bound feed so that startFeed can load again. This covers
     * flags, queue, pending actions, mute, the current barrage, local barrages, manager state, the
     * download for itemId, the audio binder and paging. itemId itself is kept, so the cancel
     * targets the item being left.
     */
    fun stopBarrage() {
        BarrageSoundPlayer.getInstance().stop()
        isSns = false
        isLoaded = false
        isDataLoaded = false
        resetShowTracker()
        barrageQueue.clear()
        // Undoes any mute applied while a barrage was waiting for its audio.
        player?.setMute(false)
        resetRecordFlags()
        isPlaybackStarted = false
        isDownloadStarted = false
        pendingActions = null
        mutedBarrageId = 0L
        isMuted = false
        currentBarrage = null
        cleanLocalBarrages()
        lastPosition = 0L
        barrageManager?.reset()
        downloadManager?.cancel(itemId)
        playerBinder?.release()
        pageNum = 1
    }

    /**
     * Must be called before most other methods, because nearly every call goes through the
     * nullable barrageManager. Each call creates a new manager and downloader and adds this
     * instance's listeners to the given player. releaseAll removes the listeners.
     */
    fun attachPlayer(playerService: FeedVideoPlayer) {
        barrageManager = BarrageManager()
        playerBinder = BarrageAudioPlayer(playerService)
        player = playerService
        playerService.addPlayerListener(playerListener)
        playerService.addPlayStateListener(playStateListener)
        playerService.addProgressListener(progressListener)
        downloadManager = BarrageDownloaderProvider.create()
        // The audio binder is registered first and then the show tracker, so both follow the
        // manager's state changes.
        playerBinder?.let { barrageManager?.addObserver(it) }
        barrageManager?.addObserver(barrageCache)
    }

    fun resetRecordFlags() {
        isRecording = false
        isPendingSwitch = false
    }

    fun isBarrageSwitchOn(): Boolean = barrageEnabled

    /**
     * Runs after both successful and failed downloads, so a muted player is unmuted either way.
     */
    private fun onSourceDownloaded(source: DownloadSource) {
        if (source.barrageId() == mutedBarrageId.toString()) {
            player?.setMute(false)
            isMuted = false
        }
    }

    /**
     * Requests only when an item is bound and isLoaded is set. The productId passed in is
     * captured, so onBarrageListLoaded can drop a response that belongs to an earlier item.
     */
    private fun requestBarrageList(productId: String, llsid: String?, cid: String?, authorId: String) {
        if (itemId.isNotEmpty() && isLoaded) {
            disposables.add(
                FeedDataClient.rxService.getDanmuList(productId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { item -> onBarrageListLoaded(productId, llsid, cid, authorId, item) },
                        {
                            // On failure the player is unmuted and the count is published as 0.
                            if (isMuted) {
                                player?.setMute(false)
                                isMuted = false
                            }
                            countLiveData.postValue(0)
                        }
                    )
            )
        }
    }

    fun setPollListener(listener: BarragePollSuccessListener?) {
        barragePollListener = listener
    }

    fun updateRange(commentId: Long, startTime: Long) {
        barrageManager?.updateRange(commentId, startTime)
    }

    fun updateBarrageTime(commentId: Long, startTime: Long, offsetTime: Long) {
        barrageManager?.updateBarrageTime(commentId, startTime, offsetTime)
    }

    /**
     * Pushes the barrage's own start and offset times into the manager's copy with the same
     * comment id.
     */
    fun updateStartTime(barrage: VoiceBarrage) {
        updateBarrageTime(barrage.commentId, barrage.getStartTime(), barrage.offsetTime)
    }

    /**
     * Applies the same three-way split as the other add paths: the manager gets the barrage, the
     * download queue gets a clone, and the show tracker gets the original.
     */
    fun addBarrage(barrage: VoiceBarrage) {
        val list = ArrayList<VoiceBarrage>()
        list.add(barrage)
        if (list.isNotEmpty()) {
            barrageManager?.addBarrages(list)
            for (item in list) {
                barrageQueue.add(item.clone())
                barrageCache.add(item)
            }
        }
    }

    fun unpickById(commentId: Long) {
        barrageManager?.unpick(commentId)
    }

    /**
     * Accepts only barrages for the bound item whose fromType is COMMENT or SHAKE_BARRAGE, and
     * routes each type to its own manager call. It then downloads the audio, records the local
     * path on success and reports the outcome through action. Any other barrage gets action(false)
     * immediately.
     */
    fun addCommentBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit = {}) {
        if (barrage.mProductId == itemId &&
            (barrage.fromType == VoiceBarrage.FromType.COMMENT ||
                barrage.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE)
        ) {
            when (barrage.fromType) {
                VoiceBarrage.FromType.COMMENT -> barrageManager?.addCommentBarrage(barrage)
                VoiceBarrage.FromType.SHAKE_BARRAGE -> barrageManager?.addShakeBarrage(barrage)
                else -> Unit
            }
            downloadManager?.download(barrage, object : DownloadCallback {
                override fun onFail(source: DownloadSource, error: BarrageDownError, errorMsg: String) {
                    action(false)
                    onSourceDownloaded(source)
                }

                override fun onSuccess(source: DownloadSource, path: String) {
                    val voiceBarrage = source as? VoiceBarrage
                    if (voiceBarrage != null) {
                        barrageManager?.updateLocalPath(voiceBarrage.commentId, path)
                        action(true)
                        onSourceDownloaded(source)
                    }
                }
            })
            return
        }
        action(false)
    }

    fun updateDisplayRange(start: Long, duration: Long) {
        barrageManager?.updateDisplayRange(start, duration)
    }

    /**
     * Multi-path pick. The manager computes new path indexes for the picked barrage and any
     * barrages it displaces, these are applied locally first, and the server is told only about
     * entries whose index changed. If the request fails, the original indexes are restored.
     */
    private fun pickVoiceBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        // When the list has not been applied yet, the user is shown a toast and the list is
        // re-requested, but the pick still goes ahead.
        if (!isDataLoaded) {
            ToastUtil.showToast("加载屏上弹幕数据失败啦，请稍后再试")
            pollFeed()
        }
        AudioPlayManager.getInstance().stopBySource(3)
        val existed: Boolean
        // A barrage the manager lacks is added as a comment barrage. For one it already has, a
        // COMMENT barrage's local start time is refreshed from the incoming instance.
        if (!hasBarrage(barrage.commentId)) {
            addCommentBarrage(barrage)
            existed = false
        } else {
            if (barrage.fromType == VoiceBarrage.FromType.COMMENT) {
                barrageManager?.findBarrage(barrage.commentId)?.localVoiceInfo?.startTimeMillis =
                    barrage.getStartTime()
            }
            existed = true
        }
        // A null or empty result means there is no room on any path, which leads to the else
        // branch below.
        val pathList = barrageManager?.computePickPaths(barrage.commentId)
        if (!pathList.isNullOrEmpty()) {
            if (existed) {
                updateStartTime(barrage)
            }
            val params: MutableMap<String, Any> = LinkedHashMap()
            val pickInfoList = ArrayList<Map<String, Any>>()
            // For example, if the picked barrage moves from path 0 to 2 and another barrage from 2
            // to 3 while a third stays on 1, two entries are sent. Only the picked one has newPick
            // = 1, which is detected by matching apiCommentId.
            val changedList = pathList.filter { it.originalPathIndex != it.pathIndex }
            for (info in changedList) {
                val pickInfo: MutableMap<String, Any> = HashMap()
                pickInfo["cmtId"] = info.commentId
                pickInfo["pickType"] = 1
                pickInfo["pathIndex"] = info.pathIndex
                pickInfo["newPick"] = if (info.commentId == barrage.apiCommentId) 1 else 0
                pickInfoList.add(pickInfo)
                barrageManager?.findBarrage(info.commentId)?.pick(info.pathIndex)
            }
            barrage.barrageInfo?.pickType = 1
            barrageManager?.notifyPickChanged()
            if (barrage.barrageInfo != null) {
                params["itemId"] = barrage.mProductId ?: ""
                params["pickInfoList"] = pickInfoList
                FeedDataClient.rxService.updatePicks(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onPickSuccess(barrage, action) },
                        { error ->
                            for (info in changedList) {
                                // Rollback: every changed barrage gets its original path index
                                // back, the picked flag is reset and the picked barrage is removed
                                // from the manager.
                                barrageManager?.findBarrage(info.commentId)?.pathIndex = info.originalPathIndex
                            }
                            barrage.barrageInfo?.pickType = 0
                            barrageManager?.removeBarrage(barrage.commentId)
                            action(false)
                            ErrorManager.handleError(error)
                        }
                    )
            }
        } else {
            // When no path is free, a barrage that is not local is dropped from the manager before
            // the failure is reported.
            if (!barrage.isLocal()) {
                barrageManager?.removeBarrage(barrage.commentId)
            }
            ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
            action(false)
        }
    }

    /**
     * User-info cards carry no barrages. Other feeds start in non-SNS mode.
     */
    fun loadFeed(info: FeedInfo, positionMs: Long) {
        if (info.isUserInfoCard) return
        startFeed(info, positionMs, false)
    }

    /**
     * Binds the feed, announces it, opens the view and requests the barrage list. A call for the
     * same item and SNS mode while already loaded only refreshes isSns and feedInfo.
     */
    fun startFeed(info: FeedInfo, positionMs: Long, sns: Boolean) {
        // For example, if item A is loaded and item B arrives, stopBarrage runs and clears
        // isLoaded so loading continues. If A arrives again with the same sns value, the method
        // returns after the next two assignments.
        if (isLoaded && (info.itemId != itemId || isSns != sns)) {
            stopBarrage()
        }
        isSns = sns
        feedInfo = info
        if (isLoaded) return

        bindFeedInfo(info, positionMs)
        // Other instances bound to the same item receive this event with needRePull false, so they
        // only refresh their managers. This instance skips it because the hashes match.
        EventBus.getDefault().post(BarrageRePullEvent(hashCode(), itemId, false))
        // Must be set before pollFeed, because requestBarrageList returns early while isLoaded is
        // false.
        isLoaded = true
        updateViewStatus(false)
        barrageManager?.setEnableStatus(
            if (barrageEnabled) BarrageState.EnableStatus.OPEN else BarrageState.EnableStatus.CLOSE
        )
        barrageManager?.refresh()
        pollFeed()
    }

    /**
     * Copies the feed's identifiers and duration into fields. A null llsid or cid becomes "", and
     * barrageEnabled becomes true only when isDanmuOpen is 1.
     */
    fun bindFeedInfo(info: FeedInfo, positionMs: Long) {
        itemId = info.itemId
        llsid = info.llsid ?: ""
        cid = info.cid ?: ""
        authorId = info.authorInfo.id
        productDuration = info.videoInfo.duration
        barrageEnabled = info.isDanmuOpen == 1
        startOffset = positionMs
        feedInfo = info
    }

    /**
     * Builds a box-receive entry. pickType 1 with a path index is used only when picking is
     * allowed and the manager offers exactly one path that is not the preview path. Every other
     * case sends pickType 0 with pathIndex 0.
     */
    private fun buildAcceptInfo(barrage: VoiceBarrage): BarrageBoxReceiveInfoParams.DanmuAcceptInfo {
        val info = BarrageBoxReceiveInfoParams.DanmuAcceptInfo()
        info.danmuId = barrage.barrageInfo?.danmuId
        if (enablePickState(barrage) == 1) {
            val paths = barrageManager?.getPickPaths(barrage)
            if (paths != null && paths.size == 1 && paths[0].pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                info.pickType = 1
                info.pathIndex = paths[0].pathIndex
            } else {
                info.pickType = 0
                info.pathIndex = 0
            }
        } else {
            info.pickType = 0
            info.pathIndex = 0
        }
        return info
    }

    /**
     * Accepts a library barrage for the bound item. The pick goes ahead only when enablePickState
     * returns 1 and exactly one non-preview path is available. A full path set and a disabled
     * state each end in a toast and action(false, null).
     */
    fun pickLibraryBarrage(barrage: VoiceBarrage, action: (Boolean, CommentItem?) -> Unit) {
        val pickedInfo = BarrageBoxReceiveInfoParams.DanmuLibraryAcceptInfo()
        pickedInfo.danmuId = barrage.barrageInfo?.danmuId
        pickedInfo.itemId = barrage.mProductId
        pickedInfo.volume = barrage.barrageInfo?.audioInfo?.serverVolume ?: 0
        pickedInfo.startTime = barrage.barrageInfo?.startTime ?: 0L

        val pickState = enablePickState(barrage)
        if (pickState == 1) {
            val paths = barrageManager?.getPickPaths(barrage)
            if (paths != null && paths.size == 1 && paths[0].pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                pickedInfo.pickType = 1
                pickedInfo.pathIndex = paths[0].pathIndex
                FeedDataClient.rxService
                    .pickLibraryDanmus(pickedInfo)
                    .subscribeOn(Schedulers.io())
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { item -> action(true, item) },
                        { error ->
                            ErrorManager.handleError(error)
                            action(false, null)
                        }
                    )
                return
            }
            ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
            action(false, null)
            return
        }
        // Uses the PRODUCT_OWNER role, so state 2 shows the owner preview tips rather than the
        // comment-owner text.
        ToastUtil.showToast(getEnablePreviewErrorToastStr(pickState, WhaleComment.CommentRoleType.PRODUCT_OWNER))
        action(false, null)
    }

    fun clearCaches() {
        barrageManager?.clearPicked()
        barrageManager?.resetPreview()
    }

    /**
     * Updates the view and broadcasts the change. The global switch is persisted only when the
     * change did not come from the well-chosen source.
     */
    fun setBarrageSwitch(open: Boolean, fromWellChosen: Boolean) {
        setViewStatus(if (open) BarrageState.ViewStatus.OPEN else BarrageState.ViewStatus.CLOSE)
        EventBus.getDefault().post(BarrageSwitchChangeEvent(open))
        if (!fromWellChosen) {
            BarrageSwitchManager.setBarrageEnabled(open)
        }
    }

    /**
     * The only place besides bindFeedInfo and updateVideoConfig that changes the per-feed flag. It
     * keeps barrageEnabled and the manager's status in step.
     */
    fun setEnableStatus(status: BarrageState.EnableStatus) {
        barrageEnabled = status == BarrageState.EnableStatus.OPEN
        barrageManager?.setEnableStatus(status)
    }

    /**
     * Links the uploaded dry-vocal token to the published danmu. A failure is reported with
     * error_code "-5", the last step in the chain that uploadVocal uses.
     */
    private fun addBarrageExtInfo(danmuId: String, dryAudioToken: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["danmuId"] = danmuId
        map["dryAudioToken"] = dryAudioToken
        FeedDataClient.rxService.addBarrageExtInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD_SUCCESS", HashMap<String, String>(), false)
                },
                { error ->
                    val params = HashMap<String, String>()
                    params["error"] = Log.getStackTraceString(error)
                    params["error_code"] = "-5"
                    KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD_FAIL", params, false)
                }
            )
    }

    fun clearBarrages() {
        barrageManager?.clear()
    }

    fun updatePlayTime(position: Long, duration: Int) {
        barrageManager?.updatePlayTime(position, duration)
    }

    /**
     * Replaces the picked and preview caches with box barrages. An item is kept only when its
     * danmu info is present, picked and has danmuSource 2. An item with null danmu info also fails
     * the source check and is skipped.
     */
    fun addPickedBoxBarrages(commentItemList: List<CommentItem>) {
        clearCaches()
        val barrages = ArrayList<VoiceBarrage>()
        for (item in commentItemList) {
            val danmuInfo = item.danmuInfo
            if (danmuInfo == null || danmuInfo.isPicked) {
                if (item.danmuInfo?.danmuSource != 2) {
                    continue
                }
                val barrage = VoiceBarrage(itemId, llsid, cid, authorId, item)
                barrage.fromType = VoiceBarrage.FromType.BARRAGE
                barrage.productDuration = productDuration
                barrages.add(barrage)
            }
        }
        if (barrages.isNotEmpty()) {
            barrageManager?.addBarrages(barrages)
            for (barrage in barrages) {
                barrageQueue.add(barrage.clone())
                barrageCache.add(barrage)
            }
        }
    }

    /**
     * Split is treated as open only when feedInfo exists, its splitOpen is 1 and the product is
     * not a separate product.
     */
    override fun isSplitOpen(): Boolean {
        val info = feedInfo
        return info != null && info.splitOpen == 1 && !info.isSeparateProduct
    }

    fun cleanLocalBarrages() {
        barrageManager?.let {
            LocalBarrageStore.clean(it.getLocalBarrages())
        }
    }

    /**
     * On success, onDeleteSuccess shows a toast and broadcasts CommentDeleteEvent. A failure only
     * shows a toast, and the barrage stays removed from the manager.
     */
    private fun deleteComment(barrage: VoiceBarrage) {
        val postData: MutableMap<String, String> = HashMap()
        postData["itemId"] = barrage.mProductId ?: ""
        postData["cmtId"] = barrage.apiCommentId.toString()
        FeedDataClient.rxService.removeComment(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDeleteSuccess(barrage) },
                { ToastUtil.showToast(AppContext.get().getString(R.string.whale_delete_failed)) }
            )
    }

    override fun selectBarrage(barrage: VoiceBarrage) {
        barrageManager?.selectBarrage(barrage.commentId)
    }

    fun updateFollowState(userId: String, followed: Boolean) {
        barrageManager?.updateFollowState(userId, followed)
    }

    /**
     * The layout is stored on the current feed before the fetch, so readers of feedInfo see it at
     * once.
     */
    fun updateLayout(layout: Int) {
        feedInfo?.layout = layout
        FollowHelper.fetchItemLayout(disposables, feedInfo?.itemId, layout)
    }

    fun setMuteStatus(status: BarrageState.MuteStatus) {
        barrageManager?.setMuteStatus(status)
    }

    /**
     * Sends aligned times with a fixed 43 ms added. For example, startTime 1000 and alignTime 200
     * are sent as 1043 and 243, and CommentOffsetUpdateEvent carries 1043.
     */
    fun alignDanmu(commentId: Long, startTime: Long, productId: String, alignTime: Long, type: Int) {
        // constant offset added to the times sent to the server
        val offset = 43L
        val start = startTime + offset
        val map: MutableMap<String, Any> = HashMap()
        map["itemId"] = productId
        map["cmtId"] = commentId
        map["startTime"] = start
        map["alignTime"] = alignTime + offset
        FeedDataClient.rxService.alignDanmu(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast(AppContext.get().getString(R.string.whale_setting_success))
                    EventBus.getDefault().post(CommentOffsetUpdateEvent(commentId, start))
                },
                { ToastUtil.showToast(AppContext.get().getString(R.string.whale_network_break)) }
            )
    }

    /**
     * Tears down everything this instance owns: queue, encoder, uploader, downloader, manager,
     * audio binder, EventBus registration, player listeners and tracked disposables. The final
     * re-pull event lets other instances on the same item reload after this one is gone.
     */
    fun releaseAll() {
        barrageQueue.clear()
        compressTask?.stop()
        uploader?.cancel()
        downloadManager?.release()
        barrageManager?.release()
        playerBinder?.release()
        EventBus.getDefault().unregister(this)
        player?.let {
            it.removePlayerListener(playerListener)
            it.removePlayStateListener(playStateListener)
            it.removeProgressListener(progressListener)
        }
        disposables.dispose()
        EventBus.getDefault().post(BarrageRePullEvent(hashCode(), itemId))
    }

    /**
     * Applies UI actions to a barrage of the bound item. Barrages for other items are ignored, and
     * before the first download batch actions are parked unless force is set.
     */
    fun doBarrageActionsTransaction(barrage: VoiceBarrage, actions: List<Int>, force: Boolean = false) {
        if (barrage.mProductId != itemId) {
            return
        }
        // actions wait until the first download round has started
        if (!isDownloadStarted && !force) {
            // Only one transaction is parked at a time. A later call before downloads start
            // replaces the earlier one.
            pendingActions = PendingBarrageAction(barrage, actions)
        } else {
            barrageManager?.applyActions(barrage.commentId, actions)
            // Action code 3 also starts a single-path pick when the barrage is not already picked.
            if (actions.contains(3) && !barrage.isPicked()) {
                pickBarrage(barrage, false)
            }
        }
    }

    /**
     * Does nothing for null. A barrage with mIsFav == null is neither liked nor unliked, but its
     * click is still reported.
     */
    fun toggleLike(barrage: VoiceBarrage?, likePos: String) {
        if (barrage == null) {
            return
        }
        if (barrage.mIsFav == false) {
            like(barrage)
        } else if (barrage.mIsFav == true) {
            cancelLike(barrage)
        }
        // like and cancelLike leave mIsFav unchanged, so the label reflects the state before the
        // tap. For example, a liked barrage is reported as "cancel_like".
        ClickEventReporter.reportDanmuLikeButton(
            barrage.mProductId,
            barrage.barrageId(),
            barrage.mLlsid,
            barrage.mUser!!.id,
            FeedLogHelper.getWhaleCommentRole(barrage),
            if (barrage.mIsFav == true) "cancel_like" else "like",
            FeedLogHelper.getVoiceBarrageSource(barrage),
            likePos
        )
    }

    /**
     * Starts downloads for a batch, then marks downloading as started and replays any parked
     * transaction. Replay happens only here, so a parked transaction waits for the first non-empty
     * batch.
     */
    private fun downloadBarrages(list: List<VoiceBarrage>) {
        if (list.isNotEmpty()) {
            downloadManager?.downloadAll(list, object : DownloadCallback {
                override fun onFail(source: DownloadSource, error: BarrageDownError, errorMsg: String) {
                    onSourceDownloaded(source)
                }

                override fun onSuccess(source: DownloadSource, path: String) {
                    val barrage = source as? VoiceBarrage
                    if (barrage != null) {
                        barrageManager?.updateLocalPath(barrage.commentId, path)
                    }
                    onSourceDownloaded(source)
                }
            })
            // An empty list leaves isDownloadStarted false, so parked actions stay parked.
            isDownloadStarted = true
            val pending = pendingActions
            if (pending != null) {
                doBarrageActionsTransaction(pending.voiceBarrage(), pending.actions())
                pendingActions = null
            }
        }
    }

    /**
     * Turns box comment items into preview barrages and builds the matching accept-info list, one
     * entry per item in the same order. Each barrage is added to the manager as a box preview and
     * queued for download.
     */
    fun convertToAcceptInfo(commentItemList: List<CommentItem>): List<BarrageBoxReceiveInfoParams.DanmuAcceptInfo> {
        val result = ArrayList<BarrageBoxReceiveInfoParams.DanmuAcceptInfo>()
        val localBarrages = ArrayList<VoiceBarrage>()

        for (item in commentItemList) {
            val barrage = VoiceBarrage(itemId, llsid, cid, authorId, item)
            barrage.isBoxPreview = true
            // Preview barrages use the temporary comment id from their danmu info, or 0 when it is
            // missing.
            barrage.mCommentId = item.danmuInfo?.getTempCommentId() ?: 0L
            barrage.fromType = VoiceBarrage.FromType.BARRAGE
            barrage.productDuration = productDuration

            // The accept info is computed on a clone. The path index is written back to the real
            // barrage only when the result is pickType 1.
            val info = buildAcceptInfo(barrage.clone())
            result.add(info)
            if (info.pickType == 1) {
                barrage.barrageInfo?.pathIndex = info.pathIndex
            }

            localBarrages.add(barrage)
            barrageManager?.addBoxPreviewBarrage(barrage)
        }

        if (localBarrages.isNotEmpty()) {
            barrageManager?.notifyBoxPreviewChanged()
            for (barrage in localBarrages) {
                barrageQueue.add(barrage.clone())
                barrageCache.add(barrage)
            }
        }
        return result
    }

    /**
     * The delete event and local removal happen before the server call, so the UI updates even if
     * the request later fails.
     */
    override fun deleteBarrage(barrage: VoiceBarrage) {
        EventBus.getDefault().post(WhaleCommentEvent(itemId, "ACTION_DELETE"))
        barrageManager?.removeBarrage(barrage.commentId)
        deleteComment(barrage)
    }

    /**
     * Like addCommentBarrage's download, but for any barrage and without adding it to the manager
     * first. The local path is updated by this barrage's comment id.
     */
    fun downloadBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        downloadManager?.download(barrage, object : DownloadCallback {
            override fun onFail(source: DownloadSource, error: BarrageDownError, errorMsg: String) {
                action(false)
                onSourceDownloaded(source)
            }

            override fun onSuccess(source: DownloadSource, path: String) {
                barrageManager?.updateLocalPath(barrage.commentId, path)
                action(true)
                onSourceDownloaded(source)
            }
        })
    }

    /**
     * Applies a list response. It drops responses for a different item, builds barrages from
     * danmuInfos, limits their density, and adds the current user's own unpicked barrages from
     * userDanmus. It then publishes the count, marks the data as loaded and notifies the poll
     * listener.
     */
    private fun onBarrageListLoaded(
        productId: String,
        llsid: String?,
        cid: String?,
        authorId: String,
        item: DanmuListItem?
    ) {
        if (productId != itemId) {
            return
        }
        if (item == null) {
            return
        }
        val list = ArrayList<VoiceBarrage>()
        val danmuInfos = item.danmuInfos
        if (danmuInfos != null) {
            for (comment in danmuInfos) {
                if (comment.danmuInfo?.itemId == itemId) {
                    val barrage = VoiceBarrage(productId, llsid, cid, authorId, comment)
                    barrage.fromType = VoiceBarrage.FromType.BARRAGE
                    barrage.productDuration = productDuration
                    barrage.justDrawing = true
                    // In SNS mode only the current user's own barrages are kept. Otherwise every
                    // barrage for the item is kept.
                    if (isSns) {
                        if (TextUtils.equals(comment.userId, UserInfoStore.getInstance().userId)) {
                            list.add(barrage)
                        }
                    } else {
                        list.add(barrage)
                    }
                    barrage.isSeparateBarrage()
                }
            }
        }
        // Sorting by start time matters because limitBarrageDensity hands out slots in list order,
        // so earlier-starting barrages claim slots first. A missing start time sorts as 0.
        list.sortWith { first, second ->
            (first.barrageInfo?.startTime ?: 0L).compareTo(second.barrageInfo?.startTime ?: 0L)
        }
        limitBarrageDensity(list)
        if (list.isNotEmpty()) {
            barrageManager?.addBarrages(list)
            for (barrage in list) {
                // Barrages still marked justDrawing go to the manager but are neither queued for
                // download nor tracked as shown.
                if (!barrage.justDrawing) {
                    barrageQueue.add(barrage.clone())
                    barrageCache.add(barrage)
                }
            }
        }
        val userList = ArrayList<VoiceBarrage>()
        val userDanmus = item.userDanmus
        if (userDanmus != null) {
            for (comment in userDanmus) {
                if (comment.danmuInfo?.itemId == itemId) {
                    val danmuInfo = comment.danmuInfo
                    // Only unpicked barrages by the current user are taken from userDanmus.
                    if (danmuInfo != null && !danmuInfo.isPicked &&
                        TextUtils.equals(comment.userId, UserInfoStore.getInstance().userId)
                    ) {
                        val barrage = VoiceBarrage(productId, llsid, cid, authorId, comment)
                        barrage.fromType = VoiceBarrage.FromType.BARRAGE
                        barrage.productDuration = productDuration
                        // Any barrages the manager returns from the replacement are taken out of
                        // userList before the new one is added.
                        barrageManager?.replaceUserBarrage(barrage)?.forEach { userList.remove(it) }
                        userList.add(barrage)
                    }
                }
            }
        }
        if (userList.isNotEmpty()) {
            for (barrage in userList) {
                barrageQueue.add(barrage.clone())
                barrageCache.add(barrage)
            }
        }
        // The count covers both lists, including list entries left as justDrawing.
        countLiveData.postValue(userList.size + list.size)
        // Set only after the list is applied, so onProgress starts scanning the queue only once it
        // is filled.
        isDataLoaded = true
        barragePollListener?.onSuccess()
    }

    fun setBarragePlayStatus(status: BarrageState.BarragePlayStatus) {
        barrageManager?.setBarragePlayStatus(status)
    }

    /**
     * Sends pickType 0 with the barrage's current path index. On success the manager unpicks it by
     * comment id. Nothing is sent when barrageInfo is null.
     */
    override fun unpickBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        val barrageInfo = barrage.barrageInfo
        if (barrageInfo != null) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["itemId"] = barrage.mProductId ?: ""
            map["cmtId"] = barrage.apiCommentId
            map["pickType"] = 0
            map["pathIndex"] = barrageInfo.pathIndex
            FeedDataClient.rxService.pickDanmu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUnpickSuccess(barrage, action) },
                    {
                        ToastUtil.showToast(getPickString(R.string.whale_barrage_un_pick_failed))
                        action(false)
                    }
                )
        }
    }

    /**
     * Returns 1 when picking is possible, 2 when the global switch is off, 3 when the per-feed
     * switch is off, 4 when the manager refuses this barrage (or it is null), and 5 when all pick
     * slots are full. With ignorePick set, only the switch state (1, 2 or 3) is returned.
     */
    fun enablePickState(barrage: VoiceBarrage?, ignorePick: Boolean = false): Int {
        val state = checkBarrageSwitchState()
        if (state == 1 && !ignorePick) {
            if (barrageManager?.isPickFull() == true) {
                return 5
            }
            if (barrage != null && barrageManager?.canPick(barrage) == true) {
                return 1
            }
            return 4
        }
        return state
    }

    fun updateLikeState(commentId: Long, liked: Boolean) {
        if (liked) {
            barrageManager?.markLiked(commentId)
        } else {
            barrageManager?.markUnliked(commentId)
        }
    }

    fun setViewStatus(status: BarrageState.ViewStatus) {
        barrageManager?.setViewStatus(status)
    }

    /**
     * Reports the show tracker before releaseAll clears the queue and releases the manager.
     */
    override fun onCleared() {
        resetShowTracker()
        super.onCleared()
        releaseAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BarrageUserSwitchChangeEvent?) {
        setBarrageSwitch(!(event?.isOpen ?: false), event?.isFromWellChosen ?: false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        updateFollowState(event.mTargetUserId, event.isFollowed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onInVisible() {
        isVisible = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraiseSucceed(event: CommentLikeUpdateEvent) {
        if (event.commentType == 1) {
            updateLikeState(event.commentId, event.liked)
        }
    }

    /**
     * Reacts only to events for the bound item that come from another instance. The manager is
     * refreshed each time, and a list re-pull happens only when the event asks for one, deferred
     * while the screen is paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRePullBarrageList(event: BarrageRePullEvent) {
        if (TextUtils.equals(event.itemId, itemId) && hashCode() != event.viewModelHash) {
            barrageManager?.refresh()
            if (event.needRePull) {
                if (isVisible) {
                    pollFeed()
                } else {
                    needRePull = true
                }
            }
        }
    }

    /**
     * Runs a re-pull that was deferred while paused, at most once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVisible() {
        isVisible = true
        if (needRePull) {
            needRePull = false
            pollFeed()
        }
    }

    override fun playBarrage(barrage: VoiceBarrage) {
        barrageManager?.playBarrage(barrage.commentId)
    }

    /**
     * The global switch is checked first, so when both switches are off the result is 2, not 3.
     */
    fun checkBarrageSwitchState(): Int {
        if (!BarrageSwitchManager.isBarrageEnabled()) {
            return 2
        }
        if (!isBarrageSwitchOn()) {
            return 3
        }
        return 1
    }

    /**
     * Broadcasts the deletion with the API comment id so comment lists can remove it.
     */
    private fun onDeleteSuccess(barrage: VoiceBarrage) {
        val apiCommentId = barrage.apiCommentId
        ToastUtil.showToast(AppContext.get().getString(R.string.whale_delete_success))
        EventBus.getDefault().post(CommentDeleteEvent(itemId, apiCommentId, false))
    }

    /**
     * Called for every progress tick. Both the stored position and a dispatch to observers are
     * updated.
     */
    fun refreshBarrage(position: Long) {
        barrageManager?.updatePosition(position)
        barrageManager?.dispatchPosition(position)
    }

    /**
     * Single-path pick, or delegation to pickVoiceBarrage when multiPath is true. The barrage is
     * added if it is missing, a free path index is requested from the manager and sent with
     * pickType 1, and on error the pick flag is reset and the barrage removed.
     */
    override fun pickBarrage(barrage: VoiceBarrage, multiPath: Boolean, action: (Boolean) -> Unit) {
        if (multiPath) {
            pickVoiceBarrage(barrage, action)
            return
        }
        if (!isDataLoaded) {
            ToastUtil.showToast("加载屏上弹幕数据失败啦，请稍后再试")
            pollFeed()
        }
        AudioPlayManager.getInstance().stopBySource(3)
        val existed: Boolean
        if (!hasBarrage(barrage.commentId)) {
            addCommentBarrage(barrage)
            existed = false
        } else {
            existed = true
        }
        if (barrageManager?.hasFreePath(barrage.commentId) == true) {
            if (existed) {
                updateStartTime(barrage)
            }
            // A null manager yields -1. Only an index of 1 or more that is not the preview index
            // is accepted, so 0 or -1 ends in the path-full toast.
            val pathIndex = barrageManager?.findFreePathIndex(barrage.commentId) ?: -1
            if (pathIndex < 1 || pathIndex == DanmuInfo.PREVIEW_PATH_INDEX) {
                ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
                action(false)
                return
            }
            if (barrage.barrageInfo != null) {
                val map: MutableMap<String, Any> = LinkedHashMap()
                map["itemId"] = barrage.mProductId ?: ""
                map["cmtId"] = barrage.apiCommentId
                map["pickType"] = 1
                map["pathIndex"] = pathIndex
                FeedDataClient.rxService.pickDanmu(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onPickSuccess(barrage, action) },
                        { error ->
                            barrage.barrageInfo?.pickType = 0
                            if (pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                                barrageManager?.removeBarrage(barrage.commentId)
                            }
                            action(false)
                            ErrorManager.handleError(error)
                        }
                    )
            }
        } else {
            if (!barrage.isLocal()) {
                barrageManager?.removeBarrage(barrage.commentId)
            }
            ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
            action(false)
        }
    }

    /**
     * First step of a send. It records the trigger style and start time, then encodes the recorded
     * wav with the optional effect into a fresh m4a file. On completion the path is stored and the
     * upload starts, and on error an "encode" failure is reported and the barrage removed.
     */
    fun encodeBarrageWavToM4a(barrage: VoiceBarrage, effect: SoundEffect?, taskType: Int = 0) {
        if (barrage.localVoiceInfo == null) {
            onBarrageFailed(barrage, "哎呀，转码出问题了")
            return
        }
        // taskType 1 means the send button was clicked, and only then is the stored
        // vocalGainOffset passed to the encoder.
        sendModelStyle = if (taskType == 1) "click_button" else "loosen_hand"
        sendStartTime = System.currentTimeMillis()
        val localVoiceInfo = barrage.localVoiceInfo
        if (localVoiceInfo != null) {
            val task = WavEncodeTask()
            task.setTaskType(taskType)
            if (taskType == 1) {
                task.setUserVocalGainOffset(vocalGainOffset)
            }
            val vocalGain = localVoiceInfo.vocalGain
            // The file name carries the current time in milliseconds, so each recording gets its
            // own m4a path.
            val fileName = "whale_comment_recorded_" + System.currentTimeMillis()
            val m4aPath = FileManager.getInstance().getFilePath(fileName, WhaleFileType.FILE_TYPE_M4A)
            val headset = 1 == localVoiceInfo.headsetState
            // Without an effect, an empty parameter string is passed. Otherwise the effect's
            // parameters are sent as JSON.
            val effectParam = if (effect == null) "" else JsonUtils.toJson(effect.effectParam)
            task.start(headset, localVoiceInfo.wavePath, m4aPath, vocalGain, effectParam,
                object : WavEncodeTask.EncodeListener {
                    override fun onCompletion() {
                        task.stop()
                        localVoiceInfo.m4aPath = m4aPath
                        uploadM4a(barrage)
                    }

                    override fun onError(code: Int) {
                        task.stop()
                        reportBarrageUpload("fail", "encode", code)
                        onBarrageFailed(barrage, "哎呀，转码出问题了")
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
        }
    }

    // collects queued barrages that should be downloaded at the given play position
    @Synchronized
    private fun checkDownload(position: Long) {
        // @Synchronized keeps two progress ticks from scanning at the same time. The inner lock on
        // the Vector blocks main-thread adds during the iteration, which would otherwise throw
        // ConcurrentModificationException.
        val list = ArrayList<VoiceBarrage>()
        synchronized(barrageQueue) {
            val iterator = barrageQueue.iterator()
            while (iterator.hasNext()) {
                val barrage = iterator.next()
                // An entry qualifies when it can start downloading within the preload window of
                // the given position. Matched entries are marked as downloaded in the tracker and
                // stay in the queue.
                if (barrage.canDownload(position, BarrageDownloadConfig.getPreloadDuration())) {
                    list.add(barrage)
                    barrageCache.markDownloaded(barrage)
                }
            }
        }
        // The download call is made after the queue lock is released.
        downloadBarrages(list)
    }

    fun updateSlot(commentId: Long, seatIndex: Long, offset: Long) {
        barrageManager?.updateSlot(commentId, seatIndex, offset)
    }

    /**
     * The follow state is updated in the manager before the request is sent. The barrage's llsid
     * and cid are used, with "" when missing.
     */
    override fun followUser(barrage: VoiceBarrage, follow: Boolean) {
        val user = barrage.mUser
        if (user != null) {
            updateFollowState(user.id, follow)
            val llsid = barrage.barrageInfo?.llsid ?: ""
            val cid = barrage.barrageInfo?.cid?.toString() ?: ""
            ServiceLocator.get(FeedService::class.java).follow(
                disposables,
                user.id,
                BarrageFollowListener,
                llsid,
                itemId,
                cid,
                Kanas.get().currentPageName,
                "danmu_card"
            )
        }
    }

    /**
     * Marks the barrage as picked and shows one toast for picking someone the user does not
     * follow, or the general success text when the author is the user or is followed.
     */
    private fun onPickSuccess(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        barrage.barrageInfo?.pickType = 1
        val currentUserId = UserInfoStore.getInstance().userId
        val isSelf = TextUtils.equals(currentUserId, barrage.mUser?.id)
        val followed = barrage.mUser?.hasFollowed() ?: false
        if (!isSelf && !followed) {
            ToastUtil.showToast(R.string.whale_barrage_pick_success_by_not_attention_other)
        } else {
            ToastUtil.showToast(getPickString(R.string.whale_barrage_pick_success))
        }
        action(true)
    }

    /**
     * Common failure path for producing and sending. It removes the barrage, tells listeners the
     * voice add failed, shows the message only if it is non-empty, and always logs a step-failure
     * stat.
     */
    private fun onBarrageFailed(barrage: VoiceBarrage, message: String) {
        barrageManager?.removeBarrage(barrage.commentId)
        EventBus.getDefault().post(WhaleCommentEvent(itemId, "ACTION_ADD_VOICE_FAILED"))
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message)
        }
        val map = HashMap<String, String>()
        map["product_id"] = itemId
        map["error_msg"] = message
        KanasReporter.reportCustomStatWithMap("IMV_BARRAGE_STEP_FAIL_DETAIL", map, false)
    }

    /**
     * Runs after addDanmu succeeds for the bound item. It starts the dry-vocal upload, announces
     * the publish, swaps the local temp barrage for the server item, shows a toast and a guide,
     * and removes the barrage from local storage.
     */
    private fun onPublishSuccess(item: CommentItem, productId: String, barrage: VoiceBarrage) {
        val localVoiceInfo = barrage.localVoiceInfo ?: return
        if (productId != itemId) {
            return
        }
        uploadVocal(item.danmuInfo.danmuId.toString(), localVoiceInfo.waveDryPath)
        EventBus.getDefault().post(BarragePublishEvent(item.cmtId, itemId, authorId))
        barrageManager?.replaceLocalBarrage(
            barrage.localVoiceInfo?.tempId ?: -1L, itemId, llsid, cid, authorId, item
        )
        if (barrage.isOnlySelfVisible()) {
            ToastUtil.showToast(R.string.whale_one_self_visible_publish_success)
        } else {
            ToastUtil.showToast(R.string.whale_voice_comment_edit_publish_success)
            if (GuideHelper.isEnabled()) {
                GuideHelper.show()
            } else {
                PublishGuideHelper.onPublished()
            }
        }
        LocalBarrageStore.remove(barrage)
        EventBus.getDefault().post(WhaleCommentEvent(itemId, "ACTION_ADD_VOICE_PUBLISH"))
    }

    /**
     * Copies the barrage's gain offset, or 0.5 if it has none, into the manager's copy and into
     * vocalGainOffset for the next click-button encode.
     */
    fun updateVocalGain(barrage: VoiceBarrage) {
        val gain = barrage.localVoiceInfo?.vocalGainOffset ?: 0.5f
        barrageManager?.findBarrage(barrage.commentId)?.localVoiceInfo?.vocalGainOffset = gain
        vocalGainOffset = gain
    }

    override fun resetPreview() {
        barrageManager?.resetPreview()
    }

    // marks at most maxDanmuPerStep barrages per time step as drawable, the rest stay "just drawing"
    private fun limitBarrageDensity(list: List<VoiceBarrage>) {
        // Example: productDuration 1200 gives slots 0, 500 and 1000. A barrage that hits time 0
        // and ends at 900 increments slots 0 and 500. Once slot 0 holds 5 barrages, later barrages
        // that hit it stay justDrawing.
        densityMap.clear()
        for (time in 0L..productDuration step stepMillis) {
            if (densityMap[time] == null) {
                densityMap[time] = 0
            }
            for (barrage in list) {
                val barrageInfo = barrage.barrageInfo
                if (barrageInfo != null) {
                    if ((densityMap[time] ?: 0) < maxDanmuPerStep && barrageInfo.isHitTime(time) &&
                        barrage.justDrawing
                    ) {
                        barrage.justDrawing = false
                        val endTime = barrage.barrageInfo?.endTime ?: 0L
                        // Every slot from the hit time up to and including the end time, in
                        // stepMillis steps, is counted. A barrage whose end time is before the hit
                        // time counts no slots.
                        for (slot in time..endTime step stepMillis) {
                            densityMap[slot] = (densityMap[slot] ?: 0) + 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the manager, then confirms with the pick-aware success text.
     */
    private fun onUnpickSuccess(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        unpickById(barrage.commentId)
        ToastUtil.showToast(getPickString(R.string.whale_barrage_un_pick_success))
        action(true)
    }

    /**
     * Compresses the dry wav to m4a and uploads it, then links the token through
     * addBarrageExtInfo. Each failure logs BARRAGE_VOCAL_UPLOAD_FAIL with its own code: "-2" for a
     * missing file, "-4" for encoder errors and "-3" for upload errors. Nothing happens when
     * either id or path is empty.
     */
    private fun uploadVocal(danmuId: String?, dryPath: String?) {
        if (!dryPath.isNullOrEmpty() && !danmuId.isNullOrEmpty()) {
            KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD", HashMap<String, String>(), false)
            if (compressTask == null) {
                compressTask = WavCompressEncodeTask()
            }
            if (uploader == null) {
                val fileUploader = FileUploader()
                uploader = fileUploader
                fileUploader.setCompress(false)
            }
            val wavFile = File(dryPath)
            if (!wavFile.exists()) {
                val params = HashMap<String, String>()
                params["error"] = ""
                params["error_code"] = "-2"
                KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD_FAIL", params, false)
                return
            }
            val m4aPath = toM4aPath(dryPath)
            // Uses gain 1.0 with the companion encoder settings. The output path is derived by
            // toM4aPath.
            compressTask!!.start(
                false,
                dryPath,
                m4aPath,
                1.0f,
                true,
                BIT_RATE,
                CHANNEL_COUNT,
                SAMPLE_RATE,
                "",
                object : WavCompressEncodeTask.EncodeListener {
                    override fun onCompletion() {
                        compressTask?.stop()
                        // The source wav is deleted as soon as compression finishes, before the
                        // upload result is known.
                        wavFile.delete()
                        uploader?.setBizType("barrage")
                        uploader?.upload(
                            m4aPath,
                            KSUploaderKitCommon.MediaType.File,
                            object : FileUploader.UploadListener {
                                override fun onSuccess(token: String) {
                                    addBarrageExtInfo(danmuId, token)
                                }

                                override fun onFailure(code: Int, message: String?) {
                                    val params = HashMap<String, String>()
                                    params["error"] = message ?: ""
                                    params["error_code"] = "-3"
                                    KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD_FAIL", params, false)
                                }
                            }
                        )
                    }

                    override fun onError(code: Int) {
                        val params = HashMap<String, String>()
                        params["error"] = code.toString()
                        params["error_code"] = "-4"
                        KanasReporter.reportCustomStatWithMap("BARRAGE_VOCAL_UPLOAD_FAIL", params, false)
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
        }
    }

    /**
     * Starts a new barrage for the bound item. It becomes the current barrage, is shown as
     * producing, and is encoded at once when direct is true. A barrage for another item fails
     * right away and a crash report records both ids.
     */
    fun produceBarrage(barrage: VoiceBarrage, direct: Boolean) {
        if (itemId == barrage.mProductId) {
            currentBarrage = barrage
            barrageManager?.addProducingBarrage(barrage)
            if (direct) {
                encodeBarrageWavToM4a(barrage, null)
            }
            EventBus.getDefault().post(WhaleCommentEvent(itemId, "ACTION_ADD_VOICE", direct))
        } else {
            onBarrageFailed(barrage, "哎呀，发送出问题了")
            CrashReporter.report(
                CustomException(
                    "Produce Barrage Not Match:" + itemId + " - " + barrage.mProductId + " in [" +
                        Kanas.get().currentPageName + "]"
                )
            )
        }
    }

    /**
     * Second step of a send. A successful upload hands its token to publishBarrage, and a failure
     * logs an "upload" failure and removes the barrage silently. A missing m4a path is passed as
     * "".
     */
    private fun uploadM4a(barrage: VoiceBarrage) {
        val audioUploader = BarrageAudioUploader()
        audioUploader.setCallback(object : BarrageAudioUploader.Callback {
            override fun onSuccess(audioToken: String) {
                publishBarrage(barrage, audioToken)
            }

            override fun onFailure(code: Int, message: String?) {
                reportBarrageUpload("fail", "upload", code, message)
                onBarrageFailed(barrage, "")
            }
        })
        audioUploader.upload(barrage.localVoiceInfo?.m4aPath ?: "")
    }

    /**
     * Applies per-video config changes for the bound item only. BARRAGE toggles the per-feed
     * switch (value 1 means open), and SEPARATE stores the split flag read by isSplitOpen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVideoConfig(event: WhaleUpdateVideoEvent) {
        if (event.videoId != itemId) {
            return
        }
        when (event.type) {
            WhaleUpdateVideoEvent.UpdateType.BARRAGE -> {
                val open = event.value == 1
                barrageEnabled = open
                setEnableStatus(if (open) BarrageState.EnableStatus.OPEN else BarrageState.EnableStatus.CLOSE)
            }
            WhaleUpdateVideoEvent.UpdateType.SEPARATE -> {
                feedInfo?.splitOpen = event.value
            }
            else -> Unit
        }
    }

    /**
     * Pairs with danmuHeightPx: in bottom style the top margin is 0, otherwise it is 83 dp for
     * danmuStyle 1 and 28 dp for any other style.
     */
    val danmuTopMargin: Int
        get() {
            if (BarrageDisplayConfig.isBottomStyle()) return 0
            return if (feedInfo?.danmuStyle == 1) DisplayUtils.dp2px(83f) else DisplayUtils.dp2px(28f)
        }

    /**
     * Third step of a send. It publishes the uploaded audio with timing, headset state and volume,
     * and on success triggers action reports and onPublishSuccess. An API failure logs an "api"
     * failure, while missing data ends in the generic publish-failure toast.
     */
    private fun publishBarrage(barrage: VoiceBarrage, audioToken: String) {
        val localVoiceInfo = barrage.localVoiceInfo ?: return
        val productId = barrage.mProductId ?: ""
        if (productId.isNotEmpty()) {
            val md5Str = localVoiceInfo.md5Str
            // Publishing requires a non-empty md5, a non-zero duration and a start time of at
            // least 0. Failing any of these falls through to onBarrageFailed below.
            if (!md5Str.isNullOrEmpty() && localVoiceInfo.duration != 0L && localVoiceInfo.startTimeMillis >= 0L) {
                val extraInfo = DanmuExtraInfo()
                extraInfo.offsetTime = localVoiceInfo.offsetTimeMillis
                val headsetState = localVoiceInfo.headsetState
                extraInfo.headset = headsetState
                val params = UploadDanmuTokenParams()
                params.itemId = productId
                params.content = ""
                params.audioToken = audioToken
                params.md5 = localVoiceInfo.md5Str
                // Example: startTimeMillis 2000 with offsetTimeMillis 150 gives a startTime of
                // 2193 and an alignTime of 193 once the 43 ms offset is added.
                val startTime = localVoiceInfo.startTimeMillis + localVoiceInfo.offsetTimeMillis
                // constant offset added to the times sent to the server
                val offset = 43L
                params.startTime = startTime + offset
                params.duration = localVoiceInfo.duration
                params.headphoneStatus = headsetState
                params.alignTime = localVoiceInfo.offsetTimeMillis + offset
                params.snsRequest = isSns
                // When no voice info volume is present, -99.0 is sent.
                params.vocalVolume = barrage.localVoiceInfo?.vocalVolume ?: -99.0f
                FeedDataClient.rxService.addDanmu(FeedRequestParams.build(feedInfo), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { item ->
                            if (!TextUtils.isEmpty(item.actionReportKey) && TextUtils.equals("100", feedInfo?.cid)) {
                                RecommendReportHelper.report(3, item.actionReportKey)
                            }
                            if (!TextUtils.isEmpty(item.actionReportKey)) {
                                ActionReportHelper.report(3, item.actionReportKey)
                            }
                            onPublishSuccess(item, productId, barrage)
                            ServiceLocator.get(UserService::class.java).updateBarrageSkin(item.danmuInfo?.danmuSkin)
                            val info = ExtraInfo()
                            // The report records the current state of the enableBarrageAvoidFail3
                            // switch, which defaults to false.
                            info.newStrategy = SwitchConfig.get().getBoolean("enableBarrageAvoidFail3", false)
                            reportBarrageUpload("success", extraInfo = info)
                        },
                        { error ->
                            ErrorManager.handleError(error)
                            onBarrageFailed(barrage, "")
                            val message = error.javaClass.simpleName + ":" + error.message
                            val info = ExtraInfo()
                            info.newStrategy = SwitchConfig.get().getBoolean("enableBarrageAvoidFail3", false)
                            reportBarrageUpload("fail", "api", 0, message, info)
                        }
                    )
                return
            }
        }
        onBarrageFailed(barrage, "哎呀，发布出问题了")
    }

    /**
     * Non-zero only in bottom style, where it is 83 dp for danmuStyle 1 and 28 dp otherwise, the
     * same sizes danmuTopMargin uses in the other style.
     */
    val danmuHeightPx: Int
        get() {
            if (!BarrageDisplayConfig.isBottomStyle()) return 0
            return DisplayUtils.dp2px(if (feedInfo?.danmuStyle == 1) 83f else 28f)
        }

    /**
     * Likes the barrage's comment. On success it posts the favourite count plus one, and
     * onPraiseSucceed here marks the barrage liked when the event's commentType is 1. Errors are
     * swallowed.
     */
    override fun like(barrage: VoiceBarrage) {
        val map: MutableMap<String, String> = HashMap()
        map["itemId"] = barrage.mProductId ?: ""
        map["cmtId"] = barrage.apiCommentId.toString()
        FeedDataClient.rxService.commentLike(HashMap(), map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    EventBus.getDefault().post(
                        CommentLikeUpdateEvent(barrage.apiCommentId, 1, barrage.mFavCount + 1, true)
                    )
                },
                { }
            )
    }

    /**
     * Maps four pick-related strings to their reworded versions that embed the configured pick
     * label. Three of them wrap the label with formatPickText, while the un-pick failure text uses
     * it raw. Any other id, or the state with useNewText off, returns the plain resource.
     */
    fun getPickString(@StringRes res: Int): String {
        if (useNewText) {
            return when (res) {
                R.string.whale_barrage_state_close_preview_owner_tips ->
                    ResourceUtils.getString(
                        R.string.whale_barrage_state_close_preview_owner_tips_new,
                        formatPickText(danmuListPickTxt)
                    )

                R.string.whale_barrage_pick_success ->
                    ResourceUtils.getString(R.string.whale_barrage_pick_success_new, formatPickText(danmuListPickTxt))

                R.string.whale_barrage_un_pick_success ->
                    ResourceUtils.getString(R.string.whale_barrage_un_pick_success_new, formatPickText(danmuListPickTxt))

                R.string.whale_barrage_un_pick_failed ->
                    ResourceUtils.getString(R.string.whale_barrage_un_pick_failed_new, danmuListPickTxt)

                else -> ResourceUtils.getString(res)
            }
        }
        return ResourceUtils.getString(res)
    }

    /**
     * Turns a state code from enablePickState or checkBarrageSwitchState into toast text. State 2
     * depends on whether the role is COMMENT_OWNER, state 3 on whether the current user authored
     * the feed, and an unknown code yields "".
     */
    fun getEnablePreviewErrorToastStr(
        state: Int,
        roleType: WhaleComment.CommentRoleType = WhaleComment.CommentRoleType.NORMAL
    ): String? {
        return when (state) {
            2 -> if (roleType == WhaleComment.CommentRoleType.COMMENT_OWNER) {
                ResourceUtils.getString(R.string.whale_barrage_state_close_preview_comment_owner_tips)
            } else {
                getPickString(R.string.whale_barrage_state_close_preview_owner_tips)
            }
            3 -> AppContext.get().getString(
                if (authorId == UserInfoStore.getInstance().userId) {
                    R.string.whale_barrage_state_close_pick_owner_tips
                } else {
                    R.string.whale_barrage_state_close_preview_tips
                }
            )
            4 -> ResourceUtils.getString(R.string.whale_barrage_pick_path_full)
            5 -> AppContext.get().getString(R.string.whale_barrage_pick_full)
            6 -> AppContext.get().getString(R.string.whale_barrage_state_close_preview_comment_owner_tips)
            else -> ""
        }
    }

    override fun seek(position: Long) {
        barrageManager?.seek(position)
    }

    /**
     * Forwards a successful contribution to the manager, whatever item the barrage belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BarrageContributeSuccessEvent) {
        barrageManager?.onContributeSuccess(event.voiceBarrage)
    }

    fun ignore(flag: Boolean) {
    }

    /**
     * Set through setPollListener and called after each applied list response.
     */
    fun interface BarragePollSuccessListener {
        fun onSuccess()
    }

    /**
     * Diagnostic details attached to upload reports. Only newStrategy is set by this class's
     * report calls.
     */
    class ExtraInfo {
        var wavPath: String? = null
        var m4aPath: String? = null
        var wavExist = false
        var m4aExist = false
        var wavSize: Long = 0
        var m4aSize: Long = 0
        var cacheFileCount: Int = 0
        var cacheFileSize: Long = 0
        var fsAvailableSize: Long = 0
        var newStrategy = false

        /**
         * Has side effects: each call re-checks both files and overwrites the exists and size
         * fields. A null path prints as "illegal" and keeps its previous values.
         */
        override fun toString(): String {
            val wav = wavPath
            if (wav != null) {
                val file = File(wav)
                wavExist = file.exists()
                wavSize = file.length()
            }

            val m4a = m4aPath
            if (m4a != null) {
                val file = File(m4a)
                m4aExist = file.exists()
                m4aSize = file.length()
            }

            return "ExtraInfo(wavPath=${wavPath ?: "illegal"}, m4aPath=${
                m4aPath ?: "illegal"
            }, \nwavExist=${wavExist}, m4aExist=${m4aExist}, wavSize=${wavSize}, m4aSize=${m4aSize}" +
                ", cacheFileCount=$cacheFileCount, cacheFileSize=$cacheFileSize, fsAvailableSize=" +
                "$fsAvailableSize)"
        }
    }
}
