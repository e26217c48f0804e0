/*
 * Feeds a RecyclerView with local videos, each shown as a cover, a duration and a selection state.
 * Selection order and state come from a MediaSelectionListener, which the adapter queries while
 * binding and calls when a cover is tapped; it keeps no selection of its own. New data arrives
 * through setMedias, which redraws every row.
 */
package com.kwai.sun.hisense.ui.imp;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.font.FontUtils;
import com.kwai.sun.hisense.util.image.ImageLoader;
import com.kwai.sun.hisense.util.time.TimeUtils2;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImportVideoAdapter extends RecyclerView.Adapter<ImportVideoAdapter$ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 until setMedias is called.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private MediaSelectionListener selectionListener;

    public ImportVideoAdapter(Context context, MediaSelectionListener selectionListener) {
        this.context = context;
        this.selectionListener = selectionListener;
    }

    @Override
    public ImportVideoAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_import_video, parent, false);
        return new ImportVideoAdapter$ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImportVideoAdapter$ViewHolder holder, int position) {
        // Typefaces are set on every bind because holders are reused across rows.
        holder.selectTv.setTypeface(FontUtils.getIndexTypeface(context));
        holder.durationTv.setTypeface(FontUtils.getDurationTypeface(context));

        LocalMedia m = mediaList.get(position);
        ImageLoader.loadVideoCover(context, holder.coverIv, m.getPath());

        // The duration is divided by 1000 before formatting; for example 65000 becomes 65.
        holder.durationTv.setText(TimeUtils2.formatDuration((long) m.getDuration() / 1000));

        // -1 stands for "not selected" both when there is no listener and when the listener does
        // not list the media.
        int selectedIndex = selectionListener != null ? selectionListener.getSelectedIndex(m) : -1;
        if (selectionListener != null && selectedIndex >= 0) {
            holder.selectCb.setChecked(true);
            // Indexes are zero-based and shown one-based: index 0 shows "1", index 2 shows "3".
            holder.selectTv.setText(String.valueOf(selectedIndex + 1));
            // A selected item gets a purple tint when isMediaSelected also holds, and a dark tint
            // otherwise.
            if (selectionListener.isMediaSelected(m)) {
                holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.purple_30));
            } else {
                holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.black_40));
            }
        } else {
            // Every view is reset in this branch so a recycled holder shows no stale state from a
            // previously selected row.
            holder.selectCb.setChecked(false);
            holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.selectTv.setText("");
        }

        // The lambda keeps the position from bind time; selection is checked again on each click,
        // so a tap toggles between select and deselect.
        holder.coverIv.setOnClickListener(view -> {
            if (selectionListener != null) {
                if (selectionListener.getSelectedIndex(m) >= 0) {
                    selectionListener.deselectMedia(m, position);
                } else {
                    selectionListener.selectMedia(m, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * The given list becomes the backing list directly, and notifyDataSetChanged rebinds all rows
     * because no finer change events are sent.
     */
    public void setMedias(List<LocalMedia> medias) {
        mediaList = medias;
        notifyDataSetChanged();
    }
}
