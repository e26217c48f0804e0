/*
 * Binds an audio chat message with transcribed text to a list item and sends taps, long presses
 * and play-button taps to the given MessageCallback. Child views are looked up lazily through
 * private getters; the init block forces the message and audio container lookups to attach
 * listeners. bindData stores the message, shows its text and resets the play indicator, and
 * outside code then drives updateTimer, playAiAnimation and resetView during playback. On recycle,
 * the callback is told playback finished when the message id equals the view model's userId, and
 * any animator is cancelled.
 */
package com.kwai.hisense.features.social.im.presenter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.AudioWithAsrMsg
import com.kwai.sun.hisense.R
import display.ScreenUtils
import imcallback.MessageCallback
import palviewmodel.PalPagerViewModel
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import msgpresenter.BaseMessagePresenter

class AudioMsgWithAsrPresenter(msgView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<AudioWithAsrMsg>(msgView) {

    companion object {
        private val LAYOUT_RES = R.layout.im_chat_msg_item_audio_with_asr

        fun getLayoutResId(): Int {
            return LAYOUT_RES
        }
    }

    private val callback = msgCallback
    private val vwMsgLazy = lazy { msgView.findViewById<ConstraintLayout>(R.id.vw_msg) }
    private val linearAudioContainerLazy =
        lazy { msgView.findViewById<LinearLayout>(R.id.linear_audio_container) }
    private val imagePlayLoadingLazy =
        lazy { msgView.findViewById<KwaiLottieAnimationView>(R.id.image_play_loading) }
    private val imageAudioIndicatorLazy =
        lazy { msgView.findViewById<KwaiLottieAnimationView>(R.id.image_audio_indicator) }
    private val textAudioIndicatorLazy =
        lazy { msgView.findViewById<TextView>(R.id.text_audio_indicator) }
    private val textContentLazy = lazy { msgView.findViewById<TextView>(R.id.text_content) }

    /**
     * The context is cast to FragmentActivity when the presenter is built, but the view model is
     * resolved only on first read; if the activity is finishing or destroyed then, the lazy caches
     * null for good.
     */
    private val viewModelLazy = (msgView.context as FragmentActivity).let { activity ->
        lazy {
            if (activity.isFinishing || activity.isDestroyed) {
                null
            } else {
                val vmFactory: ViewModelProvider.Factory? = null
                if (vmFactory == null) {
                    ViewModelProvider(activity).get(PalPagerViewModel::class.java)
                } else {
                    ViewModelProvider(activity, vmFactory).get(PalPagerViewModel::class.java)
                }
            }
        }
    }

    init {
        // The suppressions cover passing method references to this before construction ends; the
        // properties they use are declared above, so they are set by then.
        @Suppress("LeakingThis")
        vwMsg.setOnClickListener(::handleClick)
        @Suppress("LeakingThis")
        vwMsg.setOnLongClickListener(::handleLongClick)

        linearAudioContainer.setOnClickListener(::handlePlayClick)
    }

    private fun handleClick(view: View) {
        // A tap that ClickThrottle reports as too fast is dropped without reaching the callback.
        if (ClickThrottle.isFastClick()) {
            return
        }
        callback.onMessageClick(view, msg)
    }

    private fun handleLongClick(view: View): Boolean {
        callback.onMessageLongClick(view, msg)
        // Returning true consumes the long press, so no ordinary click is also delivered for it.
        return true
    }

    private fun handlePlayClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The analytics event is sent only when neither the loading nor the indicator animation is
        // running, while the callback below gets every tap that passes the throttle.
        if (!imagePlayLoading.isAnimating && !imageAudioIndicator.isAnimating) {
            val bundle = Bundle()
            // The duration falls back to 0 when no message is bound.
            bundle.putInt("voice_duration", msg?.audioDuration ?: 0)
            KanasReporter.reportOperationTaskWithParams("AIBOT_PLAY_BUTTON", bundle)
        }
        callback.onPlayClick(msg)
    }

    private var indicatorView: View? = null

    private var animator: ObjectAnimator? = null

    override fun onRecycle() {
        if (msg?.id == viewModel?.userId) {
            callback.onPlayFinished(msg)
        }
        animator?.cancel()
    }

    override fun bindData(kwaiMsg: AudioWithAsrMsg, position: Int, total: Int) {
        super.bindMsg(kwaiMsg)
        msg = kwaiMsg

        var audioText = ""

        try {
            // A null data or text yields an empty string, and any exception is printed and also
            // leaves it empty.
            audioText = kwaiMsg.data?.text ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each bind moves the indicator view, if one was set, 20dp down in pixels.
        indicatorView?.translationY = ScreenUtils.dpToPx(20f).toFloat()
        linearAudioContainer.visibility = View.VISIBLE
        textContent.visibility = View.VISIBLE
        textContent.text = audioText
        resetIndicator()
    }

    fun setIndicatorView(indicatorView: View?) {
        this.indicatorView = indicatorView
    }

    fun playAiAnimation() {
        // Skipping when already animating keeps repeated calls from restarting the animation.
        if (!imageAudioIndicator.isAnimating) {
            imageAudioIndicator.setAnimation("lottie/playaudio/data_ai.json")
            imageAudioIndicator.playAnimation()
        }
    }

    // 播放时间改变
    @SuppressLint("SetTextI18n")
    fun updateTimer(millisecond: Long) {
        val audioMsg = msg
        if (audioMsg != null) {
            // For a 5-second clip at 2300 ms: 5000 - 2300 = 2700, and integer division gives 2
            // seconds shown. Past the end the value clamps to 0.
            val seconds =
                (audioMsg.audioDuration * 1000 - millisecond).coerceAtLeast(0L) / 1000
            textAudioIndicator.text =
                "$seconds\""
        }
    }

    fun resetView() {
        resetIndicator()
    }

    fun resetIndicator() {
        // Returns the item to its idle state: loading hidden, animation stopped at frame 0, static
        // icon shown.
        imagePlayLoading.visibility = View.GONE
        imageAudioIndicator.visibility = View.VISIBLE
        imageAudioIndicator.cancelAnimation()
        imageAudioIndicator.progress = 0f

        imageAudioIndicator.setImageResource(R.drawable.im_icon_playing_dark)
        // Passing 0 makes the label show the full duration in whole seconds.
        updateTimer(0)
    }

    private val viewModel: PalPagerViewModel?
        get() = viewModelLazy.value

    private val vwMsg: ConstraintLayout
        get() = vwMsgLazy.value

    private val linearAudioContainer: LinearLayout
        get() = linearAudioContainerLazy.value

    private val imagePlayLoading: KwaiLottieAnimationView
        get() = imagePlayLoadingLazy.value

    private val imageAudioIndicator: KwaiLottieAnimationView
        get() = imageAudioIndicatorLazy.value

    private val textAudioIndicator: TextView
        get() = textAudioIndicatorLazy.value

    private val textContent: TextView
        get() = textContentLazy.value
}
