/*
 * Computes how far a RecyclerView must scroll to bring a view's leading edge onto the leading edge
 * of the list, along the layout manager's scroll axis. computeDistanceToAlign first gets the
 * target point from computeStartOffset. It then passes that point, rounded to int, to
 * computeScrollDistance, which subtracts it from the view's point found by computeViewAlignOffset
 * and computeDecorationMargin. Each method first lets a PatchProxy hook return a replacement
 * value.
 */
package ui.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Calculates the distance that aligns a {@link View} with the start- or top-position of the
 * {@link RecyclerView} for horizontal- and vertical-orientation.
 */
public class CenterAlignedCalculator implements SnapDistanceCalculator {

    @Override
    public int computeStartOffset(@NonNull RecyclerView.LayoutManager layoutManager,
                                  OrientationHelper helper,
                                  float startOffset) {

        if (PatchProxy.isSupport(CenterAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(layoutManager, helper, startOffset, this, CenterAlignedCalculator.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        // When the list clips to its padding, items stop at the padding, so the target is the
        // start after padding; otherwise it is the raw start, 0. For example, padding 16 and
        // startOffset 8.4 give round(24.4) = 24.
        int startAtPadding = layoutManager.getClipToPadding()
                ? helper.getStartAfterPadding()
                : 0;
        return Math.round(startAtPadding + startOffset);
    }

    @Override
    public int computeScrollDistance(@NonNull RecyclerView.LayoutManager layoutManager,
                                     @NonNull View targetView,
                                     OrientationHelper helper,
                                     int startOffset) {
        if (PatchProxy.isSupport(CenterAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(layoutManager, targetView, helper, startOffset, this, CenterAlignedCalculator.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        int viewCenter = computeViewAlignOffset(layoutManager, helper, targetView);
        // A positive result means the view lies past the target, so scrolling forward by this many
        // pixels aligns it. For example, a view point of 104 and a target of 24 give 80.
        return viewCenter - startOffset;
    }

    @Override
    public int computeDistanceToAlign(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView,
                                      OrientationHelper helper, float startOffset) {
        if (PatchProxy.isSupport(CenterAlignedCalculator.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(layoutManager, targetView, helper, startOffset, this, CenterAlignedCalculator.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        if (helper == null) {
            return 0;
        }
        int viewStartAlignOffset = computeStartOffset(layoutManager, helper,startOffset);
        return computeScrollDistance(layoutManager, targetView, helper, viewStartAlignOffset);
    }

    @Override
    public int computeViewAlignOffset(RecyclerView.LayoutManager layoutManager,
                                      OrientationHelper helper,
                                      View child) {
        Object proxyResult = PatchProxy.applyThreeRefs(layoutManager, helper, child, this, CenterAlignedCalculator.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The decorated start includes the leading decoration inset, so adding that width back
        // gives the view's own leading edge. For example, a decorated start of 100 plus a
        // decoration of 4 gives 104. The helper must not be null here, as no null check is made.
        return helper.getDecoratedStart(child) + computeDecorationMargin(layoutManager, child);
    }

    @Override
    public int computeDecorationMargin(@NonNull RecyclerView.LayoutManager layoutManager,
                                       @NonNull View targetView) {
        Object proxyResult = PatchProxy.applyTwoRefs(layoutManager, targetView, this, CenterAlignedCalculator.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Only the leading side counts: the left width when scrolling horizontally, otherwise the
        // top height.
        return layoutManager.canScrollHorizontally()
                ? layoutManager.getLeftDecorationWidth(targetView)
                : layoutManager.getTopDecorationHeight(targetView);
    }
}
