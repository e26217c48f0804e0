/*
 * Drives the single-singer lyric view during recording. On bind it styles the view, applies an
 * optional typeface from the recording widget config and sets the clipped lyrics. As a play
 * listener, it routes progress from any thread through PlayProgressNotifier to onPlayToOnUiThread,
 * which scrolls the lyrics. When the status is UNSTART, the view resets to the range start.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.velbeno.utility.ScreenUtil;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ktv.progress.PlayProgressNotifier;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager;
import com.kwai.sun.hisense.ui.record.model.Lyrics;


import java.io.File;

import app.ktv.score.KtvRecordWidgetConfig;

import app.util8.DimenUtils;

import app.font2.FontManager;

public class KtvLyricRecordPresenter extends BaseKtvRecordPresenter
    implements KtvRecordContext.KtvPlayProgressListener, KtvLyricView.LineStyleUpdater {

  public KtvLyricView mLyricsView;

  @Override
  public void onCreate() {
    super.onCreate();
    mLyricsView = findViewById(R.id.sg_lyrics);
  }

  @Override
  public void handleBind(MusicInfo musicInfo, KtvRecordContext ktvCtx) {
    super.handleBind(musicInfo, ktvCtx);
    // The matching removal happens in handleDestroy.
    mKtvCtx.mPlayListeners.add(this);

    mLyricsView.setLineDecor(this);
    mLyricsView.setTopFadeOut(false);
    mLyricsView.setLineUpdater(mKtvCtx);

    applyTypeface();

    bindLyric("handleBind");
  }

  public final void applyTypeface() {
    // The typeface changes only when the config exists, its path is non-empty, the file exists and
    // loading returns non-null. Otherwise the view keeps its current typeface.
    KtvRecordWidgetConfig cfg = KtvRecordWidgetConfigManager.INSTANCE.getConfig(2);
    if (cfg != null) {
      if (!TextUtils.isEmpty(cfg.getLyricTypefacePath())) {
        String path = cfg.getLyricTypefacePath();
        if (!new File(path).exists()) {
          return;
        }
        Typeface tf = FontManager.loadTypefaceFromFile(path);
        if (tf != null) {
          mLyricsView.setTypeface(tf);
        }
      }
    }
  }

  @Override
  public void handleDestroy() {
    super.handleDestroy();
    mKtvCtx.mPlayListeners.remove(this);
  }

  @Override
  public void onSelectionRangeChanged() {
    super.onSelectionRangeChanged();
    // Rebinding after a range change passes the context's current clipped lyrics and total
    // duration again.
    bindLyric("onSelectionRangeChanged");
  }

  public final void bindLyric(String from) {
    String tag = "bindLyric from =" + from;
    // Unlike the duet view, no group list is passed.
    mLyricsView.setLyrics(mKtvCtx.mClipLyrics, mKtvCtx.mTotalDuration);
  }

  @Override
  public void onSingStatusChanged(SingStatus oldStatus, SingStatus status) {
    super.onSingStatusChanged(oldStatus, status);

    // The switch reads the context's status, not the status parameter.
    switch (mKtvCtx.mSingStatus) {
      case UNSTART:
        mLyricsView.moveToLine(mKtvCtx.mRange.start, true, true);
        mLyricsView.resetScroll();
        break;
      default:
        ScreenUtil.setVisibility(mLyricsView, View.VISIBLE, true);
        break;
    }
  }

  public int lastPlayPosition;

  @Override
  public void onPlayToImmediately(int segPosition) {
    PlayProgressNotifier.notifyPlayProgressAnyThread(this, segPosition);
  }

  @Override
  public void onMusicReady() {
  }

  @Override
  public void onPlayToOnUiThread(int segPosition) {
    // A repeated position is skipped, so the lyrics are not moved twice for the same report.
    if (segPosition == lastPlayPosition) {
      return;
    }
    lastPlayPosition = segPosition;
    // After a drag, the lyrics jump to the play position when playback reports the segment
    // position. Otherwise they follow only while recording.
    if (mKtvCtx.mDragging && segPosition == mKtvCtx.mSegmentPosition) {
      mLyricsView.moveToLine((int) mKtvCtx.mPlayPosition, true, true);
    } else {
      if (mKtvCtx.mSingStatus == SingStatus.RECORDING) {
        mLyricsView.moveToLine((int) mKtvCtx.mPlayPosition, true, false);
      }
    }
  }

  @Override
  public void updateStyle(KtvLineView line, Lyrics.Line lyricsLine) {
    // The shadow is added only outside the experiment.
    if (!KtvRecordWidgetConfigManager.INSTANCE.isInExp()) {
      line.setShadowLayer(
          DimenUtils.dpToPx(2), 0, DimenUtils.dpToPx(1), ContextCompat.getColor(getContext(), R.color.black60));
    }
  }
}
