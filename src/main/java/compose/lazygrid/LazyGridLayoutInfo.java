/*
 * Read-only view of a grid's current layout. It combines the visible items' LazyGridItemInfo with
 * the viewport's size and offsets, the content paddings, the item spacings, the orientation and
 * whether the layout is reversed.
 */
package compose.lazygrid;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LazyGridLayoutInfo {
    @NotNull
    public abstract List<LazyGridItemInfo> getVisibleItemsInfo();

    public abstract int getBeforeContentPadding();

    public abstract int getAfterContentPadding();

    @NotNull
    public abstract Orientation getOrientation();

    public abstract int getMainAxisItemSpacing();

    public abstract int getCrossAxisSpacing();

    public abstract long getViewportSize();

    public abstract boolean getReverseLayout();

    public abstract int getViewportStartOffset();

    public abstract int getViewportEndOffset();
}
