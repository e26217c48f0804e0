/*
 * Describes an item laid out by a lazy layout. Most calls only read its identity, size, lanes and
 * animation state; placeAt and setPinned are the two that change where it sits and whether it is
 * pinned.
 */
package compose.lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LazyItemInfo {

    int getIndex();

    @NotNull
    Object getKey();

    long getAnimatedOffset(int axis);

    boolean isAnimating();

    void placeAt(int x, int y, int placementTag, int reason);

    int getPinnedCount();

    int getHeight();

    int getLaneCount();

    long getPlacementTimeNanos();

    @Nullable
    Object getPlaceable(int index);

    int getWidth();

    boolean isPinned();

    void setPinned(boolean pinned);
}
