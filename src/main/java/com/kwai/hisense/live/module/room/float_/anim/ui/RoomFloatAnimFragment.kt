/*
 * Drives the live room's floating animations: gift combo banners, user-enter banners that can
 * queue mount effects, broadcast notices, and a gift image that flies from the combo area to the
 * receiver's avatar. Data comes from LiveData on the gift queue view model through observers
 * registered in onViewCreated. View callbacks then report back to the view models (resetShowing,
 * removeNotify, showNextNotify, enqueueEnterEffect) so the queues move on. Both view models are
 * taken from the room player first, else from a ViewModelProvider scoped to the room fragment or
 * the activity. The views are lazy lookups through requireView, so they may only be touched once
 * the view exists.
 */
package com.kwai.hisense.live.module.room.float_.anim.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator.ofPropertyValuesHolder
import android.animation.PropertyValuesHolder.ofFloat
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util6.AppContextHolder
import app.util6.AudioFeatureSwitch
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftView
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.crash.CrashReporter
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import live.gift.queue.GiftShowQueueViewModel
import app.gift.queue.GiftShowQueue
import app.logging2.Logger2
import app.liveroom.ext.LiveRoomOwnerHelper
import app.filter2.RoomEventReporter

/**
 * 房间浮动动画 Fragment
 * 功能：显示礼物连击、用户进入动画、飞屏礼物、广播动画
 */
class RoomFloatAnimFragment : BaseFragment() {

    // ==================== View 初始化（使用懒加载）====================
    
    /** 礼物连击容器 */
    private val comboContainer by lazy {
        // Resolved once on first access and then cached, so that first access must happen while
        // the fragment has a view, or requireView throws.
        requireView().findViewById<LinearLayout>(R.id.linear_gift_combo_container)
    }
    
    /** 用户进入动画 View */
    private val userEnterView by lazy {
        requireView().findViewById<RoomUserEnterView>(R.id.layout_user_enter)
    }
    
    /** 广播动画 View */
    private val broadcastView by lazy {
        requireView().findViewById<RoomBroadcastView>(R.id.layout_broadcast)
    }
    
    /** 浮动数据 ViewModel */
    private val floatViewModel by lazy {
        (IxreNixManager.getInstance().player?.findViewModel(GiftShowQueueViewModel::class.java)
            as GiftShowQueueViewModel?)
            ?: run {
                // Fallback when the player has no instance: scope to the enclosing live room
                // fragment if one is found, else to the activity, and report that the fallback was
                // used.
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(GiftShowQueueViewModel::class.java)
            }
    }
    
    /** 进场特效队列 */
    private val horseViewModel by lazy {
        (IxreNixManager.getInstance().player?.findViewModel(GiftShowQueue::class.java)
            as GiftShowQueue?)
            ?: run {
                // Same lookup and fallback as floatViewModel, but for the enter and card effect
                // queue.
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(GiftShowQueue::class.java)
            }
    }
    
    /** 单独礼物容器 */
    private val separateGiftContainer by lazy {
        requireView().findViewById<FrameLayout>(R.id.frame_separate_gift_container)
    }

    /** 视图可见区域（复用，避免重复分配） */
    private val visibleRect = Rect()

