/*
 * Runs the voice barrages for one feed video at a time and ties them to a video player.
 * attachPlayer must run first: it creates the barrage manager, renderer and downloader, and until
 * then every call through them does nothing. startFeed loads the item and pulls its barrage list.
 * handleDanmuList sorts that list and chooses which barrages may download, and then each progress
 * tick downloads the chosen barrages that are due. Sending runs through a chain of steps:
 * sendVoiceBarrage, encode to m4a, upload, publishBarrage, onPublishSuccess. A failure at any of
 * these steps ends in onAddVoiceFailed. EventBus events keep models that show the same product in
 * step for likes, follows, switches and re-pulls.
 */
package com.kwai.barrage.module.feed.barrage.viewmodel

import local.LocalBarrageStore
import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.barrage7.BarrageVideoInfo
import app.barrage2.BarrageDownloadListener
import com.zalmevik.features.feed.main.barrage.component.uploader.OSSUploader
import com.zalmevik.features.feed.main.barrage.component.uploader.OssUploadHelper
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageContributeSuccessEvent
import com.kwai.barrage.module.feed.barrage.event.BarragePublishEvent
import com.kwai.barrage.module.feed.barrage.event.BarrageRePullEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent
import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent
import com.kwai.barrage.module.feed.barrage.event.WhaleUpdateVideoEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.kwai.barrage.module.feed.barrage.model.DanmuExtraInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.kwai.barrage.module.fileMgr.WhaleAudioFileManager
import com.kwai.barrage.module.fileMgr.WhaleFileType
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.kanas.Kanas
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.features.feed.main.comment.data.DanmuListItem
import com.zalmevik.components.feed.common.event.CommentDeleteEvent
import com.kwai.sun.hisense.ui.comment.event.CommentLikeUpdateEvent
import com.kwai.sun.hisense.ui.comment.event.CommentOffsetUpdateEvent
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.features.feed.main.feed.model.BarrageBoxReceiveInfoParams
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.model.UploadDanmuTokenParams
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.velbeno.bugly.CustomException
import analytics.events.EventLogger
import com.velbeno.plugin.media.player.VideoPlayer
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener
import fg.PendingBarrageAction
import app.barrage.BarrageRecordGuide
import com.kwai.sun.hisense.util.NotificationGuide
import com.kwai.sun.hisense.ui.base.ActivityStack
import barrage.player.BarragePlayer
import app.feed.state.ForegroundTracker
import com.kwai.sun.hisense.util.util.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Vector
import java.util.concurrent.TimeUnit
import com.kwai.sun.hisense.util.BarrageSwitchManager
import app.util6.JsonUtils
import barrage.skin.BarrageSkinPaths
import com.kwai.sun.hisense.util.preference.UserInfoStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.feedbutton.FeedLogParams
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageShowTracker
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageController
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel2
import com.kwai.barrage.extension.getHandler
import app.pellelio.ClickEventReporter
import com.kwai.barrage.config.BarrageConstants
import factory.DownloaderFactory
import app.download.ResourceDownloader

/**
 * Subscriptions here often discard their Disposable, which is why the lint check is suppressed.
 * The IBarrageOperation overrides handle delete, like, unlike, pick, unpick, hide and unmute. The
 * lifecycle callbacks onInVisible and onVisible run on ON_PAUSE and ON_RESUME of whatever
 * lifecycle this model is added to.
 */
@SuppressLint("CheckResult")
open class BarrageViewModel : ViewModel(), IBarrageOperation, LifecycleObserver {

    val tag: String = "BarrageViewModel"
    /**
     * Stays empty until updateFeedInfo runs. While it is empty, pullBarrages does nothing. Any
     * list response for a different id is dropped.
     */
    var productId: String = ""
    var llsid: String? = ""
    var cid: String? = ""
    var authorId: String = ""
    /**
     * Set from the feed's isDanmuOpen == 1, from setEnableStatus, and from WhaleUpdateVideoEvent.
     * When false, getBarrageStatus returns 3.
     */
    private var isDanmuOpen = true
    /**
     * Receives the number of barrages loaded by each accepted pull, or 0 when a pull fails.
     * postValue lets a background thread set it.
     */
    private var countLiveData = MutableLiveData<Int>()
    /**
     * Only the list pull, author follow and layout requests are added here, so the dispose in
     * release cancels just those.
     */
    val disposables = CompositeDisposable()
    /**
     * Goes up through increaseSequence and is set back to 1 by reset.
     */
    var sequence = 1
    /**
     * The user id is read once, when the model is built, so a later change of account keeps the
     * key of the earlier user.
     */
    val KEY_HAS_SHOW_DROP_BOTTLE = "key_has_show_drop_bottle_" + UserInfoStore.getInstance().userId
    /**
     * Holds clones of the barrages that are waiting to download. downloadBarrages scans it on
     * every progress tick. reset and release clear it.
     */
    var mDownVoiceBarrageList: Vector<VoiceBarrage> = Vector()
    /**
     * attachPlayer registers it as an observer of the manager. Every queued barrage is added to
     * it, and each progress tick refreshes its show states.
     */
    var dispatcher: BarrageShowTracker = BarrageShowTracker()

    /**
     * Copied from the video's duration in updateFeedInfo. It bounds the slot walk in
     * selectDownloadBarrages and is set on every VoiceBarrage built here.
     */
    var productDuration: Long = 0
    private var feedInfo: FeedInfo? = null
    /**
     * This field and the three after it stay null until attachPlayer sets them.
     */
    var barrageManager: BarrageViewModel2? = null
    var barrageRenderer: BarragePlayer? = null
    var player: VideoPlayer? = null
    var downloader: ResourceDownloader? = null
    /**
     * The last local barrage sent for this product. getValidVoiceBarrage drops it once the manager
     * no longer holds its comment id.
     */
    var currentVoiceBarrage: VoiceBarrage? = null
    /**
     * Becomes true after the first non-empty batch is handed to the downloader. Until then,
     * doBarrageActionsTransaction stores its actions in pendingAction instead of applying them.
     */
    var isDownloadStarted = false
    var isCommentMode = false
    /**
     * Only the latest deferred action is kept. startDownload replays it once.
     */
    private var pendingAction: PendingBarrageAction? = null
    /**
     * clearLoadingIfMatch compares this value, as a string, with the barrageId() of a finished
     * download.
     */
    var pollId = 0L
    /**
     * Cleared by clearLoadingIfMatch and onNetworkError, each of which also unmutes the player.
     */
    var isLoadingHint = false
    /**
     * Volatile because the handler task posted from onProgress reads it. startFeed sets it and
     * reset clears it. pullBarrages only requests while it is true.
     */
    @Volatile
    var isPolling = false
    /**
     * Set at the end of every handled list response. Until then, progress ticks skip downloads,
     * and picks show a toast and pull again.
     */
    @Volatile
    var isBarrageLoaded = false
    private var pollListener: BarragePollSuccessListener? = null
    /**
     * Set when a re-pull event arrives while the model is not visible. onVisible consumes it.
     */
    var needRePull = false
    /**
     * Stamped when encoding starts. reportBarrageUpload logs only while it is non-zero and then
     * zeroes it, so each send logs at most one status.
     */
    var sendStartTime = 0L

