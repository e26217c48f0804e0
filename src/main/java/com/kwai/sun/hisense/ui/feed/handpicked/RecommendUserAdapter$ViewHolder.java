/*
 * Holds one row's views for RecommendUserAdapter: the constructor keeps the owning adapter and
 * fills the annotated image, text and layout fields with views that ButterKnife finds by id inside
 * itemView.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class RecommendUserAdapter$ViewHolder extends RecyclerView.ViewHolder {
  final RecommendUserAdapter owner;
  @BindView(R.id.user_image_iv)
  ImageView userImageIv;
  @BindView(R.id.icon_mvp)
  ImageView mvpIv;
  @BindView(R.id.name_tv)
  TextView nameTv;
  @BindView(R.id.desc_tv)
  TextView descTv;
  @BindView(R.id.content_cl)
  ConstraintLayout contentCl;

  public RecommendUserAdapter$ViewHolder(RecommendUserAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    // Runs after super(itemView) has set up the holder; until this call, every @BindView field is
    // null.
    ButterKnife.bind(this, itemView);
  }
}
