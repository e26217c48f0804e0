/*
 * Scroll callback: onIdle carries no data, and onScroll gives deltas plus a nullable deltaTime.
 */
package app.scroll.event;

import org.jetbrains.annotations.Nullable;

public interface ScrollListener {
    void onIdle();

    void onScroll(int dx, int dy, @Nullable Long deltaTime);
}
