/*
 * Holds the views of one row in the network music import list and turns taps on it into calls on
 * the owning adapter's listener. The row's MusicInfo is read from the item view's tag, so taps do
 * nothing until a tag is set. The play icon toggles playback and swaps its own image. The operate
 * button hands a downloaded track on, or else starts a pick. A tap on the row body starts a pick
 * only for a track that is not selected, downloaded or downloading. Each pick needs a network
 * connection, and without one a toast is shown instead.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.imp.download.MusicFileUtils;
import com.kwai.sun.hisense.ui.imp.download.TaskStateChecks;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.proxy.NetworkUtil;

public class ImportNetMusicAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  @BindView(R.id.iv_cover)
  ImageView coverIv;

  @BindView(R.id.tv_name_singer)
  TextView nameTv;

  @BindView(R.id.tv_num)
  TextView numTv;

  @BindView(R.id.tv_operate)
  TextView operateTv;

  @BindView(R.id.pb_download)
  ProgressBar downloadPb;

  @BindView(R.id.tv_download_process)
  TextView downloadProcessTv;

  @BindView(R.id.cl_container)
  ConstraintLayout container;

  @BindView(R.id.state_iv)
  ImageView stateIv;

  @BindView(R.id.music_rsb)
  ImportMusicRangeSeekBar musicRsb;

  @BindView(R.id.bottom_cl)
  ConstraintLayout bottomCl;

  /**
   * Owning adapter, set once at construction and read on each click for its listener and context
   * and to refresh a row.
   */
  final ImportNetMusicAdapter adapter;

  public ImportNetMusicAdapter$ViewHolder(ImportNetMusicAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    // Binding must come before the setOnClickListener calls below, because the annotated fields
    // stay null until ButterKnife fills them.
    ButterKnife.bind(this, itemView);
    stateIv.setOnClickListener(this);
    operateTv.setOnClickListener(this);
    container.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    Object object = itemView.getTag();
    if (object != null) {
      // The cast throws ClassCastException if the tag holds anything other than a MusicInfo.
      MusicInfo musicInfo = (MusicInfo) object;
      switch (v.getId()) {
        case R.id.state_iv:
          if (adapter.listener != null) {
            if (adapter.listener.isMusicPlaying(musicInfo)) {
              adapter.listener.stopPlaying(musicInfo);
              // The icon follows the action just taken here; it is not read back from the listener
              // afterwards.
              stateIv.setImageResource(R.drawable.icon_import_music_stoped);
            } else {
              adapter.listener.startPlaying(musicInfo);
              stateIv.setImageResource(R.drawable.icon_import_music_playing);
            }
          }
          break;
        case R.id.tv_operate:
          if (adapter.listener != null) {
            if (TaskStateChecks.isDownloaded(musicInfo.getDownloadStatus())) {
              // Local paths are filled in before the listener gets the track, so onMusicOperate
              // already sees them.
              MusicFileUtils.fillLocalPaths(musicInfo);
              adapter.listener.onMusicOperate(musicInfo);
            } else {
              if (NetworkUtil.isNetworkAvailable(adapter.context)) {
                // Status 1 is stored and the row refreshed before onMusicPick is called, so the
                // row is redrawn with the new status first; with no network the track is left
                // unchanged and only the toast appears.
                musicInfo.setDownloadStatus(1);
                adapter.refreshMusic(musicInfo);
                adapter.listener.onMusicPick(musicInfo);
              } else {
                GeneralUtil.showToastRes(R.string.download_fail_no_net);
              }
            }
          }
          break;
        case R.id.cl_container:
          // Unlike the operate button, a tap on the row body is ignored for a track that is
          // selected, downloaded or downloading, so repeated taps do not start a second pick.
          if (adapter.listener != null && !adapter.listener.isMusicSelected(musicInfo)
              && !TaskStateChecks.isDownloaded(musicInfo.getDownloadStatus())
              && !TaskStateChecks.isDownloading(musicInfo.getDownloadStatus())) {
            if (NetworkUtil.isNetworkAvailable(adapter.context)) {
              musicInfo.setDownloadStatus(1);
              adapter.refreshMusic(musicInfo);
              adapter.listener.onMusicPick(musicInfo);
            } else {
              GeneralUtil.showToastRes(R.string.download_fail_no_net);
            }
          }
          break;
      }
    }
  }

}
