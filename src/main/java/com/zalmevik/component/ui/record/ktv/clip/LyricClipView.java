/*
 * Lets the user pick a run of lyric lines to sing, either by dragging two handles over a scrolling
 * lyric list or by tapping shortcut buttons that move the clip onto the lines in view. Clip edges
 * are kept as pixel positions in the lyric content (clipTop, clipBottom). applyClipRange pushes
 * them into the lyric view, which turns them into a line-index range, and computeLineStart and
 * computeLineEnd turn that range into milliseconds. bindLyrics posts a task that retries every 500
 * ms until the lyrics have a height, then places the first clip from a preset, a saved range, the
 * song's hot section or the first ten lines. For duration-limited songs, updateSelectRange records
 * how far the clip may grow, and clampDelta and restoreClipRange keep the edges inside that range.
 * Finished drags and taps are reported through OnClipSelectListener, and exportClipAsync saves the
 * chosen times on a background thread.
 */
package com.zalmevik.component.ui.record.ktv.clip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalmevik.component.ui.record.util.MusicClipInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.async.Async;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import audio.ClipRangeManager;

import app.util6.ClickThrottle;

import app.analytics.KanasReporter;

import app.flags2.FeatureFlags;

import app.logging2.Logger2;

import display.ScreenUtils;

/**
 * 歌词选择界面
 */
public class LyricClipView extends RelativeLayout {

    /**
     * Upper bound on lines in the fallback clip: with 25 lines the default end index is min(10,
     * 25) - 1 = 9, and with 6 lines it is 5.
     */
    public static final int MAX_LINE_SPAN = 10;
    /**
     * Values passed as the first argument of onClipFinish, telling whether the start edge or the
     * end edge was changed.
     */
    public static final int SELECT_START = 1;
    public static final int SELECT_END = 2;

    /**
     * Main-thread handler for the hot-range retry; onDetachedFromWindow clears every callback on
     * it.
     */
    public Handler handler = new Handler();
    /**
     * Replaced by lyrics.mLines in bindLyrics, so from then on both names refer to the same list.
     */
    public List<Lyrics.Line> lyricLines = new ArrayList<>();
    public Lyrics lyrics;
    public MusicInfo musicInfo;
    /**
     * Set by bindClip; when null, the first placement falls back to the range that
     * ClipRangeManager saved for the song.
     */
    public MusicClipInfo clipInfo;        // 预设演唱片段

    public SelectableLyricView lyricList;
    public ClipHandle startHandle, endHandle;
    /**
     * Smallest pixel distance kept between clipTop and clipBottom while dragging; 60dp, which is
     * 180px at a density of 3.
     */
    public int minClipGap = CommonUtil.dpToPx(60.0F);
    /**
     * Pixel distance between the view edges and the handles' travel limits; it also sizes the
     * scroll empty view in onFinishInflate.
     */
    public int edgePadding = CommonUtil.dpToPx(FeatureFlags.INSTANCE.isEnabled() ? 25.0F : 5.0F);
    /**
     * Stays -1 until the first scroll or settle reads the lyric list's height; on that first call
     * onScrollSettled does nothing else.
     */
    public int viewHeight = -1;
    /**
     * Clip edges in lyric content coordinates; a handle's on-screen translation is the edge minus
     * half the handle height minus scrollOffset.
     */
    public float clipTop, clipBottom;
    /**
     * Line indexes last reported through onClipFinish; updateSelectViewVisibility and the shortcut
     * buttons compare the visible lines against them.
     */
    public int clipStartIndex = -1, clipEndIndex = -1;

    /**
     * First and last visible line indexes saved when the shortcut buttons are shown; -1 until that
     * first happens.
     */
    public int selectStart = -1, selectEnd = -1;
    /**
     * Copy of the lyric list's scroll state; 0 counts as idle and triggers onScrollSettled.
     */
    public int scrollState = 0;
    public ArrayList<Integer> lineLabels = new ArrayList<>();
    /**
     * Last scrollY seen by scrollListener; the difference between two successive values is how far
     * the handles are moved.
     */
    public int scrollOffset;
    public View startSelectView, endSelectView;
    public LyricAutoScroller startDragListener;
    public LyricAutoScroller endDragListener;
    /**
     * Selection as it was when updateSelectRange last ran; savedRange, declared further down,
     * holds the widest range the duration limit allows around it.
     */
    public Pair<Integer, Integer> lastRange;
    /**
     * Track end in ms, used by computeLineEnd for a last line that has no duration; 0 or less
     * means no value was given.
     */
    public int fallbackEnd;

    public LyricClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 保存当前选中的裁剪片段
     */
    private void exportClip(String path) {
        // Uses the start of the first selected line and mStart + mDuration of the last; unlike
        // computeLineEnd, nothing else is used when that duration is 0.
        Pair<Integer, Integer> range = lyricList.getSelectRange();
        ClipRangeManager.INSTANCE.saveClipRange(musicInfo, new MusicClipInfo(
                lyricLines.get(range.first).mStart,
                lyricLines.get(range.second).mStart + lyricLines.get(range.second).mDuration,
                path));
    }

    /**
     * 异步保存当前选中的裁剪片段
     */
    public void exportClipAsync(String path) {
        // With no lyric lines there is no selection to save, so no task is queued.
        if (lyricLines == null || lyricLines.isEmpty()) {
            return;
        }
        // The selection is read on the pool thread when the task runs, not at the moment this
        // method is called.
        Async.getCacheThreadPoolExecutor().execute(() -> {
            exportClip(path);
        });
    }

    /**
     * 向上/向下移动指定偏移
     */
    public void smoothScrollByOffset(int offset) {
        // Animated scroll of the lyric list by offset pixels; scrollListener then shifts the
        // handles by the same amount.
        lyricList.smoothScrollBy(0, offset);
    }

