/*
 * Inflates a duet score layout into this frame and wraps the one pitch texture view inside it,
 * setting its padding, split line and heights once during construction. Most widget calls are
 * passed straight to that pitch view, so status, play time, score, combo, pitch level and
 * lifecycle calls reach it in the order the caller makes them. The layout also registers itself as
 * the pitch view's hit-state listener.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.component.ui.record.ktv.score.widget.HitStateChangeListener
import com.zalmevik.component.ui.record.ktv.score.widget.KtvPitchTextureView
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ktv.score.KtvSingWidget

class DuetRoomScoreWidgetLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KtvSingWidget,
  HitStateChangeListener {
  /**
   * Assigned in init from the view with id pitchSurfaceView; every forwarding method below relies
   * on it.
   */
  lateinit var pitchView: KtvPitchTextureView
  override fun setScoringEnabled(enabled: Boolean) {
  }

  override fun onHitChanged(hit: Boolean) {
    setScoringEnabled(hit)
  }

  init {
    // Inflating with this frame as the root attaches the layout's children to it, so the pitch
    // view is found among this layout's own children.
    val root = LayoutInflater.from(context)
      .inflate(R.layout.duet_score_widget_layout, this)
    pitchView = root.findViewById(R.id.pitchSurfaceView)
    // Each distance is converted from dp to pixels, so the split line sits 64 dp down and the
    // less-height is 4 dp on any screen density.
    pitchView.setTopPadding(ScreenUtils.dpToPx(0f).toFloat())
    pitchView.setSplitLineLocation(ScreenUtils.dpToPx(64f).toFloat())
    pitchView.setLessHeight(ScreenUtils.dpToPx(4f).toFloat())
    pitchView.setTopLineHeight(0f)
    // With this set, hit changes from the pitch view arrive in onHitChanged.
    pitchView.mHitStateChangeListener = this
  }


  fun setPitchLines(lines: List<ScoreLine>?) {
    // A null list is ignored, and the lines already set stay in place.
    if (lines != null) {
      pitchView.setLines(lines)
    }
  }

  override fun onStatusChanged(oldStatus: SingStatus, newStatus: SingStatus) {
    pitchView.onStatusChanged(oldStatus, newStatus)
  }

  override fun setScore(score: Int) {
    pitchView.setScore(score)
  }


  fun setTotalScore(score: Int) {
  }

  override fun setCombo(combo: Int) {
    pitchView.setCombo(combo)
  }

  override fun setPitchLevel(level: Int) {
    pitchView.setPitchLevel(level)
  }

  override fun start() {
    pitchView.start()
  }

  fun startScoring() {
    pitchView.pausePitchUpdate()
  }

  fun stopScoring() {
    pitchView.resumePitchUpdate()
  }

  override fun onPlayTimeChange(timeMs: Long) {
    pitchView.onPlayTimeChange(timeMs)
  }

  override fun onPause() {
    pitchView.onPause()
  }

  override fun onResume() {
    pitchView.onResume()
  }

  override fun reset() {
    pitchView.reset()
  }

  fun setCurrentScoreColor(color: Int) {
    pitchView.setScoreTextColor(color)
  }

  fun setHitColor(color: Int) {
    pitchView.setHitColor(color)
  }

  override fun setWidgetVersion(version: Int) {
    pitchView.setWidgetVersion(version)
  }

}
