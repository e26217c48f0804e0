package com.zalmevik.framework.common.ui.ui.record.ktv.lyric;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.sun.hisense.ui.record.ktv.lyric.FlattenLyricView;
import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

/**
 * The solo singer's lyric list on the record screen. Play positions move it line by line: the
 * line being sung is selected (enlarged, its sung words highlighted) and scrolled to the top, one
 * faded line above it when the top fades out. The user can drag it (drag mode selects every line
 * and stops the scrolling animation); the drag state goes to the scroll listener as in
 * SimpleScrollLayout (1 dragging, 0 idle). Between player updates a KtvLyricProgressHelper moves
 * the highlight on.
 */
public class KtvLyricView extends FlattenLyricView implements KtvLyricProgressHelper.KtvLyricViewCallback {

    public static final float ACTIVE_LINE_SCALE = 1.0f;
    public static final float INACTIVE_LINE_SCALE = 0.8f;
    public static final int MAX_SCROLL_DURATION_MS = 400;

    /** Hears which line is current, each time a position moves the list. */
    public interface LineUpdater {
        void updateCurrentLine(Lyrics.Line line);
    }

    /** Styles each line view when the lyrics are bound. */
    public interface LineStyleUpdater {
        void updateStyle(KtvLineView lineView, Lyrics.Line line);
    }

    public interface OnLrcLineShowScaleUpdateListener {
        void onScale(float scale);
    }

    public int currentLine = -1;
    public boolean lineSelected;
    public boolean dragMode;
    public boolean topFadeOut = true;
    public boolean scrollEnabled = true;
    public LineUpdater lineUpdater;
    public LineStyleUpdater lineDecor;
    public OnLrcLineShowScaleUpdateListener scaleUpdateListener;
    public SimpleScrollLayout.OnScrollListener onScrollListener;
    public int scrollState = SimpleScrollLayout.SCROLL_STATE_IDLE;
    public KtvLyricProgressHelper progressHelper;
    public ValueAnimator scrollAnimator;
    public ColorStateList lineColors;
    public Integer activeLineBaseColor;
    public Integer highlightColor;
    public int lrcTextSize = -1;
    public int lrcPadding = -1;
    public Typeface typeface;

