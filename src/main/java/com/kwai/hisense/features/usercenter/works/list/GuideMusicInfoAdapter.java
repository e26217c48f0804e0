package com.kwai.hisense.features.usercenter.works.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.usercenter.works.model.GuideMusicInfo;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import ui.usercenter.guide.GuideHeadViewHolder;
import ui.usercenter.guide.GuideMusicViewHolder;
import ui.usercenter.guide.LyricTagViewHolder;
import ui.usercenter.guide.LyricTagWideViewHolder;

/**
 * The suggested songs of an empty own works tab, one card each; a card's cardStyleType picks its holder:
 * {@link #STYLE_HEAD} the user's head over three lyric lines, {@link #STYLE_LYRIC_WIDE} six lyric tags, any other
 * nine lyric tags.
 */
public class GuideMusicInfoAdapter extends RecyclerView.Adapter<GuideMusicViewHolder> {

  public static final int STYLE_HEAD = 1;
  public static final int STYLE_LYRIC_WIDE = 2;

  /** Told when a card (onItemClick) or its sing button (onButtonClick) is tapped. */
  public interface OnItemClickListener {
    void onItemClick(@NonNull GuideMusicInfo musicInfo, int position);

    void onButtonClick(@NonNull GuideMusicInfo musicInfo, int position);
  }

  private final List<GuideMusicInfo> data = new ArrayList<>();
  @Nullable
  private OnItemClickListener onItemClickListener;

  public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public void setData(@Nullable List<GuideMusicInfo> musics) {
    data.clear();
    if (musics != null) {
      data.addAll(musics);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    return data.get(position).cardStyleType;
  }

  @NonNull
  @Override
  public GuideMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.uc_item_guide_music, parent, false);
    if (viewType == STYLE_HEAD) {
      return new GuideHeadViewHolder(itemView);
    } else if (viewType == STYLE_LYRIC_WIDE) {
      return new LyricTagWideViewHolder(itemView);
    }
    return new LyricTagViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull GuideMusicViewHolder holder, int position) {
    GuideMusicInfo musicInfo = data.get(position);
    holder.bind(musicInfo, position);
    holder.itemView.setOnClickListener(v -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(musicInfo, holder.getAdapterPosition());
      }
    });
    holder.getSingText().setOnClickListener(v -> {
      if (onItemClickListener != null) {
        onItemClickListener.onButtonClick(musicInfo, holder.getAdapterPosition());
      }
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
