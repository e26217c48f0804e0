/*
 * Wires an ItemViewHolder of SonorityAdapter to its row views: the preview image, the name text
 * and the cancel text. The preview view is assigned to imageView and also given a click listener
 * that calls clickItem. It is kept in clickView so unbind can remove that listener.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class SonorityAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SonorityAdapter.ItemViewHolder target;

    private View clickView;

    public SonorityAdapter$ItemViewHolder_ViewBinding(final SonorityAdapter.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View so the same instance can be cast into imageView and also
        // receive the listener; the description names both the field and the method for the error
        // thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.preview, "field 'imageView' and method 'clickItem'");
        target.imageView = Utils.castView(view, R.id.preview, "field 'imageView'", ImageView.class);
        clickView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its reset,
        // so a quick double tap calls clickItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickItem();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView'", TextView.class);
        target.mCancelView = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second unbind; otherwise it nulls the fields and detaches the listener, so
        // the preview view no longer references the holder.
        SonorityAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.mCancelView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
