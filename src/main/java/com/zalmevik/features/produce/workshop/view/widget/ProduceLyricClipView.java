package com.zalmevik.features.produce.workshop.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import com.zalmevik.component.ui.record.ktv.clip.SelectableLyricView;
import com.zalmevik.component.ui.record.util.MusicClipInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.ScrollViewEx;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

public class ProduceLyricClipView extends RelativeLayout {

    /**
     * Passed as pickedHandle to onClipFinish to say which handle was released.
     */
    public static final int MODE_START = 1;
    public static final int MODE_END = 2;
    public static final int STATIC_OFFSET_MAX = 10;
    public SelectableLyricView lyricView;
    public ProduceClipHandle startHandle;
    public ProduceClipHandle endHandle;
    /**
     * Selection top and bottom in content coordinates (scroll included); handle views are placed
     * at these values minus scrollOffset.
     */
    public float startHandleY;
    public float endHandleY;

    /**
     * Last scroll Y reported by the lyric list's scroll listener.
     */
    public int scrollOffset;
    public MusicClipInfo clipInfo;
    public Lyrics lyrics;
    public List<Lyrics.Line> lines = new ArrayList<>();
    public Handler handler = new Handler();
    public IOnClipFinishListener clipFinishListener;
    public int minHandleGap;
    public int edgeMargin;

    public int lyricEndTime = 0;
    public int firstLineStart = 0;
    /**
     * Total duration from setLyrics; lineEndTime falls back to it.
     */
    public int lyricsDuration;

    public ScrollViewEx.OnScrollViewListener scrollViewListener = new ScrollViewEx.OnScrollViewListener() {
        @Override
        public void onScrolled(int y) {
            if(PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(y, this, getClass(), "1")) {
                return;
            }
            // For example, a scroll from 100 to 130 gives delta 30, which is passed to both
            // handles so they move with the lines under them.
            int delta = y - scrollOffset;
            scrollOffset = y;
            startHandle.scrollHandleBy(delta);
            endHandle.scrollHandleBy(delta);
        }
    };

    /**
     * Polls every 500 ms until the lyric view has lines and line 0 has a measured height, then
     * places the handles once. done is reset at the start of each run, so every post, including
     * those from another setLyrics, places the handles once the lyric view is ready.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        public boolean done;
        @Override
        public void run() {
            if(PatchProxy.applyVoid(null, this, getClass(), "2")) {
                return;
            }
            handler.removeCallbacksAndMessages(ProduceLyricClipView.this.autoScrollRunnable);
            done = false;
            tryRefreshHandles();

            if (!done) {
                handler.postDelayed(ProduceLyricClipView.this.autoScrollRunnable, 500);
            }
        }

        public void tryRefreshHandles() {
            if(PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            if (done) {
                return;
            }
            // With an empty lyric, polling goes on every 500 ms until onDetachedFromWindow clears
            // the handler.
            if (lines == null || lines.size() == 0) {
                return;
            }
            int measuredHeight = lyricView.getLineHeight(0);
            if (measuredHeight <= 0) {
                return;
            }
            ProduceLyricClipView.this.updateHandles();
            done = true;
        }
    };

    public ProduceLyricClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once here; onLayout and both drag listeners read these pixel values.
        minHandleGap = CommonUtil.dpToPx(60);
        edgeMargin = CommonUtil.dpToPx(5);
    }

    public Pair<Long, Long> getClipResult() {
        Object ret=PatchProxy.apply(null, this, ProduceLyricClipView.class, "14");
        if(ret!= PatchProxyResult.class)
        {
            return (Pair<Long,Long>)ret;
        }
        try {
            Pair<Integer, Integer> selectedRange = lyricView.getSelectRange();
            int firstLine = selectedRange.first;
            int lastLine = selectedRange.second;
            long start = lineStartTime(firstLine);
            long duration = lineEndTime(lastLine) - start;
            if (firstLine < 0 || duration < 0) {
                return null;
            }
            return new Pair<>(start, duration);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Adds the selected entries of lyrics.mLines to a new Lyrics, and only those lines; the range
     * must lie inside the list, or get throws.
     */
    public Lyrics getClippedLyrics() {
        Object ret=PatchProxy.apply(null, this, ProduceLyricClipView.class, "10");
        if(ret!=PatchProxyResult.class)
        {
            return (Lyrics)ret;
        }
        Lyrics clippedLyrics = new Lyrics();
        Pair<Integer, Integer> range = lyricView.getSelectRange();
        for (int i = range.first; i <= range.second; i++) {
            clippedLyrics.mLines.add(lyrics.mLines.get(i));
        }
        return clippedLyrics;
    }

