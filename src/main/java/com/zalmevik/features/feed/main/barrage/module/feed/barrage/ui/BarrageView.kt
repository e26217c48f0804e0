/*
 * Hosts the barrage overlay for a feed item: a FrameLayout that inflates a surface view, a follow
 * animation and a layout toggle button, and drives the surface through a BarragePlayer reference.
 * The constructor subscribes companion handlers to LiveData from the voice and text view models.
 * These handlers take the view as an argument and pass adds, removals, play status, open/close
 * toggles, orientation and layout values on to the player or the surface. Observers are bound to
 * the lifecycle given to the constructor, so they only deliver while that lifecycle is active.
 * setBarrageBounds should run before voice skins arrive, because each new skin is initialised with
 * the stored bounds. Most methods first offer the call to PatchProxy and return at once if it
 * reports the call as handled.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import animation.AnimationSwitch
import app.barrage4.BarragePlayer
import barrage.skin.BarrageSkinFactory
import barrage.skin.BarrageSkinPaths
import app.barrage6.TextBarrageViewModel
import app.barrage6.VoiceBarrageViewModel2
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider

/**
 * Built only from code with its view models and an outer Lifecycle, since there is no XML
 * constructor. That Lifecycle becomes this view's own LifecycleOwner lifecycle.
 */