    // The plugin player tells start and pause (onPlaying/onPaused) through the same state
    // listener as its other events.
    var playerEventListener: PlayerStateListener = object : PlayerStateListener {

        override fun onPrepared(id: String?) {
        }

        override fun onPaused(id: String?) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.PAUSE)
        }

        override fun onError(id: String?, code: Int, message: String?) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.ERROR)
        }

        // A looping player restarts instead of ending, so no END status is sent for it.
        override fun onCompletion(id: String?) {
            if (player?.isLooping == true) {
                return
            }
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.END)
        }

        override fun onPlaying(id: String?) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.PLAYING)
        }

        // Only a stop of this model's own product resets the barrage state; stops for other ids
        // leave it alone.
        override fun onStopped(id: String?) {
            if (id == productId) {
                reset()
            }
        }
    }

    /**
     * Every tick is posted through getHandler. On that thread, the manager's time is set first.
     * Then, only while polling and after a list has loaded, due downloads are queued and the
     * tracker refreshes at the current position, truncated to Int.
     */
    var playProgressListener: VideoPlayer.PlayProgressListener = object : VideoPlayer.PlayProgressListener {

        override fun onSeek(id: String?, position: Long) {
            barrageManager?.setPlayStatus(BarrageState.PlayStatus.SEEK)
        }

        override fun onProgress(id: String?, current: Long, duration: Long) {
            getHandler.post {
                onProgressChanged(current)
                if (isPolling && isBarrageLoaded) {
                    downloadBarrages(current)
                    dispatcher.refreshShowStates(current.toInt())
                }
            }
        }
    }

    /**
     * Registering when the model is built means it receives events until release unregisters it.
     * release runs from onCleared.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Defaults to 0.5. encodeBarrageWavToM4a passes it to the encoder only for type 1.
     * getDanmuScale returns it, and syncVocalGain overwrites it.
     */
    private var vocalGainOffset = 0.5f

    /**
     * Cleared on ON_PAUSE and set on ON_RESUME or by setActive(true). While it is false,
     * onRePullBarrageList defers a requested pull.
     */
    var isVisible = true

    /** An inactive model defers re-pulls until the screen's ON_RESUME makes it active again. */
    fun setActive(active: Boolean) {
        isVisible = active
    }

    /**
     * Maps the start of each time slot, in milliseconds, to the number of chosen barrages that
     * overlap that slot. It is rebuilt on each call to selectDownloadBarrages, and its insertion
     * order follows the slot order.
     */
    val downloadCountMap: MutableMap<Long, Int> = LinkedHashMap()

    /**
     * Set when encoding starts, to "click_button" for type 1 and to "loosen_hand" otherwise. It is
     * logged with the upload status.
     */
    var sendModelStyle: String = ""

    /**
     * Returns 2 when the global barrage switch is off, 3 when this feed's barrages are closed, and
     * 1 otherwise. The global check comes first, so when both are off the result is 2.
     * enablePickState and getEnablePreviewErrorToastStr use the same codes.
     */
    fun getBarrageStatus(): Int {
        if (!BarrageSwitchManager.isBarrageEnabled()) {
            return 2
        }
        if (!getDanmuAvailable()) {
            return 3
        }
        return 1
    }

    fun removeFromManager(commentId: Long) {
        barrageManager?.removeById(commentId)
    }

    /**
     * Starts the send chain. On success, the encoder writes an m4a file named by the current time,
     * stores its path on the local voice info and goes on to uploadBarrage. On an error, it
     * reports the "encode" stage with the encoder's code and fails the barrage.
     */
    fun encodeBarrageWavToM4a(barrage: VoiceBarrage, effect: SoundEffect?, type: Int = 0) {
        // This return comes before sendStartTime is stamped, so this failure logs no upload
        // status.
        if (barrage.localVoiceInfo == null) {
            onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u8f6c\u7801\u51fa\u95ee\u9898\u4e86")
            return
        }
        // Stamping the style and start time before encoding means the logged cost covers encode,
        // upload and publish together.
        sendModelStyle = if (type == 1) "click_button" else "loosen_hand"
        sendStartTime = System.currentTimeMillis()
        val localVoiceInfo = barrage.localVoiceInfo
        if (localVoiceInfo != null) {
            val task = WavEncodeTask()
            task.setTaskType(type)
            if (type == 1) {
                task.setUserVocalGainOffset(vocalGainOffset)
            }
            val vocalGain = localVoiceInfo.vocalGain
            val fileName = "whale_comment_recorded_" + System.currentTimeMillis()
            val m4aPath = WhaleAudioFileManager.instance.getFilePath(fileName, WhaleFileType.FILE_TYPE_M4A)
            val isHeadset = 1 == localVoiceInfo.headsetState
            // Without an effect, the encoder gets an empty parameter string. Otherwise it gets the
            // effect's parameters serialised to JSON.
            val effectParam = if (effect == null) "" else JsonUtils.toJson(effect.effectParam)
            task.start(
                isHeadset,
                localVoiceInfo.wavePath,
                m4aPath,
                vocalGain,
                effectParam,
                object : WavEncodeTask.EncodeListener {
                    override fun onCompletion() {
                        // The task is stopped on both completion and error before the result is
                        // handled.
                        task.stop()
                        localVoiceInfo.m4aPath = m4aPath
                        uploadBarrage(barrage)
                    }

                    override fun onError(code: Int) {
                        task.stop()
                        reportBarrageUpload("fail", "encode", code)
                        onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u8f6c\u7801\u51fa\u95ee\u9898\u4e86")
                    }

                    override fun onProgress(progress: Int) {
                    }
                }
            )
        }
    }

    fun increaseSequence() {
        sequence++
    }

    /**
     * The tracker is released first and then cleared. Both reset and onCleared use this.
     */
    fun resetDispatcher() {
        dispatcher.release()
        dispatcher.clear()
    }

    /**
     * Used by every failing step of the send chain. It removes the barrage from the manager and
     * posts it with the failed-add event. The toast is shown only for a non-empty message, so the
     * API failure in publishBarrage, which passes "", shows only what ErrorManager reports.
     */
    fun onAddVoiceFailed(barrage: VoiceBarrage, msg: String?) {
        barrageManager?.removeById(barrage.commentId)
        val event = WhaleCommentEvent(productId, "ACTION_ADD_VOICE_FAILED")
        event.voiceBarrage = barrage
        EventBus.getDefault().post(event)
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg)
        }
    }

    /**
     * Logs one SEND_DANMU_STATUS_ITEM per send, with its cost measured from sendStartTime. For
     * example, if encoding starts at t and the upload fails at t+1800, the event has status
     * "fail", stage "upload" and cost 1800. Later calls do nothing until the next encode stamps a
     * new start.
     */
    fun reportBarrageUpload(
        status: String,
        stage: String? = null,
        errCode: Int = 0,
        errMsg: String? = null
    ) {
        if (sendStartTime != 0L) {
            val cost = System.currentTimeMillis() - sendStartTime
            val b = Bundle()
            b.putString("status", status)
            if (!stage.isNullOrEmpty()) {
                b.putString("stage", stage)
            }
            b.putInt("errCode", errCode)
            if (!errMsg.isNullOrEmpty()) {
                b.putString("errMsg", errMsg)
            }
            b.putString("send_model_style", sendModelStyle)
            b.putLong("cost", cost)
            EventLogger.logEvent("SEND_DANMU_STATUS_ITEM", b)
            sendStartTime = 0L
        }
    }

    /**
     * Walks the video in fixed time slots and lets a barrage start downloading
     * only while every slot it covers holds fewer than the slot limit.
     */
    fun selectDownloadBarrages(list: List<VoiceBarrage>) {
        // The counts restart on every pull, so earlier selections do not fill slots.
        downloadCountMap.clear()
        // The range includes productDuration. A 1200 ms video walks the slots 0, 500 and 1000.
        for (time in 0L..productDuration step downloadSlotStep) {
            if (downloadCountMap[time] == null) {
                downloadCountMap[time] = 0
            }
            for (barrage in list) {
                val barrageInfo = barrage.barrageInfo
                if (barrageInfo != null) {
                    // A barrage is chosen only if the slot is under the limit, the barrage covers
                    // this slot time, and it has not been chosen yet. Because handleDanmuList
                    // sorts by start time first, earlier barrages claim slots before later ones.
                    if ((downloadCountMap[time] ?: 0) < maxDownloadCountPerSlot && barrageInfo.isHitTime(time)
                        && barrage.justDrawing
                    ) {
                        // Clearing justDrawing is the mark of a chosen barrage. handleDanmuList
                        // queues only these for download and leaves it true on the rest.
                        barrage.justDrawing = false
                        val endTime = barrage.barrageInfo?.endTime ?: 0L
                        // The barrage counts against every slot from the current one up to its
                        // endTime. Example with the limit of 5: five barrages that cover 0..1400
                        // fill slots 0, 500 and 1000. A sixth that hits at 1000 is then skipped
                        // there, and is chosen only if it still hits a later slot with room. A
                        // missing endTime reads as 0, so past slot 0 the range is empty and
                        // nothing is counted.
                        for (slot in time..endTime step downloadSlotStep) {
                            downloadCountMap[slot] = (downloadCountMap[slot] ?: 0) + 1
                        }
                    }
                }
            }
        }
    }

    /**
     * The manager's follow state is updated before the request is sent. Both listener callbacks
     * are empty, so a failed follow does not undo it. Nothing happens when the barrage has no
     * user.
     */
    open fun followAuthorAndReport(voiceBarrage: VoiceBarrage, isFollow: Boolean) {
        voiceBarrage.mUser?.let {
            setUserFollow(it.id, isFollow)
            FollowHelper.followWithLog(
                disposables,
                it.id,
                object : CommonListener {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onFailed(errorMessage: Any?) {
                    }
                },
                voiceBarrage.barrageInfo?.llsid,
                productId,
                voiceBarrage.barrageInfo?.cid?.toString(),
                Kanas.get().currentPageName,
                "danmu_card"
            )
        }
    }

    /**
     * Clears all per-product state. startFeed calls it before the new item is loaded, so the
     * downloader cancels the old productId. saveLocalBarrages reads the manager's local audio
     * paths before the manager itself is reset.
     */
    fun reset() {
        isCommentMode = false
        isPolling = false
        isBarrageLoaded = false
        resetDispatcher()
        mDownVoiceBarrageList.clear()
        player?.setMuted(false)
        resetState()
        isDownloadStarted = false
        pendingAction = null
        pollId = 0L
        isLoadingHint = false
        currentVoiceBarrage = null
        saveLocalBarrages()
        barrageManager?.reset()
        downloader?.cancel(productId)
        barrageRenderer?.releaseAll()
        sequence = 1
    }

    /**
     * At barrage level 3 the space moves to the bottom. getBottomSpace then returns the same 83 or
     * 28 dp, chosen by danmuStyle == 1, and returns 0 otherwise. So at most one of the two is
     * non-zero.
     */
    fun getTopSpace(): Int {
        if (BarrageSkinPaths.getBarrageLevel() == 3) {
            return 0
        }
        return if (feedInfo?.danmuStyle == 1) ScreenUtils.dpToPx(83.0f) else ScreenUtils.dpToPx(28.0f)
    }

    /**
     * Only the download whose barrageId matches pollId, as a string, unmutes the player and drops
     * the loading hint.
     */
    fun clearLoadingIfMatch(item: BarrageVideoInfo) {
        if (item.barrageId() == pollId.toString()) {
            player?.setMuted(false)
            isLoadingHint = false
        }
    }

    fun getBottomSpace(): Int {
        if (BarrageSkinPaths.getBarrageLevel() != 3) {
            return 0
        }
        return ScreenUtils.dpToPx(if (feedInfo?.danmuStyle == 1) 83.0f else 28.0f)
    }

    /**
     * The manager is not updated here directly. The FollowEvent posted on success reaches
     * onFollowSucceed of every registered model, including this one. An empty or null id sends
     * nothing.
     */
    fun followUser(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String>()
        params["targetUserId"] = userId

        FeedDataClient.rxService.follow(emptyMap(), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                EventBus.getDefault().post(FollowEvent(userId, true).setFollowStatus(3))
            }) { throwable ->
                ErrorManager.handleError(throwable)
            }
    }

    /**
     * Turns a code from getBarrageStatus or enablePickState into toast text. For 2 the text
     * depends on the role. For 3 it depends on whether the current user is the video's author. 4
     * and 5 give the two "full" texts. Any other code, including 1, gives "".
     */
    fun getEnablePreviewErrorToastStr(
        state: Int,
        roleType: WhaleComment.CommentRoleType = WhaleComment.CommentRoleType.NORMAL
    ): String? {
        return when (state) {
            2 -> HisenseApplication.getAppContext().getString(
                if (roleType == WhaleComment.CommentRoleType.COMMENT_OWNER)
                    R.string.whale_barrage_state_close_preview_comment_owner_tips
                else R.string.whale_barrage_state_close_preview_owner_tips
            )
            3 -> HisenseApplication.getAppContext().getString(
                if (authorId == UserInfoStore.getInstance().userId)
                    R.string.whale_barrage_state_close_pick_owner_tips
                else R.string.whale_barrage_state_close_preview_tips
            )
            4 -> HisenseApplication.getAppContext().getString(R.string.whale_barrage_pick_path_full)
            5 -> HisenseApplication.getAppContext().getString(R.string.whale_barrage_pick_full)
            6 -> HisenseApplication.getAppContext()
                .getString(R.string.whale_barrage_state_close_preview_comment_owner_tips)
            else -> ""
        }
    }

    /**
     * A stale current barrage is dropped lazily here rather than when the manager removes it.
     */
    fun getValidVoiceBarrage(): VoiceBarrage? {
        val barrage = currentVoiceBarrage
        if (barrage != null && !containsBarrage(barrage.commentId)) {
            currentVoiceBarrage = null
        }
        return currentVoiceBarrage
    }

    fun setPollListener(listener: BarragePollSuccessListener?) {
        pollListener = listener
    }

    fun getBarrageCountLiveData(): MutableLiveData<Int> = countLiveData

    fun setPendingAction(action: PendingBarrageAction?) {
        pendingAction = action
    }

    fun getFeedInfo(): FeedInfo? = feedInfo

    open fun onBarrageUpdated(voiceBarrage: VoiceBarrage) {
        barrageManager?.notifyBarrageUpdated(voiceBarrage)
    }

    fun isEnabled(): Boolean = isDanmuOpen

    fun setBarrageStartTime(commentId: Long, startTime: Long) {
        barrageManager?.updateStartTime(commentId, startTime)
    }

    fun getDanmuScale(): Float = vocalGainOffset

    fun updateBarrageOffset(commentId: Long, startTime: Long, offsetTime: Long) {
        barrageManager?.restartWithOffset(commentId, startTime, offsetTime)
    }

    fun containsBarrage(commentId: Long): Boolean = barrageManager?.containsBarrage(commentId) ?: false

    fun syncBarrageOffset(voiceBarrage: VoiceBarrage) {
        // Converts the barrage's start and offset times to Long and restarts it in the manager at
        // that offset.
        updateBarrageOffset(voiceBarrage.commentId, voiceBarrage.getStartTime().toLong(), voiceBarrage.getOffsetTime().toLong())
    }

    /**
     * Counts the manager's voice barrages. It is 0 before attachPlayer.
     */
    fun getBarrageCount(): Int = barrageManager?.voiceBarrages?.size ?: 0

    fun markBarrageDeleted(commentId: Long) {
        barrageManager?.unpickById(commentId)
    }

    /**
     * The view opens only when it is not forced closed and the global switch is on; in every other
     * case it is closed.
     */
    fun updateViewStatus(forceClose: Boolean) {
        val isOpen = BarrageSwitchManager.isBarrageEnabled()
        val status = if (!forceClose && isOpen) BarrageState.ViewStatus.OPEN else BarrageState.ViewStatus.CLOSE
        barrageManager?.setViewStatus(status)
    }

    /**
     * Every call builds a new manager, renderer and downloader and attaches both listeners to the
     * given player. The renderer and the show tracker observe the manager, so its state changes
     * reach both. Call it before bindFeed or startFeed.
     */
    fun attachPlayer(player: VideoPlayer) {
        barrageManager = BarrageViewModel2()
        barrageRenderer = BarragePlayer(ForegroundTracker.getInstance().session)
        this.player = player
        player.addListener(playerEventListener)
        player.addPlayProgressListener(playProgressListener)
        downloader = DownloaderFactory.create()
        barrageRenderer?.let { barrageManager?.addObserver(it) }
        barrageManager?.addObserver(dispatcher)
    }

    fun isCommentModeFlag(): Boolean {
        return isCommentMode
    }

    fun getDanmuAvailable(): Boolean {
        return isDanmuOpen
    }

    /**
     * The check uses the model's own productId and isPolling, not the parameter. The response goes
     * to handleDanmuList, which drops it if the model has since moved to another product.
     */
    fun pullBarrages(productId: String, llsid: String?, cid: String?, productUserId: String) {
        if (this.productId.isNotEmpty() && isPolling) {
            disposables.add(
                FeedDataClient.rxService.getDanmuList(productId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ item ->
                        handleDanmuList(productId, llsid, cid, productUserId, item)
                    }, { throwable ->
                        onNetworkError(throwable)
                    })
            )
        }
    }

    /**
     * Drops the loading hint, unmuting the player, before the count is zeroed and the error
     * handled.
     */
    fun onNetworkError(throwable: Throwable) {
        if (isLoadingHint) {
            player?.setMuted(false)
            isLoadingHint = false
        }
        countLiveData.postValue(0)
        ErrorManager.handleError(throwable)
    }

    open fun resetBarrageLayout() {
        barrageManager?.refreshVoiceBarrages()
    }

    /**
     * Keeps the local flag and the manager in step. getBarrageStatus reads the flag.
     */
    fun setEnableStatus(enable: BarrageState.EnableStatus) {
        isDanmuOpen = enable == BarrageState.EnableStatus.OPEN
        barrageManager?.setEnableStatus(enable)
    }

    fun setUserFollow(userId: String, isFollow: Boolean) {
        barrageManager?.followUser(userId, isFollow)
    }

    fun setBarrageRange(start: Long, end: Long) {
        barrageManager?.setRange(start, end)
    }

    /**
     * The feed pages call this around the comment-shift preview. The project's own copy of this
     * view model leaves it empty, so the barrage state is not changed by it.
     */
    fun ignore(flag: Boolean) {
    }

    /**
     * The cached layout is updated before the request. Without a feed, a null item id is passed.
     */
    fun setLayout(layout: Int) {
        feedInfo?.layout = layout

        val feedInfo = this.feedInfo
        FollowHelper.fetchItemLayout(disposables, feedInfo?.itemId, layout)
    }

    /**
     * Multi-path pick. If no list has loaded, it shows a toast and pulls again, but still goes on.
     * A barrage the manager lacks is added and downloaded first. addToManager is true when the
     * barrage was already there.
     */
    fun pickVoiceBarrage(voiceBarrage: VoiceBarrage, action: (Boolean) -> Unit) {
        if (!isBarrageLoaded) {
            ToastUtil.showToast("\u52a0\u8f7d\u5c4f\u4e0a\u5f39\u5e55\u6570\u636e\u5931\u8d25\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
            pullBarragesNow()
        }
        barrageRenderer?.stopBySource(3)
        val addToManager = if (!containsBarrage(voiceBarrage.commentId)) {
            addCommentBarrage(voiceBarrage)
            false
        } else {
            // For a comment barrage the manager already holds, the caller's current start time is
            // copied into the manager's copy before picking is planned.
            if (voiceBarrage.fromType == VoiceBarrage.FromType.COMMENT) {
                barrageManager?.findBarrage(voiceBarrage.commentId)?.localVoiceInfo
                    ?.startTimeMillis = voiceBarrage.getStartTime().toLong()
            }
            true
        }
        // planPicksById returns a plan for the barrages involved. An empty or null plan means no
        // path is free.
        val list = barrageManager?.planPicksById(voiceBarrage.commentId)
        if (!list.isNullOrEmpty()) {
            if (addToManager) {
                syncBarrageOffset(voiceBarrage)
            }
            val params = mutableMapOf<String, Any>()
            val pickInfoList = mutableListOf<Map<String, Any>>()
            val diffResult = mutableListOf<BarrageViewModel2.AssistBarragePickInfo>()
            // Only entries whose path changed are sent to the server and applied locally.
            list.forEach { item ->
                if (item.oldPathIndex != item.pathIndex) {
                    diffResult.add(item)
                }
            }
            // The path changes are applied before the request returns. On failure, every changed
            // barrage goes back to its oldPathIndex, the picked barrage's pickType goes back to 0,
            // and it is removed. newPick is 1 only for the barrage being picked.
            diffResult.forEach { item ->
                val info = hashMapOf<String, Any>(
                    "cmtId" to item.barrageId,
                    "pickType" to 1,
                    "pathIndex" to item.pathIndex,
                    "newPick" to if (item.barrageId == voiceBarrage.getApiCommentId()) 1 else 0
                )
                pickInfoList.add(info)
                barrageManager?.findBarrage(item.barrageId)?.pick(item.pathIndex)
            }
            voiceBarrage.barrageInfo?.pickType = 1
            barrageManager?.notifyVoiceBarragesChanged()
            // Without barrageInfo, no request is sent and the local path changes stay.
            if (voiceBarrage.barrageInfo != null) {
                params["itemId"] = voiceBarrage.mProductId ?: ""
                params["pickInfoList"] = pickInfoList
                FeedDataClient.rxService.updatePicks(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        onPickSuccess(voiceBarrage, action)
                    }, { throwable ->
                        diffResult.forEach { item ->
                            barrageManager?.findBarrage(item.barrageId)?.setPathIndex(item.oldPathIndex)
                        }
                        voiceBarrage.barrageInfo?.pickType = 0
                        barrageManager?.removeById(voiceBarrage.commentId)
                        action.invoke(false)
                        ErrorManager.handleError(throwable)
                    })
            }
        } else {
            // A local barrage is kept in the manager even when no path is free; other barrages are
            // removed.
            if (!voiceBarrage.isLocal()) {
                barrageManager?.removeById(voiceBarrage.commentId)
            }
            ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
            action.invoke(false)
        }
    }

    fun setMuteStatus(muteStatus: BarrageState.MuteStatus) {
        barrageManager?.setMuteStatus(muteStatus)
    }

    /**
     * The delete event is posted and the barrage removed locally before the server answers. A
     * failed request only shows a toast and does not put it back.
     */
    override fun deleteBarrage(barrage: VoiceBarrage) {
        EventBus.getDefault().post(
            WhaleCommentEvent(productId, "ACTION_DELETE")
        )
        barrageManager?.removeById(barrage.commentId)
        requestDelete(barrage)
    }

    /**
     * For example, startTime 1000 and alignTime 200 are sent as 1043 and 243. The success event
     * carries the shifted start, 1043.
     */
    fun requestUpdateOffset(commentId: Long, startTime: Long, productId: String, alignTime: Long, type: Int) {
        // the server expects both times shifted by a fixed 43 ms
        val compensation = 43L
        val realStartTime = startTime + compensation
        val params = HashMap<String, Any>()
        params["itemId"] = productId
        params["cmtId"] = commentId
        params["startTime"] = realStartTime
        params["alignTime"] = alignTime + compensation
        FeedDataClient.rxService.alignDanmu(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast(HisenseApplication.getAppContext().getString(R.string.whale_setting_success))
                EventBus.getDefault().post(CommentOffsetUpdateEvent(commentId, realStartTime))
            }) {
                ToastUtil.showToast(HisenseApplication.getAppContext().getString(R.string.whale_network_break))
            }
    }

    /**
     * The manager and the tracker get the given instances, while the download queue gets clones.
     * This keeps the download scan off the shared objects.
     */
    fun addBarrages(barrages: List<VoiceBarrage>) {
        barrageManager?.replaceBarrages(barrages)
        for (barrage in barrages) {
            mDownVoiceBarrageList.add(barrage.clone())
            dispatcher.addBarrage(barrage)
        }
    }

    /**
     * The barrages of an accepted barrage box (their comments) join this feed's playing list, as
     * picked barrages do.
     */
    fun updateBarrageList(commentItemList: List<CommentItem>) {
        addBarrages(commentItemList.map { item ->
            VoiceBarrage(productId, llsid, cid, authorId, item).also {
                it.fromType = VoiceBarrage.FromType.BARRAGE
                it.productDuration = productDuration
            }
        })
    }

    /**
     * Does the same as addBarrages for a single barrage.
     */
    fun addBarrage(barrage: VoiceBarrage) {
        val items = arrayListOf(barrage)
        if (items.isNotEmpty()) {
            barrageManager?.replaceBarrages(items)
            items.forEach {
                mDownVoiceBarrageList.add(it.clone())
                dispatcher.addBarrage(it)
            }
        }
    }

    /**
     * Accepts a library barrage only when enablePickState returns 1 and planAssistPicks gives
     * exactly one path that is not the preview path. Otherwise it shows a toast, reports false and
     * sends nothing. The result is delayed 500 ms and delivered on the main thread.
     */
    fun acceptBarrage(
        voiceBarrage: VoiceBarrage,
        action: (Boolean, CommentItem?) -> Unit
    ) {
        val params = BarrageBoxReceiveInfoParams.DanmuLibraryAcceptInfo()
        params.danmuId = voiceBarrage.barrageInfo?.danmuId
        params.itemId = voiceBarrage.mProductId
        params.volume = voiceBarrage.barrageInfo?.audioInfo?.serverVolume ?: 0
        params.startTime = voiceBarrage.barrageInfo?.startTime ?: 0L
        val result = enablePickState(voiceBarrage)
        if (result == 1) {
            val path = barrageManager?.planAssistPicks(voiceBarrage)
            if (path != null && path.size == 1 && path[0].pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                params.pickType = 1
                params.pathIndex = path[0].pathIndex
            } else {
                ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
                action.invoke(false, null)
                return
            }
        } else {
            // Error texts here always use the PRODUCT_OWNER role, so a code of 2 gives the owner
            // text.
            ToastUtil.showToast(getEnablePreviewErrorToastStr(result, WhaleComment.CommentRoleType.PRODUCT_OWNER))
            action.invoke(false, null)
            return
        }
        FeedDataClient.rxService.pickLibraryDanmus(params)
            .subscribeOn(Schedulers.io())
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                action.invoke(true, it)
            }, {
                ErrorManager.handleError(it)
                action.invoke(false, null)
            })
    }

    /**
     * Only COMMENT and SHAKE_BARRAGE barrages of the current product are added and downloaded. Any
     * other barrage reports false at once. clearLoadingIfMatch runs after both download results.
     */
    fun addCommentBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit = {}) {
        if (barrage.mProductId == productId && (barrage.fromType == VoiceBarrage.FromType.COMMENT
                    || barrage.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE)
        ) {
            when (barrage.fromType) {
                VoiceBarrage.FromType.COMMENT -> barrageManager?.addBarrage(barrage)
                VoiceBarrage.FromType.SHAKE_BARRAGE -> barrageManager?.addBarrage(barrage)
                else -> {
                }
            }
            downloader?.download(barrage, object : BarrageDownloadListener {
                override fun onDownloadError(source: BarrageVideoInfo, error: BarrageDownError, errorMsg: String) {
                    action.invoke(false)
                    clearLoadingIfMatch(source)
                }

                override fun onDownloadSuccess(source: BarrageVideoInfo, path: String) {
                    if (source is VoiceBarrage) {
                        barrageManager?.setLocalFilePath(source.commentId, path)
                        action.invoke(true)
                        clearLoadingIfMatch(source)
                    }
                }
            })
            return
        }
        action.invoke(false)
    }

    fun setBarragePlayStatus(status: BarrageState.BarragePlayStatus) {
        barrageManager?.setBarragePlayStatus(status)
    }

    /**
     * Routes a like change to the manager. onPraiseSucceed is the only caller shown.
     */
    fun updateLikeState(commentId: Long, liked: Boolean) {
        if (liked) {
            barrageManager?.praiseById(commentId)
        } else {
            barrageManager?.unpraiseById(commentId)
        }
    }

    /**
     * Sends pickType 0 with the barrage's current path. Nothing is sent, and action is not called,
     * when barrageInfo is null.
     */
    override fun unpickBarrage(voiceBarrage: VoiceBarrage, action: (Boolean) -> Unit) {
        voiceBarrage.barrageInfo?.let {
            val params = mutableMapOf<String, Any>(
                "itemId" to (voiceBarrage.mProductId ?: ""),
                "cmtId" to voiceBarrage.getApiCommentId(),
                "pickType" to 0,
                "pathIndex" to it.pathIndex
            )
            FeedDataClient.rxService.pickDanmu(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onUnpickSuccess(voiceBarrage, action)
                }) {
                    ToastUtil.showToast(R.string.whale_barrage_un_pick_failed)
                    action.invoke(false)
                }
        }
    }

    /**
     * Starts the feed outside comment mode.
     */
    fun bindFeed(feedInfo: FeedInfo, createTime: Long) {
        startFeed(feedInfo, createTime, false)
    }

    /**
     * Clears the manager first, then queues only comments that are picked and have danmuSource 2.
     * An input with none of these leaves the manager empty.
     */
    fun addPickedBarrages(commentItemList: List<CommentItem>) {
        resetBarrages()
        val list = ArrayList<VoiceBarrage>()
        for (item in commentItemList) {
            val danmuInfo = item.danmuInfo
            if (danmuInfo != null && danmuInfo.isPicked && danmuInfo.danmuSource == 2) {
                val barrage = VoiceBarrage(productId, llsid, cid, authorId, item)
                barrage.fromType = VoiceBarrage.FromType.BARRAGE
                barrage.productDuration = productDuration
                list.add(barrage)
            }
        }
        if (list.isNotEmpty()) {
            barrageManager?.replaceBarrages(list)
            for (barrage in list) {
                mDownVoiceBarrageList.add(barrage.clone())
                dispatcher.addBarrage(barrage)
            }
        }
    }

    fun setViewStatus(viewStatus: BarrageState.ViewStatus) {
        barrageManager?.setViewStatus(viewStatus)
    }

    /**
     * When it is already polling a different item, or the other mode, it resets first. When it is
     * already polling the same item in the same mode, only the mode and feed are stored. isPolling
     * is set before pullBarragesNow, because pullBarrages needs it.
     */
    fun startFeed(feedInfo: FeedInfo, createTime: Long, isComment: Boolean) {
        if (isPolling && (feedInfo.itemId != productId || isCommentMode != isComment)) {
            reset()
        }
        isCommentMode = isComment
        this.feedInfo = feedInfo
        if (isPolling) {
            return
        }
        updateFeedInfo(feedInfo, createTime)
        // The event carries this model's hash, so onRePullBarrageList refreshes other models on
        // the same item and ignores the copy sent to itself.
        EventBus.getDefault().post(BarrageRePullEvent(this.hashCode(), productId, false))
        isPolling = true
        updateViewStatus(false)
        barrageManager?.setEnableStatus(
            if (isDanmuOpen) BarrageState.EnableStatus.OPEN else BarrageState.EnableStatus.CLOSE
        )
        barrageManager?.refreshVoiceBarrages()
        pullBarragesNow()
    }

    /**
     * The play time is set before the seek, on every progress tick.
     */
    fun onProgressChanged(currentTimeMs: Long) {
        barrageManager?.setCurrentPlayTime(currentTimeMs)
        barrageManager?.seekTo(currentTimeMs)
    }

    /**
     * Single-path pick; a multi-path request goes to pickVoiceBarrage. The planner must return
     * exactly one entry. A path index under 1, the preview index, or no plan at all (which reads
     * as -1) ends with the "full" toast and false.
     */
    override fun pickBarrage(voiceBarrage: VoiceBarrage, isMultiPath: Boolean, action: (Boolean) -> Unit) {
        if (isMultiPath) {
            pickVoiceBarrage(voiceBarrage, action)
            return
        }
        if (!isBarrageLoaded) {
            ToastUtil.showToast("\u52a0\u8f7d\u5c4f\u4e0a\u5f39\u5e55\u6570\u636e\u5931\u8d25\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
            pullBarragesNow()
        }
        barrageRenderer?.stopBySource(3)
        val isExisting = if (!containsBarrage(voiceBarrage.commentId)) {
            addCommentBarrage(voiceBarrage)
            false
        } else {
            true
        }
        // planAssistPicks is called here and again two lines down, so the path index comes from
        // the second plan.
        if (barrageManager?.planAssistPicks(voiceBarrage)?.size == 1) {
            if (isExisting) {
                syncBarrageOffset(voiceBarrage)
            }
            val pathIndex = barrageManager?.planAssistPicks(voiceBarrage)?.firstOrNull()?.pathIndex ?: -1
            if (pathIndex < 1 || pathIndex == DanmuInfo.PREVIEW_PATH_INDEX) {
                ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
                action.invoke(false)
                return
            }
            if (voiceBarrage.barrageInfo != null) {
                val params = mutableMapOf<String, Any>()
                params["itemId"] = voiceBarrage.mProductId ?: ""
                params["cmtId"] = voiceBarrage.getApiCommentId()
                params["pickType"] = 1
                params["pathIndex"] = pathIndex
                FeedDataClient.rxService.pickDanmu(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onPickSuccess(voiceBarrage, action)
                    }, { throwable ->
                        voiceBarrage.barrageInfo?.pickType = 0
                        if (pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                            barrageManager?.removeById(voiceBarrage.commentId)
                        }
                        action.invoke(false)
                        ErrorManager.handleError(throwable)
                    })
            }
        } else {
            if (!voiceBarrage.isLocal()) {
                barrageManager?.removeById(voiceBarrage.commentId)
            }
            ToastUtil.showToast(R.string.whale_barrage_pick_path_full)
            action.invoke(false)
        }
    }

    /**
     * Null llsid and cid are stored as "". The danmu flag is true only for isDanmuOpen == 1.
     */
    fun updateFeedInfo(feedInfo: FeedInfo, createTime: Long) {
        productId = feedInfo.itemId
        llsid = feedInfo.llsid ?: ""
        cid = feedInfo.cid ?: ""
        authorId = feedInfo.authorInfo.id
        productDuration = feedInfo.videoInfo.duration.toLong()
        isDanmuOpen = feedInfo.isDanmuOpen == 1
        this.feedInfo = feedInfo
    }

    fun updateBarrageTime(commentId: Long, startTime: Long, duration: Long) {
        barrageManager?.updateTiming(commentId, startTime, duration)
    }

    /**
     * Muting by id here is undone by updateBarrageState, which unmutes the same id.
     */
    override fun hideBarrage(barrage: VoiceBarrage) {
        barrageManager?.muteById(barrage.commentId)
    }

    /**
     * Follows the same rule as acceptBarrage but never fails. Any case that is not a single
     * non-preview path gives pickType 0 and pathIndex 0.
     */
    fun buildAcceptInfo(barrage: VoiceBarrage): BarrageBoxReceiveInfoParams.DanmuAcceptInfo {
        val info = BarrageBoxReceiveInfoParams.DanmuAcceptInfo()
        info.danmuId = barrage.barrageInfo?.danmuId
        if (enablePickState(barrage) == 1) {
            val list = barrageManager?.planAssistPicks(barrage)
            if (list != null && list.size == 1 && list[0].pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                info.pickType = 1
                info.pathIndex = list[0].pathIndex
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

    fun setVocalGainOffset(offset: Float) {
        vocalGainOffset = offset
    }

    /**
     * The manager is cleared and then refreshed, so the view drops its drawn barrages.
     */
    fun resetBarrages() {
        barrageManager?.clearVoiceBarrages()
        barrageManager?.refreshVoiceBarrages()
    }

    /**
     * Without local voice info, the gain falls back to 0.5. The value is written both into the
     * manager's copy of the barrage and into the model's offset.
     */
    fun syncVocalGain(voiceBarrage: VoiceBarrage) {
        val gain = voiceBarrage.localVoiceInfo?.vocalGainOffset ?: 0.5f
        val localVoiceInfo = barrageManager?.findBarrage(voiceBarrage.commentId)?.localVoiceInfo
        localVoiceInfo?.vocalGainOffset = gain
        vocalGainOffset = gain
    }

    /**
     * The global switch is persisted only when the change does not come from the well-chosen
     * source. The view status and the switch event are always updated.
     */
    fun onUserSwitchChanged(isOpen: Boolean, isFromWellChosen: Boolean) {
        setViewStatus(if (isOpen) BarrageState.ViewStatus.OPEN else BarrageState.ViewStatus.CLOSE)
        EventBus.getDefault().post(BarrageSwitchChangeEvent(isOpen))
        if (!isFromWellChosen) {
            BarrageSwitchManager.setBarrageEnabled(isOpen)
        }
    }

    fun onLikeClick(barrage: VoiceBarrage?, likePos: String) {
        if (barrage == null) {
            return
        }
        // An explicit false triggers a like and an explicit true an unlike, so a null mIsFav does
        // nothing. The logged action reads mIsFav before the async request returns.
        if (barrage.mIsFav == false) {
            likeBarrage(barrage)
        } else if (barrage.mIsFav == true) {
            unlikeBarrage(barrage)
        }
        ClickEventReporter.reportDanmuLikeButton(
            barrage.mProductId,
            barrage.barrageId(),
            barrage.mLlsid,
            barrage.mUser?.id ?: "",
            FeedLogHelper.getWhaleCommentRole(barrage),
            if (barrage.mIsFav == true) "cancel_like" else "like",
            FeedLogHelper.getVoiceBarrageSource(barrage),
            likePos
        )
    }

    /**
     * An empty token or md5 fails the barrage without an upload report; a failed upload reports
     * the "upload" stage. The md5 is stored as both the voice md5 and localFilePath before
     * publishBarrage runs. A missing m4a path uploads "".
     */
    fun uploadBarrage(barrage: VoiceBarrage) {
        val uploader = OssUploadHelper()
        uploader.setCallBack(object : OSSUploader.UploadCallback {
            override fun onSuccess(token: String, md5: String?) {
                if (token.isEmpty()) {
                    onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u4e0a\u4f20\u51fa\u95ee\u9898\u4e86")
                    return
                }
                if (TextUtils.isEmpty(md5)) {
                    onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u6587\u4ef6\u51fa\u95ee\u9898\u4e86")
                    return
                }
                barrage.localVoiceInfo?.md5Str = md5
                barrage.localFilePath = md5 ?: ""
                publishBarrage(barrage, token)
            }

            override fun onFailure(type: OSSUploader.UploadFailType?, msg: String?) {
                onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u4e0a\u4f20\u51fa\u95ee\u9898\u4e86")
                reportBarrageUpload("fail", "upload", type?.type ?: 0, msg)
            }
        })
        val path = barrage.localVoiceInfo?.m4aPath ?: ""
        uploader.upload(path)
    }

    /**
     * Builds preview barrages for a barrage box, using each comment's temporary id. Accept info is
     * computed on a clone, so planning does not change the shown barrage; only a planned pick
     * copies its path index back. It returns one info per input item, in order, and notifies the
     * manager once after all previews are added.
     */
    fun acceptBoxBarrages(commentItemList: List<CommentItem>): List<BarrageBoxReceiveInfoParams.DanmuAcceptInfo> {
        val list = ArrayList<BarrageBoxReceiveInfoParams.DanmuAcceptInfo>()
        val barrages = ArrayList<VoiceBarrage>()
        for (item in commentItemList) {
            val barrage = VoiceBarrage(productId, llsid, cid, authorId, item)
            barrage.isBoxPreview = true
            barrage.mCommentId = item.danmuInfo?.tempCommentId ?: 0L
            barrage.fromType = VoiceBarrage.FromType.BARRAGE
            barrage.productDuration = productDuration
            val info = buildAcceptInfo(barrage.clone())
            list.add(info)
            if (info.pickType == 1) {
                barrage.barrageInfo?.pathIndex = info.pathIndex
            }
            barrages.add(barrage)
            barrageManager?.previewBarrage(barrage)
        }
        if (barrages.isNotEmpty()) {
            barrageManager?.notifyVoiceBarragesChanged()
            for (barrage in barrages) {
                mDownVoiceBarrageList.add(barrage.clone())
                dispatcher.addBarrage(barrage)
            }
        }
        return list
    }

    /**
     * The like count in the event is the barrage's count minus one. Errors are ignored. The
     * manager changes only when onPraiseSucceed receives the event.
     */
    override fun unlikeBarrage(barrage: VoiceBarrage) {
        val updateParams = HashMap<String, String>()
        updateParams["itemId"] = barrage.mProductId ?: ""
        updateParams["cmtId"] = barrage.getApiCommentId().toString()
        FeedDataClient.rxService.commentCancelLike(updateParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                EventBus.getDefault().post(
                    CommentLikeUpdateEvent(
                        barrage.getApiCommentId(),
                        1,
                        barrage.mFavCount - 1,
                        false
                    )
                )
            }) {
            }
    }

    fun clearBarrages() {
        barrageManager?.clearVoiceBarrages()
    }

    /**
     * Handles a list response. Stale products and null items are dropped. In comment mode, only
     * the current user's barrages are kept. Every kept barrage goes to the manager, but only those
     * chosen by selectDownloadBarrages join the download queue. The user's own unpicked barrages
     * are added after that.
     */
    fun handleDanmuList(
        productId: String,
        llsid: String?,
        cid: String?,
        productUserId: String,
        item: DanmuListItem?
    ) {
        if (productId != this.productId) {
            return
        }
        if (item == null) {
            return
        }
        val list = ArrayList<VoiceBarrage>()
        item.danmuInfos?.forEach { commentItem ->
            if (commentItem.danmuInfo?.itemId == this.productId) {
                val barrage = VoiceBarrage(productId, llsid, cid, productUserId, commentItem)
                barrage.fromType = VoiceBarrage.FromType.BARRAGE
                barrage.productDuration = productDuration
                barrage.justDrawing = true
                if (isCommentModeFlag()) {
                    if (TextUtils.equals(commentItem.userId, UserInfoStore.getInstance().userId)) {
                        list.add(barrage)
                    }
                } else {
                    list.add(barrage)
                }
            }
        }
        // A missing start time sorts as 0.
        list.sortWith(Comparator { first, second ->
            (first.barrageInfo?.startTime ?: 0L).compareTo(second.barrageInfo?.startTime ?: 0L)
        })
        selectDownloadBarrages(list)
        if (list.isNotEmpty()) {
            barrageManager?.replaceBarrages(list)
            for (barrage in list) {
                if (!barrage.justDrawing) {
                    mDownVoiceBarrageList.add(barrage.clone())
                    dispatcher.addBarrage(barrage)
                }
            }
        }
        val userBarrages = ArrayList<VoiceBarrage>()
        item.userDanmus?.forEach { commentItem ->
            if (commentItem.danmuInfo?.itemId == this.productId) {
                val danmuInfo = commentItem.danmuInfo
                if (danmuInfo != null && !danmuInfo.isPicked
                    && TextUtils.equals(commentItem.userId, UserInfoStore.getInstance().userId)
                ) {
                    val barrage = VoiceBarrage(productId, llsid, cid, productUserId, commentItem)
                    barrage.fromType = VoiceBarrage.FromType.BARRAGE
                    barrage.productDuration = productDuration
                    // Whatever the manager returns as replaced is removed from the pending user
                    // list, so a superseded barrage is not queued.
                    barrageManager?.replaceUserBarrage(barrage)?.forEach { replaced ->
                        userBarrages.remove(replaced)
                    }
                    userBarrages.add(barrage)
                }
            }
        }
        if (userBarrages.isNotEmpty()) {
            for (barrage in userBarrages) {
                mDownVoiceBarrageList.add(barrage.clone())
                dispatcher.addBarrage(barrage)
            }
        }
        // The count covers both lists. isBarrageLoaded is set and the listener called even when
        // both are empty.
        countLiveData.postValue(userBarrages.size + list.size)
        isBarrageLoaded = true
        pollListener?.onSuccess()
    }

    override fun updateBarrageState(commentId: Long) {
        barrageManager?.unmuteById(commentId)
    }

    fun setBarrageStatus(commentId: Long, status: Int) {
        barrageManager?.findBarrage(commentId)?.barrageInfo?.submitPoolStatus = status
    }

    /**
     * The tracker is reset before the ViewModel clears. release then detaches listeners,
     * unregisters from EventBus and disposes requests.
     */
    public override fun onCleared() {
        resetDispatcher()
        super.onCleared()
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BarrageUserSwitchChangeEvent?) {
        onUserSwitchChanged(!(event?.isOpen ?: false), event?.isFromWellChosen ?: false)
    }

    /**
     * Any follow change, from this model or elsewhere, updates the manager's state for that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        val targetUserId: String = event.mTargetUserId
        setUserFollow(targetUserId, event.isFollowed)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onInVisible() {
        isVisible = false
    }

    /**
     * Only commentType 1 updates the manager. likeBarrage and unlikeBarrage post that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraiseSucceed(praiseUpdateEvent: CommentLikeUpdateEvent) {
        if (praiseUpdateEvent.commentType == 1) {
            updateLikeState(
                praiseUpdateEvent.commentId,
                praiseUpdateEvent.liked
            )
        }
    }

    /**
     * Events for other items, or sent by this model, are ignored. The refresh always runs. A
     * requested pull runs now if the model is visible, or waits for onVisible if not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRePullBarrageList(event: BarrageRePullEvent) {
        if (!TextUtils.equals(event.itemId, productId)) {
            return
        }
        if (hashCode() == event.viewModelHash) {
            return
        }
        barrageManager?.refreshVoiceBarrages()
        if (event.needRePull) {
            if (isVisible) {
                pullBarragesNow()
            } else {
                needRePull = true
            }
        }
    }

    /**
     * Runs at most one pull that was deferred while the model was hidden.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onVisible() {
        isVisible = true
        if (needRePull) {
            needRePull = false
            pullBarragesNow()
        }
    }

    /**
     * Mirrors unlikeBarrage. The posted count is one higher, and errors are ignored.
     */
    override fun likeBarrage(barrage: VoiceBarrage) {
        val removeParams = HashMap<String, String>()
        removeParams["itemId"] = barrage.mProductId ?: ""
        removeParams["cmtId"] = barrage.getApiCommentId().toString()
        FeedDataClient.rxService.commentLike(hashMapOf<String, String>(), removeParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                EventBus.getDefault().post(
                    CommentLikeUpdateEvent(
                        barrage.getApiCommentId(), 1, barrage.mFavCount + 1,
                        true
                    )
                )
            }) {
            }
    }

    /**
     * Passes the manager's local audio paths to LocalBarrageStore.clean. It does nothing before
     * attachPlayer.
     */
    fun saveLocalBarrages() {
        barrageManager?.let {
            LocalBarrageStore.clean(it.getLocalAudioPaths())
        }
    }

    /**
     * The delete event uses the barrage's API comment id, not the local commentId.
     */
    fun onDeleteSuccess(entity: VoiceBarrage) {
        val commentId: Long = entity.getApiCommentId()
        ToastUtil.showToast(HisenseApplication.getAppContext().getString(R.string.whale_delete_success))
        EventBus.getDefault()
            .post(CommentDeleteEvent(productId, commentId, false))
    }

    fun requestDelete(barrage: VoiceBarrage) {
        val params = HashMap<String, String>()
        params["itemId"] = barrage.mProductId ?: ""
        params["cmtId"] = barrage.getApiCommentId().toString()
        FeedDataClient.rxService.removeComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onDeleteSuccess(barrage)
            }) {
                ToastUtil.showToast(HisenseApplication.getAppContext().getString(R.string.whale_delete_failed))
            }
    }

    /**
     * Synchronized so that overlapping ticks scan the queue one at a time. Items stay in the
     * queue; canDownload decides on each tick whether one is due, within the pre-download window.
     * Each due item is marked in the tracker before the batch starts.
     */
    @Synchronized
    fun downloadBarrages(currentTimeMs: Long) {
        val barrages = mutableListOf<VoiceBarrage>()
        val iterator = mDownVoiceBarrageList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.canDownload(currentTimeMs, BarrageConstants.getPreDownloadTimeMs())) {
                barrages.add(item)
                dispatcher.markDownloading(item)
            }
        }
        startDownload(barrages)
    }

    /**
     * The success toast differs for the user's own barrages and for users already followed,
     * compared with everyone else.
     */
    fun onPickSuccess(voiceBarrage: VoiceBarrage, action: (Boolean) -> Unit) {
        voiceBarrage.barrageInfo?.pickType = 1
        val isMyBarrage = TextUtils.equals(UserInfoStore.getInstance().userId, voiceBarrage.mUser?.id)
        val isFollow = voiceBarrage.mUser?.hasFollowed() ?: false
        if (isMyBarrage || isFollow) {
            ToastUtil.showToast(R.string.whale_barrage_pick_success)
        } else {
            ToastUtil.showToast(R.string.whale_barrage_pick_success_by_not_attention_other)
        }
        action.invoke(true)
    }

    /**
     * Does nothing for barrages without local voice info. If the model has moved to another
     * product, the barrage fails. Otherwise the manager converts the temporary local comment,
     * found by tempId or -1, into the server item. The notification guide or record guide runs
     * only for barrages that are not self-visible.
     */
    fun onPublishSuccess(item: CommentItem, productId: String, barrage: VoiceBarrage) {
        if (barrage.localVoiceInfo != null) {
            if (productId != this.productId) {
                onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u5904\u7406\u51fa\u95ee\u9898\u4e86")
                return
            }
            EventBus.getDefault().post(BarragePublishEvent(item.cmtId, this.productId, authorId))
            barrageManager?.local_convertLocalComment(
                barrage.localVoiceInfo?.tempId ?: -1L,
                this.productId,
                llsid,
                cid,
                authorId,
                item
            )
            if (barrage.isOnlySelfVisible()) {
                ToastUtil.showToast(R.string.whale_one_self_visible_publish_success)
            } else {
                ToastUtil.showToast(R.string.whale_voice_comment_edit_publish_success)
                if (!NotificationGuide.isNotificationEnabled()) {
                    NotificationGuide.showNotificationGuide(ActivityStack.getInstance().topActivity, true)
                } else {
                    BarrageRecordGuide.markGuideDone()
                }
            }
            LocalBarrageStore.remove(barrage)
            EventBus.getDefault().post(WhaleCommentEvent(this.productId, "ACTION_ADD_VOICE_PUBLISH"))
        }
    }

    /**
     * Detaches from the player, the manager and EventBus, then disposes requests. The final event
     * carries this model's hash and product, so other models on the same product receive it
     * through onRePullBarrageList.
     */
    fun release() {
        mDownVoiceBarrageList.clear()
        downloader?.prepare()
        barrageManager?.clearObservers()
        barrageRenderer?.releaseAll()
        EventBus.getDefault().unregister(this)
        player?.removeListener(playerEventListener)
        player?.removePlayProgressListener(playProgressListener)
        disposables.dispose()
        EventBus.getDefault().post(BarrageRePullEvent(hashCode(), productId))
    }

    /**
     * Removes the pick locally only after the server accepts the unpick.
     */
    fun onUnpickSuccess(voiceBarrage: VoiceBarrage, action: (Boolean) -> Unit) {
        markBarrageDeleted(voiceBarrage.commentId)
        ToastUtil.showToast(R.string.whale_barrage_un_pick_success)
        action.invoke(true)
    }

    /**
     * Ignores barrages of other products. Before the first download batch starts, the actions are
     * stored unless force is set. Once they are applied, an action list that contains 3 also runs
     * a single-path pick for a barrage that is not yet picked.
     */
    fun doBarrageActionsTransaction(voiceBarrage: VoiceBarrage, actions: List<Int>, force: Boolean = false) {
        if (voiceBarrage.mProductId != productId) {
            return
        }
        if (!isDownloadStarted && !force) {
            pendingAction = PendingBarrageAction(voiceBarrage, actions)
        } else {
            barrageManager?.applyActions(voiceBarrage.commentId, actions)
            if (actions.contains(3) && !voiceBarrage.isPicked()) {
                pickBarrage(voiceBarrage, false) {}
            }
        }
    }

    /**
     * The current barrage is always shown locally and announced. Encoding starts only when isSend
     * is true. A product mismatch fails the barrage and reports both ids with the page name to
     * ErrorManager.
     */
    fun sendVoiceBarrage(voiceBarrage: VoiceBarrage, isSend: Boolean) {
        if (productId == voiceBarrage.mProductId) {
            currentVoiceBarrage = voiceBarrage
            barrageManager?.addLocalBarrage(voiceBarrage)
            if (isSend) {
                encodeBarrageWavToM4a(voiceBarrage, null)
            }
            EventBus.getDefault()
                .post(WhaleCommentEvent(productId, "ACTION_ADD_VOICE", isSend))
        } else {
            onAddVoiceFailed(
                voiceBarrage,
                "\u54ce\u5440\uff0c\u53d1\u9001\u51fa\u95ee\u9898\u4e86"
            )
            Kanas.get().currentPageName
                .let {
                    "Produce Barrage Not Match:$productId - ${voiceBarrage.mProductId} in [$it]"
                }
                .let { CustomException(it) }
                .let { ErrorManager.handleError(it) }
        }
    }

    /**
     * Events for other videos are ignored. BARRAGE updates the enable state, SEPARATE stores
     * splitOpen, and other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVideoConfig(event: WhaleUpdateVideoEvent) {
        if (event.videoId != productId) {
            return
        }
        when (event.type) {
            WhaleUpdateVideoEvent.UpdateType.BARRAGE -> {
                val isOpen = event.value == 1
                isDanmuOpen = isOpen
                setEnableStatus(if (isOpen) BarrageState.EnableStatus.OPEN else BarrageState.EnableStatus.CLOSE)
            }
            WhaleUpdateVideoEvent.UpdateType.SEPARATE -> feedInfo?.splitOpen = event.value
            else -> {
            }
        }
    }

    /**
     * Publishes only when there is a product id, an md5, a non-zero duration and a start time of
     * at least 0; otherwise the barrage fails with a toast. For example, start 5000 and offset 300
     * give startTime 5343 and alignTime 343. sendFriends is true only in comment mode when the
     * author is not a mutual follow.
     */
    fun publishBarrage(barrage: VoiceBarrage, audioToken: String) {
        val localVoiceInfo = barrage.localVoiceInfo ?: return
        val productId = barrage.mProductId ?: ""
        if (productId.isNotEmpty()) {
            val md5Str = localVoiceInfo.md5Str
            if (!md5Str.isNullOrEmpty() && localVoiceInfo.duration != 0L && localVoiceInfo.startTimeMillis >= 0L) {
                val extraInfo = DanmuExtraInfo()
                extraInfo.offsetTime = localVoiceInfo.offsetTimeMillis
                val headsetState = localVoiceInfo.headsetState
                extraInfo.isHeadset = headsetState
                val params = UploadDanmuTokenParams()
                params.itemId = productId
                params.content = ""
                params.audioToken = audioToken
                params.md5 = localVoiceInfo.md5Str
                // the server expects both times shifted by a fixed 43 ms
                val compensation = 43L
                params.startTime = localVoiceInfo.startTimeMillis + localVoiceInfo.offsetTimeMillis + compensation
                params.duration = localVoiceInfo.duration
                params.headphoneStatus = headsetState
                params.alignTime = localVoiceInfo.offsetTimeMillis + compensation
                params.snsRequest = isCommentModeFlag()
                val sendFriends = if (isCommentModeFlag()) {
                    val authorInfo = getFeedInfo()?.authorInfo
                    authorInfo != null && !authorInfo.hasMutualFollowed()
                } else {
                    false
                }
                localVoiceInfo.senFriends = sendFriends
                FeedDataClient.rxService.addDanmu(FeedLogParams.buildLogParamsFromIds(getFeedInfo()?.llsid, getFeedInfo()?.cid), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ item ->
                        onPublishSuccess(item, productId, barrage)
                        reportBarrageUpload("success")
                    }, { throwable ->
                        ErrorManager.handleError(throwable)
                        onAddVoiceFailed(barrage, "")
                        reportBarrageUpload(
                            "fail",
                            "api",
                            0,
                            throwable.javaClass.simpleName + ":" + throwable.message
                        )
                    })
                return
            }
        }
        onAddVoiceFailed(barrage, "\u54ce\u5440\uff0c\u53d1\u5e03\u51fa\u95ee\u9898\u4e86")
    }

    /**
     * An empty list does nothing, so it neither sets isDownloadStarted nor replays the pending
     * action. The first non-empty batch sets the flag before the replay, so
     * doBarrageActionsTransaction applies the stored actions instead of storing them again.
     */
    fun startDownload(list: List<VoiceBarrage>) {
        if (list.isNotEmpty()) {
            downloader?.downloadAll(list, object : BarrageDownloadListener {

                override fun onDownloadError(source: BarrageVideoInfo, error: BarrageDownError, errorMsg: String) {
                    clearLoadingIfMatch(source)
                }

                override fun onDownloadSuccess(source: BarrageVideoInfo, path: String) {
                    if (source is VoiceBarrage) {
                        barrageManager?.setLocalFilePath(source.commentId, path)
                    }
                    clearLoadingIfMatch(source)
                }
            })
            isDownloadStarted = true
            pendingAction?.let {
                doBarrageActionsTransaction(it.voiceBarrage(), it.actions())
                setPendingAction(null)
            }
        }
    }

    /**
     * On success, the path is stored on the barrage and in the manager's copy before action is
     * called.
     */
    fun downloadBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        downloader?.download(barrage, object : BarrageDownloadListener {
            override fun onDownloadError(source: BarrageVideoInfo, error: BarrageDownError, errorMsg: String) {
                action.invoke(false)
            }

            override fun onDownloadSuccess(source: BarrageVideoInfo, path: String) {
                barrage.localFilePath = path
                barrage.hasBeenDownLoad = true
                barrageManager?.setLocalFilePath(barrage.commentId, path)
                action.invoke(true)
            }
        })
    }

    /**
     * Downloads a comment's barrage and puts it on the preview path of the barrage view; action
     * gets whether it could be shown.
     */
    fun previewBarrage(barrage: VoiceBarrage, action: (Boolean) -> Unit) {
        downloadBarrage(barrage) { success ->
            if (success) {
                barrageManager?.previewBarrage(barrage)
            }
            action.invoke(success)
        }
    }

    /**
     * Adds pick checks to getBarrageStatus. A preview, or any status other than 1, returns that
     * status. Otherwise a full manager gives 5, a barrage the manager can pick gives 1, and all
     * other cases, including a null barrage, give 4.
     */
    fun enablePickState(voiceBarrage: VoiceBarrage?, isPreview: Boolean = false): Int {
        val state = getBarrageStatus()
        if (state != 1 || isPreview) {
            return state
        }
        if (barrageManager?.isFull() == true) {
            return 5
        }
        if (voiceBarrage != null && barrageManager?.canPick(voiceBarrage) == true) {
            return 1
        }
        return 4
    }

    fun pullBarragesNow() {
        pullBarrages(productId, llsid, cid, authorId)
    }

    fun addObserver(observer: BarrageController.Observer) {
        barrageManager?.addObserver(observer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BarrageContributeSuccessEvent) {
        barrageManager?.markSubmitted(event.voiceBarrage)
    }

    fun resetState() {
    }

    fun updateDanmuShow(isShow: Boolean) {
    }

    /**
     * Called at the end of every handled list response.
     */
    interface BarragePollSuccessListener {
        fun onSuccess()
    }

    companion object {
        /** Most barrages allowed to start downloading within one time slot. */
        @JvmField
        var maxDownloadCountPerSlot = 5

        /** Length of one time slot in milliseconds. */
        @JvmField
        var downloadSlotStep = 500L

        /**
         * Forwards to consume, which returns without using the value.
         */
        @JvmStatic
        fun consumeResult(subscribeResult: Any?) {
            consume(subscribeResult)
        }

        @JvmStatic
        fun consume(subscribeResult: Any?) {
        }
    }
}
