/*
 * Looks up the content_cl ConstraintLayout in a MoreViewHolder's item view and stores it on the
 * holder, then clears that reference in unbind so the holder no longer points at the view.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class HandPickedDateAdapter$MoreViewHolder_ViewBinding implements Unbinder {
    private HandPickedDateAdapter.MoreViewHolder target;

    public HandPickedDateAdapter$MoreViewHolder_ViewBinding(HandPickedDateAdapter.MoreViewHolder target, View source) {
        this.target = target;

        target.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HandPickedDateAdapter.MoreViewHolder target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentCl = null;
    }
}