@SuppressLint("ViewConstructor")
class BarrageView(
    viewModel: BarrageViewModel?,
    viewModelVoice: VoiceBarrageViewModel2,
    viewModelText: TextBarrageViewModel,
    activity: FragmentActivity,
    lifecycle: Lifecycle
) : FrameLayout(activity), LifecycleOwner {
    /**
     * Nullable, so the parent margin, the button placement and the enabled check all fall back to
     * defaults when no BarrageViewModel is passed in.
     */
    private var viewModel: BarrageViewModel? = null
    private var voiceViewModel: VoiceBarrageViewModel2? = null
    private var textViewModel: TextBarrageViewModel? = null

    var mIsShowBarrageLayoutOperationView = false
        set(value) {
            if (PatchProxy.isSupport(BarrageView::class.java) && PatchProxy.applyVoidOneRefs(
                    value, this, BarrageView::class.java, "2"
                )
            ) {
                return
            }
            // A write is kept only while the FeatureFlags service reports active. Otherwise the
            // old value stays, which keeps the layout button hidden.
            if (ServiceLocator.get(FeatureFlags::class.java).isActive) {
                field = value
            }
        }

    private var lifecycle: Lifecycle
    /**
     * Stays empty until setBarrageBounds runs. Every new voice skin is initialised with this rect,
     * so skins added earlier get an empty one.
     */
    private var barrageBounds = Rect()
    private var rootView: View? = null
    private var barrageSurfaceView: BarrageSurfaceView? = null
    var mFollowLottieAnimation: KwaiLottieAnimationView? = null

    var mBarrageLayoutOperationView: ImageView? = null
    /**
     * Holds the same object as barrageSurfaceView, typed as BarragePlayer. Player calls go through
     * this field, while surface-specific calls use the other one.
     */
    private var barrageController: BarragePlayer? = null

    private var barrageDisabled = false
    /**
     * Written by onBarrageLayoutChanged. The toggle turns 1 into 0 and any other value into 1, and
     * setBarrageBottom only scales while it is 0 in mid-level mode.
     */
    var mBarrageLayout: Int = 0

    init {
        this.voiceViewModel = viewModelVoice
        this.textViewModel = viewModelText
        this.viewModel = viewModel
        // Must be assigned before the observe calls below, because observe reads getLifecycle from
        // this owner.
        this.lifecycle = lifecycle
        // Inflates with this view as the root, so the layout's children become children of this
        // FrameLayout and rootView is this view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.whale_view_barrage, this)
        barrageSurfaceView = rootView?.findViewById(R.id.mBarrageSurfaceView)
        mFollowLottieAnimation = rootView?.findViewById(R.id.lottie_barrage_follow_user)
        mBarrageLayoutOperationView = rootView?.findViewById(R.id.image_change_danmu_layout)
        barrageController = if (barrageDisabled) null else barrageSurfaceView

        // Inside these Observer and click lambdas, this is the BarrageView. It serves both as the
        // lifecycle owner and as the view handed to each companion handler.
        voiceViewModel?.getRemovedVoiceBarrages()
            ?.observe(this, Observer { onVoiceBarragesUpdated(this, it) })
        voiceViewModel?.getAddedVoiceBarrages()?.observe(this, Observer { addVoiceBarrageSkins(this, activity, it) })
        mBarrageLayoutOperationView?.setOnClickListener { onLayoutToggleClick(this, it) }

        voiceViewModel?.getMatchedVoiceBarrages()?.observe(this, Observer { addVoiceBarrages(this, it) })
        voiceViewModel?.getViewOpenData()?.observe(this, Observer { onPlayingEnabledChanged(this, it) })
        // The seek-position values drive the layout index. addVoiceBarrageSkins also reads the
        // current value for each new skin.
        voiceViewModel?.getSeekPosition()?.observe(this, Observer { onBarrageLayoutChanged(this, it) })
        textViewModel?.getVisibleTextBarrages()?.observe(this, Observer { addTextBarrages(this, it) })
        textViewModel?.getPreBarrageLiveData()
            ?.observe(this, Observer { showPreVoiceBarrage(this, it) })
        textViewModel?.getEnableData()?.observe(this, Observer { onPauseStateChanged(this, it) })
        // Barrage-count values are handled as orientation values.
        voiceViewModel?.getBarrageCount()?.observe(this, Observer { onOrientationChanged(this, it) })
        voiceViewModel?.getPlayStatusData()?.observe(this, Observer { onPlayStatusChanged(this, it) })
        voiceViewModel?.getBarragePlayingData()?.observe(this, Observer { onPlayingStateChanged(this, it) })
    }

    fun updateFeedToken(token: String) {
        if (PatchProxy.applyVoidOneRefs(token, this, BarrageView::class.java, "13")) return
        feedToken = token
    }

    var showBarrageOperationPanelOnClick = true // 是否点击弹幕时显示弹幕操作面板
    var feedToken: String = ""

    fun getSurfaceRect(): Rect {
        val result = PatchProxy.apply(null, this, BarrageView::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Rect
        }
        // The size comes from the surface view and the origin is always 0,0. Before layout both
        // sides are 0, so the result is Rect(0, 0, 0, 0).
        val width = barrageSurfaceView?.width ?: 0
        val height = barrageSurfaceView?.height ?: 0
        return Rect(0, 0, width, height)
    }

    fun releaseBarrage() {
        if (PatchProxy.applyVoid(null, this, BarrageView::class.java, "15")) {
            return
        }
        // Releases the player and stops the follow animation. The observers stay registered.
        barrageController?.release()
        mFollowLottieAnimation?.cancelAnimation()
    }

    fun resetBarrage() {
        if (PatchProxy.applyVoid(null, this, BarrageView::class.java, "10")) {
            return
        }
        // Undoes any shrink applied by setBarrageBottom.
        this.scaleX = 1f
        this.scaleY = 1f
        mFollowLottieAnimation?.visibility = View.INVISIBLE
        mFollowLottieAnimation?.cancelAnimation()
        // Runs the player through update, attach, clear and reset in that order, so it is left
        // empty and back at its starting state.
        barrageController?.run {
            update()
            attach()
            clear()
            reset()
        }
        // Clears the shown history in both view models, so barrages already displayed can be
        // delivered again.
        voiceViewModel?.clearShownHistory()
        textViewModel?.clearShownHistory()
        // Reapplies the parent's bottom margin, in case the main view model's margin has changed.
        updateParentBottomMargin()
    }

    // Applies the view model's margin to the parent view's bottom margin.
    private fun updateParentBottomMargin() {
        if (PatchProxy.applyVoid(null, this, BarrageView::class.java, "12")) {
            return
        }
        (parent as? View)?.run {
            // Returns quietly when the parent has no layout params. Params of other types are
            // ignored by the as? below.
            val params = layoutParams ?: return
            (params as? ViewGroup.MarginLayoutParams)?.run {
                // Uses the view model's getDanmuTopMargin value as the parent's bottom margin, or
                // 0 when there is no view model. The params object is changed in place.
                bottomMargin = if (viewModel != null) (viewModel)!!.getDanmuTopMargin() else 0
            }

            // Needed because changing the params fields in place does not by itself schedule a new
            // layout.
            this@BarrageView.parent.requestLayout()
        }
    }

    fun setBarrageBounds(left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.isSupport(BarrageView::class.java) &&
            PatchProxy.applyVoidFourRefs(
                left, top, right, bottom, this, BarrageView::class.java, "9"
            )
        ) {
            return
        }
        // Stored here for skins created later, and also pushed to the player right away.
        barrageBounds.set(left, top, right, bottom)
        barrageController?.updateBounds(left, top, right, bottom)
    }

    private fun updateFollowLottiePosition(baseX: Int, baseY: Int) {
        if (PatchProxy.isSupport(BarrageView::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                baseX, baseY, this, BarrageView::class.java, "3"
            )
        ) {
            return
        }
        val params = (mFollowLottieAnimation?.layoutParams)
        // Does nothing unless the animation view sits in FrameLayout params.
        if (params !is FrameLayout.LayoutParams) return
        // Margins are the skin position plus the sticker follow offset, truncated. For example,
        // baseX 100 with an offset of 12.7 gives leftMargin 112.
        params.leftMargin = (baseX + VoiceBarrageStickersSkin.getBarrageFollowX()).toInt()
        params.topMargin = (baseY + VoiceBarrageStickersSkin.getBarrageFollowY()).toInt()
        mFollowLottieAnimation?.requestLayout()
        // Cancelling before startPlay means a new focus click restarts the animation rather than
        // stacking on a running one.
        mFollowLottieAnimation?.cancelAnimation()
        mFollowLottieAnimation?.visibility = View.VISIBLE
        mFollowLottieAnimation?.startPlay()
    }

    private fun updateLayoutOperationView() {
        if (PatchProxy.applyVoid(null, this, BarrageView::class.java, "14")) {
            return
        }
        // A position of 0, or no player at all, keeps the button hidden.
        val seek: Int = barrageController?.currentPosition ?: 0
        // The button shows only when the flag-gated field is true and the feed's author id matches
        // the current user id. A null author id never matches a non-null user id.
        if (mIsShowBarrageLayoutOperationView && TextUtils.equals(viewModel?.getFeedInfo()?.authorInfo?.id, ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId())) {
            if (seek != 0) {
                mBarrageLayoutOperationView?.visibility = View.VISIBLE
                // When isMidLevel is false, the button becomes visible with whatever icon and
                // position it already had.
                if (BarrageSkinPaths.isMidLevel()) {
                    if (mBarrageLayout == 1) {
                        mBarrageLayoutOperationView?.setImageResource(R.drawable.ic_down_danmu_layout)
                        // The ?: return leaves the whole method if the params are not FrameLayout
                        // params. By then the button is already visible and its icon has been set.
                        with(mBarrageLayoutOperationView?.layoutParams as? FrameLayout.LayoutParams ?: return) {
                            gravity = Gravity.TOP
                            topMargin = ScreenUtils.dpToPx(141f)
                            mBarrageLayoutOperationView?.layoutParams = this
                        }
                    } else {
                        mBarrageLayoutOperationView?.setImageResource(R.drawable.ic_up_danmu_layout)
                        with(mBarrageLayoutOperationView?.layoutParams as? FrameLayout.LayoutParams ?: return) {
                            gravity = Gravity.BOTTOM
                            // danmuStyle 1 places the button 172dp from the bottom. Any other
                            // style, or no feed info, places it 162dp from the bottom.
                            bottomMargin = if(viewModel?.getFeedInfo()?.danmuStyle == 1) ScreenUtils.dpToPx(172f) else ScreenUtils.dpToPx(162f)
                            mBarrageLayoutOperationView?.layoutParams = this
                        }
                    }
                }
            } else {
                mBarrageLayoutOperationView?.visibility = View.INVISIBLE
            }
        } else {
            mBarrageLayoutOperationView?.visibility = View.INVISIBLE
        }
    }

    private fun setVoiceBarrageType(orientation: Int) {
        if (PatchProxy.isSupport(BarrageView::class.java) && PatchProxy.applyVoidOneRefs(
                orientation, this, BarrageView::class.java, "5"
            )
        ) {
            return
        }
        // Switches the surface orientation, then clears the voice view model's previous barrages
        // and stops the barrage in the main view model.
        barrageSurfaceView?.setVoiceBarrageType(orientation)
        voiceViewModel?.clearPreviousVoiceBarrages()
        viewModel?.stopBarrage()
    }

    /**
     * Returns the constructor's lifecycle, so the observers in init follow the host's lifecycle
     * and not this view's attach state.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycle
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.isSupport(BarrageView::class.java) && PatchProxy.applyVoidOneRefs(
                visibility, this, BarrageView::class.java, "8"
            )
        ) {
            return
        }
        // The same visibility is applied to the surface view first, then to this view.
        barrageSurfaceView?.setVisibility(visibility)
        super.setVisibility(visibility)
    }

    fun setBarrageBottom(offset: Float) {
        if (PatchProxy.isSupport(BarrageView::class.java) && PatchProxy.applyVoidOneRefs(
                offset, this, BarrageView::class.java, "11"
            )
        ) {
            return
        }
        // In mid-level mode the scale changes only while the layout is 0.
        if (BarrageSkinPaths.isMidLevel() && mBarrageLayout != 0) {
            return
        }
        // The pivot sits at the top-left corner, so the view shrinks toward its top-left corner
        // instead of its centre.
        this.pivotX = 0f
        this.pivotY = 0f

        // Both axes scale by 1 minus a tenth of the offset. For example, offset 1 gives 0.9 and
        // offset 2.5 gives 0.75.
        this.scaleY = (1 - 0.1 * offset).toFloat()
        this.scaleX = (1 - 0.1 * offset).toFloat()
    }

    val voiceBarrageOrientation: Int?
        get() {
            val result = PatchProxy.apply(null, this, BarrageView::class.java, "6")
            if (result != PatchProxyResult::class.java) {
                return result as Int?
            }
            // Null when there is no surface view.
            return barrageSurfaceView?.voiceBarrageOrientation
        }

    interface IBarrageItemChangeListener {
        fun onItemChange(layout: Int)
    }

    /**
     * The observer and click callbacks live here and receive the view explicitly, reaching its
     * private state through that parameter.
     */
    companion object {
        private fun addVoiceBarrages(view: BarrageView, barrages: List<VoiceBarrage>?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(view, barrages, null, BarrageView::class.java, "16")) {
                return
            }
            // A null list is treated as empty. The layout button is checked again after the adds,
            // even when nothing was added.
            for (barrage in barrages ?: mutableListOf()) {
                view.barrageController?.addVoiceBarrage(barrage)
            }
            view.updateLayoutOperationView()
            PatchProxy.onMethodExit(BarrageView::class.java, "16")
        }

        private fun addTextBarrages(view: BarrageView, barrages: List<TextBarrage>?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, barrages, null, BarrageView::class.java, "22")) {
                return
            }
            for (barrage in barrages ?: mutableListOf()) {
                // Each text skin is given the voice view model's current play time, or 0 when that
                // view model is absent.
                val skin = TextBarrageSkin(barrage, view.voiceViewModel?.playTime ?: 0L)
                view.barrageSurfaceView?.addTextBarrageSkin(skin)
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "22")
        }

        private fun showPreVoiceBarrage(view: BarrageView, barrageItem: BarrageItem?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, barrageItem, null, BarrageView::class.java, "23")) {
                return
            }
            // A null item produces a skin with empty text and the switch open, since isActive
            // defaults to true.
            val skin = PreVoiceBarrageSkin(barrageItem?.text ?: "")
            skin.setSwitchOpen(barrageItem?.isActive ?: true)
            view.barrageSurfaceView?.showPreVoiceBarrageSkin(skin)
            PatchProxy.onMethodExit(BarrageView::class.java, "23")
        }

        private fun onPauseStateChanged(view: BarrageView, isOpen: Boolean?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, isOpen, null, BarrageView::class.java, "24")) {
                return
            }
            // Only an explicit false closes the player: it hides, stops and unmutes. True and null
            // both flush and refresh.
            if (isOpen == false) {
                view.barrageController?.hide()
                view.barrageController?.stop()
                view.barrageController?.setMuted(false)
            } else {
                view.barrageController?.flush()
                view.barrageController?.refresh()
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "24")
        }

        private fun onOrientationChanged(view: BarrageView, orientation: Int?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, orientation, null, BarrageView::class.java, "25")) {
                return
            }
            val curVoiceType = view.barrageSurfaceView?.voiceBarrageOrientation
            // A null orientation that differs from the current one throws at the !! below. Equal
            // values, two nulls included, do nothing.
            if (curVoiceType != orientation) {
                view.setVoiceBarrageType(orientation!!)
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "25")
        }

        private fun onPlayStatusChanged(view: BarrageView, playStatus: BarrageState.PlayStatus?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, playStatus, null, BarrageView::class.java, "26")) {
                return
            }
            // PLAYING resumes and PAUSE pauses. END updates, attaches and prepares without
            // starting, SEEK updates and starts, and null or any other status is ignored.
            when (playStatus) {
                BarrageState.PlayStatus.PLAYING -> view.barrageController?.resume()
                BarrageState.PlayStatus.PAUSE -> view.barrageController?.pause()
                BarrageState.PlayStatus.END -> {
                    view.barrageController?.update()
                    view.barrageController?.attach()
                    view.barrageController?.prepare()
                }
                BarrageState.PlayStatus.SEEK -> {
                    view.barrageController?.update()
                    view.barrageController?.start()
                }
                else -> {}
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "26")
        }

        private fun onPlayingStateChanged(view: BarrageView, isPlaying: Boolean?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, isPlaying, null, BarrageView::class.java, "27")) {
                return
            }
            // True seeks to the voice play time (0 when it is missing) and flushes. False or null
            // hides and reattaches without seeking.
            if (isPlaying == true) {
                view.barrageController?.seekTo(view.voiceViewModel?.playTime ?: 0L)
                view.barrageController?.flush()
            } else {
                view.barrageController?.hide()
                view.barrageController?.attach()
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "27")
        }

        private fun addVoiceBarrageSkins(view: BarrageView, activity: FragmentActivity, list: List<VoiceBarrage>?){
            if (PatchProxy.applyVoidThreeRefsWithListener(view, activity, list, null, BarrageView::class.java, "17")) {
                return
            }
            // Without a surface view nothing is added, and the layout button is not refreshed
            // either.
            if (view.barrageSurfaceView == null) {
                PatchProxy.onMethodExit(BarrageView::class.java, "17")
                return
            }
            if (list != null) {
                for (mVoiceBarrage in list) {
                    // The factory picks a skin from the current orientation (0 when there is none)
                    // and may return null. In that case every ?. step below is skipped and this
                    // barrage is not added.
                    val skin = BarrageSkinFactory.getInstance().createVoiceBarrageSkin(
                        view.barrageSurfaceView?.voiceBarrageOrientation ?: 0, mVoiceBarrage, view.voiceViewModel?.playTime ?: 0L
                    )
                    // The main view model's barrage height becomes bottom padding, or 0 when there
                    // is no view model.
                    skin?.paddingBottom = view.viewModel?.danmuHeightPx ?: 0
                    // The skin starts in the current layout, taken from the seek-position value,
                    // or 0 when unset.
                    skin?.onBarrageLayoutChange(view.voiceViewModel?.getSeekPosition()?.value ?: 0)
                    // Animation is turned off for the skin whenever AnimationSwitch is disabled.
                    skin?.withOutAnimation = !AnimationSwitch.isEnabled()

                    // The skin is set up with the bounds stored by setBarrageBounds and the
                    // current play time. If bounds were never set, it gets an empty rect.
                    skin?.init(view.barrageBounds, view.voiceViewModel?.playTime ?: 0L)
                    // The parent rect is the surface's current size from getSurfaceRect, so it is
                    // zero-sized before the first layout.
                    skin?.updateParentRect(view.getSurfaceRect())

                    // Each skin gets its own listener that holds this view and the activity, so
                    // clicks can open the panel and reach the view models.
                    skin?.mOnVoiceBarrageSkinClickListener = SkinClickListener(view, activity)
                    skin?.let { view.barrageController?.setVoiceSkin(it) }
                }
            }
            view.updateLayoutOperationView()
            PatchProxy.onMethodExit(BarrageView::class.java, "17")
        }

        private fun onLayoutToggleClick(view: BarrageView, v: View?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, v, null, BarrageView::class.java, "18")) {
                return
            }
            // Flips the layout. For example, 1 becomes 0, while 0 or any other value becomes 1.
            var newLayout = 1
            if (view.mBarrageLayout == 1) {
                newLayout = 0
            }
            // The new layout goes to both view models. mBarrageLayout changes only when the
            // seek-position LiveData delivers it back to onBarrageLayoutChanged.
            view.voiceViewModel?.postAction(newLayout)

            view.viewModel?.updateLayout(newLayout)
            PatchProxy.onMethodExit(BarrageView::class.java, "18")
        }

        private fun onVoiceBarragesUpdated(view: BarrageView, removedBarrages: List<VoiceBarrage>?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, removedBarrages, null, BarrageView::class.java, "19")) {
                return
            }
            // A null list removes nothing.
            for (barrage in removedBarrages ?: mutableListOf()) {
                view.barrageController?.removeVoiceBarrage(barrage)
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "19")
        }

        private fun onPlayingEnabledChanged(view: BarrageView, isOpen: Boolean?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, isOpen, null, BarrageView::class.java, "20")) {
                return
            }
            if (isOpen == false) {
                view.barrageController?.hide()
                view.barrageController?.stop()
                view.barrageController?.setMuted(false)
            } else {
                // Unlike onPauseStateChanged, reopening only flushes and refreshes when the main
                // view model reports barrages enabled. A missing view model counts as disabled.
                if (view.viewModel?.isBarrageEnabled == true) {
                    view.barrageController?.flush()
                    view.barrageController?.refresh()
                }
            }
            PatchProxy.onMethodExit(BarrageView::class.java, "20")
        }

        private fun onBarrageLayoutChanged(view: BarrageView, layout: Int?){
            if (PatchProxy.applyVoidTwoRefsWithListener(view, layout, null, BarrageView::class.java, "21")) {
                return
            }
            // Throws on a null value. The stored layout is later read by the toggle,
            // setBarrageBottom and the button placement.
            view.mBarrageLayout = layout!!
            view.barrageSurfaceView?.setBarrageLayout(layout)
            view.updateLayoutOperationView()
            PatchProxy.onMethodExit(BarrageView::class.java, "21")
        }
    }

    /**
     * Routes clicks from one voice skin back to this view's view models, and to the operation
     * panel shown in the given activity.
     */
    private class SkinClickListener(
        private val view: BarrageView,
        private val activity: FragmentActivity
    ) :
        VoiceBarrageSkin.OnVoiceBarrageSkinClickListener {
        override fun onClick(barrage: VoiceBarrage?) {
            if (PatchProxy.applyVoidOneRefs(barrage, this, SkinClickListener::class.java, "1")) {
                return
            }
            // A null barrage is ignored before the view model is told about the click.
            if (barrage == null) {
                return
            }
            view.voiceViewModel?.onBarrageClicked(barrage)
            // The panel opens only while showBarrageOperationPanelOnClick is true. The view model
            // is notified either way.
            if (view.showBarrageOperationPanelOnClick) {
                BarrageOperatePanelFragment.showFor(activity, barrage)
            }
        }

        override fun onDoubleClick(barrage: VoiceBarrage?) {
            if (PatchProxy.applyVoidOneRefs(barrage, this, SkinClickListener::class.java, "2")){
                return
            }
            // The barrage is passed on even when null, tagged with the source string double_click.
            view.viewModel?.reportLike(barrage, "double_click")
        }

        override fun onFocusOnClick(skin: VoiceBarrageSkin?) {
            if (PatchProxy.applyVoidOneRefs(skin, this, SkinClickListener::class.java, "4")) {
                return
            }
            if (skin == null) {
                return
            }
            val barrage = skin.mVoiceBarrage ?: return
            val user = barrage.mUser
            // Stops unless the barrage has a user whose followStatus is exactly 0.
            if (user == null || user.followStatus != 0) return

            val barrageUserId = skin.mVoiceBarrage?.mUser?.id

            //don't allow user to follow yourself
            if(TextUtils.equals(barrageUserId, ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId())) {
                return
            }
            // The skin coordinates are truncated to ints and become the base for the follow
            // animation's margins.
            view.updateFollowLottiePosition(skin.x.toInt(), skin.y.toInt())
            // After the animation is placed and started, the main view model is told to make this
            // barrage visible.
            view.viewModel?.setVisible(barrage, true)
        }

        override fun onPraiseClick(barrage: VoiceBarrage?) {
            if (PatchProxy.applyVoidOneRefs(barrage, this, SkinClickListener::class.java, "3")) {
                return
            }
            // Same like report as a double click, but tagged with the source string
            // danmu_head_like_icon. A null barrage is passed through.
            view.viewModel?.reportLike(barrage, "danmu_head_like_icon")
        }
    }
}
