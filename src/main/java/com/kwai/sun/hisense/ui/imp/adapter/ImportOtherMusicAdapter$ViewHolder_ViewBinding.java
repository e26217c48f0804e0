/*
 * Connects the six views of one other-music row to the fields of its row holder and later releases
 * them. The constructor finds each view by id under the row's root view, checks that it exists and
 * has the expected type, and stores it on the holder. unbind drops the holder and nulls each
 * field, and it may run only once per binding.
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

public class ImportOtherMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImportOtherMusicAdapter.ViewHolder target;

    public ImportOtherMusicAdapter$ViewHolder_ViewBinding(ImportOtherMusicAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;

        target.operateTv = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'operateTv'",
                TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_singer, "field 'nameTv'",
                TextView.class);
        // Taps on this container are the ones the adapter treats as selecting the row.
        target.container = Utils
                .findRequiredViewAsType(source, R.id.cl_container, "field 'container'",
                        ConstraintLayout.class);
        target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'",
                ImageView.class);
        target.musicRsb = Utils.findRequiredViewAsType(source, R.id.music_rsb, "field 'musicRsb'",
                    ImportMusicRangeSeekBar.class);
        target.bottomCl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottomCl'",
                ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ImportOtherMusicAdapter.ViewHolder target = this.target;
        // A second unbind finds the holder already gone and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeat call fails at the check above.
        this.target = null;

        target.operateTv = null;
        target.nameTv = null;
        target.container = null;
        target.stateIv = null;
        target.musicRsb = null;
        target.bottomCl = null;
    }
}
