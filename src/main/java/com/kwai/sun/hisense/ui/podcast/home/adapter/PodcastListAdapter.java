/*
 * Binds a list of FeedInfo podcast columns into a RecyclerView, one PodcastViewHolder per entry,
 * inflated from item_podcast_column. Every bind attaches fresh click handlers that send the bound
 * entry to one OnItemClickListener. Each handler is guarded by ClickThrottle, so fast repeated
 * taps are dropped. The listener is read at tap time, so setting it after binding still works.
 * updateData replaces or appends to dataList, which getDataList also hands to the scroll auto-log
 * listener.
 */
package com.kwai.sun.hisense.ui.podcast.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import app.util6.ClickThrottle;

import viewholder.PodcastViewHolder;

import org.jetbrains.annotations.Nullable;

import com.kwai.sun.hisense.util.util.CollectionUtils;

@SuppressLint("NotifyDataSetChanged")
public class PodcastListAdapter extends RecyclerView.Adapter<PodcastViewHolder>
    implements AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {

  public final String pageFrom;

  /**
   * Owned by the adapter; updateData is the only method here that changes it, and it notifies the
   * RecyclerView on every path.
   */
  public final List<FeedInfo> dataList = new ArrayList<>();
  public final Activity activity;

  public OnItemClickListener itemClickListener;
  /**
   * Passed to every bind, so setSourceTag affects only rows bound afterwards.
   */
  public String sourceTag = "";

  public PodcastListAdapter(Activity activity, String pageFrom) {
    this.activity = activity;
    this.pageFrom = pageFrom;
  }

  /**
   * Bounds-checked lookup that returns null for any position outside the list, including every
   * position of an empty list.
   */
  public FeedInfo getItem(int pos) {
    if (pos >= 0 && pos < dataList.size()) {
      return dataList.get(pos);
    }
    return null;
  }

  @Override
  public List<FeedInfo> getDataList() {
    return dataList;
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  @Override
  public void onBindViewHolder(@NonNull PodcastViewHolder holder, int position) {

    FeedInfo entity = dataList.get(position);

    // Set on every bind; user-info taps are ignored, while play taps and item taps both go to
    // onPlayClick.
    holder.setOnChildClickListener(new PodcastChildItemHolder.OnClickListener() {
      @Override
      public void onClickUserInfo(int listPosition,
          int posInColumn, @Nullable FeedInfo feedList) {

      }

      @Override
      public void onClickPlay(int listPosition, int posInColumn, @Nullable FeedInfo feedList,
          FeedInfo feedInfo) {
        if (ClickThrottle.isFastClick()) {
          return;
        }
        if (getItemClickListener(PodcastListAdapter.this) != null) {
          getItemClickListener(PodcastListAdapter.this).onPlayClick(listPosition, posInColumn, feedList, feedInfo);
        }
      }

      @Override
      public void onClickItem(int listPosition, int posInColumn, @Nullable FeedInfo feedList,
          FeedInfo feedInfo) {
        if (ClickThrottle.isFastClick()) {
          return;
        }
        if (getItemClickListener(PodcastListAdapter.this) != null) {
          getItemClickListener(PodcastListAdapter.this).onPlayClick(listPosition, posInColumn, feedList, feedInfo);
        }
      }
    });

    // The final flag is true only for the last entry; an append makes it stale for the old last
    // row, which is why updateData re-notifies that row.
    holder.bind(entity, position, sourceTag, position == dataList.size() - 1);

    // The lambdas capture this bind's entry and position, so a tap reports what the row held when
    // it was last bound.
    holder.getMoreView().setOnClickListener(e -> onMoreClick(entity, e));
    holder.getMoreIconView().setOnClickListener(e -> onMoreIconClick(entity, e));
    holder.getPlayAllView().setOnClickListener(e -> onPlayAllClick(entity, position, e));
  }

  private void onMoreClick(FeedInfo entity, View e) {
    if (ClickThrottle.isFastClick()) {
      return;
    }
    if (getItemClickListener(this) != null) {
      getItemClickListener(this)
          .onMore(entity);
    }
  }

  private void onMoreIconClick(FeedInfo entity, View e) {
    if (ClickThrottle.isFastClick()) {
      return;
    }
    if (getItemClickListener(this) != null) {
      getItemClickListener(this)
          .onMore(entity);
    }
  }

  private void onPlayAllClick(FeedInfo feedInfo, int position, View e) {
    if (ClickThrottle.isFastClick()) {
      return;
    }

    // Play-all needs at least one entry in outShowFeeds; the first entry is passed along with the
    // whole column and the adapter position.
    if (CollectionUtils.isEmpty(feedInfo.outShowFeeds)) {
      return;
    }

    // Reads the field directly, which yields the same listener that getItemClickListener returns.
    if (itemClickListener != null) {
      itemClickListener
          .onPlayAll(position, feedInfo.outShowFeeds.get(0), feedInfo);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull PodcastViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    // Only full binds are done; a non-empty payload leaves the row untouched, so partial updates
    // change nothing on screen.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  @NonNull
  @Override
  public PodcastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    View itemView = LayoutInflater.from(activity)
        .inflate(R.layout.item_podcast_column, parent, false);

    PodcastViewHolder holder = new PodcastViewHolder(itemView);
    holder.setPageFrom(pageFrom);
    return holder;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull PodcastViewHolder holder) {
    super.onViewAttachedToWindow(holder);
  }

  /**
   * Static accessor used by the click handlers, so each tap reads the field as it is at that
   * moment.
   */
  public static OnItemClickListener getItemClickListener(PodcastListAdapter podcastListAdapter) {
    return podcastListAdapter.itemClickListener;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

  }

  @Override
  public void onViewDetachedFromWindow(@NonNull PodcastViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
  }

  public void setSourceTag(String sourceTag) {
    this.sourceTag = sourceTag;
  }

  /**
   * mIsAppend false replaces the contents, and true adds after them; a null or empty list still
   * notifies, so a replace with nothing clears the list on screen.
   */
  public void updateData(List<FeedInfo> list, boolean mIsAppend) {
    if (!mIsAppend) {
      dataList.clear();
    }
    if (list == null || list.isEmpty()) {
      notifyDataSetChanged();
      return;
    }

    int oldSize = dataList.size();
    dataList.addAll(list);
    // Appending 3 entries to 5 rows re-notifies row 4, whose last flag changed, and inserts rows 5
    // to 7; a replace or an append to an empty list redraws everything.
    if (!mIsAppend || oldSize == 0) {
      notifyDataSetChanged();
    } else {
      notifyItemChanged(oldSize - 1);
      notifyItemRangeInserted(oldSize, list.size());
    }
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Receiver for row taps; plain item taps arrive through onPlayClick, and both more views report
   * through onMore.
   */
  public interface OnItemClickListener {

    void onPlayClick(int listPosition,
        int posInColumn, FeedInfo feedList, FeedInfo feedInfo);


    void onPlayAll(int posInColumn, FeedInfo feedInfo, FeedInfo feedList);

    void onMore(FeedInfo feedInfo);
  }
}
