/*
 * Holds the views of one cell in the video import grid, bound by ButterKnife from the item view.
 * Unlike the music rows, it registers no click handlers and only keeps a reference to its adapter.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class ImportVideoAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.cover_iv)
  ImageView coverIv;
  @BindView(R.id.mask_v)
  View maskV;
  @BindView(R.id.select_cb)
  CheckBox selectCb;
  @BindView(R.id.select_tv)
  TextView selectTv;
  @BindView(R.id.duration_tv)
  TextView durationTv;

  final ImportVideoAdapter adapter;

  public ImportVideoAdapter$ViewHolder(ImportVideoAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
  }
}
