package com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.hisense.live.data.model.ChorusDuetGroup;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

/**
 * The chorus screen's lyric list: one ChorusDuetLineView per lyric line, stacked in a scrolling
 * column. ChorusLyricView drives it (which line is current, scrolling, duet avatars); this class
 * holds the lines, their start times and the duet groups, and measures where each line sits.
 */
public class FlattenLyricView extends SimpleScrollLayout {
    /** The lyrics now shown (null before the first setLyricsWithGroups or after onReset). */
    @Nullable
    public Lyrics applyCountText;
    /** The shown lines, in order. */
    public final List<Lyrics.Line> screenContentView = new ArrayList<>();
    /**
     * Each shown line's end time (ms), in line order: the number of these at or before a time is
     * the index of the line sung then.
     */
    public final List<Integer> timerText = new ArrayList<>();
    /** The song's duet groups (who sings which part); null when the song has none. */
    @Nullable
    public ArrayList<ChorusDuetGroup> roomViewModel;
    /** The line above the current one stays in view (under the top fade). */
    public boolean showPreviousLine = true;
    /** Every line is at least as tall as the duet avatar next to it. */
    public float lineMinHeightDp = 28f;

    private final LinearLayout contentView;
    private final List<Integer> lineTops = new ArrayList<>();
    private boolean layoutCached;

    public FlattenLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.setPadding(0, 0, 0, getContentPaddingBottom());
        addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    public int getContentPaddingBottom() {
        return 0;
    }

    public FrameLayout.LayoutParams getLineViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public int getTextViewPadding() {
        return 0;
    }

    /** Turns the top fade, and with it the previous line kept in view, on or off. */
    public void setTopFadeOut(boolean enabled) {
        showPreviousLine = enabled;
        setVerticalFadingEdgeEnabled(enabled);
    }

    /**
     * Shows the lyrics, one line view per line. duration is the song's full length (ms); the lines
     * carry their own times.
     */
    public void setLyricsWithGroups(@Nullable Lyrics lyrics, int duration,
            @Nullable ArrayList<ChorusDuetGroup> duetGroups) {
        clearLines();
        if (lyrics == null || lyrics.mLines == null || lyrics.mLines.isEmpty()) {
            return;
        }
        applyCountText = lyrics;
        // The groups are set before the line views are made: createLineView reads them.
        roomViewModel = duetGroups;
        int padding = getTextViewPadding();
        for (Lyrics.Line line : lyrics.mLines) {
            screenContentView.add(line);
            timerText.add(line.mStart + line.mDuration);
            ChorusDuetLineView lineView = createLineView(line);
            lineView.setPadding(padding, 0, padding, 0);
            lineView.setLayoutParams(getLineViewLayoutParams());
            decorateLineView(lineView, line);
            contentView.addView(lineView);
        }
        updateFirstLine();
        requestLayout();
    }

    public ChorusDuetLineView createLineView(Lyrics.Line line) {
        ChorusDuetLineView lineView = new ChorusDuetLineView(getContext());
        lineView.addLyricLine(line);
        return lineView;
    }

    /** Styles a new line view; called once per line, after createLineView. */
    public void decorateLineView(ChorusDuetLineView lineView, Lyrics.Line line) {
    }

    /** Called once the lines of new lyrics are in place. */
    public void updateFirstLine() {
    }

    /** Drops the lyrics, their line views and groups, and scrolls back to the top. */
    public void onReset() {
        clearLines();
    }

    private void clearLines() {
        applyCountText = null;
        roomViewModel = null;
        screenContentView.clear();
        timerText.clear();
        lineTops.clear();
        layoutCached = false;
        contentView.removeAllViews();
        setScrollY(0);
    }

    /** Scrolls back to the first line, keeping the lyrics. */
    public void resetToStart() {
        setScrollY(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layoutCached && !changed && lineTops.size() == contentView.getChildCount()) {
            return;
        }
        lineTops.clear();
        int paddingTop = getPaddingTop() + contentView.getTop();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            lineTops.add(contentView.getChildAt(i).getTop() + paddingTop);
        }
        layoutCached = true;
    }

    /** How many lines the last layout measured (0 before the first layout). */
    public int getTopCount() {
        return lineTops.size();
    }

    public int getLineTop(int index) {
        return index < 0 || index >= lineTops.size() ? 0 : lineTops.get(index);
    }

    @Nullable
    public View getLineView(int index) {
        return index < 0 || index >= contentView.getChildCount() ? null : contentView.getChildAt(index);
    }

    /** The line's duration (ms); 0 for an index outside the lines. */
    public int getLineDuration(int index) {
        return index < 0 || index >= screenContentView.size() ? 0 : screenContentView.get(index).mDuration;
    }
}
