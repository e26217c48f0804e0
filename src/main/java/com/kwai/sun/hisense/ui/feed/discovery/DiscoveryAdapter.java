/*
 * Turns a list of feed items into cards for a two-column grid. Each bind logs a video exposure,
 * sizes the cover from the screen width and the thumbnail's shape, fills in author, summary, play
 * count and caption, and attaches click handlers throttled to one per second. A tap opens the
 * author's profile, the music works page for the caption, or the detail screen. The item list and
 * activity come from FeedListAdapter, and the detail screen receives the whole list together with
 * the tapped position.
 */
package com.kwai.sun.hisense.ui.feed.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import app.feed.adapter.FeedListAdapter;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import analytics.events.EventLogger;

import java.util.concurrent.TimeUnit;

/**
 * Shows the adapter's items as cards in a two-column grid.
 */
public class DiscoveryAdapter extends FeedListAdapter<DiscoveryAdapter.ViewHolder> {

  public DiscoveryAdapter(Activity activity) {
    super(activity);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(activity).inflate(
        R.layout.item_discovery, parent, false);

    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    // items and activity come from FeedListAdapter; position must be a valid index into items.
    final FeedInfo feedInfo = items.get(position);
    // Runs on every bind, so a card scrolled out and back into view is logged again.
    reportVideoExposure(feedInfo);
    // 视频封面图宽高
    int videoMargin = activity.getResources().getDimensionPixelSize(R.dimen.feed_discovery_video_margin);
    int videoMarginLeftRight = activity.getResources().getDimensionPixelSize(R.dimen.feed_discovery_video_margin_left_right);
    // Screen width minus the gap between columns and both outer margins, split in two. Example:
    // width 1080, gap 20, side margins 30 gives (1080 - 20 - 60) / 2 = 500.
    int imageWidth = (DisplayUtils.getScreenWidth() - videoMargin - videoMarginLeftRight * 2) / 2;
    int imageHeight;
    // Covers narrower than 3:4 (width / height below 3/4) get a 3:4 card; all others, including a
    // missing thumbnail, are square. Example: a 720x1280 thumbnail gives 2880 < 3840, so the
    // height is 500 * 4 / 3 = 666 with integer division; 1000x1000 gives a 500 square.
    if (feedInfo.getThumbnailInfo() != null && feedInfo.getThumbnailInfo().width * 4 < feedInfo.getThumbnailInfo().height * 3) {
      imageHeight = imageWidth * 4 / 3;
    }
    else {
      imageHeight = imageWidth;
    }
    // Size is set on every bind because a recycled holder still carries the previous item's size.
    ViewGroup.LayoutParams layoutParams = holder.videoImageIv.getLayoutParams();
    layoutParams.width = imageWidth;
    layoutParams.height = imageHeight;
    holder.videoImageIv.setLayoutParams(layoutParams);

    int borderRadius = activity.getResources().getDimensionPixelSize(R.dimen.feed_discovery_video_image_radius);
    GlideImageLoader.loadRoundedImageWithPlaceholder(activity, holder.videoImageIv, feedInfo.getCoverUrl(), borderRadius, 0);

    // 作者信息
    holder.mvpIv.setVisibility(View.GONE);
    // The badge was hidden just above and is shown only when mvp equals 1, so a recycled card
    // never keeps a previous author's badge.
    if (feedInfo.getAuthorInfo() != null) {
      if (feedInfo.getAuthorInfo().getMvp() == 1) {
        holder.mvpIv.setVisibility(View.VISIBLE);
      }
      GlideImageLoader.loadImage(activity, holder.authorImageIv, feedInfo.getAuthorInfo().getHeadUrl());
      holder.authorNameTv.setText(feedInfo.getAuthorInfo().getNickname());
      // throttleFirst passes the first tap and ignores further taps within one second.
      RxView.clicks(holder.authorImageIv).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(
        o -> openAuthorProfile(feedInfo, o));
    }
    else {
      // Without author info, the name and avatar are cleared and the avatar's click listener is
      // removed, so a recycled card cannot open a previous author's profile.
      holder.authorNameTv.setText("");
      GlideImageLoader.loadImage(activity, holder.authorImageIv, "");
      holder.authorImageIv.setOnClickListener(null);
    }

    // The summary row is hidden when the summary is null or empty.
    if (TextUtils.isEmpty(feedInfo.getSummary())) {
      holder.videoIntroductionTv.setVisibility(View.GONE);
    }
    else {
      holder.videoIntroductionTv.setText(feedInfo.getSummary());
      holder.videoIntroductionTv.setVisibility(View.VISIBLE);
    }

    holder.playCountTv.setText(ToastUtils.formatCount(feedInfo.deliverCnt));

    // 特殊处理名称显示
    ConstraintLayout.LayoutParams authorImageLp = (ConstraintLayout.LayoutParams) holder.authorImageIv.getLayoutParams();
    // Without a caption the name row is gone and the avatar is pinned to the parent's bottom; with
    // a caption the bottom constraint is unset and the avatar is placed by its remaining
    // constraints.
    if (TextUtils.isEmpty(feedInfo.getCaption())) {
      holder.videoNameTv.setVisibility(View.GONE);
      authorImageLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    }
    else {
      holder.videoNameTv.setText("#" + feedInfo.getCaption());
      holder.videoNameTv.setVisibility(View.VISIBLE);
      RxView.clicks(holder.videoNameTv).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(
        o -> openMusicRank(feedInfo, o));

      int videoNameMarginLeftRight = activity.getResources().getDimensionPixelSize(R.dimen.feed_discovery_video_name_margin_left_right);
      // Keeps the caption within the card: the cover width less the caption's horizontal margin.
      holder.videoNameTv.setMaxWidth(imageWidth - videoNameMarginLeftRight);
      authorImageLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
    }
    // Setting the params again makes the constraint change take effect.
    holder.authorImageIv.setLayoutParams(authorImageLp);

    // A new wrapper on each bind, whose list field points at the adapter's own items list.
    final FeedItems feedItems = new FeedItems();
    feedItems.list = items;

    RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(
        o -> openDetail(feedItems, position, o));
  }

