/*
 * Hosts a vertical, swipeable feed of rooms in which only the selected page holds a
 * LiveRoomFragment. The feed starts with the launched room, and that room's fragment is mounted
 * after layout; RoomRecoViewModel then appends recommendations as they arrive. Selecting a page
 * runs verticalFeedCallback.onPageSelected and then mountFragment, which swaps fragments through
 * the activity's own manager, because getSupportFragmentManager is redirected to the mounted
 * fragment's child manager. The view model's switching flag drops overlapping selections until
 * mountFragment clears it. Feed position, room id and the swipe-hint flag are shared by the scroll
 * lock, the hint overlay and the deferred page-view report.
 */
package com.kwai.hisense.live.module.room.main.ui

import app.analytics.KanasReporter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressHandler
import app.backpress.BackPressHelper
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.component.verticalfeed.VerticalFeedConfig
import com.zalmevik.component.component.verticalfeed.VerticalFeedContainer
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.CheckHidePandoraTipsEvent
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem
import com.kwai.sun.hisense.R
import app.ui.binding.ItemBinder
import com.zalmevik.component.component.verticalfeed.VerticalFeedCallback
import app.util6.JsonUtils
import krn.event.KrnEventBus
import org.greenrobot.eventbus.EventBus
import app.prefs2.AppPreferences
import app.room.preview.PreviewOverlay
import app.live.krn.RoomRecoViewModel
import slide.SlideSwitchConfig
import videoedit.bridge.VideoEditBridge

class LiveRoomActivity : BaseActivity(), BackPressHandler {

    /**
     * Stays null when no current room item can be built, and is cleared again in onDestroy.
     */
    private var verticalFeedContainer: VerticalFeedContainer<RoomFeedItem>? = null
    private lateinit var roomVerticalFeedViewModel: RoomRecoViewModel
    /**
     * Count of roomList items already appended to the feed. The observer drops this many, so only
     * the new tail is added: with a previous size of 10 and a new list of 25, it appends 15 and
     * stores 25.
     */
    private var lastFeedListSize = 0

    /**
     * The fragment mounted in the selected page, replaced on every successful mountFragment.
     */
    internal var liveRoomFragment: LiveRoomFragment? = null
    /**
     * Starts at 0 because the seeded launch room is placed at index 0.
     */
    private var currentFeedPosition: Int = 0
    /**
     * Lets onNewIntent ignore a relaunch of the room already on screen.
     */
    private var currentDisplayRoomId: String = ""

    /**
     * Null until the first swipe. After that it is "up" when moving to a higher index and "down"
     * otherwise, and it is reported as click_type.
     */
    private var currentClickType: String? = null
    private val layoutSlideContainer by lazy { findViewById<View>(R.id.layout_slide_container) }
    private val layoutVerticalFeedContainer by lazy {
        findViewById<FrameLayout>(R.id.layout_vertical_feed_container)
    }
    private val layoutSwipeHintOverlay by lazy {
        findViewById<View>(R.id.ktv_layout_swipe_hint_overlay)
    }
    private val lottieSwipeHint by lazy {
        findViewById<com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView>(
            R.id.ktv_lottie_swipe_hint
        )
    }
    /**
     * Once true, showSwipeHint returns at once. It can also be set without showing anything, when
     * scrolling gets locked.
     */
    private var swipeHintShown = false
    private val swipeHintRunnable = Runnable {
        showSwipeHint()
    }
    private val swipeHintAutoDismissRunnable = Runnable {
        dismissSwipeHint()
    }
    internal val slideManager by lazy { RoomSideSlipManager(this) }
    /**
     * Remembers the last setVerticalFeedScrollEnabled request, so that returning to portrait does
     * not unlock a feed that was locked on purpose.
     */
    private var isScrollDisabledByMic = false

    private val isInStreamEnabled: Boolean by lazy {
        RoomModeChecker.isRoomInStreamEnabled()
    }

    /**
     * -1 means no expose is waiting. onPageExpose sets it and onFragmentViewReady consumes it.
     */
    private var pendingExposePosition: Int = -1

    private var pendingExposeRoomId: String? = null

