/*
 * Holds the views of one RecyclerView row for HandPickedDateSelectAdapter, with month, hint and
 * year text and the content container. The constructor stores the adapter passed in and binds
 * every annotated field from the item view through ButterKnife in one call.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.feed.handpicked.view.DateMonthYearTextView;

public class HandPickedDateSelectAdapter$MonthViewHolder extends RecyclerView.ViewHolder {
    final HandPickedDateSelectAdapter adapter;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.content_cl)
    ConstraintLayout contentCl;
    /**
     * Bound as the custom DateMonthYearTextView, so the year_tv view in the row layout must be of
     * that class or the binding cast fails.
     */
    @BindView(R.id.year_tv)
    DateMonthYearTextView yearTv;

    public HandPickedDateSelectAdapter$MonthViewHolder(HandPickedDateSelectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Called after super, so itemView is already stored when the fields are looked up.
        ButterKnife.bind(this, itemView);
    }
}
