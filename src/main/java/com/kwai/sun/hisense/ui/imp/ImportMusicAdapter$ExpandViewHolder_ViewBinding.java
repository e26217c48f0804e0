/*
 * Fills the expanded row holder's six view fields by id from the inflated row, and clears every
 * one of them in unbind. Each lookup fails at bind time if the layout lacks that id or holds a
 * view of another type, including the custom range seek bar.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

public class ImportMusicAdapter$ExpandViewHolder_ViewBinding implements Unbinder {
    private ImportMusicAdapter$ExpandViewHolder target;

    public ImportMusicAdapter$ExpandViewHolder_ViewBinding(ImportMusicAdapter$ExpandViewHolder target, View source) {
        this.target = target;

        // The fields are independent, so the order of these lookups does not matter.
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.topCl = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'topCl'", ConstraintLayout.class);
        target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
        target.musicRsb = Utils.findRequiredViewAsType(source, R.id.music_rsb, "field 'musicRsb'", ImportMusicRangeSeekBar.class);
        target.bottomCl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottomCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ImportMusicAdapter$ExpandViewHolder target = this.target;
        // A binding can be cleared only once; a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, then each of the six fields is set back to null. The holder
        // then keeps no views and this binding keeps no holder.
        this.target = null;

        target.addTv = null;
        target.nameTv = null;
        target.topCl = null;
        target.stateIv = null;
        target.musicRsb = null;
        target.bottomCl = null;
    }
}
