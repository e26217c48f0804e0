/*
 * Fills the collapsed row holder's three view fields by id from the inflated row, and clears them
 * again in unbind. Each lookup fails at bind time if the layout lacks that id or holds a view of
 * another type.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class ImportMusicAdapter$CollapseViewHolder_ViewBinding implements Unbinder {
    private ImportMusicAdapter$CollapseViewHolder target;

    public ImportMusicAdapter$CollapseViewHolder_ViewBinding(ImportMusicAdapter$CollapseViewHolder target, View source) {
        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.topCl = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'topCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ImportMusicAdapter$CollapseViewHolder target = this.target;
        // A binding can be cleared only once; a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so this binding keeps no
        // link to the holder afterwards.
        this.target = null;

        target.timeTv = null;
        target.nameTv = null;
        target.topCl = null;
    }
}
