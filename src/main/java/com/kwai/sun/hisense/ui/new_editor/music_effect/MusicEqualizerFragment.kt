/*
 * Shows a ten-band equalizer of vertical sliders for the editor project's audio and keeps it in
 * step with the undo history. Once the layout is inflated, setupSliders collects the sliders in
 * band order, seeds each one from the project's stored gain ratio and registers this fragment as
 * its listener along with its list index. Each progress change writes a gain into the project
 * through AudioEffectHelper and schedules a debounced refresh on the handler, which posts the
 * effect panel state and saves the project. A touch start stores the slider's progress so that the
 * touch end can record an undo node if the value moved, and history callbacks push old or new
 * values back onto the sliders by index.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.effect.AudioEffectHelper
import app.audio.effect.EffectDisplayItem
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeVertical
import app.edit.sound.EqualizerNode
import app.edit.sound.SoundHistoryManager

class MusicEqualizerFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<SoundHistoryManager?>(
        editorHelper
    ), HistoryNodeChangedListener<IModel>, SeekBarTypeVertical.OnSeekBarChangeListener {
    /**
     * Each !! throws NullPointerException when the editor helper, its preview controller or the
     * sticker helper is missing; the shown code calls this only from onStopTrackingTouch.
     */
    override fun getHistoryManager(): SoundHistoryManager =
        editorHelper!!.getPreviewControllerOrNull()!!.getStickerHelper()!!
    /**
     * The view is looked up on each access, so reading any slider before onCreateView returns a
     * view throws IllegalStateException.
     */
    val slider31: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar1)
    private val slider62: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar2)
    private val slider125: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar3)
    private val slider250: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar4)
    private val slider500: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar5)
    private val slider1k: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar6)
    private val slider2k: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar7)
    private val slider4k: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar8)
    private val slider8k: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar9)
    private val slider16k: SeekBarTypeVertical get() =
        requireView().findViewById<SeekBarTypeVertical>(R.id.seekbar10)

    /**
     * Stays null until setupSliders runs; list position is the band index used for
     * AudioEffectHelper calls and for EqualizerNode records.
     */
    private var sliders: MutableList<SeekBarTypeVertical>? = null

    /**
     * Debounces refreshes: changes at 0, 20 and 40 ms each cancel the pending message, so
     * showEffectPanel runs once, about 50 ms after the last change.
     */
    private fun postRefreshDelayed() {
        if (PatchProxy.applyVoid(null, this, MusicEqualizerFragment::class.java, "20")) {
            return
        }
        handler.removeMessages(refreshWhat)
        handler.sendEmptyMessageDelayed(refreshWhat, 50L)
    }

    /**
     * Only messages carrying refreshWhat trigger a refresh; returning false leaves the message
     * unconsumed by this callback.
     */
    private var handler = Handler {
        if (it.what == refreshWhat) {
            showEffectPanel()
        }
        false
    }

    companion object {
        /**
         * Message code shared by postRefreshDelayed and the handler callback so that
         * removeMessages targets only refresh messages.
         */
        @JvmField
        var refreshWhat = 100
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val patchProxyResult = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            MusicEqualizerFragment::class.java,
            "11"
        )
        // Any result other than the PatchProxyResult class sentinel is used as the view, and the
        // layout is not inflated.
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as View?
        }
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // attaches the view itself.
        return inflater.inflate(
            R.layout.fragment_music_equalizer,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                MusicEqualizerFragment::class.java,
                "12"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Must come after onCreateView, because every slider getter calls requireView.
        setupSliders()
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, MusicEqualizerFragment::class.java, "21")) {
            return
        }
        super.onDestroy()
        // Drops any queued refresh so that showEffectPanel cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun setupSliders() {
        if (PatchProxy.applyVoid(null, this, MusicEqualizerFragment::class.java, "14")) {
            return
        }
        // A fresh list each time the view is created keeps a recreated view from appending a
        // second set of ten sliders.
        sliders = ArrayList()
        slider31.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_31")
        this.sliders?.add(this.slider31)
        slider62.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_62")
        this.sliders?.add(this.slider62)
        slider125.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_125")
        this.sliders?.add(this.slider125)
        slider250.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_250")
        this.sliders?.add(this.slider250)
        slider500.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_500")
        this.sliders?.add(this.slider500)
        slider1k.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_1k")
        this.sliders?.add(this.slider1k)
        slider2k.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_2k")
        this.sliders?.add(this.slider2k)
        slider4k.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_4k")
        this.sliders?.add(this.slider4k)
        slider8k.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_8k")
        this.sliders?.add(this.slider8k)
        slider16k.setTag(R.id.tag_sign_seek_action, "SLIDER_EQ_16k")
        this.sliders?.add(this.slider16k)

        // With no project, the sliders are listed but get neither an initial progress nor this
        // fragment as listener.
        val project = editorHelper?.getEditorServiceOrNull()?.project ?: return
        this.sliders?.forEachIndexed { index, seekBarTypeVertical ->
            seekBarTypeVertical.progress =
                (AudioEffectHelper.getEqualizerGainRatio(project, index) * 100).toInt()
            seekBarTypeVertical.setListener(this, index)
        }
    }

    override fun onHistoryNodeChanged(node: IModel) {
        if (PatchProxy.applyVoidOneRefs(
                node,
                this,
                MusicEqualizerFragment::class.java,
                "23"
            )
        ) {
            return
        }
        // Other node types, and SoundHistoryNode values whose currentType is not 8, are ignored.
        if (node is SoundHistoryNode) {
            if (node.currentType == 8)
                applyEqualizerNode(node, node.useLast)
        }

    }

    /**
     * 应用历史节点，如果使用旧值，则为旧值，否则为新值
     */
    private fun applyEqualizerNode(item: SoundHistoryNode, useLastValue: Boolean) {
        if (PatchProxy.isSupport(MusicEqualizerFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                item,
                useLastValue,
                this,
                MusicEqualizerFragment::class.java,
                "22"
            )
        ) {
            return
        }
        val node = item.musicEqualizerNode ?: return
        // Before setupSliders the size counts as 0, so every node is dropped; an index of -1 or 10
        // and above is also dropped.
        if (node.index < 0 || node.index >= (sliders?.size ?: 0)) return
        val value = if (useLastValue) node.lastValue else node.value
        sliders?.get(node.index)?.progress = value
    }

    override fun onProgressChanged(
        seekBar: SeekBarTypeVertical?, progress: Int, fromUser: Boolean, index: Int
    ) {
        if (PatchProxy.isSupport(MusicEqualizerFragment::class.java) && PatchProxy.applyVoidFourRefs(
                seekBar,
                progress,
                fromUser,
                index,
                this,
                MusicEqualizerFragment::class.java,
                "15"
            )
        ) {
            return
        }
        // A null seekBar writes nothing, even though the index is known.
        if (seekBar == null) return
        val project = editorHelper?.getEditorServiceOrNull()?.project ?: return

        // Progress 75 at index 3 stores a gain of 0.75 for the fourth band.
        AudioEffectHelper.setEqualizerGainItem(project, index, progress / 100F, true)
        // Runs on every change, including changes not made by the user.
        postRefreshDelayed()
    }

    override fun onStartTrackingTouch(seekBar: SeekBarTypeVertical?) {
        if (PatchProxy.applyVoidOneRefs(
                seekBar,
                this,
                MusicEqualizerFragment::class.java,
                "16"
            )
        ) {
            return
        }
        // 记录按下时的进度，每次按下都会覆盖之前的
        seekBar?.setTag(R.id.tag_sign_down_progress, seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBarTypeVertical?) {
        if (PatchProxy.applyVoidOneRefs(
                seekBar,
                this,
                MusicEqualizerFragment::class.java,
                "17"
            )
        ) {
            return
        }
        // A slider with no stored down progress yields -1, which the check below treats as nothing
        // to record.
        val oldProgress = (seekBar?.getTag(R.id.tag_sign_down_progress) ?: -1) as Int
        val newProgress = seekBar?.progress ?: -1
        // For example, pressing at 40 and releasing at 70 records one node, while releasing back
        // at 40 records nothing.
        if (oldProgress >= 0 && newProgress != oldProgress && seekBar != null) {
            // Uses the list position, so the recorded index matches the index that
            // applyEqualizerNode later looks up.
            val index = sliders?.indexOf(seekBar) ?: -1
            // The new progress is passed first and the down progress second, so the node holds
            // both values for undo and redo.
            val node = SoundHistoryNode.Builder()
                .withMusicEqualizerNode(
                    EqualizerNode(newProgress, oldProgress, index)
                )
                .node
            getHistoryManager().addRecord(node)
        }
    }

    fun showEffectPanel() {
        if (PatchProxy.applyVoid(null, this, MusicEqualizerFragment::class.java, "19")) {
            return
        }

        // Posts the same 17 both as the integer value and inside the EffectDisplayItem, using
        // postValue, so it can be called from the handler's thread.
        editorHelper?.getViewModelOrNull()?.integerData?.postValue(17)
        editorHelper?.getViewModelOrNull()?.subtitleStyleData?.postValue(
            EffectDisplayItem(
                R.drawable.edit_effect_define,
                R.string.sound_effect_special,
                17
            )
        )
        // Saves after each debounced refresh, so a burst of slider moves produces a single save.
        editorHelper?.getEditorServiceOrNull()?.saveProject()
    }
}
