package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {

    private PhotoPickerActivity target;

    private View closeView;
    private View nextView;

    public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
        target.confirmRl = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'confirmRl'", RelativeLayout.class);
        target.previewRv = Utils.findRequiredViewAsType(source, R.id.preview_rv, "field 'previewRv'", RecyclerView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);

        closeView = Utils.findRequiredView(source, com.kwai.hisense.R.id.close_iv, "method 'clickClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        nextView = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.photoRv = null;
        target.confirmRl = null;
        target.previewRv = null;
        target.timeTv = null;
        target.tipTv = null;

        closeView.setOnClickListener(null);
        closeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
