/*
 * Playback contract covering content mode, string properties whose value may be null, play, pause,
 * stop, reset, seeking to a long position, mute and volume, plus event dispatch returning a
 * boolean.
 */
package media.player;

import com.kwai.kcmp.core.render.android.expand.component.KRVideoViewContentMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoPlayer {

    void setContentMode(@NotNull final KRVideoViewContentMode mode);

    void setProperty(@NotNull final String prop, @Nullable final String data);

    void play();

    void pause();

    void stop();

    void reset();

    void seekTo(final long posMs);

    void setMuted(final boolean muted);

    void setVolume(final float volume);

    boolean dispatchEvent(@NotNull final String event, @NotNull final Object data);
}
