/*
 * Wraps a native recorder handle and forwards Java recording, capture and encoder calls to native
 * methods, passing the handle as the first argument each time. Start methods store the caller's
 * MediaRecorderListener in a field and give native code the single internalListener. That relay
 * passes native callbacks to whichever listener was stored last, and keeps isRecording in step:
 * set on each progress callback, cleared on finish. An optional RecordingStatesListener, held only
 * weakly, is told of recording starts and stops and of preview captures, and can veto a start.
 */
package com.kwai.camerasdk.mediarecorder;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.FrameInfo;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.MediaRecorderCallbackFrameType;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;
import com.kwai.camerasdk.videoCapture.CapturePreviewListenerV2;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;

import java.lang.ref.WeakReference;

@Keep
public class MediaRecorderImpl implements MediaRecorder {
    public static final String TAG = "MediaRecorderImpl";
    /**
     * Opaque native recorder pointer given at construction; sent as the first argument of every
     * native call and not reassigned in this class.
     */
    public long nativeRecorder;
    /**
     * Held weakly, so the listener can be collected if nothing else references it; every use calls
     * get() again and skips the call when it returns null.
     */
    public WeakReference<RecordingStatesListener> statsListener;
    /**
     * Becomes true on the first native progress callback, not when a start call returns, and false
     * in onFinished.
     */
    public boolean isRecording = false;

    public MediaRecorderImpl(long nativeRecorder) {
        this.nativeRecorder = nativeRecorder;
    }

    @Override
    public boolean getIsRecording() {
        return isRecording;
    }

    @Override
    public void setStatesListener(RecordingStatesListener listener) {
        statsListener = new WeakReference<>(listener);
    }

    @Override
    public boolean startRecording(String path,
                                  boolean enableEncodeH265,
                                  float speed,
                                  int rotate,
                                  boolean needLastFrame,
                                  MediaRecorderListener mediaRecorderListener) {
        // Builds a config from the separate parameters; fields not set here keep whatever the
        // RecordVideoConfig constructor gives them.
        MediaRecorderConfig.RecordVideoConfig videoConfig = new MediaRecorderConfig.RecordVideoConfig(path, enableEncodeH265);
        videoConfig.setSpeed(speed);
        videoConfig.setRotate(rotate);
        videoConfig.setNeedLastFrame(needLastFrame);
        return startRecordingWithConfig(videoConfig, mediaRecorderListener);
    }

    @Override
    public boolean startRecordingAudio(String path, float speed, @Nullable MediaRecorderListener mediaRecorderListener) {
        // Stored before the veto check, so even a vetoed start replaces the listener that native
        // callbacks relay to.
        this.mediaRecorderListener = mediaRecorderListener;
        Log.i(TAG, "startRecordingAudio: " + path);
        RecordingStatesListener statesListener = statsListener != null ? statsListener.get() : null;
        if (statesListener != null) {
            // Uses the same video-start hook as startRecordingWithConfig; a false return aborts
            // before native code is called.
            if (!statesListener.onStartRecordingVideo()) {
                return false;
            }
            // Start pts is the current CPU time in ms; a native result of 0 means success and any
            // other code maps to false.
            return nativeStartRecordingAudio(
                    nativeRecorder,
                    path,
                    TimeUtils.getCpuTimeMs(),
                    speed,
                    internalListener
            ) == 0;
        }
        // Reached when no states listener was set or its reference has been collected.
        return nativeStartRecordingAudio(
                nativeRecorder,
                path,
                TimeUtils.getCpuTimeMs(),
                speed,
                internalListener
        ) == 0;
    }

