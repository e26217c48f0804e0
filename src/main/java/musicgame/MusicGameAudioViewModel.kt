package musicgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.tracker.TrackerRegistry
import analytics.tracker.UserConfig
import com.zalmevik.component.component.player.CommonMediaPlayer
import com.zalmevik.component.krn.container.KrnEventListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import krn.event.KrnEventBus
import utils.ext.toIntOrDefault

/**
 * 音乐游戏的音频播放逻辑ViewModel
 * 通过KrnEvent事件接收控制指令并实现音频播放功能
 * */
class MusicGameAudioViewModel(): ViewModel() {

    companion object {
        const val START_AUDIO_EVENT = "hisense_rn_music_game_start_audio"
        const val STOP_AUDIO_EVENT = "hisense_rn_music_game_stop_audio"
        const val PLAY_STATUS_EVENT = "hisense_rn_music_game_audio_play_status"

        const val PLAY_STATUS_PLAYING = 1
        const val PLAY_STATUS_PROGRESS = 2
        const val PLAY_STATUS_FINISHED = 3

        private var lastUpdateTime: Long = 0L
    }

    private var playType: Int = -1
    private var audioUrl: String = ""

    private var eventTimestamp: Long = 1L
    private var isPlaying = false
    private var progressDelta: Int = 0
    private var lastProgress: Int = 0
    private var totalDuration: Int = 0

    private val startAudioListener = StartAudioListener()

    private val stopAudioListener = StopAudioListener()

    val playState = MutableLiveData<Pair<Int, Long>>()
    val mediaPlayer = CommonMediaPlayer(PlayerListener())
    init {
        KrnEventBus.addListener(START_AUDIO_EVENT, startAudioListener)
        KrnEventBus.addListener(STOP_AUDIO_EVENT, stopAudioListener)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, MusicGameAudioViewModel::class.java, "2")) {
            return
        }
        super.onCleared()
        KrnEventBus.removeListener(START_AUDIO_EVENT, startAudioListener)
        KrnEventBus.removeListener(STOP_AUDIO_EVENT, stopAudioListener)

        mediaPlayer.stop()
        mediaPlayer.release()
    }

    internal inner class StartAudioListener: KrnEventListener() {
        override fun onReceiveInMainThread(data: Map<String, Any>?) {
            if (PatchProxy.applyVoidOneRefs(data, this, StartAudioListener::class.java, "1")) {
                return
            }
            playType = data?.get("type")?.toString().toIntOrDefault(-1)
            audioUrl = data?.get("url")?.toString() ?: ""
            if (audioUrl.isEmpty()) {
                resetPlayback(false)
            } else {
                eventTimestamp = System.currentTimeMillis()
                playAudio(audioUrl, eventTimestamp)
            }
        }
    }

    internal inner class StopAudioListener: KrnEventListener() {
        override fun onReceiveInMainThread(data: Map<String, Any?>?) {
            if (PatchProxy.applyVoidOneRefs(data, this, StopAudioListener::class.java, "1")) {
                return
            }
            resetPlayback(false)
        }
    }

    internal inner class PlayerListener(): CommonMediaPlayer.Listener {
        override fun onError(what: Int, extra: Int) {
            if (PatchProxy.isSupport(PlayerListener::class.java) && PatchProxy.applyVoidTwoRefs(what, extra, this, PlayerListener::class.java, "3")) {
                return
            }
            val resultData = HashMap<String, String>().apply {
                put("playStatus", "-1")
                put("type", playType.toString())
                put("url", audioUrl)
            }
            KrnEventBus.sendEvent(PLAY_STATUS_EVENT, resultData)
        }

        override fun onFinish() {
            if (PatchProxy.applyVoid(null, this, PlayerListener::class.java, "2")) {
                return
            }
            val resultData = HashMap<String, String>().apply {
                put("playStatus", PLAY_STATUS_FINISHED.toString())
                put("type", playType.toString())
                put("url", audioUrl)
            }
            KrnEventBus.sendEvent(PLAY_STATUS_EVENT, resultData)
        }

        override fun onPause() {}

        override fun onPlay() {
            if (PatchProxy.applyVoid(null, this, PlayerListener::class.java, "1")) {
                return
            }
            val resultData = HashMap<String, String>().apply {
                put("playStatus", PLAY_STATUS_PLAYING.toString())
                put("type", playType.toString())
                put("url", audioUrl)
            }
            KrnEventBus.sendEvent(PLAY_STATUS_EVENT, resultData)
        }

        override fun onPrepared() {}

        override fun onProgressed(proms: Int) {
            if (PatchProxy.isSupport(PlayerListener::class.java) && PatchProxy.applyVoidOneRefs(proms, this, PlayerListener::class.java, "4")) {
                return
            }
            reportProgress(proms)
        }

        override fun onStop() {}

    }

    fun reportProgress(proms: Int) {
        if (PatchProxy.isSupport(MusicGameAudioViewModel::class.java) && PatchProxy.applyVoidOneRefs(proms, this, MusicGameAudioViewModel::class.java, "1")) {
            return
        }
        progressDelta += (proms - lastProgress)
        lastProgress = proms
        if (totalDuration == 0) {
            totalDuration = mediaPlayer.getDuration()
        }
        if (progressDelta > 200) {
            val progressData = HashMap<String, String>().apply {
                put("playStatus", PLAY_STATUS_PROGRESS.toString())
                put("type", playType.toString())
                put("url", audioUrl)
                put("currentProgress", lastProgress.toString())
                put("totalProgress", totalDuration.toString())
            }
            KrnEventBus.sendEvent(PLAY_STATUS_EVENT, progressData)
            progressDelta = 0
        }
    }

    fun playAudio(url: String, ts: Long): Boolean {
        if (PatchProxy.isSupport(MusicGameAudioViewModel::class.java)) {
            val res = PatchProxy.applyTwoRefs(url, ts, this, MusicGameAudioViewModel::class.java, "3")
            if (res != PatchProxyResult::class.java) {
                return res as Boolean
            }
        }
        resetPlayback(false)
        mediaPlayer.position = ts
        mediaPlayer.play(url, TrackerRegistry.getInstance().getTracker(UserConfig::class.java).getCookie())
        return true
    }

    fun pauseAudio() {}

    /** The screen calls this to create the model, whose init registers the game page's audio events. */
    fun unusedHook() {}

    fun resetPlayback(isMediaEnd: Boolean = false) {
        if (PatchProxy.isSupport(MusicGameAudioViewModel::class.java) && PatchProxy.applyVoidOneRefs(isMediaEnd, this, MusicGameAudioViewModel::class.java, "4")) {
            return
        }
        progressDelta = 0
        lastProgress = 0
        totalDuration = 0

        if (isMediaEnd) {
            playState.value = Pair(PLAY_STATUS_FINISHED, 0L)
        } else {
            mediaPlayer.reset()
        }
    }

}
