/*
 * Holds the child views of one feed list row, which ButterKnife fills in from the row's view when
 * the holder is built, plus a link back to the adapter that created it.
 */
package com.kwai.sun.hisense.ui.feed.focus;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.SquareConstraintLayout;

public class FeedAdapter$ViewHolder extends RecyclerView.ViewHolder {

  final FeedAdapter owner;

  @BindView(R.id.content_scl)
  SquareConstraintLayout contentScl;
  @BindView(R.id.bottom_cl)
  ConstraintLayout bottomCl;
  @BindView(R.id.video_image_iv)
  ImageView videoImageIv;
  @BindView(R.id.video_name_tv)
  TextView videoNameTv;
  @BindView(R.id.author_image_iv)
  ImageView authorImageIv;
  @BindView(R.id.author_name_tv)
  TextView authorNameTv;
  @BindView(R.id.icon_mvp)
  ImageView mvpIv;
  @BindView(R.id.like_count_tv)
  TextView likeCountTv;

  public FeedAdapter$ViewHolder(FeedAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    // Fills every @BindView field from itemView by its resource id; until this runs, all of them
    // are null.
    ButterKnife.bind(this, itemView);
  }
}
