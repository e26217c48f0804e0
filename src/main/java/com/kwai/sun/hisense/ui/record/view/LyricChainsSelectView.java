/*
 * Draws a vertically scrolling list of lyric lines where a fixed band, two rows tall and starting
 * at the third row, marks the selected pair of lines, and the user drags to choose where that pair
 * starts. Callers set the row count with setLineCount and the lines with setData. Touch moves feed
 * scrollToOffset, which clamps the pixel offset; on release it snaps to a whole line and animates
 * there. scrollTo splits the offset into a first line index and a pixel remainder, which onDraw
 * uses to place each row and to color text by whether it falls inside the band. getSelectRange
 * turns the offset back into the start and end times of the two selected lines.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动操作的竖向歌词，用于选择歌词段落
 */
public class LyricChainsSelectView extends View {
    /**
     * Length in milliseconds of the snap animation that runs after the finger lifts.
     */
    public static final int ANIMATION_DURATION = 200;

    /**
     * Pixel distance between the baselines of neighbouring rows; scrollOffset moves by this much
     * per line, so offset / lineSpacing is a line index throughout.
     */
    public int lineSpacing;
    /**
     * Highlight band from 2 to 4 times lineSpacing, covering two rows; text inside it is drawn in
     * currentColor.
     */
    public RectF viewRect;
    /**
     * Reused clip for drawing one part of a line that straddles a band edge; left and right come
     * from updateBounds, and top and bottom are set at each draw.
     */
    public Rect clipRect;
    public Paint paint;

    //字号，画歌词字体时使用
    public int textSize;
    /**
     * Negative by one dp, so each baseline is drawn slightly above its slot in lineOffsets.
     */
    public int baselineOffset;
    public int currentColor;
    public int normalColor;

    public List<Lyrics.Line> lines = new ArrayList<>();
    //每一行歌词的y轴坐标位置
    public int[] lineOffsets;

    //当前滚动偏移量，归0表示对准第一行歌词
    public int scrollOffset;
    //第一行歌词数据索引
    public int firstVisibleIndex;
    //第一行歌词的偏移量中的余数
    public int scrollRemainder;
    //平滑滚动动画
    public ValueAnimator scrollAnimator;
    //触屏滑动时的上一次的位置
    public int lastTouchY;

    // 最大可以滚动的偏移量
    public int maxScroll;

    public int backgroundColor;
    public int baseLineHeight;

    public LyricChainsSelectView(Context context) {
        super(context);
        initPaint();
    }

    public LyricChainsSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LyricChainsSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LyricChainsSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * Called from every constructor, so these default sizes hold until setLyricViewFont replaces
     * them; with the defaults lineSpacing is 24 + 16 = 40 dp.
     */
    public final void initPaint() {
        currentColor = Color.WHITE;
        normalColor = getResources().getColor(R.color.white40);
        backgroundColor = getResources().getColor(R.color.white15);
        baseLineHeight = ScreenUtils.dpToPx(24.0F);
        textSize = ScreenUtils.dpToPx(16.0F);
        baselineOffset = ScreenUtils.dpToPx(-1.0F);
        lineSpacing = baseLineHeight + textSize;
        viewRect = new RectF();
        clipRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);

        // Starts with a placeholder range; smoothScrollTo sets the real from and to values before
        // each start, and each animated frame goes through scrollTo.
        scrollAnimator = ValueAnimator.ofInt(0, 0);
        scrollAnimator.addUpdateListener(animation -> LyricChainsSelectView.this.applyAnimatedScroll(animation));
        scrollAnimator.setDuration(ANIMATION_DURATION);

