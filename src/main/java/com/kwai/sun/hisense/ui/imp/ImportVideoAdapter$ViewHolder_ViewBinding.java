/*
 * ButterKnife binding for a video row holder: the constructor looks up each required view by id
 * and assigns it to the holder, and unbind clears those references. Every lookup is required, so a
 * layout missing any of the ids fails when the binding is built.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class ImportVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImportVideoAdapter$ViewHolder target;

    public ImportVideoAdapter$ViewHolder_ViewBinding(ImportVideoAdapter$ViewHolder target, View source) {
        this.target = target;

        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.maskV = Utils.findRequiredView(source, R.id.mask_v, "field 'maskV'");
        target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'", CheckBox.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copy target to a local so the field can be cleared before its views are nulled.
        ImportVideoAdapter$ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.coverIv = null;
            target.maskV = null;
            target.selectCb = null;
            target.selectTv = null;
            target.durationTv = null;
            return;
        }
        // Reached only on a second unbind, after target was set to null by the first call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
