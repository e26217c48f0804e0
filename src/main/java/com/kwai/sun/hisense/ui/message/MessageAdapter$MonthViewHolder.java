/*
 * View holder for a month label row: it keeps the owning adapter and binds monthTv from the item
 * view through ButterKnife in the constructor, so the item view must contain month_tv.
 */
package com.kwai.sun.hisense.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class MessageAdapter$MonthViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;

    @BindView(R.id.month_tv)
    TextView monthTv;

    public MessageAdapter$MonthViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
