/*
 * When run, removes the given segment through the fragment's editor callback, and does nothing if
 * getEditorCallback returns null.
 */
package com.kwai.sun.hisense.ui.new_editor.effect

import com.kwai.sun.hisense.ui.new_editor.effect.text_sticker.LyricTextSticker
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment

class RemoveTrackRunnable(
    val segment: Segment,
    val sticker: LyricTextSticker,
    val storySegment: Segment,
    val fragment: EditorEffectsFragment,
    val text: Segment
) : Runnable {
    override fun run() {
        EditorEffectsFragment.getEditorCallback(fragment)?.removeSegment(segment)
    }
}
