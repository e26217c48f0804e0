/*
 * Shows a draggable floating pet widget on the chat screen and keeps it in step with the pet info
 * held in the activity-scoped ChatViewModel. LiveData updates go through onInfoChanged, which
 * shows or hides the widget, may open one-time bottom-sheet pages plus a frame animation, and
 * restores the saved dock position once. Dragging moves the widget through its margins; on release
 * it slides to the nearer side edge, and the side and height are saved per user and pet id.
 * Positions are kept in screen coordinates and turned into parent-relative margins only in
 * setWidgetPosition, clamped to screenBounds, which a global layout listener keeps current.
 */
package com.kwai.hisense.features.social.im.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import viewmodel.ChatViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimDownloader
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiImExtraInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.logging2.Logger2
import app.prefs2.AppPreferences
import app.resource3.ResourceLoader
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import app.resource.split.SplitResourceLoader
import zaizai.ZaiZaiLauncher
import service.ServiceLocator
import app.util6.AppContextHolder
import app.util6.ClickThrottle

/**
 * Needs its view inflated before any lazy view property below is read, because each one resolves
 * through requireView().
 */
class ZaiZaiWidgetFragment : BaseFragment() {

    /**
     * Resolved on first access, so it may only be touched from onViewCreated onward.
     */
    private val widgetLayout by lazy { createWidgetLayout() }

    private val maskView by lazy { createMaskView() }
    private val frameAnimView by lazy { findFrameAnimView() }

