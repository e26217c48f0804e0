/*
 * Drives a test voice-call screen in which one button steps through the recording and answer cycle
 * and the text views show recognized speech, the AI reply and latency breakdowns. The activity
 * owns no call logic: clicks forward to AiVoiceCallViewModel, and every label change comes back
 * through its LiveData observers. onCreate must set the layout before any lazy view is read. It
 * then wires the listeners and observers, and only then calls fetchRoomInfo. The state codes run
 * from 0 to 4; 3 and 4 are the phases in which the start button is dimmed and its clicks do
 * nothing.
 */
package com.zalmevik.features.social.voicecall.module.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import app.logging2.Logger2
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.voicecall.module.main.viewmodel.AiVoiceCallViewModel
import com.zalmevik.features.social.voicecall.module.main.viewmodel.SearchAsrManager
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

/**
 * Registered with DRouter under scheme hisense, host voicecall and path /main_chat.
 */
@Router(scheme = "hisense", host = "voicecall", path = "/main_chat")
class VoiceCallMainActivity : BaseActivity() {

    /**
     * Each lazy view caches its first lookup, so none may be read before setContentView has run.
     */
    val textStart: TextView by lazy { findViewById<TextView>(R.id.text_start) }
    val textContent: TextView by lazy { findViewById<TextView>(R.id.text_content) }
    val textStatus: TextView by lazy { findViewById<TextView>(R.id.text_status) }

    val textLatency: TextView by lazy { findViewById<TextView>(R.id.text_latency) }
    val textLastLatency: TextView by lazy { findViewById<TextView>(R.id.text_latency_last) }
    val textAsrModel: TextView by lazy { findViewById<TextView>(R.id.text_asr_model) }
    val textAsrTextCost: TextView by lazy { findViewById<TextView>(R.id.text_asr_text_cost) }

    /**
     * Passing null selects the default provider, so the model lives in this activity's
     * ViewModelStore.
     */
    val mainViewModel by lazy {
        ViewModelInitializer(
            null,
            this
        ).invoke() as AiVoiceCallViewModel
    }


    fun initListener() {
        textStart.clickWithTrigger() {
            textStart.isSelected = !textStart.isSelected
            // State 0 starts recording, 3 and 4 are ignored, and any other value, including null,
            // stops recognition.
            if (mainViewModel.stateLiveData.value == 0) {
                mainViewModel.startVoiceRecorder()
            } else if (mainViewModel.stateLiveData.value == 3
                || mainViewModel.stateLiveData.value == 4
            ) {
            } else {
                mainViewModel.stopRecognition()
            }
        }

        textStatus.clickWithTrigger() {
            mainViewModel.sendTestChat()
        }
    }

    @SuppressLint("SetTextI18n")
    fun initObservers() {
        mainViewModel.asrTextLiveData.observeLiveData(this) {
            textContent.text = it
        }

        mainViewModel.aiTextLiveData.observeLiveData(this) {
            textLatency.text = "回答：${it}"
        }
        // A null state is shown as 0, the idle labels.
        mainViewModel.stateLiveData.observeLiveData(this) {
            updateStartStatus(it ?: 0)
        }

        // Both latency streams write to the same view, so whichever emits last is what stays
        // visible.
        mainViewModel.latencyLiveData.observeLiveData(this) {
            updateLatencyInfo(it, textLastLatency)
        }

        mainViewModel.pendingLatencyLiveData.observeLiveData(this) {
            updateLatencyInfo(it, textLastLatency)
        }

        mainViewModel.playTimeLiveData.observeLiveData(this) {
            textAsrTextCost.text = "asr文本耗时：${it}"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar needs dark icons because it is made transparent.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        setContentView(R.layout.voicecall_activity_voice_call_main)
        // This label is set once; it does not track later changes to ASR_COMMAND.
        textAsrModel.text = SearchAsrManager.ASR_COMMAND
        initListener()
        initObservers()
        // Fetching comes last, so observers are already attached when results arrive.
        mainViewModel.fetchRoomInfo()
    }

    @SuppressLint("SetTextI18n")
    fun updateLatencyInfo(latencyInfo: AiVoiceCallViewModel.VoiceCallLatency?, latency: TextView) {
        // A null value leaves the previous text untouched.
        latencyInfo ?: return
        latency.text = "延迟：\n" +
                "端到端耗时：${latencyInfo.totalFirstAudioCost} =  \n" +
                " （ asr耗时：${latencyInfo.asrLatency}  +\n" +
                "请求发送耗时：${latencyInfo.requestLatency - (Logger2.lastRequestInfo()?.bodyRecvCostMs?:0) - (Logger2.lastRequestInfo()?.waitingCostMs?:0)}  +\n" +
                " aiBot：${latencyInfo.aiBotLatency} +\n" +
                " Tts首个片段耗时：${latencyInfo.firstTtsLatency}  +\n" +
                " 服务端rtc入房耗时：${latencyInfo.joinRoomLatency} +\n" +
                "首片段转码耗时：${latencyInfo.transcodeLatency} +\n" +
                "首片段推流耗时：${latencyInfo.pushStreamLatency} +\n" +
                "rtc链路耗时(拉流、解码、播放)：${
                    latencyInfo.totalFirstAudioCost - latencyInfo.asrLatency - latencyInfo.requestLatency -
                            latencyInfo.aiBotLatency - latencyInfo.firstTtsLatency - latencyInfo.joinRoomLatency - latencyInfo.transcodeLatency - latencyInfo.pushStreamLatency
                }  \n\n" +
                "播放器秒开：${latencyInfo.avgPlayTime} +\n" +
                "其它耗时(网络延迟等)：${
                    if (latencyInfo.aiBotLatency > 0) latencyInfo.afterAsrFirstTime - latencyInfo.aiBotLatency - latencyInfo.avgPlayTime - latencyInfo.firstTtsLatency + (Logger2.lastRequestInfo()?.bodyRecvCostMs?:0) + (Logger2.lastRequestInfo()?.waitingCostMs?:0) else -1
                }  ）\n" +
                "\ntts平均上传耗时：${latencyInfo.avgTtsUpload} \n" +
                "回答完毕总耗时：${latencyInfo.totalCost} \n" +
                "tts总耗时：${latencyInfo.ttsLatency}  \n" +
                "asr结束到开始回答：${latencyInfo.afterAsrFirstTime}  \n" +
                " asr结束到回答结束：${latencyInfo.afterAsrTime}   \n " +
                ""
    }

    fun updateStartStatus(status: Int) {
        // Alpha is reset first, so only states 3 and 4 stay dimmed; an unknown code changes
        // nothing but the alpha.
        textStart.alpha = 1f
        when (status) {
            0 -> {
                textStart.text = "开始"
                textStatus.text = "等待中..."
            }

            1 -> {
                textStart.text = "停止讲话"
                textStatus.text = "讲话中..."
            }

            3 -> {
                textStart.text = "停止思考"
                textStart.alpha = 0.5f
                textStatus.text = "思考中..."
            }

            4 -> {
                textStart.text = "停止回答"
                textStart.alpha = 0.5f
                textStatus.text = "回答中..."
            }

            2 -> {
                textStart.text = "结束"
                textStatus.text = "上报中..."
            }
        }
    }
}