    public KtvLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
    }

    public void setLyrics(Lyrics lyrics, int totalDuration) {
        bind(lyrics, totalDuration);
    }

    @Override
    protected TextView createLineView(Lyrics.Line line) {
        KtvLineView lineView = new KtvLineView(getContext());
        lineView.bind(line);
        return lineView;
    }

    @Override
    protected void onBound() {
        currentLine = -1;
        lineSelected = false;
        for (int i = 0; i < lines.size(); i++) {
            View view = getViewAt(i);
            if (view instanceof KtvLineView) {
                styleLine((KtvLineView) view, lines.get(i));
            }
        }
    }

    private void styleLine(KtvLineView lineView, Lyrics.Line line) {
        if (lineColors != null) {
            lineView.setTextColor(lineColors);
        }
        if (highlightColor != null) {
            lineView.setHighlightColor(highlightColor);
        }
        if (lrcTextSize > 0) {
            lineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lrcTextSize);
        }
        if (lrcPadding >= 0) {
            lineView.setPadding(lineView.getPaddingLeft(), lrcPadding / 2, lineView.getPaddingRight(), lrcPadding / 2);
        }
        if (typeface != null) {
            lineView.setTypeface(typeface);
        }
        lineView.setScaleX(INACTIVE_LINE_SCALE);
        lineView.setScaleY(INACTIVE_LINE_SCALE);
        if (lineDecor != null) {
            lineDecor.updateStyle(lineView, line);
        }
    }

    private void restyleLines() {
        for (int i = 0; i < lines.size(); i++) {
            View view = getViewAt(i);
            if (view instanceof KtvLineView) {
                styleLine((KtvLineView) view, lines.get(i));
                view.setScaleX(i == currentLine ? ACTIVE_LINE_SCALE : INACTIVE_LINE_SCALE);
                view.setScaleY(i == currentLine ? ACTIVE_LINE_SCALE : INACTIVE_LINE_SCALE);
            }
        }
    }

    /** Moves the list to the line sung at this position. */
    public void moveToLine(int position, boolean animate, boolean gradual) {
        updateLinePosition(position, animate, gradual, true);
    }

    /** Selects the line sung at this position, counting from the first line. */
    public void scrollToPosition(int position, boolean animate, boolean force) {
        if (force) {
            lineSelected = false;
        }
        updateLinePosition(position, animate, true, true);
    }

    /**
     * A play position from the player, inside the segment that starts at segmentStart: the
     * progress helper takes it and the list moves to it.
     */
    public void updateProgress(int segmentStart, int position) {
        if (position < segmentStart) {
            return;
        }
        updateLinePosition(position, true, false, true);
    }

    /**
     * With fromStart false, lines are only counted from the current one, so the list never moves
     * back; with adjust, the position goes through the progress helper first.
     */
    public void updateLinePosition(int position, boolean animate, boolean fromStart, boolean adjust) {
        // Positions do not move the list while the user drags it.
        if (dragMode) {
            return;
        }
        if (adjust) {
            position = ensureProgressHelper().adjustPosition(position);
        }
        int line = countEndedLines(position, fromStart ? 0 : Math.max(currentLine, 0));
        if ((line != currentLine || !lineSelected) && line >= 0 && line < lines.size()) {
            // Only a step of one line forward is animated.
            scrollToLine(line, animate && line - currentLine == 1);
            updateLineHighlight(line);
            currentLine = line;
            lineSelected = true;
        }
        KtvLineView current = getCurrentLineView();
        if (current != null) {
            current.seek(position);
        }
        if (lineUpdater != null && currentLine >= 0 && currentLine < lines.size()) {
            lineUpdater.updateCurrentLine(lines.get(currentLine));
        }
    }

    /** The first line, from startLine on, that has not ended at this position. */
    public final int countEndedLines(int position, int startLine) {
        int count = startLine;
        for (int i = startLine; i < endTimes.size(); i++) {
            if (endTimes.get(i) <= position) {
                count++;
            }
        }
        return count;
    }

    public final void scrollToLine(int line, boolean animate) {
        int target = line == 0 && topFadeOut ? 0 : Math.max(0, getTopAt(topFadeOut ? line - 1 : line));
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (target == getScrollY()) {
            return;
        }
        if (!animate) {
            scrollTo(getScrollX(), target);
            return;
        }
        int duration = MAX_SCROLL_DURATION_MS;
        int lineDuration = getDurationAt(line);
        if (lineDuration > 0) {
            duration = Math.min(MAX_SCROLL_DURATION_MS, lineDuration);
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), target);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> scrollTo(getScrollX(), (int) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    public final void updateLineHighlight(int line) {
        View old = getViewAt(currentLine);
        if (old != null) {
            old.setSelected(false);
            old.animate().setUpdateListener(null).scaleX(INACTIVE_LINE_SCALE).scaleY(INACTIVE_LINE_SCALE).setDuration(MAX_SCROLL_DURATION_MS);
        }
        View next = getViewAt(line);
        if (next != null) {
            next.setSelected(true);
            next.animate()
                    .setUpdateListener(animation -> {
                        if (scaleUpdateListener != null) {
                            scaleUpdateListener.onScale(next.getScaleX());
                        }
                    })
                    .scaleX(ACTIVE_LINE_SCALE)
                    .scaleY(ACTIVE_LINE_SCALE)
                    .setDuration(MAX_SCROLL_DURATION_MS);
        }
    }

    /** Back to the first line, scrolled to the top; the next position selects its line again. */
    public void resetScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollTo(0, 0);
        lineSelected = false;
        if (currentLine >= 0) {
            updateLineHighlight(0);
        }
        currentLine = 0;
    }

    public void clearLineSelected() {
        lineSelected = false;
    }

    /** While dragging, every line shows as selected; afterwards only the current one. */
    public void setDragMode(boolean mode) {
        dragMode = mode;
        if (mode && scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        for (int i = 0; i < lines.size(); i++) {
            View view = getViewAt(i);
            if (view != null) {
                view.animate().cancel();
                view.setSelected(mode || i == currentLine);
            }
        }
        View current = getViewAt(currentLine);
        if (current != null) {
            float scale = mode ? INACTIVE_LINE_SCALE : ACTIVE_LINE_SCALE;
            current.animate().scaleX(scale).scaleY(scale).setDuration(180L);
        }
    }

    /** The line whose box holds this content y; above the first line 0, below the last the last. */
    public int getLineAtY(float y) {
        int count = lines.size();
        if (count == 0) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            if (y < getBottomAt(i)) {
                return i;
            }
        }
        return count - 1;
    }

    public int getLineStartTime(int index) {
        return getStartTimeAt(index);
    }

    /** The start of the line sung at ts or, between lines, of the next one; Long.MAX_VALUE after the last. */
    public long getNowOrNextLineTs(long ts) {
        int line = countEndedLines((int) ts, 0);
        return line < lines.size() ? getLineStartTime(line) : Long.MAX_VALUE;
    }

    public int getCurrentLine() {
        return currentLine;
    }

    public KtvLineView getCurrentLineView() {
        View view = getViewAt(currentLine);
        return view instanceof KtvLineView ? (KtvLineView) view : null;
    }

    public View getLineViewAt(int index) {
        return getViewAt(index);
    }

    // Progress between player updates.

    public final KtvLyricProgressHelper ensureProgressHelper() {
        // A helper made here gets this view as its callback; one handed in is used as given.
        if (progressHelper == null) {
            progressHelper = new KtvLyricProgressHelper();
            progressHelper.setCallback(this);
        }
        return progressHelper;
    }

    public void setLyricProgressHelper(KtvLyricProgressHelper helper) {
        progressHelper = helper;
    }

    @Override
    public void onProgressed(int progress) {
        // The tick moves the list forward only, one animated line at a time.
        if (progress >= 0) {
            updateLinePosition(progress, true, false, false);
        }
    }

    public void resetProgressState() {
        KtvLyricProgressHelper helper = ensureProgressHelper();
        helper.stop();
        helper.reset();
    }

    public void setBlueToothOffset(int offset) {
        ensureProgressHelper().setBlueToothOffset(offset);
    }

    // Look.

    public void setTopFadeOut(boolean topFadeOut) {
        this.topFadeOut = topFadeOut;
        invalidate();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return topFadeOut ? super.getTopFadingEdgeStrength() : 0f;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        restyleLines();
    }

    /** The colours of the current line (selected) and of the others. */
    public void setLineColors(int activeColor, int inactiveColor) {
        lineColors = new ColorStateList(new int[][] {
                new int[] {android.R.attr.state_selected},
                new int[] {},
        }, new int[] {activeColor, inactiveColor});
        restyleLines();
    }

    /** The colour of the current line's words not yet sung. */
    public void setActiveLineBaseColor(int color) {
        activeLineBaseColor = color;
        int inactive = lineColors != null ? lineColors.getDefaultColor() : KtvUtils.LYRIC_NORMAL_COLOR;
        setLineColors(color, inactive);
    }

    /** The colour of the current line's sung words. */
    public void setActiveLineHighlightWordColor(int color) {
        highlightColor = color;
        restyleLines();
    }

    public void setLrcTextSize(int textSizePx) {
        lrcTextSize = textSizePx;
        restyleLines();
        requestLayout();
    }

    /** The space between two lines, in px. */
    public void setLrcPadding(int padding) {
        lrcPadding = padding;
        restyleLines();
        requestLayout();
    }

    public void setLineUpdater(LineUpdater lineUpdater) {
        this.lineUpdater = lineUpdater;
    }

    public void setLineDecor(LineStyleUpdater lineDecor) {
        this.lineDecor = lineDecor;
    }

    public void setOnLrcLineShowScaleUpdateListener(OnLrcLineShowScaleUpdateListener listener) {
        this.scaleUpdateListener = listener;
    }

    // Touch scrolling.

    public void setOnScrollListener(SimpleScrollLayout.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        if (enabled) {
            enableTouch();
        } else {
            disableTouch();
            setScrollState(SimpleScrollLayout.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setScrollState(SimpleScrollLayout.SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SimpleScrollLayout.SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        int old = scrollState;
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(old, state);
        }
    }
}
