/*
 * Holds the views of one RecyclerView row for HandPickedDateAdapter: a cover image, a title, a
 * time label and the content container. The constructor stores the adapter passed in, then lets
 * ButterKnife fill each annotated field from the item view.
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

public class HandPickedDateAdapter$NormalViewHolder extends RecyclerView.ViewHolder {
    /**
     * Final reference to the adapter passed at construction, fixed for the holder's lifetime.
     */
    final HandPickedDateAdapter adapter;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_cl)
    ConstraintLayout contentCl;

    public HandPickedDateAdapter$NormalViewHolder(HandPickedDateAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each bound id must exist in itemView's layout, since ButterKnife fails on a missing
        // required view.
        ButterKnife.bind(this, itemView);
    }
}
