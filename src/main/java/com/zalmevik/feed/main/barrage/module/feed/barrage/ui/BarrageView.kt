/*
 * Hosts the barrage surface, the follow animation and the layout-switch icon, and wires them to
 * three view models. The init block subscribes to LiveData from the voice and text view models,
 * turning added, changed and removed barrages, play status and visibility switches into calls on
 * the barrage controller. The controller is the inflated surface view, so skins and playback state
 * live there. The voice view model's current position stamps each new skin. All observers use the
 * lifecycle passed to the constructor, so updates stop when that lifecycle ends.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.helper.BarrageSkinFactory
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

import config.AnimationConfig

import controller.BarrageController

import locator.ServiceManager

import service.SwitchConfigService
import service.UserService

import com.kwai.sun.hisense.util.util.DisplayUtils

import viewmodel.TextBarrageViewModel
import viewmodel.VoiceBarrageViewModel

/**
 * 弹幕视图 适配现有弹幕相关业务
 */
@SuppressLint("ViewConstructor")
class BarrageView(
    barrageViewModel: BarrageViewModel?,
    viewModelVoice: VoiceBarrageViewModel,
    viewModelText: TextBarrageViewModel,
    activity: FragmentActivity,
    lifecycle: Lifecycle,
) : FrameLayout(activity), LifecycleOwner {

    interface IBarrageItemChangeListener {
        fun onItemChange(position: Int)
    }
    /**
     * 是否使用TextureView实现弹幕
     */
    var useTextureSurface: Boolean = false

    /**
     * 弹幕布局方式
     */
    var mBarrageLayout = 0

    /**
     * 是否展示弹幕布局转换icon
     */
    var mIsShowBarrageLayoutOperationView = false
        /**
         * 仅在开关配置开启时才可修改
         */
        set(value) {
            // The setter keeps the old value whenever the switch config is off, so assigning true
            // then has no effect and the layout icon stays hidden in updateOperationView.
            if (ServiceManager.instance.get(SwitchConfigService::class.java).isEnabled()) {
                field = value
            }
        }

    private var voiceViewModel: VoiceBarrageViewModel? = null
    private var textViewModel: TextBarrageViewModel? = null
    private var barrageViewModel: BarrageViewModel? = null
    /**
     * Held so the LifecycleOwner contract returns the caller's lifecycle; every observe call in
     * init binds to it instead of one owned by this view.
     */
    private var lifecycleRef: Lifecycle = lifecycle

    override val lifecycle: Lifecycle
        get() = lifecycleRef

    private var rootView: View? = null
    private var surfaceView: BarrageSurfaceView? = null
    private var barrageController: BarrageController? = null
    /**
     * Set only through setBarrageBounds and handed to each new voice skin's init; until then it is
     * an empty rect.
     */
    private var barrageRect: Rect = Rect()

    /**
     * Checked on each voice skin click; false still reports the click to the view model but skips
     * opening the operation panel.
     */
    var showBarrageOperationPanelOnClick: Boolean = true

    /**
     * 所属feed的token
     */
    var feedToken: String = ""

    var mFollowLottieAnimation: KwaiLottieAnimationView? = null

    var mBarrageLayoutOperationView: ImageView? = null

    /**
     * Null when the surface view was not found in the inflated layout.
     */
    val voiceBarrageOrientation: Int?
        get() = surfaceView?.voiceBarrageOrientation

    fun updateFeedToken(token: String) {
        feedToken = token
    }

    /**
     * Always anchored at the origin, so only the surface size matters; both sides are 0 before
     * layout or without a surface view.
     */
    fun getBarrageBounds(): Rect {
        return Rect(0, 0, surfaceView?.width ?: 0, surfaceView?.height ?: 0)
    }

    init {
        voiceViewModel = viewModelVoice
        textViewModel = viewModelText
        this.barrageViewModel = barrageViewModel

        // Passing this as root attaches the inflated layout directly under this FrameLayout, so
        // the findViewById calls below search it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.whale_view_barrage, this)

        surfaceView = rootView?.findViewById<BarrageSurfaceView>(R.id.mBarrageSurfaceView)

        mFollowLottieAnimation = rootView?.findViewById<KwaiLottieAnimationView>(R.id.lottie_barrage_follow_user)

        mBarrageLayoutOperationView = rootView?.findViewById<ImageView>(R.id.image_change_danmu_layout)

        // useTextureSurface is still false while init runs, so the controller is always the
        // surface view here; changing the flag later does not swap it.
        barrageController = if (useTextureSurface) null else surfaceView
        // LiveData
        voiceViewModel?.run {
            // Changed voice barrages update their existing skins in place, then the icon is
            // refreshed because its visibility depends on the skin count.
            changedBarragesData().observe(this@BarrageView) {
                //语音弹幕变化 直接改变展示的弹幕皮肤
                for (barrage in it.orEmpty()) {
                    barrageController?.updateBarrage(barrage)
                }
                /**
                 * 更新弹幕布局切换按钮的状态
                 */
                updateOperationView()
            }
            // New voice barrages get fully configured skins before being added; see
            // addVoiceBarrageSkins.
            addedBarragesData().observe(this@BarrageView) {
                addVoiceBarrageSkins(activity, it)
            }

            // A null list is treated as empty, so nothing is removed.
            removedBarragesData().observe(this@BarrageView) { voiceBarrages ->
                for (barrage in voiceBarrages.orEmpty()) {
                    barrageController?.removeBarrage(barrage)
                }
            }
            // Only an explicit false hides; true or null restarts polling only if the barrage view
            // model reports barrages enabled, so a missing model keeps them stopped.
            barrageSwitchData().observe(this@BarrageView) { open ->
                if (open == false) {
                    barrageController?.stopPolling()
                    barrageController?.hideSkins()
                    //不展示弹幕
                    barrageController?.setShowBarrage(open)
                } else if (barrageViewModel?.isBarrageEnabled() == true) {
                    barrageController?.startPolling()
                    barrageController?.showSkins()
                }
            }
            // The layout is cached first because updateOperationView and setBarrageBottom read
            // mBarrageLayout.
            barrageLayoutData().observe(this@BarrageView) { layout ->
                mBarrageLayout = layout
                surfaceView?.onBarrageLayoutChange(layout)
                updateOperationView()
            }
            // The guard avoids calling setVoiceBarrageType for an unchanged orientation, which
            // would clear all tracks and barrages.
            orientationData().observe(this@BarrageView) {
                if (surfaceView?.voiceBarrageOrientation != it) {
                    setVoiceBarrageType(it)
                }
            }
            // PLAYING and PAUSE map to resume and pause; any other status is ignored.
            playStatusData().observe(this@BarrageView) { playStatus -> //音频的状态播放状态

                when(playStatus) {
                    BarrageState.PlayStatus.PLAYING -> {
                        barrageController?.resume()
                    }

                    BarrageState.PlayStatus.PAUSE -> {
                        barrageController?.pause()
                    }

                    // Pending items are dropped before the seek is reported, so queued barrages
                    // from the old position are not shown.
                    BarrageState.PlayStatus.SEEK -> {
                        barrageController?.clearPending()
                        barrageController?.onSeek()
                    }

                    // An ended track clears pending items, stops playback and then reports the
                    // end, in that order.
                    BarrageState.PlayStatus.END -> {
                        //停止轮询
                        barrageController?.clearPending()
                        barrageController?.stopPlay()
                        barrageController?.onPlayEnd()
                    }

                    else -> {

                    }
                }
            }
            //feed流播放没到头前 弹幕轮询 这里要开始
            playStateData().observe(this@BarrageView) { playState ->
                if (playState == true) {
                    // 收到播放开始，的确可以有弹幕播放
                    barrageController?.seekTo(voiceViewModel?.currentPosition() ?: 0)

                    // The controller is moved to the current playback position, or 0 without a
                    // voice model, before polling starts.
                    barrageController?.startPolling()
                } else {
                    // Any non-true state, including null, stops both polling and playback.
                    barrageController?.stopPolling()
                    barrageController?.stopPlay()
                }
            }
        }

        // 切换弹幕布局
        mBarrageLayoutOperationView?.setOnClickListener {
            // Toggles between layouts 0 and 1: 1 becomes 0, and 0 or any other value becomes 1.
            // The choice is sent to the voice model and also saved.
            val layout = if (mBarrageLayout == 1) 0 else 1
            voiceViewModel?.switchBarrageLayout(layout)
            barrageViewModel?.saveBarrageLayout(layout)
        }

        textViewModel?.run {
            textBarragesData().observe(this@BarrageView) {
                for (barrage in it.orEmpty()) {
                    // Each text skin is stamped with the current playback position and goes
                    // straight to the surface view.
                    val skin = TextBarrageSkin(barrage, voiceViewModel?.currentPosition() ?: 0)
                    surfaceView?.addTextSkin(skin)
                }
            }

            preVoiceBarrageData().observe(this@BarrageView) {
                // A null pre-voice value still shows a skin, with empty text and the switch
                // treated as open.
                val skin = PreVoiceBarrageSkin(it?.text() ?: "")
                skin.setSwitchOpen(it?.isSwitchOpen() ?: true)
                surfaceView?.showPreVoiceSkin(skin)
            }

            // Same handling as the barrage switch above, except that true or null restarts polling
            // without checking isBarrageEnabled.
            barrageVisibleData().observe(this@BarrageView) {
                //主动操作文字弹幕可见性
                if (it == false) {
                    barrageController?.stopPolling()
                    barrageController?.hideSkins()
                    barrageController?.setShowBarrage(it)
                } else {
                    barrageController?.startPolling()
                    barrageController?.showSkins()
                }
            }
        }
        
    }

    /**
     * Builds and configures one skin per voice barrage, then refreshes the layout icon. It returns
     * before that refresh when there is no surface view.
     */
    private fun addVoiceBarrageSkins(context: FragmentActivity, barrages: List<VoiceBarrage>?) {
        if (surfaceView == null) {
            return
        }
        barrages?.run {
            for (barrage in this) {
                //为语音弹幕创建皮肤
                val skin = BarrageSkinFactory.getLazyInstance().createSkin(
                    surfaceView?.voiceBarrageOrientation ?: 0,
                    barrage,
                    voiceViewModel?.currentPosition() ?: 0,
                )
                // The factory may return null, for example for an orientation it does not handle;
                // such barrages are skipped.
                if (skin != null) {
                    // Bottom padding and layout are applied before init so the skin starts with
                    // the current layout, defaulting to layout 0.
                    skin.paddingBottom = barrageViewModel?.getBarrageBottomOffset() ?: 0
                    skin.onBarrageLayoutChange(voiceViewModel?.barrageLayoutData()?.value ?: 0)
                    //是否执行动画
                    skin.setWithOutAnimation(!AnimationConfig.isAnimationEnabled())
                    // init receives the bounds last passed to setBarrageBounds, while
                    // updateParentRect receives the surface size from getBarrageBounds.
                    skin.init(barrageRect, voiceViewModel?.currentPosition() ?: 0)
                    skin.updateParentRect(getBarrageBounds())
                    // The listener captures the activity so a click can open the operation panel
                    // over it.
                    skin.setMOnVoiceBarrageSkinClickListener(object : VoiceBarrageSkin.OnVoiceBarrageSkinClickListener {
                        override fun onClick(barrage: VoiceBarrage?) {
                            barrage?.run {
                                voiceViewModel?.onBarrageClick(this)
                                if (showBarrageOperationPanelOnClick) {
                                    BarrageOperatePanelFragment.show(
                                        context,
                                        this
                                    )
                                }
                            }
                        }

                        // Only a barrage whose author has follow status 0 and is not the current
                        // user triggers the follow animation and the follow request.
                        override fun onFocusOnClick(skin: VoiceBarrageSkin?) {

                            if (skin == null) {
                                return
                            }
                            val voi = skin.getMVoiceBarrage()
                            if (voi != null &&
                                voi.getMUser()?.getFollowStatus() == 0 &&
                                !TextUtils.equals(voi.getMUser()?.getId(), ServiceManager.instance.get(UserService::class.java).getCurrentUserId())) {
                                //同时只能显示一个“关注”tips, 则显示在当前点击弹幕的位置
                                positionFollowLottie(skin.x.toInt(), skin.y.toInt())
                                barrageViewModel?.run { followBarrageUser(voi, true) }
                            }
                        }

                        // Double-click and praise-icon clicks share likeBarrage and differ only in
                        // the source string passed to it.
                        override fun onDoubleClick(barrage: VoiceBarrage?) {
                            barrageViewModel?.likeBarrage(barrage, "double_click")
                        }

                        override fun onPraiseClick(barrage: VoiceBarrage?) {
                            barrageViewModel?.likeBarrage(barrage, "danmu_head_like_icon")
                        }
                    })
                    barrageController?.addSkin(skin)
                }
            }
        }
        /**
         * 更新弹幕布局切换按钮的状态
         */
        updateOperationView()
    }

    /**
     * The animation's margins are set from the skin's x and y plus the sticker skin's follow
     * offsets, truncated to int. For example, a skin at x=100 with an offset of 12.5 gives
     * leftMargin 112. Nothing happens unless the animation has FrameLayout layout params.
     */
    private fun positionFollowLottie(x: Int, y: Int) {
        (mFollowLottieAnimation?.layoutParams as? LayoutParams)?.run {
            leftMargin = (x + VoiceBarrageStickersSkin.followOffsetX()).toInt()
            topMargin = (y + VoiceBarrageStickersSkin.followOffsetY()).toInt()
            mFollowLottieAnimation?.requestLayout()
            mFollowLottieAnimation?.run {
                m()
                visibility = VISIBLE
                playLottie()
            }
        }
    }


    /**
     * Releases the controller and calls m on the follow animation; the view models are left
     * untouched.
     */
    fun releaseResources() {
        barrageController?.release()
        mFollowLottieAnimation?.run { m() }
    }

    fun resetState() {
        // Scale is restored to 1 because setBarrageBottom may have shrunk the view.
        scaleX = 1f
        scaleY = 1f

        mFollowLottieAnimation?.run {
            visibility = INVISIBLE
            m()
        }

        // The controller is emptied before the view models reset, so no skins remain for stale
        // barrages.
        barrageController?.run {
            clearPending()
            stopPlay()
            clearSkins()
            reset()
        }
        voiceViewModel?.run {
            reset()
        }
        textViewModel?.run {
            reset()
        }
        updateBottomMargin()
    }

    fun updateBottomMargin() {
        // This changes the parent's own bottom margin within its container, using the barrage view
        // model's top offset, or 0 without that model. It returns early when the parent is not a
        // View.
        val params = (parent as? View)?.layoutParams ?: return
        (params as? MarginLayoutParams)?.run {
            bottomMargin = barrageViewModel?.getBarrageTopOffset() ?: 0
        }
        parent.requestLayout()
    }


    /**
     * Stored for skins created later and pushed to the controller for the ones already shown.
     */
    fun setBarrageBounds(left: Int, top: Int, right: Int, bottom: Int) {
        barrageRect.set(left, top, right, bottom)
        barrageController?.setBarrageRect(left, top, right, bottom)
    }

    fun updateOperationView() {
        val currentBarrageCount = barrageController?.skinCount() ?: 0
        // The icon shows only if the flag is set, the feed author's id matches the current user
        // id, and at least one skin is on screen; otherwise it becomes invisible.
        if (mIsShowBarrageLayoutOperationView && barrageViewModel?.getFeedInfo()?.authorInfo?.id.let {
                TextUtils.equals(it, ServiceManager.instance.get(UserService::class.java).getCurrentUserId())
            } && currentBarrageCount != 0) {
            mBarrageLayoutOperationView?.visibility = VISIBLE
            // Layout 1 pins the icon to the top at 141dp. If its params are not FrameLayout
            // params, the method returns after the image is set.
            if (mBarrageLayout == 1) {
                mBarrageLayoutOperationView?.setImageResource(R.drawable.ic_down_danmu_layout)
                (mBarrageLayoutOperationView?.layoutParams as? FrameLayout.LayoutParams)?.run {
                    gravity = Gravity.TOP
                    topMargin = DisplayUtils.dpToPx(141f)
                } ?: return
                // Reassigning the same params triggers a new layout pass so the gravity and margin
                // change takes effect.
                mBarrageLayoutOperationView?.layoutParams = mBarrageLayoutOperationView?.layoutParams
            } else {
                mBarrageLayoutOperationView?.setImageResource(R.drawable.ic_up_danmu_layout)
                (mBarrageLayoutOperationView?.layoutParams as? FrameLayout.LayoutParams)?.run {
                    gravity = Gravity.BOTTOM
                    // A danmuStyle of 1 lifts the icon to 172dp from the bottom instead of 162dp.
                    val isLongVideoFeed = barrageViewModel?.getFeedInfo()?.danmuStyle == 1
                    bottomMargin = if (isLongVideoFeed) DisplayUtils.dpToPx(172f) else DisplayUtils.dpToPx(162f)
                } ?: return
                mBarrageLayoutOperationView?.layoutParams = mBarrageLayoutOperationView?.layoutParams
            }
        } else {
            mBarrageLayoutOperationView?.visibility = INVISIBLE
        }
    }

    // 画面缩放效果
    fun setBarrageBottom(bottom: Float) {
        // Scaling applies only in layout 0; other layouts keep their current scale.
        if (mBarrageLayout != 0) {
            return
        }

        pivotX = 0f
        pivotY = 0f
        // The scale shrinks by 0.1 per unit of bottom, around the top-left pivot. For example,
        // bottom 2 gives 0.8, and bottom 10 gives 0.
        val ySca = (1 - bottom * 0.1).toFloat()
        scaleX = ySca
        scaleY = ySca
    }


    /**
     * The surface view gets the visibility first, so it matches this view even if something else
     * changed it.
     */
    override fun setVisibility(visibility: Int) {
        surfaceView?.visibility = visibility
        super.setVisibility(visibility)
    }

    fun setVoiceBarrageType(voiceBarrageOrientation: Int) {
        surfaceView?.setVoiceBarrageType(voiceBarrageOrientation)
        //type改变 清空轨道上的弹幕
        voiceViewModel?.clearTracks()
        // Changing orientation clears both the voice tracks and the barrage view model's barrages,
        // so skins built for the old orientation are not reused.
        barrageViewModel?.clearBarrages()
    }
}
