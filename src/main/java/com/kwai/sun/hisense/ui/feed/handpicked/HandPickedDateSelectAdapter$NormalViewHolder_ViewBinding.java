/*
 * Fills the cover, title, time and content fields of HandPickedDateSelectAdapter.NormalViewHolder
 * from its item view and clears them in unbind. Unlike the strip adapter's date holder it does no
 * selected_iv lookup, although both holders inflate item_handpicked_date.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class HandPickedDateSelectAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private HandPickedDateSelectAdapter.NormalViewHolder target;

    public HandPickedDateSelectAdapter$NormalViewHolder_ViewBinding(HandPickedDateSelectAdapter.NormalViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type raises an exception naming the field, so layout
        // changes must keep all four ids.
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HandPickedDateSelectAdapter.NormalViewHolder target = this.target;
        // Once target is null, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.contentCl = null;
    }
}
