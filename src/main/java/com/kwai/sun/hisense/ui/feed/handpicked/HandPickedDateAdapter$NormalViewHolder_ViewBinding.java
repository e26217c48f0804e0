/*
 * Fills the five view fields of a HandPickedDateAdapter.NormalViewHolder from its item view by id,
 * casting each to its expected widget type, and nulls them again in unbind. The constructor must
 * run before any of the holder's fields are read, and unbind may run only once.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class HandPickedDateAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private HandPickedDateAdapter.NormalViewHolder target;

    public HandPickedDateAdapter$NormalViewHolder_ViewBinding(HandPickedDateAdapter.NormalViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so the item layout must keep all five ids.
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.coverSelectedIv = Utils.findRequiredViewAsType(source, R.id.selected_iv, "field 'coverSelectedIv'",
                ImageView.class);
        target.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'",
                ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HandPickedDateAdapter.NormalViewHolder target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.coverSelectedIv = null;
        target.contentCl = null;
    }
}
