/*
 * Keeps a user-chosen clip range for each song in a ClipMap keyed by the music id, loaded from and
 * written back through KtvClipService. Each call loads the map afresh, so a change reaches storage
 * only when saveClipMap is called.
 */
package com.kwai.sun.hisense.ui.record.util

import com.zalmevik.component.feature.record.service.ServiceManager
import com.kwai.hisense.framework.model.music.MusicInfo
import clip.KtvClipService

object KtvClipRangeManager {

    private fun getClipMap(): ClipMap {
        return ServiceManager.getInstance().routeService(KtvClipService::class.java).loadClipMap()
    }

    fun readClipRange(musicInfo: MusicInfo): ClipRange? {
        val clipMap = getClipMap()
        // A song with no stored range returns null without saving. Reading a stored one moves it
        // to the newest end of the access-ordered map.
        val clipRange = clipMap[musicInfo.id] ?: return null
        // Saved again so the access order of the map is persisted
        ServiceManager.getInstance().routeService(KtvClipService::class.java).saveClipMap(clipMap)
        return clipRange
    }

    fun updateClipRange(musicInfo: MusicInfo, clipRange: ClipRange) {
        var needChange = false
        val clipMap = getClipMap()
        // A range equal to the song's hot segment is not stored. Any saved entry is dropped so the
        // default applies, and the map is saved only if something was removed.
        if (musicInfo.hotBegin == clipRange.start && musicInfo.hotEnd == clipRange.end) {
            val removed = clipMap.remove(musicInfo.id)
            if (removed != null) {
                needChange = true
            }
        } else if (clipRange.start in 0 until clipRange.end) {
            needChange = true
            clipMap[musicInfo.id] = clipRange
        }
        if (needChange) {
            ServiceManager.getInstance().routeService(KtvClipService::class.java).saveClipMap(clipMap)

        }
    }
}
