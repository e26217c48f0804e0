/*
 * Lets the user pick a run of lyric lines by dragging two handles over a scrolling lyric list, and
 * turns that run into start and end times. setLyrics or setLyricsAndRange stores the lines and
 * times, passes the lyrics to the list and posts initialScrollTask, which calls layoutSelection to
 * map the optional ClipRange to line indices, place both handles and scroll the list. While a
 * handle is dragged, selectionTop and selectionBottom keep at least minGap apart and both labels
 * show the times of the list's selected lines; on release the handles animate to those lines and
 * the finish listener is told. The scroll listener keeps scrollOffset in step and shifts both
 * handles.
 */
package com.zalmevik.features.produce.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import com.zalmevik.component.ui.record.ktv.clip.SelectableLyricView;
import com.zalmevik.component.ui.record.util.ClipRange;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.ScrollViewEx;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

public class ProduceLyricClipView extends RelativeLayout {
    public ProduceClipHandle startHandle, endHandle;
    public SelectableLyricView lyricList;
    /**
     * scrollOffset is only updated by scrollListener and converts between handle translations and
     * content positions: content Y equals translation plus scrollOffset.
     */
    public int scrollOffset, totalDuration;
    /**
     * Content-space Y of the selection's top and bottom edges, shared by both drag listeners,
     * layoutSelection and animateHandles.
     */
    public float selectionTop, selectionBottom;
    public ClipRange clipRange;
    public List<Lyrics.Line> lines = new ArrayList<>();
    public Handler handler = new Handler();
    public IOnClipFinishListener clipFinishListener;
    public int minGap = CommonUtil.e(60.0F);
    public int handlePadding = CommonUtil.e(5.0F);
    public Lyrics lyrics;
    /**
     * When set, startTime replaces the first line's start and endTime the last line's end in
     * lineStartTime and lineEndTime.
     */
    public int endTime = 0;
    public int startTime = 0;

