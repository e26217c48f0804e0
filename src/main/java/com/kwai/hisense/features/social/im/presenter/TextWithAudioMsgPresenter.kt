/*
 * Shows a chat message that carries text plus optional audio, in either a text-with-audio layout
 * or an audio-only layout, and handles its playback, TTS fetch and regenerate controls. bind picks
 * the layout from the message data, highlights bracketed spans in robot text and resets the
 * playback UI. A tap on either audio container plays an existing audio URL through the listener,
 * or first fetches one with startTtsRequest and plays it when the result matches the bound
 * message. ttsDisposable and sendDisposable block duplicate in-flight requests, and onUnbind
 * disposes both. Public methods such as startPlayingAnimation, updateDurationText and
 * resetPlayback let outside code show playback progress.
 */
package com.kwai.hisense.features.social.im.presenter

import app.analytics.KanasReporter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.model.TextWithAudioMsg
import com.kwai.hisense.features.social.im.model.TtsResult
import com.kwai.hisense.features.social.im.util.ChatLimitDialog
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.veldetia.BaseMessageViewHolder
import io.reactivex.disposables.Disposable
import app.chat.tracking.ImMessageActionListener
import app.logging2.Logger2
import app.network3.ErrorManager
import com.kwai.hisense.features.social.im.IMDataService
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.chat.AiVoicePlayerViewModel
import viewmodel.ChatViewModel

/**
 * 文本+语音消息的展示Presenter
 */
