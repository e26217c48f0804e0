/*
 * Edits the project's audio compressor with two sliders, one for the threshold and one for the
 * gain. Each slider move writes its value straight into the project through AudioEffectHelper. It
 * also restarts a 50 ms handler timer, so the display update and project save in applyEffect run
 * only once the slider pauses. A drag that ends at a value different from where it started becomes
 * one history record holding both values. When the history manager reports a compressor node (type
 * 7), the matching slider is moved back to one of those stored values.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.effect.AudioEffectHelper
import app.audio.effect.EffectDisplayItem
import app.edit.sound.SoundHistoryManager
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal

class MusicCompressorFragment(editorHelper: ImportVideoEditorHelper) :
        BaseHistoryEditorFragment<SoundHistoryManager>(editorHelper),
        SeekBarTypeHorizontal.OnSeekBarChangeListener,
        HistoryNodeChangedListener<IModel> {

    /**
     * The lookup runs on each access, which must come after onCreateView; requireView()
     * throws while there is no view.
     */
    val volumeSeekBar: SeekBarTypeHorizontal get() =
        findVolumeLimitSeekBar()
    val gainSeekBar: SeekBarTypeHorizontal get() =
        findVolumeGainSeekBar()

    //节流
    private val handler = Handler {
        it.run {
            if (what == progressMessage) {
                applyEffect()
            }
        }
        false
    }

    /**
     * Each !! throws NullPointerException if the editor helper, preview controller or sticker
     * helper is missing, so recording history needs the preview set up.
     */
    override fun getHistoryManager(): SoundHistoryManager {
        return editorHelper!!.getPreviewControllerOrNull()!!.getStickerHelper()!!
    }

    private fun findVolumeLimitSeekBar() = requireView().findViewById<SeekBarTypeHorizontal>(R.id.volume_limit_seekbar)

    private fun findVolumeGainSeekBar() = requireView().findViewById<SeekBarTypeHorizontal>(R.id.volume_gain_seekbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_music_compress, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending throttled update so that applyEffect cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSeekBars()
    }

    fun setupSeekBars() {
        // With no project the sliders keep their layout defaults, but the listeners are still
        // attached. They are attached after the initial setProgress calls, so any change callback
        // from those calls does not reach this fragment.
        val project = editorHelper!!.getEditorServiceOrNull()!!.project
        if (null != project) {
            volumeSeekBar.setProgress(AudioEffectHelper.getCompressorThreshold(project))
            gainSeekBar.setProgress(AudioEffectHelper.getCompressorGain(project))
        }

        volumeSeekBar.setTag(R.id.tag_sign_seek_action, "SLIDER_COMPRESSOR_VOLUME")
        volumeSeekBar.setOnSeekBarChangeListener(this)

        gainSeekBar.setTag(R.id.tag_sign_seek_action, "SLIDER_COMPRESSOR_GAIN")
        gainSeekBar.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBarTypeHorizontal?, progress: Int, fromUser: Boolean) {
        seekBar?.let {
            // fromUser is not checked, so any progress that reaches this callback is written to
            // the project at once; only the refresh and save are throttled.
            val project = editorHelper?.getEditorServiceOrNull()?.project
            if (project != null) {
                if (it == volumeSeekBar) {
                    AudioEffectHelper.setCompressorThreshold2(project, progress.toFloat(), true)
                } else if (it == gainSeekBar) {
                    AudioEffectHelper.setCompressorGain(project, progress.toFloat(), true)
                }
                scheduleProgressUpdate()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBarTypeHorizontal?, progress: Int, thumbScale: Float, fromUser: Boolean) {
        if (fromUser) {
            // Keeps the touch-down value on the bar itself so that onStopTrackingTouch can compare
            // against it.
            seekBar?.setTag(R.id.tag_sign_down_progress, seekBar.progress)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBarTypeHorizontal?, progress: Int, thumbScale: Float, fromUser: Boolean) {
        if (fromUser) {
            // A missing tag becomes -1 and is rejected below, and a drag that ends where it began
            // adds no record. For example, a volume drag from 30 to 45 gives withTrackAB(45, 30).
            val downProgress = (seekBar?.getTag(R.id.tag_sign_down_progress) ?: -1) as Int
            val currentProgress = seekBar?.progress ?: -1
            if (downProgress >= 0 && currentProgress != downProgress) {
                seekBar?.let {
                    val builder = SoundMixConfig.SoundMixBuilder()
                    if (it == volumeSeekBar) {
                        builder.withTrackAB(currentProgress, downProgress)
                    } else if (it == gainSeekBar) {
                        builder.withTrackCD(currentProgress, downProgress)
                    }
                    getHistoryManager().addRecord(SoundHistoryNode.Builder().withSoundCompressorNode(builder.getConfig()).node)
                }
            }
        }
    }

    override fun onHistoryNodeChanged(node: IModel) {
        if (node is SoundHistoryNode) {
            // Only nodes of type 7 move a slider; useLast picks which of the node's two stored
            // values is shown.
            if (node.currentType == 7) {
                applyCompressorNode(node, node.useLast)
            }
        }
    }

    fun applyCompressorNode(node: SoundHistoryNode, isUsedLastFrame: Boolean) {
        node.soundCompressorNode?.let {
            // mixEnabled 0 drives the volume bar and 1 drives the gain bar; any other value
            // changes nothing.
            if (it.mixEnabled == 0) {
                //压限 volume
                volumeSeekBar.setProgress((if (isUsedLastFrame) it.trackBVolume else it.trackAVolume).toFloat())
            } else if (it.mixEnabled == 1) {
                //gain控制
                gainSeekBar.setProgress((if (isUsedLastFrame) it.trackCVolume else it.trackDVolume).toFloat())
            }
        }
    }

    private fun applyEffect() {
        // Posts the value 17 and its display item to the view model, then saves the project.
        editorHelper?.getViewModelOrNull()?.integerData?.postValue(17)
        editorHelper?.getViewModelOrNull()?.subtitleStyleData?.postValue(EffectDisplayItem(R.drawable.edit_effect_define, R.string.sound_effect_special, 17))
        editorHelper?.getEditorServiceOrNull()?.saveProject()
    }

    private fun scheduleProgressUpdate() {
        // Removing the pending message first restarts the 50 ms wait, so continuous dragging calls
        // applyEffect only once movement pauses for 50 ms.
        handler.removeMessages(progressMessage)
        handler.sendEmptyMessageDelayed(progressMessage, 50L)
    }

    companion object {
        @JvmField
        var progressMessage = 100
    }
}
