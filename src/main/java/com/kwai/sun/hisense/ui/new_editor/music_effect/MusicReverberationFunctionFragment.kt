/*
 * Hosts seven reverb sliders that read from and write to the editor project's audio effect
 * settings through AudioEffectHelper, and records each finished drag as an undo step. On view
 * creation the sliders are filled from the project and then given this fragment as listener. Each
 * progress change writes one parameter to the project at once, while the view model notice and
 * project save are debounced through the Handler. A finished drag becomes a SoundHistoryNode in
 * the history manager, and history changes flow back through onHistoryNodeChanged to move the
 * matching slider.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.effect.AudioEffectHelper
import app.audio.effect.EffectDisplayItem
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal
import app.edit.sound.SoundHistoryManager

class MusicReverberationFunctionFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<SoundHistoryManager>(editorHelper),
    SeekBarTypeHorizontal.OnSeekBarChangeListener, HistoryNodeChangedListener<IModel> {

    /**
     * Runs notifyEffectChanged only for refresh messages. Returning false lets the Handler's own
     * handleMessage also run.
     */
    var handler = Handler(Handler.Callback { msg: Message ->
        if (msg.what == refreshMessageWhat) {
            notifyEffectChanged()
        }
        false
    })

    /**
     * Returns without change when no editor service is available. Called before listeners are
     * attached, so these initial values do not reach onProgressChanged and are not written back to
     * the project.
     */
    fun syncProgressFromProject() {
        val project = editorHelper?.getEditorServiceOrNull()?.project ?: return
        reverbVolumeBar.setProgress(AudioEffectHelper.getTailLevel(project))
        roomSizeBar.setProgress(AudioEffectHelper.getReverbSpace(project))
        reverbToneBar.setProgress(AudioEffectHelper.getReverbDamping(project))
        reflectionBar.setProgress(AudioEffectHelper.getEarlyLevel(project))
        minDelayBar.setProgress(AudioEffectHelper.getPredelay(project))
        maxDelayBar.setProgress(AudioEffectHelper.getReverbTime(project))
        dryBar.setProgress(AudioEffectHelper.getDryLevel(project))
    }

    /**
     * The mode index matches the setTypeNRange call chosen in onStopTrackingTouch, from 0 for the
     * reverb volume slider to 6 for the dry slider. A rollback sets the slider to the stored Max
     * value, and otherwise to Min. Unknown modes and nodes without a reverb config are ignored.
     */
    fun applyHistoryNode(node: SoundHistoryNode, rollback: Boolean) {
        val pageConfig = node.musicReverberNode ?: return
        when (pageConfig.mode) {
            0 -> reverbVolumeBar.setProgress((if (rollback) pageConfig.type0Max else pageConfig.type0Min).toFloat())
            1 -> roomSizeBar.setProgress((if (rollback) pageConfig.type1Max else pageConfig.type1Min).toFloat())
            2 -> reverbToneBar.setProgress((if (rollback) pageConfig.type2Max else pageConfig.type2Min).toFloat())
            3 -> reflectionBar.setProgress((if (rollback) pageConfig.type3Max else pageConfig.type3Min).toFloat())
            4 -> minDelayBar.setProgress((if (rollback) pageConfig.type4Max else pageConfig.type4Min).toFloat())
            5 -> maxDelayBar.setProgress((if (rollback) pageConfig.type5Max else pageConfig.type5Min).toFloat())
            6 -> dryBar.setProgress((if (rollback) pageConfig.type6Max else pageConfig.type6Min).toFloat())
            else -> {}
        }
    }

    /**
     * Each !! throws a NullPointerException if the editor helper, preview controller or helper it
     * returns is null.
     */
    override fun getHistoryManager(): SoundHistoryManager {
        return editorHelper!!.getPreviewControllerOrNull()!!.getStickerHelper()!!
    }

    /**
     * Each slider getter looks the view up again on every access, and requireView throws if the
     * fragment has no view yet or anymore.
     */
    val maxDelayBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.max_delay)

    val minDelayBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.min_delay)

    val reverbVolumeBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.mix_size)

    val reverbToneBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.mix_sound)

    val roomSizeBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.mix_space)

    val reflectionBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.reflection_size)

    val dryBar: SeekBarTypeHorizontal
        get() = requireView().findViewById(R.id.sound_size)

    /**
     * Syncing comes first so that the restored values are set while no listener is attached.
     */
    fun bindSliders() {
        syncProgressFromProject()
        reverbVolumeBar.setTag(R.id.tag_sign_seek_action, "SLIDER_REVERB_VOLUME")
        reverbVolumeBar.setOnSeekBarChangeListener(this)
        roomSizeBar.setTag(R.id.tag_sign_seek_action, "SLIDER_ROOM_SIZE")
        roomSizeBar.setOnSeekBarChangeListener(this)
        reverbToneBar.setTag(R.id.tag_sign_seek_action, "SLIDER_REVERB_TONE")
        reverbToneBar.setOnSeekBarChangeListener(this)
        reflectionBar.setTag(R.id.tag_sign_seek_action, "SLIDER_REFLECTION")
        reflectionBar.setOnSeekBarChangeListener(this)
        minDelayBar.setTag(R.id.tag_sign_seek_action, "SLIDER_DELAY_MIN")
        minDelayBar.setOnSeekBarChangeListener(this)
        maxDelayBar.setTag(R.id.tag_sign_seek_action, "SLIDER_DELAY_MAX")
        maxDelayBar.setOnSeekBarChangeListener(this)
        dryBar.setTag(R.id.tag_sign_seek_action, "SLIDER_DRY")
        dryBar.setOnSeekBarChangeListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_music_reverberation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSliders()
    }

    /**
     * Drops any pending refresh so notifyEffectChanged cannot run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The fromUser flag is ignored, so any change that reaches here is written to the project,
     * whether or not the user made it. The slider is matched by identity against the looked-up
     * views, and the progress is passed as a float.
     */
    override fun onProgressChanged(seekBar: SeekBarTypeHorizontal?, progress: Int, fromUser: Boolean) {
        val project = editorHelper?.getEditorServiceOrNull()?.project ?: return
        if (seekBar == null) {
            return
        }
        if (seekBar == reverbVolumeBar) {
            AudioEffectHelper.setTailLevel(project, progress.toFloat(), true)
        } else if (seekBar == roomSizeBar) {
            AudioEffectHelper.setReverbSpace2(project, progress.toFloat(), true)
        } else if (seekBar == reverbToneBar) {
            AudioEffectHelper.setReverbDamping2(project, progress.toFloat(), true)
        } else if (seekBar == reflectionBar) {
            AudioEffectHelper.setEarlyLevel(project, progress.toFloat(), true)
        } else if (seekBar == minDelayBar) {
            AudioEffectHelper.setPredelay2(project, progress.toFloat(), true)
        } else if (seekBar == maxDelayBar) {
            AudioEffectHelper.setReverbTime2(project, progress.toFloat(), true)
        } else if (seekBar == dryBar) {
            AudioEffectHelper.setDryLevel(project, progress.toFloat(), true)
        }
        scheduleRefresh()
    }

    /**
     * Only user touches store the starting progress. onStopTrackingTouch reads it as the value to
     * return to.
     */
    override fun onStartTrackingTouch(seekBar: SeekBarTypeHorizontal?, progress: Int, offset: Float, fromUser: Boolean) {
        if (fromUser && seekBar != null) {
            seekBar.setTag(R.id.tag_sign_down_progress, seekBar.getProgress())
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBarTypeHorizontal?, progress: Int, offset: Float, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        // -1 marks a missing start value, which the check below treats as nothing to record.
        val lastProgress = if (seekBar == null || seekBar.getTag(R.id.tag_sign_down_progress) == null) {
            -1
        } else seekBar.getTag(R.id.tag_sign_down_progress) as Int
        val curProgress = seekBar?.getProgress() ?: -1
        // A drag from 30 to 55 on the room size slider calls setType1Range(55, 30). A drag that
        // ends where it began adds no record.
        if (lastProgress >= 0 && curProgress != lastProgress && seekBar != null) {
            val builder = SoundEffectConfig.SoundEffectBuilder()
            if (seekBar == reverbVolumeBar) {
                builder.setType0Range(curProgress, lastProgress)
            } else if (seekBar == roomSizeBar) {
                builder.setType1Range(curProgress, lastProgress)
            } else if (seekBar == reverbToneBar) {
                builder.setType2Range(curProgress, lastProgress)
            } else if (seekBar == reflectionBar) {
                builder.setType3Range(curProgress, lastProgress)
            } else if (seekBar == minDelayBar) {
                builder.setType4Range(curProgress, lastProgress)
            } else if (seekBar == maxDelayBar) {
                builder.setType5Range(curProgress, lastProgress)
            } else if (seekBar == dryBar) {
                builder.setType6Range(curProgress, lastProgress)
            }
            val historyNode = SoundHistoryNode.Builder().withMusicReverberNode(builder.config).node
            getHistoryManager().addRecord(historyNode)
        }
    }

    /**
     * Only nodes whose currentType is 6 belong to this page. useLast selects which stored end of
     * the range is applied.
     */
    override fun onHistoryNodeChanged(node: IModel) {
        if (node is SoundHistoryNode) {
            if ((node as SoundHistoryNode).currentType == 6) {
                applyHistoryNode(node, (node as SoundHistoryNode).useLast)
            }
        }
    }

    /**
     * Returns early without a view model, and then also skips the save. postValue delivers the
     * values asynchronously, so this is safe to call from the Handler callback.
     */
    fun notifyEffectChanged() {
        val vm = editorHelper?.getViewModelOrNull() ?: return
        vm.integerData.postValue(17)
        vm.subtitleStyleData
            .postValue(EffectDisplayItem(R.drawable.edit_effect_define, R.string.sound_effect_special, 17))
        editorHelper?.getEditorServiceOrNull()?.saveProject()
    }

    // Debounces effect updates while a slider is being dragged.
    fun scheduleRefresh() {
        // Removing the pending message first makes bursts collapse. Changes at 0, 20 and 40 ms
        // produce one refresh at 90 ms.
        handler.removeMessages(refreshMessageWhat)
        handler.sendEmptyMessageDelayed(refreshMessageWhat, 50)
    }

    companion object {
        /**
         * The message code used to tag and cancel refresh messages on the handler.
         */
        @JvmField
        var refreshMessageWhat = 100
    }
}
