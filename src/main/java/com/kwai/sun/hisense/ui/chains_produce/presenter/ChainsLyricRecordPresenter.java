/*
 * Keeps the karaoke lyric view in step with playback while recording. After onBind the presenter
 * is in the context's play-listener list and decorates each line, while the context supplies line
 * updates; onUnbind takes it off the listener list. Immediate positions go through
 * PlayProgressHelper, and UI-thread positions that differ from the last one move the lyrics only
 * while recording. A return to UNSTART rewinds and resets the lyrics; any other status shows the
 * view.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import butterknife.BindView;

import c1.b_2;

import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext.ChainsPlayProgressListener;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext.SingStatus;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import common.DpConverter;

import playback.PlayProgressHelper;

import app.mvp.BasePresenter;

import com.kwai.common.android.view.ViewUtils;

public class ChainsLyricRecordPresenter extends BasePresenter implements ChainsPlayProgressListener, KtvLyricView.LineDecor {
  @BindView(R.id.sg_lyrics)
  public KtvLyricView mLyricsView;

  public ChainsLyricRecordPresenter(ChainsRecordContext recordContext) {
    super(recordContext);
  }

  /**
   * Last position seen on the UI thread, so a repeated identical position skips the seek; it
   * starts at 0, so a first position of 0 is ignored.
   */
  public int lastPlayProgress;

  @Override
  public void onBind() {
    super.onBind();
    recordContext.mPlayListeners.add(this);
    mLyricsView.setLineDecor(this);
    mLyricsView.setLineUpdater(recordContext);
  }

  @Override
  public void onUnbind() {
    super.onUnbind();
    recordContext.mPlayListeners.remove(this);
  }

  @Override
  public void onPlayToOnUiThread(int playPosition) {
    if (playPosition == lastPlayProgress) {
      return;
    }
    lastPlayProgress = playPosition;
    if (recordContext.mSingStatus == SingStatus.RECORDING) {
      // The seek target is recordContext.mPlayPosition, not the playPosition argument, which only
      // decides whether a seek happens at all.
      mLyricsView.seekTo((int) recordContext.mPlayPosition, true,false);
      return;
    }
  }

  @Override
  public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
    super.onSingStatusChanged(oldStatus, newStatus);
    if (recordContext.mSingStatus == SingStatus.UNSTART) {
      // Seeking to the range start before reset leaves the lyrics at the start of the segment for
      // the next take.
      mLyricsView.seekTo(recordContext.mRange.start, true, true);
      mLyricsView.reset();
    } else {
      ViewUtils.updateView(mLyricsView, View.VISIBLE, true);
    }
  }

  @Override
  public void updateStyle(KtvLineView view, Lyrics.Line line) {
    // Every line gets the same shadow: radius 2dp, no horizontal offset, 1dp down, in the black60
    // color.
    view.setShadowLayer(DpConverter.dp2px(2), 0f, DpConverter.dp2px(1), b_2.b(getContext(), R.color.black60));
  }

  @Override
  public void onPlayToImmediately(int playPosition) {
    PlayProgressHelper.notifyPlayPosition(this, playPosition);
  }

}
