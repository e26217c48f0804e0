/*
 * Lays out lyric lines as a vertical stack of DuetParentLineView rows inside a scrolling layout
 * and keeps per-line lookup tables for callers. setLyrics clears everything with reset, records
 * duet group starts through indexGroupLines, derives each line's start and end time, and builds
 * one row per line through buildLineView. buildLineView calls the overridable createLineView and
 * bindLineView hooks. onLayout then caches each row's top and bottom, which the position getters
 * and getLineIndexAt read, so those return 0 until a layout has run after binding. Text color,
 * size and padding come from style attributes or setters and are copied into a row only when it is
 * built.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import app.util6.AppContextHolder;
import app.font2.FontManager;
import app.logging2.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FlattenLyricView extends SimpleScrollLayout {
    public Typeface typeface;
    /**
     * First line index of each duet group that has a fitting line, filled by indexGroupLines. Kept
     * parallel to groupFlags.
     */
    public final ArrayList<Integer> groupLineIndexes = new ArrayList<>();
    /**
     * For each entry of groupLineIndexes, whether that group's group value is 0.
     */
    public final ArrayList<Boolean> groupFlags = new ArrayList<>();

    public LinearLayout contentView;

    public String tag;
    public List<Lyrics.Line> lines;

    /**
     * Top of each row's text area in this view's coordinates. onLayout replaces the whole list
     * each time it recomputes.
     */
    public List<Integer> lineTops;
    public List<Integer> lineBottoms;
    /**
     * Per-line start and end times. A line's start is the previous line's end, so any gap between
     * lines counts toward the following line.
     */
    public List<Integer> lineStartTimes;
    public List<Integer> lineEndTimes;
    public int lineHeight;

    /**
     * True once onLayout has cached positions. reset and applyEmptyViewPadding clear it, so the
     * next layout recomputes even when the view's bounds did not change.
     */
    public boolean layoutCached;
    public Lyrics lyrics;
    /**
     * Selected rows use the highlight color and the other rows use the normal color.
     */
    public ColorStateList lineTextColor;

    public int lrcPadding;

    public int lrcTextSize;
    /**
     * Falls back to 240000 when setLyrics gets zero or less; reset sets it to 0.
     */
    public int musicDuration;
    public ArrayList<MusicInfo.DuetGroup> duetGroups;

    /**
     * When true, onLayout trims lrcPadding off both ends of each cached row.
     */
    public boolean topFadeOut;

    /**
     * Sum of the row heights, row padding included, as of the last computed layout.
     */
    public int totalHeight;

    /** With hasEmptyView the lines sit between two blank spaces of scrollEmptyViewHeight. */
    public boolean hasEmptyView;
    public int scrollEmptyViewHeight;
    /** Indices of the lines that start a split group (one entry per group start). */
    public final ArrayList<Integer> lineLabels = new ArrayList<>();

    public FlattenLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.tag = getClass().getSimpleName();
        this.lines = new ArrayList<>();
        this.lineTops = new ArrayList<>();
        this.lineBottoms = new ArrayList<>();
        this.lineStartTimes = new ArrayList<>();
        this.lineEndTimes = new ArrayList<>();
        this.lineHeight = 16;
        this.topFadeOut = true;
        // Edit mode skips style reading and contentView creation, so contentView stays null in a
        // layout preview.
        if (!isInEditMode()) {
            readStyleAttributes(context, attrs);
            this.typeface = FontManager.getOswaldMediumFor(context);
            this.contentView = new LinearLayout(getContext());
            // Gravity 1 centers rows horizontally, and the -1, -1 below make the content match
            // this view's size.
            this.contentView.setGravity(1);
            this.contentView.setOrientation(LinearLayout.VERTICAL);
            this.contentView.setPadding(0, 0, 0, getContentPaddingBottom());
            addView(this.contentView, -1, -1);
        }
    }

    public int getContentHeight() {
        Object result = PatchProxy.apply(null, this, FlattenLyricView.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Height inside this view's own padding.
        return (getHeight() - getPaddingTop()) - getPaddingBottom();
    }

    public LinearLayout getContentView() {
        return this.contentView;
    }

    public int getContentPaddingBottom() {
        return 0;
    }

    public FrameLayout.LayoutParams getLineViewLayoutParams() {
        Object result = PatchProxy.apply(null, this, FlattenLyricView.class, "8");
        if (result != PatchProxyResult.class) {
            return (FrameLayout.LayoutParams) result;
        }
        // Rows span the full width and wrap their height.
        return new FrameLayout.LayoutParams(-1, -2);
    }

    public int getTextViewGravity() {
        // 17 is Gravity.CENTER.
        return 17;
    }

    public int getTextViewPadding() {
        return 0;
    }

    public int getTopCount() {
        Object result = PatchProxy.apply(null, this, FlattenLyricView.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Number of cached row positions, which is 0 before the first layout after binding.
        return this.lineTops.size();
    }

    public int getTotalHeight() {
        return this.totalHeight;
    }

    public int getViewCount() {
        Object result = PatchProxy.apply(null, this, FlattenLyricView.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Counts the built rows, which can exceed getTopCount until layout runs.
        return this.contentView.getChildCount();
    }

    /**
     * Hook called after the rows are built, before layout is requested.
     */
    public void onLyricsBound() {
    }

    /**
     * Hook called right after requestLayout, so row positions are not cached yet at this point.
     */
    public void onLyricsLoaded() {
    }

    /**
     * Replaces the shown lyrics. Null or empty lyrics leave the view empty after reset, and leave
     * lyrics, duetGroups and the group indexes untouched.
     */
    public void setLyrics(Lyrics lyrics, int totalDuration, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.isSupport(FlattenLyricView.class)
                && PatchProxy.applyVoidThreeRefs(lyrics, totalDuration, duetGroups, this, FlattenLyricView.class, "2")) {
            return;
        }
        reset();
        if (lyrics != null && lyrics.mLines != null && !lyrics.mLines.isEmpty()) {
            indexGroupLines(lyrics, duetGroups);

            this.lyrics = lyrics;
            this.musicDuration = totalDuration <= 0 ? 240000 : totalDuration;
            this.duetGroups = duetGroups;

            Logger2.ImLogger.log("Record", "duetGroups:" + duetGroups.toString());
            if (AppContextHolder.isDebuggable()) {
                new StringBuilder().append("bind lyrics=").append(lyrics)
                        .append(" musicDuration=").append(totalDuration)
                        .append(" lyric duration=").append(lyrics.mDuration);
            }

            this.lines.addAll(lyrics.mLines);
            // Example: a line at 1000 lasting 2000 and a line at 3500 lasting 1000 get starts 1000
            // and 3000 and ends 3000 and 4500, so getLineDuration(1) is 1500.
            for (int i = 0; i < this.lines.size(); i++) {
                Lyrics.Line currentLine = this.lines.get(i);
                if (i == 0) {
                    this.lineStartTimes.add(Integer.valueOf(currentLine.mStart));
                } else {
                    Lyrics.Line previousLine = this.lines.get(i - 1);
                    this.lineStartTimes.add(Integer.valueOf(previousLine.mStart + previousLine.mDuration));
                }
                this.lineEndTimes.add(Integer.valueOf(currentLine.mStart + currentLine.mDuration));
                this.contentView.addView(buildLineView(currentLine, i));
            }
            onLyricsBound();
            requestLayout();
            onLyricsLoaded();
        }
    }

    /**
     * Defaults are applied first and bindLineView last, so a subclass can override color or other
     * settings per line. lrcPadding goes on the top and bottom of each row, and onLayout trims it
     * back off when topFadeOut is set.
     */
    public final DuetParentLineView buildLineView(Lyrics.Line line, int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(line, index, this, FlattenLyricView.class, "6");
            if (result != PatchProxyResult.class) {
                return (DuetParentLineView) result;
            }
        }
        DuetParentLineView lineView = createLineView(line, index);
        lineView.setTextColor(this.lineTextColor);
        lineView.setLineTextSize(0, this.lrcTextSize);
        lineView.setPadding(getTextViewPadding(), this.lrcPadding, getTextViewPadding(), this.lrcPadding);
        lineView.setGravity(getTextViewGravity());
        lineView.setLayoutParams(getLineViewLayoutParams());
        lineView.setText(line.mText);
        lineView.setTypeface(this.typeface);
        lineView.setIncludeFontPadding(false);
        bindLineView(lineView, line, index);
        return lineView;
    }

    /**
     * Factory hook; subclasses return their own configured row.
     */
    public DuetParentLineView createLineView(Lyrics.Line line, int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(line, index, this, FlattenLyricView.class, "7");
            if (result != PatchProxyResult.class) {
                return (DuetParentLineView) result;
            }
        }
        return new DuetParentLineView(getContext());
    }

    /**
     * Per-line hook, called last in buildLineView; empty here.
     */
    public void bindLineView(DuetParentLineView lineView, Lyrics.Line line, int index) {
    }

    public int getLineBottom(int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, FlattenLyricView.class, "15");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Out-of-range indexes, and any index before the first layout, give 0.
        return (index < 0 || index >= this.lineBottoms.size()) ? 0 : this.lineBottoms.get(index).intValue();
    }

    public int getLineDuration(int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, FlattenLyricView.class, "22");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // The bounds check uses lineStartTimes, which setLyrics fills in step with lineEndTimes.
        return (index < 0 || index >= this.lineStartTimes.size()) ? 0 : this.lineEndTimes.get(index).intValue() - this.lineStartTimes.get(index).intValue();
    }

    public int getLineHeight(int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, FlattenLyricView.class, "16");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (index < 0 || index >= this.lineBottoms.size()) ? 0 : this.lineBottoms.get(index).intValue() - this.lineTops.get(index).intValue();
    }

    /**
     * Caches row bounds after the parent lays out the children. Work is skipped only when a cache
     * exists and the bounds did not change, so anything that moves rows without resizing this view
     * must clear layoutCached.
     */
    @Override
    public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(FlattenLyricView.class)
                && PatchProxy.applyVoid(new Object[]{isChanged, left, top, right, bottom}, this, FlattenLyricView.class, "11")) {
            return;
        }
        super.onLayout(isChanged, left, top, right, bottom);
        if (this.layoutCached && !isChanged) {
            return;
        }
        int count = this.contentView.getChildCount();
        int paddingTop = getPaddingTop();
        List<Integer> tops = new ArrayList<>(count);
        List<Integer> bottoms = new ArrayList<>(count);
        this.totalHeight = 0;
        int padding = 0;
        for (int i = 0; i < count; i++) {
            View childAt = this.contentView.getChildAt(i);
            if (this.topFadeOut) {
                padding = this.lrcPadding;
            }
            // Child positions are relative to contentView, so this view's top padding is added.
            // Example: child top 40 and bottom 100, padding top 10 and lrcPadding 8 with
            // topFadeOut give 58 and 102.
            tops.add(Integer.valueOf((childAt.getTop() + paddingTop) + padding));
            bottoms.add(Integer.valueOf((childAt.getBottom() + paddingTop) - padding));
            this.totalHeight += childAt.getHeight();
        }
        // Fresh lists replace the old ones instead of being filled in place.
        this.lineTops = tops;
        this.lineBottoms = bottoms;
        this.layoutCached = true;
    }

    public int getLineStartTime(int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, FlattenLyricView.class, "20");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Returns the line's own mStart, unlike lineStartTimes, which begins at the previous
        // line's end.
        return (index < 0 || index >= this.lines.size()) ? 0 : this.lines.get(index).mStart;
    }

    public int getLineTop(int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, FlattenLyricView.class, "13");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return (index < 0 || index >= this.lineTops.size()) ? 0 : this.lineTops.get(index).intValue();
    }

    /**
     * Maps a vertical position to a row. Each row's cached bounds are widened by lrcPadding on
     * both sides, and the first row that contains y wins. A position in no row maps to the last
     * row when it is at or below the second-to-last row's bottom, and to 0 otherwise. With one row
     * or none the answer is 0. Example: with three rows, y below all of them gives 2 and y above
     * them gives 0.
     */
    public int getLineIndexAt(float y) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(y, this, FlattenLyricView.class, "24");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int count = this.lineTops.size();
        if (count <= 1) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            if (getLineTop(i) - this.lrcPadding <= y && getLineBottom(i) + this.lrcPadding >= y) {
                return i;
            }
        }
        return y >= ((float) getLineBottom(count - 2)) ? count - 1 : 0;
    }

    public View getLineView(int index) {
        if (PatchProxy.isSupport(FlattenLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, FlattenLyricView.class, "17");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        // Null for an index outside the built rows.
        return (index < 0 || index >= this.contentView.getChildCount()) ? null : this.contentView.getChildAt(index);
    }

    /**
     * Blank space above the first and below the last line, so both ends can be scrolled into a
     * clip range that is narrower than the view.
     */
    public void setHasEmptyView(boolean hasEmptyView) {
        this.hasEmptyView = hasEmptyView;
        applyEmptyViewPadding();
    }

    public void setScrollEmptyViewHeight(int height) {
        this.scrollEmptyViewHeight = height;
        applyEmptyViewPadding();
    }

    /**
     * Returns early while contentView does not exist. The same space goes above and below the
     * rows, with getContentPaddingBottom added at the bottom. Clearing layoutCached makes onLayout
     * re-cache the tops that the new padding shifted.
     */
    public final void applyEmptyViewPadding() {
        if (this.contentView == null) {
            return;
        }
        int space = this.hasEmptyView ? this.scrollEmptyViewHeight : 0;
        this.contentView.setPadding(0, space, 0, getContentPaddingBottom() + space);
        this.layoutCached = false;
        requestLayout();
    }

    /**
     * Copies the given list; null only clears.
     */
    public void setLinesLabel(List<Integer> labels) {
        this.lineLabels.clear();
        if (labels != null) {
            this.lineLabels.addAll(labels);
        }
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * buildLineView reads this, so rows get the new padding only if a later setLyrics builds them.
     * onLayout and getLineIndexAt read it live.
     */
    public void setLrcPadding(int lrcPadding) {
        this.lrcPadding = lrcPadding;
    }

    /**
     * Only rows built after this call use the new size.
     */
    public void setLrcTextSize(int lrcTextSize) {
        this.lrcTextSize = lrcTextSize;
    }

    /**
     * Takes effect at the next recomputed layout, because onLayout reads it while caching.
     */
    public void setTopFadeOut(boolean topFadeOut) {
        this.topFadeOut = topFadeOut;
    }

    /**
     * Null falls back to the default medium font. Unlike the other setters, this also updates rows
     * that already exist.
     */
    public void setTypeface(Typeface typeface) {
        if (PatchProxy.applyVoidOneRefs(typeface, this, FlattenLyricView.class, "10")) {
            return;
        }
        if (typeface == null) {
            typeface = FontManager.getOswaldMediumFor(getContext());
        }
        this.typeface = typeface;
        for (int i = 0; i < this.contentView.getChildCount(); i++) {
            View child = this.contentView.getChildAt(i);
            if (child instanceof DuetParentLineView) {
                ((DuetParentLineView) child).setTypeface(this.typeface);
            }
        }
    }

    /**
     * Builds the row color list from lrcHighlightColor for selected rows and lrcColor otherwise,
     * both defaulting to -1, which is opaque white. It also reads the text size, default 30 px,
     * and the padding, default 0. The TypedArray is recycled once these are read.
     */
    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, FlattenLyricView.class, "1")) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);
        int highlightColor = ta.getColor(R.styleable.LyricsView_lrcHighlightColor, -1);
        int colorPrimary = ta.getColor(R.styleable.LyricsView_lrcColor, -1);
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = new int[]{highlightColor, colorPrimary};
        this.lineTextColor = new ColorStateList(states, colors);
        this.lrcTextSize = ta.getDimensionPixelSize(R.styleable.LyricsView_lrcTextSize, 30);
        this.lrcPadding = ta.getDimensionPixelSize(R.styleable.LyricsView_lrcPadding, 0);
        ta.recycle();
    }

    /**
     * Empties the per-line tables and the rows and scrolls to the top. lyrics, duetGroups and the
     * group indexes stay as they were.
     */
    public void reset() {
        if (PatchProxy.applyVoid(null, this, FlattenLyricView.class, "4")) {
            return;
        }
        this.layoutCached = false;
        this.lines.clear();
        this.lineTops.clear();
        this.lineBottoms.clear();
        this.lineStartTimes.clear();
        this.lineEndTimes.clear();
        this.musicDuration = 0;
        resetScroll();
        this.contentView.removeAllViews();
        requestLayout();
    }

    public void resetScroll() {
        if (PatchProxy.applyVoid(null, this, FlattenLyricView.class, "5")) {
            return;
        }
        scrollTo(0, 0);
    }

    /**
     * Replaces the color list used for rows built afterwards; existing rows keep their colors.
     */
    public void setLineColors(int activeColor, int inactiveColor) {
        if (PatchProxy.isSupport(FlattenLyricView.class)
                && PatchProxy.applyVoidTwoRefs(activeColor, inactiveColor, this, FlattenLyricView.class, "9")) {
            return;
        }
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = new int[]{activeColor, inactiveColor};
        this.lineTextColor = new ColorStateList(states, colors);
    }

    /**
     * Records the first lyric line of each duet group and whether that group is group 0.
     */
    public void indexGroupLines(Lyrics lyrics, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.applyVoidTwoRefs(lyrics, duetGroups, this, FlattenLyricView.class, "3")) {
            return;
        }
        this.groupLineIndexes.clear();
        this.groupFlags.clear();
        int previousIndex = 0;
        for (MusicInfo.DuetGroup group : duetGroups) {
            for (int j = previousIndex; j < lyrics.mLines.size(); j++) {
                Lyrics.Line line = lyrics.mLines.get(j);
                if (line.mStart >= group.beginTime && line.mStart + line.mDuration <= group.endTime) {
                    this.groupLineIndexes.add(Integer.valueOf(j));
                    this.groupFlags.add(Boolean.valueOf(group.group == 0));
                    previousIndex = j;
                    break;
                }
            }
        }
    }
}
