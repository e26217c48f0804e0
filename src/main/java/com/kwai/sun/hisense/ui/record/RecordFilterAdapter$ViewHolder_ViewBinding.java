package com.kwai.sun.hisense.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

// Binds the rows of the built ui/record RecordFilterAdapter, whose ViewHolder has no binder of its own (ButterKnife
// looks it up by that class's name); it stays in this folder, beside the left-out adapter/ copy.
public class RecordFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordFilterAdapter.ViewHolder target;

    /**
     * Looks up the four row views. A missing id or a wrong type throws here, naming the field. No
     * click listener is attached because onBindViewHolder sets it.
     */
    public RecordFilterAdapter$ViewHolder_ViewBinding(RecordFilterAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        target.filterIv = Utils.findRequiredViewAsType(source, R.id.filter_iv, "field \'filterIv\'", ImageView.class);
        target.maskV = Utils.findRequiredView(source, R.id.mask_v, "field \'maskV\'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field \'nameTv\'", TextView.class);
        target.filterCl = Utils.findRequiredViewAsType(source, R.id.filter_cl, "field \'filterCl\'", ConstraintLayout.class);
    }

    /**
     * Can run only once, and a second call throws. It nulls the view fields so the holder no
     * longer refers to the row.
     */
    @Override  // butterknife.Unbinder
    public void unbind() {
        RecordFilterAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;
            target.filterIv = null;
            target.maskV = null;
            target.nameTv = null;
            target.filterCl = null;
            return;
        }
    }
}
