package com.kwai.sun.hisense.ui.quick_produce.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.sun.hisense.ui.quick_produce.QuickRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.lyric.FlattenLyricView;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

/**
 * 快速剪辑歌词容器
 */
public class QuickProduceLyricView extends FlattenLyricView {
    /**
     * Index of the selected row; stays 0 until playback moves it.
     */
    private int currentLineIndex = 0;
    private ValueAnimator scrollAnimator;
    /**
     * Lets the first update select a line even when the found index is still 0.
     */
    private boolean hasCurrentLine;
    private QuickRecordContext recordContext;
    private LineDecorator lineDecorator;

    public QuickProduceLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableCustomScroll(true);
    }

    public void setKtvCtx(QuickRecordContext recordContext) {
        this.recordContext = recordContext;
    }

    @Override
    protected void onLyricsSet() {
        // 设置歌词后的回调
        resetHighlight();
        // Runs after resetHighlight so the context starts at the first line.
        if (recordContext != null && !lines.isEmpty()) {
            recordContext.mCurrentLine = lines.get(0);
        }
    }

    @Override
    protected int getContentPaddingBottom() {
        return ScreenUtils.dpToPx(84F);
    }

    @Override
    protected TextView createLineView(Lyrics.Line line) {
        QuickProduceLineView lineView = new QuickProduceLineView(getContext());
        lineView.setLyricLine(line);
        return lineView;
    }

    @Override
    protected FrameLayout.LayoutParams getLineViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(28F));
    }

    @Override
    protected void decorateLineView(TextView view, Lyrics.Line line) {
        if (lineDecorator != null) {
            // Lets the owner style each row as it is created.
            lineDecorator.decorate((QuickProduceLineView) view, line);
        }
    }

    private QuickProduceLineView getCurrentLineView() {
        View view = getViewAt(currentLineIndex);
        if (!(view instanceof QuickProduceLineView)) return null;
        return (QuickProduceLineView) view;
    }

    public void updateCurrentLine(int time, boolean animate, boolean isSeek, String musicId) {
        int newCurrentLine = findLineIndex(time, isSeek);
        // An unchanged index is skipped unless nothing is selected yet or this is a seek; an index
        // out of range keeps the current line.
        if (((newCurrentLine == currentLineIndex) && hasCurrentLine && !isSeek)
                || newCurrentLine < 0 || newCurrentLine >= lines.size()) {
            // no change
        } else {
            scrollToLine(newCurrentLine, animate);
            setLineSelected(newCurrentLine);
            currentLineIndex = newCurrentLine;
            hasCurrentLine = true;
        }

        // The time is forwarded on every call, not only on a line change, so the words keep
        // filling within a line.
        QuickProduceLineView lineView = getCurrentLineView();
        if (lineView != null) {
            lineView.updateHighlight(time);
        }

        if (recordContext != null && !lines.isEmpty()) {
            recordContext.mCurrentLine = lines.get(currentLineIndex);
        }
    }

    private void scrollToLine(int targetIndex, boolean animate) {
        int scrollTo = computeLineScrollY(targetIndex);
        // If the scroll position already matches, no animator is started.
        if (scrollTo != getScrollY()) {
            if (animate) {
                animateScroll(targetIndex, scrollTo);
            } else {
                setScrollY(scrollTo);
            }
        }
    }

    private void animateScroll(int targetIndex, int scrollTo) {
        // The duration follows the line's own time, capped at 800 ms: 500 gives 500, and 0 or less
        // gives 800.
        int duration = getDurationAt(targetIndex);
        if (duration > 0) {
            duration = Math.min(800, duration);
        } else {
            duration = 800;
        }

        // Cancelling the old animator stops two animations from fighting over scrollY.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }

        // Starting from the current scrollY lets an interrupted scroll carry on without a jump.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), scrollTo);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(this::applyAnimatedScroll);
        scrollAnimator.start();
    }

    private void applyAnimatedScroll(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        setScrollY(value);
    }

    private void setLineSelected(int targetIndex) {
        // Deselecting the old row clears its cached highlight before the new row is selected.
        View currentView = getViewAt(currentLineIndex);
        if (currentView != null) {
            currentView.setSelected(false);
        }
        View targetView = getViewAt(targetIndex);
        if (targetView != null) {
            targetView.setSelected(true);
        }
    }

    private int computeLineScrollY(int targetIndex) {
        int scrollTo;
        if (targetIndex == 0) {
            scrollTo = 0;
        } else {
            scrollTo = getTopAt(targetIndex - 1);
        }
        return scrollTo;
    }

    private int findLineIndex(int currentTime, boolean isSeek) {
        // Outside a seek the search starts at the current line, so the index never moves
        // backwards. For line times 0, 1000, 2000 and time 1500, it returns 1.
        int lineIndex = isSeek ? 0 : currentLineIndex;
        for (int i = lineIndex + 1; i < lineTimes.size(); i++) {
            if (lineTimes.get(i) < currentTime) {
                lineIndex++;
            }
        }
        return lineIndex;
    }

    public void resetHighlight() {
        // Nothing changes if there is no first row; otherwise it scrolls with animation and
        // selects row 0.
        View currentView = getViewAt(0);
        if (currentView != null) {
            hasCurrentLine = false;
            currentLineIndex = 0;
            scrollToLine(0, true);
            currentView.setSelected(true);
        }

        // Every other row is deselected, which also clears any highlight it kept.
        for (int i = 1; i < getViewCount(); i++) {
            View view = getViewAt(i);
            view.setSelected(false);
        }
    }

    public int getCurrentLine() {
        return currentLineIndex;
    }

    public void setLineDecor(LineDecorator decorator) {
        this.lineDecorator = decorator;
    }

    @Override
    protected int getTextViewGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }


    /**
     * Called from decorateLineView for each created row.
     */
    public interface LineDecorator {
        void decorate(QuickProduceLineView view, Lyrics.Line line);
    }
}
