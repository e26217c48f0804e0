/*
 * Measures one music play in wall-clock milliseconds from startTime and reports the result
 * together with the music info.
 */
package app.music4

import app.filter2.RoomEventReporter
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MusicPlayTimer(var musicInfo: MusicInfo) {

    var startTime: Long = System.currentTimeMillis()

    fun reportElapsed():Long{
        val result = PatchProxy.apply(null, this, MusicPlayTimer::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }
        // For example, a startTime of 1000 and a current time of 4500 give 3500.
        val duration = System.currentTimeMillis() - startTime
        RoomEventReporter.reportKSongDuration(musicInfo,duration)
        return  duration
    }
}
