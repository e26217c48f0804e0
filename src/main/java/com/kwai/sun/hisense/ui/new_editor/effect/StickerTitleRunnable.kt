/*
 * Resizes and repositions a lyric text sticker to match the size and center of the title at the
 * given index. Both come from the fragment's edit data in video space and are scaled to preview
 * coordinates. StickerSubTitleListener queues it on the task executor when a subtitle is about to
 * update.
 */
package com.kwai.sun.hisense.ui.new_editor.effect

import android.graphics.PointF
import com.kwai.sun.hisense.ui.new_editor.effect.text_sticker.LyricTextSticker
import com.velbeno.utility.Log

class StickerTitleRunnable(
    private val sticker: LyricTextSticker,
    private val fragment: EditorEffectsFragment,
    private val index: Int
) : Runnable {
    override fun run() {
        val size = EditorEffectsFragment.getEditorHelper(fragment).editData?.getTitleSize(index)
        val pointF: PointF? = EditorEffectsFragment.getEditorHelper(fragment).editData?.getTitlePosition(index)
        val controlW = sticker.toModel().getControlInfo().getControlWidth()
        val controlH = sticker.toModel().getControlInfo().getControlHeight()
        // If edit data is missing, or has no size or position for this index, the sticker is left
        // unchanged.
        if (size != null && pointF != null) {
            // Title size and center come from the video space and are scaled to the preview
            val originW: Float = size.width * EditorEffectsFragment.getVideoScale(fragment)
            val originH: Float = size.height * EditorEffectsFragment.getVideoScale(fragment)
            Log.debug("LyricTextStickerFrag", "center x :${pointF!!.x}   center y :${pointF.y}")
            // The returned point is overwritten with preview coordinates, so a center x of 360
            // with scale 0.5 becomes 180.
            pointF.x = pointF.x * EditorEffectsFragment.getVideoScale(fragment)
            pointF.y = pointF.y * EditorEffectsFragment.getVideoScale(fragment)
            sticker.setWidthAndHeight(originW, originH, pointF, controlW, controlH)
        }
    }
}
