/*
 * Binds an audio chat message that carries recognized text, showing the text, a Lottie play
 * indicator and a seconds countdown. Views are looked up lazily from the item view. The click
 * listeners wired in init read the holder's current message, so bind must set it before taps
 * matter. bind returns the indicator to its idle look through showPlayingState, while
 * startPlayAnimation and updateCountdown are called from outside during playback. On unbind, a
 * per-activity AiVoicePlayerViewModel is checked to see whether this message is the current one.
 */
package com.kwai.hisense.features.social.im.presenter

import app.analytics.KanasReporter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.AudioWithAsrMsg
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.chat.AiVoicePlayerViewModel
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder

class AudioWithAsrViewHolder(
        msgView: View,
        private val msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<AudioWithAsrMsg>(msgView) {

    companion object {
        fun getLayoutId(): Int = R.layout.im_chat_msg_item_audio_with_asr
    }

    private val msgLayout by lazy { msgView.findMsgLayout() }
    private val audioContainer by lazy { msgView.findAudioContainer() }
    private val playLoadingView by lazy { msgView.findPlayLoadingView() }
    private val audioIndicatorView by lazy { msgView.findAudioIndicatorView() }
    private val audioIndicatorText by lazy { msgView.findAudioIndicatorText() }
    private val contentText by lazy { msgView.findContentText() }

    // 宿主必须是 FragmentActivity，页面已结束时不再创建 ViewModel
    private val viewModel: AiVoicePlayerViewModel? by (msgView.context as FragmentActivity).let { activity ->
        lazy {
            // The cast to FragmentActivity runs when the holder is built, but this check runs on
            // first read. If the activity is finishing at that moment, null is cached for good,
            // since lazy keeps its first result.
            if (activity.isFinishing || activity.isDestroyed) {
                null
            } else {
                val mFactory: ViewModelProvider.Factory? = null
                // 如果mFactory为空就创建默认的ViewModel
                if (mFactory == null) {
                    ViewModelProvider(activity)[AiVoicePlayerViewModel::class.java]
                } else {
                    ViewModelProvider(activity, mFactory)[AiVoicePlayerViewModel::class.java]
                }
            }
        }
    }


    init {
        msgLayout.setOnClickListener {
            // 防止快速多次点击
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // ClickThrottle drops a tap that comes too soon after the previous one. message is
            // nullable here, so a tap before the first bind passes null to the callback.
            msgCallback.onMessageClick(it, message)
        }

        msgLayout.setOnLongClickListener {
            msgCallback.onMessageLongPress(it, message)
            true
        }

        audioContainer.setOnClickListener {
            // 防止快速多次点击
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // Duration is reported only when neither the loading nor the playing animation is
            // running, so taps during load or playback are not counted. A null message reports 0.
            if (playLoadingView.isAnimating || audioIndicatorView.isAnimating) {
                //加载或播放动画中不加打点
            } else {
                //打点：语音时长
                val params = Bundle()
                params.putInt("voice_duration", message?.getAudioDuration() ?: 0)
                KanasReporter.reportOperationTaskWithParams("AIBOT_PLAY_BUTTON",params)
            }
            msgCallback.onMessageDelete(message)
        }
    }

    private fun View.findMsgLayout(): ConstraintLayout {
        return findViewById(R.id.vw_msg)
    }

    private fun View.findAudioContainer(): LinearLayout {
        return findViewById(R.id.linear_audio_container)
    }

    private fun View.findPlayLoadingView(): KwaiLottieAnimationView {
        return findViewById(R.id.image_play_loading)
    }

    private fun View.findAudioIndicatorView(): KwaiLottieAnimationView {
        return findViewById(R.id.image_audio_indicator)
    }

    private fun View.findAudioIndicatorText(): TextView {
        return findViewById(R.id.text_audio_indicator)
    }

    private fun View.findContentText(): TextView {
        return findViewById(R.id.text_content)
    }

    private var animator: ObjectAnimator? = null
    private var animatedView: View? = null

    /**
     * super.bind runs before message is assigned, so the listeners and updateCountdown see this
     * msg afterwards. Any exception while reading data.text leaves the text empty instead of
     * aborting the bind.
     */
    override fun bind(msg: AudioWithAsrMsg, position: Int, total: Int) {
        super.bind(msg)
        message = msg
        var text = ""

        try {
            text = msg.data?.text ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On every bind, the registered animated view is put back at a 20 dp downward offset, so a
        // recycled holder starts from the same place. Nothing happens when no view has been set.
        animatedView?.translationY = ScreenUtils.dpToPx(20f).toFloat()

        audioContainer.visibility = View.VISIBLE
        contentText.visibility = View.VISIBLE

        contentText.text = text

        showPlayingState()
    }

    fun startPlayAnimation() {
        // Setup is skipped while the indicator is already animating, so repeated calls during
        // playback don't restart the clip from its first frame.
        if (!audioIndicatorView.isAnimating) {
            audioIndicatorView.setAnimation("lottie/playaudio/data_ai.json")
            audioIndicatorView.playAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdown(playedTimeMs: Long) {
        // Duration is in seconds and playedTimeMs is in milliseconds. With a duration of 15 and
        // 4200 ms played, 10800 ms remain, shown as 10 followed by a double quote. Time past the
        // end is clamped to 0. Nothing changes while message is null.
        val m = message
        if (m != null) {
            audioIndicatorText.text =
                ((m.getAudioDuration() * 1000 - playedTimeMs).coerceAtLeast(0L) / 1000).toString() + "\""
        }
    }

    fun reset() {
        showPlayingState()

    }

    /**
     * This is the idle look: the loading spinner is hidden, the indicator is stopped and rewound,
     * the static icon is swapped in, and updateCountdown(0) shows the full duration. Both reset
     * and bind route here.
     */
    fun showPlayingState() {
        playLoadingView.visibility = View.GONE
        audioIndicatorView.visibility = View.VISIBLE

        audioIndicatorView.cancelAnimation()
        audioIndicatorView.setProgress(0f)
        audioIndicatorView.setImageResource(
            R.drawable.im_icon_playing_dark
        )
        updateCountdown(0)
    }

    fun setAnimatedView(animatedView: View?) {
        this.animatedView = animatedView
    }

    override fun unbind() {
        // Reading viewModel may create it on first access. When this holder's message id matches
        // the view model's currentPosition, the callback is notified before any running animator
        // is cancelled.
        if (message?.id == viewModel?.currentPosition) {
            msgCallback.onMessageResend(message)
        }
        animator?.cancel()
    }
}