    @Override
    public boolean startRecordingWithConfig(
            MediaRecorderConfig.RecordVideoConfig config, MediaRecorderListener mediaRecorderListener) {

        // Called before any getter on config, so any update it makes is seen by every value logged
        // and sent below.
        CameraUtils.checkAndUpdateDaenerysRecordingConfig(config);
        this.mediaRecorderListener = mediaRecorderListener;
        Log.i(TAG, "startRecording: " + config.getPath());
        RecordingStatesListener statesListener = statsListener != null ? statsListener.get() : null;
        if (statesListener != null) {
            if (!statesListener.onStartRecordingVideo()) {
                return false;
            }
        }

        // Audio format is pushed only when both values are non-zero; for example, 44100 Hz with 0
        // channels skips this call entirely.
        if (config.getChannelNum() != 0 && config.getSampleRate() != 0) {
            nativeUpdateAudioConfig(nativeRecorder, config.getSampleRate(), config.getChannelNum());
        }

        long startPts = config.getStartPts();
        // A negative start pts means none was given, so it becomes now plus the delay; for
        // example, CPU time 10000 ms and a 300 ms delay give 10300. Zero or positive values pass
        // through unchanged.
        if (startPts < 0) {
            startPts = TimeUtils.getCpuTimeMs() + config.getStartRecordDelayMs();
        }
        // Returns true only when native start reports 0; the record mode enum is sent as its
        // protobuf number.
        return nativeStartRecording(
                nativeRecorder,
                config.getPath(),
                config.isEnableEncodeH265(),
                config.isUseHardwareEncoder(),
                startPts,
                config.getSpeed(),
                config.getRotate(),
                config.isNeedFirstFrame(),
                config.isNeedLastFrame(),
                config.getRecordMode().getNumber(),
                config.getComment(),
                config.getHiddenUserInfo(),
                config.getSendEmptyAudioPacket(),
                internalListener
        ) == 0;
    }

    @Override
    public void stopRecording(boolean immediately) {
        Log.i(TAG, "stopRecording");
        // Sends 0 as the stop pts for an immediate stop, otherwise the current CPU time in ms.
        nativeStopRecording(nativeRecorder, immediately ? 0 : TimeUtils.getCpuTimeMs());
        RecordingStatesListener statesListener = statsListener != null ? statsListener.get() : null;
        if (statesListener != null) {
            // Notified right after the native call returns, while isRecording stays true until
            // onFinished arrives.
            statesListener.onStopRecordingVideo();
        }
    }

    @Override
    public boolean capturePreview(
            @NonNull final CapturePreviewListener capturePreviewListener,
            final int width,
            final int height,
            DisplayLayout displayLayout,
            CaptureImageMode captureImageMode) {
        // Stats are updated for every capture mode except kCaptureSpecificFrame.
        return capturePreview(capturePreviewListener, width, height, displayLayout, captureImageMode, (captureImageMode != CaptureImageMode.kCaptureSpecificFrame));
    }

