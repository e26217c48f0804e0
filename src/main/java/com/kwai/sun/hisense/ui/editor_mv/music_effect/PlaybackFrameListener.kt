/*
 * Carries the fragment's editData into the UI and the editing engine. Seek bars get progress
 * values converted from the stored volumes, and the ruler gets either a recommendation or the
 * saved range. Pitch, sound effect and equalizer gain are applied through the fragment's
 * EditService. The listener removes itself from the EditService given to its constructor, so that
 * instance must be the one it was registered on. The fragment's view has to exist by then, since
 * requireView is used.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import com.kwai.editor.video_edit.listener.PreviewListener
import com.kwai.editor.video_edit.model.EqualizerGainEffect
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.editor.video_edit.preview.AudioAssetHelper
import com.kwai.editor.video_edit.service.EditService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_common.widget.AdjustRulerView
import com.kwai.sun.hisense.ui.view.seekBar.SignSeekBar
import com.kwai.video.editorsdk2.PreviewPlayer

// Restores the saved audio settings on the first rendered frame, then unregisters itself
class PlaybackFrameListener(editService: EditService, fragment: MusicEffectFunctionFragment) : PreviewListener() {
    private val editService = editService
    private val fragment = fragment

    override fun onFrameRender(player: PreviewPlayer?, time: Double, params: LongArray?) {
        super.onFrameRender(player, time, params)

        fragment.requireView().findViewById<SignSeekBar>(R.id.sound_seekbar).setProgress(AudioAssetHelper.soundProgressFromVolume(fragment.editData.audioInputVolume))
        fragment.requireView().findViewById<SignSeekBar>(R.id.music_seekbar).setProgress(AudioAssetHelper.musicProgressFromVolume(fragment.editData.bgmVolume.toDouble()))
        // A nonzero recommendation is shown only while the user has not adjusted the range;
        // otherwise, or when it is 0, the stored displayRange is set.
        if (!fragment.isRangeAdjusted && fragment.editData.displayRangeRecommend != 0L) {
            fragment.requireView().findViewById<AdjustRulerView>(R.id.adjust_ruler_view).showRecommend(fragment.editData.displayRangeRecommend, String.format("已自动对齐 %d ms", fragment.editData.displayRangeRecommend))
        } else {
            fragment.requireView().findViewById<AdjustRulerView>(R.id.adjust_ruler_view).setValue(fragment.editData.displayRange)
        }
        fragment.editService.setBgmPitch(fragment.editData.bgmPitch)
        fragment.editService.applySoundEffect(SoundEffect.findById(fragment.editData.audioEffect))
        fragment.editService.applyEqualizerGain(EqualizerGainEffect.findById(fragment.editData.equalizerGainEffect))

        fragment.saveEdits()

        editService.removePreviewListener(this@PlaybackFrameListener)
    }
}
