/*
 * Draws a horizontal tick ruler and lets the user drag or fling it. The ticks are placed from the
 * view's center by a non-positive scroll offset, so the tick under the center is the selected
 * value. Touch moves and scroller steps both become scrollDelta, which updateScrollPosition
 * subtracts from scrollOffset, clamps to scrollMin..0 and maps to the nearest tick value. When a
 * drag or fling ends, snapToValue lines that tick up with the center. layoutRuler must run once
 * the width is known, from onSizeChanged or setValueRange, because the spacing and scrollMin come
 * from the width. A second marker, selectedPos, is shown by coloring the ticks between it and the
 * center.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public class RulerView extends View {

    public String tag = "RulerView@dev@test";

    public int lineCount;

    public float perValue = 1.0f;
    public float lineSpaceWidth = 5.0f;
    public float minValue = 100.0f, maxValue = 200.0f;
    /**
     * Half the drawn tick thickness; onDraw uses it for each rectangle's width and for its corner
     * radius. getContext() is already set here because field initializers run after the View
     * constructor.
     */
    public float lineHalfWidth = dpToPx(getContext(), 1.0f);

    public float lineMinHeight = 17.0f, lineMidHeight = 30.0f, lineMaxHeight = 36.0f;
    public int lineColor = -7829368, textColor = -16777216, lineSelectedColor = -7829368;
    /**
     * Screen x of the tick for selectedPos, recomputed by updateSelectedX; onDraw colors the ticks
     * between it and the center.
     */
    public float selectedX = 0;

    public float selectedPos;

    public float textSize = 30.0f, textHeight, textMarginTop = 10.0f;

    public float lineWidth = 4.0f;
    /**
     * Clamped to scrollMin..0 by each scroll update: 0 puts the minValue tick at the center and
     * scrollMin puts the last tick there.
     */
    public float scrollOffset;
    /**
     * Pixels moved since lastTouchX. It is positive when the finger or fling goes left, which
     * makes scrollOffset more negative and the value larger.
     */
    public int scrollDelta;
    public int minFlingVelocity, viewWidth, viewHeight;
    /**
     * Last x seen from touch or from the scroller; during a fling it holds scroller coordinates,
     * which start at 0.
     */
    public int lastTouchX;

    public Paint textPaint, linePaint;

    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public boolean touchDisabled = false;
    public float selectorValue = 50.0f;
    /**
     * Most negative allowed scrollOffset, -(lineCount - 1) * lineSpaceWidth, set in layoutRuler.
     */
    public int scrollMin;
    public boolean alphaEnable = false;


    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @Deprecated
    public static int dpToPx(Context context, float dpValue) {
        final float densityScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 1dp at
        // density 2.75 gives 3.25, truncated to 3.
        return (int) (dpValue * densityScale + 0.5f);
    }

    public static int dpToPxNoContext(float dpValue) {
        // Scales by 1, so the result is only the dp value rounded, e.g. 40f gives 40, with no
        // density applied.
        return (int) (dpValue * 1 + 0.5f);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        // When the patch proxy reports that it handled the call, the method returns without
        // running its own body; the other methods open the same way.
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, RulerView.class, "1")) {
            return;
        }
        scroller = new Scroller(context);

        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.RulerView);

        alphaEnable = styled.getBoolean(R.styleable.RulerView_alphaEnable, alphaEnable);
        // These dimensions are only starting values: layoutRuler replaces lineSpaceWidth,
        // lineWidth and the three heights once the view width is known.
        lineSpaceWidth = styled.getDimension(R.styleable.RulerView_lineSpaceWidth, lineSpaceWidth);
        lineWidth = styled.getDimension(R.styleable.RulerView_lineWidth, lineWidth);
        lineMaxHeight = styled.getDimension(R.styleable.RulerView_lineMaxHeight, lineMaxHeight);
        lineMidHeight = styled.getDimension(R.styleable.RulerView_lineMidHeight, lineMidHeight);
        lineMinHeight = styled.getDimension(R.styleable.RulerView_lineMinHeight, lineMinHeight);
        lineColor = styled.getColor(R.styleable.RulerView_lineColor, lineColor);
        lineSelectedColor = styled.getColor(R.styleable.RulerView_lineSelectedColor, lineSelectedColor);
        textSize = styled.getDimension(R.styleable.RulerView_textSize, textSize);
        textColor = styled.getColor(R.styleable.RulerView_textColor, textColor);
        textMarginTop = styled.getDimension(R.styleable.RulerView_textMarginTop, textMarginTop);

        // Unlike the styling reads above, these fall back to fixed defaults rather than the field
        // initializers, so an unset selectorValue becomes 0.
        selectorValue = styled.getFloat(R.styleable.RulerView_selectorValue, 0f);
        minValue = styled.getFloat(R.styleable.RulerView_minValue, 0f);
        maxValue = styled.getFloat(R.styleable.RulerView_maxValue, 100f);
        perValue = styled.getFloat(R.styleable.RulerView_perValue, 0.1f);
        // The cast drops a partial interval, e.g. 0..1 with step 0.3 gives 3 + 1 = 4 ticks.
        lineCount = (int) ((maxValue - minValue) / perValue) + 1;

        // Recycled once the attribute reads are done; none are read after this point.
        styled.recycle();

        // Threshold in pixels per second that startFling compares the release velocity against.
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Descent minus ascent; layoutRuler later overwrites it with a fixed 40.
        textHeight = getTextHeight(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);

        lineRect = new RectF();

    }

    public float getLineSpaceWidth() {
        return lineSpaceWidth;
    }

    public float getRuleViewWidth() {
        // Distance from the first tick to the last, intervals times spacing, e.g. 10 intervals at
        // 60px gives 600, the same span as -scrollMin.
        return ((int) ((maxValue - minValue) / perValue)) * lineSpaceWidth;
    }

    /**
     * 对外提供设置范围选择器，默认选中值和刻度值的接口
     *
     * @param selectorValue 默认选中值
     * @param minValue      刻度最小值
     * @param maxValue      刻度最大值
     * @param perValue      刻度每格的差值
     */
    public void setValueRange(float selectorValue, float minValue, float maxValue, float perValue) {
        this.selectorValue = selectorValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.perValue = perValue;
        // lineCount is also derived from the XML attributes in initAttrs. Ticks are intervals plus
        // one, e.g. 0..100 step 10 gives 11. scrollMin and the spacing are recomputed in
        // layoutRuler, here once the view has a width and on a size change.
        this.lineCount = (int) ((maxValue - minValue) / perValue) + 1;
        // Before the first layout viewWidth is 0, so layoutRuler is left to onSizeChanged.
        if (viewWidth > 0) {
            layoutRuler();
            updateSelectedX();
        }
    }

    public final void updateSelectedX() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "12")) {
            return;
        }
        // Center plus offset gives tick 0's screen x, and the last term counts ticks from minValue
        // to selectedPos. E.g. center 315, offset -300, min 0, step 10, spacing 60, selectedPos
        // 70: 315 - 300 + 7 * 60 = 435.
        selectedX = viewWidth / 2 + scrollOffset + (selectedPos - minValue) / perValue * lineSpaceWidth;
        postInvalidate();
    }

    public final void startFling() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "7")) {
            return;
        }
        // A unit of 1000 gives pixels per second, the same unit as the scaled minimum fling
        // velocity.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();

        if (Math.abs(xVelocity) > minFlingVelocity) {
            // The fling starts at x 0 with open bounds. computeScroll turns each step into
            // scrollDelta against lastTouchX, which snapToValue has just reset to 0.
            // updateScrollPosition, not the scroller, clamps the offset.
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * 更新滚动的位置, onTouch过程中实时的分发数值
     */
    public final void updateScrollPosition() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "9")) {
            return;
        }
        scrollOffset -= scrollDelta;
        // At either end the offset is pinned and any running fling is stopped, so the scroller
        // stops producing movement past the ruler's ends.
        if (scrollOffset <= scrollMin) {
            scrollOffset = scrollMin;
            scrollDelta = 0;
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            scrollDelta = 0;
            scroller.forceFinished(true);
        }
        // Maps the offset to the nearest tick. E.g. offset -290 with 60px spacing is 4.83 ticks,
        // rounded to 5, so the value is min + 5 * step. During a drag the offset itself stays
        // unsnapped.
        selectorValue = minValue + Math.round(Math.abs(scrollOffset) * 1f / lineSpaceWidth) * perValue;
        updateSelectedX();
        // Listeners hear every intermediate step, often the same value several times in a row.
        notifyValueChange();
        postInvalidate();
    }

    public final void notifyValueChange() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "10")) {
            return;
        }
        if (listener != null) {
            listener.onValueChange(selectorValue);
        }
    }

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    /**
     * Receives selectorValue after each drag step, fling step and snap.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public OnValueChangeListener listener;


    /**
     * 当滚动停止后，自动移动到居中的刻度，并分发数值
     */
    public final void snapToValue() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "8")) {
            return;
        }
        // Applies the last pending movement before rounding to a tick.
        scrollOffset -= scrollDelta;
        if (scrollOffset <= scrollMin) {
            scrollOffset = scrollMin;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        // Resetting lastTouchX to 0 lines it up with the x at which the fling in startFling
        // begins.
        lastTouchX = 0;
        scrollDelta = 0;
        selectorValue = minValue + Math.round(Math.abs(scrollOffset) * 1f / lineSpaceWidth) * perValue;
        // Recomputes the offset from the rounded value so the chosen tick sits exactly on the
        // center, e.g. value 50 with min 0, step 10 and spacing 60 gives -300.
        scrollOffset = (minValue - selectorValue) / perValue * lineSpaceWidth;
        updateSelectedX();
        notifyValueChange();
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "13")) {
            return;
        }
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            // The final scroller step goes through snapToValue, so a fling that runs to its end
            // lands on a tick; earlier steps only move the ruler and report.
            if (scroller.getCurrX() == scroller.getFinalX()) {
                scrollDelta = lastTouchX - scroller.getCurrX();
                snapToValue();
            } else {
                int touchX = scroller.getCurrX();
                scrollDelta = lastTouchX - touchX;
                updateScrollPosition();
                // Stored after use so the next step's delta is measured from this one.
                lastTouchX = touchX;
            }
        }

    }

    public final float getTextHeight(Paint paint) {
        Object proxyResult = PatchProxy.applyOneRefs(paint, this, RulerView.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).floatValue();
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * 根据视图宽度计算刻度线宽度和间距，并初始化滚动位置
     */
    public final void layoutRuler() {
        if (PatchProxy.applyVoid(null, this, RulerView.class, "4")) {
            return;
        }
        // Splits the padded width into two tick widths per interval plus one more, e.g. 630px with
        // range 0..100 and step 10: 630 / (10 * 2 + 1) = 30 width, so 60 spacing.
        lineWidth = (viewWidth - this.getPaddingLeft() - this.getPaddingRight()) / (((maxValue - minValue) / perValue) * 2 + 1);
        lineSpaceWidth = lineWidth * 2;
        lineMaxHeight = dpToPx(getContext(), 6f);
        lineMidHeight = dpToPx(getContext(), 6f);
        lineMinHeight = dpToPx(getContext(), 3f);
        textHeight = dpToPxNoContext(40f);


        // Scrolling left brings later ticks to the center, so the limit is minus the span to the
        // last tick, e.g. -(11 - 1) * 60 = -600.
        scrollMin = (int) (-(lineCount - 1) * lineSpaceWidth);
        //init scroll pos
        scrollOffset = (minValue - selectorValue) / perValue * lineSpaceWidth;

        setVisibility(VISIBLE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(RulerView.class)
                && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, RulerView.class, "3")) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Layout comes first because selectedX uses the fresh spacing and offset.
        layoutRuler();
        updateSelectedX();
    }

    public RectF lineRect;

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, RulerView.class, "5")) {
            return;
        }
        super.onDraw(canvas);

        int center = viewWidth / 2;
        for (int i = 0; i < lineCount; i++) {
            float topOffset;
            float lineHeight;

            // Tick i's screen x; with offset 0, tick 0 sits at the center and later ticks run to
            // the right.
            float startX = center + scrollOffset + i * lineSpaceWidth;

            // Ticks outside the view are skipped, so only visible ones are drawn.
            if (startX < 0 || startX > viewWidth) {
                continue;
            }

            // 中心与选中位置之间的刻度设置为选中颜色
            if (selectedX > center) {
                if (startX >= center && startX <= selectedX) {
                    linePaint.setColor(lineSelectedColor);
                } else {
                    linePaint.setColor(lineColor);
                }
            } else {
                if (startX >= selectedX && startX <= center) {
                    linePaint.setColor(lineSelectedColor);
                } else {
                    linePaint.setColor(lineColor);
                }
            }

            // Compared in whole pixels, so float rounding in a snapped offset still marks the
            // centered tick.
            if (Math.round(startX) == center) {
                lineHeight = lineMaxHeight;

                lineRect.set(startX - lineHalfWidth, 0, startX + lineHalfWidth, lineHeight);
            } else {
                // Every fifth tick, counted from minValue, gets the medium height and the rest get
                // the short height.
                if (i % 5 == 0) {
                    lineHeight = lineMidHeight;
                } else {
                    lineHeight = lineMinHeight;
                }

                // Centers the shorter tick vertically on the tallest tick's midline.
                topOffset = (lineMaxHeight - lineHeight) / 2;

                lineRect.set(startX - lineHalfWidth, topOffset, startX + lineHalfWidth, topOffset + lineHeight);
            }


            // A corner radius of half the width gives the tick rounded ends.
            canvas.drawRoundRect(lineRect, lineHalfWidth, lineHalfWidth, linePaint);
        }
    }

    /**
     * The long is stored as a float and used in updateSelectedX like a tick value.
     */
    public void setSelectedPos(long selectedPos) {
        if (PatchProxy.isSupport(RulerView.class)
                && PatchProxy.applyVoidOneRefs(selectedPos, this, RulerView.class, "11")) {
            return;
        }
        this.selectedPos = selectedPos;
        updateSelectedX();
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object proxyResult = PatchProxy.applyOneRefs(event, this, RulerView.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (touchDisabled) {
            return false;
        }
        int action = event.getAction();
        int motionX = (int) event.getX();

        // Obtained on the first event and then reused; every event is added so startFling can read
        // the release velocity.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any running fling so the ruler holds still under the finger.
                scroller.forceFinished(true);
                lastTouchX = motionX;
                scrollDelta = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                scrollDelta = lastTouchX - motionX;
                updateScrollPosition();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Order matters: snapToValue applies the final movement and resets lastTouchX to
                // 0, then startFling begins its fling at x 0.
                scrollDelta = lastTouchX - motionX;
                snapToValue();
                startFling();
                // Returning here skips the lastTouchX update below, so lastTouchX keeps the 0 that
                // fling steps are measured from.
                return false;

            default:
                break;
        }
        // Each handled event becomes the reference for the next move delta.
        lastTouchX = motionX;
        return true;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
