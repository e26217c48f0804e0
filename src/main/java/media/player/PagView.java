/*
 * Contract for an animation view wrapper: exposes its Android View, takes a file path, loop count
 * and named string or text properties, manages listeners, forwards events with a boolean result,
 * and offers separate reset and release calls.
 */
package media.player;

import android.view.View;

import com.kwai.kcmp.core.render.android.adapter.IPAGViewListener;

import org.jetbrains.annotations.NotNull;

public interface PagView {

    @NotNull
    View getView();

    void setFilePath(@NotNull String filePath);

    void setLoopCount(int loopCount);

    void setProperty(@NotNull String prop, @NotNull String data);

    void setTextProperty(@NotNull String prop, @NotNull String data);

    void addListener(@NotNull IPAGViewListener listener);

    void removeListener(@NotNull IPAGViewListener listener);

    boolean dispatchEvent(@NotNull String event, @NotNull Object params);

    void reset();

    void release();
}
