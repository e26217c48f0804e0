/*
 * Drives a live room's stream pull: it fetches pull info from the room service, chooses either an
 * RTM channel or an adaptive-manifest live player, and recovers from stream failures. A fetch
 * publishes its result to rtmStreamInfoLiveData or manifestLiveData, and views answer by calling
 * syncPlayerInfoForRtm or startPlayWithManifests, which create or update the matching player.
 * Setting up either player releases the other, and playModeLiveData reports which one is active.
 * Errors, URL-switch failures and RTM disconnects all lead to retryPlayback, which retries
 * playback every 2 seconds and then refetches pull info once a retry limit is reached. Room
 * play-mode and user-role listeners, plus EventBus events, reset, mute or stop the players.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import app.account.AccountHolder
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.android.live.model.LiveAdaptiveManifest
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.LiveActiveSpeakersMessageModel
import com.kwai.hisense.live.data.model.message.LiveStreamInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvLiveStreamInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.StopLivePlayerEvent
import com.kwai.hisense.live.proto.common.HisenseLiveStreamAacPrivateDataProto
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.rtcengine.rtm.RtcEngineRtm
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.waynelive.LivePlayerController
import com.kwai.video.waynelive.LivePlayerParam
import com.kwai.video.waynelive.datasource.LiveManifestListDatasource
import com.kwai.video.waynelive.datasource.LiveUrlSwitchListener
import com.kwai.video.waynelive.datasource.LiveUrlSwitchReason
import com.kwai.video.waynelive.listeners.LivePlayerRenderListener
import com.kwai.video.waynelive.listeners.LivePlayerStateChangeListener
import com.kwai.video.waynelive.wayneplayer.WayneLivePlayerFactory
import com.velbeno.drabelia.live.widget.LivePlayTextureView
import app.bridge6.AppFeatureApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ktv.room.IxreNixViewModel
import app.logging2.Logger2
import xy.NetworkUtil
import com.kwai.video.kscamerakit.utils.DeviceInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.PraiseEvent
import app.editor.viewmodel.PresenterViewModel
import rtm.player.RtmPlayer
import service.ServiceLocator
import app.util6.AppContextHolder
import app.util6.JsonUtils
import kotlin.random.Random

/**
 * Holds at most one of two players at a time: livePlayer for manifest playback or rtmPlayer for
 * RTM channel playback.
 */
class LivePullStreamViewModel : PresenterViewModel() {

    companion object {
        /**
         * Shared by every instance of this class, and overwritten by each successful pull-info
         * fetch.
         */
        var atParam: String? = null
        /**
         * Set from the liveAdaptiveConfig of the latest successful fetch, in the same way as
         * atParam.
         */
        var adaptiveConfig: String? = null
    }

    /**
     * Blocks overlapping fetches; it is cleared in both fetch callbacks and also when the video
     * player is released.
     */
    private var fetching: Boolean = false
    /**
     * Stream name from the latest pull info; it is the RTM channel id, the live player's stream id
     * and the argument for audio-only switching.
     */
    private var streamName: String? = null
    /**
     * Set by the RTM join-fail callback; while it is true, a successful fetch does not choose RTM.
     */
    private var rtmError = false
    /**
     * Comma-joined URLs that failed on an RTM disconnect; they are sent with the next pull-info
     * request and cleared after it succeeds.
     */
    private var failedUrls: String? = null
    private var rtmPlayer: RtmPlayer? = null
    private var livePlayer: LivePlayerController? = null
    /**
     * Counts -5105 player errors since the last successful URL switch; onPlayerError restarts
     * playback once it exceeds 10.
     */
    private var errorCount = 0
    /**
     * Time of the last handled live event, used to drop events that arrive within 200 ms of it.
     */
    private var lastEventTime = 0L
    /**
     * Number of timed retries in the current round; retryPlayback compares it with 2 (RTM) or 15
     * (live player).
     */
    private var retryCount = 0

    /**
     * Stream id of the last fetch that produced a playable source; set only when that source is
     * published.
     */
    var currentPullStreamId = ""

