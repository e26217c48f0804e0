/*
 * Shows a floating combo-gift button over a live room and sends one gift per tap while a
 * panel-owned combo session is active. The shared FenvaVoManager drives the whole flow. Its
 * session LiveData shows, refreshes or hides the button. Its endEvent fades the button in for a
 * PANEL session, and its stopResult passes batch results back for continuous-click gifts. A tap is
 * throttled, plays a ripple and a radar spin, records a tap with FenvaVoManager, posts a
 * batchSendGift request and reports an analytics event. The isFadingOut flag is shared by the
 * observers, fadeOut and the touch handler, so a late animation callback neither undoes nor
 * restarts a hide in progress.
 */
package com.kwai.hisense.live.module.room.gift.combo.ui

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.analytics.KanasReporter
import app.gift3.ServiceHolder
import service.ServiceLocator
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.font2.FontManager
import app.logging2.Logger2
import app.network3.ErrorManager

import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.combo.model.FenvaVoSession
import com.kwai.hisense.live.proto.common.OneGiftReceiver
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import gift.combo.FenvaVoManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 礼物连击交互 Fragment.
 *
 * 方案：首次送礼成功后完全由 session 数据驱动.
 * - fadeIn -> showCombo，更新 count.
 */
class FenvaVoInteractionFragment : BaseFragment() {

