/*
 * Connects the seven views of one imported-music row to the fields of its row holder and later
 * lets go of them. The constructor finds each view by id under the row's root view, checking that
 * it exists and has the expected type, and assigns it to the holder. unbind drops the holder and
 * nulls every field.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

public class ImportMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImportMusicAdapter.ViewHolder target;

    public ImportMusicAdapter$ViewHolder_ViewBinding(ImportMusicAdapter.ViewHolder target, View source) {
        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.topCl = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'topCl'", ConstraintLayout.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
        target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
        target.musicRsb = Utils.findRequiredViewAsType(source, R.id.music_rsb, "field 'musicRsb'", ImportMusicRangeSeekBar.class);
        target.bottomCl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottomCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ImportMusicAdapter.ViewHolder target = this.target;
        // A binding can be cleared only once; a second unbind finds no holder and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        target.timeTv = null;
        target.nameTv = null;
        target.topCl = null;
        target.addTv = null;
        target.stateIv = null;
        target.musicRsb = null;
        target.bottomCl = null;
    }
}