    /**
     * Stream id whose source was last handed to a player; when it differs from
     * currentPullStreamId, the next sync or start call updates the existing player's source.
     */
    var lastUpdatedStreamId = ""

    val streamInfoLiveData = MutableLiveData<KtvLiveStreamInfoModel>()

    val rtmStreamInfoLiveData = MutableLiveData<String>()

    val manifestLiveData = MutableLiveData<List<LiveAdaptiveManifest>>()

    // 是否可以用rtm播放模式
    private var rtmEnabled = if (AppContextHolder.isDebuggable()) true else IxreNixManager.getInstance().getJoinConfig()?.enableRtm == true

    // 用来重置视频模块以及相关的状态
    val retryStateLiveData = MutableLiveData<Boolean>()

    // 代表当前页面的播放模式，用来区分当前页面的数据源
    val playModeLiveData = MutableLiveData<String>()

    /**
     * On any play-mode change, both players are released and both stream sources are set to null,
     * so the new mode begins with no source.
     */
    private val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(oldMode: IxreNixPlayMode, newMode: IxreNixPlayMode?) {
            // Emptying this makes the next player setup treat its source as new.
            lastUpdatedStreamId = ""
            stopPlayer(true)
            rtmStreamInfoLiveData.postValue(null)
            manifestLiveData.postValue(null)
        }
    }

    /**
     * Guests are muted and audiences unmuted on whichever player exists; any other role leaves the
     * audio state unchanged.
     */
    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(role: IxreNixUserRole) {
            if (role == IxreNixUserRole.GUEST) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "change to guest mute player"
                )
                rtmPlayer?.mute()
                livePlayer?.mute()
            } else if (role == IxreNixUserRole.AUDIENCE) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "change to audience unmute player"
                )
                rtmPlayer?.unmute()
                livePlayer?.unMute()
            }
        }
    }

    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
    }

    /**
     * Gates active-speaker parsing in handleLiveEvent; debuggable builds always enable it.
     */
    private val activeSpeakerEnabled = ServiceLocator.get(AppFeatureApi::class.java).isLiveActiveSpeakerEnabled()
            || AppContextHolder.isDebuggable()


    /**
     * Requests pull info for a stream id and publishes either an RTM stream-info JSON or a
     * manifest list. scatterMs spreads requests over a random delay drawn between minScatterMs and
     * scatterMs. force re-requests the same id, which retryPlayback uses.
     */
    fun fetchPullStreamInfo(
        pulledStreamId: String,
        minScatterMs: Long = 0L,
        scatterMs: Long = 0L,
        force: Boolean = false
    ) {
        // Only one request can be in flight; a call made during a fetch is dropped, not queued.
        if (fetching) {
            return
        }
        // An empty id fetches nothing, but clearing lastUpdatedStreamId makes the next setup push
        // its source to the player.
        if (pulledStreamId.isEmpty()) {
            lastUpdatedStreamId = ""
            return
        }
        // Example: a fetch for "A" has set currentPullStreamId to "A"; a second non-forced call
        // for "A" returns here.
        if (!force && currentPullStreamId == pulledStreamId) {
            return
        }
        // Set before launching and cleared in both callbacks below.
        fetching = true
        viewModelScope.launch {
            //距离获取进房配置不足5秒时不分散调用
            if (System.currentTimeMillis() - (IxreNixManager.getInstance()
                    .getJoinConfig()?.joinRoomConfigLocalTs ?: 0) >= 5000L
            ) {
                //分散调用时间
                if (scatterMs > 0) {
                    // The delay applies only when the join config was loaded at least 5000 ms ago.
                    // With no join config the timestamp counts as 0, so the delay always applies.
                    val scatter = Random.nextLong(minScatterMs, scatterMs)
                    if (scatter > 0) {
                        Logger2.ImLogger.log(
                            "LivePlayerController",
                            "trigger delay $scatter pull info with scatter:$scatterMs"
                        )
                        delay(scatter)
                    }
                }

            }
            // Device SoC and board platform are sent with the request, together with any failed
            // URLs.
            val socName = DeviceInfo.getSocName(AppContextHolder.getContext())
            val boardPlatform = DeviceInfo.getBoardPlatform()
            subscribeSafely(
                ServiceRegistry.getRoomService()
                    .getLivePull(
                        pulledStreamId,
                        socName,
                        boardPlatform,
                        failedUrls
                    ),
                { model ->
                    //重置拉流状态
                    fetching = false
                    // 请求成功则重置failedUrls
                    if (!failedUrls.isNullOrEmpty()) {
                        // After a retry that reported failed URLs succeeds, clearing
                        // lastUpdatedStreamId makes the next sync or start call push the new
                        // source even if the stream id is unchanged.
                        failedUrls = null
                        lastUpdatedStreamId = ""
                    }
                    // RTM counts as usable only when the first rtmAdaptiveManifest entry is a JSON
                    // object whose "success" is true; a missing, empty or malformed list, or a
                    // parsing exception, gives false.
                    val success = try {
                        Logger2.ImLogger.log(
                            "LivePlayerController",
                            "pulled info:${JsonUtils.toJson(model.pullInfo)}"
                        )
                        null != model.pullInfo?.rtmAdaptiveManifest &&
                                model.pullInfo?.rtmAdaptiveManifest?.isEmpty() == false &&
                                model.pullInfo?.rtmAdaptiveManifest?.get(0)?.getAsJsonObject()?.get("success")?.getAsBoolean() == true
                    } catch (e: Exception) {
                        false
                    }
                    streamName = model.pullInfo?.streamName
                    adaptiveConfig = model.pullInfo?.liveAdaptiveConfig
                    atParam = model.atParam
                    // All three conditions must hold. Example: rtmEnabled true, rtmError false and
                    // success true means RTM; otherwise the manifest path runs.
                    if (rtmEnabled && !rtmError && success) {
                        currentPullStreamId = pulledStreamId
                        rtmStreamInfoLiveData.value = JsonUtils.toJson(model.pullInfo)
                    } else {
                        Logger2.ImLogger.log(
                            "LivePlayerController",
                            "not use rtm"
                        )
                        // This is the only assignment of rtmEnabled after construction, so once a
                        // fetch falls back to manifests, later fetches never choose RTM for this
                        // instance.
                        rtmEnabled = false
                        // Without a live manifest nothing is published and currentPullStreamId
                        // keeps its old value.
                        model.pullInfo?.liveAdaptiveManifest?.let {
                            currentPullStreamId = pulledStreamId
                            rtmStreamInfoLiveData.value = null
                            manifestLiveData.value = it
                        }
                    }
                },
                {
                    // On failure with an RTM player present, the timed retry loop continues.
                    // Otherwise the id is cleared so that a later non-forced call for the same
                    // stream is not skipped.
                    fetching = false
                    if (rtmPlayer != null) {
                        retryPlayback()
                    } else {
                        currentPullStreamId = ""
                    }
                })
        }
    }


    /**
     * Reads the owner's offline flag from the room's IxreNixViewModel; any null along the chain
     * counts as online.
     */
    private fun isOwnerOffline(): Boolean {
        return (IxreNixManager.getInstance().getPlayer()
            ?.findViewModel(IxreNixViewModel::class.java) as? IxreNixViewModel)
            ?.ownerLiveData?.value?.offline == true
    }

    /**
     * When a live player exists, its playing state decides; otherwise the result is whether an RTM
     * player has joined, and false if neither exists.
     */
    fun isPlaying(): Boolean {
        return livePlayer?.isPlaying() ?: rtmPlayer?.isJoined() == true
    }

    /**
     * Returns true when the current stream has already been handed to a player; callers update the
     * player's source only when it returns false.
     */
    fun isStreamChanged(): Boolean {
        return currentPullStreamId == lastUpdatedStreamId
    }

    fun removeStateListener(listener: LivePlayerStateChangeListener) {
        livePlayer?.removeStateChangeListener(listener)
    }

    fun removeVideoSizeListener(listener: IMediaPlayer.OnVideoSizeChangedListener) {
        livePlayer?.removeOnVideoSizeChangedListener(listener)
    }

    /**
     * Each call either schedules one retry after 2 s or, once retryCount reaches the limit, resets
     * the count and force-refetches. Example: with a live player, 15 failed retries (about 30 s)
     * lead to a refetch; with RTM, 2 retries.
     */
    fun retryPlayback() {
        val maxCount = if (rtmPlayer != null) 2 else 15
        // The RTM error and disconnect handlers set retryCount to 15, which is at or above either
        // limit, so they skip straight to a refetch.
        if (retryCount >= maxCount) {
            retryCount = 0
            Logger2.ImLogger.log(
                "LivePlayerController",
                "onUrlSwitchFail retry pull"
            )
            // The fetch runs asynchronously, so the isPlaying check below still sees the state
            // from before the refetch.
            fetchPullStreamInfo(lastUpdatedStreamId, force = true)
            //重新拿流之后，断流状态没有恢复，触发
            if (!isOwnerOffline() && !isPlaying()) {
                // Posting true and then null signals a reset once and leaves no value that a new
                // observer would replay.
                if (lastUpdatedStreamId.isNotEmpty()) {
                    retryStateLiveData.value = true
                    retryStateLiveData.value = null
                }
            }
            return
        }
        // Each retry waits 2 s before counting itself and trying again.
        viewModelScope.launch {
            delay(2000)
            retryCount += 1
            Logger2.ImLogger.log(
                "LivePlayerController",
                "onUrlSwitchFail retry play:$retryCount"
            )
            // While the owner is offline in this mode, the attempt only counts toward the limit;
            // it does not start playback.
            if (RoomModeChecker.isZennoRioMode() && isOwnerOffline()) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "retry owner offline"
                )
                retryPlayback()
            } else {
                triggerStartPlay()
            }
        }
    }

    /**
     * Posting to the view defers the measurement until after layout. The layout callback runs only
     * when the view size and the video size are all non-zero.
     */
    fun correctTextureScaleLater(
        tv: LivePlayTextureView,
        tag: String,
        layout: (tvWidth: Int, tvHeight: Int, videoWidth: Int, videoHeight: Int) -> Unit
    ) {
        tv.post {
            val tvWidth = tv.measuredWidth
            val tvHeight = tv.measuredHeight
            val videoWidth = livePlayer?.getVideoWidth() ?: 0
            val videoHeight = livePlayer?.getVideoHeight() ?: 0
            Logger2.ImLogger.log(
                "LivePlayerController",
                "$tag size:${tvWidth}x$tvHeight video size:${videoWidth}x$videoHeight"
            )
            // Sizes that are not yet known (0 x 0) skip the layout rather than divide by zero in
            // the callback.
            if (tvWidth == 0 || tvHeight == 0 || videoWidth == 0 || videoHeight == 0) {
                return@post
            }
            layout.invoke(tvWidth, tvHeight, videoWidth, videoHeight)
        }
    }

    //设置为纯音频模式
    fun startAudioOnlyMode() {
        Logger2.ImLogger.log(
            "LivePlayerController",
            "startAudioOnlyMode:$livePlayer $rtmPlayer"
        )
        // Both players are asked to switch; a NullPointerException thrown by either is logged, and
        // the rest of the call is skipped.
        try {
            livePlayer?.startAudioOnlyMode()
            rtmPlayer?.startAudioOnly(streamName ?: "")
        } catch (e: NullPointerException) {
            Logger2.ImLogger.error(
                "LivePlayerController",
                "audio only npe",
                e
            )
        }
    }

    //绑定debug信息展示view
    fun bindDebugView(view: KwaiPlayerDebugInfoView) {
        // Only in debuggable builds: the debug view is shown, its mode-switch child is pinned to
        // the top-start corner, and it monitors the live player if one exists.
        if (AppContextHolder.isDebuggable()) {
            view.visibility = View.VISIBLE
            val v = view.findViewById<View>(R.id.tv_switch_mode)
            val params = v.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.START or Gravity.TOP
            v.layoutParams = params
            livePlayer?.let {
                it.setDebugView(view)
                view.startMonitor(it)
            }
        }
    }

    //开始播放
    fun triggerStartPlay() {
        // Restarts whichever player is idle: a live player that is neither playing nor preparing,
        // and an RTM player that is neither joining nor joined.
        Logger2.ImLogger.log(
            "LivePlayerController",
            "trigger start play:$livePlayer $rtmPlayer"
        )
        // If there is no live player, this check is false and the live branch is skipped.
        if (livePlayer?.isPlaying() == false) {
            if (RoomModeChecker.isZennoRioMode() && isOwnerOffline()) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "start play owner offline"
                )
                retryPlayback()
            } else {
                // Calling startPlay while the player is still preparing is avoided; audio focus is
                // requested first to stop other playing audio.
                if (livePlayer?.isPreparing() != true) {
                    Logger2.ImLogger.log(
                        "LivePlayerController",
                        "real start play"
                    )
                    //开始拉流的时候，如果当前有背景音乐在播放，停止背景音乐
                    ServiceLocator.get(AppFeatureApi::class.java).getAudioFocusHelper()?.requestAudioFocus()
                    livePlayer?.startPlay()
                    updateWallClock()
                }
            }
        }
        // The rejoin reuses the last published RTM stream info; if it is null, nothing happens.
        if (rtmPlayer?.isJoining() == false && rtmPlayer?.isJoined() == false) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("RTM再次加入")
            }
            Logger2.ImLogger.log(
                "LivePlayerController",
                "trigger start play rtm"
            )
            rtmStreamInfoLiveData.value?.let { joinRtmChannel(it, true) }
        }
    }

    /**
     * Builds the RTM join parameters from the current user, streamName and the stream-info JSON as
     * bytes. updateSource chooses between updating an existing player's source and a first join.
     * audioOnly is set when the app is not in the foreground.
     */
    private fun joinRtmChannel(streamInfo: String, updateSource: Boolean) {
        val param = RtcEngineRtm.JoinRtmChannelSignalParam()
        param.userId = AccountHolder.getUserId()
        param.channelId = streamName
        param.signalMessage = streamInfo.toByteArray()
        param.audioJitterMinThresh = 500
        //在后台则拉纯音频流
        param.audioOnly = !ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground()
        if (updateSource) {
            rtmPlayer?.updateDataSource(param)
        } else {
            rtmPlayer?.joinRtmChannel(param)
        }
    }

    //退出纯音频模式
    fun stopAudioOnlyMode() {
        Logger2.ImLogger.log(
            "LivePlayerController",
            "stopAudioOnlyMode:$livePlayer $rtmPlayer"
        )
        livePlayer?.stopAudioOnlyMode()
        rtmPlayer?.stopAudioOnly(streamName ?: "")
    }

    //释放当前的播放器
    fun stopPlayer(release: Boolean): Boolean {
        // The result tells whether a live, not-yet-destroyed player existed before this call.
        val ret = (livePlayer?.isDestroyed() == false)
        // release=true destroys both players. Otherwise the live player is only stopped and kept
        // for reuse, while the RTM player is always destroyed.
        if (release) {
            //释放可能已经创建了主播放器
            releaseRtmPlayer()
            releaseVideoPlayer()
        } else {
            livePlayer?.stopPlay()
            releaseRtmPlayer()
        }
        return ret
    }

    /**
     * Reuses an existing live player by giving it the new texture view and, if the stream changed,
     * the new manifests. Otherwise it creates a player, which also releases any RTM player through
     * attachPlayer.
     */
    fun startPlayWithManifests(
        view: LivePlayTextureView,
        liveManifest: List<LiveAdaptiveManifest>,
        layout: (tvWidth: Int, tvHeight: Int, videoWidth: Int, videoHeight: Int) -> Unit
    ) {
        // Copies the manifest list, so later changes to the caller's list do not reach the data
        // source.
        val dataSource = LiveManifestListDatasource(liveManifest.toList())
        val builder = LivePlayerParam.Builder()
        val param = builder.liveStreamId(streamName ?: "mockStream").build()
        livePlayer?.run {
            //签发新的tv
            setTextureView(view, false, false)
            // The source is replaced only when lastUpdatedStreamId differs from
            // currentPullStreamId; markStreamUpdated then aligns them so that repeat calls just
            // rebind the view.
            if (!isStreamChanged()) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "updateDataSource:$lastUpdatedStreamId->$currentPullStreamId"
                )
                updateDataSource(dataSource)
                startPlay()
                markStreamUpdated()
            }
            view.visibility = View.VISIBLE
            correctTextureScaleLater(view, "view resume", layout)
        } ?: run {
            // A new player is created with the view, the data source and the stream-id parameter.
            val videoPlayer = WayneLivePlayerFactory.createWayneLivePlayer(
                view,
                dataSource, param
            );
            attachPlayer(videoPlayer)
            markStreamUpdated()
        }
    }

    fun syncPlayerInfoForRtm(tv: TextureView, streamInfo: String) {
        // Logged as an error with a fresh RuntimeException so that the call's stack trace is
        // recorded.
        Logger2.ImLogger.error(
            "LivePlayerController",
            "syncPlayerInfoForRtm",
            RuntimeException()
        )
        // With an RTM player present, the source is updated only for a changed stream that still
        // has published RTM info, and the canvas is bound in either case.
        rtmPlayer?.run {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("RTMPlayer正在拉流")
            }
            if (!isStreamChanged()) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "updateDataSource rtm:$lastUpdatedStreamId->$currentPullStreamId"
                )
                if (rtmStreamInfoLiveData.value != null) {
                    joinRtmChannel(streamInfo, true)
                }
                markStreamUpdated()
            }
            bindCanvas(tv, AccountHolder.getUserId())
        } ?: run {
            // A new RtmPlayer is built and joined with streamInfo, and the video player is
            // released first.
            setupRtmPlayer(RtmPlayer(), streamInfo, tv)
            markStreamUpdated()
        }
    }

    /**
     * Records that the player now holds currentPullStreamId's source, so isStreamChanged returns
     * true until the next fetch changes the id.
     */
    private fun markStreamUpdated() {
        lastUpdatedStreamId = currentPullStreamId
    }

    //取消画面的绑定
    fun stopRtmPlay() {
        // Only the RTM rendering surface is unbound; the channel and the player stay alive.
        rtmPlayer?.unbindCanvas()
    }

    /**
     * Gives the live media player the current system time in milliseconds.
     */
    fun updateWallClock() {
        livePlayer?.getLiveMediaPlayer()?.updateCurrentWallClock(System.currentTimeMillis())
    }

    fun setStreamInfo(streamInfo: KtvLiveStreamInfoModel) {
        streamInfoLiveData.value = streamInfo
    }

    /**
     * A null room info is ignored and keeps the previous stream info.
     */
    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        if (roomInfo == null) return
        setStreamInfo(roomInfo.liveStreamInfo)
    }

    fun addStateListener(listener: LivePlayerStateChangeListener) {
        livePlayer?.addStateChangeListener(listener)
    }

    fun addVideoSizeListener(listener: IMediaPlayer.OnVideoSizeChangedListener) {
        livePlayer?.addOnVideoSizeChangedListener(listener)
    }

    /**
     * Installs a live player and wires its error, URL-switch, live-event and render callbacks. Any
     * RTM player is released first, so only one player exists.
     */
    private fun attachPlayer(player: LivePlayerController) {
        releaseRtmPlayer()
        livePlayer = player
        player.addLivePlayerErrorListener { errorCode, errorInfo ->
            onPlayerError(errorCode, errorInfo)
        }
        player.addLiveUrlSwitchListener(object : LiveUrlSwitchListener {
            override fun onUrlSwitchFail(reason: LiveUrlSwitchReason) {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "onUrlSwitchFail: $reason"
                )
                // Each URL-switch failure counts as one retry toward the limit.
                retryPlayback()
            }

            // A successful switch clears both failure counters, so the next failure starts a fresh
            // retry round.
            override fun onUrlSwitchSuccess(reason: LiveUrlSwitchReason) {
                errorCount = 0
                retryCount = 0
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "onUrlSwitchSuccess: $reason"
                )
            }
        })
        player.addLiveEventListener { data ->
            handleLiveEvent(data)
        }
        // The role in effect at first frame sets the audio, because the role listener only acts on
        // role changes.
        player.addRenderListener(object : LivePlayerRenderListener {
            override fun onVideoRenderingStart() {
                Logger2.ImLogger.log(
                    "LivePlayerController",
                    "onVideoRenderingStart"
                )
                if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.GUEST) {
                    Logger2.ImLogger.log(
                        "LivePlayerController",
                        "start play is guest mute player"
                    )
                    player.mute()
                } else if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.AUDIENCE) {
                    Logger2.ImLogger.log(
                        "LivePlayerController",
                        "start play is audience unmute player"
                    )
                    player.unMute()
                }
            }
        })
        // postValue is safe from a background thread and delivers the value later on the main
        // thread.
        playModeLiveData.postValue("live")
    }

    /**
     * Ignores error code 0, counts only -5105, and on the 11th such error resets the count and
     * restarts playback. The return value is true only for code 0.
     */
    private fun onPlayerError(errorCode: Int, uselessCode: Int): Boolean {
        if (errorCode == 0) return true
        Logger2.ImLogger.log(
            "LivePlayerController",
            "player error $errorCode-$uselessCode"
        )
        if (errorCode == -5105) {
            errorCount++
        }
        if (errorCount > 10) {
            Logger2.ImLogger.log(
                "LivePlayerController",
                "player error errorCount startPlay"
            )
            errorCount = 0
            triggerStartPlay()
        }
        return false
    }

    /**
     * Called from the RTM first-frame callback, so a rendered frame ends the current retry round.
     */
    private fun resetRetryCount(){
        retryCount = 0
    }

    /**
     * A disconnect records the failed URLs only when the network is available. For a non-HLS
     * stream it also forces the next retryPlayback call to refetch.
     */
    private fun onRtmDisconnect(urls: Array<String>?, hls: Boolean) {
        val networkOk: Boolean = NetworkUtil.isNetworkAvailable(null)
        Logger2.ImLogger.log(
            "LivePlayerController",
            "RTMPlayer $networkOk disconnectListener: ${urls?.toList()}"
        )
        if (networkOk) {
            failedUrls = urls?.joinToString(",")
            // Example: networkOk true and hls false give retryCount 15, which is at or above the
            // RTM limit of 2, so retryPlayback refetches at once.
            if (!hls) {
                retryCount = 15
            }
        }

        retryPlayback()
    }

    /**
     * When uf is true, the error blocks RTM on later fetches and forces an immediate refetch; when
     * false, it clears rtmError and just schedules a timed retry.
     */
    private fun onRtmError(uf: Boolean) {
        Logger2.ImLogger.log(
            "LivePlayerController",
            "RTMPlayer errorListener: $uf"
        )
        rtmError = uf
        if (uf) retryCount = 15
        retryPlayback()
    }

    /**
     * Null data becomes an empty array, which handleLiveEvent skips.
     */
    private fun onRtmEvent(data: ByteArray?) {
        handleLiveEvent(data ?: ByteArray(0))
    }

    /**
     * Parses active-speaker info carried in the stream and posts it on EventBus. It runs only for
     * audiences, handles at most one event per 200 ms, and ignores any parsing exception.
     */
    private fun handleLiveEvent(eventData: ByteArray) {
        //解析流中的活跃说话人信息
        if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.AUDIENCE) {
            try {
                if (System.currentTimeMillis() - lastEventTime >= 200 && eventData.isNotEmpty()) {
                    // The timestamp is updated before the feature check, so the 200 ms throttle
                    // applies even when active-speaker parsing is disabled.
                    lastEventTime = System.currentTimeMillis()
                    Logger2.ImLogger.log(
                        "LivePlayerController",
                        "onLiveEvent:${eventData.size}"
                    )
                    if (!activeSpeakerEnabled) {
                        return
                    }
                    val aacData =
                        HisenseLiveStreamAacPrivateDataProto.AacPrivateDataMessage.parseFrom(eventData)
                    // Other message types, and messages without speaker data, are dropped without
                    // posting.
                    if (aacData.messageType == HisenseLiveStreamAacPrivateDataProto.LiveStreamMessageType.ACTIVE_SPEAKER_INFO
                        && aacData.hasLiveActiveSpeaker()
                    ) {
                        var activeSpeakers = aacData.liveActiveSpeaker.activeSpeakersList
                        Logger2.ImLogger.log(
                            "LivePlayerController",
                            "activeSpeakers:$activeSpeakers"
                        )
                        EventBus.getDefault()
                            .post(LiveActiveSpeakersMessageModel(activeSpeakers))
                    }
                }
            } catch (e: Exception) {
                //忽略解析异常
            }
        }
    }

    /**
     * Listeners are cleared before destroy, so no callback from the old player reaches this view
     * model.
     */
    private fun releaseVideoPlayer() {
        livePlayer?.clearAllListener()
        livePlayer?.destroy()
        livePlayer = null
        // Resetting the flag lets a new fetch start even while an earlier request is still
        // pending.
        fetching = false
    }

    private fun releaseRtmPlayer() {
        rtmPlayer?.destroy()
        rtmPlayer = null
    }

    //点赞：给他人点赞
    fun fetchPraise(roundUuid: String?) {
        // Sends a like for the current room and round, using an empty string when roundUuid is
        // null. PraiseEvent is posted only when the response does not ask to show the join button;
        // failures are ignored.
        subscribeSafely(
            ServiceRegistry.getRoomService().likeRoomAction(
                hashMapOf<String, Any>(
                    "roomId" to IxreNixManager.getInstance()
                        .getRoomId(),
                    "gameRoundUuid" to (roundUuid ?: "")
                )
            ), {
                if (!it.showJoinBtn) {
                    EventBus.getDefault().post(PraiseEvent())
                }
            }, {
                //忽略
            }
        )

    }

    /**
     * The order matters: the video player is released, the engine is constructed, and the channel
     * is joined with a first join (not a source update) before the callbacks are attached and the
     * canvas is bound.
     */
    private fun setupRtmPlayer(player: RtmPlayer, streamInfo: String, tv: TextureView) {
        releaseVideoPlayer()
        rtmPlayer = player
        player.constructEngine()
        joinRtmChannel(streamInfo, false)
        player.firstFrameCallback = {
            resetRetryCount()
        }
        //没有网络不上报
        player.disconnectCallback = { urls, isHSl -> onRtmDisconnect(urls, isHSl) }
        // The join-fail flag goes to onRtmError, which decides whether RTM stays allowed on later
        // fetches.
        player.joinFailCallback = { uf -> onRtmError(uf) }
        player.audioDataCallback = { eventData -> onRtmEvent(eventData) }
        player.bindCanvas(tv, AccountHolder.getUserId())
        playModeLiveData.postValue("rtm")
    }

    /**
     * Undoes the registrations made in init and destroys both players.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
        releaseRtmPlayer()
        releaseVideoPlayer()
    }

    /**
     * Stream info events arrive on the main thread and replace streamInfoLiveData; events without
     * stream info are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(streamInfoModel: LiveStreamInfoMessageModel) {
        streamInfoModel.streamInfo?.let { setStreamInfo(it) }
    }

    /**
     * Stops the live player without destroying it and releases any RTM player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopLivePlayer(finishEven: StopLivePlayerEvent) {
        stopPlayer(false)
    }
}
