/*
 * Computes how far a RecyclerView must scroll to bring a view's trailing edge onto the trailing
 * edge of the list, along the layout manager's scroll axis. computeDistanceToAlign takes the
 * target point from computeStartOffset and hands it to computeScrollDistance. That method
 * subtracts the target from the view's trailing point, found by computeViewAlignOffset using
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
 * Calculates the distance that aligns a {@link View} with the end- or bottom-position of the
 * {@link RecyclerView} for horizontal- and vertical-orientation.
 */
public class EndAlignedCalculator implements SnapDistanceCalculator {

    @Override
    public int computeStartOffset(@NonNull RecyclerView.LayoutManager layoutManager,
                                  OrientationHelper helper,
                                  float startOffset) {
        if (PatchProxy.isSupport(EndAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(layoutManager, helper, startOffset, this, EndAlignedCalculator.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        // Clipping to padding keeps items inside it, so the target is the end minus the end
        // padding; otherwise it is the full end. For example, end 1080, padding 16 and startOffset
        // -8.0 give round(1064 - 8) = 1056.
        int startAtPadding = layoutManager.getClipToPadding()
                ? helper.getEndAfterPadding()
                : helper.getEnd();
        return Math.round(startAtPadding + startOffset);
    }

    @Override
    public int computeScrollDistance(@NonNull RecyclerView.LayoutManager layoutManager,
                                     @NonNull View targetView,
                                     OrientationHelper helper,
                                     int startOffset) {
        if (PatchProxy.isSupport(EndAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(layoutManager, targetView, helper, startOffset, this, EndAlignedCalculator.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        int viewCenter = computeViewAlignOffset(layoutManager, helper, targetView);
        // The difference is the number of pixels to scroll. For example, a view point of 1196
        // against a target of 1056 gives 140; a positive value means the view ends past the
        // target.
        return viewCenter - startOffset;
    }

    @Override
    public int computeDistanceToAlign(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper, float startOffset) {
        if (PatchProxy.isSupport(EndAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(layoutManager, targetView, helper, startOffset, this, EndAlignedCalculator.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        // There is no null check here, but with a null helper both callees return 0, so the result
        // is 0.
        int viewStartAlignOffset = computeStartOffset(layoutManager, helper, startOffset);
        return computeScrollDistance(layoutManager, targetView, helper, viewStartAlignOffset);
    }

    @Override
    public int computeViewAlignOffset(RecyclerView.LayoutManager layoutManager,
                                      OrientationHelper helper,
                                      View child) {
        Object proxyResult = PatchProxy.applyThreeRefs(layoutManager, helper, child, this, EndAlignedCalculator.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The decorated end includes the trailing decoration, so subtracting its width gives the
        // view's own trailing edge. For example, a decorated end of 1200 less 4 gives 1196. The
        // helper must not be null here.
        return helper.getDecoratedEnd(child) - computeDecorationMargin(layoutManager, child);
    }

    @Override
    public int computeDecorationMargin(@NonNull RecyclerView.LayoutManager layoutManager,
                                       @NonNull View targetView) {
        Object proxyResult = PatchProxy.applyTwoRefs(layoutManager, targetView, this, EndAlignedCalculator.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Only the trailing side counts: the right width when scrolling horizontally, otherwise
        // the bottom height.
        return layoutManager.canScrollHorizontally()
                ? layoutManager.getRightDecorationWidth(targetView)
                : layoutManager.getBottomDecorationHeight(targetView);
    }
}
