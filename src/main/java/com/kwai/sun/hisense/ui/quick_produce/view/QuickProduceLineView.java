/*
 * Draws one lyric line and, while the view is selected, redraws the part already sung in the
 * highlight color. setLyricLine stores the line and clears the cached word data. On the first draw
 * after a reset, measureWords turns each meta's timing and text index into an absolute time span
 * and a rectangle on the laid-out text. updateHighlight stores the playback time and invalidates
 * the view. onDraw then clips to the rectangles of the words that have started, cutting the
 * current word by the fraction of its duration already elapsed, and draws the text again inside
 * that clip. Deselecting, a layout change or a new line clears the cache, so the words are
 * measured again on the next draw.
 */
package com.kwai.sun.hisense.ui.quick_produce.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.CommonUtil;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.velbeno.utility.ViewLayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速剪辑歌词行TextView
 */
public class QuickProduceLineView extends AppCompatTextView {

    /**
     * Resolved once when the class loads and shared by every instance as the default highlight
     * color.
     */
    public final static int MAIN_THEME_COLOR = CommonUtil.getColorById(R.color.hs_main_theme);

    private Lyrics.Line line;
    /**
     * These seven lists run in parallel, one entry per word in meta order; measureWords fills them
     * and reset clears them together.
     */
    private List<Lyrics.Meta> metas = new ArrayList<>();
    private List<Integer> wordStarts = new ArrayList<>();
    private List<Integer> wordEnds = new ArrayList<>();
    private List<Integer> wordDurations = new ArrayList<>();
    private List<Integer> wordTextStarts = new ArrayList<>();
    private List<Integer> wordTextEnds = new ArrayList<>();
    private List<RectF> wordRects = new ArrayList<>();
    private Path highlightPath = new Path();
    /**
     * Reused for the partly sung word, so building the path allocates nothing on each frame.
     */
    private RectF tempRect = new RectF();
    /**
     * Uses the same time base as wordStarts and wordEnds, which is the line start plus the meta
     * offset.
     */
    private int currentTime;
    /**
     * Set when the line has no metas or a word wraps across two layout lines; only the plain text
     * is then drawn.
     */
    private boolean highlightDisabled;
    /**
     * Stays false until measureWords has run for the current layout, so the measuring is done
     * lazily on the first draw that has a Layout.
     */
    private boolean laidOut;
    private DrawFilter paintFilter = new PaintFlagsDrawFilter(0, 199);
    private int unsetColor = Color.WHITE;
    private int highlightColor = MAIN_THEME_COLOR;

    public QuickProduceLineView(Context context) {
        super(context);
        initShadow();
    }

