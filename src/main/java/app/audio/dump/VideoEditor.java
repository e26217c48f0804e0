package app.audio.dump;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import org.jetbrains.annotations.NotNull;

/**
 * Both BrileDexData parameters are annotated non-null; clip and track indices carry no stated range.
 */
public interface VideoEditor {
    int getClipCount();

    int getRenderFlags(boolean n1, boolean n2);

    int getTrackState(int n, boolean enable);

    void setTrackEnabled(int n, boolean enabled);

    int getTrackIndex(@NotNull BrileDexData brileDexData);

    int getClipDuration(int clipIndex);

    long seekTo(long timeUs, boolean accurate);

    double getSpeed(@NotNull BrileDexData editData);
}
