/*
 * Shows one collapsed row of the music import list and sends taps on its top container to the
 * adapter's shared callback. The tapped item is read from the row view's tag, which the adapter
 * sets on each bind. A tap does nothing when no item is tagged or the adapter has no callback.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.loader.LocalMedia;

public class ImportMusicAdapter$CollapseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ImportMusicAdapter adapter;

    @BindView(R.id.top_cl)
    ConstraintLayout topCl;

    @BindView(R.id.time_tv)
    TextView timeTv;

    @BindView(R.id.name_tv)
    TextView nameTv;

    public ImportMusicAdapter$CollapseViewHolder(ImportMusicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        topCl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        LocalMedia media = (LocalMedia) itemView.getTag();
        if (media == null || adapter.listener == null) {
            return;
        }
        switch (vid) {
            case R.id.top_cl:
                // Only items the callback reports as not playable react. Selecting one and then
                // notifying the whole data set makes the adapter ask getItemViewType for every row
                // again, so this row can come back as the expanded layout.
                if (!adapter.listener.isMediaPlayable(media)) {
                    adapter.listener.onMediaSelected(media);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
