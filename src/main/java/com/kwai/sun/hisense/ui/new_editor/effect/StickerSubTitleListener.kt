package com.kwai.sun.hisense.ui.new_editor.effect

import com.kwai.common.android.executor.TaskExecutor
import com.kwai.sun.hisense.ui.new_editor.effect.text_sticker.LyricTextSticker
import com.kwai.video.clipkit.SubTitleEffectFilter

class StickerSubTitleListener(private val fragment: EditorEffectsFragment, val sticker: LyricTextSticker) :
    SubTitleEffectFilter.SubTitleListener {

    /**
     * The layout update is posted to TaskExecutor instead of running inside this callback.
     */
    override fun willUpdateSubTitle(index: Int, time: Double, duration: Double) {
        // Look the sticker up by index when the bound one is not the one being updated
        val textSticker: LyricTextSticker? =
            if (sticker.getModelId() == index) sticker else EditorEffectsFragment.getStickerAt(fragment, index)
        // If no sticker exists for index, nothing is scheduled.
        if (textSticker != null) {
            TaskExecutor.getInstance().execute(StickerTitleRunnable(textSticker, fragment, index))
        }
    }
}
