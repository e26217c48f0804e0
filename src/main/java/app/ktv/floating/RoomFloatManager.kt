/*
 * Keeps one floating room preview window attached to whichever BaseActivity is resumed. It shows
 * the window only while the room manager reports processing and the activity is not on the hide
 * list. Lifecycle callbacks move the window between activities, and room listeners registered in
 * init show, refresh or remove the preview as the room closes, joins, changes RTC state or enters
 * and leaves floating state. The state they share is a weak reference to the current activity and
 * a window built on first need and then reused. Taps on the window either enter the room or close
 * it.
 */
package app.ktv.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.bridge6.UserProfileProvider
import app.filter2.RoomEventReporter
import app.ktv.room2.FloatingViewController
import app.logging2.Logger2.ImLogger
import app.logging2.ModuleLogger
import app.util6.ClickThrottle
import app.view.click.ViewClickListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.component.floating.core.FloatWindow
import com.kwai.hisense.live.component.floating.data.FloatConfig
import com.kwai.hisense.live.component.floating.enums.SidePattern
import com.kwai.hisense.live.component.room.OnFloatingStateListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import java.lang.ref.WeakReference

object RoomFloatManager {
    private const val TAG = "IxreNixFloatManager"
    /**
     * Weak, so this singleton does not keep a finished activity alive; get() returns null once
     * that activity is collected.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Created at most once by createFloatingWindow, then detached and shown again for each
     * activity; nothing in this object sets it back to null.
     */
    private var floatingWindow: FloatWindow? = null
    private lateinit var application: Application
    /**
     * Null before any BaseActivity has resumed, or after the last one was collected.
     */
    val currentActivity: Activity?
        get() = if (currentActivityRef != null) currentActivityRef?.get() else null