    private val verticalFeedCallback = object : VerticalFeedCallback<RoomFeedItem> {
        // The swipe layout is disabled for the whole vertical scroll and enabled again here, so
        // horizontal and vertical gestures do not both act.
        override fun onScrollStopped() {
            slideManager.getSwipeLayout()?.let {
                it.isEnabled = true
            }
        }

        override fun onScrollStarted() {
            slideManager.getSwipeLayout()?.let {
                it.isEnabled = false
            }
            EventBus.getDefault().post(CheckHidePandoraTipsEvent())
        }

        override fun onBindItem(position: Int, item: RoomFeedItem, container: FrameLayout) {
            PreviewOverlay.addPreviewViews(container, item)
        }

        override fun onPageSelected(position: Int, item: RoomFeedItem) {
            // While a switch is in flight, further selections are dropped; mountFragment clears
            // the flag on both of its branches.
            if (roomVerticalFeedViewModel.isSwitchingRoom()) return

            // Reselecting the page already shown mounts nothing again.
            if (position == currentFeedPosition) return

            roomVerticalFeedViewModel.setSwitchingRoom(true)
            currentClickType = if (position > currentFeedPosition) "up" else "down"
            // A new page cancels a pending hint and fades out one already showing.
            mainHandler.removeCallbacks(swipeHintRunnable)
            dismissSwipeHint()
            currentFeedPosition = position
            currentDisplayRoomId = item.roomId
            mountFragment(position, item)
        }

        // Only records the exposure; the page view is reported later, once the new fragment calls
        // onFragmentViewReady.
        override fun onPageExpose(position: Int, item: RoomFeedItem) {
            pendingExposePosition = position
            pendingExposeRoomId = item.roomId
            "onPageExpose: position=$position, roomId=${item.roomId}, waiting for Fragment ready"
        }

        override fun onLoadMore() {
            roomVerticalFeedViewModel.loadMore()
        }

        override fun onReachEnd() {
            KanasReporter.reportElementShow("SLIDE_END")
        }
    }

    override fun clearFragmentStateWhenRestoreInstanceState() = true

    override fun getPageName() = "ROOM"

    /**
     * Builds analytics params. room_id comes from the intent first and is overwritten by the
     * manager's room id when that is non-empty; index and click_type reflect the feed position at
     * call time.
     */
    override fun getPageParam(): Bundle {
        val result = Bundle()
        result.putString("room_id", intent.getStringExtra("KEY_LIVE_ROOM_ID"))

        val ixreNixManager = IxreNixManager.getInstance()
        result.putInt("is_homeowner", if (ixreNixManager.isHomeowner()) 1 else 0)
        result.putString("headset_status", HeadsetBroadcastReceiver.getHeadsetTypeName())

        if (ixreNixManager.getRoomId().isNotEmpty()) {
            result.putString("room_id", ixreNixManager.getRoomId())
        }
        if (ixreNixManager.getRoomUserId().isNotEmpty()) {
            result.putString("room_user_id", ixreNixManager.getRoomUserId())
        }
        if (!ixreNixManager.getLlsid().isNullOrEmpty()) {
            result.putString("llsid", ixreNixManager.getLlsid())
        }
        result.putString("cid", ixreNixManager.getCid().toString())
        result.putString("from_cid", ixreNixManager.getFromCid().toString())
        ixreNixManager.getSessionId()?.let { result.putString("session_id", it) }
        result.putInt("index", currentFeedPosition)
        currentClickType?.let { result.putString("click_type", it) }

        result.putString("slide_switch", if (SlideSwitchConfig.isSlideSwitchOn()) "ON" else "OFF")

        "getPageParam: from_cid=${ixreNixManager.getFromCid()}, session_id=${ixreNixManager.getSessionId()}, index=$currentFeedPosition, click_type=$currentClickType\n${Log.getStackTraceString(Throwable())}"

        // Source type 1 maps to the item-head source and 2 or 3 to the room-card source; any other
        // value adds no from_source.
        if (ixreNixManager.fromSourceType == 1) {
            result.putString("from_source", "senyin_item_head")
        } else if (ixreNixManager.fromSourceType == 2 || ixreNixManager.fromSourceType == 3) {
            result.putString("from_source", "senyin_room_card")
        }
        return result
    }

    /**
     * Prefers the manager's launch params when they carry a room id and falls back to the intent
     * extras; returns null only when there are no extras.
     */
    private fun buildCurrentRoomItem(): RoomFeedItem? {
        val launchParams = IxreNixManager.getInstance().getLaunchParams()
        if (launchParams != null && launchParams.roomId.isNotEmpty()) {
            return RoomFeedItem.fromLaunchParams(launchParams)
        }
        val extras = intent.extras ?: return null
        return RoomFeedItem.fromBundle(extras)
    }

