/*
 * Decides which guide to request once the singing status changes to COUNTDOWN. If there is no
 * music URL or no lyrics, it just starts playback. After a pause, or in segment recording, it asks
 * the controller for a slow guide at the segment position. In full-range recording it asks for one
 * at the first lyric's start, but only when that lyric falls inside the countdown time.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;

/**
 * description 处理点击开始录制引导条启动逻辑
 */

public class KtvNotifyTickerForClickStartPresenter extends BaseKtvRecordPresenter {

    /**
     * Returns the start of the first line of the full lyrics. It returns 0 when the lyrics, their
     * lines or the first line are missing, because any exception from the lookup is swallowed.
     */
    public final int getFirstLyricStart() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is
        // returned instead of running the body; the same early-return pattern opens most methods
        // in these files.
        Object result = PatchProxy.apply(null, this,
                KtvNotifyTickerForClickStartPresenter.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 获取第一个歌词出现的时间
        int lyricStart = 0;
        try {
            lyricStart = mKtvCtx.mFullLyrics.mLines.get(0).mStart;
        } catch (Exception e) {
        }
        return lyricStart;
    }

    public final void tryShowSlowGuideInCountdown() {
        if (PatchProxy.applyVoid(null, this, KtvNotifyTickerForClickStartPresenter.class, "4")) {
            return;
        }
        // Example with a 3000 ms countdown: a first lyric at 2500 gets the guide now, while one at
        // 5000 does not. The interlude presenter adds a lead-silence guide only when the gap is
        // strictly greater than the countdown, which is the complementary case.
        int firstLyricStart = getFirstLyricStart();
        int beats3StartTime = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo);
        // 第一句歌词在倒数时间内出现时，倒数阶段就显示慢引导
        if (firstLyricStart <= beats3StartTime) {
            mKtvCtx.mController.recordGuideSlow(firstLyricStart, TAG + " onFullRangeSongMode");
        }
    }

    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, KtvNotifyTickerForClickStartPresenter.class, "5")) {
            return;
        }
        super.handleDestroy();
    }

    public final void showSlowGuideAtSegment() {
        if (PatchProxy.applyVoid(null, this, KtvNotifyTickerForClickStartPresenter.class, "2")) {
            return;
        }
        mKtvCtx.mController.recordGuideSlow(mKtvCtx.mSegmentPosition, TAG + " tick");
    }

    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy
                .applyVoidTwoRefs(oldStatus, newStatus, this,
                        KtvNotifyTickerForClickStartPresenter.class, "1")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);

        // Every other status is ignored here; only entering COUNTDOWN triggers a guide or
        // playback.
        if (newStatus != SingStatus.COUNTDOWN) {
            return;
        }

        if (mKtvCtx.mMusicInfo == null || !mKtvCtx.mMusicInfo
                .hashMusicUrl(OfflineDuetHelper.INSTANCE.isDuetJoinerMode(mKtvCtx.duetMode))
                || !KtvRecordUtils.hasLyric(mKtvCtx.mMusicInfo)) {
            // 无音乐地址或无歌词时直接开启bgm
            mKtvCtx.mController.play();
            return;
        }

        // The pause check comes first, so resuming a full-range recording also guides at the
        // segment position instead of at the first lyric.
        if (oldStatus == SingStatus.PAUSE) {
            // 暂停后回来显示片段提示
            showSlowGuideAtSegment();
        } else if (!mKtvCtx.mSelection.mUseFullRange) {
            // 分片录制无论如何都显示提示
            showSlowGuideAtSegment();
        } else {
            // 全段录制根据第一个歌词时间和倒数时间比较确定是否显示引导
            tryShowSlowGuideInCountdown();
        }
    }
}