    // ==================== 生命周期方法 ====================

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // initView branches on sceneType, which is read here from the fragment arguments.
        floatViewModel.readSceneType(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_float_animation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before observers are registered, so any model pushed into a view
        // already has its callbacks wired.
        initView()
        setupListeners()
        observeLiveData()

        // Asks the queue for its first gift, which later arrives through currentGiftData.
        floatViewModel.showNextGift()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 切换横竖屏逻辑
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Translation rather than margin is used, so the 300dp upward shift stacks on top of
            // any top margin set in initView and resets cleanly to 0 in portrait.
            comboContainer.translationY = (-300).dpToPxRoundedFloat()
            userEnterView.translationY = (-300).dpToPxRoundedFloat()
        } else {
            comboContainer.translationY = 0f
            userEnterView.translationY = 0f
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 初始化 View
     */
    private fun initView() {
        // 连击容器显示动画
        comboContainer.layoutTransition?.apply {
            // Appearing, disappearing and change-appearing are turned off, so of the default
            // transitions only the shift of siblings after a removal animates, over 280ms; if the
            // layout has no transition this block is skipped.
            setDuration(280L)
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        }

        // 按场景类型和屏幕比例调整连击容器与进场视图的上边距
        if (floatViewModel.sceneType == 1) {
            // Scene type 1 moves only the enter view; otherwise both views move only on low aspect
            // ratio screens with the audio switch off, and in every other case the layout margins
            // stay.
            userEnterView.setTopMargin(ScreenUtils.dpToPx(484f))
        } else if (ScreenUtils.isLowAspectRatio() && !AudioFeatureSwitch.isEnabled()) {
            comboContainer.setTopMargin(ScreenUtils.dpToPx(396f))
            userEnterView.setTopMargin(ScreenUtils.dpToPx(476f))
        }
    }
    
    /**
     * 设置各种监听器
     */
    private fun setupListeners() {
        // 用户进房间礼物动画
        userEnterView.setOnClickListener { onUserEnterClick(it) }
        userEnterView.listener = object : RoomUserEnterView.AnimationListener {
            override fun onAnimationStart(joinRoomMessage: JoinRoomMessageModel) {
                // 有坐骑特效时，加入进场特效队列
                val horseEffect = joinRoomMessage.horseEffect
                // Nicknames longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF…";
                // the name is wrapped in a font tag so the queue's text shows it in yellow.
                if (!horseEffect.isNullOrEmpty()) {
                    val nick = joinRoomMessage.user?.nickName ?: ""
                    var nickname = nick
                    if (nick.length > 6) {
                        nickname = "${nick.subSequence(0, 6)}…"
                    }
                    val horseText =
                        "<font color=#FFFF01>$nickname</font> ${joinRoomMessage.horseAction}${joinRoomMessage.horseName}来啦"
                    // Play type 1 enqueues with false and type 2 with true; any other value
                    // enqueues nothing even though an effect is present.
                    if (joinRoomMessage.horsePlayType == 1) {
                        horseViewModel.enqueueEnterEffect(
                            horseEffect, horseText,
                            joinRoomMessage.user, false
                        )
                    }
                    if (joinRoomMessage.horsePlayType == 2) {
                        horseViewModel.enqueueEnterEffect(
                            horseEffect, horseText,
                            joinRoomMessage.user, true
                        )
                    }
                }
            }

            override fun onAnimationEnd() {
            }
        }
        
        // 广播
        broadcastView.listener = object : RoomBroadcastView.AnimationListener {
            /**
             * 广播消息出队列
             */
            override fun onAnimationStart(message: CommonNotifyMessageModel) {
                // The notice leaves the queue as soon as it starts, and the next one is only
                // requested when it ends, so at most one broadcast plays at a time through this
                // view.
                floatViewModel.removeNotify(message)
            }

            /**
             * 广播消息结束
             */
            override fun onAnimationEnd() {
                floatViewModel.showNextNotify()
            }
        }
    }
    
    /**
     * 观察 LiveData
     */
    private fun observeLiveData() {
        // 观察礼物数据
        floatViewModel.currentGiftData.observe(viewLifecycleOwner) { model ->
            if (!isDetached && isAdded && model != null) {
                // If rendering throws before a combo view exists, no onRemoved callback will ever
                // arrive, so the queue is reset here to avoid stalling; the toast is shown only in
                // debuggable builds.
                try {
                    showFenvaVo(model)
                } catch (e: Exception) {
                    if (AppContextHolder.isDebuggable()) {
                        ToastUtil.showToast("礼物渲染异常")
                    }
                    Logger2.liveLogger.error("SmallGiftShowQueue", "showSmallGift error ${e.message}", e)
                    CrashReporter.report(e)
                    if (comboContainer.childCount == 0) {
                        onComboTimeout()
                    }
                }
            }
        }
        
        // 观察批量送礼数据
        floatViewModel.combineAnimationData.observe(viewLifecycleOwner) { model ->
                if (!isDetached && isAdded && model != null) {
                    // Batch gift models are not drawn here; they go to the effect queue.
                    horseViewModel.enqueueCardEffect(model)
                }
            }
        
        // 观察用户进房间数据
        floatViewModel.joinRoomData.observe(viewLifecycleOwner,
            Observer<JoinRoomMessageModel?> { model ->
                   if (!isDetached && isAdded && model != null) {
                       // While an enter effect is playing the banner model is dropped, not
                       // deferred.
                       if (!horseViewModel.isEnterEffect()) {
                           userEnterView.show(model)
                       }
                   }
               })
        
        // 观察广播数据
        floatViewModel.notifyData.observe(viewLifecycleOwner,
            Observer<CommonNotifyMessageModel?> { model ->
                if (!isDetached && isAdded && model != null) {
                    broadcastView.show(model)
                }
            })
    }

    // ==================== 事件处理方法 ====================

    /**
     * 显示礼物连击
     */
    private fun showFenvaVo(model: SendGiftMessageModel) {
        // The container holds at most one combo view; the first gift creates it, and its removal
        // resets the queue while its expiry launches the fling gift.
        if (comboContainer.childCount == 0) {
            // 当没有任何子View时，直接添加一个新的连击视图
            val fenvaVoView = FenvaVoView(requireActivity())
                .withOnRemoved {
                    onComboTimeout()
                }
                .withOnExpired {
                    showFlingGiftIfPortrait(model)
                }
            // Width wraps content and height is fixed at 80dp.
            comboContainer.addView(
                fenvaVoView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(80f)
            )
            fenvaVoView.bind(model)
        } else if (comboContainer.childCount == 1) {
            // 已有一个连击视图时，更新连击次数
            val fenvaVoView = comboContainer.getChildAt(0) as? FenvaVoView
            fenvaVoView?.showCombo(model.comboTimes)
        }
    }
    
    /**
     * 连击视图移除后，展示下一条礼物
     */
    private fun onComboTimeout() {
        // Lets the queue emit the next gift; reached from the combo view's removal or from the
        // render error path.
        floatViewModel.resetShowing()
    }

    /**
     * 礼物连击过期后，在竖屏模式下显示飞屏动画
     */
    private fun showFlingGiftIfPortrait(model: SendGiftMessageModel) {
        if (!isDetached && isAdded) {
            // 横屏模式不显示飞屏动画
            val isLandscape = activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (!isLandscape) {
                showFlingGift(model, comboContainer)
            }
        }
    }

    /**
     * 用户进房间动画点击
     */
    private fun onUserEnterClick(view: View?) {
        val userInfo = userEnterView.currentUser ?: return
        RoomEventReporter.reportEnterRoomEffect(userEnterView.effectName, userInfo.userId)
        RoomUserCardFragment.show(requireActivity(), userInfo.userId)
    }
    
    // ==================== 飞屏礼物动画相关 ====================
    
    /**
     * 显示飞屏礼物
     */
    private fun showFlingGift(model: SendGiftMessageModel, anchor: View) {
        Logger2.liveLogger.info("FlingGiftView", "check show")

        // Nothing flies without a receiver, a gift, or a non-empty path effect image.
        val user = model.receiver ?: return
        val gift = model.gift ?: return
        if (gift.pathEffectImage.isNullOrEmpty()) return

        val activity = activity ?: return
        // The list holds only the receiver, so the loop runs once.
        val itemList = ArrayList<IxreNixUser>()
        itemList.add(user)
        for (item in itemList) {
            // The provider maps the user id to the avatar view on screen; a missing provider or
            // view only logs.
            val avatarView = FlingGiftHelper.getProvider()?.findViewByName(item.userId)
            if (avatarView != null) {
                Logger2.liveLogger.info(
                    "FlingGiftView",
                    "can show: ${avatarView.getLocalVisibleRect(visibleRect)}"
                )
                val giftView = FlingGiftView(activity)
                val avatarWidth = avatarView.width
                // The gift is 1.6 times the avatar width; with a 100px avatar at density 1 it is
                // 160px, and x becomes anchor.x + 166 + (80 - 160) / 2 = anchor.x + 126, centring
                // it on an 80dp slot 166dp right of the combo container.
                val giftSize = (avatarWidth * 1.6).toInt()
                val params = FrameLayout.LayoutParams(giftSize, giftSize)
                giftView.x =
                    anchor.x + 166.dpToPxRoundedInt().toFloat() + (80.dpToPxRoundedInt() - giftSize) / 2f
                giftView.y = anchor.y
                // Kept invisible until the alpha animation fades it in.
                giftView.alpha = 0f
                separateGiftContainer.addView(giftView, params)
                giftView.showGift(gift.pathEffectImage, giftSize, giftSize, gift.svga)
                // Posted so the gift view has been laid out before its window position is read.
                giftView.post {
                    startFlingAnimation(giftView, avatarView, giftSize, avatarWidth)
                }
            } else {
                Logger2.liveLogger.info(
                    "FlingGiftView",
                    "no reasonable position - ${FlingGiftHelper.getProvider()?.javaClass?.simpleName}"
                )
            }
        }
    }

    /**
     * 开始飞屏动画
     */
    private fun startFlingAnimation(
        gisftView: FlingGiftView,
        avatarView: View,
        giftSize: Int,
        avatarWidth: Int
    ) {
        val location = IntArray(2)
        gisftView.getLocationInWindow(location)

        val ownerLocation = IntArray(2)
        // Rotation is cleared first because getLocationInWindow includes view transforms, and a
        // rotated avatar would report a shifted position.
        avatarView.rotation = 0f
        avatarView.getLocationInWindow(ownerLocation)

        // Centres use giftSize rather than the measured width, matching the layout params set in
        // showFlingGift.
        val giftCenterX = location[0] + giftSize / 2
        val giftCenterY = location[1] + giftSize / 2
        val ownerCenterX = ownerLocation[0] + avatarView.width / 2
        val ownerCenterY = ownerLocation[1] + avatarView.height / 2
        Logger2.liveLogger.info(
            "FlingGiftView", """
                giftCenterX:$giftCenterX - giftCenterY:$giftCenterY
                ownerCenterX:$ownerCenterX - ownerCenterY:$ownerCenterY
                """.trimIndent()
        )

        gisftView.alpha = 0f

        val alphaAnim = ofPropertyValuesHolder(
            gisftView,
            ofFloat(View.ALPHA, 0f, 1f)
        ).setDuration(250)
        // The end position shifts the gift by the window distance between the two centers on
        // each axis, so the two centers meet when the move finishes.
        val xyAnim = ofPropertyValuesHolder(
            gisftView,
            ofFloat(View.X, gisftView.x, gisftView.x + (ownerCenterX - giftCenterX)),
            ofFloat(View.Y, gisftView.y, gisftView.y + (ownerCenterY - giftCenterY))
        ).setDuration(550)
        // End scale makes the preview 80% of the avatar width relative to a 60dp base; with a
        // 150px avatar where 60dp is 150px, the scale is 150 × 0.8 / 150 = 0.8.
        val scale = avatarWidth * 0.8f / 60.dpToPxRoundedInt()
        Logger2.liveLogger.info(
            "FlingGiftView",
            "avatarWidth:$avatarWidth endScale:$scale"
        )
        val scaleXPropertyValuesHolder = ofFloat(View.SCALE_X, 1.0f, scale)
        val scaleYPropertyValuesHolder = ofFloat(View.SCALE_Y, 1.0f, scale)
        // Scale applies to the inner preview, while fade and move apply to the whole gift view.
        val scaleAnim = ofPropertyValuesHolder(
            gisftView.imagePreview,
            scaleXPropertyValuesHolder,
            scaleYPropertyValuesHolder
        ).setDuration(550)

        val set = AnimatorSet()
        // The set's interpolator replaces each child's, so fade, move and scale all ease in and
        // out; the 250ms fade finishes early and the set ends after the 550ms move.
        set.interpolator = AccelerateDecelerateInterpolator()
        set.play(xyAnim).with(scaleAnim).with(alphaAnim)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Starts the gift's own effect once it has reached the avatar.
            override fun onAnimationEnd(animator: Animator) {
                // Only normal end is handled; cancelling the set does not start the gift effect.
                gisftView.start()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        set.start()
    }
}
