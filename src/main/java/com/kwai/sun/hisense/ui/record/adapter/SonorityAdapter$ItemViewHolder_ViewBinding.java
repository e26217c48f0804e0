/*
 * Connects a SonorityAdapter row to its views. The constructor finds the preview image, the name
 * label and the cancel label by id, and attaches the debounced click listener to the preview.
 * Later, unbind clears the fields and detaches that listener.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SonorityAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SonorityAdapter.ItemViewHolder target;
    private View clickView;

    public SonorityAdapter$ItemViewHolder_ViewBinding(SonorityAdapter.ItemViewHolder target, View source) {
        super();
        this.target = target;
        // The preview is found once as a View, so it serves both as imageView and, kept in
        // clickView, as the click target that unbind later clears.
        View view = Utils.findRequiredView(source, R.id.preview, "field \'imageView\' and method \'clickItem\'");
        target.imageView = Utils.castView(view, R.id.preview, "field \'imageView\'", ImageView.class);
        this.clickView = view;
        view.setOnClickListener(new SonorityAdapter$ItemViewHolder_ViewBinding$1(this, target));
        target.textView = Utils.findRequiredViewAsType(source, R.id.name, "field \'textView\'", TextView.class);
        target.mCancelView = Utils.findRequiredViewAsType(source, R.id.cancel, "field \'mCancelView\'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        SonorityAdapter.ItemViewHolder target = this.target;
        // Unbinding twice throws, because target is already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;
            target.imageView = null;
            target.textView = null;
            target.mCancelView = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
    }
}
