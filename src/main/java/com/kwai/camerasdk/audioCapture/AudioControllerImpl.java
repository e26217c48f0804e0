/*
 * Captures 16-bit PCM microphone audio on Android and publishes it as timestamped frames.
 * startCapture, stopCapture and dispose post their work to a dedicated handler thread. That work
 * builds an AudioRecord sized for 10 ms reads, starts it and launches a reader thread. The reader
 * fills a shared direct buffer, copies each full read into a shared byte array, stamps it from a
 * running sample count and hands it to publishMediaFrame. State moves to Capturing when the reader
 * starts and back to Idle when it exits, reported through the optional callback.
 */
package com.kwai.camerasdk.audioCapture;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.utils.MiscUtils;
import com.kwai.camerasdk.utils.ThreadUtils;
import com.kwai.camerasdk.utils.TimeUtils;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

@Keep
public class AudioControllerImpl extends AudioController {
    public static final String TAG = "AudioControllerImpl";
    public static final boolean DEBUG = false;

    public static final int CALLBACK_BUFFER_SIZE_MS = 10;
    /**
     * Evaluates to 100, so each full read covers 10 ms of audio.
     */
    public static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;
    public static final int BITS_PER_SAMPLE = 16;
    public static final int BUFFER_SIZE_FACTOR = 2;

    /**
     * Bound to the looper of the thread started in the constructor, so start, stop and dispose run
     * one at a time in the order they were posted.
     */
    public final Handler handler;
    public WeakReference<Context> contextWeakReference;
    public AudioRecord audioRecord = null;
    public AudioRecordThread audioThread = null;
    /**
     * Written by changeState from the reader thread; startCapture acts only while this is Idle.
     */
    public AudioState state;
    public int sampleRate = 48000;
    public int channels = 1;
    public StateCallback stateCallback = null;
    /**
     * Timestamp of the last published frame, used to keep published timestamps strictly
     * increasing.
     */
    public long lastPts = 0;
    /**
     * Timestamp at the last drift check; the first full read after a rebase seeds it with the new
     * start time.
     */
    public long lastCheckPts = 0;
    public FileOutputStream stream;
    /**
     * Sized by initRecording to exactly one 10 ms read; the same array instance is passed to every
     * AudioFrame.
     */
    public ByteBuffer byteBuffer;
    public byte[] byteArray;

    /**
     * Drift is checked once per 3000 ms of audio time, and the count is rebased when the clock
     * runs more than 500 ms ahead of the audio timestamp.
     */
    public static final int AUDIO_PTS_CHECK_INTERVAL = 3000;
    public static final int AUDIO_PTS_MAX_ALLOWED_DIFF = 500;