    /**
     * Views are looked up lazily through requireView(), so none of them may be read before
     * onCreateView has returned the layout.
     */
    private val comboButtonLayout: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.layout_gift_combo_button)
    }
    private val countBadgeLayout: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.layout_gift_combo_count_badge)
    }
    private val countText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_gift_combo_count)
    }
    private val rippleImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_gift_combo_ripple)
    }
    private val radarImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_gift_combo_radar)
    }

    /**
     * Wall-clock time of the last accepted click; starting at 0 means the first click always
     * passes the CLICK_INTERVAL_MS check.
     */
    private var lastClickTimeMs = 0L

    // 标记是否正在执行淡出动画，防止重复触发淡出
    private var isFadingOut = false

    /**
     * Both pulse animators target comboButtonLayout, and startPulse checks only
     * scaleXAnimator.isRunning, so the two are always started and cancelled as a pair.
     */
    private val scaleXAnimator: ObjectAnimator by lazy {
        createPulseAnimator("scaleX")
    }

    private val scaleYAnimator: ObjectAnimator by lazy {
        createPulseAnimator("scaleY")
    }

    /**
     * Turns the radar image a full 360 degrees every ROTATION_DURATION_MS at constant speed,
     * repeating until restartRotation, fadeOut or onDestroyView cancels it.
     */
    private val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(radarImage, "rotation", 0f, 360f).apply {
            duration = ROTATION_DURATION_MS
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Holds every batchSendGift subscription so onDestroyView can drop pending callbacks that
     * would otherwise touch a destroyed view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.ktv_fragment_gift_combo_interaction,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the observers are registered, so the root is already hidden and the
        // listeners are set when the first session value arrives.
        initView()
        observeSessionData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        countText.typeface = FontManager.getOswaldRegular()

        // 初始隐藏整个视图，等待 session 数据驱动显示
        requireView().visibility = View.GONE

        // Gives press feedback only; returning false lets the view still deliver the click to the
        // listener below.
        comboButtonLayout.setOnTouchListener { _, event ->
            when (event.action) {
                // Cancels any running press or pulse before shrinking to 0.8, so the press scale
                // does not fight the keyframe pulse on the same properties.
                MotionEvent.ACTION_DOWN -> {
                    comboButtonLayout.animate().cancel()
                    scaleXAnimator.cancel()
                    scaleYAnimator.cancel()
                    comboButtonLayout.animate()
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setDuration(80)
                        .setInterpolator(LinearInterpolator())
                        .start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    comboButtonLayout.animate().cancel()
                    comboButtonLayout.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(80)
                        .setInterpolator(LinearInterpolator())
                        .withEndAction {
                            // The pulse resumes only while the view is attached, visible and not
                            // fading out, so a release during or after fade-out does not restart it.
                            if (isContextValid() && requireView().visibility == View.VISIBLE &&
                                !isFadingOut
                            ) {
                                startPulse()
                            }
                        }
                        .start()
                }
            }
            false
        }

        // Throttle example: clicks at 1000 ms and 1050 ms give a gap of 50, below 100, so the
        // second is ignored; a click at 1100 ms gives exactly 100 and is accepted.
        comboButtonLayout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTimeMs < CLICK_INTERVAL_MS) return@setOnClickListener
            lastClickTimeMs = now
            playRippleAnimation()
            restartRotation()
            // The visual effects play on every accepted click, but sendComboOnce returns early
            // unless a PANEL session exists.
            sendComboOnce()
        }
    }

    /**
     * 观察 session 数据变化，由 session 数据驱动 UI 显示与更新.
     */
    private fun observeSessionData() {
        // 监听 session 变化：显示和更新
        FenvaVoManager.session.observe(viewLifecycleOwner) {
            // Guards the requireView() calls below against a value delivered after the fragment
            // lost its context.
            if (!isContextValid()) return@observe
            Logger2.ImLogger.log(
                TAG,
                "sessionLiveData update: " +
                    "session=${it?.comboKey?.take(8)}, owner=${it?.owner}, " +
                    "count=${it?.comboCount}, remainingMs=${it?.timeoutMillis}, " +
                    "viewVisible=${requireView().visibility == View.VISIBLE}"
            )
            if (it == null) {
                // session 结束，执行淡出并隐藏
                Logger2.ImLogger.info(TAG, "sessionLiveData -> null，执行 fadeOut")
                fadeOut()
            } else if (it.owner == FenvaVoSession.Owner.PANEL) {
                // PANEL session：只处理 count 更新，不触发 fadeIn
                // fadeIn 由 panelFirstSendSuccessEvent 统一触发
                if (requireView().visibility == View.VISIBLE && !isFadingOut) {
                    Logger2.ImLogger.log(TAG, "sessionLiveData PANEL tick update，刷新 count")
                    // The root is visible here, so showCombo sees no first show and only rewrites
                    // the count text.
                    showCombo(it)
                } else {
                    // 按钮未展示或正在淡出：等待 panelFirstSendSuccessEvent 触发 fadeIn
                    Logger2.ImLogger.log(
                        TAG,
                        "sessionLiveData PANEL session 但按钮未展示" +
                            "（isFadingOut=$isFadingOut），等待 panelFirstSendSuccessEvent"
                    )
                }
            } else {
                // BOTTOM session：执行淡出
                Logger2.ImLogger.info(TAG, "sessionLiveData BOTTOM owner，执行 fadeOut")
                // Any owner other than PANEL hides the button; fadeOut ignores this when the
                // button is already hidden.
                fadeOut()
            }
        }

        // 首次送礼成功事件：触发 fadeIn 展示按钮
        FenvaVoManager.endEvent.observe(viewLifecycleOwner) { event ->
            if (event == null) return@observe
            // 直接从 session 获取数据，不依赖 session 是否变化
            val session = FenvaVoManager.session.value ?: return@observe
            // The session is read from the LiveData rather than the event, so a session that has
            // already ended ignores the event.
            Logger2.ImLogger.info(
                TAG,
                "panelFirstSendSuccessEvent: session=${session.comboKey.take(8)}, " +
                    "owner=${session.owner}, viewVisible=${requireView().visibility == View.VISIBLE}"
            )
            // 只处理 PANEL session
            if (session.owner != FenvaVoSession.Owner.PANEL) return@observe
            // 如果按钮还未展示或正在淡出，执行 fadeIn
            if (requireView().visibility != View.VISIBLE || isFadingOut) {
                Logger2.ImLogger.info(
                    TAG,
                    "首次送礼成功，执行 fadeIn 展示 F1 按钮（isFadingOut=$isFadingOut）"
                )
                // 关键：如果正在淡出动画，必须先 cancel
                // 否则 withEndAction 回调触发后会把按钮隐藏
                if (isFadingOut) {
                    // Cancelling drops the pending fadeOut end action. The root is set to GONE
                    // here because the cancelled fade never reached its own GONE step.
                    requireView().animate().cancel()
                    requireView().visibility = View.GONE
                    isFadingOut = false
                }
                // After the reset above, the root is not visible, so showCombo treats this as a
                // first show: it fades in and replays the badge entrance.
                showCombo(session)
            }
        }

        // F1 批量送礼 API 结果
        // 注意：F1 对外发射的是 Pair<FenvaVoSession, SendGiftResponse> 类型
        FenvaVoManager.stopResult.observe(viewLifecycleOwner) { pair ->
            if (pair == null) return@observe
            val session = pair.first
            val response = pair.second
            // Only PANEL sessions whose gift supports continuous click pass the stopResult back,
            // with the flag true. The per-tap success path below passes false.
            if (session.sku.giftExtInfo?.supportContinuousClick == true &&
                session.owner == FenvaVoSession.Owner.PANEL
            ) {
                // 面板侧真连击 session：交由 FenvaVoManager 处理送礼结果
                sendGift(session, response, true)
            }
        }
    }

    /**
     * Wraps the session into a single-receiver list and forwards it with the response to
     * FenvaVoManager.dispatchSendGiftMessage.
     */
    fun sendGift(
        session: FenvaVoSession,
        response: SendGiftResponse,
        isTrue: Boolean
    ) {
        // receiverId 无法解析时按 0 处理
        var receiverUserId = 0L
        try {
            // The receiver id is parsed from session.giftName; any parse failure leaves it at 0.
            receiverUserId = session.giftName.toLong()
        } catch (e: Exception) {
        }
        val receivers = arrayListOf<OneGiftReceiver>(
            OneGiftReceiver
                .newBuilder()
                .setReceiver(
                    ProtoBriefUser
                        .newBuilder()
                        .setUserId(
                            receiverUserId
                        )
                        .setNickName(session.giftIcon)
                        .build()
                )
                .build()
        )

        FenvaVoManager.dispatchSendGiftMessage(session, response, receivers, isTrue)
    }

    private fun sendComboOnce() {
        // Taps only count while a session exists and the panel owns it; otherwise no tap is
        // recorded and no request is sent.
        val session = FenvaVoManager.session.value ?: return
        if (session.owner != FenvaVoSession.Owner.PANEL) return
        // The tap is recorded before the request starts, so the local count moves even if the
        // request later fails.
        FenvaVoManager.addTap()
        sendBatchGift(session)
        val bundle = Bundle()
        bundle.putInt(
            "room_play_type",
            IxreNixManager.getInstance().getRoomPlayType()
        )
        // One analytics operation is reported per sent tap, tagged with the room play type.
        KanasReporter.reportOperationTaskWithParams(
            COMBO_GIFT_TYPE,
            bundle
        )
    }

    /**
     * 由 session 数据驱动显示逻辑：
     * 首次送礼成功后执行 fadeIn，后续 count 更新直接刷新
     */
    private fun showCombo(session: FenvaVoSession) {
        // Visibility of the root is the only first-show signal, so any path that leaves it GONE
        // makes the next call fade in again.
        val isFirstShow = requireView().visibility != View.VISIBLE
        Logger2.ImLogger.log(
            TAG,
            "onSessionUpdate: isFirstShow=$isFirstShow, count=${session.comboCount}, uuid=${session.comboKey.take(
                8
            )}"
        )
        if (isFirstShow) {
            // The element-show report is sent only once the fade-in completes, and only if the
            // fragment still has a context.
            fadeIn {
                if (isContextValid()) {
                    val bundle = Bundle()
                    bundle.putInt(
                        "room_play_type",
                        IxreNixManager.getInstance().getRoomPlayType()
                    )
                    KanasReporter.reportElementShowWithBundle(
                        COMBO_GIFT_TYPE,
                        bundle
                    )
                }
            }
        }
        // 刷新 count，首次展示时强制播放徽章入场动画
        updateCount(session.comboCount, isFirstShow)
    }

    /**
     * 点击时的波纹扩散动画
     */
    private fun playRippleAnimation() {
        // Clearing first restarts the ripple from its start when taps come faster than the
        // animation runs.
        rippleImage.clearAnimation()
        rippleImage.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.ktv_gift_combo_ripple_anim
        )
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            // Hides the ripple again once it finishes, so it shows only during a tap.
            override fun onAnimationEnd(animation: Animation?) {
                if (isContextValid()) {
                    rippleImage.visibility = View.GONE
                }
            }
        })
        rippleImage.startAnimation(anim)
    }

    private fun updateCount(count: Int, force: Boolean) {
        // The badge entrance plays when the badge is hidden or the call is forced. It starts 40 dp
        // lower at alpha 0 and overshoots into place in FADE_DURATION_MS. Otherwise only the text
        // changes.
        if (countBadgeLayout.visibility != View.VISIBLE || force) {
            countBadgeLayout.alpha = 0f
            countBadgeLayout.translationY = ScreenUtils.dpToPx(40f).toFloat()
            countBadgeLayout.visibility = View.VISIBLE
            countBadgeLayout.animate()
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(OvershootInterpolator())
                .setDuration(FADE_DURATION_MS)
                .start()
        }
        countText.text = count.toString()
    }

    private fun restartRotation() {
        rotateAnimator.cancel()
        // Resetting to 0 makes every accepted tap start the spin from the same angle.
        radarImage.rotation = 0f
        rotateAnimator.start()
    }

    private fun startPulse() {
        // Keeps a resumed pulse from restarting mid-cycle when the pulse is already running.
        if (scaleXAnimator.isRunning) return
        scaleXAnimator.start()
        scaleYAnimator.start()
    }

    /**
     * Puts the button back at full size at once, so a hide that starts mid-press or mid-pulse does
     * not leave it scaled down.
     */
    private fun resetScale() {
        comboButtonLayout.animate().cancel()
        scaleXAnimator.cancel()
        scaleYAnimator.cancel()
        comboButtonLayout.scaleX = 1f
        comboButtonLayout.scaleY = 1f
    }

    /**
     * 发出一次 batchSendGift 请求，真连击时携带 sendRequestId.
     */
    private fun sendBatchGift(session: FenvaVoSession) {
        // isTrue marks a gift that supports continuous click; only such sessions send
        // sendRequestId and forward each success to sendGift.
        val isTrue = session.sku.giftExtInfo?.supportContinuousClick == true
        val params = HashMap<String, Any>()
        params["receiverIds"] = listOf(session.giftName)
        params["itemId"] = IxreNixManager.getInstance().roomId
        params["skuId"] = session.sku.skuId ?: ""
        params["amount"] = 1
        // Luck gifts send payType 0 and vendor 1; all other gifts send the reverse pair.
        params["payType"] = if (session.isLuckGift) {
            0
        } else {
            1
        }
        params["vendor"] = if (session.isLuckGift) {
            1
        } else {
            0
        }
        // expireTimeInBag is added only for luck gifts whose session roomId is positive.
        if (session.isLuckGift && session.roomId > 0) {
            params["expireTimeInBag"] = session.roomId
        }
        if (isTrue) {
            params["sendRequestId"] = session.comboKey
        }
        // A missing llsid is sent as an empty string so the map never holds null.
        params["llsid"] = IxreNixManager.getInstance().llsid ?: ""
        Logger2.ImLogger.log(
            TAG,
            "F1 batchSendGift start: ${session.comboKey}, isTrueCombo=$isTrue"
        )
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the session LiveData is read.
        disposables.add(
            ServiceHolder.getService()
                .sendRoomGiftByPath(
                    "batchSendGift",
                    params
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        Logger2.ImLogger.log(
                            TAG,
                            "F1 batchSendGift success: ${response.sendRequestId} -> ${response.comboTimes}"
                        )
                        // A response counts only while the same session (same comboKey) is still
                        // current, so late replies for an ended or replaced session are dropped.
                        val currentSession = FenvaVoManager.session.value
                        if (currentSession != null &&
                            currentSession.comboKey == session.comboKey
                        ) {
                            if (isTrue) {
                                sendGift(currentSession, response, false)
                            }
                            // 背包礼物每次连点成功后扣减 giftCount，耗尽时结束会话
                            if (currentSession.isLuckGift &&
                                currentSession.giftCount > 0
                            ) {
                                // The session object is changed in place. Example: giftCount 2
                                // becomes 1 with no action, then 1 becomes 0 and the session ends
                                // with BAG_EMPTY. A count already at 0 is left alone.
                                currentSession.giftCount = currentSession.giftCount - 1
                                if (currentSession.giftCount == 0) {
                                    Logger2.ImLogger.info(
                                        TAG,
                                        "背包礼物耗尽，结束会话 uuid=${currentSession.comboKey}"
                                    )
                                    FenvaVoManager.endSession(FenvaVoSession.EndReason.BAG_EMPTY)
                                }
                            }
                        }
                    },
                    { e ->
                        Logger2.ImLogger.warn(TAG, "F1 batchSendGift fail: ${e.message}")
                        // Only ApiError codes 4 and 802 end the matching session with BAG_EMPTY.
                        // All other errors leave the session running.
                        if (e is ApiError && (e.errorCode == 4 || e.errorCode == 802)) {
                            val currentSession = FenvaVoManager.session.value
                            if (currentSession != null &&
                                currentSession.comboKey == session.comboKey
                            ) {
                                Logger2.ImLogger.info(
                                    TAG,
                                    "背包礼物耗尽，结束会话2 uuid=${currentSession.comboKey}"
                                )
                                FenvaVoManager.endSession(FenvaVoSession.EndReason.BAG_EMPTY)
                            }
                        }
                        val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
                        // Every failure goes to the limit-consume dialog first, and ErrorManager
                        // handles it only when that dialog is not shown.
                        if (!appFeatureApi.showLimitConsumeDialog(e)) {
                            ErrorManager.handleError(e)
                        }
                    }
                )
        )
    }

    /**
     * Stops the infinite animators so they do not keep running against a destroyed view.
     */
    override fun onDestroyView() {
        scaleXAnimator.cancel()
        scaleYAnimator.cancel()
        rotateAnimator.cancel()
        // clear() disposes pending requests while keeping the container usable, so their callbacks
        // never run after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    private fun createPulseAnimator(property: String): ObjectAnimator {
        // Keyframe example over 1200 ms: the scale goes from 1 down to 0.9 at the 800 ms mark
        // (2/3), then back to 1 at 1200 ms, and repeats.
        val holder = PropertyValuesHolder.ofKeyframe(
            property,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(2f / 3f, 0.9f),
            Keyframe.ofFloat(1f, 1f)
        )
        return ObjectAnimator.ofPropertyValuesHolder(comboButtonLayout, holder).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    private fun fadeIn(onComplete: (() -> Unit)?) {
        Logger2.ImLogger.info(TAG, "F1 连击按钮 fadeIn")
        // Alpha is reset to 0 before the view is shown, so the fade always starts from fully
        // transparent, even after a cancelled fadeOut.
        requireView().alpha = 0f
        requireView().visibility = View.VISIBLE
        requireView().animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(FADE_DURATION_MS)
            .withEndAction {
                // Pulse and rotation start only after the fade finishes; the isRunning check
                // avoids resetting a spin already started by a tap.
                startPulse()
                if (!rotateAnimator.isRunning) {
                    rotateAnimator.start()
                }
                onComplete?.invoke()
            }
            .start()
    }

    private fun fadeOut() {
        // Only one hide runs at a time, and hiding an already hidden button does nothing.
        if (requireView().visibility != View.VISIBLE || isFadingOut) return
        isFadingOut = true

        resetScale()
        // Rotation is stopped and reset right away rather than at fade end, so the radar is still
        // during the fade.
        rotateAnimator.cancel()
        radarImage.rotation = 0f
        requireView().animate()
            .alpha(0f)
            .setDuration(FADE_DURATION_MS)
            .withEndAction {
                // The end action runs only when the fade finishes normally. It clears isFadingOut
                // and hides both the root and the badge, so the next show replays the badge
                // entrance.
                if (isContextValid()) {
                    isFadingOut = false
                    requireView().visibility = View.GONE
                    countBadgeLayout.visibility = View.GONE

                    Logger2.ImLogger.info(TAG, "F1 连击按钮淡出")
                }
            }
            .start()
    }

    companion object {
        /**
         * FADE_DURATION_MS is shared by the root fade-in, the fade-out and the badge entrance, so
         * changing it changes all three.
         */
        const val FADE_DURATION_MS = 280L
        const val ROTATION_DURATION_MS = 3000L
        const val CLICK_INTERVAL_MS = 100L
        const val COMBO_GIFT_TYPE = "COMBO_GIFT"
    }
}
