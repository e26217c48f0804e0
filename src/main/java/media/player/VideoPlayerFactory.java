/*
 * Builds a non-null VideoPlayer for a Context and source string, wiring in the given listener.
 */
package media.player;

import android.content.Context;

import com.kwai.kcmp.core.render.android.adapter.IKRVideoViewListener;

import org.jetbrains.annotations.NotNull;

public interface VideoPlayerFactory {

    @NotNull
    VideoPlayer create(
            @NotNull final Context context,
            @NotNull final String src,
            @NotNull final IKRVideoViewListener listener
    );
}
