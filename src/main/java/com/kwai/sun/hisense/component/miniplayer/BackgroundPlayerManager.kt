/*
 * Runs an app-wide background and mini player on top of the player held by PlayerManager, with a
 * single lazily created instance. It keeps a local copy of the active playlist from
 * MiniPlayerDataManager plus a current FeedInfo, and turns the player's callbacks into start,
 * pause, progress and switch notifications for registered listeners. Requests such as startPlay,
 * startPlaylist and startGlobalPlayer set playlistType and currentFeedInfo, reload the playlist
 * when needed, and end in stop(), which is what actually plays or resumes the current item.
 * EventBus background and foreground events toggle inForeground: in background the class binds
 * BackgroundPlayService, and finished items advance the list or switch to the type 2 list. Back in
 * foreground it unbinds the service, reports and removes the type 2 items played meanwhile, and
 * restores the earlier type; none of this state is synchronized.
 */
package com.kwai.sun.hisense.component.miniplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager.GlobalPlayerForegroundChangeListener
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager.GlobalPlayerStateListener
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager.GlobalPlayerSwitchListener
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager.MiniPlayerMode
import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager
import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager.MiniPlayerPlaylistDataListener
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.kwai.sun.hisense.component.miniplayer.event.BackgroundStartPlayEvent
import com.kwai.sun.hisense.component.miniplayer.notification.BackgroundPlayService
import com.kwai.sun.hisense.component.miniplayer.pagemanger.BackgroundPlayerPageManager
import com.kwai.sun.hisense.ui.base.event.OnBackgroundEvent
import com.kwai.sun.hisense.ui.base.event.OnForegroundEvent
import com.kwai.sun.hisense.ui.feed.FeedPreloadManager
import com.zalmevik.components.feed.common.model.FeedInfo

import compat.ServiceStarter

import debugconfig.DebugConfig

import com.velbeno.plugin.media.player.VideoPlayer.PlayProgressListener
import listener.PlayStateListener

import media.PlaybackCoordinator

import com.velbeno.utility.utils.NetworkUtils

import player.PlayerManager

import playback.FeedPlayer

import java.util.ArrayList

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tracker.FeedPlayTracker

/**
 * Also listens to MiniPlayerDataManager as a MiniPlayerPlaylistDataListener, so reloads for the
 * active playlist type replace the local playlist copy.
 */
class BackgroundPlayerManager : IGlobalPlayerManager, MiniPlayerPlaylistDataListener {

    companion object {
        /**
         * The instance registers itself with EventBus, the player and the data manager in init,
         * and nothing in this class unregisters it.
         */
        val instance by lazy {
            BackgroundPlayerManager()
        }
    }
    /**
     * Obtained from PlayerManager rather than created here, so its callbacks may concern videos
     * other than currentFeedInfo; the handlers below compare video ids before acting.
     */
    private val player: FeedPlayer

    /**
     * Local copy of the active list, filled by startPlay or onPlaylistDataCallback; the position
     * of currentFeedInfo in it drives next, previous, load-more and preload decisions.
     */
    private val playlist = ArrayList<FeedInfo>()
    private val stateListeners = ArrayList<GlobalPlayerStateListener>()
    private val switchListeners = ArrayList<GlobalPlayerSwitchListener>()
    private val foregroundListeners = ArrayList<GlobalPlayerForegroundChangeListener>()
    private var miniPlayerMode = MiniPlayerMode.LIST_LOOP
    private var currentFeedInfo: FeedInfo? = null
    private var inForeground = true
    /**
     * Last isPlaying value reported by the player's switch listener, written only while
     * currentFeedInfo is non-null and reset by clearAll; most callbacks ignore events while it is
     * false.
     */
    private var isPlayingFlag = false
    /**
     * Set by playSecondFeed when the list holds a single item, so the next matching
     * onPlaylistDataCallback retries the preload.
     */
    private var pendingNextPlay = false

    private val recommendTracker = FeedPlayTracker()

