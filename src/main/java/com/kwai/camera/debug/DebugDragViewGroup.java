/*
 * A FrameLayout that lets the user drag its children and, on release, settles the dragged child
 * inside the group, optionally snapping it to the left edge, the right edge or the nearer of the
 * two. Touch events flow from onInterceptTouchEvent and onTouchEvent into the shared dragHelper,
 * whose DragCallback clamps the child while it moves. On release the callback stores positionX and
 * positionY and starts a settle animation, which computeScroll advances frame by frame. Once both
 * positions are stored, onLayout stops delegating to FrameLayout so the settled spot is kept.
 * Sticky type and spacing come from XML attributes or the setters.
 */
package com.kwai.camera.debug;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import androidx.customview.widget.ViewDragHelper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 提供边缘吸附功能的DebugDragViewGroup
 */
public class DebugDragViewGroup extends FrameLayout {
    /**
     * Created in the constructor with DragCallback; used by touch handling, computeScroll and the
     * release logic.
     */
    public ViewDragHelper dragHelper;

    //黏着类型
    public int stickyType = STICKY_NONE;
    public static final int STICKY_NONE = 0;            //无黏着效果
    public static final int STICKY_LEFT = 1;            //吸附屏幕左侧
    public static final int STICKY_RIGHT = 2;           //吸附屏幕右侧
    public static final int STICKY_NEAREST_EDGE = 3;    //根据距离最近的页面两侧吸附
    /**
     * Source-retained, so it only lets lint check that setStickyType receives one of the four
     * constants.
     */
    @IntDef({STICKY_NONE, STICKY_LEFT, STICKY_RIGHT, STICKY_NEAREST_EDGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StickyType {
    }

    /**
     * Pixel gap used when snapping; STICKY_LEFT sets x to -stickySpace, so a positive value pushes
     * the child past the left edge by that amount.
     */
    public int stickySpace = 0;

    public DebugDragViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public DebugDragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugDragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Both attributes fall back to STICKY_NONE and 0 when absent from XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DebugDragViewGroup);
        stickyType = a.getInt(R.styleable.DebugDragViewGroup_debug_dg_sticky_type, STICKY_NONE);
        stickySpace = a.getDimensionPixelOffset(R.styleable.DebugDragViewGroup_debug_dg_sticky_space, 0);
        // The TypedArray must be recycled once both values are read.
        a.recycle();
    }

    // 记录拖动释放后子视图的位置，-1 表示尚未拖动
    public int positionY = -1;
    public int positionX = -1;

    public Context context;

    @Override
    public void computeScroll() {
        // A true result from PatchProxy skips the body; the same early-return pattern opens every
        // overridden method below.
        if (PatchProxy.applyVoid(null, this, DebugDragViewGroup.class, "1")) {
            return;
        }

        // continueSettling moves the child one step; while it reports more to do, another frame is
        // requested, so the settle animation keeps running until the target is reached.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Uses getX and getY, which include translation, to build each child's rectangle; an empty
     * group or a point outside every child returns false.
     */
    public final boolean isTouchOnChild(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, DebugDragViewGroup.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }

        Rect childRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childRect.set((int) child.getX(), (int) child.getY(), (int) child.getX() + child.getWidth(), (int) child.getY() + child.getHeight());
            if (childRect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        Object applyOneRefs = PatchProxy.applyOneRefs(e, this, DebugDragViewGroup.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }

        // Lets the helper take over the gesture once it detects a drag, so children do not keep
        // receiving the move events.
        return dragHelper.shouldInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, DebugDragViewGroup.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }

        dragHelper.processTouchEvent(event);
        // Returning false when the touch lands on empty space lets the group decline the gesture,
        // so touches outside every child can reach views beneath it.
        return isTouchOnChild(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(DebugDragViewGroup.class) && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, DebugDragViewGroup.class, "4")) {
            return;
        }

