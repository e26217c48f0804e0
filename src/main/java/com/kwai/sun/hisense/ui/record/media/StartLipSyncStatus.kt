/*
 * Implements the starting state of the lip-sync recording flow, which binds the recording screen
 * and then moves the shared LipSyncRecordContext into its other states. start() decorates and
 * shows the lyrics, begins a countdown or recording depending on brileDexData.mode, wires the
 * record and re-record buttons, and swaps the prepare views for the recording views. Each
 * transition first sets context.curStatus to one of the context's status objects and then calls
 * the matching context method. Re-recording rewinds the player, lyrics and progress before going
 * through countdown or recording again.
 */
package com.kwai.sun.hisense.ui.record.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import analytics.events.RecordTrackingEvents
import app.bridge6.FeatureFlags
import app.ui.util.dpToPxRoundedInt
import app.util6.RxUtils
import app.util8.AppContextHolder
import app.util8.DimenUtils
import androidx.core.content.ContextCompat
import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.common.date.DateUtils
import com.kwai.hisense.features.record.widget.ReConfirmDialog
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import display.ScreenUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import service.ServiceLocator

class StartLipSyncStatus(fragment: LipSyncFragment, context: LipSyncRecordContext) :
    SimpleLipSyncStatus(fragment, context) {

  override fun start() {
    setupLyricView()
    showLyricView()
    startCountDownOrRecord()
    bindClickListeners()
    showRecordingLayout()
  }

  fun setupLyricView() {
    // The decorator is set before reloadLines so that every reloaded line gets the shadow.
    fragment.lyricView.setLineDecor { keLineView, line ->
      setLineShadow(keLineView, line)
    }
    fragment.lyricView.reloadLines()
  }

  fun showLyricView() {
    context.fragment.exposureSeekBar.visibility = View.GONE
    context.fragment.lyricView.visibility = View.VISIBLE
  }

  fun bindClickListeners() {
    // The record button's progress range equals the total duration, so progress values share its
    // units.
    fragment.recordIV.maxProgress = fragment.brileDexData.totalDuration
    fragment.recordIV.setOnClickListener { onRecordClick(it) }
    fragment.reRecordIV.setOnClickListener { showReRecordConfirm(it) }
  }

  private fun showReRecordConfirm(view: View) {
    RecordTrackingEvents.reportReRecord()
    val dialog = ReConfirmDialog(fragment.context)
    dialog.setCancelEnabled(true)
    dialog.setTitle("确认重新拍摄")
    dialog.setContent("已拍摄的视频内容将不保存")
    dialog.setConfirmTextColor(R.color.hs_main_theme)
    // Confirming restarts the recording before the dialog closes, while cancelling only closes it.
    dialog.setOnConfirmClickListener { onReRecordConfirmed(dialog) }
    dialog.setOnCancelClickListener { onReRecordCancelled(dialog) }
    // The dialog is added as an observer of the fragment lifecycle, which ties it to the fragment.
    fragment.lifecycle.addObserver(dialog)
    dialog.show()
  }

  private fun onReRecordCancelled(dialog: ReConfirmDialog) {
    dialog.dismiss()
  }

  private fun onReRecordConfirmed(dialog: ReConfirmDialog) {
    restartRecording()
    dialog.dismiss()
  }

  fun showRecordingLayout() {
    fragment.cameraSwitchIV.visibility = View.GONE
    fragment.prepareContainer.visibility = View.GONE
    fragment.recordingContainer.visibility = View.VISIBLE
  }

  fun startCountDownOrRecord() {
    // Mode 0 records at once, and any other mode counts down first. VIP users see the guide
    // animation in place of the countdown tip, but the countdown runs in both cases.
    if (fragment.brileDexData.mode != 0) {
      val featureFlagsService = ServiceLocator.get(FeatureFlags::class.java)
      if (featureFlagsService.isVip) {
        showGuideView()
      } else {
        val countDownTip = fragment.countDownTip
        countDownTip.visibility = View.VISIBLE
        countDownTip.setOnCountDownListener(object : CountDownTipView.OnCountDownListener {
          override fun onFinish() {
            fragment.countDownTip.visibility = View.GONE
          }

          override fun onTick(leftTime: Int) {}
        })
      }
      countDown()
    } else {
      record()
    }
  }

  fun restartRecording() {
    context.firstFrame = false
    context.initRecord = true
    fragment.clearFlag()
    // pause() reports the pause, clears initRecord and moves curStatus to pauseLipSyncStatus
    // before the player is rewound.
    pause()
    context.pause = false

    val player = context.mPlayer
    if (player != null) {
      player.seek(0.0)
    }
    fragment.lyricView.reset()
    // The player seeks to 0.0, but the lyrics seek to mRecordOffset so that the lyric display
    // matches the start of the recorded section.
    fragment.lyricView.seekTo(context.mRecordOffset.toInt(), true, true)
    fragment.recordIV.setProgress(0)
    fragment.timeTV.text = "正在录制 00:00${"/" + DateUtils.format(fragment.brileDexData.totalDuration, "mm:ss")}"

    if (fragment.brileDexData.mode != 0) {
      countDown()
      context.mPlayer?.play()
    } else {
      // Any earlier polling subscription is disposed of before a new one is stored in
      // context.dispose.
      RxUtils.dispose(context.dispose)
      (fragment.requireActivity() as BaseActivity).showProgressDialog(false)
      context.dispose =
        Observable.interval(500, TimeUnit.MILLISECONDS).takeUntil(Predicate<Long> {
          !fragment.cameraFragment.isRecording
        }).observeOn(AndroidSchedulers.mainThread()).subscribe {
          record()
          context.mPlayer?.play()
          (fragment.requireActivity() as BaseActivity).dismissProgressDialog()
        }
    }
  }

  private fun onRecordClick(it: View?) {
    // The button acts as a toggle based on the current state. While recording it pauses. While
    // paused it resumes the player and then records. In the start state it counts down or records
    // and then plays. Any other state ignores the click.
    when (context.curStatus) {
      context.recordingLipSyncStatus -> {
        pause()
      }
      context.pauseLipSyncStatus -> {
        context.mPlayer?.play()
        record()
      }
      context.startLipSyncStatus -> {
        if (fragment.brileDexData.mode != 0) {
          countDown()
        } else {
          record()
        }
        context.mPlayer?.play()
      }
      else -> {

      }
    }
  }

  fun showGuideView() {
    // While the guide is visible, further calls return here, so the animation does not restart
    // midway.
    if (fragment.guideViewSlow.visibility == View.VISIBLE) {
      return
    }
    val position = computeGuidePosition()
    positionGuideView(position)
    fragment.guideViewSlow.visibility = View.VISIBLE
    fragment.guideViewSlow.addAnimatorListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // When the animation ends, the guide becomes INVISIBLE and is reset so that it can play
        // again.
        fragment.guideViewSlow.visibility = View.INVISIBLE
        fragment.guideViewSlow.resetAnimation()
      }
    })
    fragment.guideViewSlow.playAnimation()
  }

  fun positionGuideView(position: Point?) {
    // A missing or negative position leaves the guide where it already is.
    if (position == null || position.x < 0 || position.y < 0) {
      return
    }
    val layoutParams =
      fragment.guideViewSlow.layoutParams as? FrameLayout.LayoutParams ?: return
    val containerPosition = IntArray(2)
    fragment.lyricView.getLocationInWindow(containerPosition)
    // The guide sits 38dp left of the line's start and 1dp below the computed top.
    layoutParams.leftMargin = position.x - ScreenUtils.dpToPx(38f)
    layoutParams.topMargin = position.y + ScreenUtils.dpToPx(1f)
    fragment.guideViewSlow.requestLayout()
  }

  fun computeGuidePosition(): Point? {
    // 按当前歌词行在屏幕中居中的宽度计算引导图位置
    val lyricView = fragment.lyricView ?: return null
    if (lyricView.currentLine < 0) {
      return null
    }
    val currentLineTV = lyricView.currentLineView
    if (TextUtils.isEmpty(currentLineTV.text) || currentLineTV.getLayout() == null) {
      return null
    }
    // This centres the first text line on the screen's short side: with a short side of 1080 px
    // and a line width of 600 px, left = (1080 - 600) / 2 = 240.
    val left =
      ((ScreenUtils.getScreenShortSide() - currentLineTV.getLayout().getLineWidth(0) * 1.0f) /
          2).toInt()
    val containerPosition = IntArray(2)
    lyricView.getLocationInWindow(containerPosition)
    var top =
      120.dpToPxRoundedInt()
    // The guide moves up 6dp for each extra wrapped line, so a three-line lyric gives top = 120dp
    // - 12dp.
    if (currentLineTV.getLineCount() > 1) {
      val lineHeight = ScreenUtils.dpToPx(-6f)
      top += lineHeight * (currentLineTV.getLineCount() - 1)
    }
    return Point(left, top)
  }

  /**
   * Recording reports the button event, hides the countdown tip, sets curStatus to recording and
   * then delegates to the context.
   */
  override fun record() {
    RecordTrackingEvents.reportRecordButton(fragment.brileDexData.musicId,
      "record", RecordTrackingEvents.getSelectionModeNameByIndex(fragment.brileDexData.mode),
      fragment.brileDexData.selectedStart, fragment.brileDexData.totalDuration)
    fragment.countDownTip.visibility = View.GONE
    context.curStatus = context.recordingLipSyncStatus
    context.record()
  }

  override fun pause() {
    RecordTrackingEvents.reportRecordButton(fragment.brileDexData.musicId,
      "pause", RecordTrackingEvents.getSelectionModeNameByIndex(fragment.brileDexData.mode),
      fragment.brileDexData.selectedStart, fragment.brileDexData.totalDuration)
    context.initRecord = false
    context.curStatus = context.pauseLipSyncStatus
    context.pause()
  }

  override fun countDown() {
    context.curStatus = context.countDownLipSyncStatus
    context.countDown()
  }

  override fun finish() {
    context.curStatus = context.finishLipSyncStatus
    context.finish()
  }

  companion object {
    /**
     * The shadow has a 2dp radius, no horizontal offset, a 1dp downward offset and the black60
     * colour.
     */
    private fun setLineShadow(ktvLineView: KtvLineView, line: Lyrics.Line?) {
      ktvLineView.setShadowLayer(
          DimenUtils.dpToPx(2f),
          0f,
          DimenUtils.dpToPx(1f),
          ContextCompat.getColor(AppContextHolder.getContext(), R.color.black60))
    }
  }
}
