/*
 * Drives the duet lyric view during recording. On bind it styles the view, builds a per-presenter
 * copy of the duet groups, possibly swapping each entry's singer group, and passes them with the
 * clipped lyrics to the view. As a play listener, it routes progress from any thread through
 * PlayProgressNotifier to onPlayToOnUiThread, which scrolls the lyrics. When the status is
 * UNSTART, the view resets to the range start.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.velbeno.utility.ScreenUtil;
import app.music.voice.MusicVoiceActingHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ktv.progress.PlayProgressNotifier;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.features.record.common.view.lyric.DuetParentLineView;
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.KtvRecordLyricConfigHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.model.Lyrics;


import display.ScreenUtils;

import java.util.ArrayList;

import app.util8.DimenUtils;

public class KtvDuetLyricRecordPresenter extends BaseKtvRecordPresenter
    implements KtvRecordContext.KtvPlayProgressListener, KtvDuetLyricView.LineStyleUpdater {

  public KtvDuetLyricView mLyricsView;

  /**
   * Filled once: bindLyric adds entries only while the list is empty, so a rebind from
   * onSelectionRangeChanged reuses the first result.
   */
  public ArrayList<MusicInfo.DuetGroup> duetGroups = new ArrayList<>();

  @Override
  public void onCreate() {
    super.onCreate();
    mLyricsView = findViewById(R.id.duet_lyrics);
  }

  @Override
  public void handleBind(MusicInfo musicInfo, KtvRecordContext ktvCtx) {
    super.handleBind(musicInfo, ktvCtx);
    // The matching removal happens in handleDestroy.
    mKtvCtx.mPlayListeners.add(this);

    mLyricsView.setLineDecor(this);
    mLyricsView.setTopFadeOut(false);
    mLyricsView.setLineUpdater(mKtvCtx);
    mLyricsView.setVoiceActingMode(MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo));

    KtvRecordLyricConfigHelper.applyToKtvDuetLyricView(mLyricsView, KtvRecordWidgetConfigManager.INSTANCE.getConfig(2));

    bindLyric("handleBind");
    // Only material that cannot be tuned and is not video material gets the fixed 20dp top margin.
    if (!mKtvCtx.mMusicInfo.canTune() && !MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
      ViewGroup.LayoutParams layoutParams = mLyricsView.getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        // hardcode
        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = ScreenUtils.dpToPx(20);
        mLyricsView.requestLayout();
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
    bindLyric("onSelectionRangeChanged");
  }

  public final void bindLyric(String from) {
    String tag = "bindLyric from =" + from;

    // If the context has no duet groups, the list stays empty and setLyrics receives an empty
    // list.
    if (duetGroups.isEmpty() && mKtvCtx.mDuetGroups != null) {

      if (MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
        duetGroups.addAll(mKtvCtx.mDuetGroups);
      } else if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(mKtvCtx.duetMode)) {
        //参演模式下 solmelixChoice 为 0 时，歌词分组翻转展示
        if (mKtvCtx.solmelixChoice == 0) {
          // Flipped entries are new objects, so the context's groups stay unchanged, but
          // lyricIndexList is shared. Group 0 becomes 1 and any other value becomes 0, so both 1
          // and 2 map to 0.
          for (final MusicInfo.DuetGroup dg : mKtvCtx.mDuetGroups) {
            MusicInfo.DuetGroup item = new MusicInfo.DuetGroup();
            item.group = dg.group == 0 ? 1 : 0;
            item.beginTime = dg.beginTime;
            item.endTime = dg.endTime;
            item.roleName = dg.roleName;
            item.lyricIndexList = dg.lyricIndexList;
            duetGroups.add(item);
          }
        } else {
          duetGroups.addAll(mKtvCtx.mDuetGroups);
        }
      } else {
        //非参演模式下 solmelixChoice 为 1 时，歌词分组翻转展示
        if (mKtvCtx.solmelixChoice == 1) {
          for (final MusicInfo.DuetGroup dg : mKtvCtx.mDuetGroups) {
            MusicInfo.DuetGroup item = new MusicInfo.DuetGroup();
            item.group = dg.group == 0 ? 1 : 0;
            item.beginTime = dg.beginTime;
            item.endTime = dg.endTime;
            item.roleName = dg.roleName;
            item.lyricIndexList = dg.lyricIndexList;
            duetGroups.add(item);
          }
        } else {
          duetGroups.addAll(mKtvCtx.mDuetGroups);
        }
      }
    }
    mLyricsView.setLyrics(mKtvCtx.mClipLyrics, mKtvCtx.mTotalDuration, duetGroups);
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
  public void onMusicReady() {}

  @Override
  public void onPlayToOnUiThread(int segPosition) {
    // A repeated position is skipped, so the lyrics are not moved twice for the same report.
    if (segPosition == lastPlayPosition) {
      return;
    }
    lastPlayPosition = segPosition;
    // After a drag, the lyrics jump to the play position when playback reports the segment
    // position. Otherwise they follow only while recording, with a last argument of false.
    if (mKtvCtx.mDragging && segPosition == mKtvCtx.mSegmentPosition) {
      mLyricsView.moveToLine((int) mKtvCtx.mPlayPosition, true, true);
    } else {
      if (mKtvCtx.mSingStatus == SingStatus.RECORDING) {
        mLyricsView.moveToLine((int) mKtvCtx.mPlayPosition, true, false);
      }
    }
  }

  /**
   * 每行歌词加阴影
   */
  @Override
  public void updateStyle(DuetParentLineView line, Lyrics.Line lyricsLine) {
    // The shadow is added only outside the experiment, so experiment users get unshadowed lines.
    if (!KtvRecordWidgetConfigManager.INSTANCE.isInExp()) {
      line.setShadowLayer(
        DimenUtils.dpToPx(2), 0, DimenUtils.dpToPx(1), ContextCompat.getColor(getContext(), R.color.black60));
    }
  }
}
