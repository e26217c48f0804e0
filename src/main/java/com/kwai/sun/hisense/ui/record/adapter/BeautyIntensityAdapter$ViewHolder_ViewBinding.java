/*
 * Connects a BeautyIntensityAdapter row to its inflated views. The constructor looks up the mask,
 * the label and the container by id and attaches the debounced click listener to the container.
 * Later, unbind clears those fields and detaches the listener, so the binding holds the row and
 * the clicked view between the two calls.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class BeautyIntensityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BeautyIntensityAdapter.ViewHolder target;
    private View clickView;

    public BeautyIntensityAdapter$ViewHolder_ViewBinding(BeautyIntensityAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        target.maskV = Utils.findRequiredViewAsType(source, R.id.mask_v, "field \'maskV\'", FrameLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field \'nameTv\'", TextView.class);
        // The container is looked up once as a plain View, so the same object serves as the
        // beautyCl field and, kept in clickView, as the click target.
        source = Utils.findRequiredView(source, R.id.beauty_quality_cl, "field \'beautyCl\' and method \'clickContainer\'");
        target.beautyCl = Utils.castView(source, R.id.beauty_quality_cl, "field \'beautyCl\'", ConstraintLayout.class);
        this.clickView = source;
        source.setOnClickListener(new BeautyIntensityAdapter$ViewHolder_ViewBinding$1(this, target));
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        BeautyIntensityAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;
            target.maskV = null;
            target.nameTv = null;
            target.beautyCl = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
    }
}
