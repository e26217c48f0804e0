/*
 * Keeps at most one play timer for the whole process. start replaces any earlier timer without
 * reporting it, and stop reports the current timer and clears it.
 */
package app.music4

import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object MusicTimer {

    private var timer: MusicPlayTimer? = null

    fun start(musicInfo: MusicInfo) {
        if (PatchProxy.applyVoidOneRefs(musicInfo, this, MusicTimer::class.java, "1")) return
        timer = MusicPlayTimer(musicInfo)
    }

    fun stop(): Long {
        val result = PatchProxy.apply(null, this, MusicTimer::class.java, "2")
        return if (result != PatchProxyResult::class.java) {
            (result as Number).toLong()
        } else {
            // With no timer running, stop reports nothing and returns 0. Because timer is cleared
            // afterwards, a second stop also returns 0.
            val duration = timer?.reportElapsed() ?: 0L
            timer = null
            duration
        }
    }
}
