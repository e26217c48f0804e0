/*
 * Lets the user choose a contiguous block of lyric lines as a song clip by dragging two handles
 * over a scrolling lyric list. Music data arrives through setMusicData or its duet variants, which
 * post a polling task. Once line heights are known, that task places the handles on a given or
 * cached clip, on the song's hot range, or on the first ten lines, and then scrolls the list.
 * Drags change startY and endY, which the lyric view turns into a selected line range. When a drag
 * ends, the handles snap to line edges and the listener receives the range's times. For
 * duration-limited music, expandedRange bounds how far the handles may be dragged.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalmevik.component.ui.record.util.MusicClipInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import audio.ClipRangeCache;

/**
 * startY and endY are in the lyric list's content coordinates. Handle views are placed on screen
 * by subtracting scrollOffset, so both values must be kept in step whenever either changes.
 */
public class DuetLyricClipView extends RelativeLayout {

    /**
     * Passed as the first argument of onClipFinish to say which handle finished a drag.
     */
    public static final int HANDLE_START = 1;
    public static final int HANDLE_END = 2;
    public static final int MAX_LINE_COUNT = 10;

    public DuetSelectableLyricView lyricView;
    public DuetClipHandle startHandle;
    public DuetClipHandle endHandle;
    public Lyrics lyrics;
    public MusicInfo musicInfo;
    public List<Lyrics.Line> lyricLines = new ArrayList<>();
    public int duration;
    public float startY;
    public float endY;
    /**
     * Created without a looper argument, so it runs on the thread that constructs the view;
     * onDetachedFromWindow clears everything pending on it.
     */
    public Handler handler = new Handler();
    public OnClipSelectListener clipFinishListener;
    /**
     * Minimum vertical distance the drag listeners keep between startY and endY; onLayout also
     * uses it to limit each handle's travel.
     */
    public int minHandleGap = CommonUtil.dpToPx(60.0F);
    public int handleMargin = CommonUtil.dpToPx(5.0F);
    /**
     * Last scroll position reported by the lyric list, kept so onScrolled can compute deltas and
     * so content Y values can be converted to screen Y.
     */
    public int scrollOffset;
    /**
     * Last state from onScrollStateChanged; isScrollIdle treats 0 as idle.
     */
    public int scrollState = 0;
    public MusicClipInfo clipInfo;
    // 记录上一次有效的handle边际
    public float previousStartY = -1.0F;
    /**
     * Both previous values are -1 until checkClipRange or updateHandlesFromSelection records a
     * position.
     */
    public float previousEndY = -1.0F;
    //限制范围剪出初始点
    public Pair<Integer, Integer> selectRange;
    //限制范围剪出向上和向下扩散后的范围
    public Pair<Integer, Integer> expandedRange;

