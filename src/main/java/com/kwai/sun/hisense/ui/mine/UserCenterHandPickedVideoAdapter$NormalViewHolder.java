/*
 * Row holder for one hand-picked video, holding its cover image, caption and date views, which
 * Butter Knife fills from the row view when the holder is constructed.
 */
package com.kwai.sun.hisense.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class UserCenterHandPickedVideoAdapter$NormalViewHolder extends RecyclerView.ViewHolder {
    /*封面*/
  @BindView(R.id.video_image_iv)
  ImageView videoImageIv;
    /*视频名*/
  @BindView(R.id.video_name_tv)
  TextView videoNameTv;
    /*精选日期*/
  @BindView(R.id.date_tv)
  TextView dateTv;
  final UserCenterHandPickedVideoAdapter adapter;

  public UserCenterHandPickedVideoAdapter$NormalViewHolder(UserCenterHandPickedVideoAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // Fills the annotated fields from the row view; onBindViewHolder reads them, so they must be
    // set here before any binding of data.
    ButterKnife.bind(this, view);
  }
}
