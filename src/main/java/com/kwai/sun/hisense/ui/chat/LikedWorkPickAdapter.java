/*
 * Adapter that feeds FeedInfo items into the liked-work grid and reports taps. The activity
 * replaces the list with setFeeds on refresh and extends it with appendFeeds on load-more. Each
 * ViewHolder renders one FeedInfo in bind and, on a throttled click, hands its currently bound
 * item to the ItemClickListener.
 */
package com.kwai.sun.hisense.ui.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LikedWorkPickAdapter extends RecyclerView.Adapter<LikedWorkPickAdapter.ViewHolder> {

  private ItemClickListener itemClickListener;

  /**
   * Owned by the adapter: incoming lists are copied in with addAll, so later changes to the
   * caller's list do not reach the grid.
   */
  private List<FeedInfo> feeds = new ArrayList<>();

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setFeeds(List<FeedInfo> feeds) {
    this.feeds.clear();
    // A null or empty list leaves the grid cleared; notifyDataSetChanged still runs, so the grid
    // redraws empty.
    if (feeds != null && !feeds.isEmpty()) {
      this.feeds.addAll(feeds);
    }
    notifyDataSetChanged();
  }

  public void appendFeeds(List<FeedInfo> feeds) {
    if (feeds != null && !feeds.isEmpty()) {
      // Example: with 12 items and 6 new ones, start is 12 and positions 12 to 17 are announced as
      // inserted. Null or empty input changes nothing and sends no notification.
      int start = this.feeds.size();
      this.feeds.addAll(feeds);
      notifyItemRangeInserted(start, feeds.size());
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(feeds.get(position));
  }

  @Override
  public int getItemCount() {
    return feeds.size();
  }

  public interface ItemClickListener {

    void onItemClick(FeedInfo feedInfo);
  }

  /**
   * Non-static so the click handler can read the adapter's current itemClickListener.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.video_image_iv)
    ImageView videoImageIv;
    @BindView(R.id.play_count_tv)
    TextView playCountTv;
    @BindView(R.id.video_name_tv)
    TextView videoNameTv;
    @BindView(R.id.like_cnt_tv)
    TextView likeCntTv;
    @BindView(R.id.comment_cnt_tv)
    TextView commentCntTv;
    @BindView(R.id.pintop_iv)
    ImageView pintopIv;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.private_iv)
    ImageView privateIv;
    @BindView(R.id.uploading_tv)
    TextView uploadingTv;

    /**
     * Replaced on every bind, so a recycled holder reports the item it now shows; null until the
     * first bind.
     */
    FeedInfo feedInfo;

    public ViewHolder(View itemView) {
      super(itemView);
      butterknife.ButterKnife.bind(this, itemView);
      // Ignore repeated clicks within one second
      RxView.clicks(itemView)
          .throttleFirst(1000, TimeUnit.MILLISECONDS)
          .subscribe(this::onThrottledClick);
    }

    private void onThrottledClick(Object o) throws Exception {
      // A click before any listener is set is dropped.
      if (itemClickListener != null) {
        itemClickListener.onItemClick(feedInfo);
      }
    }

    public void bind(FeedInfo feedInfo) {
      this.feedInfo = feedInfo;
      // Holders are recycled, so the status badges are reset on every bind.
      uploadingTv.setVisibility(View.GONE);
      privateIv.setVisibility(View.GONE);
      draftTv.setVisibility(View.GONE);
      ImageUtils.loadImage(videoImageIv, feedInfo.getCoverUrl());
      itemView.setOnLongClickListener(null);

      // The play count is only shown for the current user's own works
      if (feedInfo.getAuthorInfo() != null && !TextUtils
          .equals(feedInfo.getAuthorInfo().getId(), UserInfoStore.getInstance().getUserId())) {
        // When getAuthorInfo() is null the else branch runs and the count stays visible. INVISIBLE
        // keeps the count's space, so the rest of the cell does not shift.
        playCountTv.setVisibility(View.INVISIBLE);
      } else {
        playCountTv.setVisibility(View.VISIBLE);
      }
      pintopIv.setVisibility(View.GONE);
      playCountTv.setTypeface(FontManager.getOswaldRegularFor(HisenseApplication.getInstance()));
      // deliverCnt is what appears as the play count, formatted by ToastUtils.formatCount like the
      // like and reply counts.
      playCountTv.setText(ToastUtils.formatCount(feedInfo.deliverCnt));
      likeCntTv.setTypeface(FontManager.getOswaldRegularFor(HisenseApplication.getInstance()));
      likeCntTv.setText(ToastUtils.formatCount(feedInfo.getLikeCnt()));
      commentCntTv.setTypeface(FontManager.getOswaldRegularFor(HisenseApplication.getInstance()));
      commentCntTv.setText(ToastUtils.formatCount(feedInfo.getTotalReplyCnt()));
      ((ViewGroup.MarginLayoutParams) videoNameTv.getLayoutParams())
          .bottomMargin = ScreenUtils.dpToPx(10.0F);

      videoNameTv.setText(this.feedInfo.getCaption());
    }
  }
}