    private fun initVerticalFeedContainer(savedInstanceState: Bundle?) {
        // When already in a room that was launched audio-only, no recommendations are fetched, so
        // the feed keeps just the one item.
        val isAvOnLine = IxreNixManager.getInstance().isInRoom() &&
            IxreNixManager.getInstance().getLaunchParams()?.audioOnly == true

        // With no item, no container is created and no fragment is ever mounted.
        val currentItem = buildCurrentRoomItem() ?: return

        val container = VerticalFeedContainer<RoomFeedItem>(this)
        layoutVerticalFeedContainer.addView(container, ViewGroup.LayoutParams(-1, -1))
        container.init(
            VerticalFeedConfig(),
            verticalFeedCallback
        )
        container.setEndHintText("暂时没有更多房间啦")
        verticalFeedContainer = container

        // The feed is seeded with just the current room at index 0.
        container.setData(listOf(currentItem))
        currentDisplayRoomId = currentItem.roomId

        // Zero makes the first roomList emission append in full after the seeded item.
        lastFeedListSize = 0

        // 确保 View 已经附加到窗口后再挂载 Fragment
        layoutVerticalFeedContainer.post {
            // The activity may already be finishing by the time the posted runnable runs.
            if (!isFinishing && !isDestroyed) {
                mountFragment(0, currentItem)
            }
        }

        // Recommendations load only when in-stream mode is on and the room is not audio-only
        // in-room.
        if (!isAvOnLine && isInStreamEnabled) {
            roomVerticalFeedViewModel.refresh()
        }
    }

    /**
     * Mounts the room into the page container at the given position. FragmentTransaction.add needs
     * a container view id, so one is generated when the holder has none. The remove and the add
     * both go through activityFragmentManager; the overridden getSupportFragmentManager would
     * return the old fragment's child manager. The commits are asynchronous, yet the switching
     * flag is cleared right away. If no holder exists yet, only the flag is cleared, and the
     * previous fragment stays mounted.
     */
    private fun mountFragment(position: Int, item: RoomFeedItem) {
        val holder = verticalFeedContainer?.getItemContainer(position)
        if (holder != null) {
            if (holder.id == View.NO_ID) {
                holder.id = View.generateViewId()
            }
            // The old fragment is removed first, so only one room fragment is attached at a time.
            liveRoomFragment?.let { oldRoom ->
                activityFragmentManager.beginTransaction()
                    .remove(oldRoom)
                    .commit()
            }
            val newRoom = LiveRoomFragment.newInstance(item)
            liveRoomFragment = newRoom
            activityFragmentManager.beginTransaction()
                .add(holder.id, newRoom, "LiveRoomFragment")
                .commit()

            roomVerticalFeedViewModel.setSwitchingRoom(false)
        } else {
            roomVerticalFeedViewModel.setSwitchingRoom(false)
        }
    }

    private fun observeRecommendData() {
        roomVerticalFeedViewModel.roomList.observe(this) { items ->
            if (items.isNullOrEmpty()) return@observe
            // Assumes the list only grows at its end.
            val newItems = items.drop(lastFeedListSize)
            lastFeedListSize = items.size
            if (newItems.isNotEmpty()) {
                verticalFeedContainer?.appendItems(newItems)

                // Every batch that brings new items queues the hint again 5 seconds later; the
                // swipeHintShown check inside showSwipeHint keeps it to one showing.
                if (!swipeHintShown) {
                    mainHandler.postDelayed(swipeHintRunnable, 5000L)
                }
            }
        }

        // The hasMore flag is forwarded only in in-stream mode; otherwise the container's end
        // state is left as it is.
        roomVerticalFeedViewModel.hasMore.observe(this) { hasMore ->
            if (isInStreamEnabled) {
                verticalFeedContainer?.setHasMore(hasMore)
            }
        }
    }

    /**
     * While the room fragment is added and not detached, callers asking the activity for its
     * support manager get the fragment's child manager. In every other case they get the
     * activity's own manager.
     */
    override fun getSupportFragmentManager(): FragmentManager {
        val fragment = liveRoomFragment
        if (fragment != null && fragment.isAdded && !fragment.isDetached) {
            return fragment.childFragmentManager
        }
        return super.getSupportFragmentManager()
    }

