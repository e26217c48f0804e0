/*
 * Lists local media items and chooses each row's layout from the callback. Items the callback
 * reports as playable get the expanded layout and all other items get the collapsed one. Both
 * holder classes reach the callback through the package-visible listener field and find their item
 * through the row view's tag. The callback also decides the expanded row's icon and receives its
 * seek bar. After a change that alters those answers, notifyDataSetChanged must run to rebuild the
 * rows.
 */
package com.kwai.sun.hisense.ui.imp;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.hisense.R;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.time.TimeUtils2;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImportMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These ids only split the two layouts; onCreateViewHolder maps every value other than
     * expandViewType to the collapsed row.
     */
    private final int collapseViewType = 1;
    private final int expandViewType = 2;

    private Context context;
    ImportMusicCallback listener;
    /**
     * Starts empty, so getItemCount returns 0 until setMediaList runs.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    public ImportMusicAdapter(Context context, ImportMusicCallback listener) {
        this.context = context;
        this.listener = listener;

    }

    public void setMediaList(List<LocalMedia> mediaList) {
        // The given list is kept as is and must not be null, because getItemCount calls size on
        // it.
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LocalMedia localMedia = mediaList.get(position);
        // With no callback every row is collapsed.
        if (listener != null && listener.isMediaPlayable(localMedia)) {
            return expandViewType;
        } else {
            return collapseViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalMedia localMedia = mediaList.get(position);
        // The tag is set before the views are filled, so the click handlers always see the item of
        // the current position.
        holder.itemView.setTag(localMedia);
        if (holder instanceof ImportMusicAdapter$CollapseViewHolder) {
            ImportMusicAdapter$CollapseViewHolder collapseViewHolder = (ImportMusicAdapter$CollapseViewHolder) holder;
            collapseViewHolder.nameTv.setText(localMedia.getTitle());
            collapseViewHolder.timeTv.setTypeface(FontManager.getDigitTypeface());
            // The duration is divided by 1000 before formatting; for example, 125000 becomes 125.
            collapseViewHolder.timeTv.setText(TimeUtils2.formatDuration(localMedia.getDuration() / 1000));
        } else if (holder instanceof ImportMusicAdapter$ExpandViewHolder) {
            ImportMusicAdapter$ExpandViewHolder expandViewHolder = (ImportMusicAdapter$ExpandViewHolder) holder;
            expandViewHolder.nameTv.setText(localMedia.getTitle());
            // The seek bar gets the same divided duration as the collapsed row's time text.
            expandViewHolder.musicRsb.setDuration(localMedia.getDuration()/1000);
            // The callback receives the seek bar only when it still reports the item playable at
            // bind time.
            if (listener != null && listener.isMediaPlayable(localMedia)) {
                listener.onSeekBarChanged(expandViewHolder.musicRsb);
            }
            // A selectable item shows the playing icon, and every other item shows the stopped
            // icon.
            if (listener != null && listener.isMediaSelectable(localMedia)) {
                expandViewHolder.stateIv.setImageResource(R.drawable.icon_import_music_playing);
            } else {
                expandViewHolder.stateIv.setImageResource(R.drawable.icon_import_music_stoped);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Expanded rows use their own layout; any other type falls back to the collapsed layout.
        if (viewType == expandViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_import_music_expand, parent, false);
            viewHolder = new ImportMusicAdapter$ExpandViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_import_music, parent, false);
            viewHolder = new ImportMusicAdapter$CollapseViewHolder(this, view);
        }
        return viewHolder;
    }
}
