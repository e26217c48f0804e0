/*
 * Holds the views of one friend row inflated from item_friend by FriendAdapter. It binds them with
 * ButterKnife in its constructor, so every field is set before FriendAdapter.bindItem fills them
 * for a position.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class FriendAdapter$ViewHolder extends RecyclerView.ViewHolder {

    final FriendAdapter owner;

    @BindView(R.id.user_image_iv)
    ImageView userImageIv;

    @BindView(R.id.icon_mvp)
    ImageView mvpIv;

    @BindView(R.id.follow_status_iv)
    ImageView followStatusIv;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.introduction_tv)
    TextView introductionTv;

    @BindView(R.id.content_cl)
    ConstraintLayout contentCl;

    public FriendAdapter$ViewHolder(final FriendAdapter owner, final View itemView) {
        super(itemView);
        this.owner = owner;
        // Binding happens after super(itemView), so the views are looked up inside this row's own
        // view tree.
        ButterKnife.bind(this, itemView);
    }
}