    /**
     * Reaches the activity's real manager, bypassing the override above.
     */
    val activityFragmentManager: FragmentManager
        get() = super.getSupportFragmentManager()

    val swipeLayout: com.kwai.hisense.live.common.view.swipe.SwipeLayout?
        get() = slideManager.getSwipeLayout()

    /**
     * Stores the request before anything else, so that onConfigurationChanged can honour it later.
     * In landscape, an enable is not applied, because landscape keeps scrolling off. A disable
     * cancels the queued hint: if the hint was never shown it is marked shown so it never appears,
     * and otherwise the overlay is dismissed.
     */
    fun setVerticalFeedScrollEnabled(enabled: Boolean) {
        isScrollDisabledByMic = !enabled
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape && enabled) return
        verticalFeedContainer?.setScrollEnabled(enabled)
        if (!enabled) {
            mainHandler.removeCallbacks(swipeHintRunnable)
            if (!swipeHintShown) {
                swipeHintShown = true
            } else {
                dismissSwipeHint()
            }
        }
    }

    /**
     * Landscape turns off both the swipe layout and feed scrolling. Portrait always turns the
     * swipe layout back on, but turns feed scrolling back on only when no mic lock is recorded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            slideManager.getSwipeLayout()?.let {
                it.isEnabled = false
            }
            verticalFeedContainer?.setScrollEnabled(false)
        } else {
            slideManager.getSwipeLayout()?.let {
                it.isEnabled = true
            }
            if (!isScrollDisabledByMic) {
                verticalFeedContainer?.setScrollEnabled(true)
            }
        }
    }

    /**
     * The view model must be assigned before initVerticalFeedContainer, which may call refresh on
     * the lateinit field. Binding the slide manager is deferred to a later main-thread message and
     * skipped if the activity is finishing by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.ktv_activity_live_room)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()

        mainHandler.post {
            if (isFinishing) return@post
            layoutSlideContainer?.let {
                slideManager.bind(this, it)
            }
        }

        roomVerticalFeedViewModel = ViewModelProvider(this).get(RoomRecoViewModel::class.java)
        observeRecommendData()

        initVerticalFeedContainer(savedInstanceState)
    }

    /**
     * Called by the fragment once its view exists. A report is made only when the pending expose
     * matches the current position: an expose at 3 followed by selecting 3 reports, while an
     * expose at 4 with the current position at 3 stays pending. Position 0, the launch room, is
     * never reported here.
     */
    fun onFragmentViewReady() {
        "onFragmentViewReady: pendingPos=$pendingExposePosition, currentPos=$currentFeedPosition"
        if (pendingExposePosition >= 0 && pendingExposePosition == currentFeedPosition) {
            if (currentFeedPosition > 0) {
                reportPageView()
            }
            pendingExposePosition = -1
            pendingExposeRoomId = null
        }
    }

    private fun reportPageView() {
        val pageName = pageName
        if (pageName.isNotEmpty()) {
            // Using the fragment's hash code makes each mounted fragment count as its own page
            // instance.
            val identity = liveRoomFragment?.let { "LRF${it.hashCode()}" }
            KanasReporter.switchPage(pageName, pageParam, identity)
            val ixreNixManager = IxreNixManager.getInstance()
            "reportPageView: pageName=$pageName, identity=$identity, from_cid=${ixreNixManager.getFromCid()}, session_id=${ixreNixManager.getSessionId()}, index=$currentFeedPosition, click_type=$currentClickType"
        }
    }

    /**
     * Intents with an empty room id or the room already shown are ignored. A different room
     * finishes this activity and starts a fresh one with the same extras, instead of switching in
     * place.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null && intent.extras != null) {
            val extras = intent.extras ?: return
            val roomId = extras.getString("KEY_LIVE_ROOM_ID", "") ?: ""
            if (roomId.isEmpty() || roomId == currentDisplayRoomId) {
                return
            }

            finish()

            val newIntent = Intent(this, LiveRoomActivity::class.java)
            newIntent.putExtras(extras)
            startActivity(newIntent)
        }
    }

    /**
     * Forwards a parsed media pick to the KRN layer only when its first path is non-empty.
     * pathList is the JSON of the second value, or of an empty list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        VideoEditBridge.krnKyImpl.parseActivityResult(requestCode, resultCode, data)?.let {
            if (!it.first.isNullOrEmpty()) {
                KrnEventBus.sendEvent(
                    "HSSelectImageResult",
                    hashMapOf("path" to it.first, "pathList" to JsonUtils.toJson(it.second ?: emptyList<String>()))
                )
            }
        }
    }

    /**
     * In forced landscape, back only returns to portrait. Otherwise the fragment decides, and it
     * calls the lambda when leaving is allowed; with no fragment mounted, back does nothing.
     */
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        liveRoomFragment?.let {
            it.handleBackPressed {
                IxreNixManager.getInstance().onLeaveRoom()
                super.onBackPressed()
            }
        }
    }

    /**
     * Goes straight to the platform back behaviour, skipping the orientation check and the
     * fragment.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Also runs when the overlay is already hidden; it then just fades to alpha 0 over 200 ms and
     * sets GONE. Removing the touch listener stops a dismissed overlay from swallowing touches
     * while it fades.
     */
    fun dismissSwipeHint() {
        mainHandler.removeCallbacks(swipeHintAutoDismissRunnable)
        layoutSwipeHintOverlay.setOnTouchListener(null)
        lottieSwipeHint.cancelAnimation()

        layoutSwipeHintOverlay.animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction {
                layoutSwipeHintOverlay.visibility = View.GONE
            }
            .start()
    }

    /**
     * The hint runnables are removed first, so neither can run against views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(swipeHintRunnable)
        mainHandler.removeCallbacks(swipeHintAutoDismissRunnable)
        verticalFeedContainer?.reset()
        verticalFeedContainer = null
        slideManager.detach()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    fun scrollToNextRoom() {
        verticalFeedContainer?.scrollToNext()
    }

    /**
     * Changes the current item in place and rebinds its page, so the preview shows the image. An
     * image that is already set is never replaced.
     */
    fun updateCurrentFeedItemRoomImageIfEmpty(imageUrl: String?) {
        verticalFeedContainer?.let { container ->
            val currentItem = container.getItem(currentFeedPosition)
            if (currentItem != null && currentItem.roomImage.isNullOrEmpty()) {
                currentItem.roomImage = imageUrl
                container.bindItemAt(currentFeedPosition)
            }
        }
    }

    /**
     * Shows the hint only when all of the following hold: the activity is alive, the hint has not
     * been shown, SHOW_ROOM_SIDE_GUIDE is true, the side guide time is 0 or at least 24 hours old,
     * and SHOW_ROOM_VERTICAL_GUIDE is not set yet.
     */
    private fun showSwipeHint() {
        if (isFinishing || isDestroyed || swipeHintShown) return

        val guideSwitch = AppPreferences.getInstance().getBoolean("SHOW_ROOM_SIDE_GUIDE", false)
        if (!guideSwitch) return

        val lastShowTime = AppPreferences.getInstance().getLong("SHOW_ROOM_SIDE_GUIDE_TIME", 0L)
        // 24 hours is 86,400,000 ms; a side guide shown 10 hours ago gives 36,000,000, which is
        // less, so the hint is skipped.
        if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime < 24 * 60 * 60 * 1000L) return

        if (AppPreferences.getInstance().getBoolean("SHOW_ROOM_VERTICAL_GUIDE", false)) return

        // The hint is marked shown both in memory and in preferences before it is displayed, so a
        // later call or a later launch will not show it again.
        swipeHintShown = true
        AppPreferences.getInstance().putBoolean("SHOW_ROOM_VERTICAL_GUIDE", true)

        layoutSwipeHintOverlay.alpha = 0f
        layoutSwipeHintOverlay.visibility = View.VISIBLE
        layoutSwipeHintOverlay.animate()
            .alpha(1f)
            .setDuration(300L)
            .start()

        lottieSwipeHint.playAnimation()

        // With no touch, the hint dismisses itself after 5 seconds.
        mainHandler.postDelayed(swipeHintAutoDismissRunnable, 5000L)

        layoutSwipeHintOverlay.setOnTouchListener { _, _ ->
            dismissSwipeHint()
            // Returning true consumes the touch, so it dismisses the hint without reaching the
            // feed below.
            true
        }
    }
}
