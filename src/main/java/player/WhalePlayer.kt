/*
 * Extends the base player to play one feed item at a time, with a comment voice clip over it, and
 * turns player callbacks into WhaleMixPlayEvent and WhaleVoicePlayStateEvent posts on the default
 * EventBus. setVideoInfo is the entry point: it picks a URL from the feed info and stops the
 * current item. It then stores the new feedInfo, calls prepare (which needs feedInfo), builds
 * mediaBean and starts preparing without autoplay. The listeners registered in init read mediaBean
 * for event ids, positions and loop counts, so mediaBean is shared state that stop and onStopped
 * clear. Surfaces come in through setSurfaceAndSize and are reattached to each new item; losing
 * audio focus in the background pauses playback, and getting it back resumes it.
 */
package player

import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.Surface
import app.bridge6.AppFeatureApi
import app.logging2.Logger2
import app.ktv.IxreNixView
import app.progress.LongParser
import app.util6.AppContextHolder
import app.bitmap2.UrlChecks
import com.zalmevik.component.component.player.SimpleAudioFocusHelper
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent
import com.zalmevik.features.feed.main.plugin.media.player.PlayerTrackingInfo
import com.zalmevik.features.feed.main.plugin.media.player.WhaleVodPlayer
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.incubation.videoengine.player.IAudioClipCallback
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import media.MediaBean
import player.listener.PlayerEventListener
import player.listener.ProgressListener
import service.ServiceLocator
import yoda.bridge.callback.TextCallback
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class WhalePlayer : WhaleVodPlayer() {
    private var savedSurface: Surface? = null

    private var savedSize: Size? = null

    /**
     * Set together with surfaceSize in setSurfaceAndSize and onSurfaceDestroyed; setVideoInfo
     * reattaches it to each new item using surfaceSize.
     */
    var surface: Surface? = null
        private set

    private var surfaceSize: Size? = null

    /**
     * True only while playback is paused by an audio conflict in the background, so
     * onAudioBeReleased resumes only what the conflict paused.
     */
    private var audioOccupied: Boolean = false

    var feedInfo: BaseFeedInfo? = null
        private set

    var mediaBean: MediaBean? = null
        private set

    private var audioMediaBean: MediaBean? = null

    /**
     * Item id saved by stop; setVideoInfo reports it as the previous item when the base player has
     * no current id.
     */
    private var lastItemId: String? = null

    /**
     * playBySelf of the loaded item; a request for the same item with a different flag loads it
     * again instead of being skipped.
     */
    private var startFlag = false

    /**
     * The gift count a picture card last recorded for the playing feed (PicFeedItemHolder.onGiftSent):
     * a positive count asks the card to play again, 0 (the card's stop) does not.
     */
    private var recordedGifts = 0

    fun recordGift(amount: Int) {
        recordedGifts = amount
    }

    /**
     * Only a positive recorded count is pending; 0 or a negative amount is not.
     */
    fun isGiftPending(): Boolean = recordedGifts > 0

    /**
     * Pauses only when focus is taken while the app is in the background and playback is running;
     * a loss in the foreground leaves playback alone.
     */
    private val audioConflictListener = object : SimpleAudioFocusHelper.OnAudioConflictListener {
        override fun onAudioBeOccupied(focusChange: Int) {
            // The PatchProxy checks at the top of methods return early when they report true;
            // otherwise the rest runs.
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(focusChange, this, javaClass, "1")) return
            if (ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground) return
            audioOccupied = this@WhalePlayer.isPlaying()
            if (audioOccupied) {
                onAudioFocusLost(true)
            }
        }

        override fun onAudioBeReleased(focusChange: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(focusChange, this, javaClass, "2")) return
            // Resumes only playback that the conflict paused, then clears the flag so a second
            // release does nothing.
            if (audioOccupied) {
                play()
                audioOccupied = false
            }
        }
    }

    /**
     * Reports voice clip state; onError and onCompletion act only for the current clip, matched by
     * comparing the id with audioMediaBean's itemId as parsed by LongParser.
     */
    private val clipCallback = object : IAudioClipCallback {
        override fun onPrepared(audioClipId: Long) {

        }

        override fun onProgress(audioClipId: Long, progress: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(audioClipId, progress, this, javaClass, "2")) return
            // Progress is posted as state 1 for any clip id, without matching the current clip,
            // and only when a subscriber exists, so no event is built otherwise.
            if (EventBus.getDefault().hasSubscriberForEvent(WhaleVoicePlayStateEvent::class.java)) {
                EventBus.getDefault().post(
                    WhaleVoicePlayStateEvent(
                        audioClipId,
                        1, progress
                    )
                )
            }
        }

        override fun onError(audioClipId: Long, what: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(audioClipId, what, this, javaClass, "3")) return
            // Errors post state -1 only when the failing clip is the current one.
            if (audioClipId == LongParser.INSTANCE.parseLongOrZero(audioMediaBean?.itemId)) {
                if (EventBus.getDefault().hasSubscriberForEvent(WhaleVoicePlayStateEvent::class.java)) {
                    EventBus.getDefault().post(
                        WhaleVoicePlayStateEvent(
                            audioClipId,
                            -1
                        )
                    )
                }
            }
        }

        override fun onCompletion(audioClipId: Long) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(audioClipId, this, javaClass, "1")) return
            if (audioClipId == LongParser.INSTANCE.parseLongOrZero(audioMediaBean?.itemId)) {
                if (EventBus.getDefault().hasSubscriberForEvent(WhaleVoicePlayStateEvent::class.java)) {
                    EventBus.getDefault().post(
                        WhaleVoicePlayStateEvent(
                            audioClipId,
                            2
                        )
                    )
                }
                // A looping clip starts again from its stored start position with clip offset 0,
                // its stored duration, its volume and its effect type.
                audioMediaBean?.apply {
                    if (loopEnabled) {
                        startAudioClipWithDelay(
                            url,
                            LongParser.INSTANCE.parseLongOrZero(itemId),
                            startPosition.toInt(),
                            0,
                            playProgressMs.toInt(),
                            volume,
                            false,
                            effectType
                        )
                    }
                }
            }

            // State 3 is posted for every completed clip, current or not, after the state 2 that
            // only the current clip gets.
            if (EventBus.getDefault().hasSubscriberForEvent(WhaleVoicePlayStateEvent::class.java)) {
                EventBus.getDefault().post(
                    WhaleVoicePlayStateEvent(
                        audioClipId,
                        3
                    )
                )
            }
        }

    }

    /**
     * The focus listener is registered only if the feature API returns a focus helper; the other
     * listeners go into the base player's lists and read mediaBean when they fire, not when they
     * are added.
     */
    init {
        ServiceLocator.get(AppFeatureApi::class.java).getAudioFocusHelper()?.addListener(
            audioConflictListener
        )

        playerListeners.add(object : PlayerEventListener {
            override fun onPlaying(playerId: String) {
                if (PatchProxy.applyVoidOneRefs(playerId, this, javaClass, "1")) return
                // Overwrites the bean's playProgressMs with the player's value on each start; the
                // progress listener computes its share against that same value.
                mediaBean?.playProgressMs = getPlayProgressMs()
                sendPlayEvent("WHALE_MIX_START_PLAY", mediaBean?.startPosition?.toInt() ?: 0, realStart = true)
            }

            override fun onPaused(playerId: String) {
                if (PatchProxy.applyVoidOneRefs(playerId, this, javaClass, "2")) return
                sendPlayEvent("WHALE_MIX_PAUSE_PLAY")
            }

            override fun onError(playerId: String, errorCode: Int, errorMessage: String?) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(playerId, errorCode, errorMessage, this, javaClass, "5")) return
                // -1005 also shows a toast; every error is posted as WHALE_MIX_PLAYING_ERROR with
                // the code as a string and the message, or an empty one when there is none.
                if (errorCode == -1005) {
                    ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.whale_product_encoding))
                }
                sendErrorEvent(
                    "WHALE_MIX_PLAYING_ERROR",
                    mediaBean?.startPosition?.toInt() ?: 0,
                    errorCode = errorCode.toString(),
                    errorMsg = errorMessage ?: ""
                )
            }

            override fun onFirstFrameRendered(playerId: String) {
                if (PatchProxy.applyVoidOneRefs(playerId, this, javaClass, "6")) return
                sendPlayEvent("WHALE_MIX_VIDEO_SECOND_FRAME", progress = 100)
            }

            override fun onStopped(playerId: String) {
                if (PatchProxy.applyVoidOneRefs(playerId, this, javaClass, "4")) return
                // Ignored unless the stopped player id is the loaded item's id; in that case any
                // voice clip gets state 2 and mediaBean is dropped, so later events carry no item
                // id.
                if (playerId == mediaBean?.itemId) {
                    audioMediaBean?.run {
                        EventBus.getDefault().post(
                            WhaleVoicePlayStateEvent(
                                itemId.toLong(),
                                2
                            )
                        )
                    }
                    mediaBean = null
                }
            }

            override fun onRelease(playerId: String) {
                if (PatchProxy.applyVoidOneRefs(playerId, this, javaClass, "3")) return
                sendPlayEvent("WHALE_MIX_COMPLETE_PLAY", progress = 100)

                // The play and complete counts grow on release only when looping.
                if (isLooping) {
                    mediaBean?.apply {
                        playCount += 1
                        completeCount += 1
                    }
                }
            }
        })

        progressListeners.add(object : ProgressListener {
            override fun onProgress(playerId: String, position: Long, duration: Long) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(playerId, position, duration, this, javaClass, "1")) return
                // No progress event is sent while mediaBean is null.
                mediaBean?.run {
                    val totalDuration = getPlayProgressMs()
                    sendPlayEvent(
                        "WHALE_MIX_PLAYING", position.toInt(), 
                        progress = when {
                            // Gives 0 until playback passes the bean's duration, then the share of the rest
                            // played. Example: duration 30000, getPlayProgressMs() 40000, position
                            // 35000 gives 5000 / 10000 * 100 = 50.
                            totalDuration > this.duration && position >= this.duration ->
                                ((position - this.duration) / (totalDuration - this.duration).toFloat() * 100).roundToInt()
                            else -> 0
                        }
                    )
                }
            }
        })

        prepareListeners.add(object : TextCallback {
            override fun onMessage(message: String) {
                if (PatchProxy.applyVoidOneRefs(message, this, javaClass, "2")) return
                // A prepare message ends loading; the time since the loadStartMs stamped by
                // onFailure is measured only if a start was recorded.
                sendPlayEvent("WHALE_MIX_VIDEO_LOADING_END")

                if (mediaBean?.loadStartMs ?: 0L > 0L) {
                    mediaBean?.loadEndMs = System.currentTimeMillis()

                    val reportMap = HashMap<String, Any>()

                    reportMap["video_id"] = mediaBean?.itemId ?: ""
                    reportMap["loading_time"] =
                        (mediaBean?.loadEndMs ?: 0L) - (mediaBean?.loadStartMs ?: 0L)
                    // the copied key is not used further
                    HashMap<String, Any?>().put("video_id", reportMap["video_id"])
                    // Reset so that a second message for the same load does not measure again
                    // until onFailure records a new start.
                    mediaBean?.loadStartMs = -1L
                }
            }

            override fun onFailure(errorMessage: String) {
                if (PatchProxy.applyVoidOneRefs(errorMessage, this, javaClass, "1")) return
                // Marks the start of loading by stamping loadStartMs, which onMessage later
                // measures against.
                mediaBean?.loadStartMs = System.currentTimeMillis()
                sendPlayEvent("WHALE_MIX_VIDEO_LOADING_START")
            }
        })
    }

    /**
     * Posts a WhaleMixPlayEvent for the loaded item, taking the id from mediaBean when it fires;
     * cacheSpeed defaults to -1.0 and realStart to false.
     */
    fun sendPlayEvent(
        action: String,
        pos: Int = 0,
        progress: Int = 0,
        realStart: Boolean = false,
        cacheSpeed: Double = -1.0
    ) {
        if (PatchProxy.isSupport(WhalePlayer::class.java) && PatchProxy.applyVoid(
                arrayOf(action, pos, progress, realStart, cacheSpeed),
                this,
                WhalePlayer::class.java,
                "13"
            )
        ) return
        EventBus.getDefault().post(WhaleMixPlayEvent().also {
            it.mAction = action
            it.id = mediaBean?.itemId ?: ""
            it.mPos = pos
            it.mProgress = progress
            it.mRealStart = realStart
            it.cacheSpeed = cacheSpeed
        })
    }

    /**
     * Works like sendPlayEvent but carries errorCode and errorMsg and no realStart flag.
     */
    fun sendErrorEvent(
        action: String,
        pos: Int = 0,
        progress: Int = 0,
        errorCode: String,
        errorMsg: String,
        cacheSpeed: Double = -1.0
    ) {
        if (PatchProxy.isSupport(WhalePlayer::class.java) && PatchProxy.applyVoid(
                arrayOf(action, pos, progress, errorCode, errorMsg, cacheSpeed),
                this,
                WhalePlayer::class.java,
                "14"
            )
        ) return
        EventBus.getDefault().post(WhaleMixPlayEvent().also {
            it.mAction = action
            it.id = mediaBean?.itemId ?: ""
            it.mPos = pos
            it.mProgress = progress
            it.errorCode = errorCode
            it.errorMsg = errorMsg
            it.cacheSpeed = cacheSpeed
        })
    }

    override fun play() {
        if (PatchProxy.applyVoid(null, this, WhalePlayer::class.java, "5")) return
        super.play()
    }

    /**
     * Plays a comment's voice clip over the video: clip [id] starts at [startMs] of the video,
     * [offsetMs] into the clip, for [durationMs] at [gain]. It becomes the current clip whose
     * completion and errors clipCallback reports; with [loop] it starts again when it finishes.
     */
    fun play(path: String, id: Long, startMs: Int, offsetMs: Int, durationMs: Int, gain: Float, loop: Boolean) {
        audioMediaBean = MediaBean().apply {
            url = path
            itemId = id.toString()
            startPosition = startMs.toLong()
            playProgressMs = durationMs
            volume = gain
            loopEnabled = loop
        }
        // The clip starts here with effect type 0, while updateOffset and the loop restart pass
        // the bean's effectType.
        startAudioClipWithDelay(path, id, startMs, offsetMs, durationMs, gain, false, 0)
    }

    /** Starts the current voice clip [id] again at its new start [startMs] and clip offset [offsetMs]. */
    fun updateOffset(startMs: Int, offsetMs: Int, id: Long) {
        // An id that differs from the current clip's leaves everything unchanged.
        val bean = audioMediaBean?.takeIf { it.itemId == id.toString() } ?: return
        bean.startPosition = startMs.toLong()
        startAudioClipWithDelay(bean.url, id, startMs, offsetMs, bean.playProgressMs, bean.volume, false, bean.effectType)
    }

    fun setSurfaceAndSize(surface: Surface?, width: Int, height: Int) {
        if (PatchProxy.isSupport(WhalePlayer::class.java) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, WhalePlayer::class.java, "2")) return
        // Acts only when a different surface object arrives: moving from none creates it, and
        // anything else, a null surface included, is a change; the same surface with a new size is
        // ignored. Example: null then S1 calls onSurfaceCreated(S1), then S2 calls
        // onSurfaceChanged(S2).
        if (this.surface !== surface) {
            val wasNull = this.surface == null
            this.surface = surface
            surfaceSize = Size(width, height)
            when {
                wasNull -> super.onSurfaceCreated(surface, width, height)
                else -> super.onSurfaceChanged(surface, width, height)
            }
        }
    }

    fun updateMediaBean(info: BaseFeedInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, WhalePlayer::class.java, "6")) return
        // toMediaBean may return null, which clears mediaBean.
        info.toMediaBean().also { bean ->
            mediaBean = bean
            bean?.run {
                // An item with a position but no duration treats the start position as its total length
                // and limits playback to [0, startPosition].
                if (startPosition > 0 && duration == 0L) {
                    duration = startPosition
                    setRange(0, startPosition.toInt())
                }
            }
        }
    }

    override fun stop() {
        if (PatchProxy.applyVoid(null, this, WhalePlayer::class.java, "10")) return
        // Clears the item's state after the base stop, saves its id for the listener report in
        // setVideoInfo and drops the cache path.
        super.stop()
        mediaBean = null
        feedInfo = null
        lastItemId = currentItemId
        setCachePath(null)
    }

    fun setVideoInfo(info: BaseFeedInfo, playBySelf: Boolean = false) {
        if (PatchProxy.isSupport(WhalePlayer::class.java) && PatchProxy.applyVoidTwoRefs(info, playBySelf, this, WhalePlayer::class.java, "4")) return
        val itemId = info.getItemId()
        // User work, music, duet guide and user info card items that have videoInfo play its URL;
        // all other items play the audio URL, and with no URL the call changes nothing.
        val url = when {
            (info.isUserWorkType() || info.isMusicType() || info.isDuetGuideType() || info.isUserInfoCard()) && info.videoInfo != null -> {
                info.videoInfo?.url
            }
            else -> {
                info.audioInfo?.audioUrl?.url ?: ""
            }
        }
        if (TextUtils.isEmpty(url)) return
        // The same item with the same playBySelf is a no-op; a changed flag reloads it.
        if (startFlag == playBySelf && TextUtils.equals(itemId, currentItemId)) {
            return
        }

        Logger2.ImLogger.log(
            "player",
            "tobin setVideoInfo ${info.authorInfo?.nickname}-${info.musicName} ${Thread.currentThread().name}"
        )
        // Listeners get the previous id (the current one, or else the one stop saved), the new id
        // and playBySelf before anything stops.
        for (listener in statusListeners) {
            listener.onResult(this@WhalePlayer.currentItemId ?: lastItemId, itemId, playBySelf)
        }
        ServiceLocator.get(IxreNixView::class.java).setFlags(true, true)
        // Order matters: stop clears feedInfo, so feedInfo is set after stop and before prepare,
        // which prepares nothing without it; updateMediaBean follows prepare.
        stop()
        startFlag = playBySelf
        feedInfo = info
        prepare(itemId, url)
        this.updateMediaBean(info)
        // Preparation never autoplays; a seek is requested for imported videos whose URL is not a
        // local file.
        startPrepare(autoPlay = false, seek = info.isImportVideo() && !UrlChecks.isLocalFile(url))
        setAudioClipListener(clipCallback)
        // A held surface is attached to the new item; surfaceSize is non-null here because it is
        // set whenever surface is.
        surface?.run {
            onSurfaceCreated(this, surfaceSize!!.width, surfaceSize!!.height)
        }
    }

    /**
     * Builds tracking info from feedInfo before the base prepare, and after it sets extras holding
     * llsid and material_type, which is audio or video.
     */
    @Synchronized
    override fun prepare(itemId: String?, url: String?) {
        if (PatchProxy.applyVoidTwoRefs(itemId, url, this, WhalePlayer::class.java, "7")) return
        val info = feedInfo

        // Without feedInfo nothing is prepared, so callers must set feedInfo first, as
        // setVideoInfo does.
        if (info == null) {
            return
        }

        val dataType = info.getItemId()
        val viewType = info.getDataType()
        val playOriginal = info.isUserWorkType()
        val llsId = info.getLlsid()
        val cid = info.cid
        trackingInfo = PlayerTrackingInfo(dataType, viewType, playOriginal, llsId, cid)

        super.prepare(url, itemId)
        val bundle = Bundle()
        feedInfo?.let { feed ->
            bundle.putString("llsid", feed.getLlsid())
            bundle.putString("material_type", if(feed.isAudioPlay()) "audio" else "video")
        }
        extras = bundle
    }

    override fun handleError(what: Int, extra: String?) {
        if (PatchProxy.isSupport(WhalePlayer::class.java) && PatchProxy.applyVoidTwoRefs(what, extra, this, WhalePlayer::class.java, "11")) return
        super.handleError(what, extra)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        if (PatchProxy.applyVoidOneRefs(surface, this, WhalePlayer::class.java, "3")) return
        // Only the destruction of the held surface is handled; calls for other surfaces are
        // ignored.
        if (this.surface != null && this.surface === surface) {
            if (savedSurface != null && savedSize != null) {
                super.onSurfaceChanged(savedSurface, savedSize!!.width, savedSize!!.height)
            } else {
                super.onSurfaceDestroyed(this.surface)
            }
            this.surface = savedSurface
            surfaceSize = savedSize
            savedSurface = null
            savedSize = null
        }
    }

    companion object {
        @JvmField
        var sIsActive = false
    }

    override fun pause() {
        if (PatchProxy.applyVoid(null, this, WhalePlayer::class.java, "8")) return
        // pause goes through onAudioFocusLost and passes true as a transient loss when the
        // activity manager says the app is not in the foreground.
        onAudioFocusLost(!HisenseActivityManager.isForeground())
    }

    override fun onAudioFocusLost(isLossTransient: Boolean) {
        if (PatchProxy.isSupport(WhalePlayer::class.java) && PatchProxy.applyVoidOneRefs(isLossTransient, this, WhalePlayer::class.java, "9")) return
        // Focus loss pauses through the base pause whatever isLossTransient is, so pause and
        // conflict handling end in the same way.
        super.pause()
    }
}
