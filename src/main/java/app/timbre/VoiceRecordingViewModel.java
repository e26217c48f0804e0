/*
 * Records a voice sample to a WAV file in the cache directory and checks that the recording
 * produced a usable offset. The constructor gives VoiceCommentAudioRecorder an external device
 * whose start and stop drive the StannisExternalAudioDevice singleton, with this view model as the
 * record callback. Captured audio therefore comes back through onAudioData and is pushed into the
 * recorder. startRecord picks a new file and resets resultCode, finishRecording stops the recorder
 * and stores the auto-mix offset, and isDetected reads both values.
 */
package app.timbre;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.audio2.StannisExternalAudioDevice;
import app.task3.CacheDirs;
import app.util6.AppContextHolder;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceRecordingViewModel extends ViewModel implements StannisExternalAudioDevice.RecordCallback, TimbreRecorder {
  @NotNull
  public String filePath = "";
  /**
   * The value -100 marks that there is no result yet; isDetected needs a value above it.
   */
  public int resultCode = -100;
  @NotNull
  public VoiceCommentAudioRecorder recorder;

  @NotNull
  public final String getFilePath() {
    return this.filePath;
  }

  @Override
  public long getDuration() {
    Object proxyResult;
    if ((proxyResult = PatchProxy.apply(null, this, VoiceRecordingViewModel.class, "5")) != PatchProxyResult.class) {
      return ((Number) proxyResult).longValue();
    } else {
      return this.recorder.getDuration();
    }
  }

  @Override
  public boolean isDetected() {
    Object proxyResult;
    if ((proxyResult = PatchProxy.apply(null, this, VoiceRecordingViewModel.class, "6")) != PatchProxyResult.class) {
      return ((Boolean) proxyResult).booleanValue();
    } else {
      // True only after a finish that left the file on disk and stored an offset above -100. For
      // example, -99 passes and -100 fails; until finishRecording runs, resultCode is still -100.
      return !TextUtils.isEmpty(this.filePath) && (new File(this.filePath)).exists() && this.resultCode > -100;
    }
  }

  @Override
  public void startRecord() {
    if (!PatchProxy.applyVoid(null, this, VoiceRecordingViewModel.class, "3")) {
      String cacheDir = CacheDirs.getCacheDir().getAbsolutePath();
      // Each call builds a fresh name of the form <cacheDir>/test_audio_<millis>.wav, so each new
      // recording gets its own file.
      this.filePath = cacheDir + "/test_audio_" + System.currentTimeMillis() + ".wav";
      this.recorder.setRecordingFilePath(this.filePath);
      this.recorder.enableAudioEffect(false);
      // Resetting here keeps isDetected false until finishRecording stores a new offset.
      this.resultCode = -100;
      int startResult = this.recorder.start((int) System.currentTimeMillis());
      // A failed start is reported only in debuggable builds; in other builds the call returns
      // quietly.
      if (startResult != 0 && AppContextHolder.isDebuggable()) {
        ToastUtil.showToast("启动录音失败，请开启录音权限");
      }
    }
  }

  @Override
  public void finishRecording() {
    if (!PatchProxy.applyVoid(null, this, VoiceRecordingViewModel.class, "4")) {
      this.recorder.stop();
      this.resultCode = StannisExternalAudioDevice.getInstance().getAutoMixOffset();
    }
  }

  @Override
  public void onAudioData(@Nullable byte[] input, int offset, int inSize, int timestamp) {
    if (!PatchProxy.isSupport(VoiceRecordingViewModel.class) || !PatchProxy.applyVoidFourRefs(input, offset, inSize, timestamp, this, VoiceRecordingViewModel.class, "2")) {
      this.recorder.pushRecordBuffer(input, offset, inSize);
    }
  }

  @Override
  public void onLatencyChanged(int latency) {
  }

  public VoiceRecordingViewModel() {
    this.recorder = new VoiceCommentAudioRecorder(true,
       new VoiceCommentAudioRecorder.ExternalRecordDevice() {
      @Override
      public void start() {
        if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
          StannisExternalAudioDevice.getInstance().startRecordWithAutoMix(VoiceRecordingViewModel.this, true);
        }
      }

      @Override
      public void stop() {
        if (!PatchProxy.applyVoid(null, this, getClass(), "2")) {
          StannisExternalAudioDevice.getInstance().stopRecord();
        }
      }
    });
  }
}
