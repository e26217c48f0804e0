/*
 * Shows a popup list of image directories, each row with a thumbnail, a name, an optional item
 * count and a mark on the selected one. The popup owns a DirAdapter that holds the list and the
 * current selection; setDirs and setCurrentDir push new data into it and redraw every row. Tapping
 * a row always dismisses the popup. The selection is updated and onDirSelected called only when a
 * listener is set and the tapped directory differs from the current one.
 */
package com.kwai.hisense.album.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.kwai.sun.hisense.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.velbeno.utility.DensityUtil;
import media.ImageDir;

public class GalleryImageDirPopWindow extends PopupWindow {

    public final DirAdapter adapter;

    public IDirSelectListener dirSelectListener;

    /**
     * Full width with the height the caller gives; focusable plus outside-touchable lets a tap
     * outside close the popup. A transparent background drawable is set as well.
     */
    public GalleryImageDirPopWindow(Activity activity, int height) {
        adapter = new DirAdapter();
        View view = View.inflate(activity, R.layout.album_pop_local_dir_select, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public void setDirSelectListener(IDirSelectListener dirSelectListener) {
        this.dirSelectListener = dirSelectListener;
    }

    public void setCurrentDir(ImageDir imageDir) {
        adapter.setSelectedDir(imageDir);
    }

    public void setDirs(List<ImageDir> dirs, ImageDir selectedDir) {
        adapter.setDirs(dirs, selectedDir);
    }

    /**
     * Called with the newly chosen directory, and only when it differs from the one already
     * selected.
     */
    public interface IDirSelectListener {
        void onDirSelected(ImageDir imageDir);
    }

    public class DirAdapter extends RecyclerView.Adapter<DirAdapter.DirViewHolder> {

        /**
         * setDirs replaces this reference rather than copying the list; it starts empty, so
         * getItemCount is 0 until data arrives.
         */
        public List<ImageDir> dirs = new ArrayList<>();

        /**
         * Compared with ==, so the mark shows only for the very same ImageDir instance, not for an
         * equal copy.
         */
        public ImageDir selectedDir;

        /**
         * Pixel sizes are computed once per adapter from dp: thumbnails are 44dp square with 2dp
         * corners.
         */
        public final int cornerRadius = DensityUtil.dpToPx(2.0F);

        public final int thumbSize = DensityUtil.dpToPx(44.0F);

        public final class DirViewHolder extends RecyclerView.ViewHolder {

            public KwaiImageView thumbView;

            public TextView dirNameView;

            public TextView countView;

            public View selectedView;

            public DirViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.iv_thumb);
                dirNameView = itemView.findViewById(R.id.tv_dir);
                countView = itemView.findViewById(R.id.tv_count);
                selectedView = itemView.findViewById(R.id.iv_selected);
            }
        }

        @NonNull
        @Override
        public DirViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_image_dir, parent, false);
            return new DirViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull DirViewHolder holder, int position) {
            ImageDir imageDir = dirs.get(position);
            holder.thumbView.bindFile(new File(imageDir.path), thumbSize, thumbSize, cornerRadius);
            holder.dirNameView.setText(imageDir.name);
            // A count of zero or less hides the label; for example, a count of 12 shows as "(12)".
            if (imageDir.count > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText("(" + imageDir.count + ")");
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            holder.selectedView.setVisibility(selectedDir == imageDir ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(imageDir);
                }
            });
        }

        /**
         * Dismissal comes first on every tap. With no listener the selection is left unchanged, so
         * the mark stays on the previous directory.
         */
        private void onItemClicked(ImageDir imageDir) {
            GalleryImageDirPopWindow.this.dismiss();
            if (dirSelectListener != null && selectedDir != imageDir) {
                selectedDir = imageDir;
                dirSelectListener.onDirSelected(imageDir);
            }
        }

        @Override
        public int getItemCount() {
            return dirs.size();
        }

        /**
         * Both setters call notifyDataSetChanged, which rebinds every row so the selection mark
         * moves.
         */
        public void setSelectedDir(ImageDir imageDir) {
            selectedDir = imageDir;
            notifyDataSetChanged();
        }

        public void setDirs(List<ImageDir> dirs, ImageDir selectedDir) {
            this.dirs = dirs;
            this.selectedDir = selectedDir;
            notifyDataSetChanged();
        }
    }
}
