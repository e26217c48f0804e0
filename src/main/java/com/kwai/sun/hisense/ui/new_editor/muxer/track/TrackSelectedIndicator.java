/*
 * Draws a selection frame over a timeline track, with a drag thumb at each end joined by top and
 * bottom lines, and lets the user drag either thumb to trim it. A down event picks the thumb under
 * the finger. Move events turn the finger's displacement into offsetX, snap it to the listener's
 * current position, clamp it to minX/maxX and a half-unit minimum width, and report it through
 * OnIndicatorScrollerListener. When the held edge passes a quarter of the screen's short side
 * beyond that position, a runnable reposted every 20 ms scrolls the timeline and moves the thumb
 * until a limit is hit or the finger reverses or lifts.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util8.DimenUtils;

import display.ScreenUtils;

import app.process2.ResourcesHelper;

import app.util8.ThreadUtils2;

import app.editor.scroll.TimelineConfig;

import app.common.util.VibrationHelper;

public class TrackSelectedIndicator extends View {

    public Paint paint;

    /**
     * Thumbs are drawn thumbWidth (20dp) wide and the full view height.
     */
    public Drawable leftThumb;
    public Drawable rightThumb;
    public int thumbWidth;
    public int viewHeight;

    /**
     * Thumb held by the current gesture; TYPE_NONE means the gesture is not consumed and the
     * parent may intercept it.
     */
    public final static int TYPE_NONE = -1;
    public final static int TYPE_LEFT = 0;
    public final static int TYPE_RIGHT = 1;

    /**
     * Phase codes passed first to onIndicatorScroller: START on down, SCROLL for each position
     * change, END on up or cancel.
     */
    public final static int EVENT_START = 0;
    public final static int EVENT_SCROLL = 1;

    public final static int EVENT_END = 2;

    /**
     * Geometry from setWidthAndStart: totalWidth is the gap between the two thumbs and start is
     * the x where the left thumb begins.
     */
    public int totalWidth = 100;
    public int strokeWidth;
    public int start = 0;
    /**
     * Set on down from getTouchType and reset to TYPE_NONE on up or cancel.
     */
    public int indicatorType = TYPE_NONE;

    public OnIndicatorScrollerListener listener;

    /**
     * downX anchors offsetX, and lastX is the last x that passed the touch slop. minX and maxX
     * bound the left and right frame edges in the same coordinates as start.
     */
    public float downX;
    public float downY;
    public float minX;
    public float maxX;

    /**
     * totalWidth captured on down, so a drag measures from the frame's width at the start of the
     * gesture even if setWidthAndStart changes totalWidth meanwhile.
     */
    public float orgWidth;
    public float lastX;
    /**
     * Moves smaller than this from lastX are dropped without advancing lastX, so slow drags build
     * up until they pass it.
     */
    public final int touchSlop = ScreenUtils.dpToPx(2.0F);

    public float offsetX;
    /**
     * Screen short side; auto-scroll begins once the held edge is more than about a quarter of
     * this beyond curScroll in the drag direction.
     */
    public final static int edgeSize = ScreenUtils.getScreenShortSide();

    /**
     * Distance moved per 20 ms auto-scroll tick.
     */
    public final int scrollStep = ScreenUtils.dpToPx(6.0F);
    public final int edgeLimit = 20;

    /**
     * Snap range: an edge coming within 10dp of curScroll from either side is placed exactly on
     * it, with a vibration.
     */
    public final int edgeThreshold = ScreenUtils.dpToPx(10.0F);

    /**
     * Listener's current position, re-read on each handled move and each auto-scroll tick; it is
     * the reference for snapping and auto-scroll.
     */
    public float curScroll;
    public float downScroll;
    /**
     * frameScrollBy gets the amount, a flag that is true when the left thumb scrolls toward
     * smaller x or the right thumb toward larger x, and true for the left thumb. enableDrag is
     * checked on every touch event.
     */
    public interface OnIndicatorScrollerListener {
        void onIndicatorScroller(int eventType, int type, float x, float y);

        float getCurrentPos();

        void frameScrollBy(int dx, boolean isLeft, boolean isIndicator);

        boolean enableDrag();
    }

    public TrackSelectedIndicator(Context context) {
        this(context, null);
    }

    public TrackSelectedIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackSelectedIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * strokeWidth (2dp) sets the thickness of the top and bottom lines.
     */
    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, TrackSelectedIndicator.class, "1")) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeWidth = DimenUtils.dpToPxInContext(context, 2.0F);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        leftThumb = ResourcesHelper.getDrawable(R.drawable.move_thumbnail_left);
        rightThumb = ResourcesHelper.getDrawable(R.drawable.move_thumbnail_right);
        thumbWidth = DimenUtils.dpToPxInContext(context, 20.0F);
    }

    /**
     * At most one is non-zero: leftOffset shifts the whole drawn frame while the left thumb moves,
     * and rightOffset records the right thumb's shift.
     */
    public float leftOffset = 0;
    public float rightOffset = 0;

    public static void autoTrackRightStep(TrackSelectedIndicator thiz, int step) {
        thiz.autoTrackRight(step);
    }

    public static void autoTrackLeftStep(TrackSelectedIndicator thiz, int step) {
        thiz.autoTrackLeft(step);
    }

    /**
     * One auto-scroll tick for the right thumb: adds step to offsetX, keeps the right edge at or
     * below maxX and the width at least half a timeline unit. It stops on a clamp; otherwise it
     * scrolls the timeline by step and schedules the next tick 20 ms later. Example: start 100,
     * orgWidth 300, maxX 520, offsetX 110, step 12 gives 522 > 520, so offsetX becomes 120 and
     * auto-scroll stops.
     */
    public final void autoTrackRight(int step) {
        if (PatchProxy.isSupport(TrackSelectedIndicator.class)
                && PatchProxy.applyVoidOneRefs(step, this, TrackSelectedIndicator.class, "5")) {
            return;
        }
        curScroll = listener.getCurrentPos();
        offsetX += step;
        StringBuilder append = new StringBuilder().append("autoTrackRight->").append(curScroll).append(", ").append(offsetX).append(", ").append(step).append(", ").append(totalWidth);

        boolean stopScroll = false;
        if (start + orgWidth + offsetX > maxX) {
            offsetX = this.maxX - start - orgWidth;
            stopScroll = true;
        } else if (offsetX + orgWidth < (TimelineConfig.INSTANCE.getUnitWidth() / 2f)) {
            offsetX = (TimelineConfig.INSTANCE.getUnitWidth() / 2f) - orgWidth;
            stopScroll = true;
        }
        leftOffset = 0;
        rightOffset = offsetX;
        invalidate();
        if (stopScroll) {
            stopAutoScroll();
        } else {
            listener.frameScrollBy(step, step > 0, false);
            // Removing before posting leaves a single pending tick.
            ThreadUtils2.removeCallbacks(autoRightRunnable);
            ThreadUtils2.postDelayed(autoRightRunnable, 20L);
        }
        StringBuilder append2 = new StringBuilder().append("autoTrackRight onIndicatorScroller->").append(indicatorType).append(", ").append(offsetX);
        // The offset is reported on every tick, whether or not it was clamped.
        listener.onIndicatorScroller(EVENT_SCROLL, indicatorType, offsetX, 0);
    }

    /**
     * Same loop for the left thumb. The left edge start + offsetX may not reach minX, and offsetX
     * may not exceed orgWidth minus half a unit, so the frame never drops below half a unit wide.
     * Example: unit width 80 and orgWidth 300 stop offsetX at 260.
     */
    public final void autoTrackLeft(int step) {
        if (PatchProxy.isSupport(TrackSelectedIndicator.class)
                && PatchProxy.applyVoidOneRefs(step, this, TrackSelectedIndicator.class, "6")) {
            return;
        }
        curScroll = listener.getCurrentPos();
        offsetX += step;
        StringBuilder sb = new StringBuilder().append("autoTrackLeft->").append(curScroll).append(", ").append(offsetX).append(", ").append(step).append(", ").append(totalWidth);
        boolean stopScroll = false;
        if (start + offsetX <= minX) {
            offsetX = minX - start;
            stopScroll = true;
        } else if (offsetX >= orgWidth - TimelineConfig.INSTANCE.getUnitWidth() / 2f) {
            offsetX = orgWidth - TimelineConfig.INSTANCE.getUnitWidth() / 2f;
            stopScroll = true;
        }

        leftOffset = offsetX;
        rightOffset = 0;
        invalidate();
        if (stopScroll) {
            stopAutoScroll();
        } else {
            listener.frameScrollBy(step, step < 0, true);
            ThreadUtils2.removeCallbacks(autoLeftRunnable);
            ThreadUtils2.postDelayed(autoLeftRunnable, 20L);
        }

        StringBuilder append3 = new StringBuilder().append("autoTrackLeft onIndicatorScroller->").append(indicatorType).append(", ").append(offsetX);
        listener.onIndicatorScroller(EVENT_SCROLL, indicatorType, offsetX, 0);
    }

    /**
     * Reads autoScrollStep when it runs, so the ±scrollStep fixed by processLeft or processRight
     * drives every tick.
     */
    public Runnable autoRightRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            autoTrackRightStep(TrackSelectedIndicator.this, getAutoScrollStep(TrackSelectedIndicator.this));
        }
    };

    public Runnable autoLeftRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            autoTrackLeftStep(TrackSelectedIndicator.this, getAutoScrollStep(TrackSelectedIndicator.this));
        }
    };

    /**
     * Cancels both pending ticks, whichever thumb started them, and clears the flag so the next
     * out-of-range move can start a new loop.
     */
    public final void stopAutoScroll() {
        if (PatchProxy.applyVoid(null, this, TrackSelectedIndicator.class, "7")) {
            return;
        }
        isAutoScroll = false;
        autoScrollStep = 0;
        ThreadUtils2.removeCallbacks(autoLeftRunnable);
        ThreadUtils2.removeCallbacks(autoRightRunnable);
    }

    /**
     * Handles a left-thumb move after offsetX was set from the finger: snaps, works out an
     * auto-scroll amount, clamps, redraws and reports.
     */
    public final void processLeft(float deltaX) {
        if (PatchProxy.isSupport(TrackSelectedIndicator.class)
                && PatchProxy.applyVoidOneRefs(deltaX, this, TrackSelectedIndicator.class, "3")) {
            return;
        }
        float dx = 0;
        float cur = start + offsetX;
        // Snap runs only in the drag direction: moving right just below curScroll or moving left
        // just above it. cur keeps the unsnapped edge for the auto-scroll checks below.
        if (deltaX > 0 && cur >= curScroll - edgeThreshold && cur < curScroll) {
            offsetX = curScroll - start;
            VibrationHelper.vibrate(getContext());
        }
        if (deltaX < 0 && cur > curScroll && cur <= curScroll + edgeThreshold) {
            offsetX = curScroll - start;
            VibrationHelper.vibrate(getContext());
        }
        // dx is how far the edge passed about a quarter of edgeSize beyond curScroll. With
        // edgeSize 1080, integer 3/4 gives 810, so cur = curScroll + 300 moving right yields dx =
        // 300 + 810 - 1080 = 30. cur = curScroll - 300 moving left yields 270 - 300 = -30.
        if (deltaX > 0 && (cur + edgeSize * 3 / 4) - curScroll > edgeSize) {
            dx = cur + edgeSize * 3 / 4 - curScroll - edgeSize;
        }
        if (deltaX < 0 && (cur + edgeSize / 4) < curScroll) {
            dx = cur + edgeSize / 4 - curScroll;
        }
        //如果图钉滑到极限，头部移不动，尾部可以移动
        if (start + offsetX <= minX) {
            offsetX = minX - start;
            dx = 0;
        } else if (offsetX >= orgWidth - TimelineConfig.INSTANCE.getUnitWidth() / 2f) {
            offsetX = orgWidth - TimelineConfig.INSTANCE.getUnitWidth() / 2f;
            dx = 0;
        }

        leftOffset = offsetX;
        rightOffset = 0;
        invalidate();
        StringBuilder append = new StringBuilder().append("onIndicatorScroller->").append(indicatorType).append(", ").append(offsetX);
        listener.onIndicatorScroller(EVENT_SCROLL, indicatorType, offsetX, 0);
        // Only the first out-of-range move starts auto-scroll: it scrolls by dx at once, then
        // leaves stepping by ±scrollStep to autoTrackLeft. While isAutoScroll is set, onTouchEvent
        // no longer feeds moves in here.
        if (dx != 0 && !isAutoScroll) {
            isAutoScroll = true;
            listener.frameScrollBy((int) dx, dx < 0, true);
            autoScrollStep = dx > 0 ? scrollStep : -scrollStep;
            ThreadUtils2.removeCallbacks(autoLeftRunnable);
            ThreadUtils2.postDelayed(autoLeftRunnable, 20L);
        }
    }

    public boolean isAutoScroll;

    public int autoScrollStep = 0;

    /**
     * Mirror of processLeft for the right thumb, where cur is the right edge start + orgWidth +
     * offsetX, so snapping and auto-scroll use that edge.
     */
    public final void processRight(float deltaX) {
        if (PatchProxy.isSupport(TrackSelectedIndicator.class)
                && PatchProxy.applyVoidOneRefs(deltaX, this, TrackSelectedIndicator.class, "4")) {
            return;
        }
        float dx = 0;
        float cur = start + orgWidth + offsetX;
        if (deltaX > 0 && cur >= curScroll - edgeThreshold && cur < curScroll) {
            offsetX = curScroll - start - orgWidth;
            VibrationHelper.vibrate(getContext());
        }
        if (deltaX < 0 && cur > curScroll && cur <= curScroll + edgeThreshold) {
            offsetX = curScroll - start - orgWidth;
            VibrationHelper.vibrate(getContext());
        }
        if (deltaX > 0 && (cur + edgeSize * 3 / 4) - curScroll > edgeSize) {
            dx = cur + edgeSize * 3 / 4 - curScroll - edgeSize;
        }
        if (deltaX < 0 && (cur + edgeSize / 4) < curScroll) {
            dx = cur + edgeSize / 4 - curScroll;
        }

        // Example: start 100, orgWidth 300, maxX 520 and offsetX 150 give 550 > 520, so offsetX is
        // cut to 120. With unit width 80, offsetX -280 leaves width 20 < 40, so offsetX becomes
        // -260.
        boolean compareMax = start + orgWidth + offsetX > this.maxX;
        if (compareMax) {
            offsetX = this.maxX - start - orgWidth;
            dx = 0;
        } else if (offsetX + orgWidth < (TimelineConfig.INSTANCE.getUnitWidth() / 2f)) {
            offsetX = (TimelineConfig.INSTANCE.getUnitWidth() / 2f) - orgWidth;
            dx = 0;
        }

        leftOffset = 0;
        rightOffset = offsetX;
        invalidate();
        StringBuilder append = new StringBuilder().append("processRight onIndicatorScroller->").append(indicatorType).append(", ").append(offsetX).append(", ").append(dx);
        listener.onIndicatorScroller(EVENT_SCROLL, indicatorType, offsetX, 0);
        if (dx != 0 && !isAutoScroll) {
            isAutoScroll = true;
            listener.frameScrollBy((int) dx, dx > 0, false);
            autoScrollStep = dx > 0 ? scrollStep : -scrollStep;
            ThreadUtils2.removeCallbacks(autoRightRunnable);
            ThreadUtils2.postDelayed(autoRightRunnable, 20L);
        }
    }

    /**
     * Skips the redraw when all four values are unchanged. orgWidth is left alone, so a running
     * drag keeps measuring from the width at down.
     */
    public void setWidthAndStart(int width, float minX, float maxX, int start) {
        if (PatchProxy.isSupport(TrackSelectedIndicator.class)
                && PatchProxy.applyVoidFourRefs(width, minX, maxX, start, this, TrackSelectedIndicator.class, "10")) {
            return;
        }
        if (totalWidth == width && this.start == start && this.minX == minX && this.maxX == maxX) {
            return;
        }
        StringBuilder append = new StringBuilder().append("setWidthAndStart totalWidth->").append(width).append(" minX:").append(minX).append("  maxX:").append(maxX).append("  start:").append(this.start);
        totalWidth = width;
        this.minX = minX;
        this.maxX = maxX;
        this.start = start;
        invalidate();
    }

    /**
     * Everything is drawn relative to start + leftOffset, so a left drag shifts the whole frame
     * until new geometry arrives. The lines run totalWidth px from the end of the left thumb, and
     * the right thumb follows at totalWidth + thumbWidth. Nested save/restore undoes both
     * translations.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, TrackSelectedIndicator.class, "9")) {
            return;
        }
        viewHeight = this.getHeight();
        leftThumb.setBounds(0, 0, thumbWidth, viewHeight);
        rightThumb.setBounds(0, 0, thumbWidth, viewHeight);
        StringBuilder append = new StringBuilder().append("onDraw mStart->").append(start).append(", leftOffset :").append(leftOffset).append(", mWidth->").append(totalWidth).append(" ,rightOffset :").append(rightOffset);
        canvas.save();
        //移动到图钉
        canvas.translate(start + leftOffset, 0);

        leftThumb.draw(canvas);
        canvas.drawRect(thumbWidth, 0, thumbWidth + totalWidth, strokeWidth, paint);
        canvas.drawRect(thumbWidth, viewHeight - strokeWidth, thumbWidth + totalWidth, viewHeight, paint);

        canvas.save();
        canvas.translate(totalWidth + thumbWidth, 0);
        rightThumb.draw(canvas);
        canvas.restore();
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, TrackSelectedIndicator.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (!listener.enableDrag()) {
            return false;
        }
        // Masking with 255 keeps the action code and drops the pointer index; 0, 1, 2 and 3 are
        // down, up, move and cancel. Up and cancel both reach the shared reset block below.
        int action = event.getAction() & 255;
        handle:
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    if (listener != null) {
                        float deltaX = event.getX() - lastX;
                        if (Math.abs(deltaX) < ((float) touchSlop)) {
                            break handle;
                        }
                        lastX = event.getX();
                        StringBuilder append = new StringBuilder().append("ACTION_MOVE---->start=").append(start).append(", orgWidth=").append(orgWidth).append(", minX=").append(minX).append(", maxX=").append(maxX).append(", isAutoScroll=").append(isAutoScroll).append(", offset=").append(event.getX() - downX).append(", scroll=").append(listener.getCurrentPos());

                        // During auto-scroll a move only matters if it runs against
                        // autoScrollStep, which stops the loop; other moves are ignored.
                        if (isAutoScroll) {
                            if (autoScrollStep > 0 && deltaX < 0) {
                                stopAutoScroll();
                            }
                            if (autoScrollStep < 0 && deltaX > 0) {
                                stopAutoScroll();
                            }
                        }
                        int type = indicatorType;
                        if (type == TYPE_LEFT) {
                            if (!isAutoScroll) {
                                // offsetX is the total displacement since down, not the last
                                // delta; deltaX only gives the direction for the snap and
                                // auto-scroll checks.
                                offsetX = event.getX() - downX;
                                curScroll = listener.getCurrentPos();
                                StringBuilder append2 = new StringBuilder().append("ACTION_MOVE->deltaX=").append(deltaX).append(", offsetX=").append(offsetX).append(", curScroll=").append(curScroll);
                                processLeft(deltaX);
                            }
                        } else if (type == TYPE_RIGHT && !isAutoScroll) {
                            offsetX = event.getX() - downX;
                            curScroll = listener.getCurrentPos();
                            StringBuilder append3 = new StringBuilder().append("ACTION_MOVE->deltaX=").append(deltaX).append(", offsetX=").append(offsetX).append(", curScroll=").append(curScroll);
                            processRight(deltaX);
                        }
                    }
                    break handle;
                }
                if (action != 3) {
                    break handle;
                }
            }
            // Reset runs before the END callback, so the listener always receives TYPE_NONE as the
            // type there.
            indicatorType = TYPE_NONE;

            stopAutoScroll();
            if (listener != null) {
                listener.onIndicatorScroller(EVENT_END, indicatorType, 0, 0);
            }
            downX = 0;
            downY = 0;
            lastX = 0;
            offsetX = 0;

            leftOffset = 0;
            rightOffset = 0;
        } else {
            // Snapshotting totalWidth into orgWidth fixes the base width for this gesture. A down
            // outside both thumbs leaves TYPE_NONE and returns false, so the rest of that gesture
            // is not delivered here.
            offsetX = 0;
            orgWidth = totalWidth;
            //初始化记录当前已经的滑动距离
            downScroll = listener.getCurrentPos();
            indicatorType = getTouchType(event);
            downX = event.getX();
            downY = event.getY();
            lastX = downX;
            stopAutoScroll();
            if (listener != null) {
                listener.onIndicatorScroller(EVENT_START, indicatorType, 0, 0);
            }
        }
        // While a thumb is held the parent is told not to intercept, so a scrolling parent cannot
        // take over the drag.
        if (getParent() != null) {
            ViewParent parent = getParent();
            boolean z = true;
            if (indicatorType == TYPE_NONE) {
                z = false;
            }
            parent.requestDisallowInterceptTouchEvent(z);
        }
        if (indicatorType != TYPE_NONE) {
            return true;
        }
        return false;
    }

    /**
     * 获取触摸位置对应的拖动柄类型
     */
    public final int getTouchType(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, TrackSelectedIndicator.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        // Hit areas use the resting frame, without leftOffset, and exclude their boundaries.
        // Example: start 50, thumbWidth 60, totalWidth 400 make x 70 the left thumb, x 530 the
        // right thumb, and x 200 TYPE_NONE.
        int type = TYPE_NONE;
        float x = event.getX();
        if (x > start && x < start + thumbWidth) {
            type = TYPE_LEFT;
        }
        if (x > start + thumbWidth + totalWidth && x < (start + thumbWidth + totalWidth + thumbWidth)) {
            type = TYPE_RIGHT;
        }
        StringBuilder append = new StringBuilder().append("getDeleteType :  ").append(type);
        return type;
    }

    public static int getAutoScrollStep(TrackSelectedIndicator thiz) {
        return thiz.autoScrollStep;
    }

    public void setOnIndicatorScrollerListener(OnIndicatorScrollerListener listener) {
        this.listener = listener;
    }
}
