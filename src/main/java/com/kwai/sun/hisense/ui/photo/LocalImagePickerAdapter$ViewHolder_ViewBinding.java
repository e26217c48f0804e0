package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class LocalImagePickerAdapter$ViewHolder_ViewBinding implements Unbinder {

    private LocalImagePickerAdapter.ViewHolder target;

    public LocalImagePickerAdapter$ViewHolder_ViewBinding(LocalImagePickerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.maskV = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.mask_v, "field 'maskV'");
        target.selectCb = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.select_cb, "field 'selectCb'", CheckBox.class);
        target.durationTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.duration_tv, "field 'durationTv'", TextView.class);
        target.checkView = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.check_v, "field 'checkView'");
    }

    @Override
    public void unbind() {
        LocalImagePickerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.maskV = null;
        target.selectCb = null;
        target.durationTv = null;
        target.checkView = null;
    }
}
