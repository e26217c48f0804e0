/*
 * Row holder for the import video grid; its constructor binds the cover, mask, check box, index
 * label and duration label from the item view through ButterKnife.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class ImportVideoAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.mask_v)
    View maskV;
    @BindView(R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.duration_tv)
    TextView durationTv;

    public ImportVideoAdapter$ViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
