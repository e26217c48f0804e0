/*
 * Fills the four view fields of HandPickedDateSelectAdapter.MonthViewHolder from its item view by
 * id, including the DateMonthYearTextView for the year, and nulls them in unbind. Each lookup
 * requires the id to be present in the item layout with a matching type, and unbind throws if it
 * is called twice.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.handpicked.view.DateMonthYearTextView;

public class HandPickedDateSelectAdapter$MonthViewHolder_ViewBinding implements Unbinder {
    private HandPickedDateSelectAdapter.MonthViewHolder target;

    public HandPickedDateSelectAdapter$MonthViewHolder_ViewBinding(HandPickedDateSelectAdapter.MonthViewHolder target, View source) {
        this.target = target;

        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        target.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'", ConstraintLayout.class);
        // yearTv is cast to DateMonthYearTextView, so year_tv in the layout must be that class or
        // a subclass of it.
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", DateMonthYearTextView.class);
    }

    @Override
    public void unbind() {
        HandPickedDateSelectAdapter.MonthViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthTv = null;
        target.hintTv = null;
        target.contentCl = null;
        target.yearTv = null;
    }
}
