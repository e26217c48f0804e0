/*
 * Runs the screen of a voice call with an AI bot. initData hands the launch intent to the view
 * model. onCreate builds the layout, wires the click handlers and the LiveData observers, then
 * asks the view model to start RTC. The observers rebuild the mic, loading and timer views from
 * the view model's current values, not only from the value just emitted. A main-looper Handler
 * ticks once a second, counting call time up or remaining time down. The screen finishes on back,
 * hang-up, refused permission, onStop, time-over or when the countdown reaches zero.
 */
package com.zalmevik.features.social.voicecall.module.call.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.KanasReporter
import app.date.DateUtil
import app.fragments.PermissionRequester
import image.loadImage
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import com.kwai.module.component.common.utils.ResourceUtils
import app.voicecall.VoiceCallDataPack
import com.airbnb.lottie.LottieAnimationView
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.social.im.event.VoiceCallFinishStateEvent
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.features.social.voicecall.module.call.model.VoiceCallLatency
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus

@Router(
    host = "ai_voicecall",
    path = "/call",
    scheme = "hisense",
)
class AiVoiceCallActivity : BaseActivity() {
    val layoutTitle by lazy { findViewById<View>(R.id.layout_title) }
    val imageBackground by lazy { findViewById<KwaiImageView>(R.id.image_background) }
    val imageAvatar by lazy { findViewById<KwaiImageView>(R.id.image_avatar) }
    val imageBack by lazy { findViewById<ImageView>(R.id.image_back) }
    val textTime by lazy { findViewById<TextView>(R.id.text_time) }
    val textRemainTime by lazy { findViewById<TextView>(R.id.text_remain_time) }
    val textAiBotName by lazy { findViewById<TextView>(R.id.text_ai_bot_name) }
    val textInviteCallHint by lazy { findViewById<TextView>(R.id.text_invite_call_hint) }
    val lottieBotSpeaking by lazy { findViewById<LottieAnimationView>(R.id.lottie_bot_speaking) }
    val imageHangUp by lazy { findViewById<ImageView>(R.id.image_hang_up) }
    val textHangUp by lazy { findViewById<TextView>(R.id.text_hang_up) }
    val imageMic by lazy { findViewById<ImageView>(R.id.image_mic) }
    val lottieSpeaking by lazy { findViewById<LottieAnimationView>(R.id.lottie_speaking) }
    val textMic by lazy { findViewById<TextView>(R.id.text_mic) }
    val textBottomHint by lazy { findViewById<TextView>(R.id.text_bottom_hint) }
    val textAiBotAnswer by lazy { findViewById<TypewriterTextView>(R.id.text_aibot_answer) }
    val lottieCallLoading by lazy { findViewById<LottieAnimationView>(R.id.lottie_call_loading) }
    val textLatency by lazy { findViewById<TextView>(R.id.text_latency) }
    /**
     * The view model is built on first access by ViewModelInitializer with no factory. The cast is
     * needed because the initializer is typed to return ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    val aiVoiceCallViewModel: VoiceCallDataPack by (lazy(ViewModelInitializer(null, this)) as Lazy<VoiceCallDataPack>)
    /**
     * Holds the last answer passed to the typewriter, so a repeated emission of the same text does
     * not restart the effect.
     */
    var currentAnswer = ""
    /**
     * Elapsed call time in milliseconds. -1 means the ticking has not started, and updateTimer
     * acts only while it is -1.
     */
    var currentCallTime: Long = -1L
    val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Each tick renders the current value, then adds 1000 and reposts itself. Removing the pending
     * copy first keeps at most one in the queue. For example, the first run shows 0 and the next
     * run, a second later, shows 1000.
     */
    val finishTimeRunnable = object : Runnable {
        override fun run() {
            executeTimer()
            currentCallTime += 1000
            timerHandler.removeCallbacks(this)
            timerHandler.postDelayed(this, 1000)
        }
    }
    /**
     * Records whether the last tick was under one minute, so the red style is applied once, on
     * crossing below 60000 ms. Nothing here restores the normal style.
     */
    var isTimerRedHint = false

