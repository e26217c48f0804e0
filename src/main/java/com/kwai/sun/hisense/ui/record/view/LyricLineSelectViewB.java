/*
 * Shows a window of six lyric rows that the user drags vertically to pick a group of consecutive
 * lines, and reports that group's time span. A pixel scroll offset is the shared state: scrollTo
 * splits it into the first visible line, a pixel remainder and its fraction, and the draw methods
 * shift every baseline up by that remainder. On release, findSnapOffset rounds to the nearest line
 * and grows a group around it under the gap, span and line-count limits, and the view animates to
 * the group's first line. setSelectMode and setData call updateSelectEnd, which walks forward from
 * the selected line under the same limits to fix the last line that getSelectRange and non-select
 * drawing use.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LyricLineSelectViewB extends View {
    //最大行数
    public static final int MAX_LINES_PER_GROUP = 4;
    //两行歌词之间的最大间隔时间
    public static final int MAX_GAP_MS = 4 * 1000;
    //一组的最大时长
    public static final int MAX_LINE_SPAN_MS = 6 * 1000;
    public static final int LINE_STEP = 2;
    /**
     * Length of the snap animation that smoothScrollTo plays after a drag is released.
     */
    public static final int SCROLL_DURATION_MS = 200;

    /**
     * setData clears this list and adds the given lines, so it never aliases the caller's list;
     * drawing and every range computation index into it.
     */
    public List<Lyrics.Line> lines = new ArrayList<>();

    public int lineGap;
    public int textSize;
    public int selectedTextSize;
    /**
     * Added to textSize to form the scroll distance at which rows 0 and 1 swap between textSize
     * and selectedTextSize.
     */
    public int focusOffset;
    /**
     * Pixel pitch of one row (text plus gap); every conversion between scroll offset and line
     * index multiplies or divides by it.
     */
    public int rowHeight;
    public Paint paint;
    /**
     * Turns on antialiasing, dithering and text flags, but only while drawSplitLine draws its two
     * clipped passes; the canvas's previous filter is put back after each pass.
     */
    public DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
            | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG
            | Paint.SUBPIXEL_TEXT_FLAG | Paint.HINTING_ON);
    public int textColor = Color.WHITE;
    public int dimTextColor = Color.parseColor("#66FFFFFF");
    /**
     * Translucent fill that drawTopMask lays over the top band after the lines are drawn.
     */
    public int maskColor = Color.parseColor("#4bffffff");
    /**
     * Baselines of the drawable rows at zero scroll; its length sets how many rows drawLines and
     * drawAllLines try to draw.
     */
    public int[] lineYs;
    /**
     * Line shown in row 0 and start of the selection; scrollTo derives it from scrollOffset.
     */
    public int selectedIndex;
    /**
     * Last line of the selected group, inclusive, as set by updateSelectEnd.
     */
    public int endIndex;
    public float rowFraction;
    /**
     * Pixels of scrollOffset past the start of selectedIndex; rowFraction holds the same amount as
     * a share of rowHeight from 0 to just under 1.
     */
    public int rowOffset;
    public RectF clipRect = new RectF();
    /**
     * topPath is the band over the top row and bottomPath is the rest of the view, so together
     * they split drawSplitLine's text into a bright part and a dim part.
     */
    public Path topPath = new Path();
    public Path bottomPath = new Path();
    /**
     * Current scroll position in pixels; drags keep it between 0 and maxScrollOffset through
     * clampScroll.
     */
    public int scrollOffset;
    public int lastTouchY;
    public ValueAnimator scrollAnimator;
    /**
     * Largest scrollOffset a drag may reach; recomputed by updateMaxScroll whenever the clip paths
     * are rebuilt.
     */
    public int maxScrollOffset;
    /**
     * True shows draggable rows with the band; false draws only selectedIndex through endIndex and
     * ignores touches.
     */
    public boolean selectMode = true;

    public LyricLineSelectViewB(Context context) {
        super(context);
        initView();
    }

    public LyricLineSelectViewB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LyricLineSelectViewB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LyricLineSelectViewB(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 初始化View
     */
    public final void initView() {
        lineGap = ScreenUtils.dpToPx(18.0f);
        focusOffset = ScreenUtils.dpToPx(12.0f);
        textSize = ScreenUtils.dpToPx(18.0f);
        selectedTextSize = ScreenUtils.dpToPx(18.0f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Six rows, matching the six-row height that onMeasure sets.
        lineYs = new int[MAX_LINES_PER_GROUP + 2];

        // With textSize and lineGap both 54 px, the rows sit at 81, 189, 297, 405, 513 and 621,
        // each one rowHeight of 108 apart.
        lineYs[0] = lineGap / 2 + textSize;
        lineYs[1] = lineYs[0] + textSize + lineGap;
        lineYs[2] = lineYs[1] + textSize + lineGap;
        lineYs[3] = lineYs[2] + textSize + lineGap;
        lineYs[4] = lineYs[3] + textSize + lineGap;
        lineYs[5] = lineYs[4] + textSize + lineGap;

        rowHeight = textSize + lineGap;

        // Starts as a 0-to-0 range; smoothScrollTo replaces the values each time, and every frame
        // goes through scrollTo so the derived row fields stay in step.
        scrollAnimator = ValueAnimator.ofInt(0, 0);
        scrollAnimator.addUpdateListener(this::onAnimatedScroll);
        scrollAnimator.setDuration(SCROLL_DURATION_MS);
    }

    private void onAnimatedScroll(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        scrollTo(value);
    }

    /**
     * Called after the lines so the translucent band covers the text in the top row.
     */
    public final void drawTopMask(Canvas canvas) {
        paint.setColor(maskColor);
        canvas.drawPath(topPath, paint);
    }

    /**
     * Rows 2 and below are dim; rows 0 and 1 are routed by isFirstRow and isSecondRow in
     * drawLines.
     */
    public final boolean isDimmedRow(int row) {
        return row >= 2;
    }

    public final boolean isFirstRow(int row) {
        return row == 0;
    }

    public final boolean isSecondRow(int row) {
        return row == 1;
    }

    public final boolean isFocusedRow(int row) {
        return false;
    }

    /**
     * Draws lines selectedIndex through selectedIndex+5 into the six rows and skips indices past
     * the list: row 0 is full colour, row 1 is split by the band, and later rows are dim.
     */
    public final void drawLines(Canvas canvas) {
        int lineIndex = selectedIndex;
        for (int row = 0; row < lineYs.length; row++) {
            if (lineIndex >= 0 && lineIndex < lines.size()) {
                if (isDimmedRow(row)) {
                    drawDimmedLine(canvas, row, lines.get(lineIndex).mText);
                } else if (isFirstRow(row)) {
                    drawSecondaryLine(canvas, row, lines.get(lineIndex).mText);
                } else if (isFocusedRow(row)) {
                    drawActiveLine(canvas, row, lines.get(lineIndex).mText);
                } else if (isSecondRow(row)) {
                    drawSplitLine(canvas, row, lines.get(lineIndex).mText);
                }
            }
            // Advances even for a skipped row, so each row stays tied to selectedIndex plus its
            // row number.
            ++lineIndex;
        }
    }

    public final void drawDimmedLine(Canvas canvas, int row, String text) {
        paint.setColor(dimTextColor);
        paint.setTextSize(textSize);
        // Subtracting rowOffset moves the text up with a partial scroll; with rowOffset 34, a
        // baseline of 297 is drawn at 263.
        canvas.drawText(text, measureCenterX(text), lineYs[row] - rowOffset, paint);
    }

    public final void drawSecondaryLine(Canvas canvas, int row, String text) {
        paint.setColor(textColor);
        int size = textSize;
        // The product equals rowOffset, so selectedTextSize applies until textSize + focusOffset
        // pixels have scrolled; initView sets both sizes equal, so the half-difference term below
        // is zero.
        if (rowFraction * (lineGap + textSize) < textSize + focusOffset) {
            size = selectedTextSize;
        }
        paint.setTextSize(size);
        float x = measureCenterX(text);
        float y = lineYs[row] + ((size - textSize) / 2) -
                rowFraction * (lineGap + textSize);
        canvas.drawText(text, x, y, paint);
    }

    public final void drawSplitLine(Canvas canvas, int row, String text) {
        // Measures and draws with the text size the paint already holds, which in drawLines is the
        // size row 0 has just set; here size only affects y.
        int size = rowFraction * (lineGap + textSize) >= textSize + focusOffset ? selectedTextSize : textSize;
        float x = measureCenterX(text);
        float y = lineYs[row] + ((size - textSize) / 2) - rowFraction * (lineGap + textSize);

        // 设置过滤器
        DrawFilter oldDrawFilter = canvas.getDrawFilter();
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        // The same text is drawn twice at the same spot, once clipped to the band in textColor and
        // once clipped to the rest in dimTextColor, so a line crossing the band edge changes
        // colour at that edge.
        Path thisPath = topPath;
        paint.setColor(textColor);
        canvas.clipPath(thisPath);
        // 绘制文字
        canvas.drawText(text, x, y, paint);
        //  恢复画布过滤器效果

        canvas.setDrawFilter(oldDrawFilter);
        // Each save/restore pair drops its clip, so the second pass is not limited by the first
        // path.
        canvas.restore();

        canvas.setDrawFilter(drawFilter);
        canvas.save();
        thisPath = bottomPath;
        paint.setColor(dimTextColor);
        canvas.clipPath(thisPath);
        // 绘制文字
        canvas.drawText(text, x, y, paint);
        //  恢复画布过滤器效果
        canvas.setDrawFilter(oldDrawFilter);
        canvas.restore();

    }

    public final void drawActiveLine(Canvas canvas, int row, String text) {
        paint.setColor(textColor);
        paint.setTextSize(selectedTextSize);
        float x = measureCenterX(text);
        float y = lineYs[row] + ((selectedTextSize - textSize) / 2)
                - rowFraction * (lineGap + textSize);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Non-select drawing: lines selectedIndex through endIndex, all at selectedTextSize and full
     * colour, still shifted by rowOffset, with no band or mask.
     */
    public final void drawAllLines(Canvas canvas) {
        int lineIndex = selectedIndex;
        paint.setColor(textColor);
        paint.setTextSize(selectedTextSize);
        for (int row = 0; row < lineYs.length; row++) {
            if (lineIndex >= 0 && lineIndex < lines.size() && lineIndex <= endIndex) {
                canvas.drawText(lines.get(lineIndex).mText, measureCenterX(lines.get(lineIndex).mText), lineYs[row] - rowOffset, paint);
            }
            ++lineIndex;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns before any index into lines is used.
        if (lines == null || lines.isEmpty()) {
            return;
        }
        if (selectMode) {
            drawLines(canvas);
            drawTopMask(canvas);
        } else {
            drawAllLines(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always six rows whatever the parent offers; width takes the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * 6);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clip paths depend on the measured size, so they are rebuilt once the view has one; data
        // that arrives after layout gets its paths from setData instead.
        if (w > 0 && h > 0 && lines.size() > 0) {
            updateClipPaths();
        }
    }

    /**
     * Depends on the paint's current text size, so callers set the size first; text wider than the
     * view gets a negative x.
     */
    public final float measureCenterX(String text) {
        float x = paint.measureText(text);
        return (getWidth() - x) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass on when not selecting.
        if (!selectMode) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                // Stops a running snap so the drag starts from the offset it has reached.
                scrollAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE: {
                int y = (int) event.getY();
                // The delta is positive when the finger moves up, which scrolls toward later
                // lines; the offset follows the finger with no snapping.
                dragTo(lastTouchY - y, false);
                lastTouchY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Negating y gives the same lastTouchY minus y delta as a move, but dragTo then
                // snaps and animates instead of jumping.
                int y = (int) -event.getY();
                dragTo(lastTouchY + y, true);
                break;
        }
        return true;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // endIndex is recomputed here and in setData, so the group drawn outside select mode and
        // returned by getSelectRange follows the last mode change or data update.
        updateSelectEnd();
        invalidate();
    }

    public void setData(List<Lyrics.Line> list) {
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        // Rebuilt here because maxScrollOffset depends on the new lines.
        updateClipPaths();
        // For offset 0, findSnapOffset rounds to row 0 and has no earlier lines to add, so this
        // resets the view to the first line.
        scrollTo(findSnapOffset(0));
        updateSelectEnd();
        postInvalidate();
    }

    /**
     * Start of the selected line and end of endIndex, in the milliseconds the limits use; null
     * when there are no lines.
     */
    public Pair<Integer, Integer> getSelectRange() {
        if (lines.isEmpty()) {
            return null;
        }
        return new Pair<>(lines.get(selectedIndex).mStart, getLineEnd(lines.get(endIndex)));
    }


    public final void updateClipPaths() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        clipRect.left = 0;
        clipRect.right = width;
        clipRect.top = 0;
        // The band covers one row plus 2 dp.
        clipRect.bottom = textSize + lineGap + ScreenUtils.dpToPx(2.0f);

        topPath.reset();
        topPath.addRoundRect(clipRect, 0, 0, Path.Direction.CW);

        bottomPath.reset();
        bottomPath.addRect(0, 0, width, height, Path.Direction.CW);
        // bottomPath becomes the whole view minus the band.
        bottomPath.op(topPath, Path.Op.DIFFERENCE);
        updateMaxScroll();
    }

    /**
     * Lets row 0 reach line size-2 when that line starts at least MAX_LINE_SPAN_MS before the last
     * line ends, and line size-3 otherwise; with 10 lines and rowHeight 108, that gives 864 or 756
     * px. Two or fewer lines cannot scroll.
     */
    public final void updateMaxScroll() {
        if (lines.size() <= 2) {
            maxScrollOffset = 0;
            return;
        }
        int index = lines.size() - 2;
        long groupEnd = lines.get(lines.size() - 1).mStart + lines.get(lines.size() - 1).mDuration;
        while (index >= 0 && groupEnd - lines.get(index).mStart < MAX_LINE_SPAN_MS) {
            --index;
        }
        if (index < lines.size() - MAX_LINES_PER_GROUP + 1) {
            index = lines.size() - MAX_LINES_PER_GROUP + 1;
        }
        maxScrollOffset = Math.max(index, 0) * rowHeight;
    }

    public final void updateSelectEnd() {
        if (selectedIndex == (lines.size() - 1)) {
            endIndex = selectedIndex;
            return;
        }
        endIndex = selectedIndex;
        // An out-of-range selection, including an empty list, leaves endIndex equal to
        // selectedIndex.
        if (lines.size() <= selectedIndex) {
            return;
        }

        long lastEnd = lines.get(endIndex).mStart + lines.get(endIndex).mDuration;
        long groupStart = lines.get(selectedIndex).mStart;
        // The first pass compares the selected line with its own end, so that line is always
        // included.
        for (int i = endIndex; i < lines.size(); ++i) {
            if (lines.get(i).mStart - lastEnd >= MAX_GAP_MS) {
                return;
            }
            endIndex = i;
            lastEnd = lines.get(i).mStart + lines.get(i).mDuration;
            if (lastEnd - groupStart >= MAX_LINE_SPAN_MS) {
                return;
            }
            if (i - selectedIndex == MAX_LINES_PER_GROUP - 1) {
                return;
            }
        }
    }

    /**
     * When meta entries exist, the last one's start plus duration is an offset from the line
     * start: start 10000 with a last meta of 1500+300 gives 11800. A null list, an empty list or a
     * non-positive sum falls back to start plus duration.
     */
    public final int getLineEnd(Lyrics.Line line) {
        if (line.mMeta == null || line.mMeta.size() <= 0) {
            return line.mStart + line.mDuration;
        }
        int end = line.mMeta.get(line.mMeta.size() - 1).mStart + line.mMeta.get(line.mMeta.size() - 1).mDuration;
        if (end <= 0) {
            return line.mStart + line.mDuration;
        }
        return line.mStart + end;
    }

    /**
     * Offset 250 with rowHeight 108 gives selectedIndex 2, rowOffset 34 and rowFraction about
     * 0.31; no clamping, and endIndex is not updated.
     */
    public void scrollTo(int offset) {
        scrollOffset = offset;
        selectedIndex = offset / rowHeight;
        rowOffset = offset % rowHeight;
        rowFraction = (float) rowOffset / rowHeight;
        invalidate();
    }

    /**
     * Animates from the current offset, and each frame calls scrollTo.
     */
    public void smoothScrollTo(int offset) {
        scrollAnimator.setIntValues(scrollOffset, offset);
        scrollAnimator.start();
    }

    /**
     * y arrives as a delta and leaves clampScroll as an absolute offset, which a release then
     * rounds to a group start.
     */
    public final void dragTo(int y, boolean byFling) {
        y = clampScroll(y);
        if (byFling) {
            int row = findSnapOffset(y);
            smoothScrollTo(row);
        } else {
            scrollTo(y);
        }
    }

    /**
     * Offset 100 with delta −150 gives 0; any sum above maxScrollOffset gives maxScrollOffset.
     */
    public final int clampScroll(int y) {
        return Math.max(0, Math.min(scrollOffset + y, maxScrollOffset));
    }

    /**
     * Grows a group forward from the nearest line until a MAX_GAP_MS pause, the end of the list,
     * or the span or four-line limit. If no limit was hit, it extends the group backward under the
     * same rules and returns the pixel offset of the group's first line, so the snap may land on
     * an earlier line.
     */
    public final int findSnapOffset(int offset) {
        if (lines.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row: with rowHeight 108, offset 170 gives (170+54)/108 = 2, and
        // the extra multiply and divide leave that unchanged.
        int row = (offset + rowHeight / 2) / rowHeight * rowHeight / rowHeight;
        Lyrics.Line rowStart = lines.get(row);
        int groupStart = rowStart.mStart;
        int rowEnd = rowStart.mStart + rowStart.mDuration;
        int end = row + 1;
        // Last line known to be in the group, used as the end when the scan stops without
        // including the current line.
        int lastEnd = row;
        boolean limitReached = false;
        boolean gapFound = false;
        while (true) {
            if (end >= lines.size()) {
                end = lastEnd;
                break;
            }

            Lyrics.Line line = this.lines.get(end);
            // a long pause before this line closes the group at the previous line
            if (line.mStart - rowEnd >= MAX_GAP_MS) {
                end = lastEnd;
                gapFound = true;
                break;
            }

            rowEnd = line.mStart + line.mDuration;

            // the line that reaches the span or line limit still belongs to the group
            if (rowEnd - groupStart >= MAX_LINE_SPAN_MS || end - row == MAX_LINES_PER_GROUP - 1) {
                limitReached = true;
                break;
            }
            lastEnd = end;
            ++end;
        }

        int start = row;
        if (!limitReached) {
            // extend the group upwards with the preceding lines
            for (int i = row - 1; i >= 0; --i) {
                Lyrics.Line line = this.lines.get(i);
                // A line ending MAX_GAP_MS or more before the group start is left out.
                if (groupStart - (line.mStart + line.mDuration) >= MAX_GAP_MS) {
                    break;
                }
                start = i;
                // Counts from i to the forward end, so the whole group still holds at most four
                // lines.
                if (rowEnd - line.mStart >= MAX_LINE_SPAN_MS || end - i == MAX_LINES_PER_GROUP - 1) {
                    break;
                }
                groupStart = line.mStart;
            }
        }

        // The toast appears only when a pause ended the forward scan and earlier lines were then
        // added.
        if (gapFound && start < row) {
            ToastUtil.showToast("已为你跳过间奏");
        }

        return start * rowHeight;
    }

}
