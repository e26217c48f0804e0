/*
 * Shows a list of FeedInfo as cards in a RecyclerView and opens an author profile or the feed
 * detail screen on taps. Items are appended by addFeedInfos, replaced in place by item id through
 * updateFeedInfos, removed by removeFeed, and emptied by clear. onBindViewHolder fills each card
 * with the cover, caption, author block, like state and count, and attaches throttled click
 * streams. addFeedInfos and clear do not notify the RecyclerView, so the caller must notify
 * afterwards, as FocusFragment does.
 */
package com.kwai.sun.hisense.ui.feed.focus;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.ui.view.SquareConstraintLayout;
import com.kwai.sun.hisense.util.ToastUtils;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

  private Activity activity;
  /**
   * openFeedDetail passes this list's reference to the detail screen together with the tapped
   * index.
   */
  private List<FeedInfo> feedInfos = new ArrayList<>();
  /**
   * When true, a non-empty official caption takes priority over the normal caption.
   */
  private boolean showOfficialCaption;

  public FeedAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Appends without notifying; the caller must call a notify method afterwards.
   */
  public void addFeedInfos(List<FeedInfo> feedInfos) {
    if (this.feedInfos != null) {
      this.feedInfos.addAll(feedInfos);
    }
  }

  public void setShowOfficialCaption(boolean show) {
    showOfficialCaption = show;
  }

  public void clear() {
    feedInfos.clear();
  }

  @NonNull
  @Override
  public FeedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.item_feed, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull FeedAdapter.ViewHolder holder, int position) {
    FeedInfo feedInfo = feedInfos.get(position);
    int radius = activity.getResources()
        .getDimensionPixelSize(R.dimen.feed_video_image_radius);
    GlideImageLoader.loadRoundedImageWithPlaceholder(activity, holder.videoImageIv, feedInfo.getCoverUrl(), radius, 0);

    // Caption priority: the official caption only if enabled and non-empty, then the caption if
    // non-empty, then the summary even if empty. Example: flag false, caption "", summary "x"
    // shows "x".
    if (showOfficialCaption && !TextUtils.isEmpty(feedInfo.getOfficialCaption())) {
      holder.videoNameTv.setText(feedInfo.getOfficialCaption());
    } else if (!TextUtils.isEmpty(feedInfo.getCaption())) {
      holder.videoNameTv.setText(feedInfo.getCaption());
    } else {
      holder.videoNameTv.setText(feedInfo.getSummary());
    }

    if (feedInfo.getAuthorInfo() != null) {
      final AuthorInfo authorInfo = feedInfo.getAuthorInfo();
      GlideImageLoader.loadImage(activity, holder.authorImageIv, authorInfo.getHeadUrl());
      // throttleFirst lets the first tap through and drops taps in the next 1000 ms; taps at 0,
      // 400 and 1200 ms open the profile at 0 and 1200.
      RxView.clicks(holder.authorImageIv)
          .throttleFirst(1000, TimeUnit.MILLISECONDS)
          .subscribe(o -> openAuthorProfile(authorInfo, o));

      holder.authorNameTv.setText(authorInfo.getNickname());

      // Only an mvp value of exactly 1 shows the badge; any other value hides it.
      if (authorInfo.getMvp() == 1) {
        holder.mvpIv.setVisibility(View.VISIBLE);
      } else {
        holder.mvpIv.setVisibility(View.GONE);
      }
    } else {
      // Every author view is reset because recycled holders may still show a previous item's
      // author.
      GlideImageLoader.loadImage(activity, holder.authorImageIv, "");
      holder.authorImageIv.setOnClickListener(null);
      holder.mvpIv.setVisibility(View.GONE);
      holder.authorNameTv.setText("");
    }

    // Both branches set the icon for the same recycling reason.
    if (feedInfo.isLiked()) {
      holder.likeIv.setImageResource(R.drawable.icon_card_like_light);
    } else {
      holder.likeIv.setImageResource(R.drawable.icon_card_like);
    }

    holder.likeCountTv.setTypeface(FontManager.getOswaldRegularFor(activity));

    holder.likeCountTv.setText(ToastUtils.formatCount(feedInfo.getLikeCnt()));

    // The holder's adapter position at tap time is the index the detail screen opens at.
    RxView.clicks(holder.contentScl)
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(o -> {
          int currentPosition = holder.getAdapterPosition();
          // NO_POSITION means the holder no longer maps to an item, so the tap is ignored.
          if (currentPosition != RecyclerView.NO_POSITION) {
            openFeedDetail(currentPosition, o);
          }
        });
  }

  private void openAuthorProfile(AuthorInfo authorInfo, Object o) {
    UserCenterActivity.show(activity, authorInfo.getId());
  }

  /**
   * The whole list and the tapped index are passed; 0 and "" are fixed extra arguments to launch.
   */
  private void openFeedDetail(int position, Object o) {
    FeedItems feedItems = new FeedItems();
    feedItems.list = feedInfos;
    FeedDetailActivity.launch(activity, feedItems, position, 0, "");
  }

  @Override
  public int getItemCount() {
    return feedInfos.size();
  }

  /**
   * Replaces entries whose item id is a key in the map and keeps null or unmatched entries.
   * Example: [A, B] with {B: B'} becomes [A, B'], then the whole list redraws.
   */
  public void updateFeedInfos(Map<String, FeedInfo> feedInfoMap) {
    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo info = feedInfos.get(i);
      if (info != null && feedInfoMap.containsKey(info.getItemId())) {
        feedInfos.set(i, feedInfoMap.get(info.getItemId()));
      }
    }

    notifyDataSetChanged();
  }

  /**
   * Removes only the first entry with a matching id; with no match nothing changes.
   * notifyItemRemoved updates just that row.
   */
  public void removeFeed(String itemId) {
    int index = -1;
    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo info = feedInfos.get(i);
      if (info != null && itemId.equals(info.getItemId())) {
        index = i;
        break;
      }
    }

    if (index >= 0) {
      feedInfos.remove(index);
      notifyItemRemoved(index);
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.video_image_iv)
    ImageView videoImageIv;
    @BindView(R.id.video_name_tv)
    TextView videoNameTv;
    @BindView(R.id.author_image_iv)
    ImageView authorImageIv;
    @BindView(R.id.icon_mvp)
    ImageView mvpIv;
    @BindView(R.id.author_name_tv)
    TextView authorNameTv;
    @BindView(R.id.icon_like)
    ImageView likeIv;
    @BindView(R.id.like_count_tv)
    TextView likeCountTv;
    @BindView(R.id.bottom_cl)
    ConstraintLayout bottomCl;
    @BindView(R.id.content_scl)
    SquareConstraintLayout contentScl;

    /**
     * ButterKnife.bind fills the annotated fields from itemView before any bind call reads them.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
