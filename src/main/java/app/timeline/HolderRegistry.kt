/*
 * Tracks VideoThumbnailSource holders by path, each with an in-use flag. acquire hands a holder
 * out once and marks it in use. releaseAll clears bitmaps and drops entries, sparing in-use ones
 * unless forced. Both are marked for the main thread because ArrayMap does no locking.
 */
package app.timeline

import android.util.ArrayMap
import androidx.annotation.MainThread
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoThumbnailSource

/**
 * 按路径管理视频源 VideoThumbnailSource。
 *
 *   - acquire 返回时 used = true，标记视频源正在被使用；已被使用的返回 null。
 *   - releaseAll(force)：force 时全部释放；否则只释放未被使用的，释放后移除缓存。
 */
class HolderRegistry {
    // Pair of (holder, isUsed)
    private val holdersByPath = ArrayMap<String, Pair<VideoThumbnailSource, Boolean>>()

    @MainThread
    fun releaseAll(force: Boolean) {
        if (PatchProxy.isSupport(HolderRegistry::class.java) && PatchProxy.applyVoidOneRefs(force, this, HolderRegistry::class.java, "4")) {
            return;
        }

        val itr = holdersByPath.entries.iterator()
        while (itr.hasNext()) {
            val entry = itr.next()
            // With force false, an entry (holder, true) survives, while (holder, false) has its
            // bitmap cleared and is removed.
            if (force || !entry.value.second) {
                entry.value.first.clearBitmap()
                itr.remove()
            }
        }
    }

    @MainThread
    fun acquire(path: String): VideoThumbnailSource? {
        val proxyResult = PatchProxy.applyOneRefs(path, this, HolderRegistry::class.java, "2");
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as VideoThumbnailSource?
        }

        val pair = holdersByPath[path]
        return if (pair == null || pair.second) {
            null
        } else {
            // Pair is immutable, so a new pair with the flag set replaces the old one. A second
            // acquire of the same path then returns null.
            holdersByPath[path] = pair.first to true
            pair.first
        }
    }
}