    /**
     * 直接滚动到指定偏移
     */
    public void scrollByOffset(int offset) {
        lyricList.scrollBy(0, offset);
    }

    public void setLyricStyle(int fontSize, int lineHeight) {
        lyricList.setLrcTextSize(fontSize);
        lyricList.setLineHeight(lineHeight);
    }

    public boolean isScrollIdle() {
        return scrollState == 0;
    }

    public boolean isAtTop() {
        return scrollOffset <= 0;
    }

    public boolean isAtBottom() {
        // At the bottom once the scrolled distance reaches total height minus visible height; e.g.
        // total 3000 and visible 1200 needs an offset of 1800 or more.
        return scrollOffset >= lyricList.getTotalHeight() - lyricList.getContentHeight();
    }

    /**
     * Callbacks to the host; every time is in lyric milliseconds and every index is a position in
     * lyricLines.
     */
    public interface OnClipSelectListener {
        /**
         * 结束拖动
         */
        void onClipFinish(int type, long selectStartTime, long selectEndTime, long selectHandleTime, int selectStartIndex, int selectEndIndex);

        /**
         * 拖动的手柄范围超出支持的范围
         */
        void onClipOutOfRange();

        /**
         * 结束滚动
         */
        void onScrollFinish(int startIndex, int endIndex);
    }

    public OnClipSelectListener clipListener;

    public void setOnClipFinishListener(OnClipSelectListener clipListener) {
        this.clipListener = clipListener;
    }

    public Pair<Long, Long> getClipResult() {
        // Returns (start ms, duration ms) of the selection; e.g. lines whose span runs from 40000
        // to 58000 give (40000, 18000). Null when the start index is negative, the duration is
        // negative or any step throws.
        try {
            Pair<Integer, Integer> result = lyricList.getSelectRange();
            int startIndex = result.first;
            int endIndex = result.second;
            long startTime = computeLineStart(startIndex);
            long endTime = computeLineEnd(endIndex);
            long duration = endTime - startTime;
            if (startIndex < 0) {
                return null;
            }
            if (duration < 0) {
                return null;
            }
            return new Pair<>(startTime, duration);
        } catch (Exception e) {
            return null;
        }
    }

    public Lyrics getClippedLyrics() {
        // Builds a new Lyrics holding the same Line objects for the selected indexes, with both
        // ends included.
        Lyrics lyrics = new Lyrics();
        Pair<Integer, Integer> result = lyricList.getSelectRange();
        int startIndex = result.first;
        int endIndex = result.second;
        for (int i = startIndex; i <= endIndex; i++) {
            lyrics.mLines.add(this.lyrics.mLines.get(i));
        }
        return lyrics;
    }

