package app.recorder;

import com.zalmevik.component.ui.record.util.ClipMap;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import org.jetbrains.annotations.NotNull;

import recorder.RecorderService;

/**
 * Extends RecorderService, so the record ServiceManager can hold it; getState sits beside separate boolean checks such as isPrepared, isStarted
 * and isRecording.
 */
public interface RecorderControl extends RecorderService {
    void applyEdit(@NotNull BrileDexData brileDexData);

    void flush();

    @NotNull
    String getCameraId();

    @NotNull
    ClipMap getClipMap();

    int getFrameRate();

    int getHeight();

    @NotNull
    String getOutputPath();

    float getVolume();

    int getState();

    int getWidth();

    boolean isAvailable();

    /** Whether the recording side asks for engine logs and dumps. */
    boolean isLogEnabled();

    boolean isMuted();

    boolean isPaused();

    boolean isPrepared();

    boolean isRecording();

    boolean isReady();

    boolean isStarted();

    void pause();

    void prepare();

    void release();

    void reset();

    void resume();

    void setClipMap(@NotNull ClipMap clipMap);

    void setMuted(boolean muted);

    void setOutputPath(@NotNull String outputPath);

    void start();

    void stop();

    /**
     * Takes a slice: size bytes of data starting at offset, not necessarily the whole array.
     */
    void writeAudio(@NotNull byte[] data, int offset, int size);
}
