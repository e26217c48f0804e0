/*
 * Holds the views of one discovery list row and a reference to the owning adapter; ButterKnife
 * fills each annotated field by its id when the constructor runs.
 */
package com.kwai.sun.hisense.ui.feed.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class DiscoveryAdapter$ViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.video_image_iv)
  ImageView videoImageIv;

  @BindView(R.id.video_introduction_tv)
  TextView videoIntroductionTv;

  @BindView(R.id.author_image_iv)
  ImageView authorImageIv;

  @BindView(R.id.icon_mvp)
  ImageView mvpIv;

  @BindView(R.id.play_count_tv)
  TextView playCountTv;

  @BindView(R.id.author_name_tv)
  TextView authorNameTv;

  @BindView(R.id.video_name_tv)
  TextView videoNameTv;

  final DiscoveryAdapter adapter;

  public DiscoveryAdapter$ViewHolder(DiscoveryAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The annotated fields stay null until this call, and ButterKnife fails here if a required id
    // is absent from the row's layout.
    ButterKnife.bind(this, view);
  }
}
