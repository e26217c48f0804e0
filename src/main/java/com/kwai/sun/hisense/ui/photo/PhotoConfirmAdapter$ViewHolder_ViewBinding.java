package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class PhotoConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {

    private PhotoConfirmAdapter.ViewHolder target;

    public PhotoConfirmAdapter$ViewHolder_ViewBinding(PhotoConfirmAdapter.ViewHolder target, View source) {
        this.target = target;

        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.delete_iv, "field 'deleteTv'", ImageView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.duration_tv, "field 'durationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoConfirmAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.deleteTv = null;
        target.durationTv = null;
    }
}