  /**
   * Reads the author id without a null check; it is subscribed only in the branch where author
   * info is present. The throws clause fits the Rx subscriber lambda.
   */
  private void openAuthorProfile(FeedInfo feedInfo, Object obj) throws Exception {
    UserCenterActivity.show(activity, feedInfo.getAuthorInfo().getId());
  }

  private void openMusicRank(FeedInfo feedInfo, Object obj) throws Exception {
    // Passes a null music id when the item has no music info.
    MusicWorksActivity.Companion.start(activity, feedInfo.getMusicInfo() == null ? null : feedInfo.getMusicInfo().getId(),
        feedInfo.getItemId(), feedInfo.getLlsid(), 0);
    EventLogger.logEvent("ACMP", null);
  }

  /**
   * Opens the detail screen at the position captured when this card was bound.
   */
  private void openDetail(FeedItems feedItems, int position, Object obj) throws Exception {
    FeedDetailActivity.launch(activity, feedItems, position, 0, "");
    EventLogger.logEvent("PLAY", null);
  }

  /**
   * Nothing is logged for a null item, and video_id is left out when the item id is null or empty.
   */
  private void reportVideoExposure(FeedInfo feedInfo) {
    if (feedInfo == null) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("type", "2");
    if (!TextUtils.isEmpty(feedInfo.getItemId())) {
      bundle.putString("video_id", feedInfo.getItemId());
    }
    EventLogger.logEvent("VIDEO_EXPOSURE", bundle);
  }

  /**
   * Inner class bound by ButterKnife in its constructor, which fills the seven view fields from
   * the item view.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.video_image_iv)
    ImageView videoImageIv;
    @BindView(R.id.video_introduction_tv)
    TextView videoIntroductionTv;
    @BindView(R.id.author_image_iv)
    ImageView authorImageIv;
    @BindView(R.id.icon_mvp)
    ImageView mvpIv;
    @BindView(R.id.play_count_tv)
    TextView playCountTv;
    @BindView(R.id.author_name_tv)
    TextView authorNameTv;
    @BindView(R.id.video_name_tv)
    TextView videoNameTv;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