    public AudioControllerImpl(@NonNull Context context, int sampleRate, int channels) {
        HandlerThread thread = new HandlerThread("AudioThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        contextWeakReference = new WeakReference<Context>(context);
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.state = AudioState.IdleState;
    }

    /**
     * The callback fires only on a real change and receives the new state first, then the old one.
     */
    public final void changeState(AudioState s) {
        if (stateCallback != null && state != s) {
            stateCallback.onStateChange(s, state);
        }
        state = s;
    }

    @Override
    public void setStateCallback(@NonNull StateCallback callback) {
        stateCallback = callback;
    }

    @Override
    public void startCapture() {
        Log.i(TAG, "startCapture");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != AudioState.IdleState) {
                    return;
                }
                // A negative result means setup failed and no AudioRecord is held.
                int inputBufferSize = initRecording(sampleRate, channels);
                if (inputBufferSize < 0) {
                    if (stateCallback != null) {
                        stateCallback.onAudioCaptureError(ErrorCode.AUDIO_MICROPHONE_OPEN_FAILED);
                    }
                    return;
                }
                // stopRecording releases the AudioRecord that initRecording created, so a later
                // start does not fail the "called twice" check.
                if (!startRecording()) {
                    stopRecording();
                    if (stateCallback != null) {
                        stateCallback.onAudioCaptureError(ErrorCode.AUDIO_MICROPHONE_OPEN_FAILED);
                    }
                }
            }
        });
    }

    @Override
    public void stopCapture() {
        Log.i(TAG, "stopCapture");
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopRecording();
            }
        });
    }

    @Override
    public void dispose() {
        Log.i(TAG, "dispose");
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopRecording();
                // Quitting the looper after the stop means work posted afterwards is not run.
                handler.getLooper().quit();
            }
        });
    }

    public final boolean isRecording() {
        return audioThread != null && audioThread.keepAlive;
    }

    /**
     * Returns frames per read, e.g. 48000 Hz gives 480 frames, which is 960 bytes mono or 1920
     * stereo. Only sampleRate is stored back into the field; the channels argument is not.
     */
    public final int initRecording(int sampleRate, int channels) {
        Log.d(TAG, "initRecording(sampleRate=" + sampleRate + ", channels=" + channels);
        this.sampleRate = sampleRate;
        Context context = contextWeakReference != null ? contextWeakReference.get() : null;
        if (context == null) {
            Log.e(TAG, "Context is null");
            return -1;
        }

        if (!MiscUtils.hasPermission(context, android.Manifest.permission.RECORD_AUDIO)) {
            Log.e(TAG, "RECORD_AUDIO permission is missing");
            return -1;
        }

        if (audioRecord != null) {
            Log.e(TAG, "InitRecording() called twice without StopRecording()");
            return -1;
        }

        final int channelConfig = channelCountToConfiguration(channels);
        final int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);
        // Integer division, so 44100 Hz gives 441 frames per read.
        final int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;
        byteBuffer = ByteBuffer.allocateDirect(bytesPerFrame * framesPerBuffer);
        byteArray = new byte[byteBuffer.capacity()];
        Log.d(TAG, "byteBuffer.capacity: " + byteBuffer.capacity());

        // The AudioRecord buffer becomes the larger of twice this minimum and one read, e.g. a
        // minimum of 3840 bytes gives 7680.
        final int minBufferSize = AudioRecord.getMinBufferSize(
                sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Log.e(TAG, "AudioRecord.getMinBufferSize failed: " + minBufferSize);
            return -1;
        }
        Log.d(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);

        // Use a larger buffer size than the minimum required when creating the
        // AudioRecord instance.
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        Log.d(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);

        try {
            AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            audioRecord = new AudioRecord(AudioSource.DEFAULT,
                    sampleRate,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSizeInBytes);
            Log.d(TAG, "AudioRecord.getAudioSource: " + audioRecord.getAudioSource());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            return -1;
        }

        // An instance that fails to initialize is released and cleared, so the next initRecording
        // is not rejected as a double call.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "Failed to create a new AudioRecord instance");
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return -1;
        }
        Log.d(TAG, "AudioRecord " +
                "audio format: " + audioRecord.getAudioFormat() + ", " +
                "channels: " + audioRecord.getChannelCount() + ", " +
                "sample rate: " + audioRecord.getSampleRate());
        return framesPerBuffer;
    }

    /**
     * The reader thread is started only after the record state is confirmed as recording, so it
     * never begins reading a stopped recorder.
     */
    public final boolean startRecording() {
        Log.d(TAG, "startRecording");
        if (audioRecord == null) {
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "AudioRecord.startRecording failed: " + e.getMessage());
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Log.e(TAG, "AudioRecord.startRecording failed");
            return false;
        }
        audioThread = new AudioRecordThread("AudioRecordJavaThread");
        audioThread.start();
        return true;
    }

    /**
     * The reader is joined before release because it calls read and stop on audioRecord; releasing
     * first would remove the recorder while it is still in use.
     */
    public final boolean stopRecording() {
        Log.d(TAG, "stopRecording");
        if (audioThread != null) {
            audioThread.joinThread();
            audioThread = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        return true;
    }

    /**
     * Any count other than 1 is treated as stereo.
     */
    public final int channelCountToConfiguration(int channels) {
        return (channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
    }

    public class AudioRecordThread extends Thread {
        public volatile boolean keepAlive = true;
        public long firstRecordTimeInMs = 0;
        public long recordedSampleCnt = 0;

        public AudioRecordThread(String name) {
            super(name);
        }

        /**
         * Clears the flag and waits until the thread dies, retrying join when interrupted; the
         * loop exits after its current read returns.
         */
        public void joinThread() {
            keepAlive = false;
            while (isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {
                }
            }
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            changeState(AudioState.CapturingState);
            Log.d(TAG, "AudioRecordThread" + ThreadUtils.getThreadInfo());
            // A wrong state is only logged, and the loop still starts reading.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Log.e(TAG, "Wrong recording state.");
            }

            // The result is discarded.
            TimeUtils.getCpuTimeMs();
            while (keepAlive) {
                int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                if (bytesRead > 0) {
                    // A zero start time means the clock needs a new base, which happens on the
                    // first positive read and after a drift reset.
                    if (firstRecordTimeInMs == 0) {
                        firstRecordTimeInMs = TimeUtils.getCpuTimeMs();
                        lastCheckPts = firstRecordTimeInMs;
                    }
                    // Bytes are divided by 2 for 16-bit samples and then by the channel count, so
                    // partial reads also advance the frame count.
                    recordedSampleCnt += (bytesRead / 2) / audioRecord.getChannelCount();
                }
                // Only full reads are published. A shorter positive read still advanced the count
                // above but falls to the failure branch below.
                if (bytesRead == byteBuffer.capacity()) {
                    // Timestamp derived from the sample count. At 48000 Hz mono, each full read
                    // adds 480 samples, so after 100 reads ts is firstRecordTimeInMs + 1000. The
                    // count is bytesRead / 2 divided by the channel count, so it counts frames.
                    long ts = firstRecordTimeInMs + recordedSampleCnt * 1000 / sampleRate;
                    // get advances the position, so resetting it lets the next get copy the full
                    // capacity instead of throwing BufferUnderflowException.
                    byteBuffer.get(byteArray);
                    byteBuffer.position(0);

                    // A frame whose timestamp does not advance past the previous one is logged and
                    // dropped rather than published.
                    if (lastPts >= ts) {
                        Log.e(TAG, "AudioControllerImpl error lastPts(" + lastPts + ") >= ts(" + ts + ")");
                    } else {
                        lastPts = ts;

                        AudioFrame audioFrame = new AudioFrame(byteArray, channels, sampleRate, ts);
                        publishMediaFrame(audioFrame);
                    }

                    // Example: with lastCheckPts at 7000 and ts at 10000, the check runs; if now
                    // is 10600 the gap of 600 exceeds 500, so the count resets and the next full
                    // read rebases the timestamps to the clock.
                    if (ts - lastCheckPts >= AUDIO_PTS_CHECK_INTERVAL) {
                        long now = TimeUtils.getCpuTimeMs();
                        lastCheckPts = ts;
                        if (ts < now && now - ts > AUDIO_PTS_MAX_ALLOWED_DIFF) {
                            firstRecordTimeInMs = 0;
                            recordedSampleCnt = 0;
                            Log.e(TAG, "RecordThread cpu time (" + now + ") lager then audio pts (" + ts + ") so much !!! maybe audio flinger buffer overflow, reset audio pts");
                        }
                    }
                } else {
                    Log.e(TAG, "AudioRecord.read failed: " + bytesRead);
                    // Only this error ends the loop; other negative results are logged and the
                    // read is retried.
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        if (stateCallback != null) {
                            stateCallback.onAudioCaptureError(ErrorCode.AUDIO_DEVICE_READ_ERROR);
                        }
                        keepAlive = false;
                    }
                }
            }

            // The state goes Idle before the recorder stops; the AudioRecord itself is released
            // afterwards by stopRecording on the handler thread.
            changeState(AudioState.IdleState);
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "AudioRecord.stop failed: " + e.getMessage());
            }
        }
    }

}