    // The hook keeps lastPlaylistType holding the playlist type in use before the latest change
    private var playlistType: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) lastPlaylistType = old
    }

    private var playService: BackgroundPlayService? = null
    /**
     * True from a bind request until dismissMiniPlayer, so the service is still unbound and
     * stopped when onServiceConnected has not run yet.
     */
    private var serviceRequested = false

    private var lastPlaylistType = 0
    /**
     * Highest index of the type 2 list reached while in background; onToForeground uses it to pick
     * the played items, then resets it to 0.
     */
    private var lastPlayedIndex = 0

    /**
     * Set when clearPlaylist finds the type 2 list empty and requests new data;
     * onPlaylistDataCallback then calls clearPlaylist again.
     */
    private var waitingForData = false

    /**
     * One connection object serves both bindService in bindPlayService and unbindService in
     * dismissMiniPlayer.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service is BackgroundPlayService.LocalBinder) {
                playService = service.getService()
                // Once bound, the service is also started as a foreground service and its
                // notification refreshed with false; bindPlayService passes true when the service
                // is already connected.
                ServiceStarter.startForegroundService(GlobalData.getApplication(),
                    Intent(GlobalData.getApplication(), BackgroundPlayService::class.java))
                playService?.updateNotification(false)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // A lost connection is only logged and shown in debug builds; playService keeps its
            // reference until dismissMiniPlayer clears it.
            if (DebugConfig.isDebug()) {
                KwaiLog.c("PlayServiceTrack", "ConnectionLose")
                ToastUtil.showToast("ConnectionLose")
            }
        }
    }

    init {
        EventBus.getDefault().register(this)
        player = PlayerManager.getInstance().player
        player.addPlayStateListener(object : PlayStateListener {
            override fun onPaused(videoId: String?) {
                currentFeedInfo?.apply {
                    // Pauses are forwarded only for the current item while isPlayingFlag is set;
                    // each listener call is posted to the main handler, and exceptions raised
                    // while posting are swallowed.
                    if (hasCurrentItem() && itemId == videoId && isPlayingFlag) {
                        try {
                            stateListeners.forEach {
                                getMainHandler().post {
                                    it.onPausePlay(playlistType,
                                        MiniPlayerDataManager.getInstance().currentPlaylistId,
                                        this)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            override fun onPrepared(videoId: String?) {
                super.onPrepared(videoId)
                currentFeedInfo?.apply {
                    if (hasCurrentItem() && itemId == videoId && isPlayingFlag) {
                        // The prepared current item starts at once, and the next item of the
                        // playlist is queued for preload.
                        player.start()
                        playSecondFeed()
                    }
                }
            }

            override fun onError(videoId: String?, event: Int, desc: String?) {
                currentFeedInfo?.apply {
                    // Unlike the other callbacks this skips the isPlayingFlag check, so listeners
                    // get a pause on any error of the current item.
                    if (itemId == videoId) {
                        ToastUtil.showToast("播放异常")
                        stateListeners.forEach {
                            it.onPausePlay(playlistType,
                                MiniPlayerDataManager.getInstance().currentPlaylistId,
                                this)
                        }
                    }
                }

            }

            override fun onCompleted(videoId: String?) {
                currentFeedInfo?.apply {
                    if (itemId == videoId && isPlayingFlag) {
                        stateListeners.forEach {
                            it.onProgressChanged(100f)
                        }
                        // LIST_LOOP in foreground does nothing more here; in background both modes
                        // advance through clearPlaylist, while SINGLE_LOOP in foreground rewinds
                        // and restarts the same item.
                        if (miniPlayerMode == MiniPlayerMode.LIST_LOOP) {
                            if (!inForeground) {
                                clearPlaylist()
                            }
                        } else if (miniPlayerMode == MiniPlayerMode.SINGLE_LOOP) {
                            if (inForeground) {
                                player.seekTo(0)
                                player.start()
                            } else {
                                clearPlaylist()
                            }
                        }
                    }
                }
            }

            override fun onPlaying(videoId: String?) {
                currentFeedInfo?.apply {
                    if (itemId == videoId && isPlayingFlag) {
                        // Each start is recorded with recommendTracker and reported to listeners;
                        // in background it also binds the service, or refreshes its notification
                        // when already connected.
                        recommendTracker.record(this)
                        stateListeners.forEach {
                            it.onStartPlay(playlistType,
                                MiniPlayerDataManager.getInstance().currentPlaylistId,
                                this)
                        }
                        if (itemId == videoId && !inForeground) {
                            bindPlayService()
                        }
                    }
                }

            }

            override fun onStopped(videoId: String?) {
                currentFeedInfo?.apply {
                    if (hasCurrentItem() && itemId == videoId && isPlayingFlag) {
                        // A stop is reported as a pause only while the manager still sees the
                        // player as playing.
                        if (this@BackgroundPlayerManager.isPlaying()) {
                            stateListeners.forEach {
                                it.onPausePlay(playlistType,
                                    MiniPlayerDataManager.getInstance().currentPlaylistId,
                                    this)
                            }
                        }
                    }
                }

            }

            override fun onReset(videoId: String?) {
                currentFeedInfo?.apply {
                    // A reset of a video other than currentFeedInfo reports the current item as
                    // paused; a reset of the current item itself reports nothing.
                    if (itemId != videoId) {
                        stateListeners.forEach {
                            it.onPausePlay(playlistType,
                                MiniPlayerDataManager.getInstance().currentPlaylistId,
                                this)
                        }
                    }
                }
            }

        })
        player.addProgressListener(object : PlayProgressListener {
            override fun onSeek(id: String?, position: Long) {}

            override fun onProgress(videoId: String?, current: Long, duration: Long) {
                currentFeedInfo?.apply {
                    if (videoId == itemId) {
                        if (this@BackgroundPlayerManager.isPlaying()) {
                            stateListeners.forEach {
                                // Progress is a percentage of the duration, e.g. current 30000 and
                                // duration 120000 give 25f; with duration 0 the float division
                                // yields infinity or NaN.
                                it.onProgressChanged((current.toFloat() / duration) * 100)
                            }
                        }
                    }
                }
            }
        })
        // Switch listeners hear every switch while there is a current item; isPlayingFlag is
        // updated here from the player's own isPlaying value.
        player.addSwitchListener { oldVideoId, newVideoId, isPlaying ->
            currentFeedInfo?.apply {
                switchListeners.forEach {
                    it.onSwitch(playlistType, newVideoId, isPlaying)
                }
                if (isPlayingFlag != isPlaying) {
                    // On a change from playing to not playing, listeners get a pause, and their
                    // progress goes back to 0 when the switch left the current item.
                    if (isPlayingFlag) {
                        stateListeners.forEach {
                            it.onPausePlay(playlistType,
                                MiniPlayerDataManager.getInstance().currentPlaylistId,
                                this)
                        }
                    }
                    if (isPlayingFlag && hasCurrentItem() && itemId == oldVideoId) {
                        stateListeners.forEach {
                            it.onProgressChanged(0f)
                        }
                    }
                }
                isPlayingFlag = isPlaying
            }
        }
        MiniPlayerDataManager.getInstance().addDataListener(this)
    }

    /**
     * Duplicates are ignored here and in addForegroundChangeListener, unlike addStateListener.
     */
    override fun addSwitchListener(switchListener: GlobalPlayerSwitchListener) {
        if (!switchListeners.contains(switchListener)) {
            switchListeners.add(switchListener)
        }
    }

    override fun removeStateListener(dataListener: GlobalPlayerStateListener) {
        if (stateListeners.contains(dataListener)) {
            stateListeners.remove(dataListener)
        }
    }

    /**
     * Advances playback and does nothing without network. In foreground, or when the type is not a
     * next-play-recommend type, a one-item list is rewound and a longer list moves to the next
     * item, wrapping, and plays it. In background with a next-play-recommend type it switches to
     * the type 2 list from its first item, or, if that list is empty, requests recommend data and
     * waits for onPlaylistDataCallback to call back here.
     */
    override fun clearPlaylist() {
        if (!NetworkUtils.isNetworkConnected(HisenseApplication.getAppContext())) {
            return;
        }
        if (inForeground || !IMiniPlayerDataManager.PlaylistType.Companion.isNextPlayRecommendType(playlistType)) {
            if (playlist.size == 1) {
                // Only rewinds the single item; no start call follows in this branch.
                player.seekTo(0)
            } else {
                moveToNextIndex()
                stop()
            }
        } else {
            MiniPlayerDataManager.getInstance().getDataListByPlaylistType(2).apply {
                if (isNotEmpty()) {
                    lastPlayedIndex = 0
                    // lastPlayedIndex restarts at 0 so the played part of the new type 2 list is
                    // counted from its first item.
                    startPlay(2, first(), null)
                } else {
                    waitingForData = true
                    MiniPlayerDataManager.getInstance().updateRecommendData()
                }
            }
        }
    }

    /**
     * Unlike isPlaying this does not ask the player whether it is playing right now;
     * isMiniPlayerShowing additionally requires the player to be prepared.
     */
    fun isActive(): Boolean =
        playlist.isNotEmpty() && currentFeedInfo != null && isPlayingFlag

    override fun isMiniPlayerShowing(): Boolean =
        playlist.isNotEmpty() && currentFeedInfo != null && player.isPrepared() && isPlayingFlag

    /**
     * Starts or resumes currentFeedInfo. If the player already holds that item and isPlayingFlag
     * is set, a paused player is only resumed; otherwise the data manager's current item is synced
     * and player.play is called. Both paths end by checking whether more data should load.
     */
    override fun stop() {
        if (currentFeedInfo == null) {
            return
        }
        currentFeedInfo?.apply {
            if (itemId == player.getCurrentVideoId() && isPlayingFlag) {
                if (!player.isPlaying()) {
                    player.start()
                }
            } else {
                if (MiniPlayerDataManager.getInstance().currentPlaylistInfo.currentPlayFeedInfo?.itemId != itemId) {
                    MiniPlayerDataManager.getInstance().updateCurrentPlayItem(this)
                }
                if ((!inForeground && playlistType == 2)) {
                    // getCurrentIndex2 gives -1 for an item not in playlist, which coerceAtLeast
                    // ignores; e.g. lastPlayedIndex 3 with index 5 becomes 5, with index 2 stays
                    // 3.
                    lastPlayedIndex = lastPlayedIndex.coerceAtLeast(getCurrentIndex2())
                }
                // The event is posted only for background starts within a next-play-recommend
                // type.
                if (!inForeground && IMiniPlayerDataManager.PlaylistType.Companion.isNextPlayRecommendType(this@BackgroundPlayerManager.playlistType)) {
                    EventBus.getDefault()
                        .post(BackgroundStartPlayEvent(playlistType, this))
                }
                player.play(this, true)
            }
        }
        loadMoreIfNeeded()
    }

    override fun startPlay(playlistType: Int, feedInfo: FeedInfo, userId: String?) {
        PlaybackCoordinator.beforeStartPlay()
        MiniPlayerDataManager.getInstance().currentPlaylistInfo.apply {
            // Same list type, same item and matching user skip all reloading and only resume
            // through stop(); users match when both are empty or both equal, e.g. stored null and
            // passed "" count as matching.
            if (this.playlistType == playlistType && feedInfo.itemId == currentFeedInfo?.itemId
                && (this.userId.isNullOrEmpty() == userId.isNullOrEmpty() && (this.userId.isNullOrEmpty() || this.userId == userId))
            ) {
                stop()
                return
            }
            // The player is stopped unless it is already playing this item, so a running playback
            // of the same item carries on.
            if (!isPlayingFlag || player.getCurrentVideoId() != feedInfo.itemId) {
                player.stop()
            }
            // Assigning playlistType fires the observable, which saves the previous type into
            // lastPlaylistType when the value changes.
            this@BackgroundPlayerManager.playlistType = playlistType
            this@BackgroundPlayerManager.currentFeedInfo = feedInfo
            // Compares with the data manager's stored list info, not with the fields just set, so
            // the local playlist is reloaded only when the list type or user changes; an empty
            // result leaves a one-item list holding feedInfo.
            if (this.playlistType != playlistType || this.userId != userId) {
                val playlistData =
                    MiniPlayerDataManager.getInstance().getDataListByPlaylistType(playlistType,
                        userId)
                this@BackgroundPlayerManager.playlist.clear()
                if (playlistData.isNullOrEmpty()) {
                    this@BackgroundPlayerManager.playlist.add(feedInfo)
                } else {
                    this@BackgroundPlayerManager.playlist.addAll(playlistData)
                }
            }
            MiniPlayerDataManager.getInstance().updatePlaylistInfo(playlistType, "", feedInfo,
                userId)
            stop()
        }

    }

    override fun removeForegroundChangeListener(foregroundChangeListener: GlobalPlayerForegroundChangeListener) {
        if (foregroundListeners.contains(foregroundChangeListener)) {
            foregroundListeners.remove(foregroundChangeListener)
        }
    }

    /**
     * Removes feedInfo from the data manager's list of that type and, when that type is active,
     * from the local copy too. If it is the current item of a list with more than one item,
     * playback moves on first: a playing list advances through clearPlaylist, a paused one moves
     * to the next item and tells listeners it is paused at progress 0.
     */
    override fun startPlayInPlaylist(playlistType: Int, userId: String?, feedInfo: FeedInfo) {
        if (this.playlistType == playlistType) {
            var removeFeed: FeedInfo? = null
            // The last match wins if the item appears more than once, and only that entry is
            // removed below.
            playlist.forEach {
                if (it.itemId == feedInfo.itemId) {
                    removeFeed = it
                }
            }
            if (playlist.size > 1 && removeFeed?.itemId == currentFeedInfo?.itemId) {
                if (isPlayingFlag) {
                    clearPlaylist()
                } else {
                    moveToNextIndex()
                    getCurrentFeedInfo()?.apply {
                        stateListeners.forEach {
                            it.onPausePlay(playlistType,
                                MiniPlayerDataManager.getInstance().currentPlaylistId, this)
                        }
                        stateListeners.forEach {
                            it.onProgressChanged(0f)
                        }
                    }
                }
            }
            // Removal comes after the move, so getCurrentIndex2 could still find the old current
            // item's position.
            removeFeed?.let { playlist.remove(it) }
        }
        MiniPlayerDataManager.getInstance().removePlaylistItem(playlistType, userId, feedInfo)
    }

    /**
     * Does nothing unless the player holds the current item; with stopService true it also unbinds
     * and stops the background service.
     */
    override fun pausePlay(stopService: Boolean) {
        if (!hasCurrentItem() || player.getCurrentVideoId() != currentFeedInfo?.itemId) {
            return
        }
        player.pause(true)
        if (stopService) {
            dismissMiniPlayer()
        }
    }

    override fun play() {
        clearAll()
    }

    override fun isPlaying(): Boolean =
        playlist.isNotEmpty() && currentFeedInfo != null && player.isPlaying() && isPlayingFlag

    /**
     * Returns the player's getCurrentPosition; positions within playlist come from
     * getCurrentIndex2.
     */
    override fun getCurrentIndex(): Int = player.getCurrentPosition()

    override fun dismissMiniPlayer() {
        playService?.apply {
            KwaiLog.c("PlayServiceTrack", "GlobalStop:" + hashCode())
        }
        // Unbinding and stopping happen only when a service was connected or requested. An unbind
        // failure is printed and stopping continues.
        if (playService == null && !serviceRequested) return
        serviceRequested = false
        try {
            GlobalData.getApplication().unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = Intent(GlobalData.getApplication(), BackgroundPlayService::class.java)
        GlobalData.getApplication().stopService(intent)
        playService = null
    }

    override fun setMiniPlayerMode(miniPlayerMode: MiniPlayerMode) {
        this.miniPlayerMode = miniPlayerMode
    }

    /**
     * Plays feedInfo in the given list as startPlay does, then keeps playlistId, which startPlay
     * leaves empty, so the pages can tell their own list is playing.
     */
    override fun startGlobalPlayer(playlistType: Int, playlistId: String, feedInfo: FeedInfo, tag: String?, extra: FeedInfo?) {
        startPlay(playlistType, feedInfo, tag)
        MiniPlayerDataManager.getInstance().updatePlaylistInfo(playlistType, playlistId, feedInfo, tag)
    }

    /**
     * The same type and playlist id keep the loaded list and only switch the item; anything else
     * goes through startGlobalPlayer with userId passed as its tag.
     */
    override fun startPlaylist(playlistType: Int, playlistId: String, feedInfo: FeedInfo, userId: String?) {
        MiniPlayerDataManager.getInstance().currentPlaylistInfo.apply {
            if (playlistType == this.playlistType && playlistId == this.playlistId) {
                this@BackgroundPlayerManager.currentFeedInfo = feedInfo
                stop()
            } else {
                startGlobalPlayer(playlistType, playlistId, feedInfo, userId)
            }
        }
    }

    /**
     * Steps back one item and plays it; without network, at the first item, or for an item not in
     * playlist nothing happens (index 0 gives -1, a missing item gives -2).
     */
    override fun close() {
        if (!NetworkUtils.isNetworkConnected(HisenseApplication.getAppContext())) {
            return;
        }
        val currentIndex = getCurrentIndex2()
        val newIndex = currentIndex - 1
        if (newIndex < 0) {
            return
        }
        currentFeedInfo = playlist[newIndex]
        stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToBackground(event: OnBackgroundEvent) {
        // Without a current item this returns before inForeground changes; otherwise background
        // play binds the service and refreshes recommend data only if the page manager enables it.
        if (!hasCurrentItem()) {
            return
        }
        inForeground = false
        if (BackgroundPlayerPageManager.instance.enableBackground) {
            bindPlayService()
            MiniPlayerDataManager.getInstance().updateRecommendData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToForeground(event: OnForegroundEvent) {
        // As in onToBackground, inForeground is left unchanged when there is no current item.
        if (!hasCurrentItem()) {
            return
        }
        inForeground = true
        dismissMiniPlayer()
        // Runs when playback switched to type 2 from a next-play-recommend type; the played type 2
        // items go to foreground listeners and are removed from the data manager, then the
        // previous type is restored.
        if (isActive() && playlistType == 2 &&
            IMiniPlayerDataManager.PlaylistType.Companion.isNextPlayRecommendType(lastPlaylistType)
        ) {
            val removeList = getRecommendList()
            if (removeList != null && removeList.isNotEmpty()) {
                foregroundListeners.forEach {
                    it.onForegroundChange(lastPlaylistType, removeList)
                }
                MiniPlayerDataManager.getInstance().removePlayedRecommendList(removeList)
            }
            // If this changes the type, the observable saves the type being left into
            // lastPlaylistType.
            playlistType = lastPlaylistType
            MiniPlayerDataManager.getInstance()
                .updatePlaylistInfo(playlistType, "", currentFeedInfo!!, "")
        }
        lastPlayedIndex = 0
    }

    override fun addStateListener(dataListener: GlobalPlayerStateListener) {
        // Duplicates are allowed here; the new listener immediately gets the current start or
        // pause state, and nothing when there is no current item.
        stateListeners.add(dataListener)
        if (isPlaying()) {
            dataListener.onStartPlay(playlistType,
                MiniPlayerDataManager.getInstance().currentPlaylistId,
                currentFeedInfo!!)
        } else {
            if (hasCurrentItem()) {
                dataListener.onPausePlay(playlistType,
                    MiniPlayerDataManager.getInstance().currentPlaylistId,
                    currentFeedInfo!!)
            }
        }
    }

    private fun loadMoreIfNeeded() {
        // Requests more data once the current item is among the last two; e.g. with 10 items it
        // loads at index 8 or 9, not 7. A missing item gives -1, which exceeds size - 3 only for
        // lists of 0 or 1 items.
        if (getCurrentIndex2() > playlist.size - 3) {
            MiniPlayerDataManager.getInstance().loadData(1)
        }
    }

    private fun moveToNextIndex() {
        // Wraps past the end to index 0, e.g. index 2 of 3 items goes to 0, and a missing item
        // (-1) also lands on 0; playlist must not be empty.
        val currentIndex = getCurrentIndex2()
        val newIndex = currentIndex + 1
        currentFeedInfo = playlist[if (newIndex >= playlist.size) 0 else newIndex]
    }

    override fun onPlaylistDataCallback(
        playlistType: Int,
        userId: String?,
        playlistTitle: String,
        playlistData: ArrayList<FeedInfo>,
        isAutoPlay: Boolean,
        isLoadMore: Boolean,
    ) {
        // A type 2 delivery while waitingForData retries clearPlaylist before the type check below
        // can return.
        if (playlistType == 2
            && waitingForData) {
            clearPlaylist()
        }
        // Deliveries for other types are ignored, and the two flags below then keep their values.
        if (this.playlistType != playlistType) return
        playlist.clear()
        playlist.addAll(playlistData)
        if (playlist.isEmpty()) {
            // An empty list for the active type tears everything down through clearAll.
            clearAll()
        } else if (pendingNextPlay) {
            playSecondFeed()
        }
        pendingNextPlay = false
        waitingForData = false
    }

    /**
     * Only with a current item: a connected service just gets its notification refreshed,
     * otherwise a bind is requested and serviceRequested set; if bindService throws, the service
     * is started as a foreground service without a binding.
     */
    private fun bindPlayService() {
        if (!hasCurrentItem()) {
            return
        }
        val intent = Intent(GlobalData.getApplication(), BackgroundPlayService::class.java)
        if (playService != null) {
            playService!!.updateNotification(true)
        } else {
            serviceRequested = true
            try {
                GlobalData.getApplication().bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                ServiceStarter.startForegroundService(GlobalData.getApplication(), intent)
            }
        }
    }

    /**
     * Resets to no playlist and no current item, stops the player and the service and clears the
     * data manager; listeners get onStopPlay before isPlayingFlag turns false.
     */
    fun clearAll() {
        playlist.clear()
        currentFeedInfo = null
        player.stop()
        dismissMiniPlayer()
        stateListeners.forEach {
            it.onStopPlay()
        }
        MiniPlayerDataManager.getInstance().clearData()
        isPlayingFlag = false
    }

    private fun getRecommendList(): List<FeedInfo>? {
        // Returns items 0 to lastPlayedIndex of the type 2 list, e.g. lastPlayedIndex 2 with 5
        // items gives the first 3. The result is a subList view backed by playlist, so later
        // changes to playlist show through it.
        return if (playlistType == 2 &&
            playlist.size > lastPlayedIndex) {
            playlist.subList(0, lastPlayedIndex + 1)
        } else {
            null
        }
    }

    /**
     * Guard used by pausePlay, bindPlayService, isPlayingFeed, the EventBus handlers and several
     * player callbacks.
     */
    fun hasCurrentItem(): Boolean = playlist.isNotEmpty() && currentFeedInfo != null

    private fun getCurrentIndex2(): Int {
        // Relies on FeedInfo equality and yields -1 when currentFeedInfo is null or not in
        // playlist.
        return playlist.indexOf(currentFeedInfo)
    }

    override fun getPlaylistType2(): Int {
        return playlistType
    }

    override fun hasPlaylist(): Boolean {
        // Reports the foreground flag, the same value as isForeground.
        return inForeground
    }

    override fun isForeground(): Boolean = inForeground

    override fun getCurrentFeedInfo(): FeedInfo? {
        return currentFeedInfo
    }

    override fun updatePlaylistItem(playlistType: Int, feedInfo: FeedInfo) {
        // Sets type and item without reloading playlist or touching the player; a type change
        // still updates lastPlaylistType through the observable.
        this.playlistType = playlistType
        currentFeedInfo = feedInfo
        MiniPlayerDataManager.getInstance().updatePlaylistInfo(playlistType, "", feedInfo, "")
    }

    override fun getPlaybackPosition(): Int {
        // Returns lastPlaylistType, the type held before the latest change of playlistType.
        return lastPlaylistType
    }

    override fun isPlayingFeed(videoId: String): Boolean {
        // Matches only while a playlist is loaded and videoId equals the current item's id.
        if (hasCurrentItem()) {
            currentFeedInfo?.apply {
                if (videoId == itemId) {
                    return true
                }
            }
        }
        return false
    }

    override fun addForegroundChangeListener(foregroundChangeListener: GlobalPlayerForegroundChangeListener) {
        if (!foregroundListeners.contains(foregroundChangeListener)) {
            foregroundListeners.add(foregroundChangeListener)
        }
    }

    // Preloads the feed after the current one
    private fun playSecondFeed() {
        // Nothing is queued when the current item is last in a longer list; with a one-item list
        // the preload waits for the next data callback through pendingNextPlay. A queued item is
        // preloaded at once only if the player is already playing.
        val currentIndex = getCurrentIndex2()
        val newIndex = currentIndex + 1
        if (newIndex < playlist.size) {
            val newList = ArrayList<FeedInfo>()
            newList.add(playlist[newIndex])
            FeedPreloadManager.getInstance().addPreloadList(newList)
            if (player.isPlaying()) {
                FeedPreloadManager.getInstance().startPreload()
            }
        } else if (playlist.size == 1) {
            pendingNextPlay = true
        }
    }

}
