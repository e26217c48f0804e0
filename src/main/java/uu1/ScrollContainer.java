/*
 * Contract for a scrolling container exposed as a FrameLayout, with x and y offsets, a scroll
 * state, a duration and switches for pausing, locking, scrollability and nested scrolling, plus
 * listener registration and a JS context.
 */
package uu1;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

public interface ScrollContainer {
    /**
     * The argument is marked non-null, so callers must not pass null listeners.
     */
    void addOnSizeChangedListener(@NonNull ITKOnSizeChangedListener listener);

    void addScrollListener(@NonNull ITKScrollListener listener);

    int getOffsetX();

    int getOffsetY();

    int getScrollState();

    FrameLayout getView();

    void resetScroll();

    void setContainerView(View view);

    void setEnableAuto(boolean enableAuto);

    void setNestedScrollEnabled(boolean enabled);

    void setOffset(int x, int y);

    void setPaused(boolean paused);

    void setScrollDuration(long duration);

    void setScrollLocked(boolean locked);

    void setScrollState2(int state);

    void setScrollable(boolean scrollable);

    /**
     * The context is marked non-null as well.
     */
    void setTKJSContext(@NonNull TKJSContext context);

    void smoothScrollTo2(int x, int y, long duration);
}
