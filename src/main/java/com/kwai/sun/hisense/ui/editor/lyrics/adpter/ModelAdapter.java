/*
 * Shows a row of preview images for style choices, keeping exactly one selected index that the
 * adapter owns. setData() replaces the models, and each ItemViewHolder draws its model's image
 * resource as a background and marks it selected when its position matches. A tap on an unselected
 * item moves the selection, redraws every row and then notifies the listener. setSelected()
 * changes the selection without calling the listener.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Listener listener;
  private List<BaseModel> items = new ArrayList<>();
  /**
   * Starts at 0, so the first item shows as selected until a caller or a tap changes it.
   */
  private int selectedIndex = 0;

  public class BaseModel {
    public int imgResId;

    public BaseModel() {
    }

    public BaseModel(int imgResId) {
      this.imgResId = imgResId;
    }
  }

  public class StrokeModel extends BaseModel {
    public int color;

    public StrokeModel(int color, int imgResId) {
      super(imgResId);
      this.color = color;
    }
  }

  public class AlignmentModel extends BaseModel {
    /**
     * Defaults to 1, but the only constructor always overwrites it with the given type.
     */
    public int type = 1;

    public AlignmentModel(int type, int imgResId) {
      super(imgResId);
      this.type = type;
    }
  }

  public interface Listener {
    void clickItem(int position, BaseModel model);
  }

  public ModelAdapter(Listener listener) {
    this.listener = listener;
  }

  /**
   * A null list empties the adapter rather than leaving the old items in place.
   */
  public void setData(List<? extends BaseModel> data) {
    if (items != null) {
      items.clear();
    }
    if (data != null) {
      items.addAll(data);
    }
    notifyDataSetChanged();
  }

  /**
   * Redraws only when the index actually changes, and never calls the listener.
   */
  public void setSelected(int index) {
    if (index != selectedIndex) {
      selectedIndex = index;
      notifyDataSetChanged();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lyric_facade, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ItemViewHolder) holder).bind(items.get(position), position);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {
    BaseModel model;
    int position;
    @BindView(com.kwai.hisense.R.id.preview)
    ImageView imageView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Tapping the item that is already selected does nothing, and the listener is not called.
     */
    @OnClick(com.kwai.hisense.R.id.preview)
    public void clickItem() {
      if (position == selectedIndex) {
        return;
      }
      selectedIndex = position;
      // Redraws every row so that the old selection loses its selected state and the new one gains
      // it.
      notifyDataSetChanged();
      if (listener != null) {
        listener.clickItem(position, model);
      }
    }

    /**
     * The position and model are stored here so that clickItem() can report them later. A null
     * model returns early and leaves the values from the previous bind in place.
     */
    public void bind(BaseModel model, int position) {
      if (model == null) {
        return;
      }
      imageView.setBackgroundResource(model.imgResId);
      imageView.setSelected(selectedIndex == position);
      this.position = position;
      this.model = model;
    }
  }
}