    /**
     * Does nothing until room info exists. A remainingTimeMs of -1 means no limit, so elapsed time
     * is shown. Otherwise the limit minus elapsed time is shown.
     */
    fun executeTimer() {
        val roomInfo = aiVoiceCallViewModel.roomInfoLiveData.value ?: return
        if (roomInfo.remainingTimeMs == -1L) {
            textTime.text = DateUtil.formatDuration(currentCallTime)
        } else {
            // Example: a limit of 90000 after 31 ticks leaves 90000 - 31000 = 59000, which is
            // under 60000, so the timer turns red.
            val remainTimeSeconds = roomInfo.remainingTimeMs - currentCallTime
            textTime.text = DateUtil.formatDuration(remainTimeSeconds)
            if (remainTimeSeconds < 60 * 1000 && !isTimerRedHint) {
                textTime.setBackgroundResource(R.drawable.voice_call_bg_33ff1616_semi)
                textTime.setTextColor(ResourceUtils.getColor(R.color.color_FF2024))
                textTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voicecall_icon_timer_red, 0, 0, 0)
            }
            isTimerRedHint = remainTimeSeconds < 60 * 1000
            // At zero or below the view model reports time-over, a VoiceCallFinishStateEvent(3) is
            // posted and the screen finishes. The repost is only removed later, in
            // onDetachedFromWindow.
            if (remainTimeSeconds <= 0) {
                aiVoiceCallViewModel.reportTimeOver2()
                EventBus.getDefault().post(VoiceCallFinishStateEvent(3))
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        aiVoiceCallViewModel.handleIntent(intent)
    }

    /**
     * Back and hang-up both release the call with their own reason string, then finish.
     */
    fun initListener() {
        imageBack.clickWithTrigger {
            aiVoiceCallViewModel.release("clickBack")
            finish()
        }
        imageHangUp.clickWithTrigger {
            aiVoiceCallViewModel.release("clickHangUp")
            finish()
        }
        // The mic button has two roles. While a call is incoming it acts as answer and asks for
        // RECORD_AUDIO. Otherwise, and only while recording, it toggles the mic. A null mic value
        // counts as off, so the first toggle turns it on.
        imageMic.clickWithTrigger {
            val isIncomingCall = aiVoiceCallViewModel.incomingCallLiveData.value ?: false
            val isRecording = aiVoiceCallViewModel.isRecording()
            if (isIncomingCall) {
                PermissionRequester.showPermissionDialogChecked(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    this,
                    "权限申请",
                    "",
                    false,
                    {
                        // This callback, like a false result below, ends the call with the reason
                        // "Permission".
                        aiVoiceCallViewModel.release("Permission")
                        finish()
                    },
                    { checked ->
                        if (checked) {
                            // When permission is granted, the incoming flag is cleared so the call
                            // proceeds as answered.
                            aiVoiceCallViewModel.setIncomingCall(false)
                            KanasReporter.reportOperationTask("AIBOT_CONNECT")
                        } else {
                            aiVoiceCallViewModel.release("Permission")
                            finish()
                        }
                    }
                )
            } else if (isRecording) {
                aiVoiceCallViewModel.setMicEnabled(!(aiVoiceCallViewModel.micLiveData.value ?: false))
            }
        }
    }

    fun initObservers() {
        // Latency stats reach the text view, which fills it only in debuggable builds.
        observeLiveData(aiVoiceCallViewModel.statsLiveData, this) {
            updateLatencyInfo(it, textLatency)
        }

        observeLiveData(aiVoiceCallViewModel.roomInfoLiveData, this) {
            if (it == null) return@observeLiveData
            textAiBotName.text = it.botName
            // An empty blurred image makes the avatar URL serve as the background too.
            val bg = if (it.blurryBgImg.isNullOrEmpty()) it.botHeadUrl else it.blurryBgImg
            imageBackground.loadImage(bg)
            imageAvatar.loadImage(it.botHeadUrl)
            // updateTimer starts the timer at most once, so later room updates only refresh the
            // name and images.
            updateTimer(it)
        }

        observeLiveData(aiVoiceCallViewModel.incomingCallLiveData, this) {
            if (it == true) {
                textInviteCallHint.visibility = View.VISIBLE
            } else {
                textInviteCallHint.visibility = View.GONE
            }
            updateCallLoadingState()
            setMicState()
            // updateTimer runs again on this change because it takes its incoming branch while a
            // call rings. Once the flag turns false, the same call starts the ticking.
            aiVoiceCallViewModel.roomInfoLiveData.value?.let(::updateTimer)
        }

        observeLiveData(aiVoiceCallViewModel.recordingLiveData, this) {
            setMicState()
        }
        observeLiveData(aiVoiceCallViewModel.micLiveData, this) {
            setMicState()
        }
        // Bot state codes from the view model; any other value leaves the animation as it is
        observeLiveData(aiVoiceCallViewModel.stateLiveData, this) {
            // Value 2 plays the bot animation, 0 and 1 pause it, and other values are ignored.
            when (it) {
                2 -> {
                    lottieBotSpeaking.playAnimation()
                }
                0,
                1 -> {
                    lottieBotSpeaking.pauseAnimation()
                }
            }
        }
        observeLiveData(aiVoiceCallViewModel.chatInfoLiveData, this) {
            setAnswerText(it?.text)
        }
        observeLiveData(aiVoiceCallViewModel.timeOverLiveData, this) {
            // On time-over this observer only finishes the screen and does not call release.
            finish()
        }
        observeLiveData(aiVoiceCallViewModel.startedLiveData, this) {
            updateCallLoadingState()
        }
    }

    fun initView() {
        // On screens whose long side is at most 660dp, the name and avatar margins shrink.
        if (ScreenUtils.getScreenLongSide() <= 660.dpToPxRoundedInt()) {
            (textAiBotName.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 357.dpToPxRoundedInt()
            }
            (imageAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 20.dpToPxRoundedInt()
            }
        }
    }

    /**
     * setContentView must come before ImmersionBar and the init calls because the lazy views look
     * up ids in this layout. startRtcIfReady runs last, after the observers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake for the call. The flag is cleared in onDestroy.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.voicecall_activity_ai_voice_call)
        ImmersionBar.with(this).transparentStatusBar().titleBar(layoutTitle).statusBarDarkFont(false).init()
        initView()
        initListener()
        initObservers()
        aiVoiceCallViewModel.startRtcIfReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is where the one-second ticking stops.
        timerHandler.removeCallbacks(finishTimeRunnable)
    }

    override fun getPageName(): String {
        return "AIBOT_VOICE_CALL"
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground ends the call and closes the screen.
        aiVoiceCallViewModel.release("onStop")
        finish()
    }

    fun setAnswerText(text: String?) {
        // Null, empty or unchanged text is skipped so the typewriter animation is not restarted.
        if (text.isNullOrEmpty() || text == currentAnswer) return
        currentAnswer = text
        textAiBotAnswer.setTextWithTypewriterEffect(text, ResourceUtils.getColor(R.color.white_30), ResourceUtils.getColor(R.color.white))
    }

    /**
     * Works only before the timer starts. While the call is incoming it shows a single value, with
     * the time views visible only when there is a limit, and it does not tick. Otherwise it picks
     * the remaining or elapsed label, resets the count to 0 and posts the first tick.
     */
    fun updateTimer(roomInfo: AiChatRoomInfo) {
        if (currentCallTime == -1L) {
            if (aiVoiceCallViewModel.incomingCallLiveData.value ?: false) {
                if (roomInfo.remainingTimeMs != -1L) {
                    textRemainTime.visibility = View.VISIBLE
                    textTime.visibility = View.VISIBLE
                } else {
                    textRemainTime.visibility = View.GONE
                    textTime.visibility = View.GONE
                }
                executeTimer()
            } else {
                textRemainTime.visibility = View.VISIBLE
                textTime.visibility = View.VISIBLE
                if (roomInfo.remainingTimeMs != -1L) {
                    textRemainTime.text = "剩余时长"
                } else {
                    textRemainTime.text = "通话时长"
                }
                executeTimer()
                // Set after executeTimer and before posting, so the runnable's first run shows 0
                // and the count then grows by 1000 per tick.
                currentCallTime = 0
                timerHandler.removeCallbacks(finishTimeRunnable)
                timerHandler.post(finishTimeRunnable)
            }
        }
    }

    /**
     * The order of checks sets the priority: incoming shows the answer icon, recording with the
     * mic on shows the open mic and speaking animation, and every other case shows the closed mic.
     * Null LiveData values count as false.
     */
    fun setMicState() {
        val isIncomingCall = aiVoiceCallViewModel.incomingCallLiveData.value ?: false
        val isRecording = aiVoiceCallViewModel.isRecording()
        val isMicEnabled = aiVoiceCallViewModel.micLiveData.value ?: false
        if (isIncomingCall) {
            imageMic.setImageResource(R.drawable.voicecall_icon_answer)
            textMic.text = "接听"
            lottieSpeaking.visibility = View.GONE
        } else if (isRecording && isMicEnabled) {
            imageMic.setImageResource(R.drawable.voicecall_icon_mic)
            textMic.text = "麦克风已开启"
            lottieSpeaking.visibility = View.VISIBLE
        } else {
            imageMic.setImageResource(R.drawable.voicecall_icon_mic_close)
            textMic.text = "麦克风已关闭"
            lottieSpeaking.visibility = View.GONE
        }
    }

    fun updateCallLoadingState() {
        val isIncomingCall = aiVoiceCallViewModel.incomingCallLiveData.value ?: false
        // A null started value counts as true, which shows the loading animation. Only an explicit
        // false reveals the bot-speaking animation.
        val started = aiVoiceCallViewModel.startedLiveData.value ?: true
        if (isIncomingCall) {
            lottieCallLoading.visibility = View.GONE
            lottieBotSpeaking.visibility = View.GONE
        } else if (started) {
            lottieCallLoading.visibility = View.VISIBLE
            lottieBotSpeaking.visibility = View.GONE
        } else {
            lottieCallLoading.visibility = View.GONE
            lottieBotSpeaking.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateLatencyInfo(latency: VoiceCallLatency?, textLatency: TextView) {
        // Runs only in debuggable builds and ignores null stats.
        if (!AppContextHolder.isDebuggable()) return
        latency ?: return
        // The last figure is the end-to-end cost minus each listed stage and a further 20.
        textLatency.text = "延迟：\n端到端耗时：${latency.totalFirstAudioCost} \n\nasr耗时：${latency.asrLatency}\naiBot：${latency.aiBotLatency}\n Tts首个片段耗时：${latency.firstTtsLatency}\n " +
                "服务端rtc入房耗时：${latency.joinRoomLatency}\n首片段推流耗时：${latency.pushStreamLatency} \n" +
                "rtc链路耗时(拉流、解码、播放)：${latency.totalFirstAudioCost - latency.asrLatency - latency.aiBotLatency - latency.firstTtsLatency - latency.joinRoomLatency - latency.pushStreamLatency - 20} \n"
    }
}
