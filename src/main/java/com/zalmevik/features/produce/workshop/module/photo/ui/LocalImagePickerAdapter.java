/*
 * Shows local photos and videos in a grid and keeps a shared list of chosen images in step with
 * taps. In multi-select mode a cover tap opens a preview and a checkbox tap toggles selection. In
 * single mode the checkbox is hidden and a cover tap reports the file path at once. Selection
 * lives only in selectedList, the caller's list changed in place, and each row works out its
 * checked state by matching its path against local entries in that list.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.produce.workshop.common.utils.loader.LocalMedia;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.R;

import app.font2.FontManager;

import app.util6.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selection.SelectedImageFactory;

/**
 * 带多选功能的图片选择适配器
 */
public class LocalImagePickerAdapter extends RecyclerView.Adapter<LocalImagePickerAdapter.PhotoViewHolder> {

    /**
     * Starts empty so the grid reports zero items until setMediaList supplies a list.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();

    public Context context;

    /**
     * The caller's list itself, not a copy, so additions and removals here are visible to whoever
     * passed it in.
     */
    public ArrayList<SelectedImageInfo> selectedList;

    public boolean multiSelectMode;

    public int maxCount;

    /**
     * Side length in pixels used when binding each cover.
     */
    public int itemSize;

    public OnSelectedListener listener;

    public LocalImagePickerAdapter(Context context, ArrayList<SelectedImageInfo> selectedList, int itemSize) {
        this.context = context;
        this.selectedList = selectedList;
        this.itemSize = itemSize;
    }

    /**
     * Keeps the given list by reference and redraws every row, so later changes to that list need
     * another call or a notify before they show.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the values; rows already bound keep their look until they are rebound.
     */
    public void setSelectMode(boolean multiSelectMode, int maxCount) {
        this.multiSelectMode = multiSelectMode;
        this.maxCount = maxCount;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_picker, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.durationText.setTypeface(FontManager.getOswaldMediumFor(context));
        LocalMedia media = mediaList.get(position);
        holder.coverImage.r(new File(media.getPath()), itemSize, itemSize);

        // The checked state is derived from selectedList on every bind rather than stored per row,
        // so recycled holders always show the current selection. Selected items get the white_50
        // mask.
        if (multiSelectMode) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            int index = indexOfSelected(media);
            if (index < 0) {
                holder.selectCheckBox.setSelected(false);
                holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                holder.selectCheckBox.setSelected(true);
                holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.white_50));
            }
        } else {
            holder.selectCheckBox.setVisibility(View.GONE);
            holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        if (media.isVideo()) {
            holder.durationText.setText(DateUtils.formatMinutesSeconds(media.getDuration()));
            holder.durationText.setVisibility(View.VISIBLE);
        } else {
            holder.durationText.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind so they capture this row's media and position;
        // addSelection later redraws that captured position.
        holder.coverImage.setOnClickListener(v -> {
            if (multiSelectMode) {
                previewMedia(media, v);
            } else {
                handleSelectClick(media, holder, position, v);
            }
        });
        holder.selectCheckBox.setOnClickListener(v -> {
            handleSelectClick(media, holder, position, v);
        });
    }

    private void previewMedia(LocalMedia media, View v) {
        if (listener != null) {
            if (media.isVideo()) {
                listener.onVideoPreview(media);
            } else {
                listener.onPreview(mediaList, selectedList, media);
            }
        }
    }

    /**
     * In multi mode a selected item is removed. Otherwise isThreshold gets the first say, and if
     * it returns true the checkbox is forced back to unchecked and nothing is added. In single
     * mode only the path is reported and selectedList is left unchanged.
     */
    private void handleSelectClick(LocalMedia media, PhotoViewHolder holder, int position, View v) {
        if (multiSelectMode) {
            int index = indexOfSelected(media);
            if (index >= 0) {
                removeSelection(media);
            } else {
                if(listener != null && listener.isThreshold()){
                    holder.selectCheckBox.setSelected(false);
                    return;
                }
                addSelection(media, position);
            }
        } else {
            if (listener != null) {
                listener.onSingleSelect(media.getPath());
            }
        }
    }

    /**
     * Rejects the add when selectedList already holds maxCount entries (9 of 9 shows the limit
     * toast with 9) or when the path is a WebP file. Otherwise it appends a SelectedImageInfo
     * built from the media, tells the listener, then redraws the given row.
     */
    public final void addSelection(LocalMedia media, int position) {
        int onScreenCount = selectedList.size();
        if (onScreenCount >= maxCount) {
            UiStringUtils.postToastText(context.getString(R.string.max_tip_toast, maxCount));
            return;
        }
        if (ImageUtils.isWebpFile(media.getPath())){
            ToastUtil.showToast("暂不支持该文件格式");
            return;
        }

        SelectedImageInfo selectedImageInfo = SelectedImageFactory.create(media);
        selectedList.add(selectedImageInfo);
        if (listener != null) {
            listener.onMultiSelect(media);
        }
        notifyItemChanged(position);
    }

    /**
     * Removes only the first local entry with a matching path. The break is required because
     * removing inside a for-each loop would throw ConcurrentModificationException on the next
     * step. The listener is told even when nothing matched.
     */
    public void removeSelection(LocalMedia media) {
        for (SelectedImageInfo selectedImageInfo : selectedList) {
            if (selectedImageInfo.isLocal() && TextUtils.equals(media.getPath(), selectedImageInfo.localPath)) {
                selectedList.remove(selectedImageInfo);
                break;
            }
        }
        if (listener != null) {
            listener.onMultiUnSelect(media);
        }
        // The row is looked up again in mediaList; -1 means the item is not shown and no redraw
        // happens.
        int position = mediaList.indexOf(media);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Returns an index within selectedList, not an adapter position, or -1 when the list is empty
     * or no local entry has the same path.
     */
    public final int indexOfSelected(LocalMedia localMedia) {
        if (UiStringUtils.isListEmpty(selectedList)) {
            return -1;
        }
        for (int i = 0; i < selectedList.size(); i++) {
            SelectedImageInfo selectedImageInfo = selectedList.get(i);
            if (selectedImageInfo.isLocal() && TextUtils.equals(selectedImageInfo.localPath, localMedia.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public KwaiImageView coverImage;
        public TextView durationText;
        public View maskView;
        public ImageView selectCheckBox;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_iv);
            maskView = itemView.findViewById(R.id.mask_v);
            selectCheckBox = itemView.findViewById(R.id.select_cb);
            durationText = itemView.findViewById(R.id.duration_tv);
        }
    }

    /**
     * isThreshold lets the host veto a new selection before addSelection checks the count.
     */
    public interface OnSelectedListener {
        void onMultiSelect(LocalMedia localMedia);

        void onMultiUnSelect(LocalMedia media);

        boolean isThreshold();

        void onVideoPreview(LocalMedia media);

        void onSingleSelect(String localPath);

        void onPreview(List<LocalMedia> mediaList, ArrayList<SelectedImageInfo> selectedList, LocalMedia media);
    }
}
