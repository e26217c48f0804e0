/*
 * Lists music entries by name and singer, lets a listener track which one is selected and playing,
 * and sends row taps to it. Callers fill the list through addMusicList and addMusicFirst, which do
 * not notify the RecyclerView, so a refresh must follow. Each bind tags the row with its entry and
 * shows the bottom seek-bar panel only for selected entries. The listener decides the play icon.
 * The holder's click handler reads the tag back.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.helper.MusicInfoHelper;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.ToastUtils;
import com.velbeno.utility.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImportOtherMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ImportMusicListener listener;
    private List<MusicInfo> musicList = new ArrayList<>();

    public ImportOtherMusicAdapter(Context context, ImportMusicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends in order; a null argument throws from addAll.
     */
    public void addMusicList(List<MusicInfo> musicInfoList) {
        if (musicList != null) {
            musicList.addAll(musicInfoList);
        }
    }

    /**
     * Inserting at index 0 shifts every existing row down by one; for example, a row at position 3
     * moves to 4.
     */
    public void addMusicFirst(MusicInfo musicInfo) {
        if (musicList != null) {
            musicList.add(0, musicInfo);
        }
    }

    public boolean isEmpty() {
        return ToastUtils.isEmpty(musicList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicInfo musicInfo = musicList.get(position);
        holder.itemView.setTag(musicInfo);
        // The cast holds because onCreateViewHolder creates only this holder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The string resource receives the name and then the singer as its two format arguments.
        viewHolder.nameTv
                .setText(context.getString(R.string.net_music_name, musicInfo.getName(), musicInfo.getSinger()));

        if (listener != null && listener.isMusicSelected(musicInfo)) {
            viewHolder.bottomCl.setVisibility(View.VISIBLE);
            // The listener gets the seek bar on each bind of a selected row.
            listener.bindRangeSeekBar(viewHolder.musicRsb);

            if (listener != null && listener.isPlaying(musicInfo)) {
                viewHolder.stateIv.setImageResource(R.drawable.icon_import_music_playing);
            } else {
                viewHolder.stateIv.setImageResource(R.drawable.icon_import_music_stoped);

            }
        } else {
            // Hidden explicitly because a recycled holder may still show the panel from a selected
            // entry.
            viewHolder.bottomCl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Refreshes only the first row whose non-empty id equals the given entry's id; null input or
     * no match does nothing.
     */
    public void notifyMusicChanged(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }

        for (int i = 0; i < musicList.size(); i++) {
            MusicInfo info = musicList.get(i);
            if (!StringUtils.isEmpty((CharSequence) info.getId()) && info.getId().equals(musicInfo.getId())) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.state_iv)
        ImageView stateIv;
        @BindView(R.id.tv_operate)
        TextView operateTv;
        @BindView(R.id.tv_name_singer)
        TextView nameTv;
        @BindView(R.id.cl_container)
        ConstraintLayout container;
        @BindView(R.id.music_rsb)
        ImportMusicRangeSeekBar musicRsb;
        @BindView(R.id.bottom_cl)
        ConstraintLayout bottomCl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            stateIv.setOnClickListener(this);
            operateTv.setOnClickListener(this);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick()) {
                return;
            }

            // The entry stored by onBindViewHolder tells which item the tapped row shows.
            MusicInfo musicInfo = (MusicInfo) itemView.getTag();
            if (musicInfo == null) {
                return;
            }

            int viewId = v.getId();
            switch (viewId) {
                case R.id.cl_container:
                    // A container tap acts only on entries not yet selected. The entry is prepared
                    // first, then reported, then every row is rebound so the panels follow the
                    // listener's new state.
                    if (listener != null && !listener.isMusicSelected(musicInfo)) {
                        MusicInfoHelper.prepareMusic(musicInfo);
                        listener.onMusicClicked(musicInfo);
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.state_iv:
                    if (listener != null) {
                        // The icon is flipped here without a rebind, right after telling the
                        // listener to stop or start.
                        if (listener.isPlaying(musicInfo)) {
                            listener.stopPlaying(musicInfo);
                            stateIv.setImageResource(R.drawable.icon_import_music_stoped);
                        } else {
                            listener.startPlaying(musicInfo);
                            stateIv.setImageResource(R.drawable.icon_import_music_playing);

                        }
                    }

                    break;
                case R.id.tv_operate:
                    if (listener != null) {
                        // Unlike the container tap, the operate button prepares and reports the
                        // entry whether or not it is already selected.
                        MusicInfoHelper.prepareMusic(musicInfo);
                        listener.onMusicSelected(musicInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
