/*
 * Shows a card at the top of the current activity when an AI bot calls the user. The card slides
 * in, the phone vibrates once per second, and when the countdown ends the card slides out and
 * ACTION_TIMEOUT is reported. The card view, the seconds left, weak references to the activity and
 * callback, and one main-thread Handler are all held in this singleton. The countdown and
 * dismissal share that Handler, so removeCallbacksAndMessages(null) stops every pending tick.
 * Accept and reject only stop the countdown and report their code; the card stays up until the
 * caller calls dismissCard.
 */
package com.zalmevik.features.social.message.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.KanasReporter
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedFloat
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.lang.ref.WeakReference

/**
 * AI 聊天语音通话 AI 发起时显示的来电通知
 *
 * - 出现动画和消失动画
 * - 倒计时后自动消失
 */
object AiBotVoiceCallPopup {

    /**
     * Weak reference to the card on screen, so the card's activity is not kept alive; it is null
     * when no card is shown.
     */
    private var currentView: WeakReference<View>? = null

    /**
     * Seconds left on the countdown. show resets it to 30 before each countdown, so this initial
     * value is replaced.
     */
    private var remainingSeconds = 60

    /**
     * Action codes passed to the caller's callback. Accept and reject come from taps.
     */
    const val ACTION_ACCEPT = 1
    const val ACTION_REJECT = 2

    const val ACTION_DISMISS = 3

    const val ACTION_TIMEOUT = 4

    /**
     * Countdown tick. After show sets 30, the first tick runs at once and decrements to 29; ticks
     * run at 0 to 29 seconds, each vibrating. At 30 seconds the value is 0 and the call times out,
     * so there are 30 vibrations.
     */
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (remainingSeconds <= 0) {
                // 超时自动隐藏
                try {
                    // dismissCard also clears the Handler, so no further tick is posted. Any
                    // exception from it or from the callback is swallowed.
                    dismissCard(animated = true)
                    actionCallbackRef?.get()?.invoke(ACTION_TIMEOUT)
                } catch (e: Exception) {
                }
                return
            }

            remainingSeconds--
            topActivityRef?.get()?.let { ctx ->
                vibrate(ctx)
            }

            // The task posts itself again, which keeps the loop running until the value reaches 0
            // or the Handler is cleared.
            mainHandler.postDelayed(this, 1000L)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("MissingPermission")
    private fun vibrate(context: Context) {
        // The safe cast and the hasVibrator check skip devices without a vibrator.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.let {
            if (it.hasVibrator()) {
                try { // 振动失败时忽略异常
                    // Each pulse lasts 400 ms, within the one-second tick.
                    it.vibrate(
                        400L
                    )
                } catch (e: Exception) {

                }
            }
        }
    }

    private var topActivityRef: WeakReference<Context>? = null
    /**
     * Only the timeout path reads this; the click handlers call the action lambda they captured
     * directly.
     */
    private var actionCallbackRef: WeakReference<((Int) -> Unit)>? = null


    fun show(aiChatRoomInfo: AiChatRoomInfo?, topActivity: Activity, action: (Int) -> Unit) {
        // 剩余时间为 0 为无效的通话邀请，不需要进行 Push
        if ((aiChatRoomInfo?.remainingTimeMs ?: 0L) == 0L) {
            // A null info object or a remaining time of 0 ms both end here, and no card is shown.
            return
        }

        val decorView =  topActivity.window.decorView
        if (decorView !is ViewGroup) {
            return
        }

        // Lets the code below use aiChatRoomInfo without safe calls.
        if (aiChatRoomInfo == null) return

        val view = View.inflate(topActivity, R.layout.voicecall_view_intiative_call_user, null)

        val headImage = view.findViewById<KwaiImageView>(R.id.image_head)
        val textName = view.findViewById<TextView>(R.id.text_name)
        val imgAccept = view.findViewById<View>(R.id.image_accept)
        val imgReject = view.findViewById<View>(R.id.image_reject)
        val imgBg = view.findViewById<View>(R.id.image_bg)

        imgAccept.setOnClickListener {
            onAcceptClick(action, it)
        }
        ImageLoader.load(headImage, aiChatRoomInfo.botHeadUrl)
        textName.text = aiChatRoomInfo.botName
        imgReject.setOnClickListener {
            onRejectClick(action, it)
        }
        imgBg.setOnClickListener {
            onDismissClick(action, it)
        }

        // Removes any card already shown, without animation, and clears its countdown before the
        // new card is added.
        dismissCard(animated = false)
        currentView = WeakReference(view)
        view.id = R.id.voicecall_root_intiative_call_user
        // For example, at density 3 with a 72 px status bar the height is 300 + 72 = 372 px, so
        // the card starts at -372 and slides down to 0 in 200 ms.
        val height = ScreenUtils.dpToPx(100f) + ScreenUtils.getStatusBarHeight()
        // 初始位置在屏幕上方
        view.translationY = (-height).toFloat()
        // 执行进入动画（展示）
        view.animate().translationY(0f).setDuration(200L).start()
        decorView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))

        // 启动倒计时和震动
        remainingSeconds = 30
        topActivityRef = WeakReference(topActivity)
        actionCallbackRef = WeakReference(action)
        // Clearing first ensures that only one countdown loop runs at a time.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post(countdownTask)

        KanasReporter.reportElementShow("AIBOT_VOICECALL_PUSH")
    }

    private fun onAcceptClick(l: ((Int) -> Unit), view: View) {
        if (ClickThrottle.isShortInterval()) return
        // Stops the vibration countdown but leaves the card on screen for the caller to remove.
        mainHandler.removeCallbacksAndMessages(null)
        l(ACTION_ACCEPT)
    }

    private fun onRejectClick(l: ((Int) -> Unit), view: View) {
        if (ClickThrottle.isShortInterval()) return
        mainHandler.removeCallbacksAndMessages(null)
        l(ACTION_REJECT)
    }

    private fun onDismissClick(l: ((Int) -> Unit), view: View) {
        if (ClickThrottle.isShortInterval()) return
        // The countdown is not stopped here, so ticks go on until the caller dismisses the card.
        l(ACTION_DISMISS)
    }

    /**
     * Does nothing when no card is shown. Both paths clear the Handler and currentView at once. In
     * the animated path the card slides up 300 dp over 280 ms and is detached only when the
     * animation ends.
     */
    fun dismissCard(animated: Boolean) {
        currentView?.get()?.let { view ->
            if (animated) {
                view.animate()
                    .translationY(-ScreenUtils.dpToPx(300f).toFloat())
                    .setDuration(280L)
                    .withEndAction { removeViewFromParent(view) }
                    .start()
            } else {
                removeViewFromParent(view)
            }
            mainHandler.removeCallbacksAndMessages(null)
            currentView = null
        }
    }

    /**
     * A view that is already detached, or whose parent is not a ViewGroup, is skipped.
     */
    private fun removeViewFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