    public void setLyrics(Lyrics lyrics, int totalDuration) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class) && PatchProxy.applyVoidTwoRefs(lyrics, totalDuration, this, ProduceLyricClipView.class, "7")) {
            return;
        }
        // Fields are set before the post so the runnable and the time lookups see the new lines.
        this.lyricsDuration = totalDuration;
        this.lyrics = lyrics;
        this.lines = lyrics.mLines;
        lyricView.setLyrics(lyrics, totalDuration);
        // Posted rather than called because the lyric list may not have laid out the new lines
        // yet.
        handler.post(autoScrollRunnable);
    }

    public void applyClipRange(Lyrics lyrics, int totalDuration, int firstLineEnd, int lastLineEnd,
                               boolean needTrim, long clipStart, long clipEnd) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class) && PatchProxy.applyVoid(new Object[]{lyrics, Integer.valueOf(totalDuration), Integer.valueOf(firstLineEnd), Integer.valueOf(lastLineEnd), Boolean.valueOf(needTrim), Long.valueOf(clipStart), Long.valueOf(clipEnd)}, this, ProduceLyricClipView.class, "9")) {
            return;
        }
        lyricEndTime = lastLineEnd;
        firstLineStart = firstLineEnd;

        // Moves clipStart forward to the first line starting at or after it. For example, lines at
        // 0, 8000 and 15000 with clipStart 9000 give 15000. If no line starts that late, clipStart
        // is left as it was.
        if (clipStart > 0 && lyrics != null) {
            for (Lyrics.Line line : lyrics.mLines) {
                if (clipStart <= line.mStart) {
                    clipStart = line.mStart;
                    break;
                }
            }
        }
        // A preset clip is kept only when trimming is asked for and one bound is positive; the
        // long times are narrowed to int.
        if (needTrim && (clipStart > 0 || clipEnd > 0)) {
            clipInfo = new MusicClipInfo((int) clipStart, (int) clipEnd, "");
        } else {
            clipInfo = null;
        }
        // Loads the lyrics last so the delayed updateHandles reads the clipInfo just set.
        setLyrics(lyrics, totalDuration);
    }

    public void setClipRange(int start, int end) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class) && PatchProxy.applyVoidTwoRefs(start, end, this, ProduceLyricClipView.class, "8")) {
            return;
        }
        // Unlike setLyrics, this places the handles at once, so lines must be loaded and laid out.
        clipInfo = new MusicClipInfo(start, end, "");
        updateHandles();
    }

    public final String formatTime(int millis) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class)) {
            Object ret = PatchProxy.applyOneRefs(Integer.valueOf(millis), this, ProduceLyricClipView.class, "3");
            if (ret != PatchProxyResult.class) {
                return (String) ret;
            }
        }
        // Minutes wrap at 60. For example, 75000 gives 75 s, so "01:15"; 3725000 gives 3725 s,
        // minute 62 % 60 = 2, so "02:05".
        int totalSeconds = millis / 1000;
        int minute = (totalSeconds / 60) % 60;
        int second = totalSeconds % 60;
        return (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second : String.valueOf(second));
    }

    public final long lineEndTime(int lineNum) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class)) {
            Object ret = PatchProxy.applyOneRefs(Integer.valueOf(lineNum), this, ProduceLyricClipView.class, "18");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).longValue();
            }
        }
        // Rules in order: an empty list gives 0, the last line gives lyricEndTime, a line with a
        // positive duration gives start + duration, otherwise the next line's start minus 10.
        if (lines.size() == 0) {
            return 0;
        }
        if (lineNum == lines.size() - 1) {
            return lyricEndTime;
        }
        if (lineNum >= 0 && lineNum < lines.size()) {
            Lyrics.Line line = lines.get(lineNum);
            if (line.mDuration > 0) {
                return line.mStart + line.mDuration;
            }
        }
        // For example, a line with no duration followed by one starting at 20000 ends at 19990.
        if (lineNum >= 0 && lineNum + 1 < lines.size()) {
            // no duration: end just before the next line starts
            return lines.get(lineNum + 1).mStart - 10;
        }
        // A valid index always returns above; only out-of-range indices reach this point.
        if (lyricsDuration > 0) {
            return lyricsDuration;
        }
        // no end known: give the line 5 seconds
        return lines.get(lineNum).mStart + 5 * 1000;
    }

    public final int lineStartTime(int lineNum) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class)) {
            Object ret = PatchProxy.applyOneRefs(Integer.valueOf(lineNum), this, ProduceLyricClipView.class, "16");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
        }
        if (lineNum < 0 || lineNum >= lines.size()) {
            return -1;
        } else if (lineNum == 0) {
            return firstLineStart;
        } else {
            return lines.get(lineNum).mStart;
        }
    }

    /**
     * Returns the i with start(i) < when < start(i + 1), scanning from start, or the last index
     * for any time at or after the last line's start. With starts 0, 5000 and 9000, when 6000
     * gives 1, while when 5000 matches no interval and gives -1.
     */
    public final int findLineAtTime(long when, int start, boolean fromBegin) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class)) {
            Object ret = PatchProxy.applyThreeRefs(Long.valueOf(when), Integer.valueOf(start), Boolean.valueOf(fromBegin), this, ProduceLyricClipView.class, "20");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
        }
        if (lines != null && !lines.isEmpty()) {
            int lastIndex = lines.size() - 1;
            if (when >= lines.get(lastIndex).mStart) {
                return lastIndex;
            }
            // The scan restarts at 0 when asked, or when start is not a positive in-range index.
            if (fromBegin || start <= 0 || start >= lines.size()) {
                start = 0;
            }
            for (int i = start; i < lastIndex; ++i) {
                if (when > lines.get(i).mStart && when < lines.get(i + 1).mStart) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final int findFirstLineEndingAfter(long when, int start, boolean fromBegin) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class)) {
            Object ret = PatchProxy.applyThreeRefs(Long.valueOf(when), Integer.valueOf(start), Boolean.valueOf(fromBegin), this, ProduceLyricClipView.class, "19");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
        }
        if (lines == null || lines.isEmpty()) {
            return -1;
        }
        if (fromBegin || start <= 0 || start >= lines.size()) {
            start = 0;
        }
        for (int i = start; i < lines.size(); ++i) {
            // a line at when is a matching one
            if (when <= lines.get(i).mStart + lines.get(i).mDuration) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.applyVoid(null, this, ProduceLyricClipView.class, "6")) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops pending autoScrollRunnable polls along with everything else queued on this
        // handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishInflate() {
        if(PatchProxy.applyVoid(null, this, ProduceLyricClipView.class, "1")) {
            return;
        }
        super.onFinishInflate();
        // The inflated layout must contain these three ids; everything below dereferences them.
        lyricView = findViewById(R.id.ktv_lyric_list);
        startHandle = findViewById(R.id.handle_start);
        endHandle = findViewById(R.id.handle_end);
        // Keeps scrollOffset and the handles in step with list scrolling.
        lyricView.setScrollViewListener(scrollViewListener);
        startHandle.setClipView(ProduceLyricClipView.this);
        endHandle.setClipView(ProduceLyricClipView.this);

        startHandle.setOnDragHandleListener(new AutoScrollDragListener(ProduceLyricClipView.this, startHandle) {
            @Override
            public void onHandleDragged(float newHandleY) {
                if(PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(Float.valueOf(newHandleY), this, getClass(), "1")) {
                    return;
                }
                // newHandleY is the handle centre, so half the height is taken off to get the
                // selection top. If that comes within minHandleGap of the end, the end is pushed
                // down. For example, start 500, end 540 and gap 180 move the end to 680.
                startHandleY = newHandleY - startHandle.getHeight() / 2;
                if (startHandleY > endHandleY - minHandleGap) {
                    endHandleY = startHandleY + minHandleGap;
                    endHandle.setHandlePosition(endHandleY - endHandle.getHeight() - scrollOffset);
                    // While pushed, the end handle stops following lyric scrolls; the else branch
                    // and onDragFinish turn that back on.
                    endHandle.setNeedScrollWithLyric(false);
                } else {
                    endHandle.setNeedScrollWithLyric(true);
                }

                // This still returns the range from the previous updateSelectionRange, since the
                // caller updates the selection after this method returns.
                Pair<Integer, Integer> selectedRange = lyricView.getSelectRange();
                startHandle.setHandlerText("| " + formatTime(lineStartTime(selectedRange.first)));
                endHandle.setHandlerText("| " + formatTime((int) lineEndTime(selectedRange.second)));
            }

            @Override
            public void onDragFinish() {
                if(PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                // super runs first so no queued auto-scroll moves a handle after it has snapped.
                super.onDragFinish();
                endHandle.setNeedScrollWithLyric(true);
                // Snaps both handles to the bounds of whole selected lines.
                syncHandlesToSelection();

                if (clipFinishListener != null) {
                    Pair<Integer, Integer> selectedRange = lyricView.getSelectRange();
                    // Reports the first line's start, the last line's end and the last line's
                    // start.
                    clipFinishListener.onClipFinish(MODE_START,
                            lineStartTime(selectedRange.first),
                            lineEndTime(selectedRange.second),
                            lineStartTime(selectedRange.second));
                }
            }
        });

        endHandle.setOnDragHandleListener(new AutoScrollDragListener(ProduceLyricClipView.this, endHandle) {
            @Override
            public void onHandleDragged(float newHandleY) {
                if(PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(Float.valueOf(newHandleY), this, getClass(), "1")) {
                    return;
                }
                // The bottom is the centre plus half of the start handle's height.
                endHandleY = newHandleY + startHandle.getHeight() / 2;
                // Mirror of the start rule: the start is pulled up to keep the gap, and it stops
                // following scrolls while pulled.
                if (endHandleY < startHandleY + minHandleGap) {
                    startHandleY = endHandleY - minHandleGap;
                    startHandle.setHandlePosition(startHandleY - scrollOffset);
                    startHandle.setNeedScrollWithLyric(false);
                } else {
                    startHandle.setNeedScrollWithLyric(true);
                }

                Pair<Integer, Integer> selectedRange = lyricView.getSelectRange();
                startHandle.setHandlerText("| " + formatTime(lineStartTime(selectedRange.first)));
                endHandle.setHandlerText("| " + formatTime((int) lineEndTime(selectedRange.second)));
            }

            @Override
            public void onDragFinish() {
                if(PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                super.onDragFinish();
                startHandle.setNeedScrollWithLyric(true);
                syncHandlesToSelection();

                if (clipFinishListener != null) {
                    Pair<Integer, Integer> selectedRange = lyricView.getSelectRange();
                    clipFinishListener.onClipFinish(MODE_END,
                            lineStartTime(selectedRange.first),
                            lineEndTime(selectedRange.second),
                            lineStartTime(selectedRange.second));
                }
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class) && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, ProduceLyricClipView.class, "5")) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        int parentHeight = getHeight();
        int handleHeight = startHandle.getHeight();
        // Each handle's range is offset from the other's by the gap minus the handle height. For
        // example, height 1000, margin 15, gap 180 and handle 40 give start 15..825 and end
        // 155..985.
        startHandle.setEdges(edgeMargin, parentHeight - edgeMargin - minHandleGap + handleHeight);
        endHandle.setEdges(edgeMargin + minHandleGap - handleHeight, parentHeight - edgeMargin);
    }

    public boolean isScrolledToBottom() {
        Object ret=PatchProxy.apply(null, this, ProduceLyricClipView.class, "13");
        if(ret!= PatchProxyResult.class)
        {
            return ((Boolean)ret).booleanValue();
        }
        // At the bottom once the offset reaches the total height minus the visible content height.
        return scrollOffset >= lyricView.getTotalHeight() - lyricView.getContentHeight();
    }

    public boolean isScrolledToTop() {
        return scrollOffset <= 0;
    }

    public final void updateHandles() {
        if(PatchProxy.applyVoid(null, this, ProduceLyricClipView.class, "15")) {
            return;
        }
        MusicClipInfo clipInfo = this.clipInfo;
        // Default labels show the whole lyric's start and end; a preset clip replaces them below.
        startHandle.setHandlerText("| " + formatTime(lineStartTime(0)));
        endHandle.setHandlerText("| " + formatTime((int) lineEndTime(lines.size() - 1)));
        int firstLine = -1, lastLine = -1;
        if (clipInfo != null) {
            // First line ending at or after the clip start, then the line holding the clip end,
            // searched from that first line.
            firstLine = findFirstLineEndingAfter(clipInfo.getStart(), 0, false);
            lastLine = findLineAtTime(clipInfo.getEnd(), firstLine, false);
            // set handler text
            startHandle.setHandlerText("| " + formatTime(clipInfo.getStart()));
            endHandle.setHandlerText("| " + formatTime(clipInfo.getEnd()));
        }
        if (firstLine < 0 || (lastLine <= firstLine && lastLine != 0) || lastLine >= lines.size()) {
            firstLine = 0;
            lastLine = Math.min(STATIC_OFFSET_MAX, lines.size()) - 1;
        }
        // The selection reaches this dimension above the first line's top and below the last
        // line's bottom.
        int offset = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        startHandleY = lyricView.getLineTop(firstLine) - offset;
        endHandleY = lyricView.getLineBottom(lastLine) + offset;
        // Handles are centred on the selection bounds and converted to view coordinates by
        // subtracting scrollOffset.
        startHandle.setHandlePosition(startHandleY - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.setHandlePosition(endHandleY - endHandle.getHeight() / 2 - scrollOffset);
        updateSelectionRange();
        int padding = CommonUtil.dpToPx(20);
        float top = startHandleY - startHandle.getHeight();
        // Scrolls the list so a handle's height plus 20 dp of room shows above the selection top.
        lyricView.scrollTo(0, (int) (top - padding));
    }

    public void smoothScrollLyricBy(int delta) {
        if(PatchProxy.isSupport(ProduceLyricClipView.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(delta), this, ProduceLyricClipView.class, "12")) {
            return;
        }
        lyricView.smoothScrollBy(0, delta);
    }

    public void setOnClipFinishListener(IOnClipFinishListener l) {
        clipFinishListener = l;
    }

    public void stopLyricScroll() {
        if(PatchProxy.applyVoid(null, this, ProduceLyricClipView.class, "2")) {
            return;
        }
        lyricView.stopScroll();
    }

    public void syncHandlesToSelection() {
        if(PatchProxy.applyVoid(null, this, ProduceLyricClipView.class, "4")) {
            return;
        }
        // Same placement as updateHandles, but taken from the list's current selection and
        // animated.
        Pair<Integer, Integer> lineRange = lyricView.getSelectRange();
        int startLine = lineRange.first;
        int endLine = lineRange.second;

        int offset = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        startHandleY = lyricView.getLineTop(startLine) - offset;
        endHandleY = lyricView.getLineBottom(endLine) + offset;
        startHandle.animateTo(startHandleY - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.animateTo(endHandleY - endHandle.getHeight() / 2 - scrollOffset);
        updateSelectionRange();
    }

    public void updateSelectionRange() {
        if(PatchProxy.applyVoid(null, this, ProduceLyricClipView.class, "11")) {
            return;
        }
        // The list turns these content Y values into the selected line range that getSelectRange
        // returns.
        lyricView.setSelectRange(startHandleY, endHandleY);
    }

    public interface IOnClipFinishListener {
        /**
         * pickedHandle is MODE_START or MODE_END; the times are the first line's start, the last
         * line's end and the last line's start.
         */
        void onClipFinish(int pickedHandle, long currentStartTime, long currentEndTime, long currentLineTime);
    }

}