class TextWithAudioMsgPresenter constructor(
    msgView: View,
    private val msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<TextWithAudioMsg>(msgView) {
    companion object {
        /**
         * Layout resource id shared by this message item type.
         */
        val layoutRes: Int = R.layout.im_chat_msg_item_text_with_audio
    }

    /**
     * 重置播放相关UI为初始状态，并取消进行中的TTS请求
     */
    private fun resetPlayUi() {
        // Loading spinners are hidden and the indicators shown, so a reset always returns to the
        // tappable idle state.
        getPlayLoading().visibility = View.GONE
        getPlayLoadingPure().visibility = View.GONE
        getAudioIndicator().visibility = View.VISIBLE
        getAudioIndicatorPure().visibility = View.VISIBLE
        // 恢复图片状态
        getAudioIndicator().cancelAnimation()
        // Rewinding to frame 0 after the cancel leaves no half-played frame behind.
        getAudioIndicator().progress = 0.0f
        // This replaces the lottie content with a still drawable; startPlayingAnimation reloads
        // the lottie file before it plays again.
        getAudioIndicator().setImageResource(R.drawable.im_icon_playing_dark)
        getAudioIndicatorPure().cancelAnimation()
        getAudioIndicatorPure().progress = 0.0f
        // Passing 0 shows the full length, e.g. durationMs 5400 renders 5".
        updateDurationText(0)
        // Disposing here drops a pending TTS result, so a reset during loading also stops that
        // result from starting playback.
        if (ttsDisposable != null && !ttsDisposable!!.isDisposed) {
            ttsDisposable!!.dispose()
            ttsDisposable = null
        }
    }

    /**
     * Stores the view whose translationY bind adjusts; while it is null, bind leaves the offset
     * alone.
     */
    fun setContentView(view: View?) {
        contentView = view
    }

    override fun bind(kwaiMsg: TextWithAudioMsg, pos: Int, count: Int) {
        super.bind(kwaiMsg)
        // Kept so click handlers and the TTS callback read the message currently bound to this
        // recycled holder.
        msg = kwaiMsg
        // 根据是否展示文本切换文本+音频布局与纯音频布局
        val data = kwaiMsg.data
        // With null data nothing below runs, so the views keep whatever state the previous message
        // left.
        if (data != null) {
            if (data.notShowText()) {
                contentView?.translationY = 0f
                getLinearAudioContainer().visibility = View.GONE
                getTextContent().visibility = View.GONE
                getLinearAudioContainerPure().visibility = View.VISIBLE
            } else {
                // Text mode moves the content down by 20dp, and audio-only mode sets it back to 0
                // so a reused view does not keep the offset.
                contentView?.translationY = ScreenUtils.dpToPx(20.0f).toFloat()
                getLinearAudioContainer().visibility = View.VISIBLE
                getTextContent().visibility = View.VISIBLE
                // 设置文本内容
                val text = data.text
                if (text != null) {
                    // An exception while building the highlighted text is swallowed, and the
                    // TextView keeps its earlier text.
                    try {
                        setTextWithHighlight(kwaiMsg, text)
                    } catch (_: Exception) {
                    }
                }
                getLinearAudioContainerPure().visibility = View.GONE
            }
            // Runs on every bind because holders are reused; it also disposes a TTS request that
            // the previous message started.
            resetPlayUi()
            // The regenerate row shows only on the last item when the feedback check passes, e.g.
            // with count 10 only pos 9 can show it.
            getLinearRegenerate()?.visibility =
                if (ConversationUtil.shouldShowAiFeedback(kwaiMsg) && pos == count - 1) View.VISIBLE else View.GONE
            Logger2.IM.info(
                "TextWithAudioMsgPresenter",
                "pos: $pos id:${kwaiMsg.id} seq:${kwaiMsg.seq} cSeq:${kwaiMsg.clientSeq}"
            )
        }
    }

    /**
     * 设置带括号文字高亮的SpannableString
     */
    private fun setTextWithHighlight(msg: KwaiMsg, text: String) {
        val spannableString = android.text.SpannableString(text)
        // Only robot-sent text gets highlighting; other text is set unchanged.
        if (ConversationUtil.isRobotSender(msg)) {
            val textLen = text.length
            // start holds the index of the opening bracket still waiting to close, or -1 when none
            // is open.
            var start = -1
            // charNum always equals i.
            var charNum = -1
            for (i in 0 until text.length) {
                val charAt = text[i]
                charNum++
                // 检查是否是左括号
                if (start == -1 && (charAt == '(' || charAt == '（')) {
                    // Only the first opening bracket is recorded, so "(a(b)c)" highlights "(a(b)"
                    // and the last ")" closes nothing.
                    start = charNum
                }

                // 检查是否是右括号
                if ((charAt == ')' || charAt == '）')) {
                    // end is exclusive, so the closing bracket is inside the span; either bracket
                    // style closes either style, e.g. "（x)".
                    val end = charNum + 1
                    if (start >= 0 && end > start && end <= textLen) {
                        // The bracketed text is drawn in partly transparent white.
                        spannableString.setSpan(
                            android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#A0FFFFFF")),
                            start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    start = -1
                }
            }
        }

        // 设置SpannableString到TextView
        getTextContent().text = spannableString
    }

    /**
     * Non-null and not disposed while a TTS fetch is in flight; both callbacks set it back to
     * null.
     */
    private var ttsDisposable: Disposable? = null
    /**
     * Fetches an audio URL for the bound message's text and plays it through the listener on
     * success.
     */
    private fun startTtsRequest() {
        // 如果有正在进行的TTS请求，避免重复请求
        if (ttsDisposable != null && !ttsDisposable!!.isDisposed) {
            return
        }

        // 获取发送者用户信息
        val receiveUser: User? = UserInfoCache.getInstance().getUser(msg?.sender)

        // Without cached sender info the request is skipped and the loading state is never shown.
        if (receiveUser == null) {
            return
        }

        // 展示加载状态
        this@TextWithAudioMsgPresenter.getPlayLoading().visibility = View.VISIBLE
        // Spinners replace the indicators until resetPlayUi runs in a callback.
        this@TextWithAudioMsgPresenter.getPlayLoadingPure().visibility = View.VISIBLE
        this@TextWithAudioMsgPresenter.getAudioIndicator().visibility = View.GONE
        this@TextWithAudioMsgPresenter.getAudioIndicatorPure().visibility = View.GONE

        val params = java.util.HashMap<String, Any>()
        // Missing target, seq or text fall back to an empty string.
        params["botId"] = msg?.target ?: ""
        params["msgId"] = msg?.seq ?: ""
        params["text"] = msg?.data?.text ?: ""
        // This path sends hasAudio=false, while requestRegenerate sends true for a message that
        // already has a URL.
        params["hasAudio"] = false
        // isRobotFriend uses the friend endpoint; otherwise the path key is "aibot" for
        // isRobotFriendV2, "aibotAssistant" for isRobotAiAgent, else "aibot3".
        val observable = if (receiveUser.isRobotFriend) {
            IMDataService.apiService.requestAiFriendTts(params)
        } else {
            val key = if (receiveUser.isRobotFriendV2) "aibot" else
                if (receiveUser.isRobotAiAgent) "aibotAssistant" else
                    "aibot3"
            IMDataService.apiService.requestPathTts(key, params)
        }
        // The request runs on the io scheduler and the callbacks on the main thread because they
        // change views.
        ttsDisposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                ttsDisposable = null
                // The field is cleared first, so resetPlayUi does not dispose the subscription
                // that is delivering this result.
                resetPlayUi()
                // The result is matched to the bound message by seq; if the holder now shows
                // another message, nothing is stored or played. The cast expects the observable to
                // emit TtsResult.
                if (msg?.seq == (result as TtsResult).msgId) {
                    // Stores the URL on the message data, so a later tap takes the direct-play
                    // branch.
                    msg?.data?.audioUrl = result.audioUrl
                    msgCallback.onMessageAudioPlay(msg)
                } else {
                    // A seq mismatch is shown as a toast only in debuggable builds.
                    if (AppContextHolder.isDebuggable())
                        ToastUtil.showToast("seq不一致")
                }
            }, { error ->
                ErrorManager.handleError(error)
                ttsDisposable = null
                resetPlayUi()
            })
    }

    /**
     * Null once the activity is finishing or destroyed; the first lookup is cached, including a
     * null result.
     */
    fun getMsgViewModel(): AiVoicePlayerViewModel? {
        return msgViewModel.value
    }

    fun getVoiceViewModel(): ChatViewModel? {
        return voiceViewModel.value
    }

    fun getAudioIndicator(): KwaiLottieAnimationView {
        return audioIndicator.value
    }

    fun getAudioIndicatorPure(): KwaiLottieAnimationView {
        return audioIndicatorPure.value
    }

    fun getPlayLoading(): KwaiLottieAnimationView {
        return playLoading.value
    }

    fun getPlayLoadingPure(): KwaiLottieAnimationView {
        return playLoadingPure.value
    }

    /**
     * Null when the layout has no image_regenerate view.
     */
    private fun getAnimatedImage(): ImageView? {
        return imageRegenerate.value
    }

    fun getLinearAudioContainer(): LinearLayout {
        return linearAudioContainer.value
    }

    fun getLinearAudioContainerPure(): LinearLayout {
        return linearAudioContainerPure.value
    }

    fun getLinearRegenerate(): LinearLayout? {
        return linearRegenerate.value
    }

    /**
     * A cancelled rotationAnimator resets the icon's rotation through its cancel listener.
     */
    override fun onUnbind() {
        // When this message's identifyId equals the player viewmodel's currentPosition,
        // onMessageCopy is called with it.
        if (msg.data?.identifyId == getMsgViewModel()?.currentPosition) {
            msgCallback.onMessageCopy(msg)
        }
        if (ttsDisposable != null && !ttsDisposable!!.isDisposed) {
            ttsDisposable!!.dispose()
            ttsDisposable = null
        }
        // A cancelled regenerate call never runs its callbacks, so the session mark and edit mode
        // they would clear are cleared here.
        if (sendDisposable != null && !sendDisposable!!.isDisposed) {
            sendDisposable!!.dispose()
            sendDisposable = null
            UserAssistHelper.markInviteDismissedInSession(regenerateId, false)
            msgCallback.onEditModeChanged(false)
        }

        // 停止动画
        rotationAnimator?.cancel()
    }

    fun getAudioIndicatorText(): TextView {
        return audioIndicatorText.value
    }

    fun getAudioIndicatorTextPure(): TextView {
        return audioIndicatorTextPure.value
    }

    fun getTextContent(): TextView {
        return textContent.value
    }

    fun getMsgLayout(): ConstraintLayout {
        return msgLayout.value
    }

    fun hideRegenerate() {
        getLinearRegenerate()?.visibility = View.GONE
    }

    /**
     * 以hasAudio=true上报当前消息的TTS请求
     */
    @SuppressLint("CheckResult")
    private fun requestRegenerate() {
        // Sends the TTS request with hasAudio=true; results and errors are ignored and the
        // subscription is not kept, so onUnbind cannot cancel it.
        val receiveUser = UserInfoCache.getInstance().getUser(msg?.sender) ?: return
        val params = java.util.HashMap<String, Any>()
        params["botId"] = msg?.target ?: ""
        params["msgId"] = msg?.seq ?: ""
        params["text"] = msg?.data?.text ?: ""
        params["hasAudio"] = true
        if (receiveUser.isRobotFriend) {
            IMDataService.apiService.requestAiFriendTts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                }, { error ->
                })
        } else {
            // Here only isRobotFriendV2 selects "aibot"; every other sender, including
            // isRobotAiAgent, uses "aibot3".
            val key = if (receiveUser.isRobotFriendV2) "aibot" else "aibot3"
            val observable = IMDataService.apiService.requestPathTts(key, params)
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                }, { error ->
                })
        }
    }

    /**
     * 开始播放音频指示动画
     */
    fun startPlayingAnimation() {
        // The isAnimating checks keep repeated calls from restarting; the main indicator reloads
        // its lottie file because resetPlayUi set a still image.
        if (!getAudioIndicator().isAnimating) {
            getAudioIndicator().setAnimation("lottie/playaudio/data_ai.json")
            getAudioIndicator().playAnimation()
        }
        if (!getAudioIndicatorPure().isAnimating) {
            getAudioIndicatorPure().playAnimation()
        }
    }

    /**
     * 更新时间文本
     */
    @SuppressLint("SetTextI18n")
    fun updateDurationText(duration: Long) {
        // Shows remaining whole seconds, clamped at 0 and truncated, e.g. durationMs 5400 with
        // duration 2000 gives 3", and with 7000 gives 0".
        val data = msg.data
        if (data != null) {
            // 普通态
            getAudioIndicatorText().text = "${
                (data.durationMs - duration).coerceAtLeast(0) / 1000
            }\""
            // 纯音频态
            getAudioIndicatorTextPure().text = "${
                (data.durationMs - duration).coerceAtLeast(0) / 1000
            }\""
        }
    }

    /**
     * 重置播放状态
     */
    fun resetPlayback() {
        // Public entry to resetPlayUi, so it also cancels a pending TTS fetch.
        resetPlayUi()
    }

    /**
     * Each view is found by id on first use and then cached; init already reads several of them.
     */
    private val msgLayout: Lazy<ConstraintLayout> = lazy { msgView.findViewById(R.id.vw_msg) }
    private val linearAudioContainer: Lazy<LinearLayout> = lazy {
        msgView.findViewById(
            R.id.linear_audio_container
        )
    }

    private val playLoading: Lazy<KwaiLottieAnimationView> = lazy {
        msgView.findViewById(
            R.id.image_play_loading
        )
    }
    private val audioIndicator: Lazy<KwaiLottieAnimationView> = lazy {
        msgView.findViewById(
            R.id.image_audio_indicator
        )
    }
    private val audioIndicatorText: Lazy<TextView> =
        lazy { msgView.findViewById(R.id.text_audio_indicator) }
    private val textContent: Lazy<TextView> = lazy { msgView.findViewById(R.id.text_content) }

    /**
     * 音频信息集合层容器
     */
    private val linearAudioContainerPure: Lazy<LinearLayout> = lazy {
        msgView.findViewById(
            R.id.linear_audio_container_pure
        )
    }
    private val playLoadingPure: Lazy<KwaiLottieAnimationView> = lazy {
        msgView.findViewById(
            R.id.image_play_loading_pure
        )
    }
    private val audioIndicatorPure: Lazy<KwaiLottieAnimationView> = lazy {
        msgView.findViewById(
            R.id.image_audio_indicator_pure
        )
    }
    private val audioIndicatorTextPure: Lazy<TextView> = lazy {
        msgView.findViewById(
            R.id.text_audio_indicator_pure
        )
    }
    /**
     * Nullable because findViewById returns null when the layout lacks the view.
     */
    private val linearRegenerate: Lazy<LinearLayout?> =
        lazy { msgView.findViewById(R.id.linear_regenerate) }
    private val imageRegenerate: Lazy<ImageView?> =
        lazy { msgView.findViewById(R.id.image_regenerate) }
    /**
     * The context is cast to FragmentActivity when the holder is built, while the viewmodel lookup
     * waits for first access.
     */
    private val msgViewModel: Lazy<AiVoicePlayerViewModel?> =
        lazy(MsgViewModelProvider(msgView.context as FragmentActivity, null))
    private val voiceViewModel: Lazy<ChatViewModel?> =
        lazy(VoiceViewModelProvider(msgView.context as FragmentActivity, null))

    /**
     * 旋转动画
     */
    private var rotationAnimator: android.animation.ObjectAnimator? = null
    /**
     * Set through setContentView; bind shifts it by layout mode.
     */
    private var contentView: View? = null

    /**
     * Supplies the lazy viewmodel: null when the activity is finishing or destroyed, otherwise
     * from the given factory or, when that is null as here, the default activity-scoped provider,
     * so holders in one activity share an instance.
     */
    private class MsgViewModelProvider constructor(
        private val activity: FragmentActivity,
        private val factory: androidx.lifecycle.ViewModelProvider.Factory?
    ) : Function0<AiVoicePlayerViewModel?> {
        override fun invoke(): AiVoicePlayerViewModel? {
            return if (!activity.isFinishing && !activity.isDestroyed) {
                factory?.run {
                    ViewModelProvider(
                        activity, this
                    ).get(AiVoicePlayerViewModel::class.java)
                } ?: ViewModelProvider(activity).get(AiVoicePlayerViewModel::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Same lookup as MsgViewModelProvider, for ChatViewModel.
     */
    private class VoiceViewModelProvider constructor(
        private val activity: FragmentActivity,
        private val factory: androidx.lifecycle.ViewModelProvider.Factory?
    ) : Function0<ChatViewModel?> {
        override fun invoke(): ChatViewModel? {
            return if (!activity.isFinishing && !activity.isDestroyed) {
                factory?.run {
                    ViewModelProvider(
                        activity, this
                    ).get(ChatViewModel::class.java)
                }
                    ?: ViewModelProvider(activity).get(ChatViewModel::class.java)
            } else {
                null
            }
        }
    }

    private fun startPlaying() {
        // Only one regenerate request at a time.
        if (sendDisposable != null && !sendDisposable!!.isDisposed) {
            return
        }
        // A missing limit value counts as not limited.
        val limit = getVoiceViewModel()?.getBotChatLimit()?.value ?: false
        // If showLimitDialog returns false, the request is not sent.
        if (!ChatLimitDialog.showLimitDialog(
                limit,
                getMsgLayout().context as FragmentActivity,
                getVoiceViewModel()?.getTargetId() ?: ""
            )
        ) {
            return
        }
        // Spins the regenerate icon until a callback or onUnbind cancels it.
        rotationAnimator?.start()
        val messageId = msg?.seq?.toString() ?: ""
        // Saved so onUnbind can clear the session mark if it cancels this request.
        regenerateId = messageId
        // Marked true while the request runs; both callbacks set it back to false.
        UserAssistHelper.markInviteDismissedInSession(messageId, true)
        // The error callback and onUnbind turn edit mode back off.
        msgCallback.onEditModeChanged(true)
        val params = java.util.HashMap<String, String>()
        params["targetId"] = msg?.sender ?: ""
        params["messageId"] = messageId
        val observable = IMDataService.apiService.regenerateFeedback(params)
        sendDisposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                UserAssistHelper.markInviteDismissedInSession(messageId, false)
                // On success the message's feedback value is set to 0.
                UserAssistHelper.setMessageFeedback(messageId, 0)
                sendDisposable = null
                // Cancel triggers the listener that sets the icon's rotation back to 0.
                rotationAnimator?.cancel()
            }, { error ->
                UserAssistHelper.markInviteDismissedInSession(messageId, false)
                ErrorManager.handleError(error)
                msgCallback.onEditModeChanged(false)
                sendDisposable = null
                rotationAnimator?.cancel()
            })
    }

    /**
     * Non-null and not disposed while a regenerate request is in flight.
     */
    private var sendDisposable: Disposable? = null
    /**
     * Empty until the first regenerate request.
     */
    private var regenerateId = ""

    /**
     * 绑定点击事件并初始化rotationAnimator
     */
    init {
        getMsgLayout().setOnClickListener({ view: View? ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            msgCallback.onMessageClick(view, msg)
        })
        // Returning true consumes the long press, so no click follows it.
        getMsgLayout().setOnLongClickListener({ view: View? ->
            msgCallback.onMessageLongPress(view, msg)
            true
        })
        // 音频容器点击事件
        val audioClickListener = View.OnClickListener { v: View? ->
            if (ClickThrottle.isShortInterval()) {
                return@OnClickListener
            }
            // The analytics event is sent only when neither the loading nor the playing animation
            // is running.
            if (!this@TextWithAudioMsgPresenter.getPlayLoading().isAnimating &&
                !this@TextWithAudioMsgPresenter.getAudioIndicator().isAnimating
            ) {
                val bundle = Bundle()
                // Duration is 0 when the message has no data.
                bundle.putLong("voice_duration", msg?.data?.durationMs ?: 0)
                KanasReporter.reportOperationTaskWithParams(
                    "AIBOT_PLAY_BUTTON", bundle
                )
            }
            // 无音频地址时请求TTS，否则直接播放
            if (msg?.data?.audioUrl.isNullOrEmpty()) {
                // With no URL, the holder is handed to the listener and TTS is fetched, whose
                // success then starts playback; with a URL, it plays at once and requestRegenerate
                // is sent.
                msgCallback.onPresenterBind(msg, this@TextWithAudioMsgPresenter)
                this@TextWithAudioMsgPresenter.startTtsRequest()
            } else {
                msgCallback.onMessageAudioPlay(msg)
                requestRegenerate()
            }
        }
        getLinearAudioContainer().setOnClickListener(audioClickListener)
        getLinearAudioContainerPure().setOnClickListener(audioClickListener)
        getAnimatedImage()?.also {
            // 创建旋转动画
            rotationAnimator =
                ObjectAnimator.ofFloat(getAnimatedImage(), "rotation", 360f, 0f).apply {
                    // Turns from 360 to 0 degrees once per second and repeats until cancelled.
                    interpolator = LinearInterpolator()
                    propertyName = "rotation"
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1000
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {}
                        // The infinite repeat never reaches end, so cancel is where the icon is
                        // set upright again.
                        override fun onAnimationCancel(animator: Animator) {
                            getAnimatedImage()?.rotation = 0f
                        }

                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }
        }
        // Throttled like the other clicks; a null message id sends nothing.
        getLinearRegenerate()?.setOnClickListener({ view: View? ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val seq = msg?.id
            if (seq != null) {
                val messageSeq = seq.toLong()
                startPlaying()
            }
        })
    }
}
