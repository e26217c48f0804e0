/*
 * Records audio edits as SoundHistoryNode entries and replays them for undo and redo. Each node
 * carries a change type plus its current and last* values. redo and save are mirror images: each
 * moves the newest node from one list to the other and passes it to applyNode. applyNode either
 * pushes the chosen value to the edit service through ProjectCanvasHelper or records the node, and
 * then shows a toast naming the change. historyNode collects timbre and alignment values and is
 * the node exchanged with the draft by saveInstance and restoreInstance.
 */
package app.edit.sound

import androidx.annotation.StringRes
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.music_effect.SoundHistoryNode
import app.util8.AppContextHolder
import app.editor.history.AbstractRecordEditor
import app.editor.history.ProjectCanvasHelper
import app.history.HistoryOwner

/**
 * parent and editServiceProvider are only passed to AbstractRecordEditor and are not kept by this
 * class.
 */
class SoundHistoryManager(parent: HistoryOwner, editServiceProvider: VideoEditService) :
    AbstractRecordEditor<SoundHistoryNode>(parent, editServiceProvider) {
    /**
     * Within this class only restoreInstance replaces this node; setTimbre and setAlignmentRuler
     * write into it without applying anything.
     */
    var historyNode = SoundHistoryNode()
        private set

    override fun getType2(): HistoryType {
        return HistoryType.AUDIO
    }

    override fun redo() {
        // When PatchProxy handles the call it returns true and the body is skipped; every method
        // here except getType2 opens with this kind of guard.
        if (PatchProxy.applyVoid(null, this, SoundHistoryManager::class.java, "1")) {
            return
        }
        val redoCount = getRedoCount()
        if (redoCount > 0) {
            // The newest entry moves: with redo list [a, b], b is removed and appended to the undo
            // list. isLastData false makes applyNode use b's current values, not its last* ones. A
            // zero count does nothing.
            val lastNode = getRedoList().removeAt(redoCount - 1)
            getUndoList().add(lastNode)
            lastNode.useLast = false
            applyNode(lastNode, false, false)
        }
    }

    override fun save() {
        if (PatchProxy.applyVoid(null, this, SoundHistoryManager::class.java, "2")) {
            return
        }
        val undoCount = getUndoCount()
        if (undoCount > 0) {
            // This mirrors redo: with undo list [x, y], y moves to the redo list, useLast is set,
            // and isLastData true applies y's last* values. isRedo true only changes the toast
            // wording.
            val lastNode = getUndoList().removeAt(undoCount - 1)
            getRedoList().add(lastNode)
            lastNode.useLast = true
            applyNode(lastNode, true, true)
        }
    }

    /**
     * currentType selects one of nine settings, 0 to 8. For types 1 to 5, isLastData picks a field
     * or its last* twin; for types 6 to 8 it is passed on with the sub-node. Any other type
     * changes nothing and shows no toast.
     */
    fun applyNode(node: SoundHistoryNode, isLastData: Boolean, isRedo: Boolean) {
        if (PatchProxy.isSupport(SoundHistoryManager::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                node,
                isLastData,
                isRedo,
                this,
                SoundHistoryManager::class.java,
                "3"
            )
        ) {
            return
        }
        // Audio is changed only while canUndo2() is false; otherwise the node goes to pushRecord
        // and nothing reaches the edit service, but the toast block below still runs.
        if (!this.canUndo2()) {
            when (node.currentType) {
                // 设置多轨音效
                0 -> {
                    // Unlike types 1 to 5, there is no null check here, so a null sound info is
                    // passed to applyAudioFilter as is.
                    val effectDisplayItem =
                        (if (isLastData) node.lastSoundInfo else node.soundInfo)
                    ProjectCanvasHelper.applyAudioFilter(editService, effectDisplayItem)
                }

                // 设置多轨降噪
                1 -> {
                    (if (isLastData) node.lastDenoise else node.denoise)?.let {
                        // For types 1 to 5 a null chosen value skips the call; types 2 to 4 are
                        // converted to Float and type 5 to Long.
                        ProjectCanvasHelper.setAudioEnabled(editService, it)
                    }
                }

                // 设置主轨音量
                2 -> {
                    (if (isLastData) node.lastVolumeOriginal else node.volumeOriginal)?.let {
                        ProjectCanvasHelper.setAudioRate(editService, it.toFloat())
                    }
                }
                // 设置背景音量
                3 -> {
                    (if (isLastData) node.lastVolumeBgm else node.volumeBgm)?.let {
                        ProjectCanvasHelper.setAudioVolume(editService, it.toFloat())
                    }
                }
                // 设置人声调性
                4 -> {
                    (if (isLastData) node.lastTimbre else node.timbre)?.let {
                        ProjectCanvasHelper.setAudioFadeIn(editService, it.toFloat())
                    }
                }
                // 设置人声对齐
                5 -> {
                    (if (isLastData) node.lastAlignmentRuler else node.alignmentRuler)?.let {
                        ProjectCanvasHelper.adjustAudioStartTime(editService, it.toLong())
                    }
                }
                // 设置音乐效果
                6 -> {
                    // For types 6 to 8 the whole sub-node and isLastData go to the helper, which
                    // chooses the value itself; a null sub-node skips the step.
                    node.musicReverberNode?.let {
                        ProjectCanvasHelper.applyMusicEffect(editService, it, isLastData)
                    }
                }
                // 设置音量压缩
                7 -> {
                    node.soundCompressorNode?.let {
                        ProjectCanvasHelper.applyAudioEffectPreset(editService, it, isLastData)
                    }
                }
                // 设置音乐均衡
                8 -> {
                    node.musicEqualizerNode?.let {
                        ProjectCanvasHelper.applyAudioGain(editService, it, isLastData)
                    }
                }
            }
        } else {
            this.pushRecord(node);
        }
        // The toast checks mirror the null checks above, so a change skipped for a null value
        // shows no toast.
        when (node.currentType) {
            // 设置多轨音效
            0 -> {
                // Type 0 differs: its toast checks node.soundInfo whatever isLastData is, and
                // names the title resolved from titleRes through the app context.
                val effectDisplayItem = node.soundInfo
                effectDisplayItem?.let {
                    ToastUtil.showToast(
                        getActionText(
                            R.string.history_sound_sound_effect,
                            AppContextHolder.getAppContext().getString(effectDisplayItem.titleRes),
                            isRedo
                        )
                    )
                }
            }

            // 设置多轨降噪
            1 -> {
                (if (isLastData) node.lastDenoise else node.denoise)?.let {
                    showUndoRedoToast(R.string.history_sound_noise, isRedo)
                }
            }

            // 设置主轨音量
            2 -> {
                (if (isLastData) node.lastVolumeOriginal else node.volumeOriginal)?.let {
                    showUndoRedoToast(R.string.history_sound_original, isRedo)
                }
            }
            // 设置背景音量
            3 -> {
                (if (isLastData) node.lastVolumeBgm else node.volumeBgm)?.let {
                    showUndoRedoToast(R.string.history_sound_bgm, isRedo)
                }
            }
            // 设置人声调性
            4 -> {
                (if (isLastData) node.lastTimbre else node.timbre)?.let {
                    showUndoRedoToast(R.string.history_sound_tone, isRedo)
                }
            }
            // 设置人声对齐
            5 -> {
                (if (isLastData) node.lastAlignmentRuler else node.alignmentRuler)?.let {
                    showUndoRedoToast(R.string.history_sound_vocal_align, isRedo)
                }
            }
            // 设置音乐效果
            6 -> {
                node.musicReverberNode?.let {
                    // Zero means no label: reverb modes 0 to 6 each map to one string, and any
                    // other mode shows no toast.
                    var stringRes = 0
                    when (it.mode) {
                        0 -> {
                            stringRes = R.string.history_sound_reverberation_size
                        }
                        1 -> {
                            stringRes = R.string.history_sound_reverberation_space
                        }
                        2 -> {
                            stringRes = R.string.history_sound_reverberation_tone
                        }
                        3 -> {
                            stringRes = R.string.history_sound_reflect_size
                        }
                        4 -> {
                            stringRes = R.string.history_sound_min_delay
                        }
                        5 -> {
                            stringRes = R.string.history_sound_max_delay
                        }
                        6 -> {
                            stringRes = R.string.history_sound_dry_sound
                        }
                    }
                    if (stringRes != 0) {
                        showUndoRedoToast(stringRes, isRedo)
                    }
                }
            }
            // 设置音量压缩
            7 -> {
                node.soundCompressorNode?.let {
                    // A mixEnabled of 0 is labeled as the volume limit; any other value is labeled
                    // as volume gain.
                    if (it.mixEnabled == 0) {
                        showUndoRedoToast(R.string.history_sound_volum_limit, isRedo)
                    } else {
                        showUndoRedoToast(R.string.history_sound_volum_gain, isRedo)
                    }
                }
            }
            // 设置音乐均衡
            8 -> {
                (node.musicEqualizerNode)?.let {
                    showUndoRedoToast(R.string.history_sound_equalizer, isRedo)
                }
            }
        }
    }

    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(videoEditDraftInfo, this, SoundHistoryManager::class.java, "8")) return
        // restoreInstance reads this same soundHistoryNode field back.
        videoEditDraftInfo.soundHistoryNode = historyNode
    }

    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(videoEditDraftInfo, this, SoundHistoryManager::class.java, "9")) return
        val soundHistoryNode = videoEditDraftInfo.soundHistoryNode
        // A draft without a stored node gets a fresh SoundHistoryNode, so historyNode is never
        // null.
        historyNode = soundHistoryNode ?: SoundHistoryNode()
    }

    /**
     * Only stores the value on historyNode; nothing is applied or pushed to history.
     * setAlignmentRuler below works the same way.
     */
    fun setTimbre(scale: Float) {
        if (PatchProxy.isSupport(SoundHistoryManager::class.java) &&
            PatchProxy.applyVoidOneRefs(scale, this, SoundHistoryManager::class.java, "6")
        ) {
            return
        }
        historyNode.timbre = scale
    }

    fun setAlignmentRuler(alignTime: Long) {
        if (PatchProxy.isSupport(SoundHistoryManager::class.java) &&
            PatchProxy.applyVoidOneRefs(alignTime, this, SoundHistoryManager::class.java, "7")
        ) {
            return
        }
        historyNode.alignmentRuler = alignTime
    }

    /**
     * Types 1 to 8 use this; type 0 calls getActionText directly because its text also includes
     * the effect title.
     */
    fun showUndoRedoToast(@StringRes stringRes: Int, isRedo: Boolean) {
        if (PatchProxy.isSupport(SoundHistoryManager::class.java) &&
            PatchProxy.applyVoidTwoRefs(stringRes, isRedo, this, SoundHistoryManager::class.java, "4")
        ) {
            return
        }
        ToastUtil.showToast(
            getActionLabel(
                stringRes,
                isRedo
            )
        )
    }
}