        // The top and bottom fades are switched on or off by getTopFadingEdgeStrength and
        // getBottomFadingEdgeStrength.
        setFadingEdgeLength(ScreenUtils.dpToPx(66.0F));
        setVerticalFadingEdgeEnabled(true);
    }

    //=========================================画歌词部分 start======================================

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setLineCount has built the row slots and some lines are set.
        if (lineOffsets != null && lines != null && !lines.isEmpty()) {
            drawLines(canvas);
            // The translucent band is painted after the text, so it lies over the lines it marks.
            drawHighlightBackground(canvas);
        }
    }

    public final void drawLines(Canvas canvas) {
        int i;
        int n;
        String line;
        for (i = firstVisibleIndex, n = 0; n < lineOffsets.length; n++, i++) {
            if (i >= 0 && i < lines.size()) {
                line = lines.get(i).mText;
                // Rows 2 and 4 can cross the band's top and bottom edges as the remainder shifts
                // them upward, so they are drawn split; with the default sizes row 3 stays wholly
                // inside the band.
                switch (n) {
                    case 0:
                    case 1:
                        drawNormalLine(canvas, n, line);
                        break;
                    case 2:
                        drawTopFadingLine(canvas, n, line);
                        break;
                    case 3:
                        drawCurrentLine(canvas, n, line);
                        break;
                    case 4:
                        drawBottomFadingLine(canvas, n, line);
                        break;
                    default:
                        drawNormalLine(canvas, n, line);
                        break;
                }
            }
        }
    }

    public final void drawCurrentLine(Canvas canvas, int n, String line) {
        paint.setColor(currentColor);
        // The baseline is the row's slot, moved up by the sub-line scroll remainder.
        canvas.drawText(line, getTextX(line), lineOffsets[n] - scrollRemainder + baselineOffset, paint);
    }

    public final void drawNormalLine(Canvas canvas, int n, String line) {
        paint.setColor(normalColor);
        canvas.drawText(line, getTextX(line), lineOffsets[n] - scrollRemainder + baselineOffset, paint);
    }

    /**
     * Splits the line in row 4 at the band's bottom edge: the part above is drawn in currentColor
     * and the part below in normalColor, each by clipping the same text. With the defaults at
     * remainder 0 the baseline is 188 - 1 = 187 dp and the top is 171, below the edge at 160, so
     * the line is all normal. At remainder 30 the top is 141 and the baseline 157, so the line is
     * all highlighted.
     */
    public final void drawBottomFadingLine(Canvas canvas, int n, String line) {
        float textX = getTextX(line);
        int textY = lineOffsets[n] - scrollRemainder + baselineOffset;
        int textTop = textY - textSize;

        //高亮区域内的部分
        if (textTop < viewRect.bottom) {
            paint.setColor(currentColor);
            if (textY <= viewRect.bottom) {
                //底部歌词整体显示高亮
                canvas.drawText(line, textX, textY, paint);
            } else {
                //底部歌词一部分高亮，一部分灰色
                clipRect.top = textTop;
                clipRect.bottom = (int) viewRect.bottom;
                canvas.save();
                canvas.clipRect(clipRect);
                canvas.drawText(line, textX, textY, paint);
                canvas.restore();
            }
        }
        //高亮区域外的部分
        if (textY > viewRect.bottom) {
            paint.setColor(normalColor);
            if (textTop >= viewRect.bottom) {
                canvas.drawText(line, textX, textY, paint);
            } else {
                clipRect.top = (int) viewRect.bottom;
                // The clip ends at textY minus baselineOffset, one dp below the drawn baseline,
                // which undoes the baseline shift.
                clipRect.bottom = textY - baselineOffset;
                canvas.save();
                canvas.clipRect(clipRect);
                canvas.drawText(line, textX, textY, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Mirror of drawBottomFadingLine for row 2 and the band's top edge: the part above the edge is
     * drawn in normalColor and the part below in currentColor.
     */
    public final void drawTopFadingLine(Canvas canvas, int n, String line) {
        float textX = getTextX(line);
        int textY = lineOffsets[n] - scrollRemainder + baselineOffset;
        int textTop = textY - textSize;

        //高亮区域外的部分
        if (textTop <= viewRect.top) {
            paint.setColor(normalColor);
            if (textY <= viewRect.top) {
                canvas.drawText(line, textX, textY, paint);
            } else {
                clipRect.top = textTop;
                clipRect.bottom = (int) viewRect.top;
                canvas.save();
                canvas.clipRect(clipRect);
                canvas.drawText(line, textX, textY, paint);
                canvas.restore();
            }
        }

        //高亮区域内的部分
        if (textY >= viewRect.top) {
            paint.setColor(currentColor);
            if (textTop >= viewRect.top) {
                canvas.drawText(line, textX, textY, paint);
            } else {
                clipRect.top = (int) viewRect.top;
                clipRect.bottom = textY - baselineOffset;
                canvas.save();
                canvas.clipRect(clipRect);
                canvas.drawText(line, textX, textY, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Start x that centers the text, measured with the paint's current size and typeface.
     */
    public final float getTextX(String line) {
        return (getWidth() - paint.measureText(line)) / 2;
    }

    public final void drawHighlightBackground(Canvas canvas) {
        paint.setColor(backgroundColor);
        canvas.drawRect(viewRect, paint);
    }

    /**
     * Rounds a non-negative offset to the nearest multiple of lineSpacing, with halves rounding
     * up: with lineSpacing 40, 59 becomes 40 and 60 becomes 80.
     */
    public final int snapToLine(int offset) {
        return (offset + lineSpacing / 2) / lineSpacing * lineSpacing;
    }

    //=========================================画歌词部分 end======================================

    //=========================================外部调用 start======================================

    /**
     * 设置歌词数据源
     *
     * @param lines 歌词
     */
    public void setData(List<Lyrics.Line> lines) {
        this.lines.clear();
        if (lines != null) {
            this.lines.addAll(lines);
        }
        // Recomputes maxScroll for the new line count before the scroll is reset.
        updateBounds();

        int initialOffset = snapToLine(0);
        scrollTo(initialOffset);

        postInvalidate();
    }

    /**
     * 设置显示的歌词行数
     *
     * @param count 歌词行数
     */
    public void setLineCount(int count) {
        // Row slots: count rows plus one spare row for the line scrolling in at the bottom. Slot
        // 0's baseline is half the base gap plus the text size from the top, and each later slot
        // is lineSpacing lower; with the defaults that gives 28, 68, 108 dp and so on.
        lineOffsets = new int[count + 1];
        lineOffsets[0] = baseLineHeight / 2 + textSize;
        for (int i = 1; i <= lineOffsets.length - 1; i++) {
            lineOffsets[i] = lineOffsets[i - 1] + lineSpacing;
        }
        lineOffsets[1] = lineOffsets[0] + lineSpacing;
        invalidate();
    }

    /**
     * 设置字体
     *
     * @param typeface 字体
     */
    public void setLyricTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /**
     * 设置歌词字体
     *
     * @param textSize    字体大小
     * @param lineSpacing 行间距
     */
    public void setLyricViewFont(int textSize, int lineSpacing) {
        // Non-positive values are ignored. The given lineSpacing replaces text size plus base gap,
        // and text is fake bold from here on.
        if (textSize > 0 && lineSpacing > 0) {
            this.textSize = textSize;
            paint.setTextSize(textSize);

            this.lineSpacing = lineSpacing;
            paint.setFakeBoldText(true);

            if (lineOffsets != null) {
                // Rebuilds the row slots for the same row count with the new spacing, which also
                // changes the measured height.
                setLineCount(lineOffsets.length - 1);
            }

            updateBounds();
            requestLayout();
            invalidate();
        }
    }

    /**
     * 得到当前选中歌词的开始时间和结束时间
     *
     * @return key为开始时间，value为结束时间
     */
    @Nullable
    public Pair<Integer, Integer> getSelectRange() {
        if (lines.isEmpty()) {
            return null;
        }

        // Index of the line at the band's top, since firstVisibleIndex + 2 equals scrollOffset /
        // lineSpacing; mid-scroll the division truncates toward the upper line. The range spans
        // that line and the next, or only that line when it is the last.
        int line = scrollOffset / lineSpacing;
        if (line + 1 < lines.size()) {
            return new Pair<>(lines.get(line).mStart, getLineEndTime(lines.get(line + 1)));
        } else {
            return new Pair<>(lines.get(line).mStart, getLineEndTime(lines.get(line)));
        }
    }

    /**
     * 获取选中歌词段的开始索引
     *
     * @return 选中歌词段的开始索引
     */
    public int getSelectStartIndex() {
        // Returns 0 for an empty list; otherwise returns the same top-of-band index that
        // getSelectRange uses.
        if (lines.isEmpty()) {
            return 0;
        }
        return scrollOffset / lineSpacing;
    }


    //=========================================外部调用 end======================================

    //=========================================滚动部分 start======================================

    public final void updateBounds() {
        // Width comes from the last measure, so before layout it is 0; onSizeChanged calls this
        // method again once there is a size.
        int width = getMeasuredWidth();
        viewRect.top = 2 * lineSpacing;
        viewRect.bottom = 2 * lineSpacing + lineSpacing * 2;
        viewRect.left = 0;
        viewRect.right = width;
        // At maxScroll the second-to-last line is at the band's top and the last line fills the
        // lower row. With fewer than two lines maxScroll is zero or negative, and clampScroll then
        // pins the offset at 0.
        maxScroll = (lines.size() - 2) * lineSpacing;

        clipRect.left = 0;
        clipRect.right = width;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is lineSpacing per row from setLineCount, without the spare row. Both sizes are 0
        // until setLineCount runs, and they replace whatever the super call measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;
        if (lineOffsets != null) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = lineSpacing * (lineOffsets.length - 1);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refreshes the band and clip width only when there is a real size and some data; setData
        // covers data that arrives later.
        if (w > 0 && h > 0) {
            if (lines.size() > 0) {
                updateBounds();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the view keeps the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                // Stops any running snap so the drag starts from the offset on screen.
                scrollAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // A finger moving up gives a positive delta, which raises scrollOffset and moves
                // the text up.
                int delta = lastTouchY - y;
                scrollToOffset(delta, false);
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling applies the last movement, then animates a snap to the
                // nearest line.
                delta = lastTouchY - (int) event.getY();
                scrollToOffset(delta, true);
                break;
        }
        return true;
    }

    public final void scrollToOffset(int by, boolean smoothScroll) {
        int to = clampScroll(by);
        if (smoothScroll) {
            int snappedTo = snapToLine(to);
            smoothScrollTo(snappedTo);
        } else {
            scrollTo(to);
        }
    }

    /**
     * Adds the delta and keeps the result between 0 and maxScroll; when maxScroll is negative the
     * lower bound wins and 0 is returned.
     */
    public final int clampScroll(int by) {
        int to = scrollOffset + by;
        int result = Math.max(0, Math.min(to, maxScroll));
        return result;
    }

    /**
     * Same top-of-band index as getSelectStartIndex, without the empty-list check.
     */
    public int getIndex() {
        return scrollOffset / lineSpacing;
    }

    public void scrollTo(int offset) {
        scrollOffset = offset;
        firstVisibleIndex = (offset / lineSpacing) - 2;
        scrollRemainder = offset % lineSpacing;
        invalidate();
    }

    public void smoothScrollTo(int offset) {
        // Animates from the current offset, so restarting mid-animation continues from the last
        // frame drawn.
        scrollAnimator.setIntValues(scrollOffset, offset);
        scrollAnimator.start();
    }

    private void applyAnimatedScroll(ValueAnimator animation) {
        int offset = (Integer) animation.getAnimatedValue();
        scrollTo(offset);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // The top fade shows only after scrolling down from the first line; the bottom fade shows
        // only while more can be scrolled.
        return scrollOffset > 0 ? 1.0f : 0.0f;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return scrollOffset < maxScroll ? 1.0f : 0.0f;
    }

    public final int getLineEndTime(Lyrics.Line line) {
        // Meta start and duration are taken relative to the line's start. The end is the line
        // start plus the last meta's end when that end is positive, else the line start plus the
        // line's own duration. Example: a line at 10000 whose last meta starts at 2500 and lasts
        // 500 ends at 13000.
        if (line.mMeta != null && line.mMeta.size() > 0) {
            Lyrics.Meta last = line.mMeta.get(line.mMeta.size() - 1);
            int lastMetaEnd = last.mStart + last.mDuration;
            if (lastMetaEnd > 0) {
                return line.mStart + lastMetaEnd;
            }
        }
        return line.mStart + line.mDuration;
    }

    //=========================================滚动部分 end======================================
}
