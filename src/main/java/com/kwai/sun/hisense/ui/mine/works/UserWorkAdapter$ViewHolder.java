/*
 * Holds the views of one works-list cell, bound by ButterKnife from the item layout, with a
 * reference to the adapter that made it.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.SquareImageView;

public class UserWorkAdapter$ViewHolder extends RecyclerView.ViewHolder {

  /**
   * Nothing in this class reads this field.
   */
  final UserWorkAdapter adapter;

  /**
   * ButterKnife assigns these fields by view id. They stay null until bind runs in the
   * constructor.
   */
  @BindView(R.id.video_image_iv)
  SquareImageView videoImageIv;
  @BindView(R.id.play_count_tv)
  TextView playCountTv;
  @BindView(R.id.video_name_tv)
  TextView videoNameTv;
  @BindView(R.id.draft_tv)
  TextView draftTv;
  @BindView(R.id.private_iv)
  ImageView privateIv;
  @BindView(R.id.uploading_tv)
  TextView uploadingTv;

  public UserWorkAdapter$ViewHolder(UserWorkAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    // Runs after super so that itemView is set. Binding fails at runtime if the layout lacks a
    // required annotated id.
    ButterKnife.bind(this, itemView);
  }
}
