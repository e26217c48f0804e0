/*
 * Callback contract bound to a ThumbnailSource, told when a request's frame is added or removed;
 * removal may pass null.
 */
package app.thumbnail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FrameListener {

    void setSource(@NotNull ThumbnailSource source);

    void onFrameAdded(@NotNull ThumbnailRequest request);

    void onFrameRemoved(@Nullable ThumbnailRequest request);

}
