/*
 * Maps each song id to a clip range inside the ClipMap owned by the RecorderControl service, which
 * is looked up again on every call. Reading a range saves the map, then shortens the range's end
 * for duration-limited music. Saving checks the range, keeps the stored selectMode when none is
 * given, and persists the map only on success.
 */
package audio

import com.zalmevik.component.feature.record.service.ServiceManager
import com.zalmevik.component.ui.record.util.ClipMap
import com.zalmevik.component.ui.record.util.MusicClipInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import app.recorder.RecorderControl
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
object ClipRangeManager {

    fun getClipRange(currentMusicInfo: MusicInfo?): MusicClipInfo? {
        val result = PatchProxy.applyOneRefs(currentMusicInfo, this, ClipRangeManager::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as MusicClipInfo?
        }
        if (currentMusicInfo == null) return null

        val clipRangeMap = getClipMap()
        // Music ids with no entry return null. For a found entry, saveClipMap runs before end is
        // adjusted.
        return clipRangeMap[currentMusicInfo.id]?.also {
            val controlService = ServiceManager.instance.getService(RecorderControl::class.java)
            controlService.saveClipMap(clipRangeMap)

            // This caps end without ever lengthening it. With start 500, limit 10000 and end
            // 20000, end becomes 10500; with end 8000 it stays 8000.
            if (currentMusicInfo.isDurationLimitMusic) {
                it.end =
                    (it.start + currentMusicInfo.limitMusicDuration).coerceAtMost(it.end.toLong())
                        .toInt()
            }
        }
    }

    fun saveClipRange(musicInfo: MusicInfo, clipRange: MusicClipInfo) {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, clipRange, this, ClipRangeManager::class.java, "2")) {
            return
        }
        val clipRangeMap = getClipMap()
        var bSuccess = false
        if (clipRangeMap.containsKey(musicInfo.id)) {
            // This step runs only for an id already in the map, and it copies the old selectMode
            // when the new one is null or empty.
            if (clipRange.selectMode.isNullOrEmpty()) {
                val oldClipRange = clipRangeMap[musicInfo.id]
                clipRange.selectMode = oldClipRange?.selectMode
            }
        }

        // The check requires 0 <= start < end. Start 100 with end 900 is stored; an equal start
        // and end, or a negative start, leaves the map unsaved and unchanged.
        if (clipRange.start in 0 until clipRange.end) {
            bSuccess = true


            clipRangeMap[musicInfo.id] = clipRange

        }

        if (bSuccess) {

            val controlService = ServiceManager.instance.getService(RecorderControl::class.java)
            controlService.saveClipMap(clipRangeMap)
        }
    }

    /**
     * Each call fetches the service's current map, and saveClipRange mutates that map before
     * writing it back.
     */
    fun getClipMap(): ClipMap {
        val result = PatchProxy.apply(null, this, ClipRangeManager::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as ClipMap
        }
        val controlService = ServiceManager.instance.getService(RecorderControl::class.java)
        return controlService.getClipMap()
    }
}
