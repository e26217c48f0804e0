/*
 * A predicate that decides whether a video track matches a rectangle; both arguments are annotated
 * non-null.
 */
package video.frame;

import android.graphics.Rect;

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

import org.jetbrains.annotations.NotNull;

public interface TrackRectFilter {
    boolean matches(@NotNull VideoTrackData track, @NotNull Rect rect);
}