    /**
     * Scoped to the activity, so the chat screen and this fragment share the same pet info and
     * hidden-state LiveData.
     */
    private val viewModel: ChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
    }
    /**
     * startX/startY and targetX/targetY are screen coordinates, not margins; drag, slide animation
     * and layout updates all read and write these shared fields.
     */
    private var startX = 0
    private var startY = 0
    private var targetX = 0
    private var targetY = 0
    private val widgetSize = ScreenUtils.dpToPx(100f)
    /**
     * Starts as the full portrait screen and is replaced by the parent's on-screen rectangle in
     * updateBounds; every vertical clamp uses it.
     */
    private val screenBounds = Rect(0, 0, ScreenUtils.getScreenShortSide(), ScreenUtils.getScreenLongSide())
    private var currentAnimator: Animator? = null
    private var downloadListener: FrameDownloadListener = FrameDownloadListener()
    /**
     * Both callbacks are empty, so the download started in onViewCreated has no visible effect
     * here; the same archive is later played by frameAnimView.
     */
    private class FrameDownloadListener : FrameAnimDownloader.DownloadListener {
        override fun onSucceed(path: String?, downloadUrl: String, code: Int) {
        }

        override fun onFailed(downloadUrl: String, e: java.lang.Exception?) {
        }
    }

    private var floatViewMoveListener: ZaiZaiWidgetFrameLayout.FloatViewMoveListener? = null

    fun onSlideFinished() {}

    fun onWidgetMoved(x: Int, y: Int) {}

    /**
     * Interpolates from (startX, startY) to (targetX, targetY) over 400 ms, decelerating. For
     * example, startX 700, targetX 0 and fraction 0.5 give currentX 350.
     */
    private fun createSlideAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val currentX = (startX + (targetX - startX) * fraction).toInt()
                val currentY = (startY + (targetY - startY) * fraction).toInt()
                setWidgetPosition(currentX, currentY)
                onWidgetMoved(currentX, currentY)
            }
            interpolator = DecelerateInterpolator(1.5f)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    onSlideFinished()
                }
            })
            duration = 400L
        }
    }

    private var positionRestored = false // 是否已恢复位置
    /**
     * Set from the drag-end side test and used as "docked on the left".
     */
    private var isDocked = false

    companion object {
        /**
         * The arguments Bundle is empty; the fragment reads everything from the shared
         * ChatViewModel instead.
         */
        fun createInstance(): ZaiZaiWidgetFragment {
            val args = Bundle()
            val fragment = ZaiZaiWidgetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupDragListener() {
        // Created only once, so repeated setup does not build several listeners; the same instance
        // is removed in onDestroyView.
        if (floatViewMoveListener == null) {
            floatViewMoveListener = object : ZaiZaiWidgetFrameLayout.FloatViewMoveListener {
                // dx and dy are offsets from the screen position captured in onDragStart.
                override fun onDrag(dx: Float, dy: Float) {
                    setWidgetPosition(
                        (startX + dx).toInt(),
                        (startY + dy).toInt()
                    )
                }

                override fun onDragStart() {
                    IntArray(2).also { location ->
                        widgetLayout.getLocationOnScreen(location)
                        startX = location[0]
                        startY = location[1]
                    }
                }

                override fun onDragEnd() {
                    // True when the widget's centre is left of the screen middle. For example,
                    // with a short side of 1080 and widgetSize 300, x = 300 gives 900 < 1080, so
                    // it docks left.
                    isDocked = widgetLayout.x * 2 + widgetSize < ScreenUtils.getScreenShortSide()
                    moveToSide(isDocked)
                    // Must run after moveToSide has set targetY, but it reads the current
                    // on-screen location, which is the pre-slide height.
                    recordFloatViewPosition(isDocked)
                    widgetLayout.setImageMirrored(isDocked)
                }
            }
        }
        widgetLayout.addFloatViewMoveListener(floatViewMoveListener!!)
    }

    private fun setupViews() {
        widgetLayout.setOnClickListener {
            // Needs a non-empty target id and a click that is not too soon after the last one;
            // otherwise the tap does nothing.
            if (!TextUtils.isEmpty(viewModel.getTargetId()) && !ClickThrottle.isShortInterval()) {
                (requireActivity() as? BaseActivity)?.let {
                    ZaiZaiLauncher.open(
                        it,
                        viewModel.getTargetId(),
                        viewModel.getZaizaiStatusSource()
                    )
                }

                // Growth and incubate info are checked separately, so if both are present, two
                // pendant events are reported.
                viewModel.getZaizaiInfo().value?.let {
                    if (it.growth != null) {
                        val properties = Bundle().apply {
                            // Levels 1 to 3 map to named stages; any other level counts as "egg".
                            // Statuses outside 1 to 3 send an empty string.
                            putString("zaizai_growth_stage", when (it.growth.level) {
                                1 -> "childhood"
                                2 -> "youth"
                                3 -> "adult"
                                else -> "egg"
                            })
                            putString("zaizai_health_status", when (it.growth.status) {
                                1 -> "light"
                                2 -> "gray"
                                3 -> "sick"
                                else -> ""
                            })
                        }
                        KanasReporter.reportOperationTaskWithParams("ZAIZAI_PENDANT", properties)
                    }
                    if (it.incubate != null) {
                        val properties = Bundle().apply {
                            putString("zaizai_growth_stage", "egg")
                            putString("zaizai_health_status", if (it.incubate.light) "light" else "gray")
                        }
                        KanasReporter.reportOperationTaskWithParams("ZAIZAI_PENDANT", properties)
                    }
                }
            }
        }
        // The debug entry is only wired in debuggable builds, and it only opens when growth info
        // exists.
        if (AppContextHolder.isDebuggable()) {
            requireView().findViewById<View>(R.id.debug_view).clickWithTrigger {
                viewModel.getZaizaiInfo().value?.let {
                    if (it.growth != null) {
                        ServiceLocator
                            .build("hisense://app/link")
                            .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString(
                                "router_request_build_uri",
                                "imv://kds/bottom_sheet?bundleId=IMVFeedShare&componentName=FeedList&targetUserId=${viewModel.getTargetId()}"
                            )
                            .navigate(activity)
                    }
                }
            }
        }
        setupDragListener()
        registerLayoutListener()
    }

    /**
     * Bounds are computed right away and again after every global layout, so the clamp follows
     * parent resizes such as keyboard or window changes.
     */
    private fun registerLayoutListener() {
        activity?.window?.decorView?.let { decorView ->
            decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            updateBounds()
        }
    }

    /**
     * Declared after its first textual use but initialised at construction, well before
     * onViewCreated registers it.
     */
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            updateBounds()
        }

    private fun observeData() {
        viewModel.getZaizaiInfo().observe(this, Observer {
            onInfoChanged(it)
        })
        viewModel.getWidgetHiddenState().observe(viewLifecycleOwner, Observer {
            // Only 1 hides and only 0 shows; any other value leaves the widget as it is.
            if (it == 1) {
                widgetLayout.hide()
            }
            if (it == 0) {
                widgetLayout.show()
                // Showing again re-applies the latest pet status, because updates may have arrived
                // while it was hidden.
                if (viewModel.getZaizaiInfo().value != null) {
                    widgetLayout.updateZaizaiStatus(viewModel.getZaizaiInfo().value!!, viewModel.getZaizaiStatusSource(), viewModel.shouldDowngradePetAnimation())
                }
            }
        })
        viewModel.getHideAnimEvent().observe(viewLifecycleOwner, Observer {
            // Ends the hatch effect started in onInfoChanged by hiding the mask and resetting the
            // frame animation.
            if (it == 1) {
                maskView.isVisible = false
                frameAnimView.reset()
                frameAnimView.isVisible = false
            }
        })
    }

    private fun saveFloatPosition(position: Int) {
        // Uses the growth id first and falls back to the incubate id; with neither, nothing is
        // saved.
        var targetId = viewModel.getZaizaiInfo().value?.growth?.zaizaiId ?: ""
        if (targetId.isEmpty()) {
            targetId = viewModel.getZaizaiInfo().value?.incubate?.zaizaiId ?: ""
        }
        if (targetId.isNotEmpty()) {
            // Stored per account and per pet, so each pet remembers its own dock position.
            AppPreferences.getInstance().putInt("zaizai_pos_${AccountHolder.getUserId()}_$targetId", position)
        }
    }

    private fun recordFloatViewPosition(isLeftSide: Boolean) {
        val location = IntArray(2)
        widgetLayout.getLocationOnScreen(location)
        // 负值表示停靠在左侧
        val mechanism = if (isLeftSide) -1 else 1
        // For example, a widget at screen y 500 docked left stores -500, and docked right stores
        // 500.
        val position = location[1] * mechanism
        saveFloatPosition(position)
        Logger2.ImLogger.debug("ZaiZaiWidgetFragment", "recordFloatViewPosition targetId:${viewModel.getZaizaiInfo().value?.growth?.zaizaiId} position:$position")
    }

    private fun restoreFloatPosition() {
        if (positionRestored) return

        // Reads the value stored by saveFloatPosition using the same id fallback; it returns null
        // only when there is no id at all.
        fun readFloatViewPosition(): Int? {
            var targetId = viewModel.getZaizaiInfo().value?.growth?.zaizaiId ?: ""
            if (targetId.isEmpty()) {
                targetId = viewModel.getZaizaiInfo().value?.incubate?.zaizaiId ?: ""
            }
            if (targetId.isEmpty()) {
                return null
            }
            val position = AppPreferences.getInstance().getInt("zaizai_pos_${AccountHolder.getUserId()}_$targetId", 0)
            Logger2.ImLogger.debug("ZaiZaiWidgetFragment", "readFloatViewPosition targetId:$targetId position:$position")
            return position
        }

        // Without a pet id, positionRestored stays false, so a later info update tries again.
        val position = readFloatViewPosition() ?: return
        val isLeftSide = position < 0
        targetX = if (isLeftSide) {
            0
        } else {
            ScreenUtils.getScreenShortSide() - widgetSize
        }
        // The default 0 means no saved height, so the widget is placed at the bottom;
        // setWidgetPosition then clamps it into screenBounds.
        val targetY = if (position == 0) {
            ScreenUtils.getScreenLongSide() - widgetLayout.layoutParams.height
        } else {
            Math.abs(position)
        }
        // Saved into the fields as well, so updateBounds can re-apply the restored position after
        // later layouts.
        this.targetY = targetY
        setWidgetPosition(targetX, targetY)
        widgetLayout.setImageMirrored(isLeftSide)
        positionRestored = true
    }

    private fun updateBounds() {
        // Before the widget is attached there is no parent to measure, so the update is skipped.
        val parent = widgetLayout.parent as? View ?: return
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        val newBounds = Rect(location[0], location[1], location[0] + parent.width, location[1] + parent.height)
        // Only a real change re-positions the widget, which keeps the layout listener from setting
        // margins on every layout pass.
        if (screenBounds != newBounds) {
            screenBounds.set(newBounds)
            setWidgetPosition(targetX, targetY)
        }
    }

    private fun setWidgetPosition(targetX: Int, targetY: Int) {
        val parent = widgetLayout.parent as? View ?: return
        // Only y is clamped, to [top, bottom - height]. For example, with top 100, bottom 2000,
        // height 300 and target 1900, y becomes 1700, and a parent at screen y 100 gives topMargin
        // 1600.
        val safeY = targetY.coerceAtMost(screenBounds.bottom - widgetLayout.layoutParams.height).coerceAtLeast(screenBounds.top)
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        val relativeX = targetX - location[0]
        val relativeY = safeY - location[1]
        val lp = widgetLayout.layoutParams as? ViewGroup.MarginLayoutParams
        // Identical margins are skipped so no needless layout request is made.
        if (lp != null && (lp.leftMargin != relativeX || lp.topMargin != relativeY)) {
            widgetLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = relativeX
                topMargin = relativeY
            }
        }
    }

    private var frogLoader: ResourceLoader? = null
    private fun initView() {
        // Sending starts enabled only if the "frog" split resource is already loaded.
        viewModel.setCanSend(SplitResourceManager.instance.isLoaded2(listOf("frog")))
        if (!viewModel.isPendingFlagOff) {
            frogLoader = SplitResourceLoader(requireActivity(), listOf("frog"), "zaizai")
            // A successful load enables sending; a failure only logs, so sending stays as set
            // above.
            frogLoader?.load({
                viewModel.setCanSend(true)
                Logger2.ImLogger.info("ZaiZaiWidgetFragment", "load frog so success")
            }, {
                Logger2.ImLogger.info("ZaiZaiWidgetFragment", "load frog so fail")
            }, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chat_fragment_zaizai_widget, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupViews()
        observeData()
        // The listener passed here must be the same instance removed in onDestroyView.
        FrameAnimDownloader.download("https://static.example/zaizai/builder/pokeframe1.zip", downloadListener)
    }

    override fun onStart() {
        super.onStart()
        // Passes the status source while the fragment is started and an empty string once it
        // stops.
        widgetLayout.updateContainerData(viewModel.getZaizaiStatusSource())
    }

    override fun onStop() {
        super.onStop()
        widgetLayout.updateContainerData("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters everything the view setup attached, so no callbacks reach a destroyed view.
        floatViewMoveListener?.let { widgetLayout.removeFloatViewMoveListener(it) }
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        frameAnimView.reset()
        widgetLayout.destroy()
        FrameAnimDownloader.removeListener("https://static.example/zaizai/builder/pokeframe1.zip", downloadListener)
    }

    private fun onInfoChanged(info: ZaizaiImExtraInfo?) {
        Logger2.ImLogger.info("ZaiZaiWidgetFragment", "observer: ${viewModel.getZaizaiStatusSource()}")
        // A null value, or info with neither growth nor incubate data, hides the widget entirely.
        if (info == null) {
            widgetLayout.visibility = View.GONE
        } else if (info.growth != null || info.incubate != null) {
            info.growth?.let {
                if (!TextUtils.isEmpty(it.zaizaiId)) {
                    val zaizaiId = info.growth.zaizaiId
                    // The hatch page, frame animation and mask run only once per pet id, because
                    // the id is marked as played right after.
                    if (!viewModel.hasPlayedIncubateSuccessLottie(zaizaiId) && info.growth.incubateSuccPopup) {
                        ServiceLocator
                            .build("hisense://app/link")
                            .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("router_request_build_uri", "imv://kds/bottom_sheet?bundleId=IMVZaiZaiBuilder&componentName=PhaseComplete&dimMethod=0&status=1&zaizaiId=${info.growth.zaizaiId}&needDowngrade=${if (viewModel.shouldDowngradePetAnimation()) "1" else "0"}")
                            .navigate(activity)
                        // When pet animation is downgraded, the bottom sheet still opens but the
                        // frame animation is skipped; the mask is shown either way.
                        if (!viewModel.shouldDowngradePetAnimation()) {
                            frameAnimView.isVisible = true
                            frameAnimView.startAnim("https://static.example/zaizai/builder/pokeframe1.zip", )
                        }
                        maskView.isVisible = true
                        val zaizaiId = info.growth.zaizaiId
                        viewModel.markIncubateSuccessLottiePlayed(zaizaiId)
                    }

                    // Keyed by pet id and popup id, with a missing popup id treated as empty, so
                    // each new recovery popup id can show once.
                    if (!viewModel.hasShownSickRecoveryPopup(zaizaiId, info.growth.sickRecoveryPopupId ?: "")) {
                        if (!viewModel.isPopupBlocked()) {
                            Logger2.ImLogger.debug("ZaiZaiWidgetFragment", "showDialog")
                            ServiceLocator
                                .build("hisense://app/link")
                                .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("router_request_build_uri", "imv://kds/bottom_sheet?bundleId=IMVZaiZaiBuilder&componentName=PhaseComplete&dimMethod=2&status=2&level=${info.growth.level}&zaizaiId=${info.growth.zaizaiId}&zaizaiName=${Uri.encode(info.growth.zaizaiName)}&sickId=${info.growth.sickRecoveryPopupId}&needDowngrade=${if (viewModel.shouldDowngradePetAnimation()) "1" else "0"}")
                                .navigate(activity)
                            viewModel.saveSickRecoveryPopupShown(
                                info.growth.zaizaiId,
                                info.growth.sickRecoveryPopupId ?: ""
                            )
                        } else {
                            // When popups are blocked, nothing is recorded as shown, so the popup
                            // is tried again on the next info update.
                            Logger2.ImLogger.debug("ZaiZaiWidgetFragment", "notify hisense_rn_zaizai_need_update")
                        }
                    }
                }
            }
            // 隐藏气泡
            if (info.hiddenWidget) {
                widgetLayout.visibility = View.GONE
            } else {
                widgetLayout.visibility = View.VISIBLE
                widgetLayout.interceptTouchEvent = true
                widgetLayout.updateZaizaiStatus(info, viewModel.getZaizaiStatusSource(), viewModel.shouldDowngradePetAnimation())
                // Runs only after the widget is visible and updated, and restores at most once per
                // fragment instance.
                restoreFloatPosition()
            }
        } else {
            widgetLayout.visibility = View.GONE
        }
    }

    private fun moveToSide(isLeft: Boolean) {
        // The current screen position becomes the slide's start point.
        val location = IntArray(2).also { loc ->
            widgetLayout.getLocationOnScreen(loc)
            startX = loc[0]
            startY = loc[1]
        }
        targetX = if (isLeft) 0 else ScreenUtils.getScreenShortSide() -
                widgetSize
        // Keeps the current height clamped to [top, bottom - height] of screenBounds, so only x
        // changes unless the widget is out of bounds.
        targetY = Math.min(Math.max(screenBounds.top, location[1]),
            screenBounds.bottom - widgetLayout.layoutParams.height)
        // Already at the edge means no animation, so onSlideFinished is not called.
        if (startX == targetX && startY == targetY) return
        // A running slide is cancelled first so two animators don't write positions at the same
        // time.
        currentAnimator?.takeIf { it.isRunning }?.cancel()
        createSlideAnimator().apply {
            start()
            currentAnimator = this
        }
    }

    private fun createMaskView(): View {
        return requireView().findViewById<View>(R.id.view_mask)
    }

    private fun createWidgetLayout(): ZaiZaiWidgetFrameLayout {
        return requireView().findViewById<ZaiZaiWidgetFrameLayout>(R.id.layout_zaizai)
    }

    private fun findFrameAnimView(): FrameAnimImageView {
        return requireView().findViewById<FrameAnimImageView>(R.id.frame_anim_view)
    }

}