    public ProduceLyricClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Pair<Long, Long> getClipResult() {
        try {
            Pair<Integer, Integer> lineRange = lyricList.getSelectRange();
            int startIndex = lineRange.first;
            int endIndex = lineRange.second;

            long startTime = lineStartTime(startIndex);
            long endTime = lineEndTime(endIndex);
            long duration = endTime - startTime;
            if (startIndex < 0)
                return null;
            if (duration < 0)
                return null;
            return new Pair<>(startTime, duration);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the same Line objects, both ends included, into a new Lyrics; the selected indices must
     * lie within lyrics.mLines.
     */
    public Lyrics getClippedLyrics() {
        Lyrics clippedLyrics = new Lyrics();
        Pair<Integer,Integer> lineRange = lyricList.getSelectRange();
        int startLineIdx = lineRange.first;
        int endLineIdx = lineRange.second;

        for (int i = startLineIdx; i <= endLineIdx; i++) {
            clippedLyrics.mLines.add(lyrics.mLines.get(i));
        }
        return clippedLyrics;
    }

    public void setLyrics(Lyrics l, int duration) {
        this.totalDuration = duration;
        this.lyrics = l;
        this.lines = l.mLines;
        lyricList.g(l, duration);
        handler.post(initialScrollTask);
    }

    public void setLyricsAndRange(Lyrics l, int duration, int startTime, int endTime, boolean useRange, long start, long end) {
        this.endTime = endTime;
        this.startTime = startTime;

        // Snap the requested start to the first line that begins at or after it
        if (start > 0 && l != null) {
            // Example: with lines starting at 0, 3000 and 6000 a start of 2500 becomes 3000; a
            // start past every line stays as given, and end is never snapped.
            for (Lyrics.Line line : l.mLines) {
                if (start <= line.mStart) {
                    start = line.mStart;
                    break;
                }
            }
        }
        // The range is kept only when useRange is set and a bound is positive; a null clipRange
        // makes layoutSelection fall back to the first lines.
        if (useRange && (start > 0 || end > 0))
            clipRange = new ClipRange((int)start, (int)end);
        else
            clipRange = null;
        setLyrics(l, duration);
    }

    public void setClipRange(int start, int end) {
        clipRange = new ClipRange(start, end);
        layoutSelection();
    }

    /**
     * Minutes wrap at 60 and hours are dropped: 3725000 ms is 3725 s, 62 minutes becomes 2, giving
     * "02:05".
     */
    public final String formatTime(int milliseconds) {
        int sec = milliseconds / 1000;
        int min = sec / 60 % 60;
        sec %= 60;

        String ms = min < 10 ? "0" + min : String.valueOf(min);
        String ss = sec < 10 ? "0" + sec : String.valueOf(sec);
        return ms + ":" + ss;
    }

    /**
     * The end time is tried in order: 0 for no lines, the endTime field for the last line, the
     * line's start plus its duration, 10 ms before the next line's start, totalDuration, and
     * finally start plus 5000. Example: a line at 6000 with no duration and a next line at 9000
     * ends at 8990.
     */
    public final long lineEndTime(int index) {
        if (lines.size() == 0)
            return 0;
        if (index == lines.size() - 1) {
            return endTime;
        }
        if (index >= 0 && index < lines.size()) {
            Lyrics.Line line = lines.get(index);
            if (line.mDuration > 0)
                return line.mStart + line.mDuration;
        }
        if (index >= 0 && index + 1 < lines.size()) {
            return lines.get(index + 1).mStart - 10;
        } else if (totalDuration > 0) {
            return totalDuration;
        }

        return lines.get(index).mStart + 5000;
    }

    public final int lineStartTime(int line) {
        if (line < 0 || line >= lines.size())
            return -1;
        if(line == 0){
            return startTime;
        }
        return lines.get(line).mStart;
    }

    /**
     * Returns the last index for any time at or after the last line's start; otherwise the first
     * line from start whose start is strictly before curTime and whose successor's start is
     * strictly after it, else -1. With starts 0, 3000 and 6000, 4000 gives 1, 7000 gives 2 and
     * exactly 3000 gives -1.
     */
    public final int findLineAtTime(long curTime, int start, boolean forward) {
        int result = -1;
        if (lines == null || lines.isEmpty())
            return result;
        int size = lines.size();
        int lastLineIdx = size - 1;

        if (curTime >= lines.get(lastLineIdx).mStart) {
            return lastLineIdx;
        }

        // The search begins at start only when forward is false and start lies strictly between 0
        // and the line count; otherwise it begins at 0.
        if (forward || start <= 0 || start >= lines.size())
            start = 0;

        for (int i = start; i < lastLineIdx; i++) {
            if (curTime > lines.get(i).mStart && i + 1 < lines.size() && curTime < lines.get(i + 1).mStart) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first line, scanning from start under the same rule as findLineAtTime, whose
     * start plus duration is at or after curTime, or -1 if none.
     */
    public final int findFirstLineEndingAfter(long curTime, int start, boolean forward) {
        int result = -1;
        if (lines == null || lines.isEmpty())
            return result;
        if (forward || start <= 0 || start >= lines.size())
            start = 0;

        for (int i = start; i < lines.size(); i++) {
            if (curTime <= lines.get(i).mStart + lines.get(i).mDuration) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping every pending message also stops the initialScrollTask retry chain from running
        // after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        lyricList = (SelectableLyricView) findViewById(R.id.ktv_lyric_list);
        startHandle = (ProduceClipHandle) findViewById(R.id.handle_start);
        endHandle = (ProduceClipHandle) findViewById(R.id.handle_end);
        lyricList.setScrollViewListener(scrollListener);
        startHandle.setClipView(this);
        endHandle.setClipView(this);

        startHandle.setOnDragHandleListener(new ClipHandleDragListener(this, startHandle) {
            @Override
            public void onHandleMoved(float y) {
                selectionTop = y - startHandle.getHeight() / 2;
                // If the top comes within minGap of the bottom, the bottom is pushed down and the
                // end handle is moved and pinned so scrolling does not shift it; with minGap 180,
                // bottom 600 and a new top 500, the bottom becomes 680.
                if (selectionTop > selectionBottom - minGap) {
                    selectionBottom = selectionTop + minGap;
                    // Converts the content-space bottom edge to a translation by removing the
                    // handle's height and the scroll offset.
                    endHandle.positionAt(selectionBottom - endHandle.getHeight() - scrollOffset);
                    endHandle.setNeedScrollWithLyric(false);
                } else {
                    endHandle.setNeedScrollWithLyric(true);
                }
                Pair<Integer,Integer> lineRange = lyricList.getSelectRange();
                // Labels show the times of the list's selected lines, not times derived from the
                // raw handle position.
                startHandle.setHandlerText("| " + formatTime(lineStartTime(lineRange.first)));
                endHandle.setHandlerText("| " + formatTime((int) lineEndTime(lineRange.second)));

            }

            @Override
            public void onDragFinish() {
                super.onDragFinish();
                // Unpins the end handle that the clamp above may have pinned, then snaps both
                // handles to line bounds and reports with handle type 1.
                endHandle.setNeedScrollWithLyric(true);
                animateHandles();
                if (clipFinishListener != null) {
                    Pair<Integer,Integer> lineRange = lyricList.getSelectRange();
                    clipFinishListener.onClipFinish(1, lineStartTime(lineRange.first), lineEndTime(lineRange.second), lineStartTime(lineRange.second));
                }
            }
        });
        endHandle.setOnDragHandleListener(new ClipHandleDragListener(this, endHandle) {
            @Override
            public void onHandleMoved(float y) {
                selectionBottom = y + startHandle.getHeight() / 2;

                // Mirror of the start handle's clamp: the top is pulled up to keep minGap, and the
                // start handle is pinned there.
                if (selectionBottom < selectionTop + minGap) {
                    selectionTop = selectionBottom - minGap;
                    startHandle.positionAt(selectionTop - scrollOffset);
                    startHandle.setNeedScrollWithLyric(false);
                } else {
                    startHandle.setNeedScrollWithLyric(true);
                }

                Pair<Integer,Integer> lineRange = lyricList.getSelectRange();
                startHandle.setHandlerText("| " + formatTime(lineStartTime(lineRange.first)));
                endHandle.setHandlerText("| " + formatTime((int) lineEndTime(lineRange.second)));
            }

            @Override
            public void onDragFinish() {
                super.onDragFinish();
                startHandle.setNeedScrollWithLyric(true);
                animateHandles();
                if (clipFinishListener != null) {
                    Pair<Integer,Integer> lineRange = lyricList.getSelectRange();
                    clipFinishListener.onClipFinish(2, lineStartTime(lineRange.first), lineEndTime(lineRange.second), lineStartTime(lineRange.second));
                }
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        int handleHeight = startHandle.getHeight();
        // Example with height 1000, handlePadding 15, minGap 180 and handle height 40: the start
        // handle's translation ranges over 15 to 805 and the end handle's over 155 to 945.
        startHandle.setEdges(handlePadding, height - handlePadding - minGap + handleHeight);
        endHandle.setEdges(handlePadding + minGap - handleHeight, height - handlePadding);
    }

    public boolean isScrolledToBottom() {
        return scrollOffset >= lyricList.getTotalHeight() - lyricList.getContentHeight();
    }

    public boolean isScrolledToTop() {
        return scrollOffset <= 0;
    }

    public final void layoutSelection() {
        ClipRange clipRange = this.clipRange;

        // These whole-song labels are replaced by the range's own times when a clip range exists.
        startHandle.setHandlerText("| " + formatTime(lineStartTime(0)));
        endHandle.setHandlerText("| " + formatTime((int) lineEndTime(lines.size() - 1)));

        int selectionStart = -1;
        int selectionEnd = -1;
        if (clipRange != null) {
            // The start line is the first line still playing at the range start, and the end line
            // is searched from there for the line containing the range end.
            selectionStart = findFirstLineEndingAfter(clipRange.getStart(), 0, false);
            selectionEnd = findLineAtTime(clipRange.getEnd(), selectionStart, false);

            startHandle.setHandlerText("| " + formatTime(clipRange.getStart()));
            endHandle.setHandlerText("| " + formatTime(clipRange.getEnd()));

        }
        // Fall back to the first (up to) 10 lines when no valid range was found
        if (selectionStart < 0 || selectionEnd <= selectionStart && selectionEnd != 0 || selectionEnd >= lines.size()) {
            selectionStart = 0;
            selectionEnd = Math.min(10, lines.size()) - 1;
        }
        int lyricPadding = CommonUtil.d(R.dimen.ktv_lyric_line_offset);
        // Both edges are widened outward by the ktv_lyric_line_offset dimension so the handles sit
        // just outside the chosen lines.
        selectionTop = lyricList.o(selectionStart) - lyricPadding;

        selectionBottom = lyricList.k(selectionEnd) + lyricPadding;

        // Each handle is centred on its edge, and the scroll offset is removed to get a
        // translation.
        startHandle.positionAt(selectionTop - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.positionAt(selectionBottom - endHandle.getHeight() / 2 - scrollOffset);
        applySelectionToLyrics();

        float offset = selectionTop - startHandle.getHeight() - CommonUtil.e(20.0F);

        // Scrolling to this offset leaves the selection top one handle height plus
        // CommonUtil.e(20) below the top of the list.
        lyricList.scrollTo(0, (int) offset);
    }

    public void smoothScrollLyricBy(int dy) {
        lyricList.smoothScrollBy(0, dy);
    }

    public ScrollViewEx.OnScrollViewListener scrollListener = new ScrollViewEx.OnScrollViewListener() {
        @Override
        public void onScrolled(int newScrollOffset) {
            // Handles move by the negative of the scroll delta unless pinned: scrolling from 200
            // to 260 moves each following handle up by 60.
            int offset = newScrollOffset - scrollOffset;
            scrollOffset = newScrollOffset;
            startHandle.shiftBy(offset);
            endHandle.shiftBy(offset);
        }
    };

    public void setOnClipFinishListener(IOnClipFinishListener l) {
        clipFinishListener = l;
    }

    public interface IOnClipFinishListener {

        /**
         * handleType is 1 for the start handle and 2 for the end handle; position is the start of
         * the last selected line, while endTime is that line's end.
         */
        void onClipFinish(int handleType, long startTime, long endTime, long position);
    }

    // Retries every 500 ms until the lyric list has laid out its lines, then positions the selection once
    public Runnable initialScrollTask = new Runnable() {
        // This flag is reset at the start of each run, so every post of this runnable lays out the
        // selection once the list is ready.
        boolean scrolled;

        void tryScroll() {
            if (scrolled)
                return;
            if (lines == null || lines.size() == 0)
                return;
            if (lyricList.m(0) <= 0)
                return;
            layoutSelection();
            scrolled = true;
        }

        @Override
        public void run() {
            // Clearing earlier posts of this runnable first keeps a single retry chain even when
            // setLyrics posts it again.
            handler.removeCallbacksAndMessages(this);
            scrolled = false;
            tryScroll();
            if (scrolled)
                return;

            handler.postDelayed(this, 500L);
        }
    };

    public void refreshLyrics() {
        lyricList.v();
    }

    public void animateHandles() {
        // Recomputes both edges from the list's selected lines, so after a drag the handles snap
        // to line bounds instead of resting where the finger left them; placement matches
        // layoutSelection but is animated.
        Pair<Integer,Integer> lineRange = lyricList.getSelectRange();
        int selectionStart = lineRange.first;
        int selectionEnd = lineRange.second;
        int lyricPadding = CommonUtil.d(R.dimen.ktv_lyric_line_offset);
        selectionTop = lyricList.o(selectionStart) - lyricPadding;
        selectionBottom = lyricList.k(selectionEnd) + lyricPadding;
        startHandle.animateTo(selectionTop - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.animateTo(selectionBottom - endHandle.getHeight() / 2 - scrollOffset);

        applySelectionToLyrics();
    }

    public void applySelectionToLyrics() {
        lyricList.w(selectionTop, selectionBottom);
    }
}
