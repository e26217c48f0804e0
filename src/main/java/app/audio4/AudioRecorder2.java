/*
 * Declares the recording contract: output path, format, sample rate, channels and bitrate, an
 * EncodeConfig object, transport calls (start, pause, resume, stop, reset, release), state flags,
 * and gain, peak level, echo cancellation and stereo settings.
 */
package app.audio4;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

/**
 * As with AudioPlayer, the two annotations mark this interface for the NAPI binding generator.
 */
@KNapiBindTsInterface
@KNapiBindAllInterface
public interface AudioRecorder2 {
    @NotNull
    EncodeConfig getEncodeConfig();

    double getElapsedTime();

    int getBitrate();

    int getChannels();

    @NotNull
    String getOutputFormat();

    @NotNull
    String getOutputPath();

    int getSampleRate();

    boolean isActive();

    boolean isEnabled();

    boolean isInitialized();

    boolean isMuted();

    boolean isPaused();

    boolean isRecording();

    void pause();

    void release();

    void reset();

    void resume();

    void setBitrate(int bitrate);

    void setChannels(int channels);

    void setEncodeConfig(@NotNull EncodeConfig encodeConfig);

    void setMuted(boolean muted);

    void setOutputFormat(@NotNull String format);

    void setOutputPath(@NotNull String path);

    void setSampleRate(int sampleRate);

    void start();

    void stop();

    /**
     * Gain and peak level use float, whereas getElapsedTime reports a double.
     */
    float getGain();

    float getPeakLevel();

    void setEchoCancellation(boolean enabled);

    void setGain(float gain);

    void setStereo(boolean stereo);
}
