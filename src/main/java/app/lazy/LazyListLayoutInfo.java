/*
 * Reports a list layout's geometry: which items are visible, as LazyItemInfo, the viewport bounds,
 * paddings and item spacing, its orientation and direction, and how many items exist overall.
 */
package app.lazy;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;
import com.kwai.kcmp.compose.ui.internal.NoOp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@NoOp
public interface LazyListLayoutInfo {
    @NotNull
    List<LazyItemInfo> getVisibleItemsInfo();

    int getViewportStartOffset();

    int getViewportEndOffset();

    long getViewportSize();

    @NotNull
    Orientation getOrientation();

    int getBeforeContentPadding();

    int getAfterContentPadding();

    boolean isReverseLayout();


    int getTotalItemsCount();

    int getMainAxisItemSpacing();

}
