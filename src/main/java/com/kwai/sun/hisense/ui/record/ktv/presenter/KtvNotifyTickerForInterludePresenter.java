/*
 * Turns the gaps between clip lyric lines into guide trigger points and fires them from playback
 * progress. handleBind creates the slow interpolator, sized to the countdown time, and registers
 * this presenter as a play-progress listener. prepareInterludes fills both interpolators.
 * onPlayToOnUiThread then asks the fast interpolator first and the slow one second, and hands the
 * matched point plus that interpolator's interval to the controller. handleDestroy unregisters the
 * listener.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

/**
 * description 处理歌词间隔引导
 * Use play progress to notify interludes.
 */

public class KtvNotifyTickerForInterludePresenter extends BaseKtvRecordPresenter implements
        KtvRecordContext.KtvPlayProgressListener {

    /**
     * A gap in ms longer than this gets a short (fast) guide; a gap longer than the countdown gets
     * the slow guide instead.
     */
    public static final int DEFAULT_INTERVAL = 1000;

    /**
     * Created in handleBind with the countdown duration as its interval, so it is null until bind.
     */
    public KtvNotifyTickerInterpolator slowInterpolator;

    public final KtvNotifyTickerInterpolator fastInterpolator = new KtvNotifyTickerInterpolator(
            DEFAULT_INTERVAL);

    @Override
    public void handleBind(MusicInfo musicInfo, KtvRecordContext ktvCtx) {
        if (PatchProxy
                .applyVoidTwoRefs(musicInfo, ktvCtx, this,
                        KtvNotifyTickerForInterludePresenter.class, "1")) {
            return;
        }
        int threeBeatsDelay = KtvRecordUtils.getCountDownTimeInMillis(ktvCtx.mMusicInfo);
        slowInterpolator = new KtvNotifyTickerInterpolator(threeBeatsDelay);
        mKtvCtx.mPlayListeners.add(this);
    }

    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, KtvNotifyTickerForInterludePresenter.class, "3")) {
            return;
        }
        super.handleDestroy();
        mKtvCtx.mPlayListeners.remove(this);
    }

    @Override
    public void onPlayToOnUiThread(int position) {
        if (PatchProxy.isSupport(KtvNotifyTickerForInterludePresenter.class)
                && PatchProxy.applyVoidOneRefs(position, this,
                KtvNotifyTickerForInterludePresenter.class, "4")) {
            return;
        }
        //优先使用快引导
        int fastGuidePosition = fastInterpolator.getNextInterludeByPosition(position);
        // Fast wins when both interpolators match a position. The value sent is the interlude plus
        // the interval, which equals the next line's start plus 100 ms; for a line at 7000 the
        // fast interlude is 6100, and 6100 + 1000 = 7100.
        if (fastGuidePosition != -1) {
            mKtvCtx.mController.recordGuideFast(fastGuidePosition + fastInterpolator.getInterval(),
                    TAG + " onPlayToOnUiThread " + position);
            return;
        }
        int slowGuidePosition = slowInterpolator.getNextInterludeByPosition(position);
        // Any progress tick within 100 ms of an interlude matches, so several consecutive ticks
        // may send the same request.
        if (slowGuidePosition != -1) {
            mKtvCtx.mController.recordGuideSlow(slowGuidePosition + slowInterpolator.getInterval(),
                    TAG + " onPlayToOnUiThread " + position);
            return;
        }
    }

    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy
                .applyVoidTwoRefs(oldStatus, newStatus, this,
                        KtvNotifyTickerForInterludePresenter.class, "2")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
    }

    /**
     * Must run after handleBind, because it reads the slow interpolator's interval.
     */
    public void prepareInterludes() {
        if (PatchProxy.applyVoid(null, this, KtvNotifyTickerForInterludePresenter.class, "5")) {
            return;
        }
        Lyrics clipLyrics = mKtvCtx.mClipLyrics;
        // With no lines there is nothing to guide. The interludes prepared earlier are cleared.
        if (clipLyrics == null || clipLyrics.mLines == null || clipLyrics.mLines.isEmpty()) {
            slowInterpolator.prepareInterludes(new ArrayList<>());
            fastInterpolator.prepareInterludes(new ArrayList<>());
            return;
        }

        List<Lyrics.Line> lines = clipLyrics.mLines;

        List<Integer> slowInterludes = new ArrayList<>(); // 长间隔
        List<Integer> fastInterludes = new ArrayList<>(); //短间隔

        if (mKtvCtx.mSelection.mUseFullRange) {
            // 全段录制时，如果第一句歌词前留有足够的bgm，则添加慢引导
            int leadSilence = lines.get(0).mStart;
            // Example with a 3000 ms countdown and the first line at 5000: the lead interlude is
            // 5000 - 3000 + 100 = 2100. The slow guide then fires around playback 2100 and points
            // at 2100 + 3000 = 5100.
            if (leadSilence > slowInterpolator.getInterval()) {
                slowInterludes.add(leadSilence - slowInterpolator.getInterval() + 100);
            }
        }

        for (int i = 1; i < lines.size(); i++) {
            Lyrics.Line prevLine = lines.get(i - 1);
            Lyrics.Line nextLine = lines.get(i);
            // The gap runs from the end of the previous line to the start of the next, and each
            // gap yields at most one interlude: slow if it exceeds the countdown, fast if it only
            // exceeds 1000 ms. Example with a 3000 ms countdown: a line at 1000 lasting 2000 ends
            // at 3000, and a next line at 7000 leaves a gap of 4000, giving slow point 4100. A gap
            // of 1500 before a line at 7000 would instead give fast point 6100.
            int emptyInterval = nextLine.mStart - (prevLine.mStart + prevLine.mDuration);
            if (emptyInterval > slowInterpolator.getInterval()) {
                slowInterludes.add(nextLine.mStart - slowInterpolator.getInterval() + 100);
            } else if (emptyInterval > fastInterpolator.getInterval()) {
                fastInterludes.add(nextLine.mStart - fastInterpolator.getInterval() + 100);
            }
        }
        slowInterpolator.prepareInterludes(slowInterludes);
        fastInterpolator.prepareInterludes(fastInterludes);
    }
}
