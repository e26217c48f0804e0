/*
 * Lets the singer drag the lyrics to restart recording at another line. Scroll state changes from
 * the lyric view drive the flow: a drag start (state 1) pauses recording, shows the drag indicator
 * and records the starting line and scroll offset; a stop (state 0) maps the indicator's moved
 * position to a lyric line and calls restartRecordAtLine. That method moves the segment position
 * and BGM (minus the countdown lead), marks the context as dragging, and restarts backward or
 * forward depending on the line. Entering RECORDING clears the dragging flag, and COUNTDOWN or a
 * headset change hides the indicator. EventBus registration in onCreate is paired with
 * unregistration in handleDestroy.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import analytics.events.RecordTrackingEvents;

/**
 * 拖动歌词重录
 */
public class KtvDragLyricPresenter extends BaseKtvRecordPresenter implements SimpleScrollLayout.OnScrollListener {
    /**
     * Single lyric view whose scroll events drive dragging; its line positions and start times
     * locate the restart point.
     */
    public KtvLyricView mLyricsView;
    public View mDragIndicator;
    public RecordShootView mRecordShootV;
    public TextView mTvPauseTip;

    /**
     * True between onDragBegin and onDragEnd; stops repeated begin or end events from acting
     * twice.
     */
    public boolean dragging;
    /**
     * Line current when the drag began; a target at or above it restarts backward.
     */
    public int dragStartLine;
    /**
     * Content Y of the indicator's line centre at drag start, in the lyric view's scroll
     * coordinates.
     */
    public float dragStartIndicatorY;
    public float dragStartScrollY;
    /**
     * Height of one lyric line in pixels, measured once from the first child row; 0 until then.
     */
    public int lineHeight;
    /**
     * Number of completed drags, exposed through getDragCount.
     */
    public int dragCount;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, KtvDragLyricPresenter.class, "1")) {
            return;
        }
        super.onCreate();
        // Subscribes this presenter to HeadsetState events; unregistered in handleDestroy.
        EventBus.getDefault().register(this);
        mLyricsView = (KtvLyricView) findViewById(R.id.sg_lyrics);
        mDragIndicator = findViewById(R.id.ktv_lyric_drag_indicator);
        mRecordShootV = (RecordShootView) findViewById(R.id.record_shoot_v);
        mTvPauseTip = (TextView) findViewById(R.id.tv_pause_tip);
    }


    @Override
    public void handleBind(MusicInfo melody, KtvRecordContext ktvCtx) {
        if (PatchProxy.applyVoidTwoRefs(melody, ktvCtx, this, KtvDragLyricPresenter.class, "2")) {
            return;
        }
        // This presenter receives the lyric view's scroll events, replacing any listener set
        // earlier.
        mLyricsView.setOnScrollListener(this);

        hideDragIndicator();
    }

    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, KtvDragLyricPresenter.class, "13")) {
            return;
        }
        super.handleDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, KtvDragLyricPresenter.class, "4")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        // Once recording resumes, the drag-triggered restart is complete, so the context's
        // dragging flag is cleared.
        if (newStatus == SingStatus.RECORDING) {
            mKtvCtx.setDragging(false);
        } else if (newStatus == SingStatus.COUNTDOWN) {
            hideDragIndicator();
        }
    }

    @Subscribe
    public void onHeadsetStatusChanged(HeadsetState state) {
        if (PatchProxy.applyVoidOneRefs(state, this, KtvDragLyricPresenter.class, "3")) {
            return;
        }
        // Any headset state change hides the indicator, whatever the new state is.
        hideDragIndicator();
    }

    public final void hideDragIndicator() {
        if (PatchProxy.applyVoid(null, this, KtvDragLyricPresenter.class, "5")) {
            return;
        }
        mDragIndicator.setVisibility(View.INVISIBLE);
    }

    public void dragToCurrentLineStart() {
        if (PatchProxy.applyVoid(null, this, KtvDragLyricPresenter.class, "9")) {
            return;
        }
        // Setting dragStartLine to the same line makes restartRecordAtLine take the backward path,
        // replaying from the start of the current line.
        dragStartLine = mLyricsView.getCurrentLine();
        restartRecordAtLine(mLyricsView.getCurrentLine());
    }

    @Override
    public void onScroll(int l, int t) {
    }

    @Override
    public void onScrollStateChanged(int oldState, int newState) {
        if (PatchProxy.isSupport(KtvDragLyricPresenter.class)
                && PatchProxy.applyVoidTwoRefs(oldState, newState, this, KtvDragLyricPresenter.class, "6")) {
            return;
        }
        // Scrolling before singing has begun never starts a drag.
        if (mKtvCtx.mSingStatus == SingStatus.UNSTART) {
            return;
        }

        // 1：开始拖动；0：停止滚动
        if (newState == 1) {
            // A scroll start while already dragging is ignored by the dragging check in
            // onDragBegin.
            onDragBegin();
        } else if (newState == 0) {
            onDragEnd();
            // Logged whenever scrolling stops outside UNSTART, even if no drag was active.
            RecordTrackingEvents.showReRecordSeg();
        }
    }

    public final void onDragBegin() {
        if (PatchProxy.applyVoid(null, this, KtvDragLyricPresenter.class, "7")) {
            return;
        }
        // Guards against a second begin event within one drag.
        if (dragging) {
            return;
        }
        // Measured lazily on the first drag because row heights are known only after layout;
        // retried while no rows exist.
        if (lineHeight == 0 && ((ViewGroup) mLyricsView.getChildAt(0)).getChildCount() > 0) {
            lineHeight = ((ViewGroup) mLyricsView.getChildAt(0)).getChildAt(0).getHeight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mDragIndicator.getLayoutParams();
            // Centres the indicator on the first line: with lineHeight 60 and indicator height 20,
            // topMargin is (60 - 20) / 2 = 20.
            lp.topMargin = (lineHeight - mDragIndicator.getHeight()) / 2;
            mDragIndicator.requestLayout();
        }

        dragging = true;
        mLyricsView.setDragMode(true);

        mDragIndicator.setVisibility(View.VISIBLE);
        dragStartLine = mLyricsView.getCurrentLine();
        // Integer division halves lineHeight; for scrollY 300 and lineHeight 60 this is 330.
        dragStartIndicatorY = mLyricsView.getScrollY() + lineHeight / 2;
        dragStartScrollY = mLyricsView.getScrollY();

        // Recording is paused while dragging unless it is already paused.
        if (mKtvCtx.mSingStatus != SingStatus.PAUSE) {
            mKtvCtx.mController.pauseRecord(TAG + " onDragBegin");
        }
        mTvPauseTip.setText("松手后继续录制");
        mTvPauseTip.setVisibility(View.VISIBLE);
    }

    public final void onDragEnd() {
        if (PatchProxy.applyVoid(null, this, KtvDragLyricPresenter.class, "8")) {
            return;
        }
        if (!dragging) {
            return;
        }
        dragging = false;
        mLyricsView.setDragMode(false);
        mDragIndicator.setVisibility(View.INVISIBLE);

        // The indicator moves with the content by the scroll delta: start scroll 300, end scroll
        // 420, indicator Y 330 gives 330 + 120 = 450, and the line at Y 450 is the target.
        float delta = mLyricsView.getScrollY() - dragStartScrollY;
        float newIndicatorY = dragStartIndicatorY + delta;
        int line = mLyricsView.getLineAtY(newIndicatorY);
        restartRecordAtLine(line);
        // Counted only for drags that ended through this path, not for dragToCurrentLineStart.
        dragCount++;
    }

    public final void restartRecordAtLine(int targetLine) {
        if (PatchProxy.isSupport(KtvDragLyricPresenter.class)
                && PatchProxy.applyVoidOneRefs(targetLine, this, KtvDragLyricPresenter.class, "10")) {
            return;
        }
        // BGM restarts one countdown before the line so the countdown leads into it: line start
        // 2000 with a 3000 ms countdown gives -1000, clamped to 0.
        int newSegmentPosition = mLyricsView.getLineStartTime(targetLine);
        int countDownTime = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo);
        int startTs = newSegmentPosition - countDownTime;
        if (startTs < 0) {
            startTs = 0;
        }

        // The context position moves before the restart helpers run, since they scroll to
        // mKtvCtx.mSegmentPosition.
        mKtvCtx.setSegmentPosition(newSegmentPosition, "restartRecordAfterDrag targetLine=" + targetLine);
        // The shoot view shows time relative to the selected range start, not absolute song time.
        mRecordShootV.setTimeTs(newSegmentPosition - mKtvCtx.mRange.start);
        // Set before the restart so handleCountDown takes its dragging branch; cleared on entering
        // RECORDING.
        mKtvCtx.setDragging(true);
        mKtvCtx.seekBgmTs(startTs);

        // An equal line counts as backward, re-recording the current line.
        if (targetLine <= dragStartLine) {
            restartBackward(newSegmentPosition);
        } else {
            restartForward(newSegmentPosition);
        }

    }

    public final void restartBackward(int segmentPosition) {
        if (PatchProxy.isSupport(KtvDragLyricPresenter.class)
                && PatchProxy.applyVoidOneRefs(segmentPosition, this, KtvDragLyricPresenter.class, "11")) {
            return;
        }
        // Drops drag-mode scroll offset, then jumps the lyrics to the new segment position.
        mLyricsView.resetScroll();
        mLyricsView.scrollToPosition(mKtvCtx.mSegmentPosition, false, true);

        mKtvCtx.mController.startRecord(TAG + " backward");
        // Only a backward restart notifies the controller and calls back(), rolling the recording
        // to the earlier position.
        mKtvCtx.mController.onDragBackward();
        mKtvCtx.back(segmentPosition);
    }

    public final void restartForward(int segmentPosition) {
        if (PatchProxy.isSupport(KtvDragLyricPresenter.class)
                && PatchProxy.applyVoidOneRefs(segmentPosition, this, KtvDragLyricPresenter.class, "12")) {
            return;
        }
        // A forward restart only realigns the lyrics and restarts recording, without the back()
        // rollback.
        mLyricsView.resetScroll();
        mLyricsView.scrollToPosition(mKtvCtx.mSegmentPosition, false, true);
        mKtvCtx.mController.startRecord(TAG + " forward");
    }

    /**
     * Total completed drags in this presenter's lifetime; never reset here.
     */
    public int getDragCount() {
        return dragCount;
    }
}
