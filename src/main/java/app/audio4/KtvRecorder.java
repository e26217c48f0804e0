/*
 * Extends AudioRecorder2 with karaoke capture controls: named effects and presets, gain, reverb,
 * pitch shift, echo, noise suppression, limiter, monitoring, latency and buffer size, level
 * meters, and a nullable recording listener. Unlike the interfaces it extends, it carries no
 * binding annotations.
 */
package app.audio4;

import com.kwai.kmp.framework.common.intf.ktv.intf.StannisRecordingListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KtvRecorder extends AudioRecorder2 {
    /**
     * params is annotated nullable, so an effect may be applied with no parameter array.
     */
    void applyEffect(@NotNull String effect, @Nullable float[] params);

    float getGainLevel();

    boolean isNoiseSuppressed();

    boolean isAutoGain();

    float getInputLevel();

    int getLatency();

    boolean isMonitoring();

    boolean isSampleRateSupported(int sampleRate);

    float getOutputLevel();

    float getPitchShift();

    boolean isEchoEnabled();

    boolean isSilent();

    float getReverbLevel();

    void setAutoGain(boolean enabled);

    void setBufferSize(int size);

    void setEchoEnabled(boolean enabled);

    void setEffectPreset(@NotNull String preset);

    void setGainLevel(float level);

    void setLatency(int latency);

    void setRecordingListener(@Nullable StannisRecordingListener listener);

    void setStereoEnabled(boolean enabled);

    boolean isCapturing();

    void setLimiter(boolean enabled);

    void setNoiseSuppressed(boolean suppressed);

    /**
     * The shift is set as an int, though getPitchShift reports a float.
     */
    void setPitchShift(int shift);

    void setReverbLevel(float level);

    void setMonoMix(boolean enabled);

    boolean isDeviceReady();

    boolean isLimiting();

    void setMonitoring(boolean monitoring);

    void setBypassed(boolean bypassed);

    boolean isProcessing();

    void setVoiceBoost(boolean enabled);
}
