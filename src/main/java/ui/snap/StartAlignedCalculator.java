/*
 * Computes how far a RecyclerView must scroll to move a view's center onto the center of the
 * list's space, along the scroll axis. computeDistanceToAlign gets the center target from
 * computeStartOffset and hands it to computeScrollDistance. That method subtracts the target from
 * the view's center, found by computeViewAlignOffset with the decoration correction from
 * computeDecorationMargin. Each method first lets a PatchProxy hook supply a replacement result.
 */
package ui.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Calculates the distance that moves the center of a {@link View} to the center of the
 * {@link RecyclerView} for horizontal- and vertical-orientation.
 */
public class StartAlignedCalculator implements SnapDistanceCalculator {
    @Override
    public int computeStartOffset(@NonNull RecyclerView.LayoutManager layoutManager,
                                  OrientationHelper helper,

                                  float startOffset) {
        if (PatchProxy.isSupport(StartAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(layoutManager, helper, startOffset, this, StartAlignedCalculator.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        // With clipping, the center of the padded area is used; otherwise half the full end is
        // used, and integer halves truncate. For example, start padding 16 and total space 1048
        // give 16 + 524 = 540.
        int startAtPadding = layoutManager.getClipToPadding()
                ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2
                : helper.getEnd() / 2;
        return Math.round(startAtPadding + startOffset);
    }

    @Override
    public int computeScrollDistance(@NonNull RecyclerView.LayoutManager layoutManager,
                                     @NonNull View targetView,
                                     OrientationHelper helper,
                                     int startOffset) {
        if (PatchProxy.isSupport(StartAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(layoutManager, targetView, helper, startOffset, this, StartAlignedCalculator.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        int viewCenter = computeViewAlignOffset(layoutManager, helper,targetView);
        // A negative result means the view's center lies before the target. For example, 403 - 540
        // = -137 means scrolling backward.
        return viewCenter - startOffset;
    }

    @Override
    public int computeDistanceToAlign(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper, float startOffset) {
        if (PatchProxy.isSupport(StartAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(layoutManager, targetView, helper, startOffset, this, StartAlignedCalculator.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        // There is no null check here, but with a null helper both callees return 0.
        int viewStartAlignOffset = computeStartOffset(layoutManager,helper,startOffset);
        return computeScrollDistance(layoutManager,targetView, helper, viewStartAlignOffset);
    }


    @Override
    public int computeViewAlignOffset(RecyclerView.LayoutManager layoutManager,
                                      OrientationHelper helper,
                                      View child) {
        Object proxyResult = PatchProxy.applyThreeRefs(layoutManager, helper, child, this, StartAlignedCalculator.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Half the decorated measurement finds the center of the decorated box, and the decoration
        // term then shifts it to the view's own center. For example, decorated start 300,
        // measurement 200, left 10 and right 4 give 300 + 100 + 3 = 403. Odd measurements lose
        // half a pixel, and the helper must not be null here.
        return helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2) + computeDecorationMargin(layoutManager,child);
    }

    @Override
    public int computeDecorationMargin(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        Object proxyResult = PatchProxy.applyTwoRefs(layoutManager, targetView, this, StartAlignedCalculator.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The decorated box is off-center from the view by (right - left) / 2, so adding (left -
        // right) / 2 cancels that offset. The division truncates toward zero; for example, (4 -
        // 10) / 2 = -3.
        return layoutManager.canScrollHorizontally()
                ? (layoutManager.getLeftDecorationWidth(targetView) - layoutManager.getRightDecorationWidth(targetView)) / 2
                : (layoutManager.getTopDecorationHeight(targetView) - layoutManager.getBottomDecorationHeight(targetView)) / 2;
    }
}
