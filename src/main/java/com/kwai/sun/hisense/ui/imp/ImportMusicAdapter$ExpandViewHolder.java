/*
 * Shows one expanded row of the music import list, with a state icon, an add button and a range
 * seek bar for the tagged item. Taps on the icon and the add button go to the adapter's shared
 * callback, and the item comes from the row view's tag set in onBindViewHolder. The icon flips on
 * each tap. For a selectable item it cuts and shows the stopped icon. Otherwise it previews and
 * shows the playing icon.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import com.kwai.sun.hisense.util.loader.LocalMedia;

public class ImportMusicAdapter$ExpandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ImportMusicAdapter adapter;

    @BindView(R.id.top_cl)
    ConstraintLayout topCl;

    @BindView(R.id.state_iv)
    ImageView stateIv;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.add_tv)
    TextView addTv;

    @BindView(R.id.bottom_cl)
    ConstraintLayout bottomCl;

    @BindView(R.id.music_rsb)
    ImportMusicRangeSeekBar musicRsb;


    public ImportMusicAdapter$ExpandViewHolder(ImportMusicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        stateIv.setOnClickListener(this);
        // Only the state icon and the add button take clicks; the two containers and the seek bar
        // get no listener here.
        addTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        LocalMedia media = (LocalMedia) itemView.getTag();
        // A tap before the row is bound, or while the adapter has no callback, is ignored.
        if (media == null || adapter.listener == null) {
            return;
        }
        switch (vid) {
            case R.id.state_iv:
                // The icon is changed at once without a rebind. The next onBindViewHolder resets
                // it from isMediaSelectable, and it shows the playing icon when that answer is
                // true.
                if (adapter.listener.isMediaSelectable(media)) {
                    adapter.listener.onMediaCut(media);
                    stateIv.setImageResource(R.drawable.icon_import_music_stoped);
                } else {
                    adapter.listener.onMediaPreview(media);
                    stateIv.setImageResource(R.drawable.icon_import_music_playing);
                }
                break;
            case R.id.add_tv:
                // The add button confirms the item whatever its selectable state.
                adapter.listener.onMediaConfirm(media);
                break;
            default:
                break;
        }
    }
}
