/*
 * Caches one comment row's views for a RecyclerView; the constructor fills each annotated field
 * from the row layout and records the adapter that created it.
 */
package com.kwai.sun.hisense.ui.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class CommentAdapter$ViewHolder extends RecyclerView.ViewHolder {
  final CommentAdapter owner;

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;

  @BindView(R.id.tv_user_name)
  TextView tvName;

  @BindView(R.id.tv_message)
  TextView tvContent;

  @BindView(R.id.tv_message_time)
  TextView tvMsgime;

  @BindView(R.id.tv_favor)
  TextView tvFavor;

  @BindView(R.id.iv_favor)
  ImageView ivFavor;

  public CommentAdapter$ViewHolder(CommentAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    // Fills the annotated fields from itemView; until this runs they are null.
    ButterKnife.bind(this, itemView);
  }
}
