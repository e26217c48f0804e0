/*
 * Draws a vertically scrolling lyric list in seven fixed slots and lets the user drag it to choose
 * two consecutive lines, whose start and end times getSelectRange returns. A single pixel scroll
 * offset drives everything: scrollTo splits it into the first visible line index, a sub-line pixel
 * remainder and a fraction, and the draw methods read those to place and size each slot. Dragging
 * moves the offset directly; lifting the finger clamps it, snaps it to a whole line and animates
 * there. updateLayout must run after the data or the view size changes, since the selection box,
 * mask and maximum scroll depend on both.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.sun.hisense.ui.record.model.Lyrics;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词选段选择组件
 */
public class LyricLineSelectView extends View {

    /**
     * Duration of the snap animation started when a drag ends.
     */
    public static final int SCROLL_DURATION_MS = 200;
    /**
     * Gap in milliseconds between one line's end and the next line's start at or above which
     * snapToLine moves the selection off that pair.
     */
    public static final int MAX_LINE_GAP_MS = 4000;

    /** 构成歌词的行列表 */
    public List<Lyrics.Line> lines = new ArrayList<>();
    public Paint paint;
    /** 文字大小 */
    public int textSize;
    /** 高亮文字大小 */
    public int highlightTextSize;
    /**
     * Used only in geometry: the selection box bounds and the threshold at which the slots above
     * and below the box swap text sizes.
     */
    public int smallTextSize;
    /** 第一个可见的行 */
    public int firstVisibleIndex;
    /** 文字颜色 */
    public int textColor = Color.WHITE;
    /** 蒙层的颜色 */
    public int maskColor = Color.parseColor("#80000000");
    /** 选择框的颜色 */
    public int selectBoxColor = Color.parseColor("#4bffffff");
    /** 每个文字的上间距 */
    public int[] lineOffsets;
    /** 歌词行间距 */
    public int lineSpacing;
    /** 歌词下间距 */
    public int bottomSpacing;
    /** 歌词上间距 */
    public int topSpacing;
    /** 整行高 */
    public int lineHeight;
    /** 滚动总偏移 */
    public int scrollOffset;
    /** 选择框两边的间距 */
    public int sidePadding;
    /** 是否处于选择模式 */
    public boolean selectMode = true;
    /** 选择框的圆角半径 */
    public int cornerRadius;
    public RectF selectRect = new RectF();
    public Path selectPath = new Path();
    /**
     * Whole-view rectangle with the rounded selection box cut out, so the mask dims everything
     * except the box.
     */
    public Path maskPath = new Path();
    /** 上次触摸的纵坐标 */
    public int lastTouchY;
    /**
     * Single reused animator; each frame passes its value to scrollTo, and ACTION_DOWN cancels it
     * so a new drag takes over.
     */
    public ValueAnimator scrollAnimator;
    /** 最大垂直滚动偏移 */
    public int maxScroll;
    /** 距离第一个可见文字移动的子偏移 */
    public int subLineOffset;
    /** 距离第一个可见文字移动的子偏移百分比 */
    public float scrollFraction;

    public LyricLineSelectView(Context context) {
        super(context);
        init();
    }

    public LyricLineSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LyricLineSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public LyricLineSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets dp-based sizes and precomputes the baseline y of each of the seven slots. Slots 2 and 3
     * hold the selectable pair, so the gaps above slot 2, between slots 2 and 3, and below slot 3
     * use topSpacing and bottomSpacing instead of lineSpacing. Slot 6's baseline lies textSize
     * plus half a lineSpacing below the measured height, so that line only slides into view while
     * scrolling.
     */
    public final void init() {
        //默认参数设置
        lineSpacing = ScreenUtils.dpToPx(18.0F);
        bottomSpacing = ScreenUtils.dpToPx(18.0F);
        topSpacing = ScreenUtils.dpToPx(18.0F);
        sidePadding = ScreenUtils.dpToPx(16.0F);
        smallTextSize = ScreenUtils.dpToPx(12.0F);
        cornerRadius = ScreenUtils.dpToPx(8.0F);
        textSize = ScreenUtils.dpToPx(18.0F);
        highlightTextSize = ScreenUtils.dpToPx(18.0F);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        lineOffsets = new int[7];
        lineOffsets[0] = lineSpacing / 2 + textSize;
        lineOffsets[1] = lineOffsets[0] + textSize + lineSpacing;
        lineOffsets[2] = lineOffsets[1] + textSize + topSpacing;
        lineOffsets[3] = lineOffsets[2] + textSize + bottomSpacing;
        lineOffsets[4] = lineOffsets[3] + textSize + topSpacing;
        lineOffsets[5] = lineOffsets[4] + textSize + lineSpacing;
        lineOffsets[6] = lineOffsets[5] + textSize + lineSpacing;
        // One scroll step: scrolling by lineHeight pixels advances exactly one line.
        lineHeight = textSize + lineSpacing;

        scrollAnimator = ValueAnimator.ofInt(0, 0);
        scrollAnimator.addUpdateListener(this::applyAnimatedScroll);
        scrollAnimator.setDuration(SCROLL_DURATION_MS);
    }

