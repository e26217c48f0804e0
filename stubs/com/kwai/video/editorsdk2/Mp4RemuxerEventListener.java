/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. Callbacks of a remux; onCancelled
 * reports a remux stopped before it ended (nothing to do unless the caller cares).
 */
package com.kwai.video.editorsdk2;

public interface Mp4RemuxerEventListener {
    void onFinished();

    void onProgress(double progress);

    void onError(Mp4RemuxerException exception);

    default void onCancelled() {
    }
}
