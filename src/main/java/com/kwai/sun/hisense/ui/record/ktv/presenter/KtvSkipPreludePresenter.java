/*
 * Shows a skip-prelude control while a full-range recording with lyrics is still in its
 * instrumental intro, and jumps the session to the first lyric line when the control is tapped.
 * Prepare-status, selection-range and sing-status changes all run updateSkipDeadline before
 * refreshSkipView, so the deadline and the prelude time in the shared context are current when
 * visibility is decided. Playback progress refreshes the view only while it is visible, so once
 * hidden it stays hidden until one of those session changes shows it again. A successful skip
 * pauses recording, moves the segment, backing track and shoot view to the first line, then starts
 * recording again.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.KtvSelectionInfo;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;

import app.util6.CollectionUtils2;

import app.util6.ClickThrottle;

import analytics.events.RecordTrackingEvents;

import app.font2.FontManager;

public class KtvSkipPreludePresenter extends BaseKtvRecordPresenter implements KtvRecordContext.KtvPlayProgressListener {
    public ViewGroup skipContainer;
    public ImageView skipCloseView;
    public TextView progressText;
    public RecordShootView recordShootView;

    /**
     * Play position where the control stops being offered: the prelude end minus one countdown; it
     * keeps its old value when updateSkipDeadline returns early.
     */
    public int skipDeadlineTime;

    public KtvSkipPreludePresenter(KtvRecordContext ktvRecordContext, ViewGroup ktvViewGroup) {
        mKtvCtx = ktvRecordContext;
        skipContainer = ktvViewGroup.findViewById(R.id.ktv_skip_container);
        skipCloseView = ktvViewGroup.findViewById(R.id.ktv_skip_prelude_close_iv);
        progressText = ktvViewGroup.findViewById(R.id.tv_skip_prelude_progress);
        progressText.setTypeface(FontManager.getOswaldRegular());
        recordShootView = ktvViewGroup.findViewById(R.id.record_shoot_v);
        // This registration pairs with the removal in handleDestroy; without it onPlayToOnUiThread
        // would never refresh the countdown text.
        mKtvCtx.mPlayListeners.add(this);

        skipContainer.setOnClickListener(this::onSkipClick);
        skipCloseView.setOnClickListener(this::onCloseClick);
    }

    private void onSkipClick(View v) {
        // Drops the tap when ClickThrottle reports a short interval since the last click, so a
        // double tap does not run the pause, seek and restart sequence twice.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        // The control is hidden only when the skip ran; if canSkipPrelude fails it stays up and a
        // toast is shown.
        if (skipPrelude()) {
            skipContainer.setVisibility(View.GONE);
        } else {
            UiStringUtils.postToastText("播放出错~");
        }
    }

    private void onCloseClick(View v) {
        RecordTrackingEvents.clickSkipPrelude("close");
        // Hides the control without skipping; a later sing-status, selection or prepare change can
        // show it again through refreshSkipView.
        skipContainer.setVisibility(View.GONE);
    }

    /**
     * Returns the start of the first clipped lyric line, or -1 when the clip has no lyrics or no
     * lines; updateSkipDeadline stores that -1 as the prelude time.
     */
    public int getFirstLineStartTime() {
        if (mKtvCtx.getClipLyrics() == null || CollectionUtils2.isEmpty(mKtvCtx.getClipLyrics().mLines)) {
            return -1;
        }
        int line0StartTime = mKtvCtx.getClipLyrics().mLines.get(0).mStart;
        return line0StartTime;
    }

    @Override
    public void handleBind(MusicInfo musicInfo, KtvRecordContext ktvRecordContext) {
        this.mMusic = musicInfo;
        this.mKtvCtx = ktvRecordContext;
        updateSkipDeadline();
        refreshSkipView();
    }

    @Override
    public void handleDestroy() {
        super.handleDestroy();
        mKtvCtx.mPlayListeners.remove(this);
    }

    /**
     * Skipping is offered only while at least one full countdown still fits before the first line.
     * With a prelude of 12000 and a countdown of 3000, skipping is allowed while the play position
     * is below 9000; a prelude of 3000 or less never allows it.
     */
    public final boolean canSkipPrelude() {
        String reason = "allowSkip";
        reason += " mKtvCtx.getPreludeTime()=" + mKtvCtx.getPreludeTime();
        reason += " mKtvCtx.getPlayPosition()=" + mKtvCtx.getPlayPosition();
        reason += " ";
        int countDownMs = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.getMusicInfo());
        int preludeTime = mKtvCtx.getPreludeTime();
        // 确保有足够大的时间用于点击
        if (preludeTime <= countDownMs) {
            return false;
        }

        return mKtvCtx.getPlayPosition() < (preludeTime - countDownMs);
    }

    /**
     * The prelude time is zeroed unless the selection uses the full range, preparation is READY
     * and singing has started; otherwise it becomes the first lyric line's start.
     */
    public final void updateSkipDeadline() {
        if (!mKtvCtx.getSelection().mUseFullRange) {
            mKtvCtx.setPreludeTime(0);
            return;
        }
        if (mKtvCtx.mPrepareStatus != KtvRecordContext.PrepareStatus.READY) {
            mKtvCtx.setPreludeTime(0);
            return;
        }
        if (mKtvCtx.mSingStatus == SingStatus.UNSTART) {
            mKtvCtx.setPreludeTime(0);
            return;
        }
        int preludeEndTime = getFirstLineStartTime();
        mKtvCtx.setPreludeTime(preludeEndTime);
        // With a prelude of 12000 and a 3000 countdown the deadline is 9000, so the control hides
        // one countdown before the first line.
        int countDownMs = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.getMusicInfo());
        // 提前一个 countDown 的时间来隐藏
        skipDeadlineTime = mKtvCtx.getPreludeTime() - countDownMs;
    }

    /**
     * Hides the control in MV mode, when the selection is not FULL, without lyrics, at or past the
     * deadline, when not RECORDING, or when canSkipPrelude fails; otherwise it shows the control
     * and logs the show event only on the change from hidden to visible.
     */
    public final void refreshSkipView() {
        // 满足条件： 不是在 mv, 有歌词，不是点歌时候，在前奏的时间里面
        if (mKtvCtx.isMv() ||
                mKtvCtx.getSelection().mInfo != KtvSelectionInfo.FULL ||
                !KtvRecordUtils.hasLyric(mKtvCtx.getMusicInfo()) ||
                mKtvCtx.mPlayPosition >= skipDeadlineTime ||
                mKtvCtx.mSingStatus != SingStatus.RECORDING
                || !canSkipPrelude()
        ) {
            skipContainer.setVisibility(View.GONE);
            return;
        }
        if (skipContainer.getVisibility() != View.VISIBLE) {
            skipContainer.setVisibility(View.VISIBLE);
            RecordTrackingEvents.showSkipPrelude();
        }

        // Seconds left until the first line, truncated by integer division: a prelude of 12000 at
        // position 4500 gives 7500 / 1000 = 7, shown as "7S".
        progressText.setText((mKtvCtx.getPreludeTime() - mKtvCtx.getPlayPosition()) / 1000L + "S");
    }

    @Override
    public void onPrepareStatusChanged(KtvRecordContext.PrepareStatus prepareStatus) {
        super.onPrepareStatusChanged(prepareStatus);
        updateSkipDeadline();
        refreshSkipView();
    }

    @Override
    public void onSelectionRangeChanged() {
        super.onSelectionRangeChanged();
        updateSkipDeadline();
        refreshSkipView();
    }

    @Override
    public void onSingStatusChanged(SingStatus prevStatus, SingStatus status) {
        super.onSingStatusChanged(prevStatus, status);
        updateSkipDeadline();
        refreshSkipView();
    }

    @Override
    public void onPlayToImmediately(int pts) {

    }

    @Override
    public void onPlayToOnUiThread(int pts) {

        // The visibility guard keeps per-frame progress from re-showing a control the user closed
        // or that a skip hid.
        if (skipContainer.getVisibility() == View.VISIBLE) {
            refreshSkipView();
        }
    }

    /**
     * Recording is paused before any position changes and started again only after the segment,
     * backing track and shoot view all point at the first line.
     */
    public boolean skipPrelude() {
        if (!canSkipPrelude()) {
            return false;
        }
        RecordTrackingEvents.clickSkipPrelude("skip");
        mKtvCtx.mController.pauseRecord(TAG + " skipPrelude");

        int firstLineStartTime = getFirstLineStartTime();
        // 更新显示和控制
        mKtvCtx.setSegmentPosition(firstLineStartTime, TAG + "skipPrelude");

        int countDownMs = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.getMusicInfo());
        // The backing track starts one countdown ahead of the first line; a first line at 2000
        // with a 3000 countdown gives -1000, which is clamped to 0.
        int bgmSeekStartTime = firstLineStartTime - countDownMs;
        // 不能小于 0
        bgmSeekStartTime = Math.max(bgmSeekStartTime, 0);
        // seek 控制 bgm
        mKtvCtx.setDragging(true);
        mKtvCtx.seekBgmTs(bgmSeekStartTime);
        // The shoot view takes time relative to the start of the selected range: a first line at
        // 12000 in a range starting at 5000 gives 7000.
        recordShootView.setTimeTs(firstLineStartTime - mKtvCtx.mRange.start);

        mKtvCtx.mController.startRecord(TAG + " skipPrelude");
        return true;
    }
}
