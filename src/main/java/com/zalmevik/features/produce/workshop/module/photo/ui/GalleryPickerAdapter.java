/*
 * Binds gallery images into grid tiles and keeps their checked state in step with a selection list
 * that the caller shares. An entry whose id is 0 is not a photo: it gets its own view type and
 * layout, and tapping it calls the generate listener. In multi-select mode the check box toggles
 * membership in selectedImages up to maxSelectCount, and tapping the tile asks the listener for a
 * preview. In single-select mode a tile tap goes straight to onSingleSelect. The data list is also
 * exposed to the exposure-logging scroll listener.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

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
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryPickerAdapter extends
    RecyclerView.Adapter<GalleryPickerAdapter.ImageViewHolder> implements
    AutoLogLinearLayoutOnScrollListener.DataListProvider {

  /**
   * Replaced, not copied, by updateData and refreshData, and reordered in place by them.
   */
  public List<GalleryImageInfo> dataList = new ArrayList<>();
  public Context context;
  public boolean multiSelectMode;
  public int thumbnailSize;
  /**
   * Shared with the caller and changed here by addSelected and removeSelected. Entries whose
   * isLocal() is true are skipped when matching gallery images.
   */
  public ArrayList<SelectedImageInfo> selectedImages;
  public OnSelectedListener selectedListener;
  public OnGenerateListener generateListener;
  public int maxSelectCount;

  public GalleryPickerAdapter(Context context, ArrayList<SelectedImageInfo> selectedImages,
      int thumbnailSize) {
    this.context = context;
    this.selectedImages = selectedImages;
    this.thumbnailSize = thumbnailSize;
  }

  @NonNull
  @Override
  public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    // View type 1 comes from getItemViewType for id 0 entries and uses the generate-again layout.
    if (viewType == 1) {
      view = LayoutInflater.from(context).inflate(R.layout.workshop_layout_ai_image_generate_again,
          parent, false);
      return new ImageViewHolder(view);
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.item_photo_picker, parent, false);
      return new ImageViewHolder(view);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
    GalleryImageInfo imageInfo = dataList.get(position);
    // The id 0 entry only gets a click handler. No cover, mask or check state is bound for it.
    if (imageInfo.id == 0) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (generateListener != null) {
            generateListener.onGenerateAgain();
          }
        }
      });
    } else {
      holder.coverView.bindUrl(imageInfo.url, thumbnailSize, thumbnailSize);

      // 多选模式下
      if (multiSelectMode) {
        holder.selectView.setVisibility(View.VISIBLE);
        // Checked tiles get the purple mask, and unchecked ones a transparent mask. Every branch
        // sets both, because recycled holders keep the previous item's state.
        if (indexOfSelected(imageInfo) < 0) {
          holder.selectView.setSelected(false);
          holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
          holder.selectView.setSelected(true);
          holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.purple_30));
        }
      } else {
        holder.selectView.setVisibility(View.GONE);
        holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
      }

      // position is the one captured at bind time. It is later passed to notifyItemChanged when an
      // item is added.
      holder.selectView.setOnClickListener(view ->
          handleItemSelect(imageInfo, holder, position, view)
      );

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!multiSelectMode) {
            handleItemSelect(imageInfo, holder, position, v);
          } else if (selectedListener != null) {
            selectedListener.onPreview(dataList, selectedImages, imageInfo);
          }
        }
      });
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Id 0 marks the generate-again entry.
    if (dataList.get(position).id == 0) {
      return 1;
    }
    return 0;
  }

  @Override
  public List<GalleryImageInfo> getDataList() {
    return dataList;
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * In multi mode this toggles the item. The listener's isThreshold can veto an add, and then the
   * check box is reset to unchecked. In single mode it only forwards the item.
   */
  private void handleItemSelect(GalleryImageInfo item, ImageViewHolder holder,
      int position, View view) {
    if (multiSelectMode) {
      if (indexOfSelected(item) >= 0) {
        removeSelected(item);
      } else {
        if (selectedListener == null || !selectedListener.isThreshold()) {
          addSelected(item, position);
        } else {
          // Undoes the visual check the tap may have applied, since no entry was added.
          holder.selectView.setSelected(false);
        }
      }
    } else {
      if (selectedListener != null) {
        selectedListener.onSingleSelect(item);
      }
    }
  }

  /**
   * Walking selectedImages backwards and inserting each at index 0 leaves the selected gallery
   * images at the front in selection order. For example, selected [A, B] and data [X, B, Y]: B
   * moves, giving [B, X, Y], then A, which was absent, is inserted, giving [A, B, X, Y]. Only
   * entries with type 0 are moved.
   */
  public void updateData(List<GalleryImageInfo> dataList) {
    this.dataList = dataList;
    // Move the selected gallery images to the front of the list
    for (int i = selectedImages.size() - 1; i >= 0; i--) {
      SelectedImageInfo selectedImageInfo = selectedImages.get(i);
      if (selectedImageInfo.galleryImageInfo != null
          && selectedImageInfo.galleryImageInfo.type == 0) {
        int index = indexOfData(selectedImageInfo.galleryImageInfo);
        if (index > 0) {
          dataList.remove(index);
        }

        // Index -1 (not in the list) also inserts the image, while index 0 is already in place.
        if (index != 0) {
          dataList.add(0, selectedImageInfo.galleryImageInfo);
        }
      }
    }

    notifyDataSetChanged();
  }

  /**
   * Same as updateData, except that selected images missing from the new list are not inserted.
   * With the example above the result is [B, X, Y].
   */
  public void refreshData(List<GalleryImageInfo> dataInfo) {
    this.dataList = dataInfo;
    // Move the selected gallery images already in the list to its front
    for (int i = selectedImages.size() - 1; i >= 0; i--) {
      SelectedImageInfo selectedImageInfo = selectedImages.get(i);
      if (selectedImageInfo.galleryImageInfo != null
          && selectedImageInfo.galleryImageInfo.type == 0) {
        int index = indexOfData(selectedImageInfo.galleryImageInfo);
        if (index > 0) {
          dataList.remove(index);
        }

        if (index > 0) {
          dataList.add(0, selectedImageInfo.galleryImageInfo);
        }
      }
    }

    notifyDataSetChanged();
  }

  public void setSelectMode(boolean multiSelectMode, int maxSelectCount) {
    this.multiSelectMode = multiSelectMode;
    this.maxSelectCount = maxSelectCount;
  }

  public void setGenerateListener(OnGenerateListener onGenerateListener) {
    this.generateListener = onGenerateListener;
  }

  public void setSelectedListener(OnSelectedListener onSelectedListener) {
    this.selectedListener = onSelectedListener;
  }

  /**
   * Returns the position in selectedImages, not in dataList, matched by gallery image id. Returns
   * -1 for an empty or null list.
   */
  public final int indexOfSelected(GalleryImageInfo image) {
    if (UiStringUtils.isListEmpty(selectedImages)) {
      return -1;
    }

    for (int i = 0; i < selectedImages.size(); i++) {
      SelectedImageInfo selectedImageInfo = selectedImages.get(i);
      if (selectedImageInfo.isLocal()) {
        continue;
      }

      if (selectedImageInfo.galleryImageInfo.id == image.id) {
        return i;
      }
    }
    return -1;
  }

  public final void addSelected(GalleryImageInfo item, int position) {
    // The limit counts every selected entry, local ones included. At the limit a toast is shown,
    // and nothing changes or is reported.
    if (selectedImages.size() >= maxSelectCount) {
      UiStringUtils.postToastText(context.getString(R.string.max_tip_toast, maxSelectCount));
      return;
    }

    selectedImages.add(new SelectedImageInfo(item));
    if (selectedListener != null) {
      selectedListener.onMultiSelect(item);
    }
    notifyItemChanged(position);
  }

  public void removeSelected(GalleryImageInfo image) {
    // Removes the first matching gallery entry. The loop breaks right after the remove, so the
    // for-each iterator is not advanced over the changed list.
    for (SelectedImageInfo selectedImageInfo : selectedImages) {
      if (selectedImageInfo.isLocal()) {
        continue;
      }

      if (image.id == selectedImageInfo.galleryImageInfo.id) {
        selectedImages.remove(selectedImageInfo);
        break;
      }
    }

    if (selectedListener != null) {
      selectedListener.onMultiunSelect(image);
    }
    // Redraws every tile rather than a single position.
    notifyDataSetChanged();
  }

  public final int indexOfData(GalleryImageInfo image) {
    if (UiStringUtils.isListEmpty(dataList)) {
      return -1;
    }

    for (int i = 0; i < dataList.size(); i++) {
      // The id 0 entry is never matched, so it is never moved to the front.
      if (dataList.get(i).id == image.id && dataList.get(i).id != 0) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The ids are looked up in both layouts.
   */
  public class ImageViewHolder extends RecyclerView.ViewHolder {

    public KwaiBindableImageView coverView;
    public View maskView;
    public ImageView selectView;

    public ImageViewHolder(@NonNull View itemView) {
      super(itemView);
      coverView = itemView.findViewById(R.id.cover_iv);
      maskView = (View) itemView.findViewById(R.id.mask_v);
      selectView = (ImageView) itemView.findViewById(R.id.select_cb);
    }
  }

  public interface OnSelectedListener {

    void onMultiSelect(GalleryImageInfo image);

    void onMultiunSelect(GalleryImageInfo image);

    void onSingleSelect(GalleryImageInfo image);

    void onPreview(List<GalleryImageInfo> images, ArrayList<SelectedImageInfo> selectedImages,
        GalleryImageInfo currentImage);

    /**
     * When this returns true, handleItemSelect refuses new selections before addSelected's own
     * count check runs.
     */
    boolean isThreshold();
  }

  public interface OnGenerateListener {

    void onGenerateAgain();
  }
}
