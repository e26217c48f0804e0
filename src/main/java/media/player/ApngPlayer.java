/*
 * Contract for an animated-image player that exposes its Android View, takes a file path and loop
 * count, starts and stops, manages animation listeners and forwards named events, returning a
 * boolean.
 */
package media.player;

import android.view.View;

import com.kwai.kcmp.core.render.android.adapter.IAPNGViewAnimationListener;

import org.jetbrains.annotations.NotNull;

public interface ApngPlayer {

    @NotNull
    View getView();

    void setFilePath(@NotNull String filePath);

    void setLoopCount(int loopCount);

    void start();

    void stop();

    void addAnimationListener(@NotNull IAPNGViewAnimationListener listener);

    void removeAnimationListener(@NotNull IAPNGViewAnimationListener listener);

    boolean dispatchEvent(@NotNull String eventName, @NotNull Object param);
}