    /** 歌词滚动时手柄跟随移动，并隐藏快捷选择按钮 */
    public SimpleScrollLayout.OnScrollViewListener scrollListener = new SimpleScrollLayout.OnScrollViewListener() {
        // The handles are placed in screen space, so each scroll step shifts both by the scroll
        // delta to keep them over their lines; the shortcut buttons are hidden until the scroll
        // settles.
        @Override
        public void onScrolled(int scrollY) {
            float offset = scrollY - scrollOffset;
            scrollOffset = scrollY;
            // Read lazily, because the lyric list may not have a height when this view is
            // inflated.
            if (viewHeight <= 0) {
                viewHeight = lyricList.getHeight();
            }
            startHandle.moveBy(offset);
            endHandle.moveBy(offset);
            hideSelectViews();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hot-range retry, so the runnable does not run after the view has left
        // the window.
        handler.removeCallbacksAndMessages(null);
    }

    /** 滚动结束时回调 onScrollFinish，回传当前视口内的歌词索引范围 */
    public final void onScrollSettled() {
        // On the first call only the height is recorded and nothing is reported, so the listener
        // hears nothing until the next settle.
        if (viewHeight <= 0) {
            viewHeight = lyricList.getHeight();
            return;
        }
        // Finds the lines that fall inside the visible window [scrollOffset, scrollOffset +
        // viewHeight] of the lyric content.
        Pair<Integer, Integer> range = lyricList.findSelectRange(scrollOffset, scrollOffset + viewHeight);
        if (clipListener != null) {
            // A null range is reported as (-1, -1) and the shortcut buttons are not checked; they
            // are only checked when a listener is set.
            if (range != null) {
                clipListener.onScrollFinish(range.first, range.second);
                updateSelectViewVisibility(range.first, range.second);
            } else {
                clipListener.onScrollFinish(-1, -1);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        lyricList = findViewById(R.id.ktv_lyric_list);
        startHandle = findViewById(R.id.handle_start);
        endHandle = findViewById(R.id.handle_end);
        startSelectView = findViewById(R.id.view_select_start);
        endSelectView = findViewById(R.id.view_select_end);
        // The empty view is enabled by the same feature flag that picks the 25dp edgePadding, and
        // its height is edgePadding + 5dp.
        lyricList.setHasEmptyView(FeatureFlags.INSTANCE.isEnabled());
        lyricList.setScrollEmptyViewHeight(edgePadding + ScreenUtils.dpToPx(5.0F));

        lyricList.setEnableCustomScroll(true);
        lyricList.setScrollViewListener(scrollListener);
        lyricList.setOnScrollListener(new SimpleScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(int x, int y) {}

            @Override
            public void onScrollStateChanged(int lastState, int newState) {
                // Only a change to state 0 counts as a settle; every other state just updates
                // scrollState.
                scrollState = newState;
                if (newState == 0) {
                    onScrollSettled();
                }
            }
        });

        // Binds each handle to this view, passing true for the start handle and false for the end
        // handle.
        startHandle.bindLyricView(this, true);
        endHandle.bindLyricView(this, false);
        startHandle.setOnDragHandleListener(
                startDragListener = new LyricAutoScroller(this,
                        startHandle, FeatureFlags.INSTANCE.isEnabled()) {
                    @Override
                    public void scrollTo(float location) {
                        // Turns the handle's centre location into the clip's top edge.
                        clipTop = location - startHandle.getHeight() / 2;
                        // Keeps at least minClipGap between the edges by pushing the bottom edge
                        // down; e.g. clipBottom 600, minClipGap 180 and a new clipTop of 480 give
                        // clipBottom 660. The pushed end handle stops following lyric scrolling
                        // until the drag ends.
                        if (clipTop > clipBottom - minClipGap) {
                            clipBottom = clipTop + minClipGap;
                            endHandle.setTranslation(clipBottom - endHandle.getHeight() / 2 - scrollOffset);
                            endHandle.setNeedScrollWithLyric(false);
                        } else {
                            endHandle.setNeedScrollWithLyric(true);
                        }
                        // The labels show the times of the lines the lyric view now selects, not
                        // the raw pixel positions.
                        Pair<Integer, Integer> result = lyricList.getSelectRange();
                        startHandle.setHandlerText("| " + formatTime(computeLineStart(result.first)));
                        endHandle.setHandlerText("| " + formatTime((int) computeLineEnd(result.second)));
                    }

                    @Override
                    public void onDragFinish() {
                        super.onDragFinish();
                        // Makes the end handle follow lyric scrolling again, since scrollTo may
                        // have turned that off.
                        endHandle.setNeedScrollWithLyric(true);
                        // Snaps both edges to whole lines, adds the line-offset dimension outside
                        // them and animates the handles there before the result is reported.
                        syncHandlesToRange();
                        if (clipListener != null) {
                            Pair<Integer, Integer> result = lyricList.getSelectRange();
                            // The fourth argument is the start time of the last selected line, not
                            // its end.
                            clipListener.onClipFinish(SELECT_START,
                                    computeLineStart(result.first),
                                    computeLineEnd(result.second),
                                    computeLineStart(result.second),
                                    result.first, result.second
                            );
                            // The indexes are stored only when a listener exists; without one,
                            // clipStartIndex and clipEndIndex keep their old values.
                            clipStartIndex = result.first;
                            clipEndIndex = result.second;
                        }
                        // Re-runs the settle step so the shortcut buttons are checked against the
                        // new clip and the lines in view.
                        onScrollSettled();
                    }
                });
        endHandle.setOnDragHandleListener(
                endDragListener = new LyricAutoScroller(this,
                        endHandle, FeatureFlags.INSTANCE.isEnabled()) {
                    @Override
                    public void scrollTo(float location) {
                        // Mirrors the start handle: the end edge is the handle location plus half
                        // of startHandle's height.
                        clipBottom = location + startHandle.getHeight() / 2;
                        // Pulls the top edge up when the gap would fall below minClipGap, and
                        // stops the start handle following lyric scrolling while it is pushed.
                        if (clipBottom < clipTop + minClipGap) {
                            clipTop = clipBottom - minClipGap;
                            startHandle.setTranslation(clipTop - scrollOffset);
                            startHandle.setNeedScrollWithLyric(false);
                        } else {
                            startHandle.setNeedScrollWithLyric(true);
                        }
                        Pair<Integer, Integer> result = lyricList.getSelectRange();
                        startHandle.setHandlerText("| " + formatTime(computeLineStart(result.first)));
                        endHandle.setHandlerText("| " + formatTime((int) computeLineEnd(result.second)));
                    }

                    @Override
                    public void onDragFinish() {
                        super.onDragFinish();
                        startHandle.setNeedScrollWithLyric(true);
                        syncHandlesToRange();
                        if (clipListener != null) {
                            Pair<Integer, Integer> result = lyricList.getSelectRange();
                            clipListener.onClipFinish(SELECT_END,
                                    computeLineStart(result.first),
                                    computeLineEnd(result.second),
                                    computeLineStart(result.second),
                                    result.first, result.second
                            );
                            clipStartIndex = result.first;
                            clipEndIndex = result.second;
                        }
                        onScrollSettled();
                    }
                });

        // The listeners are attached before the first hide, so the buttons start hidden but
        // already respond to taps.
        initSelectViewListeners();
        hideSelectViews();
    }

    /**
     * Both shortcut buttons move the clip onto the lines in view; if either view is missing,
     * neither gets a listener.
     */
    public final void initSelectViewListeners() {
        if (startSelectView == null || endSelectView == null) return;

        startSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside the throttle interval are ignored.
                if (ClickThrottle.isShortInterval()) {
                    return;
                }
                // selectStart stays -1 until updateSelectViewVisibility has shown the buttons at
                // least once.
                if (selectStart < 0) {
                    return;
                }
                // 自动设置结束位置：如果选择区间大于时间限制的片段时长，则调整结束位置
                int newEndIndex = clipEndIndex;
                // When the visible lines are below the clip, the end moves to four lines past
                // selectStart, capped at the last line; e.g. selectStart 20, clipEndIndex 15 and
                // 30 lines give 24.
                if (selectStart > clipEndIndex) {
                    newEndIndex = Math.min(selectStart + 4, lyricLines.size() - 1);
                }
                if (newEndIndex < selectStart) {
                    return;
                }
                // The new top edge is the top pixel of the first visible line.
                clipTop = lyricList.getLineTop(selectStart);
                if (musicInfo != null && musicInfo.isDurationLimitMusic()) {
                    int newEndIndex2 = newEndIndex;
                    int selectStartMS = computeLineStart(selectStart);
                    int newEndIndex3 = lyricLines.size() - 1;
                    int nextIndex = -1;
                    // Walks forward from selectStart. nextIndex ends as the last line whose end is
                    // within the limit of selectStart's start, and newEndIndex3 takes that value
                    // at the first line that goes over. If no line goes over, the cap stays at the
                    // last line.
                    for (int idx = selectStart; idx < lyricLines.size(); idx++) {
                        if (exceedsLimit(selectStartMS, computeLineEnd(idx))) {
                            newEndIndex3 = nextIndex;
                            break;
                        }
                        nextIndex = idx;
                    }
                    if (newEndIndex2 > newEndIndex3) {
                        if (nextIndex == newEndIndex3) {
                            ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段");
                        }
                        newEndIndex2 = newEndIndex3;
                    }
                    newEndIndex = newEndIndex2;
                }

                // A one-line clip is widened to two lines when another line exists below it.
                if (newEndIndex == selectStart) {
                    newEndIndex = Math.min(lyricLines.size() - 1, selectStart + 1);
                }
                // The bottom edge only moves when the end line changed; otherwise the current
                // clipBottom is kept.
                if (newEndIndex != clipEndIndex) {
                    clipBottom = lyricList.getLineTop(newEndIndex);
                }
                // applyClipRange lets the lyric view turn the pixel edges into lines;
                // syncHandleTranslation then snaps the edges to those lines and places the handles
                // without animation.
                applyClipRange();
                syncHandleTranslation();
                Pair<Integer, Integer> result = lyricList.getSelectRange();
                if (clipListener != null) {
                    clipListener.onClipFinish(SELECT_START,
                            computeLineStart(result.first),
                            computeLineEnd(result.second),
                            computeLineStart(result.second),
                            result.first, result.second
                    );
                    clipStartIndex = result.first;
                    clipEndIndex = result.second;
                }
                startHandle.setHandlerText("| " + formatTime(computeLineStart(result.first)));
                endHandle.setHandlerText("| " + formatTime((int) computeLineEnd(result.second)));
                float offset = 20.0F;
                int extraOffset = CommonUtil.dpToPx(offset);
                // Scrolls so the new clip top sits one handle height plus 20dp below the top of
                // the viewport.
                int targetLyricY = (int) (clipTop - startHandle.getHeight() - extraOffset);
                lyricList.scrollTo(0, targetLyricY);
                onScrollSettled();
                Bundle params = new Bundle();
                params.putString("type", "start");
                // Reports the tap with type start; the end button reports type end under the same
                // event name.
                KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_SIDE_BUTTON", params);
            }
        });

        endSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isShortInterval()) {
                    return;
                }
                if (selectEnd < 0) {
                    return;
                }
                // 自动设置起始位置：如果选择区间大于时间限制的片段时长，则调整起始位置
                int newStartIndex = clipStartIndex;
                // When the visible lines are above the clip, the start moves to four lines before
                // selectEnd, but not below 0; e.g. selectEnd 6 gives 2 and selectEnd 3 gives 0.
                if (selectEnd < clipStartIndex) {
                    newStartIndex = Math.max(0, selectEnd - 4);
                }
                // The new bottom edge is the bottom pixel of the last visible line.
                clipBottom = lyricList.getLineBottom(selectEnd);
                if (musicInfo != null && musicInfo.isDurationLimitMusic()) {
                    int newStartIndex2 = newStartIndex;
                    long selectEndMS = computeLineEnd(selectEnd);
                    int newStartIndex3 = -1;
                    int outOfRangeCount = -1;
                    // Walks backward from the line before selectEnd. outOfRangeCount ends as the
                    // earliest line whose start is within the limit of selectEnd's end, and
                    // newStartIndex3 takes that value at the first line that goes over. If none
                    // goes over, newStartIndex3 stays -1 and no clamp applies.
                    for (int idx = selectEnd - 1; idx >= 0; idx--) {
                        if (exceedsLimit(computeLineStart(idx), selectEndMS)) {
                            newStartIndex3 = outOfRangeCount;
                            break;
                        }
                        outOfRangeCount = idx;
                    }
                    // Clamping only raises the start index, which shortens the clip from the top;
                    // e.g. a cap of 12 turns a requested start of 8 into 12 and shows the limit
                    // toast.
                    if (newStartIndex2 < newStartIndex3) {
                        if (outOfRangeCount == newStartIndex3) {
                            ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段");
                        }
                        newStartIndex2 = newStartIndex3;
                    }
                    newStartIndex = newStartIndex2;
                }

                // A one-line clip is widened upward by one line when selectEnd is above 0.
                if (newStartIndex == selectEnd) {
                    newStartIndex = Math.max(0, selectEnd - 1);
                }
                if (newStartIndex != clipStartIndex) {
                    // The top edge is set to the bottom pixel of the new start line;
                    // syncHandleTranslation then snaps both edges to the lines the lyric view
                    // selects.
                    clipTop = lyricList.getLineBottom(newStartIndex);
                }
                applyClipRange();
                syncHandleTranslation();
                Pair<Integer, Integer> result = lyricList.getSelectRange();
                if (clipListener != null) {
                    clipListener.onClipFinish(SELECT_END,
                            computeLineStart(result.first),
                            computeLineEnd(result.second),
                            computeLineStart(result.second),
                            result.first, result.second
                    );
                    clipStartIndex = result.first;
                    clipEndIndex = result.second;
                }
                startHandle.setHandlerText("| " + formatTime(computeLineStart(result.first)));
                endHandle.setHandlerText("| " + formatTime((int) computeLineEnd(result.second)));
                int extraOffset = CommonUtil.dpToPx(40.0F);
                // Puts the clip bottom near the lower edge of the viewport: the target is
                // clipBottom minus the handle height, plus 40dp, minus viewHeight.
                float targetLyricY = clipBottom - startHandle.getHeight() + extraOffset;
                targetLyricY -= viewHeight;
                lyricList.scrollTo(0, (int) targetLyricY);
                onScrollSettled();
                Bundle params = new Bundle();
                params.putString("type", "end");
                KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_SIDE_BUTTON", params);
                Logger2.INSTANCE.log("LyricClipView", "select end start: " + newStartIndex + " end: " + selectEnd);
            }
        });
    }

    public final void hideSelectViews() {
        if (startSelectView == null || endSelectView == null) {
            return;
        }
        startSelectView.setVisibility(GONE);
        endSelectView.setVisibility(GONE);
    }

    public final void showSelectViews() {
        // The buttons are shown only when the feature flag reports level two; otherwise they stay
        // hidden.
        if (!FeatureFlags.INSTANCE.isLevelTwo()) {
            return;
        }
        if (startSelectView == null || endSelectView == null) {
            return;
        }
        startSelectView.setVisibility(VISIBLE);
        // Each button fades in from fully transparent to opaque over 200 ms.
        startSelectView.setAlpha(0f);
        startSelectView.animate().alpha(1f).setDuration(200).start();
        endSelectView.setVisibility(VISIBLE);
        endSelectView.setAlpha(0f);
        endSelectView.animate().alpha(1f).setDuration(200).start();
        // lyricBottom is the lyric content left below the viewport plus 20dp; near the end of the
        // lyrics the end button is raised by the shortfall.
        int lyricBottom = lyricList.getTotalHeight() - scrollOffset - viewHeight + ScreenUtils.dpToPx(20.0F);
        int threshold = ScreenUtils.dpToPx(80.0F);
        int topThreshold = ScreenUtils.dpToPx(80.0F);
        ViewGroup.MarginLayoutParams endParams = (ViewGroup.MarginLayoutParams) endSelectView.getLayoutParams();
        ViewGroup.MarginLayoutParams startParams = (ViewGroup.MarginLayoutParams) startSelectView.getLayoutParams();
        // At density 1 with nothing left below the viewport, lyricBottom is 20, so bottomMargin is
        // 14 - 20 + 80 = 74 instead of 20.
        if (lyricBottom < threshold) {
            endParams.bottomMargin = ScreenUtils.dpToPx(14.0F) - lyricBottom + threshold;
        } else {
            endParams.bottomMargin = ScreenUtils.dpToPx(20.0F);
        }
        // Near the top the start button is pushed down by the same rule; at density 1 and
        // scrollOffset 0, topMargin is 18 + 80 = 98.
        if (topThreshold > scrollOffset) {
            startParams.topMargin = ScreenUtils.dpToPx(18.0F) - scrollOffset + topThreshold;
        } else {
            startParams.topMargin = ScreenUtils.dpToPx(20.0F);
        }
    }

    /**
     * 由歌词选中行重新设置裁剪手柄、裁剪范围
     */
    public void syncHandlesToRange() {
        // Reads the line range the lyric view selected for the current pixel edges, then widens it
        // by the line-offset dimension on both sides so the handles sit just outside the text.
        Pair<Integer, Integer> range = lyricList.getSelectRange();
        int topIndex = range.first;
        int bottomIndex = range.second;
        int offsetY = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        clipTop = lyricList.getLineTop(topIndex) - offsetY;
        clipBottom = lyricList.getLineBottom(bottomIndex) + offsetY;
        // These become the last accepted edges, which restoreClipRange can return to.
        savedTop = clipTop;
        savedBottom = clipBottom;
        // Each handle is animated so its centre is on the edge, shifted by scrollOffset into
        // screen space.
        startHandle.animateTranslationTo(clipTop - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.animateTranslationTo(clipBottom - endHandle.getHeight() / 2 - scrollOffset);
        // Pushing the snapped edges back and recomputing the limit ranges keeps the edges, the
        // selection and savedRange in step.
        applyClipRange();
        updateSelectRange();
    }

    /**
     * Same steps as syncHandlesToRange, but the handles jump into place instead of animating; the
     * shortcut buttons use this one.
     */
    public void syncHandleTranslation() {
        Pair<Integer, Integer> range = lyricList.getSelectRange();
        int topIndex = range.first;
        int bottomIndex = range.second;
        int offsetY = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        clipTop = lyricList.getLineTop(topIndex) - offsetY;
        clipBottom = lyricList.getLineBottom(bottomIndex) + offsetY;
        savedTop = clipTop;
        savedBottom = clipBottom;
        startHandle.setTranslationY(clipTop - startHandle.getHeight() / 2 - scrollOffset);
        endHandle.setTranslationY(clipBottom - endHandle.getHeight() / 2 - scrollOffset);
        applyClipRange();
        updateSelectRange();
    }

    /**
     * Last accepted clip edges in content pixels; -1 until the first sync or restore.
     */
    public float savedTop = -1, savedBottom = -1;

    /**
     * For duration-limited songs, once the selection already equals savedRange, an edge moved past
     * the last accepted pixels is pulled back and the selection is not updated.
     */
    public void restoreClipRange() {
        // musicInfo must already be set by bindLyrics before this runs.
        if (musicInfo.isDurationLimitMusic()) {
            Pair<Integer, Integer> range = lyricList.getSelectRange();
            if (range != null
                    && savedRange != null
                    && Objects.equals(range.first, savedRange.first)
                    && Objects.equals(range.second, savedRange.second)) {
                if (clipTop < savedTop || clipBottom > savedBottom) {
                    clipTop = savedTop;
                    clipBottom = savedBottom;
                    if (clipListener != null
                            && range.first > 0
                            && range.second < lyricList.getTopCount() - 1) {
                        clipListener.onClipOutOfRange();
                    }
                    return;
                }
            }
        }
        // Otherwise the current edges become the new saved edges and are pushed into the lyric
        // view.
        savedTop = clipTop;
        savedBottom = clipBottom;
        lyricList.setSelectRange(clipTop, clipBottom);
    }

    /**
     * Widest line range the clip may cover within the duration limit; filled in by
     * updateSelectRange.
     */
    public Pair<Integer, Integer> savedRange;

    /**
     * Limits a proposed edge move so the edge does not pass the pixel bounds of savedRange; with
     * no duration limit, or before both ranges exist, the delta is returned as given.
     */
    public float clampDelta(boolean isTop, float delta) {
        if (musicInfo.isDurationLimitMusic()) {
            if (lastRange == null || savedRange == null) {
                return delta;
            }
            int top = lyricList.getLineTop(lastRange.first);
            int bottom = lyricList.getLineBottom(lastRange.second);
            int top2 = lyricList.getLineTop(savedRange.first);
            int bottom2 = lyricList.getLineBottom(savedRange.second);
            if (isTop) {
                if (top + delta > top2) {
                    return delta;
                } else {
                    if (lastRange.first > 0) {
                        clipListener.onClipOutOfRange();
                    }
                    return top2 - top;
                }
            } else {
                // The bottom edge mirrors this: the move is cut to bottom2 - bottom once it would
                // reach savedRange's bottom pixel.
                if (bottom + delta < bottom2) {
                    return delta;
                } else {
                    if (lastRange.second < lyricList.getTopCount() - 1) {
                        clipListener.onClipOutOfRange();
                    }
                    return bottom2 - bottom;
                }
            }
        }
        return delta;
    }

    /**
     * Places the clip from start and end times in ms; it first scrolls to the top, and the handle
     * translations below leave out scrollOffset to match a scroll position of 0.
     */
    public void setClipRange(int start, int end) {
        Logger2.INSTANCE.log("LyricClipView", "updateClipRange: " + start + " " + end);
        // 确保滚动到顶部
        lyricList.scrollTo(0, 0);
        MusicClipInfo clipInfo = new MusicClipInfo(start, end, "");
        // 显示默认的时间
        startHandle.setHandlerText("| " + formatTime(computeLineStart(0)));
        endHandle.setHandlerText("| " + formatTime((int) computeLineEnd(lyricLines.size() - 1)));
        // The start line is the first line that has not ended by start, and the search for the end
        // line begins at that start line.
        int startLine = findStartIndex(clipInfo.getStart(), 0, false);
        int endLine = findEndIndex(clipInfo.getEnd(), startLine, false);
        startHandle.setHandlerText("| " + formatTime(clipInfo.getStart()));
        endHandle.setHandlerText("| " + formatTime(clipInfo.getEnd()));
        // A failed lookup, an end at or before the start, or an end past the lyrics falls back to
        // the first MAX_LINE_SPAN lines.
        if (startLine < 0 || endLine <= startLine || endLine >= lyricLines.size()) {
            startLine = 0;
            endLine = Math.min(MAX_LINE_SPAN, lyricLines.size()) - 1;
        }
        // The edges sit the line-offset dimension outside the first and last lines.
        int offsetY = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        clipTop = lyricList.getLineTop(startLine) - offsetY;
        clipBottom = lyricList.getLineBottom(endLine) + offsetY;
        clipStartIndex = startLine;
        clipEndIndex = endLine;
        startHandle.setTranslation(clipTop - startHandle.getHeight() / 2);
        endHandle.setTranslation(clipBottom - endHandle.getHeight() / 2);
        applyClipRange();
        // 额外滚动一些
        float offset = 20.0F;
        int extraOffset = CommonUtil.dpToPx(offset);
        // Then scrolls again so the clip top lands one handle height plus 20dp below the top of
        // the viewport.
        int targetLyricY = (int) (clipTop - startHandle.getHeight() - extraOffset);
        lyricList.scrollTo(0, targetLyricY);
        hideSelectViews();
    }

    /**
     * Places the first clip once the lyrics are laid out; bindLyrics posts it, and it retries
     * every 500 ms until applyHotRange succeeds.
     */
    public Runnable hotRangeTask = new Runnable() {

        // Belongs to the runnable, so once set it stays true for this view and later posts return
        // at once.
        public boolean hotRangeApplied;

        // A hot section is used only when it starts at 0 or later, ends after it starts, spans
        // more than 10000 ms and isAccompany() is true; e.g. 30000 to 38000 is rejected because it
        // spans only 8000 ms.
        public boolean isHotRangeValid() {
            return musicInfo.getHotBegin() >= 0
                    && musicInfo.getHotEnd() > musicInfo.getHotBegin()
                    && musicInfo.getHotEnd() - musicInfo.getHotBegin() > 10000L
                    && musicInfo.isAccompany();
        }

        public void applyHotRange() {
            if (hotRangeApplied) {
                return;
            }
            if (musicInfo == null) {
                return;
            }
            if (lyricLines == null || lyricLines.size() == 0) {
                return;
            }
            if (lyricList.getLineHeight(0) <= 0) {
                return;
            }
            // Sources in order: the clip given to bindClip, then the range ClipRangeManager saved
            // for this song, then the hot section, then the first MAX_LINE_SPAN lines.
            MusicClipInfo clipInfo = LyricClipView.this.clipInfo;
            if (LyricClipView.this.clipInfo == null) {
                clipInfo = ClipRangeManager.INSTANCE.getClipRange(musicInfo);
            }
            startHandle.setHandlerText("| " + formatTime(computeLineStart(0)));
            endHandle.setHandlerText("| " + formatTime((int) computeLineEnd(lyricLines.size() - 1)));
            int startLine = -1;
            int endLine = -1;
            if (clipInfo != null) {
                startLine = findStartIndex(clipInfo.getStart(), 0, false);
                endLine = findEndIndex(clipInfo.getEnd(), startLine, false);

                startHandle.setHandlerText("| " + formatTime(clipInfo.getStart()));
                endHandle.setHandlerText("| " + formatTime(clipInfo.getEnd()));
            } else if (isHotRangeValid()) {
                // computeHotRange returns (start, duration), so the end time passed to
                // findEndIndex is the sum of the two.
                Pair<Integer, Integer> range = computeHotRange();
                startLine = LyricClipView.this.findStartIndex(range.first, 0, false);
                endLine = findEndIndex(range.first + range.second, startLine, false);

                startHandle.setHandlerText("| " + formatTime(range.first));
                endHandle.setHandlerText("| " + formatTime(musicInfo.getHotEnd()));
            }

            if (startLine < 0 || endLine <= startLine || endLine >= lyricLines.size()) {
                startLine = 0;
                endLine = Math.min(MAX_LINE_SPAN, lyricLines.size()) - 1;
            }
            int offsetY = CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
            clipTop = lyricList.getLineTop(startLine) - offsetY;
            clipBottom = lyricList.getLineBottom(endLine) + offsetY;
            clipStartIndex = startLine;
            clipEndIndex = endLine;
            startHandle.setTranslation(clipTop - startHandle.getHeight() / 2);
            endHandle.setTranslation(clipBottom - endHandle.getHeight() / 2);
            applyClipRange();
            // 额外滚动一些
            float offset = 20.0F;
            int extraOffset = CommonUtil.dpToPx(offset);
            int targetLyricY = (int) (clipTop - startHandle.getHeight() - extraOffset);
            lyricList.scrollTo(0, targetLyricY);
            // Marked as applied before updateSelectRange, which then records the limit ranges for
            // duration-limited songs.
            hotRangeApplied = true;
            updateSelectRange();
        }

        @Override
        public void run() {
            // Removes any other pending copy of this runnable, so at most one retry is waiting at
            // a time.
            handler.removeCallbacks(this);
            applyHotRange();
            if (!hotRangeApplied) {
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Snaps the hot section to lyric lines. actualStart is the first line start at or after
     * getHotBegin(), and actualEnd is 1 ms before the first line start at or after getHotEnd().
     * E.g. hot 30000 to 60000 with lines starting at 30000, 45000 and 62000 gives actualEnd 61999
     * and returns (30000, 31999).
     */
    public Pair<Integer, Integer> computeHotRange() {
        // With no lyric lines, the raw hot section is returned as (begin, end - begin).
        if (musicInfo != null && (lyrics == null || lyrics.mLines.isEmpty())) {
            return new Pair<>(musicInfo.getHotBegin(), musicInfo.getHotEnd() - musicInfo.getHotBegin());
        }
        int start = musicInfo.getHotBegin();
        int end = musicInfo.getHotEnd();
        int actualStart = -1;
        int actualEnd = 0;
        for (int i = 0; i < lyrics.mLines.size(); i++) {
            Lyrics.Line lineInfo = lyrics.mLines.get(i);
            int lineStart = lineInfo.mStart;
            if (actualStart == -1 && lineStart >= start) {
                actualStart = lineStart;
            }
            if (lineStart >= end) {
                actualEnd = lineStart - 1;
                break;
            }
        }

        // The raw section is returned instead when no line starts at or after the hot begin, when
        // no line reaches the hot end (actualEnd stays 0), when the snapped start differs from
        // getHotBegin(), or when the snapped end is before getHotEnd().
        if (actualStart < 0 || actualStart >= actualEnd
                || actualStart > start || actualEnd < end) {
            return new Pair<>(musicInfo.getHotBegin(), musicInfo.getHotEnd() - musicInfo.getHotBegin());
        }

        return new Pair<>(actualStart, actualEnd - actualStart);
    }

    /**
     * 时长受限歌曲：记录当前选择范围，以及在时长限制内可向上、向下扩展到的最大范围
     */
    public void updateSelectRange() {
        if (musicInfo.isDurationLimitMusic()) {
            Pair<Integer, Integer> range = lyricList.getSelectRange();
            int top = range.first;
            int bottom = range.second;
            while (top - 1 >= 0
                    && !exceedsLimit(computeLineStart(top - 1), computeLineEnd(range.second))) {
                top--;
            }
            for (int index = range.second; index < lyricLines.size()
                    && !exceedsLimit(computeLineStart(range.first), computeLineEnd(index)); index++) {
                bottom = index;
            }
            savedRange = new Pair<>(top, bottom);
            lastRange = range;
        }
    }

    /**
     * The test is strictly greater, so a span equal to getLimitMusicDuration() is allowed; with a
     * 60000 limit, 10000 to 70000 passes and 10000 to 70001 goes over.
     */
    public final boolean exceedsLimit(long start, long end) {
        return end - start > musicInfo.getLimitMusicDuration();
    }

    /**
     * The lyric view works out the selected line range from these pixel edges, and getSelectRange
     * reads that range back.
     */
    public void applyClipRange() {
        lyricList.setSelectRange(clipTop, clipBottom);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = getHeight();
        int handleHeight = startHandle.getHeight();
        startHandle.setEdges(edgePadding, height - edgePadding - minClipGap + handleHeight);
        endHandle.setEdges(edgePadding + minClipGap - handleHeight, height - edgePadding);
    }

    /**
     * 设置裁剪手柄是否处于工作状态
     */
    public void setClipHandleWorking(boolean working) {
        if (working) {
            lyricList.startClipHandleWorking();
        } else {
            lyricList.stopClipHandleWorking();
        }
    }

    /**
     * 设置歌词行标签
     */
    public void setLinesLabel(ArrayList<Integer> labels) {
        // Copies the labels into the list object that bindLyrics hands to the lyric view.
        lineLabels.clear();
        lineLabels.addAll(labels);
    }

    public void setLyricTypeface(Typeface font) {
        lyricList.setTypeface(font);
    }

    /** 指定行的开始时间，越界返回 -1 */
    public final int computeLineStart(int index) {
        // Returns the line's start in ms, or -1 for an index outside the lyrics.
        if (index < 0 || index >= lyricLines.size()) {
            return -1;
        }
        return lyricLines.get(index).mStart;
    }

    /**
     * 指定行的结束时间：有时长取 mStart+mDuration；否则取下一行 mStart 前 10ms；
     * 没有下一行时取传入的兜底结束时间，仍无则取 mStart+5000。
     */
    public final long computeLineEnd(int index) {
        // Empty lyrics give 0. Start 12000 with duration 3000 gives 15000; a duration of 0 with
        // the next line at 16000 gives 15990.
        if (lyricLines.size() == 0) {
            return 0;
        }
        if (index >= 0 && index < lyricLines.size()) {
            Lyrics.Line line = lyricLines.get(index);
            if (line.mDuration > 0) {
                return line.mStart + line.mDuration;
            }
        }
        if (index >= 0 && index + 1 < lyricLines.size()) {
            return lyricLines.get(index + 1).mStart - 10;
        }
        // For the last line with no duration, fallbackEnd is used when it is positive; otherwise
        // the result is mStart + 5000.
        if (fallbackEnd > 0) {
            return fallbackEnd;
        }

        return lyricLines.get(index).mStart + 5000;
    }

    /**
     * 根据结束时间查找结束行
     */
    public final int findEndIndex(long point, int selectStartIndex, boolean nearest) {
        if (musicInfo.isDurationLimitMusic()) {
            if (lyricLines == null || lyricLines.isEmpty()) {
                return -1;
            }
            if (point >= lyricLines.get(lyricLines.size() - 1).mStart) {
                return lyricLines.size() - 1;
            }
            int index = !nearest && selectStartIndex > 0 && selectStartIndex < lyricLines.size() ? selectStartIndex : 0;
            for (int i = index; i < lyricLines.size() - 1; i++) {
                // For duration-limited songs the point must be at or after line i's end and before
                // line i+1's end; e.g. ends of 5000 and 9000 map point 7000 to line i.
                if (point >= lyricLines.get(i).mStart + lyricLines.get(i).mDuration
                        && i + 1 < lyricLines.size()
                        && point < lyricLines.get(i + 1).mStart + lyricLines.get(i + 1).mDuration) {
                    return i;
                }
            }
        } else {
            if (lyricLines == null || lyricLines.isEmpty()) {
                return -1;
            }
            if (point >= lyricLines.get(lyricLines.size() - 1).mStart) {
                return lyricLines.size() - 1;
            }
            int index = !nearest && selectStartIndex > 0 && selectStartIndex < lyricLines.size() ? selectStartIndex : 0;
            for (int i = index; i < lyricLines.size() - 1; i++) {
                // Otherwise the point must be after line i's start and at or before line i+1's
                // start; with starts 0, 3000 and 6000, point 4000 gives 1 and exactly 3000 gives
                // 0.
                if (point > lyricLines.get(i).mStart
                        && i + 1 < lyricLines.size()
                        && point <= lyricLines.get(i + 1).mStart) {
                    return i;
                }
            }
        }
        // -1 when no line matches; both placement paths then use the default clip.
        return -1;
    }

    /**
     * 根据开始时间查找开始行
     */
    public final int findStartIndex(long point, int selectEndIndex, boolean nearest) {
        if (lyricLines == null || lyricLines.isEmpty()) {
            return -1;
        }
        int index = !nearest && selectEndIndex > 0 && selectEndIndex < lyricLines.size() ? selectEndIndex : 0;
        for (int i = index; i < lyricLines.size(); i++) {
            if (point < lyricLines.get(i).mStart + lyricLines.get(i).mDuration) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows milliseconds as zero-padded mm:ss, cut down to whole seconds, with minutes wrapping at
     * 60; 125300 gives 02:05 and 3700000 gives 01:40.
     */
    public final String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return minuteText + ":" + secondText;
    }

    /**
     * lyrics must not be null because its line list is read here. The fields are set first, then
     * the labels and lyrics go to the list view, and the hot-range task is posted so the first
     * placement try runs on a later main-thread turn.
     */
    public void bindLyrics(@NonNull MusicInfo musicInfo, Lyrics lyrics, int fallbackEnd) {
        this.fallbackEnd = fallbackEnd;
        this.musicInfo = musicInfo;
        this.lyrics = lyrics;
        lyricLines = lyrics.mLines;
        lyricList.setLinesLabel(lineLabels);
        lyricList.setLyrics(lyrics, fallbackEnd, new ArrayList<>());
        // 等待歌词渲染
        handler.post(hotRangeTask);
    }

    public void bindClip(@NonNull MusicInfo musicInfo, Lyrics lyrics, int fallbackEnd, boolean isClip,
                         long startTimestamp, long duration) {
        // A positive start time is moved forward to the first line starting at or after it; e.g.
        // 12500 with lines starting at 10000 and 14000 becomes 14000. If no line starts that late,
        // the time is left unchanged.
        if (startTimestamp > 0 && lyrics != null) {
            for (Lyrics.Line line : lyrics.mLines) {
                if (startTimestamp <= line.mStart) {
                    startTimestamp = (long) line.mStart;
                    break;
                }
            }
        }
        // A preset clip is kept only in clip mode with a positive start or duration; otherwise the
        // first placement uses the saved, hot or default range.
        if (!isClip || (startTimestamp <= 0 && duration <= 0)) {
            clipInfo = null;
        } else {
            clipInfo = new MusicClipInfo((int) startTimestamp, (int) duration, "");
        }
        bindLyrics(musicInfo, lyrics, fallbackEnd);
    }

    public final void updateSelectViewVisibility(int start, int end) {
        if (startSelectView == null || endSelectView == null) {
            return;
        }
        Logger2.INSTANCE.log("LyricClipView", "checkNeedShowSelectView: " + start + " end: " + end + " clipStart:" + clipStartIndex + " clipEnd:" + clipEndIndex);
        if ((start - 1 <= clipEndIndex || end <= clipEndIndex)
                && (start >= clipStartIndex || end + 1 >= clipStartIndex)) {
            hideSelectViews();
            return;
        }
        selectStart = start;
        selectEnd = end;
        showSelectViews();
    }
}
