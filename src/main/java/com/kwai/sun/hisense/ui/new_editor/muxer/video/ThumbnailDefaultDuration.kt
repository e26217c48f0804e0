/*
 * Supplies a default thumbnail interval of 1000 as a function object, unless the PatchProxy call
 * first returns a replacement value.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.video

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 默认时间间距
 */
object ThumbnailDefaultDuration : () -> Long {
    override fun invoke(): Long {
        val result = PatchProxy.apply(null, this, ThumbnailDefaultDuration::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Long
        }
        return 1000L
    }
}
