/*
 * A bottom-sheet dialog that lets the user shift a vocal alignment offset and switch denoise on or
 * off. The offset lives in the edit data's displayRange, clamped to -800..800. It is shown on the
 * ruler as a percentage of 800. Each accepted change is saved and pushed into mRangeSubject. A
 * throttled subscription then calls updatePreview on the main thread. The alignment controls are
 * disabled while auto-tune, an AI song or lip-sync entries are in use. The subscription is
 * disposed when the dialog is dismissed.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import app.calsavo.CalsaVoName
import app.analytics.KanasReporter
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
import com.kwai.module.component.common.dialog.BaseDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.audio.effect.EditorEventReporter
import com.kwai.module.component.common.utils.ResourceUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AudioOffsetDialog(context: Context, val brileDexService: BrileDexService) : BaseDialog(context, R.style.BottomThemeDialog) {

  private var ivLeftOffset: ImageView? = null
  private var ivRightOffset: ImageView? = null
  private var toggleDenoise: ToggleButton? = null
  private var alignProgress: AudioAlignmentProgress? = null
  private var offsetValue: TextView? = null
  /**
   * Emits once per accepted offset change; only the throttled subscriber created in init reacts to
   * it.
   */
  private val mRangeSubject: PublishSubject<Boolean> = PublishSubject.create()
  /**
   * Created on first getDisposables call; once dispose has run, anything added to it later is
   * disposed immediately.
   */
  private val mLazyDisposables: Lazy<CompositeDisposable> = lazy { createDisposables() }


  /**
   * The content view must be set before bindViews, otherwise findViewById returns null and the
   * `!!` calls throw.
   */
  init {
    setContentView(R.layout.bottom_sheet_audio_option)
    bindViews()
    // Coalesce rapid range changes before refreshing the preview
    getDisposables().add(
        mRangeSubject.throttleLast(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { commitEdit() }
    )
  }

  private fun commitEdit() {
    brileDexService.updatePreview()
  }

  private fun emitRangeChanged() {
    mRangeSubject.onNext(true)
  }

  private fun createDisposables(): CompositeDisposable = CompositeDisposable()

  fun getDisposables(): CompositeDisposable = mLazyDisposables.value


  /**
   * Positions the label at the value given by the ruler's translate listener, minus the ruler's
   * centerX.
   */
  private fun updateOffsetTranslation(offset: Int) {
    offsetValue!!.translationX = offset.toFloat() - alignProgress!!.centerX
  }

  /**
   * Steps the offset down by 20 and stops at -800, so -790 becomes -800. It then refreshes the
   * ruler and label and commits through setDisplayRange.
   */
  private fun onLeftOffsetClick(v: View) {
    brileDexService.getEditData().displayRange = (brileDexService.getEditData().displayRange - 20L).coerceAtLeast(-800L)
    // The ruler takes a percentage of 800 that toInt truncates toward zero: -300 becomes -37.5,
    // which becomes -37.
    alignProgress!!.setProgress((brileDexService.getEditData().displayRange / 800F * 100F).toInt())
    offsetValue!!.text = formatOffset(brileDexService.getEditData().displayRange.toInt())
    setDisplayRange(brileDexService.getEditData().displayRange)
  }

  private fun onRightOffsetClick(v: View) {
    // Mirror of the left step: adds 20 and caps at 800.
    brileDexService.getEditData().displayRange = (brileDexService.getEditData().displayRange + 20L).coerceAtMost(800L)
    alignProgress!!.setProgress((brileDexService.getEditData().displayRange / 800F * 100F).toInt())
    offsetValue!!.text = formatOffset(brileDexService.getEditData().displayRange.toInt())
    setDisplayRange(brileDexService.getEditData().displayRange)
  }

  /**
   * Disposing here stops a still-pending throttled emission from calling updatePreview after the
   * dialog has closed.
   */
  override fun dismiss() {
    super.dismiss()
    getDisposables().dispose()
  }

  override fun onStart() {
    super.onStart()
    // Stretches the window to full width and anchors it at the bottom of the screen.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window?.setGravity(Gravity.BOTTOM)
    KanasReporter.reportElementShow("EDIT_PANEL_POPUP")
  }

  /**
   * Under auto-tune it returns before saving, emitting or reporting. In-range values are stored,
   * saved and trigger a preview refresh. Out-of-range values are only reported.
   */
  private fun setDisplayRange(displayRange: Long) {
    if (brileDexService.getEditData().isUseAutoTune()) {
      return
    }
    if (displayRange in -800L..800L) {
      brileDexService.getEditData().displayRange = displayRange
      brileDexService.saveProject()
      emitRangeChanged()
    }
    KanasReporter.reportOperationTask("ALIGNMENT_ADJUST_SLIDER_BUTTON")
  }

  private fun bindViews() {
    alignProgress = findViewById(R.id.adjust_ruler_view)!!
    ivLeftOffset = findViewById(R.id.iv_left_offset)!!
    ivRightOffset = findViewById(R.id.iv_right_offset)!!
    offsetValue = findViewById(R.id.offset_value)!!
    toggleDenoise = findViewById(R.id.toggle_denoise)!!
    updateEnabledState()
    updateDenoiseToggle()
    toggleDenoise?.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {

      // Refuses the toggle and shows a toast when auto-tune and its pre-vocal processor are both
      // active.
      override fun canToggle(): Boolean {
        if (brileDexService.getEditData().enableAutoTunePreVocalProcessor && brileDexService.getEditData().isUseAutoTune()) {
          ToastUtil.showToast("修音需开启降噪哦~")
          return false
        }
        return true
      }

      // The flag is written first so that setAutoTuneDenoise receives edit data that already holds
      // the new state. That call happens only when the pre-vocal processor is enabled.
      override fun onToggle(enable: Boolean) {
        brileDexService.getEditData().enableDenoise = enable
        if (brileDexService.getEditData().enableAutoTunePreVocalProcessor) {
          brileDexService.setAutoTuneDenoise(enable, brileDexService.getEditData())
        }
        brileDexService.setDenoiseEnabled(enable)
        EditorEventReporter.reportReduceNoiseButtonStatus(enable)
      }
    })
    EditorEventReporter.reportReduceNoiseButtonEvent(brileDexService.getEditData().enableDenoise)
    EditorEventReporter.reportAecButton(brileDexService.getEditData().hasSpeakerAECAudio())
    alignProgress!!.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
      // Turns the percentage back into an offset, so 50 gives 400, then commits it.
      override fun onProgressDone(progress: Int, fromUser: Boolean) {
        setDisplayRange((progress / 100F * 800F).toLong())
      }

      // Updates only the label while dragging; nothing is saved until onProgressDone.
      override fun onProgressUpdate(progress: Int) {
        offsetValue?.text = formatOffset((progress / 100F * 800F).toInt())
      }
    })
    alignProgress!!.setonTranslateListener { updateOffsetTranslation(it) }
    ivLeftOffset!!.setOnClickListener { v -> onLeftOffsetClick(v) }
    ivRightOffset!!.setOnClickListener { v -> onRightOffsetClick(v) }
  }

  /**
   * A negative offset uses the "front" string and a positive one the "delay" string, both with the
   * absolute value. Zero shows a fixed label.
   */
  private fun formatOffset(offsetMs: Int): String {
    return when {
      offsetMs < 0 -> ResourceUtils.getString(R.string.whale_barrage_offset_front, abs(offsetMs).toString())
      offsetMs > 0 -> ResourceUtils.getString(R.string.whale_barrage_offset_delay, abs(offsetMs).toString())
      else -> "人声对齐"
    }
  }

  /**
   * The controls are enabled only when auto-tune, AI song and lip-sync entries are all absent;
   * otherwise they are dimmed to 0.3. For the label, AI song takes precedence over auto-tune, and
   * both reset the ruler to 0.
   */
  private fun updateEnabledState() {
    val enable = !brileDexService.getEditData().isUseAutoTune() && !brileDexService.getEditData().isUseAiSong() && brileDexService.getEditData().videoLipSyncEntityList.isEmpty()

    alignProgress!!.setEnabled(enable)
    ivLeftOffset!!.setEnabled(enable)
    ivRightOffset!!.setEnabled(enable)

    if (enable) {
      alignProgress!!.alpha = 1.0F
      ivLeftOffset!!.alpha = 1.0F
      ivRightOffset!!.alpha = 1.0F
    } else {
      alignProgress!!.alpha = 0.3F
      ivLeftOffset!!.alpha = 0.3F
      ivRightOffset!!.alpha = 0.3F
    }

    if (brileDexService.getEditData().isUseAiSong()) {
      alignProgress!!.setProgress(0)
      offsetValue!!.text = CalsaVoName.chName + "已自动对齐"
    } else if (brileDexService.getEditData().isUseAutoTune()) {
      alignProgress!!.setProgress(0)
      offsetValue!!.text = "智能修音已自动对齐"
    } else {

      alignProgress!!.setProgress((brileDexService.getEditData().displayRange / 800F * 100F).toInt())
      offsetValue!!.text = formatOffset(brileDexService.getEditData().displayRange.toInt())
    }

  }

  /**
   * Dims the toggle to 0.4 when auto-tune uses the pre-vocal processor. Otherwise it refreshes the
   * toggle only if denoise is on, and does nothing when neither holds.
   */
  private fun updateDenoiseToggle() {
    if (brileDexService.getEditData().isUseAutoTune() && brileDexService.getEditData().enableAutoTunePreVocalProcessor) {
      toggleDenoise?.alpha = 0.4f
      toggleDenoise?.refreshState()
    } else if (brileDexService.getEditData().enableDenoise) {
      toggleDenoise?.refreshState()
    }
  }
}
