/*
 * Holds the views of one RecyclerView row for HandPickedDateAdapter, storing the adapter passed in
 * and binding the row's content container from the item view through ButterKnife.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class HandPickedDateAdapter$MoreViewHolder extends RecyclerView.ViewHolder {
    final HandPickedDateAdapter adapter;
    @BindView(R.id.content_cl)
    ConstraintLayout contentCl;

    public HandPickedDateAdapter$MoreViewHolder(HandPickedDateAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Runs after super so the annotated container field is filled from itemView before any
        // caller reads it.
        ButterKnife.bind(this, itemView);
    }
}
