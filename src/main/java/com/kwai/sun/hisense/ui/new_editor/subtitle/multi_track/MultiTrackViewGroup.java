/*
 * Lays out subtitle items as children stacked in track rows and lets the user drag one of them,
 * the dragView, across rows and along the timeline. Touch events go to onTouchEvent, which passes
 * each large enough move to processDragView. That method moves the dragged child by the finger
 * delta and snaps vertical moves to rows. Near the visible edges it starts self-reposting
 * runnables that scroll the outer container through IScrollChangedListener and shift the child by
 * the same step. dragView and scrollChangedListener must be set before moves arrive. ACTION_UP or
 * ACTION_CANCEL stops every runnable, passes the final position to exchangeItem and clears
 * dragView.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.muxer.IScrollChangedListener;

import app.crash.CrashReporter;
import app.ui.dimens.Dimens;
import display.ScreenUtils;
import app.common.util.VibrationHelper;
import app.util8.AppContextHolder;
import app.util8.DimenUtils;

public class MultiTrackViewGroup extends FrameLayout {
    /**
     * Height of one track: 70dp in pixels, computed once from the app context when the class
     * loads.
     */
    public static final int DEFAULT_TRACK_HEIGHT =
            DimenUtils.dpToPxInContext(AppContextHolder.getAppContext(), 70.0F);
    /**
     * Selected item: drawn above the other children and given an extra onTrackDraw pass after
     * them; clearSelection unsets it.
     */
    public SubtitleItemView selectedView = null;
    /**
     * Child being dragged. While it is non-null, onInterceptTouchEvent takes every event from the
     * children and onTouchEvent runs its drag branch. Nothing in this class assigns it; touch
     * release sets it back to null.
     */
    public SubtitleItemView dragView;
    public IScrollChangedListener scrollChangedListener;
    /**
     * Previous touch point, used to compute per-move deltas. After a processed move, lastY is
     * rebased to the dragged child's top rather than the finger.
     */
    public float lastX;
    public float lastY;
    /**
     * Moves of 2dp or less on both axes are ignored without updating lastX/lastY, so small deltas
     * build up until one passes this.
     */
    public int dragThreshold = DimenUtils.dpToPxInContext(AppContextHolder.getAppContext(), 2f);
    public boolean editMode = false;
    public boolean dragInProgress;
    /**
     * Measured width captured when a drag state begins, and 0 when it ends.
     */
    public int currentWidth;
    public float offsetX;
    public float offsetY;
    /**
     * Visible height, compared with the dragged child's bottom minus scrollY to detect the lower
     * edge; nothing in this class assigns it.
     */
    public int measuredHeight;
    /**
     * Latches during a downward auto-scroll so the vibration and bottom line fire once. It is
     * reset when vertical scrolling stops or the touch ends.
     */
    public boolean bottomReached;
    public MultiTrackViewGroup(@NonNull Context context) {
        this(context, null, 0);
    }
    public MultiTrackViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MultiTrackViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroups skip their own onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        screenWidth = ScreenUtils.getScreenShortSide();
        // Half the screen's short side, for example 1080 to 540. It serves as the timeline's left
        // limit and centre line.
        halfScreenWidth = screenWidth >> 1;
    }

    /**
     * Pixels that each auto-scroll tick moves both the container and the dragged child.
     * scrollPadding is used as the delay in milliseconds between ticks.
     */
    public final int scrollStep = ScreenUtils.dpToPx(5.0F);
    public final int scrollPadding = 20;
    public int screenWidth;
    public int halfScreenWidth;

    /**
     * Left auto-scroll tick. It reposts itself every scrollPadding ms for as long as dragView is
     * set, so only removeCallbacks or clearing dragView stops it. It scrolls only while the
     * child's left is above 0 and left of scrollX plus halfScreenWidth. The container and the
     * child move by the same -scrollStep, so the child stays under the finger.
     */
    public Runnable leftScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragView != null) {
                // Marks scrolling as active so processDragView does not post a second copy of a
                // tick.
                horizontalScrolling = true;
                if (dragView.getLeft() > 0 && dragView.getLeft() < scrollChangedListener.getScrollX() + halfScreenWidth) {
                    scrollChangedListener.startHorizontalScroll(-scrollStep, getTop());
                    ViewCompat.offsetLeftAndRight(dragView, -scrollStep);
                }
                MultiTrackViewGroup.this.postDelayed(leftScrollRunnable, scrollPadding);
            }
        }
    };
    public boolean horizontalScrolling = false;
    /**
     * Right auto-scroll tick, reposting like the left one. centerX is half of left plus width:
     * left 1200 and width 400 give 800. It scrolls while that value is at least scrollX plus
     * halfScreenWidth.
     */
    public Runnable rightScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragView != null) {
                horizontalScrolling = true;
                int centerX = (dragView.getLeft() + dragView.getWidth()) >> 1;
                if (centerX >= scrollChangedListener.getScrollX() + halfScreenWidth) {
                    scrollChangedListener.startHorizontalScroll(scrollStep, getTop());
                    ViewCompat.offsetLeftAndRight(dragView, scrollStep);
                }
                MultiTrackViewGroup.this.postDelayed(rightScrollRunnable, scrollPadding);
            }
        }
    };
    public boolean verticalScrolling = false;
    /**
     * Upward tick: steps the container and the child up while the child's top is above 0 and its
     * bottom, relative to scrollY, is still under measuredHeight.
     */
    public Runnable verticalScrollUpRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragView != null) {
                new StringBuilder().append(" mVerticalScrollRun ").append(dragView.getBottom()).append("  ")
                        .append(getHeight()).append("  ").append(scrollChangedListener.getScrollY()).append("   ")
                        .append(measuredHeight);
                if (dragView.getTop() > 0 && dragView.getBottom() - scrollChangedListener.getScrollY() < measuredHeight) {
                    scrollChangedListener.startVerticalScroll(-scrollStep);
                    ViewCompat.offsetTopAndBottom(dragView, -scrollStep);
                }
                MultiTrackViewGroup.this.postDelayed(verticalScrollUpRunnable, scrollPadding);
            }
        }
    };
    /**
     * Downward tick. It steps down while the child's bottom fits inside this view. Once the bottom
     * passes getHeight it asks the container to scroll to the end. On the first such tick only, it
     * vibrates and shows the bottom line.
     */
    public Runnable verticalScrollDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragView != null) {
                new StringBuilder().append(" mVerticalScrollBottomRun ").append(dragView.getBottom()).append("  ")
                        .append(getHeight()).append("  ").append(scrollChangedListener.getScrollY()).append("   ")
                        .append(measuredHeight);
                if (dragView.getBottom() <= getHeight()) {
                    scrollChangedListener.startVerticalScroll(scrollStep);
                    ViewCompat.offsetTopAndBottom(dragView, scrollStep);
                }
                if (dragView.getBottom() > getHeight()) {
                    scrollChangedListener.startVerticalScrollToEnd();
                    if (scrollChangedListener != null && !bottomReached) {
                        bottomReached = true;
                        VibrationHelper.vibrate(getContext());
                        scrollChangedListener.setBottomLineVisibleState(bottomReached);
                    }
                }
                MultiTrackViewGroup.this.postDelayed(verticalScrollDownRunnable, scrollPadding);
            }
        }
    };

    public void setScrollChangedListener(IScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    /**
     * Hook called on release with the dragged child's final left and top, each clamped to at least
     * 0. It is empty here, and exceptions from an override are reported rather than thrown.
     */
    public void exchangeItem(int dragLeftOffset, int dragTopOffset) {

    }
    /**
     * Empty hook, called on ACTION_UP when no drag is active, after the selection is cleared.
     */
    public void onDragFinished(){

    }

    /**
     * Called from both setEditMode and requestDisallowInterceptTouchEvent, so a child that
     * disallows interception also counts as a drag start.
     */
    public void onDragStateChanged(boolean dragState) {
        if (PatchProxy.isSupport(MultiTrackViewGroup.class) && PatchProxy.applyVoidOneRefs(dragState, this, MultiTrackViewGroup.class, "3")) {
            return;
        }

        dragInProgress = dragState;
        new StringBuilder().append("processDragChangedMeasureWidth ~~").append(dragState).append("   currentWidth : ").append(currentWidth);
        if (dragState) {
            currentWidth = getMeasuredWidth();
        } else {
            currentWidth = 0;
        }
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, MultiTrackViewGroup.class, "7")) {
            return;
        }


        super.dispatchDraw(canvas);
        if (selectedView != null) {
            selectedView.onTrackDraw(canvas);
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        if (PatchProxy.isSupport(MultiTrackViewGroup.class)) {
            Object r = PatchProxy.applyTwoRefs(childCount, i, this, MultiTrackViewGroup.class, "10");
            if (r != PatchProxyResult.class) {
                return ((Number) r).intValue();
            }
        }


        if (dragView != null) {//dragView 一直在最上面
            int lastIndex = indexOfChild(dragView);
            if (lastIndex == -1) {
                return super.getChildDrawingOrder(childCount, i);
            } else if (i == childCount - 1) {
                return lastIndex;
            } else if (i == lastIndex) {
                new StringBuilder().append("getChildDrawingOrder~~last index ： ").append(lastIndex)
                        .append(" i = ").append(i);
                return childCount - 1;
            }
        }
        if (selectedView == null) {
            return super.getChildDrawingOrder(childCount, i);
        }
        int lastIndex = indexOfChild(selectedView);
        if (lastIndex == -1) {
            return super.getChildDrawingOrder(childCount, i);
        } else if (lastIndex == i)
            return childCount - 1;
        else if (i == childCount - 1)
            return lastIndex;
        return i;
    }

    /**
     * Returns the first child other than dragView whose bounds overlap it, or null. Rect.intersect
     * counts only a non-empty overlap, so touching edges do not match. intersect overwrites
     * rectItem, which is why it is reset each pass. dragView must be non-null.
     */
    public View findOverlappingView() {
        Object r = PatchProxy.apply(null, this, MultiTrackViewGroup.class, "11");
        if (r != PatchProxyResult.class) {
            return (View) r;
        }

        Rect rectDragView = new Rect(dragView.getLeft(), dragView.getTop(), dragView.getLeft() + dragView.getWidth(),
                dragView.getTop() + dragView.getHeight());
        Rect rectItem = new Rect();

        for (int i = 0; i < getChildCount(); i++) {
            View currentView = getChildAt(i);
            if (currentView != dragView) {
                rectItem.set(currentView.getLeft(), currentView.getTop(), currentView.getLeft() + currentView.getWidth(),
                        currentView.getTop() + currentView.getHeight());
                if (rectItem.intersect(rectDragView)) {
                    return currentView;
                }
            }
        }
        return null;
    }

    /**
     * Turns a raw vertical delta into one that lands the child's top on a row boundary. Rows start
     * at 15dp and are spaced PADDING_LARGE plus PADDING_SMALL apart. For example, with a 45px
     * start and a 60px step, top 100 and offsetY 30 give currentY 130. lastBottom then goes 45,
     * 105, 165, and the result is 165 - 45 - 100 = 20, so the new top is 120, which is row 2.
     */
    public final float processDragViewFilterVertical(float offsetY) {
        if (PatchProxy.isSupport(MultiTrackViewGroup.class)) {
            Object r = PatchProxy.applyOneRefs(offsetY, this, MultiTrackViewGroup.class, "6");
            if (r != PatchProxyResult.class) {
                return ((Number) r).floatValue();
            }
        }

        float realOffsetY;
        if ((dragView.getTop() + offsetY < 0) ||
                (dragView.getTop() + offsetY > getHeight())) {
            // If the target leaves the view vertically, the delta returned moves the child's top
            // to 0.
            realOffsetY = 0 - dragView.getTop();
            new StringBuilder().append("getRealOffsetY === ").append(dragView.getTop());
            return realOffsetY;
        }

        int minTopCount = ScreenUtils.dpToPx(15.0F);

        int heightCountSize = Dimens.PADDING_LARGE + Dimens.PADDING_SMALL;
        float minTop = minTopCount;
        float currentY = dragView.getTop() + offsetY;
        new StringBuilder().append("currentY === ").append(currentY).append("  ").append(dragView.getTop());
        float lastBottom = minTop;
        int lineCount = heightCountSize;
        // Snap to the first track boundary below the current position
        while (currentY > lastBottom && lastBottom < getHeight()) {
            lastBottom += lineCount;
        }
        new StringBuilder().append("lastBottom === ").append(lastBottom);
        realOffsetY = lastBottom - minTop - dragView.getTop();

        return realOffsetY;
    }

    /**
     * Handles the horizontal axis first, then the vertical axis, then refreshes the overlap flag.
     * While an auto-scroll is running, finger deltas on that axis are not applied; the ticks move
     * the child instead. dragView and scrollChangedListener must both be set, because they are
     * read before the null check.
     */
    public final void processDragView(float offsetX, float offsetY) {
        if (PatchProxy.isSupport(MultiTrackViewGroup.class) && PatchProxy.applyVoidTwoRefs(offsetX, offsetY, this, MultiTrackViewGroup.class, "9")) {
            return;
        }

        int mDragLeft = dragView.getLeft();
        int width = dragView.getWidth();
        int scrollX = scrollChangedListener.getScrollX();

        new StringBuilder().append("processDragView mDragLeft :").append(mDragLeft).append(", width:").append(width)
                .append(", scrollX:").append(scrollX).append(", offsetX->").append(offsetX);
        if (dragView != null) {
            if (mDragLeft + offsetX < halfScreenWidth) {
                removeCallbacks(leftScrollRunnable);
                removeCallbacks(rightScrollRunnable);
                // Pins the left edge at halfScreenWidth. For example, left 560 with offsetX -40
                // would land at 520, below 540, so the child moves by -20 to 540.
                dragView.offsetLeftAndRight(halfScreenWidth-dragView.getLeft());
            } else if (offsetX >= 0 && ((mDragLeft+width) >> 1 > scrollX + halfScreenWidth ||
                    (mDragLeft + width) >= getWidth() + scrollX - halfScreenWidth)) {
                if (!horizontalScrolling) {
                    horizontalScrolling = true;
                    removeCallbacks(leftScrollRunnable);
                    removeCallbacks(rightScrollRunnable);
                    postDelayed(rightScrollRunnable, 20);
                }
            } else if (offsetX <= 0 && (mDragLeft + width) < scrollX && scrollX > 0) {
                if (!horizontalScrolling) {
                    horizontalScrolling = true;
                    removeCallbacks(leftScrollRunnable);
                    removeCallbacks(rightScrollRunnable);
                    postDelayed(leftScrollRunnable, 20);
                }
            } else {
                if (horizontalScrolling) {
                    removeCallbacks(leftScrollRunnable);
                    removeCallbacks(rightScrollRunnable);
                    horizontalScrolling = false;
                }
                // The cast drops the fractional part of the delta.
                ViewCompat.offsetLeftAndRight(dragView, (int)offsetX);
            }

            int mDragTop = dragView.getTop();
            int scrollY = scrollChangedListener.getScrollY();
            new StringBuilder().append("--processDragView vertical -- ").append(mDragTop).append(", ").append(offsetY)
                    .append(", ").append(scrollY).append(", height ").append(getHeight());
            new StringBuilder().append("--processDragView vertical -- ").append(Dimens.PADDING_LARGE).append(", ")
                    .append(dragView.getBottom()).append(", meatureHeight ").append(measuredHeight);
            // At the top of the content with no scroll left, the child's top is pinned at 0 and
            // both vertical ticks stop.
            if (mDragTop+offsetY < 0 && scrollY == 0){
                dragView.offsetTopAndBottom(0-mDragTop);
                removeCallbacks(verticalScrollUpRunnable);
                removeCallbacks(verticalScrollDownRunnable);
            }else if (mDragTop + offsetY < scrollY && offsetY < 0) {
                if (offsetY < 0) {
                    new StringBuilder().append("processDragView VerticalScrollTop :").append(verticalScrolling);
                    if (!verticalScrolling) {
                        verticalScrolling = true;
                        removeCallbacks(verticalScrollUpRunnable);
                        postDelayed(verticalScrollUpRunnable, 20);
                    }
                }
            } else if ((dragView.getBottom()-scrollY) + offsetY >= measuredHeight && offsetY > 0) {
                if (offsetY > 0) {
                    new StringBuilder().append("processDragView VerticalScrollBottom :").append(verticalScrolling);
                    if (!verticalScrolling) {
                        removeCallbacks(verticalScrollDownRunnable);
                        postDelayed(verticalScrollDownRunnable, 20);
                        verticalScrolling = true;
                    }
                }
            } else {
                if (verticalScrolling) {
                    removeCallbacks(verticalScrollUpRunnable);
                    removeCallbacks(verticalScrollDownRunnable);
                    verticalScrolling = false;
                    bottomReached = false;
                }

                int offsetCount = (int) processDragViewFilterVertical(offsetY);
                new StringBuilder().append("processDragView scroll offsetTopAndBottom->").append(offsetCount);
                ViewCompat.offsetTopAndBottom(dragView, offsetCount);
            }

            // Tells the dragged child whether it currently overlaps another child, so it can show
            // or hide its overlap tip.
            if (findOverlappingView() != null) {
                dragView.setOverlapTipsState(true);
                dragView.invalidate();
            } else {
                dragView.setOverlapTipsState(false);
                dragView.invalidate();
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, MultiTrackViewGroup.class, "4")) {
            return;
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Object r = PatchProxy.applyOneRefs(event, this, MultiTrackViewGroup.class, "5");
        if (r != PatchProxyResult.class) {
            return ((Boolean) r).booleanValue();
        }

        LogManager.getTaggedLogger("jdoe_drag")
                .error("onInterceptTouchEvent event=" + event.getAction() + "; mDragView=" + dragView);
        if (dragView != null) {
            return true;
        } else {
            lastX = event.getX();
            lastY = event.getY();
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object r = PatchProxy.applyOneRefs(event, this, MultiTrackViewGroup.class, "8");
        if (r != PatchProxyResult.class) {
            return ((Boolean) r).booleanValue();
        }
        if (dragView == null) {
            LogManager.getTaggedLogger("jdoe_drag")
                    .error("onTouchEvent event=" + event.getAction() + "; mDragView null");
            switch (event.getAction() & 0xFF) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        clearSelection();
                        onDragFinished();
                    }
                    lastX = 0;
                    lastY = 0;
                    break;

            }
            return true;
        } else {
            LogManager.getTaggedLogger("jdoe_drag")
                    .log("onTouchEvent has drag view mLastX=" + lastX + "; mLastY=" + lastY);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ends the drag: stops all four ticks, resets the flags and clears the child's
                    // overlap and long-press visuals. exchangeItem runs while dragView is still
                    // set.
                    removeCallbacks(leftScrollRunnable);
                    removeCallbacks(rightScrollRunnable);
                    removeCallbacks(verticalScrollUpRunnable);
                    removeCallbacks(verticalScrollDownRunnable);
                    horizontalScrolling = false;
                    verticalScrolling = false;
                    bottomReached = false;
                    dragView.setOverlapTipsState(false);
                    dragView.setLongPressedSelected(false);
                    dragView.invalidate();

                    if (dragView != null) {
                        try {
                            exchangeItem(Math.max(0, dragView.getLeft()), Math.max(0, dragView.getTop()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReporter.report(new CustomException("dispatchTouchEvent failed-> exchangeItem", e));
                        }
                    }
                    if (scrollChangedListener != null)
                        scrollChangedListener.setBottomLineVisibleState(false);
                    // Re-enables parent interception and ends the drag state before dragView is
                    // dropped.
                    setEditMode(false);
                    dragView = null;
                    lastX = 0;
                    lastY = 0;
                    offsetX = 0;
                    offsetY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float nextX = event.getX();
                    float nextY = event.getY();

                    offsetY = nextY - lastY;
                    offsetX = nextX - lastX;
                    new StringBuilder().append("ACTION_MOVE  offsetY = ").append(offsetY).append(", offsetX = ").append(offsetX);
                    // Deltas within the threshold return early, so lastX and lastY keep the older
                    // point.
                    if (Math.abs(offsetY) > dragThreshold || Math.abs(offsetX) > dragThreshold) {
                        try {
                            processDragView(offsetX, offsetY);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReporter.report(new CustomException("dispatchTouchEvent failed-> MultiTrackViewGroup", e));
                        }
                    } else {
                        return true;
                    }
                    lastX = nextX;
                    // Rebases lastY to the snapped child's top plus half the large padding, so the
                    // next delta is measured from the row the child landed on.
                    lastY = dragView.getTop() + Dimens.PADDING_LARGE / 2;
                    break;
            }
            // True while a drag continues; after UP or CANCEL it is false, because dragView is
            // null by then.
            return dragView != null;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (PatchProxy.isSupport(MultiTrackViewGroup.class)) {
            if (PatchProxy.applyVoidOneRefs(Boolean.valueOf(disallowIntercept), this, MultiTrackViewGroup.class, "2")) {
                return;
            }
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        if (scrollChangedListener != null) {
            scrollChangedListener.setParentInterceptEnable(!disallowIntercept);
        }
        onDragStateChanged(disallowIntercept);
    }

    /**
     * Turning edit mode on blocks the parent from intercepting and starts the drag state; turning
     * it off reverses both.
     */
    public void setEditMode(boolean enable) {
        if (PatchProxy.isSupport(MultiTrackViewGroup.class)) {
            if (PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, MultiTrackViewGroup.class, "1")) {
                return;
            }
        }

        editMode = enable;
        if (scrollChangedListener != null) {
            scrollChangedListener.setParentInterceptEnable(!enable);
        }
        onDragStateChanged(enable);
    }

    /**
     * Does nothing when no item is selected; otherwise it deselects the item and redraws.
     */
    public void clearSelection() {
        if (PatchProxy.applyVoid(null, this, MultiTrackViewGroup.class, "12")) {
            return;
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
            invalidate();
        }
    }
}
