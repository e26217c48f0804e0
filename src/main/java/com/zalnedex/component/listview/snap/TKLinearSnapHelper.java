/*
 * Snaps a RecyclerView to a child after a user drag comes to rest and reports that child's adapter
 * position to an OnSnapListener. A scroll listener attached through d tracks whether a drag is in
 * progress and the sustained scroll direction. When the list goes idle, it posts snapToTargetView,
 * which asks findSnapView for the child whose anchor lies closest. The anchor comes from the
 * SnapDistanceCalculator chosen in the constructor, and findSnapView may step to the next or
 * previous child depending on snapFraction and direction. e and getDistanceToTarget turn a chosen
 * view into per-axis pixel distances, and onDestroy cancels pending snaps and detaches.
 */
package com.zalnedex.component.listview.snap;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util3.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import snapcontrol.SnapController;
import ui.snap.CenterAlignedCalculator;
import ui.snap.EndAlignedCalculator;
import ui.snap.SnapDistanceCalculator;
import ui.snap.StartAlignedCalculator;

public class TKLinearSnapHelper extends l implements SnapController {
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_CENTER = 3;

    /**
     * Restricts the constructor argument only at source level; at runtime any int is accepted.
     */
    @IntDef({TYPE_START, TYPE_END, TYPE_CENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SnapType {
    }

    public static final float DEFAULT_SNAP_OFFSET = 0;
    /**
     * findSnapView compares snapFraction to this with exact float equality, and only an exact 0.5
     * skips the fraction and direction checks.
     */
    public static final float DEFAULT_SNAP_FRACTION = 0.5f;
    /**
     * Pixels of same-direction scrolling that must accumulate before onScrolled flips
     * forwardDirection; computed once when the class is initialized.
     */
    public static final int FLING_DISTANCE_THRESHOLD = DensityUtil.dpToPx(3);

    /**
     * Set only through d; removing the scroll listener from the old view depends on this holding
     * the view it was added to.
     */
    public RecyclerView recyclerView;
    public OnSnapListener snapListener;
    /**
     * Sentinel below any position snapToTargetView accepts, since it rejects negatives, so the
     * first valid snap always notifies; onDestroy does not reset it.
     */
    public int lastSnapPosition = -1000;

    /**
     * Cached helpers, rebuilt by their getters when the wrapped layout manager changes.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    /**
     * True when the last sustained scroll had positive dx or dy; starts true and carries over
     * between drags.
     */
    public boolean forwardDirection = true;

    // 停靠极限位置给定的偏移值
    public float snapOffset = DEFAULT_SNAP_OFFSET;
    // 停靠极限比率值 0 - 1
    public float snapFraction = DEFAULT_SNAP_FRACTION;

    /**
     * Chosen once; all anchor and distance math below goes through it.
     */
    public final SnapDistanceCalculator snapCalculator;
    public final int snapType;

    /**
     * Set by onDestroy so a snap check already posted to the view returns without acting.
     */
    public boolean destroyed;

    /**
     * TYPE_START and any unrecognized value get StartAlignedCalculator.
     */
    public TKLinearSnapHelper(@SnapType int snapType) {
        this.snapType = snapType;
        switch (snapType) {
            case TKLinearSnapHelper.TYPE_START:
            default:
                snapCalculator = new StartAlignedCalculator();
                break;
            case TKLinearSnapHelper.TYPE_CENTER:
                snapCalculator = new EndAlignedCalculator();
                break;
            case TKLinearSnapHelper.TYPE_END:
                snapCalculator = new CenterAlignedCalculator();
                break;
        }
    }

    /**
     * Becomes true only when a drag starts, so scrolls that never enter the dragging state are
     * neither tracked in onScrolled nor followed by a snap check.
     */
    public boolean scrolling;// 是否正在滚动中

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Signed sum of consecutive deltas in one direction; restarts on a direction change and is
        // cleared on idle.
        public int totalScrollDistance;
        public boolean previousDirection;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // When PatchProxy reports it handled the call the body is skipped; most methods below
            // open with this same early return.
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, getClass(), "1")) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // Latched here and cleared only on idle, so scrolling that continues after the finger
            // lifts keeps it set until the list stops.
            if (!scrolling && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                scrolling = true;
            }
            // The counter is cleared for the next gesture, and a snap check follows only if a drag
            // had started.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                totalScrollDistance = 0;
                if (!scrolling) {
                    return;
                }
                scrolling = false;
                // Defers the check to the view's message queue instead of running it inside this
                // callback; the destroyed test covers onDestroy being called in between.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        if (destroyed) {
                            return;
                        }
                        snapToTargetView(recyclerView);
                    }
                });
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, getClass(), "2")) {
                return;
            }
            super.onScrolled(recyclerView, dx, dy);
            if (!scrolling) {
                return;
            }
            // The vertical delta wins when non-zero; zero on both axes counts as the negative
            // direction.
            int ds = dy != 0 ? dy : dx;
            boolean direction = ds > 0;
            // Example with a 9 px threshold and forwardDirection true after positive deltas: -5
            // resets the total to -5, a second -5 makes -10, which exceeds 9 and flips
            // forwardDirection to false; brief reversals stay under the threshold.
            if (previousDirection != direction) {
                totalScrollDistance = ds;
            } else {
                totalScrollDistance += ds;
            }
            previousDirection = direction;
            if (forwardDirection != direction) {
                if (Math.abs(totalScrollDistance) > FLING_DISTANCE_THRESHOLD) {
                    forwardDirection = direction;
                }
            }
        }
    };


    /**
     * The same view is a no-op; otherwise super.d runs first, then the scroll listener moves from
     * the old view to the new one, and null just detaches.
     */
    @Override
    public void d(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (PatchProxy.applyVoidOneRefs(recyclerView, this, TKLinearSnapHelper.class, "1")) {
            return;
        }
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        super.d(recyclerView);

        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Passed to the calculator; takes effect on the next findSnapView or e call.
     */
    @Override
    public void setSnapOffset(float snapOffset) {
        this.snapOffset = snapOffset;
    }

    /**
     * 设置滚动停止监听回调
     */
    @Override
    public void setSnapListener(OnSnapListener snapListener) {
        this.snapListener = snapListener;
    }

    /**
     * 设置滑动的极限位置当前项可见比
     *
     * @param snapFraction 0 - 1
     */
    @Override
    public void setSnapFraction(float snapFraction) {
        // Not range-checked here.
        this.snapFraction = snapFraction;
    }

    /**
     * Returns {x, y} pixel distances that bring targetView to its snap position, leaving 0 for any
     * axis the layout manager cannot scroll.
     */
    @SuppressWarnings("all")
    @Override
    public int[] e(@NonNull RecyclerView.LayoutManager layoutManager,
                   @NonNull View targetView) {
        // Any result other than the PatchProxyResult.class marker replaces this method's own
        // computation; the same applies to each value-returning method below.
        Object result = PatchProxy.applyTwoRefs(layoutManager, targetView, this, TKLinearSnapHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (int[]) result;
        }
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = getDistanceToTarget(layoutManager, targetView, helper);
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = getDistanceToTarget(layoutManager, targetView, helper);
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * 向左或向上偏移到达最终的视图的距离
     */
    public final int getDistanceToTarget(@NonNull RecyclerView.LayoutManager layoutManager,
                                         @NonNull View targetView,
                                         OrientationHelper helper) {
        Object result = PatchProxy.applyThreeRefs(layoutManager, targetView, helper, this, TKLinearSnapHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Uses the snapOffset field, the same input findSnapView hands to getSnapAnchor.
        return snapCalculator.getDistanceToSnap(layoutManager, targetView, helper, snapOffset);
    }

    /**
     * Null when the manager scrolls neither way or has no children.
     */
    @Override
    public View j(RecyclerView.LayoutManager layoutManager) {
        Object result = PatchProxy.applyOneRefs(layoutManager, this, TKLinearSnapHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        return findSnapView(layoutManager, getOrientationHelper(layoutManager));
    }

    public final void snapToTargetView(RecyclerView recyclerView) {
        if (PatchProxy.applyVoidOneRefs(recyclerView, this, TKLinearSnapHelper.class, "2")) {
            return;
        }
        // With no listener there is no one to tell, so the snap view is not looked up.
        if (snapListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        OrientationHelper orientationHelper = getOrientationHelper(layoutManager);
        if (orientationHelper == null) {
            return;
        }

        View snapView = findSnapView(layoutManager, orientationHelper);
        if (snapView == null) {
            return;
        }

        // The range check drops RecyclerView.NO_POSITION (-1) and positions beyond the current
        // item count.
        int position = recyclerView.getChildAdapterPosition(snapView);
        if (position < 0 || position >= layoutManager.getItemCount()) {
            return;
        }

        // Settling twice on the same item reports it once.
        if (lastSnapPosition != position) {
            lastSnapPosition = position;
            snapListener.onSnap(lastSnapPosition);
        }
    }

    @Nullable
    public final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        Object result = PatchProxy.applyOneRefs(layoutManager, this, TKLinearSnapHelper.class, "10");
        if (result != PatchProxyResult.class) {
            return (OrientationHelper) result;
        }
        // Vertical wins when the manager scrolls both ways; null when it scrolls neither, which
        // stops snapToTargetView.
        if (layoutManager.canScrollVertically()) {
            return getVerticalHelper(layoutManager);
        }
        if (layoutManager.canScrollHorizontally()) {
            return getHorizontalHelper(layoutManager);
        }
        return null;
    }

    @Nullable
    public final View findSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        Object result = PatchProxy.applyTwoRefs(layoutManager, helper, this, TKLinearSnapHelper.class, "6");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        if (helper == null) {
            return null;
        }

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // This local is the anchor computed by the calculator; the field of the same name is only
        // its input.
        int snapOffset = snapCalculator.getSnapAnchor(layoutManager, helper, this.snapOffset);
        int absClosest = Integer.MAX_VALUE;

        // Strict less-than keeps the earlier child in layout order on ties in absolute distance.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }

            int distance = snapCalculator.getDistanceToAnchor(layoutManager, child, helper, snapOffset);
            int absDistance = Math.abs(distance);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }

        if (closestChild == null) {
            return null;
        }
        // default
        if (snapFraction == DEFAULT_SNAP_FRACTION) {
            return closestChild;
        }

        // Content size along the axis, excluding decorations on both sides; a zero size returns
        // early because it is the divisor below.
        int decoratedSize = getDecorationSize(layoutManager, closestChild);
        int finalPosition = helper.getDecoratedMeasurement(closestChild) - decoratedSize;
        if (finalPosition == 0) {
            return closestChild;
        }
        // Zero means the child already sits on the anchor.
        int finalSnapOffset = snapCalculator.getDistanceToAnchor(layoutManager, closestChild, helper, snapOffset);
        if (finalSnapOffset == 0) {
            return closestChild;
        }

        // Example: size 200, distance -120 and snapFraction 0.3 give a ratio of 0.6, above 0.3, so
        // the next child is returned; distance -40 gives 0.2 and keeps the closest child.
        if (forwardDirection) {
            if (finalSnapOffset > 0) {
                return closestChild;
            }
            float showRatio = Math.abs((float) finalSnapOffset / finalPosition);
            return showRatio <= snapFraction ? closestChild : findNextSnapView(layoutManager, helper, closestChild);
        } else {
            // Mirror of the forward case: a negative distance keeps the child, while a positive
            // one is tested against snapFraction and may step to the previous child.
            if (finalSnapOffset < 0) {
                return closestChild;
            }
            float showOpposite = Math.abs((float) finalSnapOffset) / finalPosition;
            return showOpposite <= snapFraction ? closestChild : findPreviousSnapView(layoutManager, helper, closestChild);
        }
    }

    // Nearest child positioned after the given one, or the given one if none
    public final View findNextSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, View closestChild) {
        Object result = PatchProxy.applyThreeRefs(layoutManager, helper, closestChild, this, TKLinearSnapHelper.class, "8");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // After means the smallest getChildAnchor value strictly greater than the closest child's;
        // on equal anchors the first in child order wins.
        int childCount = layoutManager.getChildCount();
        int childCenterStart = snapCalculator.getChildAnchor(layoutManager, helper, closestChild);
        View nextChild = closestChild;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || child == closestChild) {
                continue;
            }
            int offset = snapCalculator.getChildAnchor(layoutManager, helper, child);
            if (childCenterStart < offset && minDistance > offset) {
                minDistance = offset;
                nextChild = child;
            }
        }

        return nextChild;
    }

    // Nearest child positioned before the given one, or the given one if none
    public final View findPreviousSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, View closestChild) {
        Object result = PatchProxy.applyThreeRefs(layoutManager, helper, closestChild, this, TKLinearSnapHelper.class, "9");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // Before means the largest anchor strictly less than the closest child's.
        int childCount = layoutManager.getChildCount();
        int childCenterStart = snapCalculator.getChildAnchor(layoutManager, helper, closestChild);
        View prevChild = closestChild;
        int maxDistance = Integer.MIN_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || child == closestChild) {
                continue;
            }
            int offset = snapCalculator.getChildAnchor(layoutManager, helper, child);
            if (childCenterStart > offset && maxDistance < offset) {
                maxDistance = offset;
                prevChild = child;
            }
        }
        return prevChild;
    }

    /**
     * 获取水平轴方向的辅助工具
     */
    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        Object result = PatchProxy.applyOneRefs(layoutManager, this, TKLinearSnapHelper.class, "12");
        if (result != PatchProxyResult.class) {
            return (OrientationHelper) result;
        }
        // A different layout manager gets a fresh helper instead of the cached one.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * 获取垂直轴上滚动的辅助工具
     */
    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        Object result = PatchProxy.applyOneRefs(layoutManager, this, TKLinearSnapHelper.class, "11");
        if (result != PatchProxyResult.class) {
            return (OrientationHelper) result;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * 获取视图子项左右的间距大小
     */
    public static int getDecorationSize(@NonNull RecyclerView.LayoutManager layoutManager,
                                        @NonNull View view) {
        Object result = PatchProxy.applyTwoRefs(layoutManager, view, null, TKLinearSnapHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Horizontal is checked first, so a manager scrolling both ways reports left plus right.
        if (layoutManager.canScrollHorizontally()) {
            return layoutManager.getRightDecorationWidth(view)
                    + layoutManager.getLeftDecorationWidth(view);
        } else {
            return layoutManager.getBottomDecorationHeight(view)
                    + layoutManager.getTopDecorationHeight(view);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, TKLinearSnapHelper.class, "13")) {
            return;
        }
        // Set first so a posted snap check exits; d(null) then removes the scroll listener and
        // passes null to super.d.
        destroyed = true;
        setSnapListener(null);
        d(null);
        recyclerView = null;
    }
}
