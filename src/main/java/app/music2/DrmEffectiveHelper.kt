/*
 * Answers DRM questions about a MusicInfo track mostly with fixed results: support is always
 * reported, restriction never, and the three readiness checks log and return false. Only
 * isDrmMusic and getDrmType read the track.
 */
package app.music2

import app.logging2.Logger2
import com.zalmevik.framework.common.model.music.MusicInfo

object DrmEffectiveHelper {
    const val TAG = "DrmEffectiveHelper"

    var enabled: Boolean = true

    fun isDrmSupported(music: MusicInfo?): Boolean = true//drm 不使用

    fun isDrmRestricted(music: MusicInfo?): Boolean = false //drm 不使用

    /** A track that comes with DRM info for its vocal or its accompaniment. */
    fun isDrmMusic(music: MusicInfo?): Boolean = music?.singDrmInfo != null || music?.bgDrmInfo != null

    fun isAccompanyDrmOk(music: MusicInfo?): Boolean {
        Logger2.ImLogger.log(TAG,"isAccompanyDrmOk drm offline")
        return false
    }

    fun isSingDrmReady(music: MusicInfo?): Boolean {
        Logger2.ImLogger.log(TAG,"isSingDrmReady drm offline")
        return false
    }

    fun isAccompanyReady(info: MusicInfo?): Boolean {
        Logger2.ImLogger.log(TAG,"isAccompanyReady drm offline")
        return false

    }

    fun getDrmType(musicInfo: MusicInfo): Int {
        // Returns 0 only when both first-frame pts values differ from -23; if either one equals
        // -23 the result is 23, e.g. bgm -23 and sing 0 gives 23.
        if (musicInfo.bgmM4AFirstFramePts != -23 && musicInfo.singM4AFirstFramePts != -23) {
            return 0
        }
        return 23
    }
}
