/*
 * Lets the singer drag the duet lyric list to choose a line to restart recording from. Scroll
 * state 1 starts a drag: it measures the line height once, places the indicator, pauses recording
 * and stores the anchor and start scroll. Scroll state 0 ends the drag: it turns the scroll change
 * into a target line, and seekToLine moves the segment position, seeks the backing track and
 * restarts recording by the backward or forward path. Drags are ignored while singing has not
 * started.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.SimpleScrollLayout;
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;

import display.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import analytics.events.RecordTrackingEvents;

public class KtvDuetDragLyricPresenter extends BaseKtvRecordPresenter
    implements SimpleScrollLayout.OnScrollListener {

  public KtvDuetLyricView mLyricsView;
  public View mDragIndicator;
  public RecordShootView mRecordShootV;
  public TextView mTvPauseTip;
  public boolean dragging;
  public int lineHeight;
  public float dragAnchorY;
  public float dragStartScrollY;
  public int dragStartLine;
  /**
   * Rises by one for each drag that endDrag completes and is read through getDragCount.
   */
  public int dragCount = 0; //拖动次数

  public int getDragCount() {
    return dragCount;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Registration is undone in handleDestroy and is what delivers onHeadsetStatusChanged.
    EventBus.getDefault().register(this);
    mLyricsView = findViewById(R.id.duet_lyrics);
    mDragIndicator = findViewById(R.id.ktv_lyric_drag_indicator);
    mRecordShootV = findViewById(R.id.record_shoot_v); // 调时间戳
    mTvPauseTip = findViewById(R.id.tv_pause_tip);
  }

  @Override
  public void handleBind(MusicInfo musicInfo, KtvRecordContext ctx) {
    mLyricsView.setOnScrollListener(this);
    hideDragIndicator();
  }

  @Override
  public void handleDestroy() {
    super.handleDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onScrollStateChanged(int i, int newState) {
    // While the status is UNSTART, scrolling only browses the lyrics, so nothing is paused or
    // seeked.
    if (mKtvCtx.mSingStatus == SingStatus.UNSTART) {
      return;
    }
    switch (newState) {
      case 0:
        endDrag();
        // This fires on every state 0, even when endDrag returned early because no drag was
        // active.
        RecordTrackingEvents.showReRecordSeg();
        break;
      case 1:
        beginDrag();
        break;
    }
  }

  public final void beginDrag() {
    // Repeated state-1 events during one drag would otherwise overwrite the anchor and start
    // values.
    if (dragging) {
      return;
    }
    // Row heights are known only after layout, so the height is measured on the first drag that
    // finds a row. It stays 0 while the list is empty, and later drags retry.
    if (lineHeight == 0 && ((ViewGroup) mLyricsView.getChildAt(0)).getChildCount() > 0) {
      lineHeight = ((ViewGroup) mLyricsView.getChildAt(0)).getChildAt(0).getHeight();
      if (null != mKtvCtx && OfflineDuetHelper.INSTANCE.isDuetModel(mKtvCtx.duetMode)) {
        // In duet mode the indicator sits 100dp lower unless the music cannot be tuned. With
        // lineHeight 120 and an indicator height of 40, topMargin is topValue + 40.
        int topValue = ScreenUtils.dpToPx(100);
        if (mKtvCtx.mMusicInfo != null && !mKtvCtx.mMusicInfo.canTune()) {
          topValue = 0;
        }
        ((ViewGroup.MarginLayoutParams) mDragIndicator.getLayoutParams()).topMargin =
            topValue + (lineHeight - mDragIndicator.getHeight()) / 2;
      } else {
        ((ViewGroup.MarginLayoutParams) mDragIndicator.getLayoutParams()).topMargin =
            (lineHeight - mDragIndicator.getHeight()) / 2;
      }
      mDragIndicator.requestLayout();
    }
    dragging = true;
    mLyricsView.setDragMode(true);
    mDragIndicator.setVisibility(View.VISIBLE);
    dragStartLine = mLyricsView.getCurrentLine();
    // The anchor is the middle of the top line in content coordinates, using integer halving:
    // lineHeight 121 gives 60, so at scrollY 300 the anchor is 360.
    dragAnchorY = lineHeight / 2 + mLyricsView.getScrollY();
    dragStartScrollY = mLyricsView.getScrollY();
    // Recording is paused only if it is not already paused.
    if (mKtvCtx.mSingStatus != SingStatus.PAUSE) {
      mKtvCtx.mController.pauseRecord(TAG + " onDragBegin");
    }
    mTvPauseTip.setText("松手后继续录制");
    mTvPauseTip.setVisibility(View.VISIBLE);
  }

  public final void endDrag() {
    if (!dragging) {
      return;
    }
    dragging = false;
    mLyricsView.setDragMode(false);
    mDragIndicator.setVisibility(View.INVISIBLE);
    int scroll = mLyricsView.getScrollY();
    float deltaScroll = scroll - dragStartScrollY;
    // The anchor moves by the change in scroll. Anchor 360, start scroll 300 and end scroll 540
    // give a delta of 240 and a targetY of 600.
    float targetY = dragAnchorY + deltaScroll;
    int targetLine = mLyricsView.getLineIndexAt(targetY);
    seekToLine(targetLine);
    // The count rises even when the target line equals the start line.
    dragCount++;
  }

  public final void hideDragIndicator() {
    mDragIndicator.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onSingStatusChanged(SingStatus oldSt, SingStatus status) {
    super.onSingStatusChanged(oldSt, status);
    if (status == SingStatus.RECORDING) {
      // Recording has resumed, so the dragging flag that seekToLine set is cleared.
      mKtvCtx.setDragging(false);
    } else if (status == SingStatus.COUNTDOWN) {
      hideDragIndicator();
    }
  }

  @Subscribe
  public void onHeadsetStatusChanged(HeadsetState state) {
    hideDragIndicator();
  }

  @Override
  public void onScroll(int delta, int curr) {
  }

  public final void seekToLine(int targetLine) {
    int time = mLyricsView.getLineStartTime(targetLine);
    // The backing track starts one countdown earlier, clamped at 0. A line at 10000 with a 3000
    // countdown gives 7000; a line at 2500 gives 0.
    int goBgm = time - KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo);
    if (goBgm < 0) {
      goBgm = 0;
    }
    mKtvCtx.setSegmentPosition(time, "restartRecordAfterDrag targetLine=" + targetLine);
    // The shoot view takes the time relative to the selected range start.
    mRecordShootV.setTimeTs(time - mKtvCtx.mRange.start);
    // With this flag set, the lyric presenters jump the lyrics when playback reports the segment
    // position.
    mKtvCtx.setDragging(true);
    mKtvCtx.seekBgmTs(goBgm);
    // Equal lines take the backward path, which also calls mKtvCtx.back(time).
    if (targetLine <= dragStartLine) {
      seekBackward(time);
    } else {
      seekForward(time);
    }
  }

  /**
   * 进度条重置为当前行起点
   */
  public void dragToCurrentLineStart() {
    // Setting the start line to the current line makes seekToLine take the backward path.
    dragStartLine = mLyricsView.getCurrentLine();
    seekToLine(mLyricsView.getCurrentLine());
  }

  public final void seekBackward(int time) {
    mLyricsView.clearLineSelected();
    // The lyrics jump to the segment position that seekToLine just set.
    mLyricsView.moveToLine(mKtvCtx.mSegmentPosition, false, true);
    mKtvCtx.mController.startRecord(TAG + " backward");
    mKtvCtx.mController.onDragBackward();
    mKtvCtx.back(time);
  }

  public final void seekForward(int time) {
    mLyricsView.clearLineSelected();
    mLyricsView.moveToLine(mKtvCtx.mSegmentPosition, false, true);
    mKtvCtx.mController.startRecord(TAG + " forward");
    mKtvCtx.mController.onDragForward();
  }

}