    /**
     * Moves both handles by the change in scroll so they stay over the same lyric content, e.g. a
     * scroll from 100 to 130 gives d = 30 for each handle.
     */
    public SimpleScrollLayout.OnScrollViewListener scrollListener = new SimpleScrollLayout.OnScrollViewListener() {
        @Override
        public void onScrolled(int scroll) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(scroll, this, getClass(), "1")) {
                return;
            }
            float d = scroll - scrollOffset;
            // Stored before the handles move so the next callback measures its delta from this
            // position.
            scrollOffset = scroll;
            startHandle.moveByDelta(d);
            endHandle.moveByDelta(d);
        }
    };

    /**
     * Retries initSelection every 500 ms until it succeeds; initialized stops the loop and keeps
     * later runs from moving the handles again.
     */
    public Runnable autoScrollTask = new Runnable() {
        public boolean initialized;

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "3")) return;
            handler.removeCallbacksAndMessages(this);
            initSelection();
            if (!initialized) {
                //定时轮询定位
                handler.postDelayed(this, 500L);
            }
        }

        //判断是否存在合唱热点的区间
        public boolean hasDuetHotRange() {
            Object result = PatchProxy.apply(null, this, getClass(), "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Example: begin 30000 and end 41000 span 11000 ms, which passes if the music is
            // accompaniment; an end of 40000 spans exactly 10000 and fails the strict check.
            return musicInfo.getDuetHotBegin() >= 0 && musicInfo.getDuetHotEnd() > musicInfo.getDuetHotBegin() &&
                    musicInfo.getDuetHotEnd() - musicInfo.getDuetHotBegin() > 10000L && musicInfo.isAccompany();
        }

        // Each early return leaves initialized false, so the posted task calls this again 500 ms
        // later instead of placing handles over an empty or unmeasured list.
        public void initSelection() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
            if (initialized) return;
            if (musicInfo == null) return;
            if (lyricLines == null || lyricLines.size() == 0) return;
            //单句歌词高度为0，说明未初始化，不能正确处理滚动
            if (lyricView.getLineHeight(0) <= 0) return;
            // A clip given through setDuetClipData takes priority over one saved in ClipRangeCache
            // by exportLyricClip.
            MusicClipInfo clipRange;
            if (clipInfo == null) {
                clipRange = ClipRangeCache.INSTANCE.getClipRange(musicInfo);
            } else {
                clipRange = clipInfo;
            }
            // Labels start at the whole song's bounds; the branches below overwrite them when a
            // clip or hot range is used.
            startHandle.setHandlerText("| " + formatTime(getLineStart(0)));
            endHandle.setHandlerText("| " + formatTime((int) getLineEnd(lyricLines.size() - 1)));
            int startIndex = -1;
            int endIndex = -1;
            if (clipRange != null) {
                startIndex = findStartIndexOf(clipRange.getStart(), 0, false);
                endIndex = findEndIndexOf(clipRange.getEnd(), startIndex, false);
                startHandle.setHandlerText("| " + formatTime(clipRange.getStart()));
                endHandle.setHandlerText("| " + formatTime(clipRange.getEnd()));
            } else if (hasDuetHotRange()) {
                Pair<Integer, Integer> hotRange = getDefaultSelection();
                startIndex = findStartIndexOf(hotRange.first, 0, false);
                endIndex = findEndIndexOf(hotRange.first + hotRange.second, startIndex, false);
                startHandle.setHandlerText("| " + formatTime(hotRange.first));
                endHandle.setHandlerText("| " + formatTime(musicInfo.getDuetHotEnd()));
            }
            // An index not found, an empty or reversed range, or an end past the list falls back
            // to the first lines: 6 lines select 0..5, 25 lines select 0..9.
            if (startIndex < 0 || endIndex <= startIndex || endIndex >= lyricLines.size()) {
                startIndex = 0;
                endIndex = Math.min(10, lyricLines.size()) - 1;
            }
            // The offset pads the handles slightly outside the top and bottom edges of the
            // selected lines.
            final int offset = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
            startY = lyricView.getLineTop(startIndex) - offset;
            endY = lyricView.getLineBottom(endIndex) + offset;
            // Each handle is centered on its boundary; no scrollOffset is subtracted here because
            // the scrollTo below shifts the handles through onScrolled.
            startHandle.setHandleY(startY - startHandle.getHeight() / 2);
            endHandle.setHandleY(endY - endHandle.getHeight() / 2);

            updateSelectionRange();

            // 滚动歌词，使起始handle上方留出一段间距
            int height = CommonUtil.dpToPx(20.0F);
            // Scrolls so the start handle sits about 20 dp below the top of the list.
            final float scrollY = startY - startHandle.getHeight() - height;
            lyricView.scrollTo(0, (int) scrollY);

            // Set before updateExpandedRange so the run already under way stops rescheduling
            // itself.
            initialized = true;
            updateExpandedRange();
        }
    };

    public DuetLyricClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child views are looked up here, so setMusicData and the other setters can only work after
     * inflation has finished.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, DuetLyricClipView.class, "1")) return;
        super.onFinishInflate();
        lyricView = findViewById(R.id.ktv_lyric_list);
        startHandle = findViewById(R.id.handle_start);
        endHandle = findViewById(R.id.handle_end);

        lyricView.setEnableCustomScroll(true);
        lyricView.setScrollViewListener(scrollListener);
        lyricView.setOnScrollListener(new SimpleScrollLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(int oldState, int newState) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(oldState, newState, this, getClass(), "1")) {
                    return;
                }
                scrollState = newState;
            }

            @Override
            public void onScroll(int x, int y) {
            }
        });

        // The flag tells each handle whether it is the start handle; adjustDragDelta receives the
        // same distinction.
        startHandle.setLyricClipView(this, true);
        endHandle.setLyricClipView(this, false);

        // While the start handle is dragged down, it pushes endY so the gap stays at least
        // minHandleGap. For example, with endY 500, a gap of 60 and startY 470, endY becomes 530.
        // The pushed handle stops following lyric scrolling until the drag ends.
        startHandle.setOnDragHandleListener(new DuetLyricDragHandler(this, startHandle) {
            @Override
            public void moveTo(float y) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(y, this, getClass(), "1")) {
                    return;
                }
                startY = y - startHandle.getHeight() / 2;
                if (startY > endY - minHandleGap) {
                    endY = startY + minHandleGap;
                    endHandle.setHandleY(endY - endHandle.getHeight() - scrollOffset);
                    endHandle.setNeedScrollWithLyric(false);
                } else {
                    endHandle.setNeedScrollWithLyric(true);
                }
                // The labels show whatever range the lyric view currently reports, so they follow
                // the selection rather than the raw pixel position.
                Pair<Integer, Integer> range = lyricView.getSelectRange();
                startHandle.setHandlerText("| " + formatTime(getLineStart(range.first)));
                endHandle.setHandlerText("| " + formatTime((int) getLineEnd(range.second)));
            }

            // On release, the end handle resumes following the scroll and both handles snap to
            // line edges. The listener gets HANDLE_START, the first line's start, the last line's
            // end and the last line's start, in ms.
            @Override
            public void onDragFinish() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) return;
                super.onDragFinish();
                endHandle.setNeedScrollWithLyric(true);
                updateHandlesFromSelection();
                if (clipFinishListener != null) {
                    Pair<Integer, Integer> range = lyricView.getSelectRange();
                    clipFinishListener.onClipFinish(HANDLE_START, getLineStart(range.first), getLineEnd(range.second), getLineStart(range.second));
                }
            }
        });
        // Mirror of the start handle: dragging up pushes startY so it stays at least minHandleGap
        // above endY.
        endHandle.setOnDragHandleListener(new DuetLyricDragHandler(this, endHandle) {
            @Override
            public void moveTo(float y) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(y, this, getClass(), "1")) {
                    return;
                }
                endY = y + startHandle.getHeight() / 2;
                if (endY < startY + minHandleGap) {
                    startY = endY - minHandleGap;
                    startHandle.setHandleY(startY - scrollOffset);
                    startHandle.setNeedScrollWithLyric(false);
                } else {
                    startHandle.setNeedScrollWithLyric(true);
                }
                Pair<Integer, Integer> range = lyricView.getSelectRange();
                startHandle.setHandlerText("| " + formatTime(getLineStart(range.first)));
                endHandle.setHandlerText("| " + formatTime((int) getLineEnd(range.second)));
            }

            @Override
            public void onDragFinish() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) return;
                super.onDragFinish();
                startHandle.setNeedScrollWithLyric(true);
                updateHandlesFromSelection();
                if (clipFinishListener != null) {
                    Pair<Integer, Integer> range = lyricView.getSelectRange();
                    clipFinishListener.onClipFinish(HANDLE_END, getLineStart(range.first), getLineEnd(range.second), getLineStart(range.second));
                }
            }
        });
    }

    /**
     * Limits each handle's travel so the two can never cross. For example, with height 1000,
     * margin 15, gap 180 and handle height 40, the start handle moves within 15..845 and the end
     * handle within 195..985.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoid(new Object[]{changed, l, t, r, b}, this, DuetLyricClipView.class, "7")) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        int handleHeight = startHandle.getHeight();
        startHandle.setEdges(handleMargin, height - handleMargin - minHandleGap + handleHeight);
        endHandle.setEdges(handleMargin + minHandleGap - handleHeight, height - handleMargin);
    }

    /**
     * Removing everything pending stops the polling task from touching the views after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, DuetLyricClipView.class, "8")) return;
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void setLyricTypeface(Typeface typeface) {
        if (PatchProxy.applyVoidOneRefs(typeface, this, DuetLyricClipView.class, "3")) return;
        lyricView.setTypeface(typeface);
    }

    public void setLyricStyle(int lyricMaxSize, int lyricMinSize) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoidTwoRefs(lyricMaxSize, lyricMinSize, this, DuetLyricClipView.class, "2")) {
            return;
        }
        lyricView.setLrcTextSize(lyricMaxSize);
        lyricView.setLineHeight(lyricMinSize);
    }

    /**
     * Applies only to duration-limited music once both ranges exist; otherwise dy passes through.
     * A move that would take the selection's edge past the expanded range is cut to land exactly
     * on it. For example, selectStartY 800, expandedStartY 600 and dy -250 return -200.
     */
    public float adjustDragDelta(boolean startHandle, float dy) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyTwoRefs(startHandle, dy, this, DuetLyricClipView.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        if (!musicInfo.isDurationLimitMusic() || selectRange == null || expandedRange == null) {
            return dy;
        }
        int selectStartY = lyricView.getLineTop(selectRange.first);
        int selectEndY = lyricView.getLineBottom(selectRange.second);

        int expandedStartY = lyricView.getLineTop(expandedRange.first);
        int expandedEndY = lyricView.getLineBottom(expandedRange.second);
        if (startHandle) {
            if (selectStartY + dy > expandedStartY) {
                return dy;
            }
            if (selectRange.first > 0) {
                clipFinishListener.onClipOutOfRange();
            }
            return expandedStartY - selectStartY;
        } else {
            if (selectEndY + dy < expandedEndY) {
                return dy;
            }
            // Compares against lyricView.getTopCount() - 1 as the last index, so a selection
            // already ending there causes no notice.
            if (selectRange.second < lyricView.getTopCount() - 1) {
                clipFinishListener.onClipOutOfRange();
            }
            return expandedEndY - selectEndY;
        }
    }

    /**
     * Turns milliseconds into mm:ss, with minutes wrapping at 60. For example, 75500 gives "01:15"
     * and 3700000 gives "01:40". The -1 returned by getLineStart for a bad index shows as "00:00".
     */
    public final String formatTime(int time) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyOneRefs(time, this, DuetLyricClipView.class, "5");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        time = time / 1000;
        int m = (time / 60) % 60;
        int s = time % 60;
        String mStr = m < 10 ? "0" + m : String.valueOf(m);
        String sStr = s < 10 ? "0" + s : String.valueOf(s);
        return mStr + ":" + sStr;
    }

    /**
     * Runs on a background pool so cache writes stay off the UI thread; with no lyric lines
     * nothing is saved.
     */
    public void exportLyricClip(final String resultPath) {
        if (PatchProxy.applyVoidOneRefs(resultPath, this, DuetLyricClipView.class, "16")) return;
        if (lyricLines != null && !lyricLines.isEmpty()) {
            Async.getCacheThreadPoolExecutor().execute(() -> saveClip(resultPath));
        }
    }

    /**
     * The saved end is the last line's start plus its duration, not getLineEnd, so lines with zero
     * duration save their start as the end. initSelection reads this range back from the cache on
     * a later visit.
     */
    private void saveClip(String resultPath) {
        Pair<Integer, Integer> range = lyricView.getSelectRange();
        ClipRangeCache.INSTANCE.saveClipRange(musicInfo, new MusicClipInfo(
                lyricLines.get(range.first).mStart, lyricLines.get(range.second).mStart + lyricLines.get(range.second).mDuration, resultPath));
    }

    /**
     * lyrics must not be null, since its lines are read directly. Posting the task defers handle
     * placement until the list has measured its lines.
     */
    public void setMusicData(@NonNull MusicInfo musicInfo, Lyrics lyrics, int duration, ArrayList<MusicInfo.DuetGroup> duetGroup) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoidFourRefs(musicInfo, lyrics, duration, duetGroup, this, DuetLyricClipView.class, "9")) {
            return;
        }
        this.duration = duration;
        this.musicInfo = musicInfo;
        this.lyrics = lyrics;
        lyricLines = lyrics.mLines;
        lyricView.setLyrics(lyrics, duration, duetGroup);
        handler.post(autoScrollTask);
    }

    /**
     * If no line starts at or after clipTimeRangeStart, the value is left as given. For example,
     * with lines starting at 0, 5000 and 9000, a start of 6000 becomes 9000.
     */
    public void setDuetClipData(@NonNull MusicInfo musicInfo, Lyrics lyrics, int duration, boolean clipByHand,
                                long clipTimeRangeStart, long clipTimeRangeEnd, ArrayList<MusicInfo.DuetGroup> duetGroup) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoid(new Object[]{musicInfo, lyrics, duration, clipByHand, clipTimeRangeStart, clipTimeRangeEnd, duetGroup}, this, DuetLyricClipView.class, "10")) {
            return;
        }
        // 把 clipTimeRangeStart 修正为第一句开始时间不小于它的歌词的开始时间
        if (clipTimeRangeStart > 0 && lyrics != null) {
            for (Lyrics.Line line : lyrics.mLines) {
                if (clipTimeRangeStart <= line.mStart) {
                    clipTimeRangeStart = line.mStart;
                    break;
                }
            }
        }
        // A clip is used only when chosen by hand with a positive bound; otherwise clipInfo is
        // cleared, so initSelection falls back to the cache or the hot range.
        if (clipByHand && (clipTimeRangeStart > 0 || clipTimeRangeEnd > 0)) {
            clipInfo = new MusicClipInfo((int) clipTimeRangeStart, (int) clipTimeRangeEnd, "");
        } else {
            clipInfo = null;
        }
        setMusicData(musicInfo, lyrics, duration, duetGroup);
    }

    /**
     * When lyrics are already shown, only the duet lines are rebound; the current selection is
     * kept and no new positioning task is posted.
     */
    public void setDuetData(@NonNull MusicInfo musicInfo, Lyrics lyrics, int duration, boolean clipByHand,
                            long clipTimeRangeStart, long clipTimeRangeEnd, ArrayList<MusicInfo.DuetGroup> duetGroup) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoid(new Object[]{musicInfo, lyrics, duration, clipByHand, clipTimeRangeStart, clipTimeRangeEnd, duetGroup}, this, DuetLyricClipView.class, "11")) {
            return;
        }
        if (lyricView.hasLyrics()) {
            lyricView.bindDuetLyrics(lyrics, duration, duetGroup);
        } else {
            setDuetClipData(musicInfo, lyrics, duration, clipByHand, clipTimeRangeStart, clipTimeRangeEnd, duetGroup);
        }
    }

    public final int findStartIndexOf(long time, int suggestedIndex, boolean inLyric) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyThreeRefs(time, suggestedIndex, inLyric, this, DuetLyricClipView.class, "24");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if (lyricLines == null || lyricLines.isEmpty()) return -1;
        if (inLyric || suggestedIndex <= 0 || suggestedIndex >= lyricLines.size()) {
            suggestedIndex = 0;
        }
        for (int i = suggestedIndex; i < lyricLines.size(); i++) {
            if (time <= lyricLines.get(i).mStart + lyricLines.get(i).mDuration) {
                return i;
            }
        }
        return -1;
    }

    public final int findEndIndexOf(long time, int suggestedIndex, boolean inLyric) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyThreeRefs(time, suggestedIndex, inLyric, this, DuetLyricClipView.class, "25");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // A time at or after the last line's start selects the last line. For duration-limited
        // music, a line matches when time falls between its end and the next line's end. Otherwise
        // time must lie strictly between its start and the next start.
        if (musicInfo.isDurationLimitMusic()) {
            if (lyricLines == null || lyricLines.isEmpty()) return -1;
            int endIndex = lyricLines.size() - 1;
            if (time >= lyricLines.get(endIndex).mStart) {
                return endIndex;
            } else {
                if (inLyric || suggestedIndex <= 0 || suggestedIndex >= lyricLines.size()) {
                    suggestedIndex = 0;
                }
                for (int i = suggestedIndex; i < endIndex; i++) {
                    if ((time >= (lyricLines.get(i).mStart + lyricLines.get(i).mDuration)) &&
                            ((i + 1) < lyricLines.size()) &&
                            (time < (lyricLines.get(i + 1).mStart + lyricLines.get(i + 1).mDuration))) {
                        return i;
                    }
                }
            }

        } else {
            if (lyricLines == null || lyricLines.isEmpty()) return -1;
            int endIndex = lyricLines.size() - 1;
            if (time >= lyricLines.get(endIndex).mStart) {
                return endIndex;
            } else {
                if (inLyric || suggestedIndex <= 0 || suggestedIndex >= lyricLines.size()) {
                    suggestedIndex = 0;
                }
                for (int i = suggestedIndex; i < endIndex; i++) {
                    // For example, with starts 0, 5000 and 9000, a time of 7000 returns 1, while a
                    // time of exactly 5000 matches no line and returns -1, which makes
                    // initSelection use its fallback.
                    if (time > lyricLines.get(i).mStart && (i + 1) < lyricLines.size() && time < lyricLines.get(i + 1).mStart) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 for an index outside the list; formatTime shows that as "00:00".
     */
    public final int getLineStart(int index) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, DuetLyricClipView.class, "22");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if (index >= 0 && index < lyricLines.size()) {
            return lyricLines.get(index).mStart;
        } else {
            return -1;
        }
    }

    /**
     * The comparison is strict, so a span exactly equal to the limit is allowed.
     */
    public final boolean isOverLimit(long start, long end) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyTwoRefs(start, end, this, DuetLyricClipView.class, "21");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return end - start > musicInfo.getLimitMusicDuration();
    }

    /**
     * Prefers start plus duration. A line with no duration ends 10 ms before the next line's
     * start, e.g. 7990 before a line at 8000. A last line with no duration ends at the song
     * duration, or at its start plus 5000 when the duration is 0. An empty list gives 0.
     */
    public final long getLineEnd(int index) {
        if (PatchProxy.isSupport(DuetLyricClipView.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, DuetLyricClipView.class, "23");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        if (lyricLines.size() == 0) return 0;
        if (index >= 0 && index < lyricLines.size() && lyricLines.get(index).mDuration > 0) {
            return lyricLines.get(index).mStart + lyricLines.get(index).mDuration;
        } else {
            if (index >= 0 && index + 1 < lyricLines.size()) {
                return lyricLines.get(index + 1).mStart - 10;
            } else if (duration > 0) {
                return duration;
            } else {
                return lyricLines.get(index).mStart + 5000;
            }
        }
    }

    /**
     * Only for duration-limited music. It grows upward from the line above the selection while the
     * span from that line's start to the selection's end stays within the limit, then grows
     * downward the same way. For example, with a limit of 30000 and a selection ending at 35000, a
     * line starting at 8000 is kept (27000) and one at 2000 stops the scan (33000).
     */
    public void updateExpandedRange() {
        if (PatchProxy.applyVoid(null, this, DuetLyricClipView.class, "20")) return;
        if (musicInfo.isDurationLimitMusic()) {
            selectRange = lyricView.getSelectRange();
            int topIndex = selectRange.first;
            int bottomIndex = selectRange.second;
            for (int i = topIndex - 1; i >= 0; i--) {
                if (isOverLimit(getLineStart(i), getLineEnd(selectRange.second))) {
                    break;
                }
                topIndex = i;
            }
            for (int i = bottomIndex; i < lyricLines.size(); i++) {
                if (isOverLimit(getLineStart(selectRange.first), getLineEnd(i))) {
                    break;
                }
                bottomIndex = i;
            }
            expandedRange = new Pair<>(topIndex, bottomIndex);
        }
    }

    public boolean isScrollIdle() {
        return scrollState == 0;
    }

    public void smoothScrollLyric(int y) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoidOneRefs(y, this, DuetLyricClipView.class, "17")) return;
        lyricView.smoothScrollBy(0, y);
    }

    /**
     * Returns (start ms, duration ms) of the selected lines, or null when the first index is
     * negative, the duration is negative or any step throws.
     */
    public Pair<Long, Long> getClipResult() {
        Object result = PatchProxy.apply(null, this, DuetLyricClipView.class, "19");
        if (result != PatchProxyResult.class) {
            return (Pair<Long, Long>) result;
        }
        try {
            Pair<Integer, Integer> range = lyricView.getSelectRange();
            long startTime = getLineStart(range.first);
            long durationMs = getLineEnd(range.second) - startTime;
            if (range.first < 0) return null;
            if (durationMs < 0) return null;
            return new Pair<>(startTime, durationMs);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isAtBottom() {
        Object result = PatchProxy.apply(null, this, DuetLyricClipView.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The furthest scroll is the total list height minus the visible content height.
        final int heightMax = lyricView.getTotalHeight() - lyricView.getContentHeight();
        return scrollOffset >= heightMax;
    }

    public boolean isAtTop() {
        return scrollOffset <= 0;
    }

    /**
     * The new Lyrics holds the same line objects as the full lyrics for the inclusive selected
     * range, not copies.
     */
    public Lyrics getClippedLyrics() {
        Object result = PatchProxy.apply(null, this, DuetLyricClipView.class, "12");
        if (result != PatchProxyResult.class) {
            return (Lyrics) result;
        }
        Lyrics clippedLyrics = new Lyrics();
        Pair<Integer, Integer> selectPair = lyricView.getSelectRange();
        for (int i = selectPair.first; i <= selectPair.second; i++) {
            clippedLyrics.mLines.add(lyrics.mLines.get(i));
        }
        return clippedLyrics;
    }

    /**
     * For duration-limited music, if the selection already fills the expanded range and a handle
     * has moved outward past its last accepted position, both Y values revert and the lines are
     * not reselected. The listener is notified only when the selection is not at either end of the
     * list. Otherwise the current positions become the new valid ones and the lines are
     * reselected.
     */
    public void checkClipRange() {
        if (PatchProxy.applyVoid(null, this, DuetLyricClipView.class, "13")) return;
        if (musicInfo.isDurationLimitMusic()) {
            Pair<Integer, Integer> range = lyricView.getSelectRange();
            if (range != null && expandedRange != null
                    && Objects.equals(range.first, expandedRange.first) && Objects.equals(range.second, expandedRange.second)
                    && (startY < previousStartY || endY > previousEndY)) {
                // 走到这里说明手柄出现了需要回退到上一次有效位置的异常情况
                startY = previousStartY;
                endY = previousEndY;
                if (clipFinishListener != null && range.first > 0 && range.second < lyricView.getTopCount() - 1) {
                    clipFinishListener.onClipOutOfRange();
                }
                return;
            }
        }
        previousStartY = startY;
        previousEndY = endY;
        lyricView.selectLinesInRange(previousStartY, previousEndY);
    }

    /**
     * Snaps both handles to the edges of the selected lines and records these as the last valid
     * positions. Subtracting scrollOffset converts them to screen Y. Selection and expanded range
     * are then refreshed so adjustDragDelta uses the new bounds.
     */
    public void updateHandlesFromSelection() {
        if (PatchProxy.applyVoid(null, this, DuetLyricClipView.class, "6")) return;
        Pair<Integer, Integer> range = lyricView.getSelectRange();
        int start = range.first;
        int end = range.second;

        int offset = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        startY = lyricView.getLineTop(start) - offset;
        endY = lyricView.getLineBottom(end) + offset;
        previousStartY = startY;
        previousEndY = endY;
        startHandle.setHandleY(startY - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.setHandleY(endY - endHandle.getHeight() / 2 - scrollOffset);
        updateSelectionRange();
        updateExpandedRange();
    }

    /**
     * The lyric view decides which lines fall between the two content Y values.
     */
    public void updateSelectionRange() {
        if (PatchProxy.applyVoid(null, this, DuetLyricClipView.class, "14")) return;
        lyricView.selectLinesInRange(startY, endY);
    }

    //返回 (开始时间, 时长)，结束时间为 range.first + range.second
    public Pair<Integer, Integer> getDefaultSelection() {
        Object result = PatchProxy.apply(null, this, DuetLyricClipView.class, "26");
        if (result != PatchProxyResult.class) {
            return (Pair<Integer, Integer>) result;
        }
        // Finds the first line starting at or after the hot begin, and one ms before the first
        // line starting at or after the hot end. These times are used only if that first line
        // starts exactly at the hot begin and the later time reaches the hot end. For example, hot
        // 30000..50000 with lines at 28000, 30000, 42000 and 55000 gives (30000, 24999). If the
        // line starts at 31000 instead, the raw range (30000, 20000) is used.
        if (musicInfo != null && lyrics != null && !lyrics.mLines.isEmpty()) {
            int duetHotBegin = musicInfo.getDuetHotBegin();
            int duetHotEnd = musicInfo.getDuetHotEnd();
            List<Lyrics.Line> lines = lyrics.mLines;
            int lineStartIndex = -1;
            int lineEndIndex = 0;
            for (int i = 0; i < lines.size(); i++) {
                int startMS = lines.get(i).mStart;
                if (lineStartIndex == -1 && startMS >= duetHotBegin) {
                    lineStartIndex = startMS;
                }
                if (startMS >= duetHotEnd) {
                    lineEndIndex = startMS - 1;
                    break;
                }
            }
            if (lineStartIndex >= 0 && (lineStartIndex < lineEndIndex) && lineStartIndex <= duetHotBegin && lineEndIndex >= duetHotEnd) {
                int distance = lineEndIndex - lineStartIndex;
                return new Pair<>(lineStartIndex, distance);
            } else {
                int distance = musicInfo.getDuetHotEnd() - musicInfo.getDuetHotBegin();
                return new Pair<>(musicInfo.getDuetHotBegin(), distance);
            }
        } else {
            int distance = musicInfo.getDuetHotEnd() - musicInfo.getDuetHotBegin();
            return new Pair<>(musicInfo.getDuetHotBegin(), distance);
        }
    }

    /**
     * Passes the working state straight to the lyric view.
     */
    public void setClipHandleWorking(boolean isWorking) {
        if (PatchProxy.isSupport(DuetLyricClipView.class) && PatchProxy.applyVoidOneRefs(isWorking, this, DuetLyricClipView.class, "27")) {
            return;
        }
        if (isWorking) {
            lyricView.startClipHandleWorking();
        } else {
            lyricView.stopClipHandleWorking();
        }
    }

    /**
     * Only one listener is held; setting another replaces it, and null disables the notices.
     */
    public void setOnClipFinishListener(OnClipSelectListener listener) {
        clipFinishListener = listener;
    }


    /**
     * onClipFinish receives the handle constant and times in ms; onClipOutOfRange fires when a
     * drag is cut short or reverted at the edge of the expanded range.
     */
    public interface OnClipSelectListener {
        void onClipFinish(int handle, long startTimeMs, long endTimeMs, long startLineStartTimeMs);

        void onClipOutOfRange();
    }
}
