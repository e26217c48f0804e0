/*
 * Lets the user pick a run of lyric lines by dragging two handles over a scrolling lyric list, and
 * turns that pick into a start time and a length. selectStart and selectEnd hold the selection
 * edges in lyric-content pixels, and a handle's on-screen position is that value minus
 * scrollOffset. scrollListener keeps scrollOffset current and moves both handles with the lyrics.
 * bind must run first: it supplies the lines and starts selectionUpdater, which retries until line
 * heights exist and then places the first selection. After each drag, snapToSelectRange aligns the
 * edges to whole lines, and getClipResult reads the final line range.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.lyric.ScrollViewEx;
import com.kwai.sun.hisense.util.CommonUtil;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.velbeno.utility.Log;

import java.util.ArrayList;
import java.util.List;

public class LyricClipView extends RelativeLayout {

    /**
     * Selection edges in lyric-content pixels, not screen pixels; subtract scrollOffset to
     * position a handle.
     */
    float selectStart;
    float selectEnd;

    @BindView(R.id.ktv_lyric_list)
    SelectableLyricView mLyricView;

    @BindView(R.id.handle_start)
    ClipHandle mStartHandle;

    @BindView(R.id.handle_end)
    ClipHandle mEndHandle;

    private Lyrics lyrics;
    private int totalDuration;
    private MusicInfo musicInfo;

    private String logTag = "LyricClipView@" + KtvRecordContext.sTAG;
    /**
     * Starts empty so the time lookups work before bind; bind replaces it with the lyrics' own
     * line list.
     */
    private List<Lyrics.Line> lines = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * Smallest allowed gap between selectStart and selectEnd; each drag listener pushes the other
     * edge to keep it.
     */
    int minSelectionHeight = CommonUtil.dpToPx(60.0F);
    int handleMargin = CommonUtil.dpToPx(5.0F);
    /**
     * Last scroll position seen by scrollListener, used to convert content coordinates to screen
     * coordinates.
     */
    int scrollOffset;

    public LyricClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mLyricView.setScrollViewListener(scrollListener);
        mStartHandle.setClipView(this);
        mEndHandle.setClipView(this);
        
        mStartHandle.setOnDragHandleListener(new LyricDragHelper(this, mStartHandle) {
            @Override
            public void onDragChanged(float y) {
                // If the start edge comes within minSelectionHeight of the end, the end edge is
                // pushed down to keep the gap, and the end handle is kept from following the
                // lyrics while it is being pushed.
                selectStart = y - mStartHandle.getHeight() / 2;
                if (selectStart > selectEnd - minSelectionHeight) {
                    selectEnd = selectStart + minSelectionHeight;
                    mEndHandle.moveTo(selectEnd - mEndHandle.getHeight() / 2 - scrollOffset);
                    mEndHandle.setNeedScrollWithLyric(false);
                } else {
                    mEndHandle.setNeedScrollWithLyric(true);
                }
            }

            @Override
            public void onDragFinish() {
                super.onDragFinish();
                // Restores lyric tracking for the other handle, which may have been turned off
                // while it was pushed.
                mEndHandle.setNeedScrollWithLyric(true);
                snapToSelectRange();
            }
        });

        mEndHandle.setOnDragHandleListener(new LyricDragHelper(this, mEndHandle) {
            @Override
            public void onDragChanged(float y) {
                selectEnd = y + mStartHandle.getHeight() / 2;
                // Mirror of the start handle rule: the start edge is pushed up when the end edge
                // closes the gap.
                if (selectEnd < selectStart + minSelectionHeight) {
                    selectStart = selectEnd - minSelectionHeight;
                    mStartHandle.moveTo(selectStart - scrollOffset);
                    mStartHandle.setNeedScrollWithLyric(false);
                } else {
                    mStartHandle.setNeedScrollWithLyric(true);
                }
            }

            @Override
            public void onDragFinish() {
                super.onDragFinish();
                mStartHandle.setNeedScrollWithLyric(true);
                snapToSelectRange();
            }
        });
        
    }

    /**
     * Asks the lyric view which lines the current edges cover, then widens the edges to those
     * lines' top and bottom, padded by the line offset. The handles are snapped there, and the new
     * range is sent back to the lyric view.
     */
    protected void snapToSelectRange() {
        Pair<Integer, Integer> range = mLyricView.getSelectRange();
        int startIndex = range.first;
        int endIndex = range.second;
        int lineOffset = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        selectStart = mLyricView.getTopAt(startIndex) - lineOffset;
        selectEnd = mLyricView.getBottomAt(endIndex) + lineOffset;
        mStartHandle.snapTo(selectStart - mStartHandle.getHeight() / 2 - scrollOffset);
        mEndHandle.snapTo(selectEnd - mEndHandle.getHeight() / 2 - scrollOffset);
        updateSelectRange();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Passes each handle its limits so both always fit with a gap between them. With h 1000,
        // margin 10, minSelectionHeight 120 and handle height 40, the start handle gets 10 to 830
        // and the end handle gets 90 to 990.
        int h = getHeight();
        int handleHeight = mStartHandle.getHeight();
        mStartHandle.setEdge(handleMargin, h - handleMargin - minSelectionHeight + handleHeight);
        mEndHandle.setEdge(handleMargin + minSelectionHeight - handleHeight, h - handleMargin);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending selectionUpdater retry so it stops after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public void bind(MusicInfo musicInfo, Lyrics lyrics, int totalDuration) {
        this.totalDuration = totalDuration;
        this.musicInfo = musicInfo;
        this.lyrics = lyrics;
        lines = this.lyrics.mLines;
        mLyricView.bind(this.lyrics, this.totalDuration);
        // Posted rather than run directly, so the first attempt comes after the current message;
        // selectionUpdater reposts itself until line heights are known.
        handler.post(selectionUpdater);
    }

    public void updateSelectRange() {
        mLyricView.setSelectPosition(selectStart, selectEnd);
    }

    void scrollLyricBy(int delta) {
        mLyricView.smoothScrollBy(0, delta);
    }

    public boolean isScrollOnTop() {
        return scrollOffset <= 0;
    }

    public boolean isScrollOnBottom() {
        int total = mLyricView.getTotalHeight();
        int content = mLyricView.getContentHeight();
        // At the bottom once the offset reaches total height minus visible content height.
        return scrollOffset >= (total - content);
    }

    /**
     * Returns the start time and the duration of the selected lines, or null when the start line
     * is invalid, the duration is negative, or any lookup throws. With lines starting at 1000,
     * 4000 and 7000, all with zero duration, range (0, 1) gives a start of 1000 and an end of 6990
     * (the next start minus 10), so the result is (1000, 5990).
     */
    public Pair<Long, Long> getClipResult() {
        try {
            Pair<Integer, Integer> range = mLyricView.getSelectRange();
            int startLine = range.first;
            int endLine = range.second;
            long startTime = getLineStartTime(startLine);
            long endTime = getLineEndTime(endLine);
            long duration = endTime - startTime;
            if (startLine < 0) {
                return null;
            }

            if (duration < 0) {
                return null;
            }

            Log.d(logTag, "line = " + range + ", startTime = " + startTime + ",duration = " + duration);
            return new Pair<>(startTime, duration);
        } catch (Exception e) {
            return null;
        }
    }

    private int getLineStartTime(int index) {
        if (index >= 0 && index < lines.size()) {
            return lines.get(index).mStart;
        }
        return -1;
    }

    /**
     * Uses the first rule that applies: the line's own start plus its duration, when that duration
     * is positive; otherwise the next line's start minus 10; otherwise totalDuration when it is
     * positive; otherwise the line's start plus 5000.
     */
    private long getLineEndTime(int index) {
        if (index >= 0 && index < lines.size()) {
            Lyrics.Line line = lines.get(index);
            if (line.mDuration > 0) {
                return line.mStart + line.mDuration;
            }
        }

        int nextLine = index + 1;

        if (index >= 0 && nextLine < lines.size()) {
            return lines.get(nextLine).mStart - 10;
        } else if (totalDuration > 0) {
            return totalDuration;
        }
        return lines.get(index).mStart + 5000;
    }

    private int findLineEndingAfter(long time, int startFrom, boolean reverse) {
        if (lines == null || lines.isEmpty()) {
            return -1;
        }
        if (reverse || startFrom <= 0 || startFrom >= lines.size()) {
            startFrom = 0;
        }
        for (int i = startFrom; i < lines.size(); i++) {
            if (time <= lines.get(i).mStart + lines.get(i).mDuration) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any time at or after the last line's start maps to the last line. Otherwise a line matches
     * only when time falls strictly between its start and the next line's start. With starts 1000,
     * 4000 and 7000, time 5000 gives 1, 8000 gives 2, and exactly 4000 gives -1.
     */
    private int findLineContaining(long time, int startFrom, boolean reverse) {
        if (lines == null || lines.isEmpty()) {
            return -1;
        }

        int count = lines.size();
        int end = count - 1;
        if (time >= lines.get(end).mStart) {
            return end;
        }

        if (reverse || startFrom <= 0 || startFrom >= lines.size()) {
            startFrom = 0;
        }

        for (int i = startFrom; i < end; i++) {
            if (time > lines.get(i).mStart && i + 1 < lines.size() && time < lines.get(i + 1).mStart) {
                return i;
            }
        }

        return -1;
    }

    private Runnable selectionUpdater = new Runnable() {

        private boolean selectionInitialized;

        public void initSelection() {

            if (selectionInitialized) {
                return;
            }

            if (lines == null || lines.size() == 0) {
                return;
            }

            // A zero height means the list has not been laid out yet; initSelection returns and
            // run retries later.
            int start = mLyricView.getHeightAt(0);
            if (start <= 0) {
                return;
            }

            int startLine = -1;
            int endLine = -1;

            if (musicInfo != null && musicInfo.hasHot()) {
                Pair<Integer, Integer> sel = adjustFreeSelection();


                // The hot section, given as begin and length, is mapped to lines: the start is the
                // first line ending at or after begin, and the end is the line containing begin
                // plus length.
                startLine = findLineEndingAfter(sel.first, 0, false);
                endLine = findLineContaining(sel.first + sel.second, startLine, false);
            }

            // Falls back to the first ten lines, or to all of them if there are fewer; for example
            // 4 lines give 0 to 3.
            if (startLine < 0 || endLine <= startLine || endLine >= lines.size()) {
                //默认取前10行歌词
                startLine = 0;
                endLine = Math.min(10, lines.size()) - 1;
            }
            int lineOffset = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
            selectStart = mLyricView.getTopAt(startLine) - lineOffset;
            selectEnd = mLyricView.getBottomAt(endLine) + lineOffset;

            // Placed with no scrollOffset subtracted, then the list is scrolled so the selection
            // sits about 20dp plus a handle height below the top.
            mStartHandle.moveTo(selectStart - mStartHandle.getHeight() / 2);
            mEndHandle.moveTo(selectEnd - mEndHandle.getHeight() / 2);
            updateSelectRange();

            int contentHeight = CommonUtil.dpToPx(20.0F);
            float scrollY = selectStart - mStartHandle.getHeight() - contentHeight;
            mLyricView.scrollTo(0, (int) scrollY);
            selectionInitialized = true;
        }

        @Override
        public void run() {
            // Clears duplicate posts so at most one retry is pending; retries every 500 ms until
            // initSelection succeeds.
            handler.removeCallbacks(selectionUpdater);
            initSelection();
            if (!selectionInitialized) {
                handler.postDelayed(selectionUpdater, 500);
            }
        }
    };

    /**
     * Returns the hot section as begin and length. When lyrics exist, it tries to align it to line
     * starts. Begin becomes the first line start at or after the hot begin, and end becomes one
     * less than the first line start at or after the hot end. This is kept only if the begin is
     * unchanged and the end grew. With hot 4000 to 9000 and starts 1000, 4000, 7000 and 10000, the
     * result is (4000, 5999). A hot begin of 3500 instead keeps the raw (3500, 5500).
     */
    public Pair<Integer, Integer> adjustFreeSelection() {
        if (musicInfo == null || lyrics == null || lyrics.mLines.isEmpty()) {
            return new Pair<>(musicInfo.getHotBegin(), musicInfo.getHotEnd() - musicInfo.getHotBegin());
        }
        //有歌词情况校正歌词的选择开始及结束时间
        List<Lyrics.Line> lines = lyrics.mLines;
        int beginTime = musicInfo.getHotBegin();
        int endTime = musicInfo.getHotEnd();
        int adjustBegin = -1;
        int adjustEnd = 0;

        for (int i = 0; i < lines.size(); i++) {
            Lyrics.Line line = lines.get(i);
            int time = line.mStart;
            if (adjustBegin == -1 && time >= beginTime) {
                adjustBegin = time;
            }
            if (time >= endTime) {
                adjustEnd = time - 1;
                break;
            }
        }

        Log.d("ktv_log", "raw：" + beginTime + "-" + endTime + ",adjust：" + adjustBegin + "-" + adjustEnd);

        if (adjustBegin >= 0 && adjustBegin < adjustEnd && adjustBegin <= beginTime && adjustEnd >= endTime) {
            return new Pair<>(adjustBegin, adjustEnd - adjustBegin);
        }
        return new Pair<>(musicInfo.getHotBegin(), musicInfo.getHotEnd() - musicInfo.getHotBegin());
    }


    private ScrollViewEx.OnScrollViewListener scrollListener = new ScrollViewEx.OnScrollViewListener() {
        @Override
        public void onScrolled(int scrollY) {
            // The change since the last scroll is applied to both handles so they move with the
            // lyric lines.
            int delta = scrollY - scrollOffset;
            scrollOffset = scrollY;
            mStartHandle.scrollBy(delta);
            mEndHandle.scrollBy(delta);
        }
    };
}