    private void applyAnimatedScroll(ValueAnimator animation) {
        scrollTo((int) animation.getAnimatedValue());
    }

    /**
     * Recomputes geometry that depends on the measured size and on the line count, so it must run
     * again whenever either changes.
     */
    public final void updateLayout() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        selectRect.left = sidePadding;
        selectRect.right = width - sidePadding;
        // This equals lineOffsets[1] + topSpacing - smallTextSize, apart from rounding in
        // lineSpacing / 2, so the box starts smallTextSize above the top of slot 2's gap.
        selectRect.top = 1.5f * lineSpacing + 2 * textSize + (topSpacing - smallTextSize);
        selectRect.bottom = selectRect.top + smallTextSize * 2 + textSize * 2 + bottomSpacing;

        selectPath.reset();
        selectPath.addRoundRect(selectRect, cornerRadius, cornerRadius, Path.Direction.CW);
        maskPath.reset();
        maskPath.addRect(0, 0, width, height, Path.Direction.CW);
        maskPath.op(selectPath, Path.Op.DIFFERENCE);
        // Largest offset at which slots 2 and 3 show the last two lines; e.g. 5 lines with
        // lineHeight 100 give 300. With fewer than two lines it is negative, and clampPosition
        // then pins the offset to 0.
        maxScroll = (lines.size() - 2) * lineHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines == null || lines.isEmpty()) {
            return;
        }

        drawLines(canvas);
        drawSelectBox(canvas);
        drawMask(canvas);
    }

    /**
     * Height fits the fixed slot layout whatever the height spec says; only the width comes from
     * the parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //根据布局计算控件需要的高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                textSize * 6 + lineSpacing * 3
                        + topSpacing * 2 + bottomSpacing);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout waits for a real size; with no lines there is nothing to lay out, and setData
        // runs updateLayout itself.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (lines.size() > 0) {
            updateLayout();
        }
    }

    /**
     * Walks the seven slots starting at firstVisibleIndex. Indices below 0 (it is -2 or -1 near
     * the top) or past the end leave their slot empty.
     */
    public final void drawLines(Canvas canvas) {
        int lineIndex = firstVisibleIndex;

        paint.setColor(textColor);
        for (int i = 0; i < lineOffsets.length; ++i, ++lineIndex) {
            if (lineIndex < 0 || lineIndex >= lines.size()) {
                continue;
            }

            switch (i) {
                case 0:
                case 1:
                case 5:
                case 6:
                    drawEdgeLine(canvas, i, lines.get(lineIndex).mText);
                    break;
                case 2:
                    drawLineBeforeCenter(canvas, i, lines.get(lineIndex).mText);
                    break;
                case 3:
                    drawCenterLine(canvas, i, lines.get(lineIndex).mText);
                    break;
                case 4:
                    drawLineAfterCenter(canvas, i, lines.get(lineIndex).mText);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Outer slots 0, 1, 5 and 6 appear only in select mode and move up by the raw pixel remainder,
     * one full lineHeight per line scrolled.
     */
    public final void drawEdgeLine(Canvas canvas, int index, String text) {
        if (!selectMode) {
            return;
        }

        paint.setTextSize(textSize);
        float x = measureCenteredX(text);
        canvas.drawText(text, x, lineOffsets[index] - subLineOffset, paint);
    }

    public final void drawLineBeforeCenter(Canvas canvas, int index, String text) {
        // 滚动未超过阈值时放大显示
        int size = scrollFraction * (topSpacing + textSize) < smallTextSize + textSize ? highlightTextSize : textSize;

        // highlightTextSize is used until the line has travelled smallTextSize + textSize of its
        // gap; with the default dp values that is when scrollFraction passes about 30/36. By
        // default both sizes are equal, so the switch has no visible effect.
        paint.setTextSize(size);
        float x = measureCenteredX(text);
        // The line rises by scrollFraction of the gap to slot 1, reaching slot 1's baseline after
        // a full line; the (size - textSize) / 2 term lowers larger text by half its extra height.
        canvas.drawText(text, x, lineOffsets[index] + (size - textSize) / 2 - scrollFraction * (topSpacing + textSize),
                paint);
    }

    /**
     * Slot 3, the lower line of the selected pair, is drawn in every mode and rises toward slot
     * 2's baseline by the same fraction.
     */
    public final void drawCenterLine(Canvas canvas, int index, String text) {
        paint.setTextSize(highlightTextSize);
        float x = measureCenteredX(text);
        canvas.drawText(text, x,
                lineOffsets[index] + (highlightTextSize - textSize) / 2 - scrollFraction * (bottomSpacing + textSize),
                paint);
    }

    /**
     * Slot 4 uses the opposite size test to slot 2, so it takes the highlight size as it nears the
     * selection box.
     */
    public final void drawLineAfterCenter(Canvas canvas, int index, String text) {
        if (!selectMode) {
            return;
        }

        // 滚动超过阈值时放大显示
        int size = scrollFraction * (topSpacing + textSize) < smallTextSize + textSize ? textSize : highlightTextSize;

        paint.setTextSize(size);
        float x = measureCenteredX(text);
        canvas.drawText(text, x, lineOffsets[index] + (size - textSize) / 2 - scrollFraction * (topSpacing + textSize), paint);
    }

    public final void drawSelectBox(Canvas canvas) {
        if (!selectMode) {
            return;
        }

        paint.setColor(selectBoxColor);
        canvas.drawPath(selectPath, paint);
    }

    /**
     * Drawn after the lines and the box, so the dimming covers any text outside the box.
     */
    public final void drawMask(Canvas canvas) {
        if (!selectMode) {
            return;
        }

        paint.setColor(maskColor);
        canvas.drawPath(maskPath, paint);
    }

    /**
     * Result depends on the paint's current text size, so each caller sets the size first.
     */
    public final float measureCenteredX(String text) {
        float width = paint.measureText(text);
        return (getWidth() - width) / 2;
    }

    /**
     * 设置数据
     * @param lines 歌词行
     */
    public void setData(List<Lyrics.Line> lines) {
        this.lines.clear();
        if (lines != null) {
            this.lines.addAll(lines);
        }
        // This layout may run before the view is measured; onSizeChanged repeats it once a size
        // exists.
        updateLayout();
        scrollTo(snapToLine(0));
        postInvalidate();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        invalidate();
    }

    /**
     * 得到选择的歌词时间范围
     * @return 歌词选择范围
     */
    public Pair<Integer, Integer> getSelectRange() {
        if (lines.isEmpty()) {
            return null;
        }

        // Slot 2 shows line scrollOffset / lineHeight, so that line and the next form the pair;
        // with only one line, that line's own end closes the range.
        int firstIndex = scrollOffset / lineHeight;
        int secondIndex = firstIndex + 1;
        if (secondIndex < lines.size()) {
            return new Pair<>(lines.get(firstIndex).mStart, getLineEnd(lines.get(secondIndex)));
        } else {
            return new Pair<>(lines.get(firstIndex).mStart, getLineEnd(lines.get(firstIndex)));
        }
    }

    /**
     * When the last word entry ends after time 0, its start plus duration is added to the line
     * start; e.g. line start 10000 with last word at 2500 for 500 gives 13000. Otherwise the end
     * is line start plus line duration.
     */
    public final int getLineEnd(Lyrics.Line line) {
        if (line.mMeta != null && line.mMeta.size() > 0) {
            Lyrics.Meta lastMeta = line.mMeta.get(line.mMeta.size() - 1);
            int end = lastMeta.mStart + lastMeta.mDuration;
            if (end > 0) {

                return line.mStart + end;
            }
        }
        return line.mStart + line.mDuration;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectMode) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                scrollAnimator.cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Delta is positive when the finger moves up, which scrolls toward later lines.
                moveScroll(-(int) event.getY() + lastTouchY, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event; lastTouchY is then moved to this position, so
                // deltas do not accumulate.
                int y = (int) event.getY();
                int dy = lastTouchY - y;
                moveScroll(dy, false);
                lastTouchY = y;
            default:
                break;
        }
        // Consuming every event in select mode keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }

    public final void moveScroll(int dy, boolean smooth) {
        int newOffset = clampPosition(dy);
        if (smooth) {
            smoothScrollTo(snapToLine(newOffset));
        } else {
            scrollTo(newOffset);
        }
    }

    /**
     * The argument is a delta added to the current offset, and the sum is bounded to the range 0
     * to maxScroll.
     */
    public final int clampPosition(int scrollOffset) {
        return Math.max(0, Math.min(this.scrollOffset + scrollOffset, maxScroll));
    }

    public void smoothScrollTo(int newOffset) {
        scrollAnimator.setIntValues(scrollOffset, newOffset);
        scrollAnimator.start();
    }

    /**
     * Rounds to the nearest multiple of lineHeight: with lineHeight 100, 149 gives 100 and 150
     * gives 200.
     */
    public final int snapToLine(int updatedScrollOffset) {
        int snapOffset = (updatedScrollOffset + lineHeight / 2) / lineHeight * lineHeight;
        int snapIndex = snapOffset / lineHeight;
        if (snapIndex >= lines.size()) {
            return snapOffset;
        }
        // If the pair starting here is at least MAX_LINE_GAP_MS apart, the selection moves one
        // line down when a later pair exists, which stays within maxScroll. Otherwise it moves one
        // line up unless it is already at the top. Only this one pair is checked.
        Lyrics.Line nearLine = lines.get(snapIndex);
        // 与下一行间隔过长时调整选择位置
        if (snapIndex + 1 < lines.size() && lines.get(snapIndex + 1).mStart - getLineEnd(nearLine) >= MAX_LINE_GAP_MS) {
            if (snapIndex + 2 < lines.size()) {
                snapOffset += lineHeight;
            } else {
                if (snapOffset >= lineHeight) {
                    snapOffset -= lineHeight;
                }
            }
        }
        return snapOffset;
    }

    public void scrollTo(int offset) {
        this.scrollOffset = offset;
        firstVisibleIndex = (offset / lineHeight) - 2;
        subLineOffset = offset % lineHeight;
        scrollFraction = (float) subLineOffset / lineHeight;
        invalidate();
    }
}
