/*
 * Holds the views of one row in the other-source music import list and forwards its taps to the
 * adapter's listener, reading the row's MusicInfo from the item view's tag. Unlike the network
 * list, no network or download status is checked. Both the operate button and a row tap fill in
 * local paths before handing the track on. The play icon toggles playback and swaps its own image.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.imp.download.MusicFileUtils;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

public class ImportOtherMusicAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  @BindView(R.id.tv_name_singer)
  TextView nameTv;

  @BindView(R.id.tv_operate)
  TextView operateTv;

  @BindView(R.id.cl_container)
  ConstraintLayout container;

  @BindView(R.id.state_iv)
  ImageView stateIv;

  @BindView(R.id.music_rsb)
  ImportMusicRangeSeekBar musicRsb;

  @BindView(R.id.bottom_cl)
  ConstraintLayout bottomCl;

  final ImportOtherMusicAdapter adapter;

  public ImportOtherMusicAdapter$ViewHolder(ImportOtherMusicAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
    stateIv.setOnClickListener(this);
    operateTv.setOnClickListener(this);
    container.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // A null tag makes every tap a no-op; a tag of any other type makes the cast below throw
    // ClassCastException.
    Object object = itemView.getTag();
    if (object != null) {
      MusicInfo musicInfo = (MusicInfo) object;
      switch (v.getId()) {
        case R.id.state_iv:
          if (adapter.listener != null) {
            if (adapter.listener.isMusicPlaying(musicInfo)) {
              adapter.listener.stopPlaying(musicInfo);
              stateIv.setImageResource(R.drawable.icon_import_music_stoped);
            } else {
              adapter.listener.startPlaying(musicInfo);
              stateIv.setImageResource(R.drawable.icon_import_music_playing);
            }
          }
          break;
        case R.id.tv_operate:
          if (adapter.listener != null) {
            MusicFileUtils.fillLocalPaths(musicInfo);
            adapter.listener.onMusicOperate(musicInfo);
          }
          break;
        case R.id.cl_container:
          // A tap on an already selected row does nothing. Otherwise the track is selected and
          // every row is rebound, not this row alone.
          if (adapter.listener != null && !adapter.listener.isMusicSelected(musicInfo)) {
            MusicFileUtils.fillLocalPaths(musicInfo);
            adapter.listener.onMusicSelect(musicInfo);
            adapter.notifyDataSetChanged();
          }
          break;
      }
    }
  }

}
