package com.zalmevik.features.ktv.duet.module.room.sing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

/**
 * The duet room's lyric list: one DuetParentLineView per lyric line, stacked in a scrolling
 * column. KtvLyricView drives it (which line is current, scrolling, duet avatars); this class
 * holds the lines, their end times and the duet groups, and measures where each line sits.
 */
public class FlattenLyricView extends SimpleScrollLayout {
    /** The lyrics now shown (null before the first setLyrics or after onReset). */
    @Nullable
    public Lyrics applyCountText;
    /** The shown lines, in order. */
    public final List<Lyrics.Line> screenContentView = new ArrayList<>();
    /**
     * Each shown line's end time (ms), in line order: the number of these at or before a time is
     * the index of the line sung then.
     */
    public final List<Integer> startTimerText = new ArrayList<>();
    /** The song's duet groups (who sings which part); empty when the song has none. */
    public final ArrayList<MusicInfo.DuetGroup> buyerSlot3 = new ArrayList<>();
    /** The line above the current one stays in view (under the top fade). */
    public boolean buyerSlot2 = true;

    private final LinearLayout contentView;
    private final List<Integer> lineTops = new ArrayList<>();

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
        buyerSlot2 = enabled;
        setVerticalFadingEdgeEnabled(enabled);
    }

    /**
     * Shows the lyrics, one line view per line. duration is the song's full length (ms); the lines
     * carry their own times.
     */
    public void setLyrics(@Nullable Lyrics lyrics, int duration, @Nullable ArrayList<MusicInfo.DuetGroup> duetGroups) {
        clearLines();
        if (lyrics == null || lyrics.mLines == null || lyrics.mLines.isEmpty()) {
            return;
        }
        applyCountText = lyrics;
        // The groups are set before the line views are made: subclasses read them.
        if (duetGroups != null) {
            buyerSlot3.addAll(duetGroups);
        }
        int padding = getTextViewPadding();
        for (Lyrics.Line line : lyrics.mLines) {
            screenContentView.add(line);
            startTimerText.add(line.mStart + line.mDuration);
            DuetParentLineView lineView = createLineView(line);
            lineView.setPadding(padding, 0, padding, 0);
            lineView.setLayoutParams(getLineViewLayoutParams());
            decorateLineView(lineView, line);
            contentView.addView(lineView);
        }
        onLyricsReady();
        resetCurrentLine();
        requestLayout();
    }

    public DuetParentLineView createLineView(Lyrics.Line line) {
        DuetParentLineView lineView = new DuetParentLineView(getContext());
        lineView.addLine(line);
        return lineView;
    }

    /** Styles a new line view; called once per line, after createLineView. */
    public void decorateLineView(DuetParentLineView lineView, Lyrics.Line line) {
    }

    /** Called once the lines of new lyrics are in place. */
    public void onLyricsReady() {
    }

    /** Called after new lyrics are in place, with the first line as the current one. */
    public void resetCurrentLine() {
    }

    /** Drops the lyrics, their line views and groups, and scrolls back to the top. */
    public void onReset() {
        clearLines();
    }

    private void clearLines() {
        applyCountText = null;
        buyerSlot3.clear();
        screenContentView.clear();
        startTimerText.clear();
        lineTops.clear();
        contentView.removeAllViews();
        setScrollY(0);
    }

    /** Scrolls back to the first line, keeping the lyrics. */
    public void resetPosition() {
        setScrollY(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        lineTops.clear();
        int paddingTop = getPaddingTop() + contentView.getTop();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            lineTops.add(contentView.getChildAt(i).getTop() + paddingTop);
        }
    }

    /** How many lines the last layout measured (0 before the first layout). */
    public int getTopCount() {
        return lineTops.size();
    }

    /** The scroll that brings the line to the top (0 for an index outside the lines). */
    public int getLineScrollY(int index) {
        return index < 0 || index >= lineTops.size() ? 0 : lineTops.get(index);
    }

    @Nullable
    public View findLineView(int index) {
        return index < 0 || index >= contentView.getChildCount() ? null : contentView.getChildAt(index);
    }

    /** The line's duration (ms); 0 for an index outside the lines. */
    public int getLineDuration(int index) {
        return index < 0 || index >= screenContentView.size() ? 0 : screenContentView.get(index).mDuration;
    }
}
