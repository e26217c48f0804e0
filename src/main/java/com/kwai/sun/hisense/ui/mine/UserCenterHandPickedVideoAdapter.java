/*
 * Feeds a RecyclerView with one flat list of feed entries that mixes year separator rows and
 * hand-picked video rows. getItemViewType picks the row kind from each entry's item id,
 * onCreateViewHolder inflates the matching layout and, for video rows, wires a throttled click
 * that opens the detail screen, and onBindViewHolder fills the row from the entry's cover, caption
 * and selection time. Callers change the list through addItems and clear; the adapter itself calls
 * no notify method, so refreshing the view is up to them.
 */
package com.kwai.sun.hisense.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedItems;
import com.kwai.sun.hisense.util.font.FontUtils;
import com.kwai.sun.hisense.util.image.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserCenterHandPickedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Shared by every row; year separators and videos sit in one list, so adapter positions index it
   * directly.
   */
  private List<FeedInfo> items = new ArrayList<FeedInfo>();
  private final int handpickedType = 1;
  private final int yearType = 2;
  private Context context;

  public UserCenterHandPickedVideoAdapter(Context context) {
    this.context = context;
  }

  /**
   * Appends after the existing entries, keeping the caller's order.
   */
  public void addItems(List<FeedInfo> items) {
    if (this.items != null) {
      this.items.addAll(items);
    }
  }

  public void clear(){
    items.clear();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    if (viewType == handpickedType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_user_center_handpicked_video, parent, false);
      UserCenterHandPickedVideoAdapter$NormalViewHolder holder = new UserCenterHandPickedVideoAdapter$NormalViewHolder(this, view);
      viewHolder = holder;
      // throttleFirst lets only the first tap in each 1000 ms window through; NO_POSITION means
      // the holder is no longer tied to an adapter row, so that tap is dropped.
      RxView.a(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          FeedItems feedItems = new FeedItems();
          // The detail screen gets the whole list, year entries included, with the tapped position
          // as the index into it.
          feedItems.list = items;
          FeedDetailActivity.start(context, feedItems, position);
        }
      });
    } else {
      View view = LayoutInflater.from(context).inflate(R.layout.item_user_center_handpicked_year, parent, false);
      viewHolder = new UserCenterHandPickedVideoAdapter$YearViewHolder(this, view);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FeedInfo feedInfo = items.get(position);
    if (holder instanceof UserCenterHandPickedVideoAdapter$NormalViewHolder) {
      UserCenterHandPickedVideoAdapter$NormalViewHolder normalViewHolder = (UserCenterHandPickedVideoAdapter$NormalViewHolder) holder;
      int radius = context.getResources().getDimensionPixelSize(R.dimen.user_center_handpicked_video_radius);
      GlideImageLoader.loadRoundedImageWithPlaceholder(context, normalViewHolder.videoImageIv,
              feedInfo.getCoverUrl(), radius, R.drawable.bg_handpicked_date_more);
      normalViewHolder.videoNameTv.setText(feedInfo.getCaption());
      normalViewHolder.dateTv.setTypeface(FontUtils.loadOswaldRegular(context));
      String date;
      if (feedInfo.getSelectedInfo() != null) {
        date = feedInfo.getSelectedInfo().getTimeStr();
      } else {
        date = "";
      }
      // 去掉开头的年份部分
      if (!TextUtils.isEmpty(date) && date.length() > 5) {
        date = date.substring(5);
      }
      date = "• " + date + " 精选 •";
      SpannableStringBuilder builder = new SpannableStringBuilder(date);
      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.purple));
      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.black_87));
      ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(context.getResources().getColor(R.color.purple));
      // Purple marks the leading and trailing bullets, black the text between; an empty date gives
      // "•  精选 •" of length 7, so the spans cover 0-1, 1-6 and 6-7.
      builder.setSpan(foregroundColorSpan1, 0, 1, Spannable.SPAN_MARK_MARK);
      builder.setSpan(foregroundColorSpan2, 1, date.length() - 1, Spannable.SPAN_MARK_MARK);
      builder.setSpan(foregroundColorSpan3, date.length() - 1, date.length(), Spannable.SPAN_MARK_MARK);
      normalViewHolder.dateTv.setText(builder);
    } else if (holder instanceof UserCenterHandPickedVideoAdapter$YearViewHolder) {
      UserCenterHandPickedVideoAdapter$YearViewHolder yearViewHolder = (UserCenterHandPickedVideoAdapter$YearViewHolder) holder;
      yearViewHolder.yearTv.setTypeface(FontUtils.loadOswaldMedium(context));
      String date = "";
      if (feedInfo.getSelectedInfo() != null) {
        date = feedInfo.getSelectedInfo().getTimeStr();
      }
      // The year row shows the first four characters of the time string, or the whole string when
      // it is shorter.
      if (!TextUtils.isEmpty(date) && date.length() >= 4) {
        yearViewHolder.yearTv.setText(date.substring(0, 4));
      } else {
        yearViewHolder.yearTv.setText(date);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    FeedInfo feedInfo = items.get(position);
    // itemId为空的是年份分隔项，否则是精选视频
    return TextUtils.isEmpty(feedInfo.getItemId()) ? yearType : handpickedType;
  }
}
