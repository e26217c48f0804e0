/*
 * Plain mutable holder that groups a position index, video track data, editor SDK track assets and
 * an optional map from integer keys to TrackInfo lists. Getters return the same list objects
 * stored in the fields. groupedEffects has no getter and may be null.
 */
package app.edittrack;

import app.editor.segment.TrackInfo;

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackSnapshot {
    /**
     * Position value, read back unchanged through getIndex.
     */
    public int index;

    @NotNull
    public List<VideoTrackData> videoTracks;

    @NotNull
    public List<EditorSdk2.TrackAsset> trackAssets;

    @Nullable
    public Map<Integer, List<TrackInfo>> groupedEffects;

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final List<VideoTrackData> getVideoTracks() {
        return this.videoTracks;
    }

    @NotNull
    public final List<EditorSdk2.TrackAsset> getTrackAssets() {
        return this.trackAssets;
    }

}
