/*
 * Declares the recording-side contract: settings and feature-flag queries, ASR audio feeding and
 * model teardown, KTV observer registration, tuning setup, score images and clip-map storage.
 */
package app.recorder;

import com.zalmevik.component.ui.record.util.ClipMap;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import org.jetbrains.annotations.NotNull;

import recorder.RecorderService;

/**
 * Extends RecorderService, so the record ServiceManager can hold it. The app registers its
 * implementation in RecordComponentInitModule; the members are the ones that implementation
 * and the recording code use.
 */
public interface RecorderControl extends RecorderService {
    boolean isSystemFlagEnabled();

    boolean isSystemOptionEnabled();

    void setAudioOutputTarget(@NotNull String target);

    void applyOpenSlSetting(boolean forceOpenSl);

    @NotNull
    String getSystemConfigString();

    boolean isSystemFeatureOn();

    /**
     * bufSize and audioBufSize have no stated relation to buf.length.
     */
    void feedAsrAudio(@NotNull byte[] buf, int bufSize, int audioBufSize);

    void destroyAsrModel();

    void unregisterKtvInfoObserver();

    /**
     * Counterpart of registerKtvFrameObserver.
     */
    void unregisterKtvFrameObserver();

    void initTuneHelperAsync();

    int getSystemConfigLevel();

    int getSystemConfigIndex();

    void stopRecordService();

    @NotNull
    String getUserId();

    void registerKtvAudioObserver();

    boolean isSystemCapabilityEnabled();

    void registerKtvFrameObserver();

    float getSystemFloatConfig();

    void generateScoreImages(@NotNull BrileDexData data);

    int getSystemConfigSize();

    void fetchTuneConfig();

    /**
     * saveClipMap and getClipMap both use non-null ClipMap values, so getClipMap must return one
     * even before any save.
     */
    void saveClipMap(@NotNull ClipMap clipMap);

    @NotNull
    ClipMap getClipMap();

    boolean isDrmDisabled();

    boolean isOfflineKtvVolumeEnabled();

    int getLyricGroupEnabled();

    boolean isAudiotrackDryRunDisabled();
}
