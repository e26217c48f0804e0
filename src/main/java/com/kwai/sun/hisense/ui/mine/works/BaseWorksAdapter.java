/*
 * Keeps the FeedInfo list behind a RecyclerView adapter and leaves view creation and binding to
 * subclasses. setFeeds replaces the list, appendFeeds adds to its end and removeFeed drops the
 * first item with a matching id, and each of these notifies RecyclerView. setAuthorInfo stores an
 * author that applyAuthorInfo later copies onto items that have none, and updateFollowState
 * changes the follow flag on every item whose author id matches.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public abstract class BaseWorksAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
  protected Activity activity;
  protected List<FeedInfo> feedInfos = new ArrayList<>();
  public AuthorInfo authorInfo;

  public BaseWorksAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemCount() {
    return feedInfos == null ? 0 : feedInfos.size();
  }

  public void setFeeds(List<FeedInfo> feeds) {
    feedInfos.clear();
    // A null or empty argument leaves the list cleared, but RecyclerView is still notified so old
    // rows disappear.
    if (!CollectionUtils.isEmpty(feeds)) {
      feedInfos.addAll(feeds);
    }
    notifyDataSetChanged();
  }

  public void appendFeeds(List<FeedInfo> feeds) {
    if (!CollectionUtils.isEmpty(feeds)) {
      int oldItemCount = feedInfos.size();
      feedInfos.addAll(feeds);

      // Appending 5 to 10 existing items calls notifyItemRangeInserted(10, 5). An empty starting
      // list gets a full refresh instead.
      if (oldItemCount != 0) {
        notifyItemRangeInserted(oldItemCount, feeds.size());
      } else {
        notifyDataSetChanged();
      }
    }
  }

  public void removeFeed(String id) {
    int index = -1;

    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo feedInfo = feedInfos.get(i);
      if (feedInfo != null && id.equals(feedInfo.getItemId())) {
        index = i;
        break;
      }
    }

    if (index >= 0) {
      feedInfos.remove(index);
      notifyDataSetChanged();
    }
  }

  public void setAuthorInfo(AuthorInfo authorInfo) {
    this.authorInfo = authorInfo;
  }

  protected void applyAuthorInfo() {
    if (feedInfos != null && !CollectionUtils.isEmpty(feedInfos) && authorInfo != null) {
      for (FeedInfo feedInfo : feedInfos) {
        if (feedInfo.getAuthorInfo() == null) {
          feedInfo.setAuthorInfo(authorInfo);
        }
      }
    }
  }

  public void updateFollowState(String userId, boolean follow) {
    // No notify call is made here, so rows already on screen show the new follow state only after
    // their next bind.
    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo item = feedInfos.get(i);
      if (item != null && item.getAuthorInfo() != null && item.getAuthorInfo().getId()
          .equals(userId)) {
        item.getAuthorInfo().follow(follow);
      }
    }
  }
}