    public QuickProduceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow();
    }

    private void initShadow() {
        setShadowLayer(
                ScreenUtils.dpToPx(1f),
                0,
                ScreenUtils.dpToPx(1f),
                Color.parseColor("#3e000000")
        );
    }

    public void setLyricLine(Lyrics.Line line) {
        this.line = line;
        setWillNotDraw(false);
        // A null line shows empty text, and onDraw skips all highlighting for it.
        setText(line == null ? "" : line.mText);
        reset();
        setPaintFlags(199);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewLayerUtils.setLayerType(this, 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewLayerUtils.setLayerType(this, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        // Deselecting drops the measurements and the path, so a line that is selected again is
        // measured fresh and starts unhighlighted.
        if (!selected) reset();
        super.setSelected(selected);
    }

    public void updateHighlight(int currentTime) {
        if (!isSelected() || highlightDisabled) return;
        this.currentTime = currentTime;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size or position makes the stored word rectangles stale.
        if (changed) reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSelected()) return;
        if (line == null) return;

        Layout layout = getLayout();

        if (!laidOut) {
            measureWords(layout);
            laidOut = true;
        }

        // Checked only after measuring, because measureWords is what may set this flag.
        if (highlightDisabled) return;

        boolean notStart = buildHighlightPath();

        if (notStart) {
            return;
        }

        // The second pass swaps in the highlight color for one draw limited by the clip, then
        // restores the old colors so the next normal pass uses them.
        DrawFilter filter = canvas.getDrawFilter();
        canvas.setDrawFilter(paintFilter);
        canvas.save();
        ColorStateList color = getTextColors();
        setTextColor(highlightColor);
        canvas.clipPath(highlightPath);
        super.onDraw(canvas);
        setTextColor(color);
        canvas.setDrawFilter(filter);
        canvas.restore();
    }

    private void measureWords(Layout layout) {
        reset();

        metas.addAll(line.mMeta);

        int lineStart = line.mStart;
        // A line without metas has no timing, so the highlight is turned off.
        highlightDisabled = metas.size() == 0;
        String text = line.mText;
        for (int i = 0; i < metas.size(); i++) {
            Lyrics.Meta meta = metas.get(i);
            // Example: line start 10000, meta start 500 and duration 300 give a word that runs
            // from 10500 to 10800.
            wordStarts.add(lineStart + meta.mStart);
            wordDurations.add(meta.mDuration);
            wordEnds.add(lineStart + meta.mStart + meta.mDuration);

            int wordStart = meta.mStartTextIndex;
            wordTextStarts.add(wordStart);

            int wordEnd;
            boolean isLast = i == metas.size() - 1;
            if (isLast) wordEnd = text.length();
            else wordEnd = metas.get(i + 1).mStartTextIndex;
            // The word ends one character before the next word's start index, or at the last
            // character, and trailing spaces are then stepped back; for "ab cd" with starts 0 and
            // 3 the first word ends at index 1.
            wordEnd--;
            while (wordEnd > wordStart && Character.isSpace(text.charAt(wordEnd))) {
                wordEnd--;
            }
            wordTextEnds.add(wordEnd);

            int lineStartIndex = layout.getLineForOffset(wordStart);
            int lineEndIndex = layout.getLineForOffset(wordEnd);
            // A wrapped word cannot be one rectangle, so highlighting stops for the whole line;
            // the lists stay partly filled, but the flag keeps them from being used.
            if (lineStartIndex != lineEndIndex) {
                highlightDisabled = true;
                break;
            }

            Rect bounds = new Rect();
            layout.getLineBounds(lineStartIndex, bounds);
            // Layout positions leave out the padding, so the left padding is added to match the
            // canvas.
            float wordStartPos = layout.getPrimaryHorizontal(wordStart) + getPaddingLeft();
            float wordEndPos;
            if (wordEnd >= text.length()) {
                wordEndPos = bounds.width() + getPaddingLeft();
            } else {
                // The right edge is where the next character starts, so any spaces after the word
                // fall inside its rectangle; if that character wraps, the rectangle runs to the
                // line width.
                int nextWordStartLineIndex = layout.getLineForOffset(wordEnd + 1);
                if (nextWordStartLineIndex == lineStartIndex) {
                    //同一行
                    wordEndPos = layout.getPrimaryHorizontal(wordEnd + 1) + getPaddingLeft();
                } else {
                    //下一个词在另一行，证明这一词是当前行最后一个词
                    wordEndPos = bounds.width() + getPaddingLeft();
                }
            }
            float wordRectTop;
            float wordRectBottom;
            if (getLineCount() == 1) {
                wordRectTop = 0;
                wordRectBottom = getHeight();
            } else {
                if (lineStartIndex == 0) {
                    wordRectTop = getPaddingTop();
                    wordRectBottom = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
                } else {
                    wordRectTop = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
                    wordRectBottom = getHeight() - getPaddingBottom();
                }
            }
            wordRects.add(new RectF(wordStartPos, wordRectTop, wordEndPos, wordRectBottom));
        }
    }

    /**
     * Returns true when no word has started yet. The loop stops at the first word that starts
     * after currentTime, so it relies on starts rising in order.
     */
    private boolean buildHighlightPath() {
        boolean notStart = true;
        highlightPath.reset();
        for (int i = 0; i < metas.size(); i++) {
            if (wordStarts.get(i) > currentTime) break;

            notStart = false;

            // Words already finished get their full rectangle.
            if (wordEnds.get(i) <= currentTime) {
                highlightPath.addRect(wordRects.get(i), Path.Direction.CW);
            } else {
                RectF rect = wordRects.get(i);
                float wordWidth = rect.width();
                int wordDuration = wordDurations.get(i);
                // Example: width 60, start 10500, duration 300 and time 10600 give 20. A zero
                // duration never gets here, because its end equals its start and the check above
                // takes it.
                float regionWidth = wordWidth * (currentTime - wordStarts.get(i)) / wordDuration;
                tempRect.set(rect.left, rect.top, rect.left + regionWidth, rect.bottom);
                highlightPath.addRect(tempRect, Path.Direction.CW);
            }
        }
        return notStart;
    }

    private void reset() {
        metas.clear();
        wordStarts.clear();
        wordEnds.clear();
        wordDurations.clear();
        wordTextStarts.clear();
        wordTextEnds.clear();
        wordRects.clear();
        highlightPath.reset();
        laidOut = false;
        // The highlight is enabled again here, and measureWords may turn it off once more.
        highlightDisabled = false;
    }
}
