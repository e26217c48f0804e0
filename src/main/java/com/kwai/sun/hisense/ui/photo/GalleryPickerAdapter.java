/*
 * Shows gallery images in a RecyclerView grid and keeps the caller's selection list in step with
 * taps. In single-select mode, a row tap hands the image straight to the listener. In multi-select
 * mode, the check box toggles membership in selectedList and a row tap asks the listener for a
 * preview. The selected list is the same object the caller passed in, so additions and removals
 * here are visible to the caller at once. The mode and cap start as false and 0 until
 * setSelectMode runs, and both are read at bind and click time.
 */
package com.kwai.sun.hisense.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiBindableImageView;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.util.util.ListUtils;

public class GalleryPickerAdapter extends RecyclerView.Adapter<GalleryPickerAdapter.GalleryViewHolder> implements
    AutoLogLinearLayoutOnScrollListener.DataListProvider {

  public Context context;
  public OnSelectedListener listener;
  public List<GalleryImageInfo> items = new ArrayList<>();
  /**
   * Held by reference and mutated in place; entries are either local files or gallery images, and
   * only the gallery ones are matched against items.
   */
  public ArrayList<SelectedImageInfo> selectedList;
  public int thumbSize;
  public boolean multiSelect;
  /**
   * Starts at 0, so until setSelectMode raises it every addSelected call ends in the limit toast.
   */
  public int maxCount;

  public GalleryPickerAdapter(Context context, ArrayList<SelectedImageInfo> selectedList,
      int thumbSize) {
    this.context = context;
    this.selectedList = selectedList;
    this.thumbSize = thumbSize;
  }

  @Override
  public List<GalleryImageInfo> getDataList() {
    return items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Linear scan matching on id rather than object identity, so a freshly loaded item with the same
   * id as a selected one is found; returns -1 when absent or when the list is empty.
   */
  public final int indexOfItem(GalleryImageInfo item) {
    if (ListUtils.isEmpty(items)) {
      return -1;
    }
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).id == item.id) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Skips local entries and returns the position within selectedList, not within items.
   */
  public final int indexOfSelected(GalleryImageInfo item) {
    if (ListUtils.isEmpty(selectedList)) {
      return -1;
    }
    for (int i = 0; i < selectedList.size(); i++) {
      SelectedImageInfo imageInfo = selectedList.get(i);
      if (!imageInfo.isLocal()) {
        if (imageInfo.galleryImageInfo.id == item.id) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
    GalleryImageInfo item = items.get(position);
    holder.coverView.bindUrl(item.url, thumbSize, thumbSize);
    // Selected rows get a tinted mask and a checked box; unselected rows, and all rows in
    // single-select mode, get a transparent mask, which is reset on each bind because holders are
    // recycled.
    if (multiSelect) {
      holder.selectBox.setVisibility(View.VISIBLE);
      if (indexOfSelected(item) < 0) {
        holder.selectBox.setSelected(false);
        holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
      } else {
        holder.selectBox.setSelected(true);
        holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.purple_30));
      }
    } else {
      holder.selectBox.setVisibility(View.GONE);
      holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }
    holder.selectBox.setOnClickListener(view -> handleItemClick(item, holder, position, view));
    // The row tap picks the image in single-select mode but only previews it in multi-select mode,
    // where the visible box is the selection control.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!multiSelect) {
          handleItemClick(item, holder, position, view);
        } else if (listener != null) {
          listener.onPreview(items, selectedList, item);
        }
      }
    });

  }

  @NonNull
  @Override
  public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View root = LayoutInflater.from(context)
        .inflate(R.layout.item_photo_picker, parent, false);
    return new GalleryViewHolder(root);
  }

  private void handleItemClick(GalleryImageInfo item, @NonNull GalleryViewHolder holder,
      int position, View view) {
    if (multiSelect) {
      if (indexOfSelected(item) >= 0) {
        removeSelected(item);
      } else {
        // The listener can veto a new selection; the box is unchecked again so the tap leaves no
        // visual change.
        if (listener != null && listener.isThreshold()) {
          holder.selectBox.setSelected(false);
          return;
        }
        addSelected(item, position);
      }
    } else {
      if (listener != null) {
        listener.onSingleSelect(item);
      }
    }
  }

  public final void addSelected(GalleryImageInfo item, int position) {
    // Enforces the cap from setSelectMode; e.g. with maxCount 9 and nine entries, a tenth tap
    // shows the toast and adds nothing.
    if (selectedList.size() >= maxCount) {
      ToastUtil
          .showToast(context.getString(R.string.max_tip_toast, maxCount));
    } else {
      selectedList.add(new SelectedImageInfo(item));
      if (listener != null) {
        listener.onMultiSelect(item);
      }
      // Only this row is redrawn, since adding changes no other row's state.
      notifyItemChanged(position);
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setItems(List<GalleryImageInfo> items) {
    this.items = items;
    // Move selected gallery images to the front of the list.
    for (int i = selectedList.size() - 1; i >= 0; i--) {
      SelectedImageInfo imageInfo = selectedList.get(i);
      if (imageInfo.galleryImageInfo != null) {
        int index = indexOfItem(imageInfo.galleryImageInfo);
        if (index > 0) {
          items.remove(index);
        }
        if (index != 0) {
          items.add(0, imageInfo.galleryImageInfo);
        }
      }
    }
    notifyDataSetChanged();
  }

  public void setSelectMode(boolean multiSelect, int maxCount) {
    this.multiSelect = multiSelect;
    this.maxCount = maxCount;
  }

  public void setListener(OnSelectedListener listener) {
    this.listener = listener;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void removeSelected(GalleryImageInfo item) {
    // The loop breaks right after removing so the for-each iterator never advances over the
    // modified list.
    for (SelectedImageInfo imageInfo : selectedList) {
      if (!imageInfo.isLocal()) {
        if (item.id == imageInfo.galleryImageInfo.id) {
          selectedList.remove(imageInfo);
          break;
        }
      }
    }
    if (listener != null) {
      listener.onMultiunSelect(item);
    }
    // Every row is rebound because the item's position is not looked up here.
    notifyDataSetChanged();
  }

  public class GalleryViewHolder extends RecyclerView.ViewHolder {

    public View maskView;
    public KwaiBindableImageView coverView;
    public ImageView selectBox;

    public GalleryViewHolder(@NonNull View itemView) {
      super(itemView);
      coverView = itemView.findViewById(R.id.cover_iv);
      maskView = itemView.findViewById(R.id.mask_v);
      selectBox = itemView.findViewById(R.id.select_cb);
    }
  }

  public interface OnSelectedListener {

    boolean isThreshold();

    void onPreview(List<GalleryImageInfo> gallery, ArrayList<SelectedImageInfo> selected,
        GalleryImageInfo item);

    void onSingleSelect(GalleryImageInfo item);

    void onMultiSelect(GalleryImageInfo item);

    void onMultiunSelect(GalleryImageInfo item);

  }
}
