/*
 * Shows local videos as tappable covers with a duration and a selection number, leaving selection
 * state to a listener. Each bind loads the cover from the media path and asks the listener for the
 * item's selected index. From that index it sets the check box, a 1-based number and a tinted
 * mask. Tapping a cover asks the listener again, then selects or deselects the item.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.time.TimeUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImportVideoAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<LocalMedia> mediaList;
  private boolean hideDuration;
  private VideoSelectListener listener;

  public ImportVideoAdapter(Context context, VideoSelectListener listener) {
    this.context = context;
    this.listener = listener;
    this.mediaList = new ArrayList<>();
  }

  /** Shows the given videos; the screen hands a new list each time its media load ends. */
  public void setMediaList(List<LocalMedia> mediaList) {
    // The caller's list is kept as is; a null list would make getItemCount throw.
    this.mediaList = mediaList;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder comes from createItemViewHolder, so the cast holds.
    bindItemViewHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public interface VideoSelectionListener {

    /**
     * 视频是否被选中,即选中序号
     *
     * @param media
     * @return 大于等于0说明被选中
     */
    int getSelectedIndex(LocalMedia media);

    void select(LocalMedia media, int position);

    void deselect(LocalMedia media, int position);

    boolean isSelected(LocalMedia localMedia);
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_import_video, parent, false);
    return new ViewHolder(view);
  }

  public void bindItemViewHolder(final ViewHolder holder, int position) {
    holder.selectTv.setTypeface(FontManager.getOswaldMediumFor(context));
    holder.durationTv.setTypeface(FontManager.getOswaldRegularFor(context));

    final LocalMedia localMedia = mediaList.get(position);
    ImageLoader.loadGlideImage(context, holder.coverIv, localMedia.getPath());

    // Whole-number division by 1000 before formatting, so 90500 becomes 90.
    holder.durationTv
        .setText(TimeUtils2.formatDuration(localMedia.getDuration() / 1000L));
    // This only hides the label; when the flag is false, the label's visibility is left unchanged.
    if (hideDuration) {
      holder.durationTv.setVisibility(View.GONE);
    }

    // Without a listener the index is -1, so every item draws as unselected.
    int selectedIndex = listener != null ? listener.getSelectedIndex(localMedia) : -1;
    if (listener != null && selectedIndex >= 0) {
      holder.selectCb.setChecked(true);
      // The shown number is the index plus one, so index 0 reads "1".
      holder.selectTv.setText(String.valueOf(selectedIndex + 1));

      // Among items that have an index, isSelected chooses between the purple and the black mask.
      if (listener.isSelected(localMedia)) {
        holder.maskV.setBackgroundColor(
            context.getResources().getColor(R.color.purple_30));
      } else {
        holder.maskV.setBackgroundColor(
            context.getResources().getColor(R.color.black_40));
      }
    } else {
      // Every part is reset here, since a recycled holder may still show another item's selection.
      holder.selectCb.setChecked(false);
      holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
      holder.selectTv.setText("");
    }
    // The lambda captures this bind's position, which the click passes on unchanged.
    holder.coverIv.setOnClickListener(v -> onItemClick(localMedia, position, v));
  }

  private void onItemClick(LocalMedia localMedia, int position, View v) {
    if (listener == null) {
      return;
    }

    // The selected state is read from the listener at tap time, so the choice follows its current
    // state rather than what was drawn.
    if (listener.getSelectedIndex(localMedia) >= 0) {
      listener.onDeselect(localMedia, position);
    } else {
      listener.onSelect(localMedia, position);
    }
  }

  @Override
  public int getItemCount() {
    return mediaList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.mask_v)
    View maskV;
    @BindView(R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.duration_tv)
    TextView durationTv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