    /**
     * Only resume and pause act. Resume hands the window to the new activity, and pause removes it
     * from an activity that is finishing.
     */
    private class FloatActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?){}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            // Other activities are ignored, so the window and the reference stay with the last
            // BaseActivity.
            if (activity !is BaseActivity) {
                return
            }
            currentActivityRef?.get()?.let {
                // Passes post = false, while every other removal in this object uses the default
                // true.
                removeFloatingView(it, false)
            }
            currentActivityRef?.clear()
            currentActivityRef = WeakReference(activity)
            // Attaching may do nothing here: it needs processing to be true and the activity to be
            // off the hide list.
            attachFloatView(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // An activity that pauses without finishing keeps the window until another
            // BaseActivity resumes.
            if (activity.isFinishing) {
                removeFloatingView(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private class RoomClosedListener : OnIxreNixClosedListener {
        /**
         * Removes the window on room close, unless the manager still reports processing.
         */
        override fun onIxreNixClosed(roomId: String) {
            currentActivityRef?.get()?.let {
                if (!IxreNixManager.getInstance().isProcessing) {
                    removeFloatingView(it)
                }
            }
        }
    }

    private class JoinRoomSuccessListener : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            currentActivityRef?.get()?.let {
                if (IxreNixManager.getInstance().isProcessing &&  shouldShow(it)) {
                    // A null player, a missing view model or one of another type all yield false.
                    // For example, voice off with no player gives a muted preview.
                    val isPlaying = (IxreNixManager.getInstance().player
                            ?.findViewModel(LivePullStreamViewModel::class.java) as? LivePullStreamViewModel)
                        ?.isPlaying() ?: false
                    floatingWindow?.showPreview(
                        it, IxreNixManager.getInstance().playUrl,
                        IxreNixManager.getInstance().isVoiceOn || isPlaying
                    )
                }
            }
        }
    }

    private class RtcJoinStateListener : RtcJoinStateChangedListener {
        /**
         * Does the same refresh as join success on every join-state change, for either value of
         * isJoined.
         */
        override fun onRtcJoinStateChanged(isJoined: Boolean) {
            currentActivityRef?.get()?.let {
                if (IxreNixManager.getInstance().isProcessing &&  shouldShow(it)) {
                    val isPlaying = (IxreNixManager.getInstance().player
                        ?.findViewModel(LivePullStreamViewModel::class.java) as? LivePullStreamViewModel)
                        ?.isPlaying() ?: false
                    floatingWindow?.showPreview(
                        it, IxreNixManager.getInstance().playUrl,
                        IxreNixManager.getInstance().isVoiceOn || isPlaying
                    )
                }
            }
        }
    }

    private class FloatingStateListener : OnFloatingStateListener {
        /**
         * Entering floating state shows the preview muted. Leaving it removes the window only once
         * processing has ended.
         */
        override fun onFloatingState(isFloating: Boolean) {
            currentActivityRef?.get()?.let {
                if (isFloating) {
                    if (shouldShow(it)) {
                        // Does nothing if the window was never built, because attachFloatView is
                        // the only caller of createFloatingWindow.
                        floatingWindow?.showPreview(
                            it, IxreNixManager.getInstance().playUrl,
                            false
                        )
                    }
                } else {
                    if (!IxreNixManager.getInstance().isProcessing) {
                        removeFloatingView(it)
                    }
                }
            }
        }
    }

    /**
     * Every setter writes into one FloatConfig, which build hands to a new FloatWindow before
     * creating its container.
     */
    class FloatConfigBuilder {
        private val config = FloatConfig()

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: ViewClickListener? = null): FloatConfigBuilder {
            config.layoutId = layoutId
            config.invokeView = invokeView
            return this
        }

        fun setSidePattern(sidePattern: SidePattern): FloatConfigBuilder {
            config.sidePattern = sidePattern
            return this
        }

        fun setDragEnable(dragEnable: Boolean): FloatConfigBuilder {
            config.dragEnable = dragEnable
            return this
        }

        @JvmOverloads
        fun setGravityAndOffset(gravity: Int, xOffset: Int = 0, yOffset: Int = 0): FloatConfigBuilder {
            config.gravity = gravity
            config.offsetPair = Pair(xOffset, yOffset)
            return this
        }

        /**
         * The defaults span the full screen with width as the short side and height as the long
         * side; on a 1080 by 2340 screen they give 0, 0, 1080, 2340.
         */
        @JvmOverloads
        fun setBorders(
            left: Int = 0,
            top: Int = 0,
            right: Int = ScreenUtils.getScreenShortSide(),
            bottom: Int = ScreenUtils.getScreenLongSide()
        ): FloatConfigBuilder {
            config.leftBorder = left
            config.topBorder = top
            config.rightBorder = right
            config.bottomBorder = bottom
            return this
        }

        fun build(): FloatWindow = FloatWindow(config).createContainer()
    }

    /**
     * Must run before any BaseActivity resumes, or nothing attaches. Calling it again registers a
     * second set of lifecycle callbacks.
     */
    fun init(context: Application) {
        application = context
        application.registerActivityLifecycleCallbacks(FloatActivityCallbacks())
        IxreNixManager.getInstance().addRoomClosedListener(RoomClosedListener())
        IxreNixManager.getInstance().addJoinSuccessListener(JoinRoomSuccessListener())
        IxreNixManager.getInstance().addRtcJoinStateListener(RtcJoinStateListener())
        IxreNixManager.getInstance().addFloatingStateListener(FloatingStateListener())
    }

    fun setMuteRoom(mute: Boolean) {
        // Acts only while voice is on, showing the preview again with sound set to the opposite of
        // mute; otherwise the call is ignored.
        if (IxreNixManager.getInstance().isVoiceOn) {
            currentActivityRef?.get()?.let {
                floatingWindow?.showPreview(
                    it, IxreNixManager.getInstance().playUrl,
                    !mute
                )
                ModuleLogger.log(ImLogger, TAG, "setMuteRoom mute:$mute")
            }
        }
    }

    private fun closeRoom() {
        // On a first join, close toggles the mic and removes the window; otherwise the controller
        // exits the room.
        if (IxreNixManager.getInstance().isFirstJoin) {
            IxreNixManager.getInstance().toggleMic()
            currentActivityRef?.get()?.let {
                removeFloatingView(it)
            }
        } else {
            FloatingViewController.exitRoom(IxreNixManager.getInstance())
        }
    }

    private fun toEnterRoom() {
        IxreNixManager.getInstance().openLiveRoom()
    }

    /**
     * Runs through the ViewClickListener given to setLayout, so the view it receives must contain
     * both ids.
     */
    private fun bindClickListeners(layout: View) {
        layout.findViewById<View>(R.id.image_ktv_floating_room_preview).setOnClickListener {
            onPreviewClick(it)
        }
        layout.findViewById<View>(R.id.image_ktv_floating_room_close_right).setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onPreviewClick(view: View) {
        // A tap that ClickThrottle reports as too soon after the last one is dropped before it is
        // reported or acted on.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        RoomEventReporter.reportHangRoomClick("enter")
        toEnterRoom()
    }

    private fun onCloseClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        RoomEventReporter.reportHangRoomClick("close")
        closeRoom()
    }

    fun resetBorders() {
        // Restores the vertical band used at creation and does nothing before the window exists.
        // For example, at 3 px per dp with a 2340 px long side, top is 396 and bottom is 396 +
        // 1170 = 1566.
        floatingWindow?.apply {
            val topBorder = ScreenUtils.dpToPx(132f)
            val bottomBorder = topBorder + (ScreenUtils.getScreenLongSide() / 2)
            config.leftBorder = 0
            config.rightBorder = ScreenUtils.getScreenShortSide()
            config.topBorder = topBorder
            config.bottomBorder = bottomBorder
            // The new borders are written to config and applied only through the container; if the
            // container is null, only config changes.
            container?.updateBorder()
            ModuleLogger.log(ImLogger, TAG, "reset border for layout")
        }
    }

    private fun attachFloatView(activity: Activity) {
        // Sound is on if voice is on or the pull stream reports playing.
        if (IxreNixManager.getInstance().isProcessing && shouldShow(activity)) {
            createFloatingWindow()
            floatingWindow?.show(activity)
            val isPlaying = (IxreNixManager.getInstance().player
                ?.findViewModel(LivePullStreamViewModel::class.java) as? LivePullStreamViewModel)
                ?.isPlaying() ?: false
            floatingWindow?.showPreview(
                activity, IxreNixManager.getInstance().playUrl,
                IxreNixManager.getInstance().isVoiceOn || isPlaying
            )
            ModuleLogger.log(ImLogger, TAG, "attachFloatView")
        }
    }

    /**
     * Only the resume handoff passes post = false.
     */
    private fun removeFloatingView(activity: Activity, post: Boolean = true) {
        floatingWindow?.detach(activity, post)
        ModuleLogger.log(ImLogger, TAG, "removeFloatingView post:$post")
    }

    private fun shouldShow(activity: Activity): Boolean =
        !FloatBlackListHelper.isHidden(activity.javaClass)

    private fun createFloatingWindow() {
        // Later calls reuse the first window even if the screen size or follow count has changed
        // since.
        if (floatingWindow != null) {
            return
        }

        var followCount = 0
        try {
            followCount = ServiceLocator.getService(UserProfileProvider::class.java).getFollowCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val topBorder = ScreenUtils.dpToPx(132f)
        val bottomBorder = topBorder + (ScreenUtils.getScreenLongSide() / 2)
        // out-of-range values fall back to the bottom border
        val yOffset = when {
            // With top 396 and bottom 1566, a count of 800 is used directly as the y offset, while
            // 0 or 2000 becomes 1566.
            followCount < topBorder -> bottomBorder
            followCount > bottomBorder -> bottomBorder
            else -> followCount
        }

        // The window sticks to the right side, can be dragged and is anchored at Gravity.END, and
        // its left and right borders keep their full-width defaults.
        floatingWindow = FloatConfigBuilder()
            .setLayout(R.layout.ktv_layout_floating_room) { bindClickListeners(it) }
            .setSidePattern(SidePattern.RIGHT)
            .setDragEnable(true)
            .setGravityAndOffset(gravity = Gravity.END, yOffset = yOffset)
            .setBorders(top = topBorder, bottom = bottomBorder)
            .build()
    }
}
