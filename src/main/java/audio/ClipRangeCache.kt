/*
 * Keeps per-song clip ranges in the ClipMap held by the RecorderControl service, fetching that map
 * again on every call instead of storing it here. getClipRange looks a range up by music id and
 * trims it for duration-limited music. saveClipRange checks a new range, carries over the earlier
 * selectMode, and writes the whole map back only when the range is valid.
 */
package audio

import com.zalmevik.component.feature.record.service.ServiceManager
import com.zalmevik.component.ui.record.util.ClipMap
import com.zalmevik.component.ui.record.util.MusicClipInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import app.recorder.RecorderControl
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
object ClipRangeCache {

    fun getClipRange(currentMusicInfo: MusicInfo?): MusicClipInfo? {
        val result = PatchProxy.applyOneRefs(currentMusicInfo, this, ClipRangeCache::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as MusicClipInfo?
        }
        if (currentMusicInfo == null) return null

        val clipRangeMap = getClipMap()
        // The result is null when the id has no entry. On a hit, the map is saved before end is
        // trimmed.
        return clipRangeMap[currentMusicInfo.id]?.also {
            val controlService = ServiceManager.instance.getService(RecorderControl::class.java)
            controlService.saveClipMap(clipRangeMap)

            // The end is capped at start plus limitMusicDuration and is never extended. With start
            // 2000, limit 15000 and end 30000, end becomes 17000; with end 10000 it stays 10000.
            if (currentMusicInfo.isDurationLimitMusic) {
                it.end = (it.start + currentMusicInfo.limitMusicDuration).coerceAtMost(it.end.toLong()).toInt()
            }
        }
    }

    fun saveClipRange(musicInfo: MusicInfo, clipRange: MusicClipInfo) {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, clipRange, this, ClipRangeCache::class.java, "2")) {
            return
        }
        val clipRangeMap = getClipMap()
        var bSuccess = false
        if (clipRangeMap.containsKey(musicInfo.id)) {
            // An existing entry's selectMode is kept when the new range brings a null or empty
            // one.
            if (clipRange.selectMode.isNullOrEmpty()) {
                val oldClipRange = clipRangeMap[musicInfo.id]
                clipRange.selectMode = oldClipRange?.selectMode
            }
        }

        // Only 0 <= start < end is accepted. Start 0 with end 5000 passes, while start 5000 with
        // end 5000, or start -1, is rejected and nothing is stored or saved.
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
     * The map comes from RecorderControl on each call, and callers change it and hand it back
     * through saveClipMap.
     */
    fun getClipMap(): ClipMap {
        val result = PatchProxy.apply(null, this, ClipRangeCache::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as ClipMap
        }
        val controlService = ServiceManager.instance.getService(RecorderControl::class.java)
        return controlService.getClipMap()
    }
}
