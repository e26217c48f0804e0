/*
 * A full-screen bottom popup that records a voice clip to a WAV file in the cache directory and
 * passes its path and length to an IListener. Tapping the record button starts the
 * VoiceCommentAudioRecorder. Its external-device hooks start StannisExternalAudioDevice with this
 * window as the callback, so onAudioData feeds buffers to the recorder, and they also run the
 * progress ticker. Each tick reads the recorder's duration and hands the UI update to
 * ThreadUtils2.runOnUiThread, finishing automatically at MAX_DURATION. Tapping the progress ring
 * finishes the clip, while closing or dismissing cancels it, and release frees the recorder.
 */
package com.kwai.sun.hisense.ui.moment.popwindow

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import app.audio2.StannisExternalAudioDevice
import app.task3.CacheDirs
import app.util6.AppContextHolder
import app.util8.ThreadUtils2
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.DonutProgress
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import display.WindowAnimUtils
import ticker.ScrollTicker

class MomentAudioRecordPopWindow(mActivity: Activity) : PopupWindow(),
  StannisExternalAudioDevice.RecordCallback {

  private val activity: Activity = mActivity

  private lateinit var ivClose: View
  private lateinit var btnRecord: KwaiLottieAnimationView
  private lateinit var progressRecording: DonutProgress
  private lateinit var ivFinish: View
  private lateinit var tvTip: TextView

  private var isRecording = false
  private var recordingFilePath: String? = null
  private var listener: IListener? = null

  /**
   * The first argument comes from SystemConfigHelper. The object's start and stop hooks route
   * capture through StannisExternalAudioDevice and also start and stop tickTimer, which this class
   * starts nowhere else.
   */
  private var audioRecorder = VoiceCommentAudioRecorder(
      SystemConfigHelper.getInstance().isEnableExtAudioDevice,
      object : VoiceCommentAudioRecorder.ExternalRecordDevice {
        override fun start() {
          StannisExternalAudioDevice.getInstance()
              .startRecord(this@MomentAudioRecordPopWindow)
          tickTimer?.start()
        }

        override fun stop() {
          StannisExternalAudioDevice.getInstance().stopRecord()
          tickTimer?.stop()
        }
      })

  private var animator: ValueAnimator? = null

  /**
   * Each tick calls startProgressUpdates, at the interval given by REFRESH_RATE.
   */
  private var tickTimer: ScrollTicker? =
      ScrollTicker(REFRESH_RATE) { startProgressUpdates() }

  init {
    val systemService: Any? =
        AppContextHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = (systemService as LayoutInflater).inflate(
        R.layout.pop_moment_audio_record, null);
    width = ViewGroup.LayoutParams.MATCH_PARENT;
    height = ViewGroup.LayoutParams.MATCH_PARENT;
    isFocusable = true;
    isOutsideTouchable = false;
    update();
    animationStyle = R.style.bottom_window_anim;

    initViews();
    contentView.setOnClickListener {};
    // Runs on every dismissal, including the back key. It cancels a running dim animation, starts
    // the undim, and discards any recording that is still running.
    setOnDismissListener {
      animator?.let {
        if (it.isRunning) {
          it.cancel()
        }
      }
      animator = WindowAnimUtils.removeWindowDim(activity.window)
      if (isRecording) {
        cancelRecording()
      }
    };
  }


  fun setListener(listener: IListener) {
    this.listener = listener
  }

  fun showPopup() {
    if (isShowing) {
      return
    }
    resetUi();
    animator?.let {
      if (it.isRunning) {
        it.cancel()
      }
    }
    // A running animation is cancelled first so the dim and undim animations don't fight over the
    // window.
    animator = WindowAnimUtils.dimWindow(activity.window, 0.5f)
    showAtLocation(activity.findViewById<View>(Window.ID_ANDROID_CONTENT), Gravity.BOTTOM, 0, 0)
  }

  fun stopIfShowing() {
    if (isShowing && isRecording) {
      cancelRecording()
    }
  }

  fun release() {
    audioRecorder.release()
  }

  private fun startRecording() {
    isRecording = true
    btnRecord.visibility = View.INVISIBLE
    progressRecording.visibility = View.VISIBLE
    ivFinish.visibility = View.VISIBLE
    showProgress(0)
    // Gives a unique name per recording, such as moment_audio_<millis>.wav.
    recordingFilePath =
        CacheDirs.getCacheDir().absolutePath + "/moment_audio_" + System.currentTimeMillis() + ".wav"
    audioRecorder.setRecordingFilePath(recordingFilePath)
    // A non-zero result means the start failed. The toast appears only in debuggable builds, and
    // resetUi brings the record button back.
    val err = audioRecorder.start(0)
    if (err != 0) {
      if (AppContextHolder.isDebuggable()) {
        ToastUtil.showToast("启动录音失败，请开启录音权限")
      }
      resetUi()
    }
  }

  private fun showProgress(duration: Int) {
    // The duration is in milliseconds, so 45500 shows "45S" by integer division. Because the
    // ring's max is MAX_DURATION, that is about half the ring.
    tvTip.text = "录音中 ${duration / 1000}S"
    progressRecording.progress = duration
  }

  private fun startProgressUpdates() {
    var currentDuration = audioRecorder.duration.toInt()
    // A reading of 91200 becomes 90000, which equals MAX_DURATION and so triggers finishRecording
    // on the UI thread.
    currentDuration = currentDuration.coerceAtMost(MAX_DURATION)
    ThreadUtils2.runOnUiThread {
      showProgress(currentDuration)
      if (currentDuration >= MAX_DURATION) {
        finishRecording()
      }
    }
  }

  private fun cancelRecording() {
    resetUi()
    audioRecorder.stop()
    recordingFilePath = null
  }

  private fun resetUi() {
    isRecording = false
    btnRecord.visibility = View.VISIBLE
    progressRecording.visibility = View.INVISIBLE
    ivFinish.visibility = View.INVISIBLE
    progressRecording.progress = 0
    tvTip.text = "点击录音"
  }

  private fun finishRecording() {
    // Below MIN_DURATION it only shows a toast and returns. The recording keeps running, so a
    // later tap or the limit can still finish it.
    if (!isDurationValid()) {
      return
    }
    resetUi()
    audioRecorder.stop()
    // The duration is read after stop, so it reflects the whole clip.
    listener?.onSucceed(recordingFilePath!!, audioRecorder.duration.toInt())
    dismiss()
  }

  private fun isDurationValid(): Boolean {
    val valid: Boolean = audioRecorder.getDuration() >= MIN_DURATION
    if (!valid) ToastUtil.showToast("录制3s以上才可以保存")
    return valid
  }

  private fun initViews() {
    ivClose = contentView.findViewById(R.id.iv_close)
    ivClose.setOnClickListener {
      cancelRecording()
      dismiss()
    }

    btnRecord = contentView.findViewById(R.id.btn_record)
    btnRecord.setOnClickListener {
      if (!isRecording) {
        startRecording()
      }
    }

    progressRecording = contentView.findViewById(R.id.progress_recording)
    // While recording, the progress ring acts as the finish button.
    progressRecording.setOnClickListener {
      if (isRecording) {
        finishRecording()
      }
    }
    progressRecording.max = MAX_DURATION

    ivFinish = contentView.findViewById(R.id.iv_finish)
    tvTip = contentView.findViewById(R.id.tv_tip)
  }


  override fun onAudioData(data: ByteArray?, offset: Int, length: Int, extra: Int) {
    // Passes each raw buffer from the external device into the recorder's file.
    audioRecorder.pushRecordBuffer(data, offset, length)
  }

  override fun onLatencyChanged(latency: Int) {}

  interface IListener {
    fun onSucceed(filePath: String, duration: Int)
  }

  companion object {
    /**
     * Durations are in milliseconds, giving a 3 s minimum and a 90 s maximum.
     */
    private const val MIN_DURATION = 3000
    private const val MAX_DURATION = 90000
    private const val REFRESH_RATE = 30L

  }
}
