/*
 * Bottom-sheet dialog for shifting the vocal track against the backing audio and switching denoise
 * on or off, with every change written into brileDexService.editInfo. Ruler progress runs on a 100
 * scale that maps to displayRange on an 800 scale, and the arrow buttons step displayRange by 20,
 * clamped to ±800. Each accepted offset is stored, applied through applyAudioOffset and pushed
 * onto alignSubject, which throttles the pushes before commitEdit runs. Alignment controls are
 * disabled when auto tune, AI song or lip sync entries are present. The commit subscription lives
 * from construction until dismiss.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.AudioAlignmentProgress
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import denoise.DenoiseTracker
import resource.StringResolver
import app.analytics.KanasReporter
import com.kwai.module.component.common.dialog.BaseDialog

class AudioOptionDialog(context: Context, val brileDexService: BrileDexService) : BaseDialog(context, R.style.BottomThemeDialog) {
    private lateinit var adjust_ruler_view: AudioAlignmentProgress
    private lateinit var iv_left_offset: ImageView
    private lateinit var iv_right_offset: ImageView
    private lateinit var offset_value: TextView
    private lateinit var toggleDenoise: ToggleButton
    /**
     * Each emission marks one applied offset change; throttleLast passes only the latest in each
     * 50 ms window, so a burst of ruler moves leads to one commitEdit per window.
     */
    private val alignSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * First accessed in init, so dismiss disposes the same instance that holds the commit
     * subscription.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    init {
        setContentView(R.layout.bottom_sheet_audio_option)
        initViews()
        // Alignment changes are throttled before being committed to the edit service
        disposables.value.add(alignSubject.throttleLast(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { saveEdit() })
    }

    override fun onStart() {
        super.onStart()
        // Called on every start so the window spans full width at content height, pinned to the
        // bottom.
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.window?.setGravity(Gravity.BOTTOM)
        KanasReporter.reportElementShow("EDIT_PANEL_POPUP")
    }

    private fun initViews() {
        // The !! throws right away if the layout has no view with this id.
        adjust_ruler_view = findViewById<AudioAlignmentProgress>(R.id.adjust_ruler_view)!!
        iv_left_offset = findViewById<ImageView>(R.id.iv_left_offset)!!
        iv_right_offset = findViewById<ImageView>(R.id.iv_right_offset)!!
        offset_value = findViewById<TextView>(R.id.offset_value)!!
        toggleDenoise = findViewById<ToggleButton>(R.id.toggle_denoise)!!
        // Views get their current state from editInfo before any listener is attached.
        refreshAlignmentViews()
        refreshDenoiseToggle()
        toggleDenoise.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
            // Denoise is locked while both auto tune and its pre-vocal processor are on: the toast
            // explains why and returning false vetoes the toggle.
            override fun canToggle(): Boolean {
                if (brileDexService.editInfo.enableAutoTunePreVocalProcessor && brileDexService.editInfo.isUseAutoTune) {
                    ToastUtil.showToast("修音需开启降噪哦~")
                    return false
                }
                return true
            }

            override fun onToggle(enableDenoise: Boolean) {
                // The flag is written to editInfo before updatePreVocalProcessor receives
                // editInfo, then the service switches denoise itself.
                brileDexService.editInfo.enableDenoise = enableDenoise
                if (brileDexService.editInfo.enableAutoTunePreVocalProcessor) {
                    brileDexService.updatePreVocalProcessor(enableDenoise, brileDexService.editInfo)
                }
                brileDexService.setDenoiseEnabled(enableDenoise)
                DenoiseTracker.logDenoiseToggle(enableDenoise)
            }
        })
        DenoiseTracker.logDenoiseShow(brileDexService.editInfo.enableDenoise)
        DenoiseTracker.logSpeakerAecShow(brileDexService.editInfo.hasSpeakerAECAudio())
        adjust_ruler_view.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressDone(progress: Int, received: Boolean) {
                // Progress is scaled to the 800 range and truncated, e.g. 33 / 100 * 800 = 264.0 →
                // 264; the offset is applied only when dragging finishes.
                applyDisplayRange((progress.toFloat() / 100 * 800).toLong())
            }

            override fun onProgressUpdate(progress: Int) {
                // During a drag only the label changes; nothing is applied or committed yet.
                offset_value.text = formatOffset((progress.toFloat() / 100 * 800).toInt())
            }
        })
        adjust_ruler_view.setonTranslateListener { onRulerTranslate(it) }
        iv_left_offset.setOnClickListener { onLeftOffsetClick(it) }
        iv_right_offset.setOnClickListener { onRightOffsetClick(it) }
    }

    private fun onRulerTranslate(translateX: Int) {
        // The label follows the ruler's thumb: translateX 540 with centerX 500 moves it 40 px to
        // the right.
        val translateDelta = translateX.toFloat() - adjust_ruler_view.centerX
        offset_value.translationX = translateDelta.toFloat()
    }

    private fun onLeftOffsetClick(it: View) {
        val displayRange = brileDexService.editInfo.displayRange
        // A step of 20 earlier, clamped at -800: -790 gives -810, which is below -800, so -800 is
        // used and the ruler shows -800 / 800 * 100 = -100.
        val progress = if (displayRange + (- 20L) < (- 800L)) -800L else displayRange + (- 20L)
        brileDexService.editInfo.displayRange = progress
        adjust_ruler_view.updateProgress((progress.toFloat() / 800 * 100).toInt())
        offset_value.text = formatOffset(progress.toInt())
        applyDisplayRange(progress)
    }

    private fun onRightOffsetClick(it: View) {
        val displayRange = brileDexService.editInfo.displayRange
        // Mirror of the left button: 790 + 20 = 810 exceeds 800, so 800 is used.
        val progress = if (displayRange + 20L > 800L) 800L else displayRange + 20L
        brileDexService.editInfo.displayRange = progress
        adjust_ruler_view.updateProgress((progress.toFloat() / 800 * 100).toInt())
        offset_value.text = formatOffset(progress.toInt())
        applyDisplayRange(progress)
    }

    private fun formatOffset(displayRange: Int): String {
        return when {
            // The sign picks the string, and only the magnitude is passed in: -120 uses the front
            // string with "120", while 120 uses the delay string; zero shows fixed text.
            displayRange < 0 -> StringResolver.getString(R.string.whale_barrage_offset_front, Math.abs(displayRange).toString())
            displayRange > 0 -> StringResolver.getString(R.string.whale_barrage_offset_delay, Math.abs(displayRange).toString())
            else -> "人声对齐"
        }
    }

    private fun refreshAlignmentViews() {
        // Alignment is editable only with no auto tune, no AI song and an empty lip sync list;
        // otherwise the three controls are disabled and dimmed to 0.3.
        val isEnableAlignment = !brileDexService.editInfo.isUseAutoTune && !brileDexService.editInfo.isUseAiSong &&
                brileDexService.editInfo.videoLipSyncEntityList.isEmpty()
        adjust_ruler_view.isEnabled = isEnableAlignment
        iv_left_offset.isEnabled = isEnableAlignment
        iv_right_offset.isEnabled = isEnableAlignment
        if (isEnableAlignment) {
            adjust_ruler_view.alpha = 1.0F
            iv_left_offset.alpha = 1.0F
            iv_right_offset.alpha = 1.0F
        } else {
            adjust_ruler_view.alpha = 0.3F
            iv_left_offset.alpha = 0.3F
            iv_right_offset.alpha = 0.3F
        }
        // AI song is checked before auto tune; in both cases the ruler is reset to 0 and a fixed
        // message replaces the stored offset.
        if (brileDexService.editInfo.isUseAiSong) {
            adjust_ruler_view.updateProgress(0)
            offset_value.text = "AI美音已自动对齐"
        } else if (brileDexService.editInfo.isUseAutoTune) {
            adjust_ruler_view.updateProgress(0)
            offset_value.text = "智能修音已自动对齐"
        } else {
            adjust_ruler_view.updateProgress((brileDexService.editInfo.displayRange.toFloat() / 800 * 100).toInt())
            offset_value.text = formatOffset(brileDexService.editInfo.displayRange.toInt())
        }
    }

    private fun refreshDenoiseToggle() {
        // When locked, the toggle is forced on and dimmed; otherwise it is switched on only if
        // denoise is enabled, and this method never switches it off.
        if (brileDexService.editInfo.isUseAutoTune && brileDexService.editInfo.enableAutoTunePreVocalProcessor) {
            toggleDenoise.alpha = 0.4F
            toggleDenoise.toggleOn()
        } else if (brileDexService.editInfo.enableDenoise) {
            toggleDenoise.toggleOn()
        }
    }

    private fun applyDisplayRange(displayRange: Long) {
        // Under auto tune the offset is neither stored nor reported.
        if (brileDexService.editInfo.isUseAutoTune) {
            return
        }
        // Accepts -800 through 800 inclusive; out-of-range values skip storing and applying but
        // are still reported below.
        if (displayRange >= (- 800L) && displayRange < 801L) {
                brileDexService.editInfo.displayRange = displayRange
                brileDexService.applyAudioOffset()
                notifyAlignmentChanged()
        }
        KanasReporter.reportOperationTask("ALIGNMENT_ADJUST_SLIDER_BUTTON")
    }

    private fun saveEdit() {
        // Reached only through the throttled subscription, on the main thread.
        brileDexService.commitEdit()
    }

    private fun notifyAlignmentChanged() {
        alignSubject.onNext(true)
    }

    override fun dismiss() {
        super.dismiss()
        // After disposal, later alignment changes no longer reach commitEdit.
        disposables.value.dispose()
    }
}
