package app.chat

import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.player.CommonMediaPlayer

/**
 * Plays the voice of chat messages (audio messages, pal papers, AI replies read aloud), one at a
 * time for the whole chat page: the holders share the activity's instance and ask it which
 * message is playing. A message is known by its id (KwaiMsg.id, or the data's identifyId).
 */
class AiVoicePlayerViewModel : ViewModel() {

    companion object {
        /** When an AI reply was last played aloud (ms since epoch); 0 before the first one. */
        @JvmStatic
        var lastPlayTime = 0L
            private set

        @JvmStatic
        fun updateLastPlayTime(time: Long) {
            lastPlayTime = time
        }
    }

    /** Id of the message playing now, -1 when nothing plays. */
    var currentPosition: Long = -1L
        private set

    private val player = CommonMediaPlayer(object : CommonMediaPlayer.Listener {
        override fun onError(what: Int, extra: Int) {
            currentPosition = -1L
        }

        override fun onProgressed(position: Int) {
        }

        override fun onFinish() {
            currentPosition = -1L
        }

        override fun onStop() {
        }

        override fun onPlay() {
        }

        override fun onPause() {
        }

        override fun onPrepared() {
        }
    })

    fun isCurrentAudio(id: Long): Boolean = id != -1L && id == currentPosition

    /**
     * Starts url for message id, stopping whatever played before. Returns false when the player
     * refuses (a previous source is still being prepared).
     */
    fun startPlay(url: String, id: Long): Boolean {
        if (currentPosition != -1L && currentPosition != id) {
            player.stop()
        }
        val started = player.play(url)
        if (started) {
            currentPosition = id
        }
        return started
    }

    /**
     * Stops the message playing now. isStopped: the user stopped it (the message was tapped again,
     * deleted or resent), so the source is dropped and a new tap starts from the beginning.
     */
    fun stopPlayback(isStopped: Boolean = false) {
        if (isStopped) {
            player.reset()
        } else {
            player.stop()
        }
        currentPosition = -1L
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
        currentPosition = -1L
    }
}
