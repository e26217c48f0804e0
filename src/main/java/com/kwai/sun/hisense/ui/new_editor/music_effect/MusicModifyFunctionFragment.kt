/*
 * Provides the editor's sound panel, which adjusts original-sound volume, background-music volume,
 * a denoise switch, a timbre arc and an audio alignment ruler. Control changes write straight into
 * the editor project and push an event to a throttled subject, which saves the project on the main
 * thread. Finished drags, clicks and ruler moves add SoundHistoryNode records to the
 * SoundHistoryManager. History changes come back through onHistoryNodeChanged, which moves the
 * controls and reapplies denoise and ruler offsets. The view-lookup properties depend on
 * onCreateView having inflated the layout, and onViewCreated must call initView before
 * updateVolumeVisibility.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.audio.effect.AudioEffectHelper
import app.edit.sound.SoundHistoryManager
import app.editor.history.ProjectCanvasHelper
import com.kwai.module.component.common.utils.ResourceUtils
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.ui.ui.view.RSeekBar
import com.zalmevik.framework.common.ui.ui.view.seekBar.SignSeekBar
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_common.widget.AdjustRulerView
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.trello.rxlifecycle3.android.FragmentEvent
import app.font2.FontManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 功能 - "音乐" 控制类
 */
class MusicModifyFunctionFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<SoundHistoryManager>(editorHelper),
    HistoryNodeChangedListener<IModel> {

    /**
     * These lookups need the inflated view and must only be touched after onCreateView. Each
     * access looks up the view in the current view.
     */
    private val soundLabel get() = requireView().findViewById<TextView>(R.id.sound_tv)
    private val musicLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_music)
    private val adjustRulerLabel get() = requireView().findViewById<TextView>(R.id.adjust_ruler_tv)
    private val adjustRulerView get() = requireView().findViewById<AdjustRulerView>(R.id.adjust_ruler_view)
    private val soundSeekBar get() = requireView().findViewById<SignSeekBar>(R.id.sound_seekbar)
    private val musicSeekBar get() = requireView().findViewById<SignSeekBar>(R.id.music_seekbar)
    private val soundVolume get() = requireView().findViewById<TextView>(R.id.sound_volume)
    private val musicVolume get() = requireView().findViewById<TextView>(R.id.music_volume)
    private val denoiseCheckBox get() = requireView().findViewById<CheckBox>(R.id.denoise_cb)
    private val timbreSeekBar get() = requireView().findViewById<RSeekBar>(R.id.timbre_seekbar)

    /**
     * Each control change emits a value here. The throttled subscription in onViewCreated turns
     * bursts of emissions into occasional saves.
     */
    private val updateSubject = PublishSubject.create<Boolean>()

    /**
     * A null editor service or project counts as having no BGM. Without BGM, the music row and the
     * ruler are hidden, the sound label reads "volume", and only the sound bar is tagged. With
     * BGM, both bars get their own action tag under tag_sign_seek_action.
     */
    private fun updateVolumeVisibility() {
        val project = editorHelper?.getEditorServiceOrNull()?.project
        val hasBGM = project != null && AudioEffectHelper.hasBgmAsset(project)

        if (!hasBGM) {
            soundLabel.text = getString(com.kwai.sun.hisense.R.string.volume)
            musicLayout.visibility = View.GONE
            adjustRulerLabel.visibility = View.GONE
            adjustRulerView.visibility = View.GONE
            soundSeekBar.setTag(
                R.id.tag_sign_seek_action,
                "SLIDER_VOLUME"
            )
        } else {
            soundSeekBar.setTag(
                R.id.tag_sign_seek_action,
                "SLIDER_PERSON_VOLUME"
            )
            musicSeekBar.setTag(
                R.id.tag_sign_seek_action,
                "SLIDER_ACMP_VOLUME"
            )
        }
    }

    /**
     * One listener object serves both bars and tells them apart by identity. Each bar keeps its
     * own drag-start value, and -1 is the sentinel for "no user drag".
     */
    private fun initSeekBars() {
        val listener = object : SignSeekBar.OnProgressChangedListener {
            var soundStartValue = -1f
            var bgmStartValue = -1f

            override fun onProgressChanged(
                seekBar: SignSeekBar,
                progressI: Int,
                progressF: Float,
                isUserTouch: Boolean
            ) {
                // The integer progress is scaled by the bar's max; for example, progress 50 on a
                // max of 100 gives 0.5. The two bars then convert it with different
                // AudioEffectHelper curves.
                val normalized = progressI / seekBar.max.toFloat()
                editorHelper?.getEditorServiceOrNull()?.project?.let { proj ->
                    when (seekBar) {
                        soundSeekBar -> {
                            soundVolume.text = AudioEffectHelper.volumeToPercent(progressI).toString()
                            AudioEffectHelper.updateRawVolume(proj, AudioEffectHelper.sliderToLinearAlt(normalized).toFloat())
                            notifyChanged()
                        }
                        musicSeekBar -> {
                            musicVolume.text = AudioEffectHelper.dbToPercent(progressI).toString()
                            AudioEffectHelper.updateBgmVolume(proj, AudioEffectHelper.sliderToLinear(normalized).toFloat())
                            notifyChanged()
                        }
                    }
                }
            }

            // Only user touches are handled. The label brightens to white, and the start progress
            // is captured for the history record.
            override fun onStartTrackingTouch(seekBar: SignSeekBar, progressI: Int, progressF: Float, isUserTouch: Boolean) {
                if (isUserTouch) {
                    when (seekBar) {
                        soundSeekBar -> {
                            soundVolume.setTextColor(ResourceUtils.getColor(R.color.white))
                            soundStartValue = seekBar.progressFloat
                        }
                        musicSeekBar -> {
                            musicVolume.setTextColor(ResourceUtils.getColor(R.color.white))
                            bgmStartValue = seekBar.progressFloat
                        }
                        else -> {}
                    }
                }
            }

            // On release, a record is added only when a user drag really started (start >= 0) and
            // the value moved. For example, start 30 and end 30 adds nothing. The sentinel is
            // reset afterwards either way.
            override fun onStopTrackingTouch(seekBar: SignSeekBar, progressI: Int, progressF: Float, isUserTouch: Boolean) {
                if (isUserTouch) {
                    when (seekBar) {
                        soundSeekBar -> {
                            soundVolume.setTextColor(ResourceUtils.getColor(R.color.white_50))
                            val end = seekBar.progressFloat
                            // The node stores the raw progressFloat values (new, then old), so
                            // restoreFromNode can feed them back into setProgress without
                            // conversion.
                            if (soundStartValue >= 0 && end != soundStartValue) {
                                getHistoryManager().addRecord(SoundHistoryNode.Builder().withVolumeOriginal(end, soundStartValue).node)
                            }
                            soundStartValue = -1f
                        }
                        musicSeekBar -> {
                            musicVolume.setTextColor(ResourceUtils.getColor(R.color.white_50))
                            val end = seekBar.progressFloat
                            if (bgmStartValue >= 0 && end != bgmStartValue) {
                                getHistoryManager().addRecord(SoundHistoryNode.Builder().withVolumeBgm(end, bgmStartValue).node)
                            }
                            bgmStartValue = -1f
                        }
                    }
                }
            }
        }

        soundSeekBar.setOnProgressChangedListener(listener)
        musicSeekBar.setOnProgressChangedListener(listener)
        soundSeekBar.setDefaultValue(-1f)
        musicSeekBar.setDefaultValue(-1f)

        // Initial bar positions come from the project's stored volumes. Each goes through a
        // conversion that is paired with its bar's curve in onProgressChanged.
        editorHelper?.getEditorServiceOrNull()?.project?.let { proj ->
            soundSeekBar.setProgress(AudioEffectHelper.dbToSliderFullAlt(AudioEffectHelper.getRawVolume(proj)).toFloat())
            musicSeekBar.setProgress(AudioEffectHelper.dbToEqualizerPercent(AudioEffectHelper.getBgmVolume(proj)).toFloat())
        }
    }

    /**
     * Only SoundHistoryNode models are handled. useLast decides whether the node's last* values or
     * its current values are restored.
     */
    override fun onHistoryNodeChanged(model: IModel) {
        if (model !is SoundHistoryNode) return
        val useLast = model.useLast
        restoreFromNode(model, useLast)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_music_modify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        updateVolumeVisibility()

        // throttleLast emits at most once per 50 ms window, using the latest event. For example,
        // ten progress events within 50 ms cause one saveProject call. The binding disposes the
        // subscription when the view is destroyed, so commitProject never runs after it.
        updateSubject
            .throttleLast(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe { commitProject() }
    }

    private fun notifyChanged() {
        updateSubject.onNext(true)
    }

    /**
     * Does nothing when the editor helper or its service is absent.
     */
    private fun commitProject() {
        editorHelper?.getEditorServiceOrNull()?.saveProject()
    }

    /**
     * Sets up the controls from the current project state. initSeekBars and the timbre setup
     * attach listeners that call notifyChanged, so the subject must exist first.
     */
    private fun initView() {
        soundVolume.typeface = FontManager.getOswaldRegularFor(context)
        musicVolume.typeface = FontManager.getOswaldRegularFor(context)

        val project = editorHelper?.getEditorServiceOrNull()?.project
        denoiseCheckBox.isChecked = AudioEffectHelper.isDenoiseEnabled(project)
        // A CheckBox toggles its state before calling the click listener, so checked is already
        // the new value. The record stores only this new value.
        denoiseCheckBox.setOnClickListener {
            val checked = denoiseCheckBox.isChecked
            applyDenoise(checked)
            getHistoryManager().addRecord(SoundHistoryNode.Builder().withDenoise(checked).node)
        }

        initSeekBars()

        timbreSeekBar.setDrawMostSuitable(true)
        timbreSeekBar.setMostSuitable(0f)
        // The range is -100..100 and is set before the progress. A stored timbre of 0.3 therefore
        // shows as 30.
        timbreSeekBar.setMax(100)
        timbreSeekBar.setMin(-100)
        timbreSeekBar.setMiddle(true)
        timbreSeekBar.setMostSuitable(0f)
        timbreSeekBar.setProgress(AudioEffectHelper.getTimbre(project) * 100)
        timbreSeekBar.setOnSeekArcChangeListener(object : RSeekBar.OnSeekArcChangeListener {
            // NaN means no drag is in progress. It is reset after each stop.
            var startValue = Float.NaN

            override fun onProgressChanged(seekbar: RSeekBar, progress: Float, isUserTouch: Boolean) {
                // The history manager gets the raw -100..100 progress, while the project gets it
                // scaled to -1..1. For example, 40 becomes 0.4.
                getHistoryManager().setTimbre(progress)
                editorHelper?.getEditorServiceOrNull()?.project?.let { proj ->
                    AudioEffectHelper.setTimbre2(proj, progress / 100f)
                    notifyChanged()
                }
            }

            override fun onStartTrackingTouch(seekbar: RSeekBar) {
                seekbar.setProgressColor(ResourceUtils.getColor(R.color.color_59FFA4))
                // The progress at touch-down is also stored on the fragment view under
                // tag_sign_down_progress.
                view?.setTag(R.id.tag_sign_down_progress, seekbar.progressValue)
                startValue = seekbar.progressValue / 100f
            }

            // As with the volume bars, a record needs a started drag and a changed value. Both
            // values are on the -1..1 scale, matching restoreFromNode's ×100.
            override fun onStopTrackingTouch(seekbar: RSeekBar, isUserTouch: Boolean) {
                seekbar.setProgressColor(ResourceUtils.getColor(R.color.color_59FFA4_30))
                val endValue = seekbar.progressValue / 100f
                if (!startValue.isNaN() && endValue != startValue) {
                    getHistoryManager().addRecord(SoundHistoryNode.Builder().withTimbre(endValue, startValue).node)
                }
                startValue = Float.NaN
            }

            override fun isNeedCheckReportName(): Boolean = false

            override fun getReportName(): String = ""
        })

        // Adjust Ruler
        adjustRulerView?.post { syncAdjustRuler() }
        // Ruler moves go through onAdjustRulerChanged, which records history before applying the
        // offset.
        adjustRulerView.setListener { oldValue, newValue -> onAdjustRulerChanged(oldValue, newValue) }
    }

    /**
     * Shows the history node's current alignmentRuler, or 0 when none is set. It runs from a
     * posted callback in initView.
     */
    private fun syncAdjustRuler() {
        adjustRulerView?.let {
            it.setValue(
                getHistoryManager().historyNode.alignmentRuler ?: 0L
            )
        }
    }

    /**
     * Requires an editor service; the !! throws when it is missing.
     */
    private fun applyDenoise(enabled: Boolean) {
        ProjectCanvasHelper.setAudioEnabled(editorHelper?.getEditorServiceOrNull()!!, enabled)
    }

    /**
     * The history record is added only for values that applyRulerOffset accepts.
     */
    private fun onAdjustRulerChanged(oldValue: Long, newValue: Long) {
        // The bounds are inclusive: 800 and -800 are accepted, 801 is rejected.
        if (newValue == oldValue) return
        if (newValue > 800L || newValue < -800L) return
        getHistoryManager().addRecord(SoundHistoryNode.Builder().withAlignmentRuler(newValue, oldValue).node)
        applyRulerOffset(oldValue, newValue)
    }

    /**
     * Passes a relative shift, not an absolute value, to the project. For example, moving from 200
     * to 500 shifts the audio start by 300. The history manager keeps the new absolute value.
     */
    private fun applyRulerOffset(oldValue: Long, newValue: Long) {
        // Offsets outside ±800 are ignored
        if (newValue > 800L
            || newValue < -800L) return
        getHistoryManager().setAlignmentRuler(newValue)
        ProjectCanvasHelper.adjustAudioStartTime(editorHelper?.getEditorServiceOrNull()!!, newValue - oldValue)
    }

    /**
     * currentType selects which field the node changed: 1 denoise, 2 original volume, 3 BGM
     * volume, 4 timbre, 5 alignment ruler. Any other value does nothing. Null values are skipped.
     */
    private fun restoreFromNode(node: SoundHistoryNode, useLast: Boolean) {
        when (node.currentType) {
            1 -> {
                val value = if (useLast) node.lastDenoise else node.denoise
                if (value != null) {
                    denoiseCheckBox.isChecked = value
                    // Setting isChecked in code does not fire the click listener, so denoise is
                    // applied here and no new record is added.
                    applyDenoise(value)
                }
            }
            2 -> {
                val value = if (useLast) node.lastVolumeOriginal else node.volumeOriginal
                if (value != null) {
                    soundSeekBar.setProgress(value.toFloat())
                }
            }
            3 -> {
                // The BGM value is used only while musicSeekBar's own visibility is VISIBLE.
                val value = (if (useLast) node.lastVolumeBgm else node.volumeBgm)
                    ?.takeIf { musicSeekBar?.visibility == View.VISIBLE }
                if (value != null) {
                    musicSeekBar?.setProgress(value.toFloat())
                }
            }
            4 -> {
                val value = if (useLast) node.lastTimbre else node.timbre
                if (value != null) {
                    // Timbre is stored on the -1..1 scale. For example, 0.25 becomes progress 25.
                    timbreSeekBar?.setProgress(value.toFloat() * 100)
                }
            }
            5 -> {
                // Both ruler values are needed because the offset applied is their difference.
                if (adjustRulerView?.visibility == View.VISIBLE
                    && node.lastAlignmentRuler != null && node.alignmentRuler != null
                ) {
                    // The direction depends on useLast. With last=100 and current=300, useLast
                    // shows 100 and shifts the audio by -200; otherwise it shows 300 and shifts by
                    // +200.
                    if (useLast) {
                        adjustRulerView?.setValue(node.lastAlignmentRuler!!)
                        applyRulerOffset(node.alignmentRuler!!, node.lastAlignmentRuler!!)
                    } else {
                        adjustRulerView?.setValue(node.alignmentRuler!!)
                        applyRulerOffset(node.lastAlignmentRuler!!, node.alignmentRuler!!)
                    }
                }
            }
        }
    }

    /**
     * The manager comes from the preview controller. The !! calls throw if the editor helper,
     * controller or manager is missing.
     */
    override fun getHistoryManager(): SoundHistoryManager {
        return editorHelper!!.getPreviewControllerOrNull()!!.getStickerHelper()!!
    }
}
