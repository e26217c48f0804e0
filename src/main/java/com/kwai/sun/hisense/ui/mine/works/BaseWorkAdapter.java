/*
 * Keeps the list of feed items that work-list adapters display, along with an optional author for
 * them. setItems replaces the list, appendItems adds to it, and removeItem deletes one entry; each
 * of these refreshes every row. fillMissingAuthors and updateFollowState change the stored
 * FeedInfo objects in place and do not refresh any rows.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWorkAdapter<T extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<T> {

  protected Activity activity;

  protected List<FeedInfo> items = new ArrayList<>();

  public AuthorInfo author;

  public BaseWorkAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return items == null ? 0 : items.size();
  }

  /**
   * Clearing the list and then copying in the new one keeps this adapter's own list object; the
   * caller's list is never stored. An empty or null argument leaves the adapter with no rows.
   */
  public void setItems(List<FeedInfo> list) {
    items.clear();
    if (!CollectionUtils.isEmpty(list)) {
      items.addAll(list);
    }
    notifyDataSetChanged();
  }

  /**
   * Empty input leaves the list unchanged and skips the redraw.
   */
  public void appendItems(List<FeedInfo> list) {
    if (!CollectionUtils.isEmpty(list)) {
      items.addAll(list);
      notifyDataSetChanged();
    }
  }

  /**
   * 删除指定的动态
   *
   * @param item_id 稿件id
   */
  public void removeItem(String item_id) {
    // Only the first entry whose id matches is removed. Null entries are skipped.
    int position = -1;
    for (int i = 0; i < items.size(); i++) {
      FeedInfo info = items.get(i);
      if (info != null && item_id.equals(info.getItemId())) {
        position = i;
        break;
      }
    }
    if (position >= 0) {
      items.remove(position);
      notifyDataSetChanged();
    }
  }

  public void setAuthor(AuthorInfo author) {
    this.author = author;
  }

  /**
   * Gives every item with no author the shared author. Items that already have an author keep it.
   */
  protected void fillMissingAuthors() {
    if (items != null && !CollectionUtils.isEmpty(items) && author != null) {
      for (FeedInfo info : items) {
        if (info.getAuthorInfo() == null) {
          info.setAuthorInfo(author);
        }
      }
    }
  }

  /**
   * Changes the follow state on each matching author in place.
   */
  public void updateFollowState(String authorId, boolean isFollow) {
    for (int i = 0; i < items.size(); i++) {
      FeedInfo info = items.get(i);
      if (info != null && info.getAuthorInfo() != null) {
        if (info.getAuthorInfo().getId().equals(authorId)) {
          info.getAuthorInfo().follow(isFollow);
        }
      }
    }
  }
}
