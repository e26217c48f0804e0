/*
 * Holds the state for picking a time range of a song: the song, its lyric lines, a sing window
 * read from the launching Intent, and the current and last confirmed clip range. prepareData fills
 * the sing window. prepareDefaultSelectClipRange or resetSelectClipRange then derive a range from
 * that window, a stored clip range, the song's hot section or the lyrics, and resetPreviewRange
 * records it. Whether clip selection mode applies depends on a config flag read once at
 * construction and on a LiveData flag that updateShowClipViewData toggles.
 */
package com.kwai.sun.hisense.ui.record.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalmevik.component.ui.record.util.MusicClipInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import modules.ClipConfigService;

import audio.ClipRangeManager;

public class KtvPrepareViewModel extends ViewModel {

    /**
     * Read once in the constructor; while false, isClipSelectModel is always false and
     * updateShowClipViewData does nothing.
     */
    public boolean isClipSingle;
    public MutableLiveData<String> mCurrentTabData = new MutableLiveData<>(); //当前选中的tab
    /**
     * Stays null until first toggled; readers treat null as false.
     */
    public MutableLiveData<Boolean> mShowClipViewData = new MutableLiveData<>();

    public MusicInfo mMusicInfo;

    /**
     * Current preview range, written only by resetPreviewRange and restoreLastClipRange.
     */
    public long mClipStartTime = 0L, mClipEndTime = 0L;
    public List<Lyrics.Line> lyricsLines = new ArrayList<>();
    /**
     * Sing window; both ends zero means no window was supplied, and resetSelectClipRange then
     * derives one.
     */
    public long mSingBeginTime = 0L;
    public long mSingEndTime = 0L;
    public String ksMusicId;
    /**
     * Range last set with the "select" tag; while null, resetSelectClipRange computes a fresh
     * range instead of restoring.
     */
    public Pair<Long, Long> mLastClipRange;


    public KtvPrepareViewModel() {
        isClipSingle = ServiceLocator.INSTANCE.get(ClipConfigService.class).isClipSingle();
    }

    /**
     * Example: a hot section of 30000..42000 spans 12000 and passes if the song is an
     * accompaniment, while 30000..40000 spans exactly 10000 and fails.
     */
    public boolean hasHot() {
        if (mMusicInfo != null && mMusicInfo.getHotBegin() >= 0 && mMusicInfo.getHotEnd() > mMusicInfo.getHotBegin()
                && (mMusicInfo.getHotEnd() - mMusicInfo.getHotBegin()) > 10000L
                && mMusicInfo.isAccompany()
        ) {
            return true;
        }
        return false;
    }

    /**
     * With no song only the toggled flag counts; with a song, selection mode is also forced when
     * the song has no usable hot section.
     */
    public boolean isClipSelectModel() {
        if (mMusicInfo == null) {
            return isClipSingle &&
                    (Boolean.TRUE.equals(mShowClipViewData.getValue()));
        }
        return isClipSingle &&
                (Boolean.TRUE.equals(mShowClipViewData.getValue()) || !hasHot());
    }

    /**
     * Missing extras default to 0, which later code reads as no sing window.
     */
    public void prepareData(Intent intent) {
        mSingBeginTime = intent.getLongExtra("extra_feed_begin", 0L);
        mSingEndTime = intent.getLongExtra("extra_feed_end", 0L);
        ksMusicId = intent.getStringExtra("ksMusicId");
    }

    /**
     * Overwrites the Intent's sing window: a stored clip range wins, then the hot section, else
     * 0..0; does nothing without a song.
     */
    public void prepareDefaultSelectClipRange() {
        if (mMusicInfo == null) {
            return;
        }
        MusicClipInfo r = ClipRangeManager.INSTANCE.getClipRange(mMusicInfo);
        if (r == null) {
            if (hasHot()) {
                mSingBeginTime = mMusicInfo.getHotBegin();
                mSingEndTime = mMusicInfo.getHotEnd();
            } else {
                mSingBeginTime = 0L;
                mSingEndTime = 0L;
            }
        } else {
            mSingBeginTime = r.getStart();
            mSingEndTime = r.getEnd();
        }

    }

    public final void restoreLastClipRange() {
        if (mLastClipRange == null) {
            return;
        }
        mClipStartTime = mLastClipRange.first;
        mClipEndTime = mLastClipRange.second;
    }

    /**
     * Returns true only when the range differs from the current one; only the "select" tag
     * remembers it for restoreLastClipRange.
     */
    public boolean resetPreviewRange(String tag, long startTime, long endTime) {
        boolean refresh = false;
        if (mClipStartTime != startTime || mClipEndTime != endTime) {
            refresh = true;
        }
        mClipStartTime = startTime;
        mClipEndTime = endTime;
        if (TextUtils.equals(tag, "select")) {
            mLastClipRange = new Pair<>(startTime, endTime);
        }
        return refresh;
    }

    /**
     * With no remembered range the choice runs: sing window if either end is nonzero, then stored
     * clip range, then hot section, then 0 to the end of a lyric line, else 0..0. With a
     * remembered range it is restored, and true means it differed from the preview.
     */
    public boolean resetSelectClipRange() {
        if (mMusicInfo == null) {
            return false;
        }
        boolean refresh = false;
        if (mLastClipRange == null) {
            MusicClipInfo r = ClipRangeManager.INSTANCE.getClipRange(mMusicInfo);
            int startTime = 0;
            int endTime = 0;
            if (mSingBeginTime == 0 && mSingEndTime == 0) {
                if (r == null) {
                    if (hasHot()) {
                        startTime = (int) mMusicInfo.getHotBegin();
                        endTime = (int) mMusicInfo.getHotEnd();
                    } else {
                        if (lyricsLines != null && !lyricsLines.isEmpty()) {
                            // Example: 25 lines gives index 9, the tenth line; 4 lines gives index
                            // 3, the last one. The range ends where that line ends.
                            Lyrics.Line line = lyricsLines.get(Math.min(10, lyricsLines.size()) - 1);
                            startTime = 0;
                            endTime = line.mStart + line.mDuration;
                        }
                    }
                } else {
                    startTime = (int) r.getStart();
                    endTime = (int) r.getEnd();
                }
            } else {
                startTime = (int) mSingBeginTime;
                endTime = (int) mSingEndTime;
            }
            // The "select" tag stores this range, so later calls take the restore branch.
            resetPreviewRange("select", startTime, endTime);
            // 首次设置选择区间时总是需要刷新
            refresh = true;
        } else {
            if (mClipStartTime != mLastClipRange.first
                    || mClipEndTime != mLastClipRange.second) {
                refresh = true;
            }
            restoreLastClipRange();
        }
        return refresh;
    }

    public void setLyricsLines(List<Lyrics.Line> lines) {
        lyricsLines = lines;
    }

    public void updateShowClipViewData() {
        if (!isClipSingle) {
            return;
        }
        // A null value counts as false, so the first toggle sets true.
        boolean current = (mShowClipViewData.getValue() != null && mShowClipViewData.getValue());
        mShowClipViewData.setValue(!current);
    }
}
