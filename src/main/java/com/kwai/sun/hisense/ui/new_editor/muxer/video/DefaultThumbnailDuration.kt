/*
 * Supplies a constant thumbnail duration of 1000 as a callable no-argument function.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.video

object DefaultThumbnailDuration : Function0<Long> {
    override fun invoke(): Long {
        return 1000
    }
}
