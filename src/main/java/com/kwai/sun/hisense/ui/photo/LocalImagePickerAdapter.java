/*
 * Shows local photos and videos in a picker grid and records picks in the caller's selection list.
 * Entries are matched by file path, and new picks are converted through SelectedImageFactory
 * before being appended. In multi-select mode, the cover opens a preview, with videos and images
 * going to separate listener callbacks, and the check box toggles selection. In single-select
 * mode, the box is hidden and a cover tap reports the file path. Removal redraws only the affected
 * row, found with items.indexOf.
 */
package com.kwai.sun.hisense.ui.photo;

import mediapick.SelectedImageFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.util.util.ListUtils;
import app.font2.FontManager;

public class LocalImagePickerAdapter extends RecyclerView.Adapter<LocalImagePickerAdapter.LocalViewHolder> {

  public Context context;
  public OnSelectedListener listener;
  public List<LocalMedia> items = new ArrayList<>();
  /**
   * Same list object the caller supplied; adds and removes here change it directly, and only its
   * local entries are compared against items.
   */
  public ArrayList<SelectedImageInfo> selectedList;
  public int thumbSize;
  public boolean multiSelect;
  /**
   * Zero until setSelectMode runs, and in that state addSelected always refuses and shows the
   * limit toast.
   */
  public int maxCount;

  public LocalImagePickerAdapter(Context context, ArrayList<SelectedImageInfo> selectedList,
      int thumbSize) {
    this.context = context;
    this.selectedList = selectedList;
    this.thumbSize = thumbSize;
  }


  /**
   * Compares localPath with the item's path using TextUtils.equals, which treats two nulls as
   * equal, and ignores non-local entries; the result indexes selectedList.
   */
  public final int indexOfSelected(LocalMedia item) {
    if (ListUtils.isEmpty(selectedList)) {
      return -1;
    }
    for (int i = 0; i < selectedList.size(); i++) {
      SelectedImageInfo imageInfo = selectedList.get(i);
      if (imageInfo.isLocal()) {
        if (TextUtils.equals(imageInfo.localPath, item.getPath())) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
    // The duration font is applied on every bind, whether or not the label ends up visible.
    holder.durationView.setTypeface(FontManager.getOswaldMediumFor(context));
    LocalMedia item = items.get(position);
    ((KwaiBindableImageView)holder.coverView).bindFile(new File(item.getPath()), thumbSize, thumbSize);
    // Mask and box state are set in both branches because recycled holders keep the previous
    // item's look.
    if (multiSelect) {
      holder.selectBox.setVisibility(View.VISIBLE);
      if (indexOfSelected(item) < 0) {
        holder.selectBox.setSelected(false);
        holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
      } else {
        holder.selectBox.setSelected(true);
        holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.white_50));
      }
    } else {
      holder.selectBox.setVisibility(View.GONE);
      holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    // Only videos show a duration label, formatted by DateUtils.formatDuration from the item's
    // duration.
    if (item.isVideo()) {
      holder.durationView.setText(DateUtils.formatDuration(item.getDuration()));
      holder.durationView.setVisibility(View.VISIBLE);
    } else {
      holder.durationView.setVisibility(View.GONE);
    }

    // In multi-select mode tapping the cover opens a preview and only the box toggles selection.
    // In single-select mode the box is hidden, so tapping the cover picks the item.
    holder.coverView.setOnClickListener(view -> {
      if (multiSelect) {
        handlePreview(item, view);
      } else {
        handleSelectClick(item, holder, position, view);
      }
    });
    holder.selectBox.setOnClickListener(view -> handleSelectClick(item, holder, position, view));
  }

  @NonNull
  @Override
  public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View root = LayoutInflater.from(context)
        .inflate(R.layout.item_photo_picker, parent, false);
    return new LocalViewHolder(root);
  }

  /**
   * Videos and images go to different listener methods; the image preview also gets the whole list
   * and the current selection.
   */
  private void handlePreview(LocalMedia item, View view) {
    if (listener != null) {
      if (item.isVideo()) {
        listener.onVideoPreview(item);
      } else {
        listener.onPreview(items, selectedList, item);
      }
    }
  }

  private void handleSelectClick(LocalMedia item, @NonNull LocalViewHolder holder, int position,
      View view) {
    if (multiSelect) {
      if (indexOfSelected(item) >= 0) {
        removeSelected(item);
      } else {
        // When the listener reports the threshold, the box is unchecked and nothing is added.
        if (listener != null && listener.isThreshold()) {
          holder.selectBox.setSelected(false);
          return;
        }
        addSelected(item, position);
      }
    } else {
      if (listener != null) {
        listener.onSingleSelect(item.getPath());
      }
    }
  }

  public final void addSelected(LocalMedia item, int position) {
    // Caps the selection at maxCount; e.g. with maxCount 1 and one pick, a second tap only shows
    // the toast.
    if (selectedList.size() >= maxCount) {
      ToastUtil
          .showToast(context.getString(R.string.max_tip_toast, maxCount));
    } else {
      // The media is converted in two factory steps into a SelectedImageInfo, the same type the
      // gallery entries in this list use.
      selectedList.add(SelectedImageFactory.toSelectedImageInfo(SelectedImageFactory.fromLocalMedia(item)));
      if (listener != null) {
        listener.onMultiSelect(item);
      }
      notifyItemChanged(position);
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setItems(List<LocalMedia> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setSelectMode(boolean multiSelect, int maxCount) {
    this.multiSelect = multiSelect;
    this.maxCount = maxCount;
  }

  public void setListener(OnSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * The listener is notified even when no matching entry was found.
   */
  public void removeSelected(LocalMedia item) {
    // Breaking right after the remove keeps the for-each iterator from stepping over the changed
    // list.
    for (SelectedImageInfo imageInfo : selectedList) {
      if (imageInfo.isLocal()) {
        if (TextUtils.equals(item.getPath(), imageInfo.localPath)) {
          selectedList.remove(imageInfo);
          break;
        }
      }
    }

    if (listener != null) {
      listener.onMultiUnSelect(item);
    }
    // Only the row holding this item is redrawn; indexOf relies on LocalMedia equality and skips
    // the refresh when the item is not in items.
    int index = items.indexOf(item);
    if (index >= 0) {
      notifyItemChanged(index);
    }
  }

  public class LocalViewHolder extends RecyclerView.ViewHolder {

    public View maskView;
    public KwaiImageView coverView;
    public ImageView selectBox;
    public TextView durationView;

    public LocalViewHolder(@NonNull View itemView) {
      super(itemView);
      coverView = itemView.findViewById(R.id.cover_iv);
      maskView = itemView.findViewById(R.id.mask_v);
      selectBox = itemView.findViewById(R.id.select_cb);
      durationView = itemView.findViewById(R.id.duration_tv);
    }
  }

  public interface OnSelectedListener {

    boolean isThreshold();

    void onPreview(List<LocalMedia> gallery, ArrayList<SelectedImageInfo> selected,
        LocalMedia item);

    void onVideoPreview(LocalMedia item);

    void onSingleSelect(String path);

    void onMultiSelect(LocalMedia item);

    void onMultiUnSelect(LocalMedia item);

  }
}