    public boolean capturePreview(
            @NonNull final CapturePreviewListener capturePreviewListener,
            int width,
            int height,
            DisplayLayout displayLayout,
            CaptureImageMode captureImageMode,
            boolean needUpdateCaptureImageStats) {
        Log.i(TAG, "capturePreview width = " + width + " height = " + height + " displayLayout = " + displayLayout.getNumber() + " captureImageMode = " + captureImageMode.getNumber());
        // Uptime at the request; the callback subtracts it from uptime at delivery to get
        // totalTimeMs for the stats.
        final long startCapturePreviewTime = SystemClock.uptimeMillis();
        RecordingStatesListener statsListener = this.statsListener != null ? this.statsListener.get() : null;
        if (statsListener != null) {
            statsListener.onStartCapturePreview();
        }
        // A negative dimension resets both to 0; for example, 720 x -1 becomes 0 x 0.
        if (width < 0 || height < 0) {
            width = 0;
            height = 0;
        }
        // Returns the native method's result. The captured frame arrives through the anonymous
        // listener, which ends the preview notification, turns the frame into a bitmap and then
        // notifies the caller.
        return nativeCaptureOneVideoFrame(nativeRecorder, new CaptureOneVideoFrameListener() {
            @Override
            public void onCaptureOneVideoFrame(final VideoFrame frame) {
                // Reads the weak reference again, since it may have been replaced or cleared
                // between the request and this callback.
                RecordingStatesListener statsListener = MediaRecorderImpl.this.statsListener != null
                        ? MediaRecorderImpl.this.statsListener.get() : null;
                if (statsListener != null) {
                    statsListener.onStopCapturePreview();
                }
                Bitmap bitmap = null;
                if (frame != null) {
                    // type 4 frames already carry a bitmap
                    if (frame.type == 4) {
                        bitmap = frame.bitmap;
                    } else {
                        bitmap = DaenerysUtils.convertToBitmap(frame);
                    }
                    // A bitmap with zero or negative width or height counts as a failed capture
                    // and is replaced by null.
                    if (bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
                        bitmap = null;
                    }
                }
                // Stats are built before the caller sees the bitmap, so the measured time excludes
                // the caller's own handling.
                if (needUpdateCaptureImageStats) {
                    updateCaptureImageStats(bitmap, SystemClock.uptimeMillis() - startCapturePreviewTime);
                }
                // Called even when frame is null, with a null bitmap; frame attributes go only to
                // V2 listeners and only for a non-null frame.
                capturePreviewListener.onPreviewCaptured(bitmap);
                if (frame != null && capturePreviewListener instanceof CapturePreviewListenerV2) {
                    ((CapturePreviewListenerV2) capturePreviewListener).onCapturedVideoFrameAttributes(frame.attributes.build());
                }
            }
        }, width, height, displayLayout.getNumber(), captureImageMode.getNumber());
    }

    /**
     * Does nothing when no states listener is alive. A null bitmap yields the bitmap-null error
     * code with size 0 x 0; otherwise the code is OK with the bitmap's own size. Take-picture is
     * always false here.
     */
    public final void updateCaptureImageStats(@Nullable Bitmap bitmap, long totalTimeMs) {
        RecordingStatesListener statsListener = this.statsListener != null ? this.statsListener.get() : null;
        if (statsListener == null) {
            return;
        }
        CaptureImageStats captureImageStats =
                CaptureImageStats.newBuilder()
                        .setErrorCode(bitmap == null ? ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED : ErrorCode.OK)
                        .setWidth(bitmap == null ? 0 : bitmap.getWidth())
                        .setHeight(bitmap == null ? 0 : bitmap.getHeight())
                        .setTakePictureEnabled(false)
                        .setTotalTimeMs(totalTimeMs).build();
        statsListener.updateCaptureImageStats(captureImageStats);
    }

    @Keep
    public interface InternalListener {
        @CalledFromNative
        boolean shouldStartRecord(int width, int height);

        @CalledFromNative
        void onProgress(long currentTimeMs, long totalMs, boolean force_record_next, @Nullable VideoFrame lastFrame);

        @CalledFromNative
        FrameInfo[] getVideoFrameInfo(long ptsUs, VideoFrame videoFrame);

        @CalledFromNative
        void onSpecialFrame(int frameType, VideoFrame videoFrame);

        @CalledFromNative
        void onAudioProgress(long currentTimeMs);

        @CalledFromNative
        void onFinished(int errorCode, byte[] recordingStatBytes);
    }

    public MediaRecorderListener mediaRecorderListener;
    /**
     * The single relay passed to every native start call. It reads mediaRecorderListener at
     * callback time, so callbacks after a new start go to the new listener. With no listener it
     * answers true to shouldStartRecord and null for frame info.
     */
    public InternalListener internalListener = new InternalListener() {
        @Override
        public boolean shouldStartRecord(int width, int height) {
            if (mediaRecorderListener != null) {
                return mediaRecorderListener.shouldStartRecord(width, height);
            }
            return true;
        }

        @Override
        public void onProgress(long currentTimeMs, long totalMs, boolean force_record_next, @Nullable VideoFrame lastFrame) {
            // Set on every progress tick, so isRecording turns true only once native recording
            // reports progress.
            isRecording = true;
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onProgress(currentTimeMs, totalMs, force_record_next, lastFrame);
            }
        }