        // After the first release both values are at least 0, so FrameLayout's layout is skipped
        // and does not move the child back from where the helper settled it.
        if (positionX == -1 || positionY == -1) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Any child can be captured, by any pointer.
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            Object applyOneRefs = PatchProxy.applyOneRefs(child, this, DragCallback.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).intValue();
            }

            // A positive range lets the helper treat horizontal motion past the touch slop as a
            // drag; the range is the group's width minus the child's.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            Object applyOneRefs = PatchProxy.applyOneRefs(child, this, DragCallback.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).intValue();
            }

            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int l, int dx) {
            if (PatchProxy.isSupport(DragCallback.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(child, Integer.valueOf(l), Integer.valueOf(dx), this, DragCallback.class, "3");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return ((Number) applyThreeRefs).intValue();
                }
            }

            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - child.getWidth() - leftBound;

            // With width 1080, child width 200 and left padding 20, the bounds are 20 and 860, so
            // a requested left of 900 becomes 860 and -5 becomes 20.
            return Math.min(Math.max(l, leftBound), rightBound);
        }

        @Override
        public int clampViewPositionVertical(View child, int t, int dy) {
            if (PatchProxy.isSupport(DragCallback.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(child, Integer.valueOf(t), Integer.valueOf(dy), this, DragCallback.class, "4");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return ((Number) applyThreeRefs).intValue();
                }
            }

            final int topBound = getPaddingTop();
            final int bottomBound = getHeight() - child.getHeight() - topBound;

            // Same clamping vertically: with height 1920, child height 300 and top padding 0, t
            // ranges from 0 to 1620.
            return Math.min(Math.max(t, topBound), bottomBound);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (PatchProxy.isSupport(DragCallback.class) && PatchProxy.applyVoidThreeRefs(releasedChild, Float.valueOf(xvel), Float.valueOf(yvel), this, DragCallback.class, "5")) {
                return;
            }

            super.onViewReleased(releasedChild, xvel, yvel);
            int realW = releasedChild.getWidth();
            int realH = releasedChild.getHeight();
            int left = releasedChild.getLeft();
            int top = releasedChild.getTop();
            // Pulls the release position back inside the group: a top of -30 becomes 0, and with
            // height 1920 and child height 300 a top of 1700 becomes 1620.
            positionY = top < 0 ? 0 : top;
            positionX = left < 0 ? 0 : left;
            if (positionY + realH > getHeight()) {
                positionY = getHeight() - realH;
            }
            if (positionX + realW > getWidth()) {
                positionX = getWidth() - realW;
            }

            // Only x is changed by snapping; y keeps the clamped value above.
            switch (stickyType) {
                case STICKY_NONE:
                    break;
                case STICKY_LEFT:
                    positionX = -stickySpace;
                    break;
                case STICKY_RIGHT:
                    positionX = getMeasuredWidth() - releasedChild.getWidth() - stickySpace;
                    break;
                case STICKY_NEAREST_EDGE:
                    positionX = -stickySpace;
                    // The child's centre is compared with the group's centre: with width 1080,
                    // child width 200 and left 500 the centre is 600 > 540, so with stickySpace 10
                    // x becomes 870; a centre at or left of 540 snaps to -10.
                    if (left + realW / 2 > getMeasuredWidth() / 2) {
                        positionX = getMeasuredWidth() - releasedChild.getWidth() - stickySpace;
                    }
                    break;
                default:
                    break;
            }

            // Starts the animation toward the computed spot; computeScroll finishes it, and
            // invalidate makes sure the first frame is drawn.
            dragHelper.settleCapturedViewAt(positionX, positionY);
            invalidate();
        }
    }

    /**
     * Only the stored value changes; it takes effect at the next release.
     */
    public void setStickyType(@StickyType int type) {
        stickyType = type;
    }

    /**
     * Takes effect at the next release, in the same way as the sticky type.
     */
    public void setStickySpace(int stickySpace) {
        this.stickySpace = stickySpace;
    }

}
