/*
 * Records a short voice comment to a WAV file in the cache directory and publishes its state and
 * progress through LiveData. startRecord picks the file path and starts the recorder. The
 * recorder's external-device callbacks then start the shared audio device, which feeds buffers
 * back through onAudioData, and they also start the progress timer. Each timer tick posts the
 * recorded milliseconds to progress and stops recording at the 90-second cap. stopRecording
 * finishes only after 3 seconds, moving state from RECORDING to RECORDED. discardRecording and
 * deleteRecordFile remove the file and return state to IDLE.
 */
package app.player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio2.StannisExternalAudioDevice;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import timer.ProgressTimer;
import app.util8.ThreadUtils2;
import app.task3.CacheDirs;
import app.util6.AppContextHolder;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VoiceCommentViewModel extends ViewModel implements StannisExternalAudioDevice.RecordCallback {
    /**
     * Codes posted to the state LiveData; startRecord sets RECORDING, a successful stopRecording
     * sets RECORDED, and discard, delete or a failed start set IDLE.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_RECORDED = 3;
    public static final int STATE_SAVED = 4;

    @NotNull
    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    /**
     * Recorded length in milliseconds, copied from the recorder only by a successful
     * stopRecording; startRecord, reset and deleteRecordFile zero it.
     */
    public long duration;
    @Nullable
    public ProgressTimer timer;

    @NotNull
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    @NotNull
    public String filePath = "";

    /**
     * Cap in milliseconds, 90000, applied both to the progress value and as the point where
     * recording stops by itself.
     */
    public static final int MAX_DURATION_MS = 90 * 1000;
    /**
     * stopRecording refuses to finish below 3000 ms.
     */
    public static final int MIN_DURATION_MS = 3 * 1000;
    public static final long LIMIT_SECONDS = 30;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The external device's start and stop run when the recorder starts or stops, keeping the
     * audio device and the progress timer in step with it. They read the timer field at call time
     * and null-check it, because the constructor assigns it after this field is initialised.
     */
    @NotNull
    public VoiceCommentAudioRecorder recorder = new VoiceCommentAudioRecorder(true,
            new VoiceCommentAudioRecorder.ExternalRecordDevice() {
                @Override
                public void start() {
                    // Each method returns early when the PatchProxy hook reports that it handled
                    // the call.
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    // Registers this view model as the record callback, so captured buffers arrive
                    // in onAudioData.
                    StannisExternalAudioDevice.getInstance().startRecord(VoiceCommentViewModel.this);
                    ProgressTimer handler2 = timer;
                    if (handler2 != null) {
                        handler2.start();
                    }
                }

                @Override
                public void stop() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                        return;
                    }
                    StannisExternalAudioDevice.getInstance().stopRecord();
                    ProgressTimer handler2 = timer;
                    if (handler2 != null) {
                        handler2.stop();
                    }
                }
            });

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public VoiceCommentViewModel() {
        timer = new ProgressTimer(LIMIT_SECONDS, () -> {
            if (PatchProxy.applyVoidOneRefsWithListener(this, null, VoiceCommentViewModel.class, "13")) {
                return Unit.INSTANCE;
            }
            // The recorder's duration is clamped to the cap, so a reading of 91500 ms becomes
            // 90000 and the progress bar never passes the maximum.
            int time = RangesKt.coerceAtMost((int) recorder.getDuration(), MAX_DURATION_MS);
            ThreadUtils2.post(() -> {
                if (PatchProxy.isSupport2(VoiceCommentViewModel.class, "12")
                        && PatchProxy.applyVoidTwoRefsWithListener(this, time, null, VoiceCommentViewModel.class, "12")) {
                    return;
                }
                progress.postValue(time);
                // Reaching the cap calls stopRecording, which always passes the minimum check
                // because 90000 is at least 3000.
                if (time >= MAX_DURATION_MS) {
                    stopRecording();
                }
                PatchProxy.onMethodExit(VoiceCommentViewModel.class, "12");
            });
            PatchProxy.onMethodExit(VoiceCommentViewModel.class, "13");
            return Unit.INSTANCE;
        });
    }


    public final void reset() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "7")) {
            return;
        }
        // Stops the recorder and clears the path but posts no state; callers post IDLE themselves,
        // and the file is left on disk.
        recorder.stop();
        duration = 0;
        filePath = "";
    }

    public final boolean checkMinDuration() {
        Object apply = PatchProxy.apply(null, this, VoiceCommentViewModel.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // A 2500 ms recording gives false and a toast, and the recording keeps running.
        boolean result = recorder.getDuration() >= MIN_DURATION_MS;
        if (!result) {
            ToastUtil.showToast("录制3s以上才可以保存");
        }
        return result;
    }

    public final void deleteRecordFile() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "8")) {
            return;
        }
        if (filePath != null && filePath.length() > 0) {
            new File(filePath).delete();
        }
        duration = 0L;
        filePath = "";
        // postValue delivers asynchronously, so a getValue call made right after may still return
        // the previous state.
        state.postValue(STATE_IDLE);
    }

    public final void releaseRecorder() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "5")) {
            return;
        }
        recorder.release();
    }

    public final long getDuration() {
        return duration;
    }

    @NotNull
    public final MutableLiveData<Integer> getProgress() {
        return progress;
    }

    @NotNull
    public final MutableLiveData<Integer> getState() {
        return state;
    }

    @NotNull
    public final String getFilePath() {
        return filePath;
    }

    public final void discardRecording() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "4")) {
            return;
        }
        // Acts only while recording; in the RECORDED state nothing happens, and deleteRecordFile
        // is the way to drop a finished file.
        Integer value = state.getValue();
        if (value != null && value.intValue() == STATE_RECORDING) {
            // The path is copied first because reset clears filePath before the file is deleted.
            String path = filePath;
            reset();
            if (path.length() > 0) {
                new File(path).delete();
            }
            state.postValue(STATE_IDLE);
        }
    }

    @Override
    public void onLatencyChanged(int latency) {
    }

    @Override
    public void onAudioData(@Nullable byte[] buffer, int length, int time, int flags) {
        if (PatchProxy.isSupport(VoiceCommentViewModel.class) && PatchProxy.applyVoidFourRefs(buffer, length, time, flags, this, VoiceCommentViewModel.class, "11")) {
            return;
        }
        // Forwards each buffer with its time value to the recorder, which writes it to the file
        // set in startRecord.
        recorder.pushRecordBuffer(buffer, length, time);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "6")) {
            return;
        }
        super.onCleared();
        releaseRecorder();
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void startRecord() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "3")) {
            return;
        }
        // The path must be set on the recorder before start, so the file name, for example
        // cacheDir/moment_audio_<millis>.wav, is fixed before any audio is captured.
        duration = 0L;
        state.postValue(STATE_RECORDING);
        progress.postValue(0);

        filePath = CacheDirs.getCacheDir().getAbsolutePath() + "/moment_audio_" + System.currentTimeMillis() + ".wav";
        recorder.setRecordingFilePath(filePath);
        // A nonzero start result shows a toast and returns the state to IDLE.
        if (recorder.start(0) != 0) {
            ToastUtil.showToast("启动录音失败，请开启录音权限");
            // Clears the path after the failed start; no file is deleted here.
            reset();
            state.postValue(STATE_IDLE);
        }

    }

    public final void stopRecording() {
        if (PatchProxy.applyVoid(null, this, VoiceCommentViewModel.class, "2")) {
            return;
        }
        // Below the minimum, the recorder keeps running and the state stays RECORDING.
        if (checkMinDuration()) {
            recorder.stop();
            // Duration is read after stop, so it holds the final length of the saved file.
            duration = recorder.getDuration();
            state.postValue(STATE_RECORDED);
        }
    }
}