        @Override
        public FrameInfo[] getVideoFrameInfo(long ptsUs, VideoFrame videoFrame) {
            if (mediaRecorderListener != null) {
                return mediaRecorderListener.getVideoFrameInfo(ptsUs, videoFrame);
            }
            return null;
        }

        @Override
        public void onSpecialFrame(int frameType, VideoFrame videoFrame) {
            if (mediaRecorderListener != null) {
                // The raw int becomes the enum through forNumber, which gives null for a number
                // with no enum value.
                mediaRecorderListener.onSpecialFrame(MediaRecorderCallbackFrameType.forNumber(frameType), videoFrame);
            }
        }

        @Override
        public void onAudioProgress(long currentTimeMs) {
            if (mediaRecorderListener != null) {
                mediaRecorderListener.onAudioProgress(currentTimeMs);
            }
        }

        @Override
        public void onFinished(int errorCode, byte[] recordingStatBytes) {
            // Cleared before any listener is called, so a listener reading getIsRecording sees
            // false.
            isRecording = false;
            RecordingStatesListener statesListener = statsListener != null ? statsListener.get() : null;
            // The states listener is told to stop only on error; errorCode 0 sends no stop
            // notification here.
            if (errorCode != 0 && statesListener != null) {
                statesListener.onStopRecordingVideo();
            }
            if (mediaRecorderListener != null) {
                com.kwai.camerasdk.models.RecordingStats recordingStats = null;
                try {
                    // If parsing fails, the trace is printed and null stats are passed on, so
                    // onFinished must accept a null RecordingStats.
                    recordingStats = com.kwai.camerasdk.models.RecordingStats.parseFrom(recordingStatBytes);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                // The message is empty on success and looked up from the error code otherwise.
                String s = errorCode != 0 ? DaenerysUtils.getErrorMessage( errorCode) : "";
                mediaRecorderListener.onFinished(errorCode,s, recordingStats);
            }
        }
    };

    public final native boolean nativeCaptureOneVideoFrame(long nativeMediaRecorder, CaptureOneVideoFrameListener listener, int width, int height, int displayLayout, int captureImageMode);

    /**
     * Returns 0 on success; callers turn the result into a boolean by comparing it with 0.
     */
    public final native int nativeStartRecording(long nativeMediaRecorder,
                                            String path,
                                            boolean enableEncodeH265,
                                            boolean useHardwareEncoder,
                                            long startPtsMs,
                                            float speed,
                                            int rotate,
                                            boolean needFirstFrame,
                                            boolean needLastFrame,
                                            int recordMode,
                                            String comment,
                                            byte[] hiddenUserInfo,
                                            boolean sendEmptyAudioPacket,
                                            InternalListener listener
    );

    public final native int nativeStartRecordingAudio(long nativeMediaRecorder,
                                                 String path,
                                                 long startPtsMs,
                                                 float speed,
                                                 InternalListener listener);

    /**
     * The stop pts is CPU time in ms, or 0 from stopRecording for an immediate stop.
     */
    public final native void nativeStopRecording(long nativeMediaRecorder, long stop_pts);

    public final native void nativeUpdateAudioConfig(long nativeMediaRecorder, int sampleRate, int channelNum);

    public final native void nativeUpdateSpeed(long nativeMediaRecorder, float speed);

    public final native void nativeSetTargetFps(long nativeMediaRecorder, int fps);

    public final native void nativePrepareIfNeeded(long nativeMediaRecorder);

    public final native void nativeDestroyEncoderIfPrepared(long nativeMediaRecorder);

    @Override
    public void updateSpeed(float speed) {
        nativeUpdateSpeed(nativeRecorder, speed);
    }

    @Override
    public void setTargetFps(int fps) {
        nativeSetTargetFps(nativeRecorder, fps);
    }

    @Override
    public void prepareIfNeeded() {
        nativePrepareIfNeeded(nativeRecorder);
    }

    @Override
    public void destroyEncoderIfPrepared() {
        nativeDestroyEncoderIfPrepared(nativeRecorder);
    }
}
