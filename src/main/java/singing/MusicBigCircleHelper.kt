package singing

import android.os.SystemClock
import com.zalmevik.framework.common.model.music.MusicInfo

/**
 * How long the current song has been sung: the room's RTC manager marks the start when a song's
 * mixing starts and reads the duration when it stops (a vocal offset is only kept after a long
 * enough take).
 */
object MusicBigCircleHelper {

    @Volatile
    private var singStartMs = 0L

    fun onSingStart(musicInfo: MusicInfo) {
        singStartMs = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since the last onSingStart; 0 before any song started. */
    fun getSingDuration(): Long = if (singStartMs == 0L) 0L else SystemClock.elapsedRealtime() - singStartMs
}
