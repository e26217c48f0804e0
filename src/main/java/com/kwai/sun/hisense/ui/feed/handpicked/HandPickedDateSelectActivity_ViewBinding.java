/*
 * Connects HandPickedDateSelectActivity to its layout. It fills the dateRv and refreshSrl fields,
 * attaches click listeners to outer_cl and content_cl, and keeps those two views so that unbind
 * can detach the listeners and drop every reference. unbind may run only once.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandPickedDateSelectActivity_ViewBinding implements Unbinder {
    private HandPickedDateSelectActivity target;

    private View outerView;

    private View contentView;

    public HandPickedDateSelectActivity_ViewBinding(final HandPickedDateSelectActivity target, View source) {
        this.target = target;

        View view;
        target.dateRv = Utils.findRequiredViewAsType(source, R.id.date_rv, "field 'dateRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        // The description strings name the activity methods tied to these clicks, and they appear
        // in the exception if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.outer_cl, "method 'clickOuter'");
        outerView = view;
        view.setOnClickListener(new DateSelectOuterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.content_cl, "method 'clickContent'");
        contentView = view;
        view.setOnClickListener(new DateSelectContentClickListener(this, target));
    }

    @Override
    public void unbind() {
        HandPickedDateSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateRv = null;
        target.refreshSrl = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the binding or the activity.
        outerView.setOnClickListener(null);
        outerView = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
