/*
 * Decides whether room karaoke should give way before other playback starts, and keeps the room's
 * audio in step with the rest of the app. The constructor registers a player listener and a
 * top-activity listener, which stay attached until unregisterListeners is called. start() takes
 * one of four paths: it returns silently, shows a toast, asks for confirmation in a dialog, or
 * calls next at once. When a listed page comes to the top, the listener reports an exit event and
 * mutes all audio. When playback begins, the player listener re-enables the mic if the room is
 * silenced.
 */
package com.kwai.hisense.live.component.room

import android.app.Activity
import android.content.Context

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity

import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import app.ktv.KtvStarter
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import player.listener.PlayerEventListener

class KtvAutoSwitchGuard(val roomId: String) : KtvStarter {
    /**
     * Holds at most one dialog at a time: showSwitchSongDialog dismisses the previous one before
     * replacing it, and returning to LiveRoomActivity dismisses it.
     */
    private var confirmDialog: AlertDialog? = null

    private val topActivityListener: HisenseActivityManager.OnTopActivityChangeListener =
        object : HisenseActivityManager.OnTopActivityChangeListener {
            override fun onTopActivityChanged(activity: Activity, oldActivity: Activity?) {
                if (activity is LiveRoomActivity) {
                    confirmDialog?.dismiss()
                }
                val className = activity.javaClass.getName()
                // The match is an exact string comparison on the fully qualified class name, so a
                // subclass of a listed page does not trigger the exit.
                if (autoExitPageNames.contains(className)) {
                    val params = HashMap<String, String?>()
                    params["user_id"] = UserInfoProvider.getUserId()
                    params["room_id"] = roomId
                    params["reason"] = "open_page"
                    params["page_name"] = className
                    KanasReporter.reportCustomStatWithMap("KTV_ROOM_AUTO_EXIT", params, true)
                    IxreNixManager.getInstance().setMuteAll(true)
                }
            }
        }

    private val playerListener: PlayerEventListener = object : PlayerEventListener {
        override fun onPlaying(event: String?) {
            super.onPlaying(event)
            handleSwitchSong()
        }
    }

    init {
        // Listening starts at construction, so both services keep a reference to this instance
        // until unregisterListeners runs.
        ServiceLocator.getService(VideoPlayer::class.java).addListener(playerListener)
        HisenseActivityManager.addOnTopActivityChangeListener(topActivityListener)
    }

    override fun start(context: Context, next: () -> Unit) {
        // The room screen is already on top, so next is not called and nothing starts.
        if (HisenseActivityManager.getTopActivity() is LiveRoomActivity) {
            return
        }
        // Both conditions must hold for this block to apply; when they do, the user only sees a
        // toast and next is dropped.
        if (IxreNixManager.getInstance().isAutoPlay() && RoomModeChecker.isZennoRioMode()) {
            ToastUtil.showToast("玩法直播中，暂无法播放")
            return
        }
        //安装了作品不需要弹窗
        val contain = ServiceLocator.getService(AppFeatureApi::class.java).isAppInstalled(context)
        // The dialog appears only when the check returns false and the room is minimized; in every
        // other case next runs immediately.
        if (!contain && IxreNixManager.getInstance().isMinimized()) {
            showSwitchSongDialog(next)
        } else {
            next()
        }
    }

    private fun handleSwitchSong() {
        val roomManager = IxreNixManager.getInstance()
        // 如果静音 取消静音，麦克风
        if (!roomManager.isSilenced()) {
            return
        }
        roomManager.setMicEnabled(true, true)
    }


    fun unregisterListeners() {
        ServiceLocator.getService(VideoPlayer::class.java).removeListener(playerListener)
        HisenseActivityManager.removeOnTopActivityChangeListener(topActivityListener)
    }


    /**
     * 上报因视频播放而自动结束歌曲的打点
     *
     */
    fun reportAutoFinishSong() {
        val params = HashMap<String, String?>()
        params["user_id"] = UserInfoProvider.getUserId()
        params["room_id"] = roomId
        params["reason"] = "video_playing"
        val activity = HisenseActivityManager.getTopActivity()
        // With no activity on top, the page name is reported as an empty string.
        val pageName = if (activity != null) activity.javaClass.getName() else ""
        params["page_name"] = pageName
        KanasReporter.reportCustomStatWithMap("KTV_ROOM_AUTO_FINISH_SONG", params, true)
    }

    fun showSwitchSongDialog(next: () -> Unit) {
        // With no top activity, no dialog is shown and next is never called.
        val topActivity = HisenseActivityManager.getTopActivity() ?: return

        confirmDialog?.dismiss()
        confirmDialog = AlertDialog.Builder(topActivity)
            .setMessage("当前正在歌房K歌中，播放作品将自动切歌，确认切歌吗？")
            .setNegativeButton("取消", { _, _ ->
            })
            .setPositiveButton("确认", { _, _ ->
                IxreNixManager.getInstance().setMicEnabled(false, true)
                next()
            }).create()
        confirmDialog?.show()
    }

    companion object {
        /**
         * Read once, when the companion object is first initialized, and shared by every instance.
         */
        private val autoExitPageNames = ServiceLocator.getService(AppFeatureApi::class.java).getRecentSearches()
    }
}
