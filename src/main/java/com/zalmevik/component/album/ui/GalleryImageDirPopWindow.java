/*
 * Popup that lists album folders in a RecyclerView and marks the selected one with a check view.
 * setDirs replaces the list and selection together, and selectDir only moves the check mark.
 * Tapping a row always dismisses the popup, and it reports the folder to the listener only when it
 * differs from the current selection. Selection is compared by reference, so the selected folder
 * must be one of the listed objects for its check mark to show.
 */
package com.zalmevik.component.album.ui;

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
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.album.AlbumFolder;
import display.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageDirPopWindow extends PopupWindow {
    public IDirSelectListener dirSelectListener;

    public final DirAdapter adapter = new DirAdapter();

    /**
     * The caller fixes the height; being focusable and outside-touchable lets touches outside the
     * popup dismiss it.
     */
    public GalleryImageDirPopWindow(Activity context, int height) {
        View view = View.inflate(context, R.layout.album_pop_local_dir_select, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setDirSelectListener(IDirSelectListener dirSelectListener) {
        this.dirSelectListener = dirSelectListener;
    }

    /**
     * Updates the highlight only; the listener is not called.
     */
    public void selectDir(AlbumFolder dir) {
        if (PatchProxy.applyVoidOneRefs(dir, this, GalleryImageDirPopWindow.class, "2")) {
            return;
        }
        adapter.setSelectedDir(dir);
    }

    /**
     * The adapter stores the caller's list itself, so later changes to it appear after the next
     * refresh.
     */
    public void setDirs(List<AlbumFolder> dirs, AlbumFolder defaultSelectedDir) {
        if (PatchProxy.applyVoidTwoRefs(dirs, defaultSelectedDir, this, GalleryImageDirPopWindow.class, "1")) {
            return;
        }
        adapter.setData(dirs, defaultSelectedDir);
    }

    public interface IDirSelectListener {
        void onDirSelected(AlbumFolder imageDir);
    }

    public class DirAdapter extends RecyclerView.Adapter<DirAdapter.ItemHolder> {
        /**
         * Pixel sizes are computed once per adapter and shared by every thumbnail.
         */
        public final int thumbRadius = ScreenUtils.dpToPx(2.0F);
        public final int imageSize = ScreenUtils.dpToPx(44.0F);
        /**
         * Starts empty, so the list shows no rows before setData.
         */
        public List<AlbumFolder> dirs = new ArrayList<>();

        /**
         * Compared by reference against each row's folder to decide which row shows the check.
         */
        public AlbumFolder selectedDir;

        /**
         * Dismisses first in every case. With no listener, or when the tapped folder is already
         * selected, the selection stays as it is and nobody is notified.
         */
        private void onDirClicked(AlbumFolder dir, View view) {
            dismiss();
            if (dirSelectListener == null || selectedDir == dir) {
                return;
            }
            selectedDir = dir;
            dirSelectListener.onDirSelected(dir);
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(DirAdapter.class)) {
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, DirAdapter.class, "1");
                if (result != PatchProxyResult.class) {
                    return (ItemHolder) result;
                }
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_image_dir, parent, false);
            return new ItemHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            if (PatchProxy.isSupport(DirAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, DirAdapter.class, "2")) {
                return;
            }
            AlbumFolder dir = dirs.get(position);
            // bucket holds the folder's cover file path, which is drawn as a square thumbnail with
            // rounded corners.
            holder.thumbView.bindFile(new File(dir.bucket), imageSize, imageSize, thumbRadius);
            holder.dirNameView.setText(dir.albumName);
            // The count is hidden for folders with no files, for example an aggregate folder built
            // from an empty result.
            if (dir.kind > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText("(" + dir.kind + ")");
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            holder.checkView.setVisibility(selectedDir == dir ? View.VISIBLE : View.GONE);
            // A new click listener is set on every bind and captures the folder now shown in this
            // row.
            holder.itemView.setOnClickListener(v -> onDirClicked(dir, v));
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, DirAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return dirs.size();
        }

        /**
         * Redraws every row so the check moves to the new folder.
         */
        public void setSelectedDir(AlbumFolder dir) {
            if (PatchProxy.applyVoidOneRefs(dir, this, DirAdapter.class, "5")) {
                return;
            }
            selectedDir = dir;
            notifyDataSetChanged();
        }

        /**
         * The list and the default selection are replaced together, followed by one full refresh.
         */
        public void setData(List<AlbumFolder> dirs, AlbumFolder defaultSelectedDir) {
            if (PatchProxy.applyVoidTwoRefs(dirs, defaultSelectedDir, this, DirAdapter.class, "4")) {
                return;
            }
            this.dirs = dirs;
            this.selectedDir = defaultSelectedDir;
            notifyDataSetChanged();
        }

        /**
         * Caches the row's views so binding does not search the layout again.
         */
        public final class ItemHolder extends RecyclerView.ViewHolder {
            public KwaiImageView thumbView;
            public TextView dirNameView;
            public TextView countView;
            public View checkView;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.iv_thumb);
                dirNameView = itemView.findViewById(R.id.tv_dir);
                countView = itemView.findViewById(R.id.tv_count);
                checkView = itemView.findViewById(R.id.iv_selected);
            }
        }
    }
}
