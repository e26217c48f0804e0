/*
 * Binds QuickTopDotTickerPresenter's four dot ImageViews and their LinearLayout container to views
 * in the layout, and clears all five fields again on unbind.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class QuickTopDotTickerPresenter_ViewBinding implements Unbinder {
    private QuickTopDotTickerPresenter target;

    public QuickTopDotTickerPresenter_ViewBinding(QuickTopDotTickerPresenter target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if an id is missing or the view is of
        // another type, so the layout must contain all five ids.
        target.mIndicator1 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_1, "field 'mIndicator1'", ImageView.class);
        target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_2, "field 'mIndicator2'", ImageView.class);
        target.mIndicator3 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_3, "field 'mIndicator3'", ImageView.class);
        target.mIndicator4 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_4, "field 'mIndicator4'", ImageView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot, "field 'mIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuickTopDotTickerPresenter target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once mIndicator is cleared, the presenter's cancelCountdown skips removeCallbacks
        // because of its null check on that field.
        target.mIndicator1 = null;
        target.mIndicator2 = null;
        target.mIndicator3 = null;
        target.mIndicator4 = null;
        target.mIndicator = null;
    }
}
