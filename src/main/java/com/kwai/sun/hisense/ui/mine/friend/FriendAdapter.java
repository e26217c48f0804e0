/*
 * Feeds a RecyclerView with one row per AuthorInfo. Each row shows the avatar, an mvp badge, the
 * nickname, and either the user's display id or their introduction. It also shows a follow-status
 * button. A tap on the button goes to the AuthorSelectListener, and a tap on the rest of the row
 * opens UserCenterActivity for that user. The list only changes through addItems and clear, and
 * neither call notifies the view.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.mine.UserCenterActivity;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.image.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

  /**
   * Created empty in the constructor. Callers such as onDataLoaded call notifyDataSetChanged after
   * they change it.
   */
  private List<AuthorInfo> items;
  private Context context;
  private AuthorSelectListener listener;
  /**
   * When true, a row shows "ID:" plus the display id in a lighter colour instead of the
   * introduction. FriendActivity passes false.
   */
  private boolean showId = false;

  public void addItems(final List<AuthorInfo> itemList) {
    if (items != null) {
      this.items.addAll(itemList);
    }
  }

  public void clear() {
    items.clear();
  }

  public FriendAdapter(Context context, boolean showId) {
    items = new ArrayList<>();
    this.context = context;
    this.showId = showId;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because createItemViewHolder is the only source of holders.
    bindItem((FriendAdapter$ViewHolder) holder, position);
  }

  public FriendAdapter$ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
    return new FriendAdapter$ViewHolder(this, v);
  }

  @SuppressLint("SetTextI18n")
  public void bindItem(final FriendAdapter$ViewHolder holder, int position) {
    final AuthorInfo authorInfo = items.get(position);
    GlideImageLoader.loadCircleImage(context, holder.userImageIv, authorInfo.getHeadUrl());
    // The mvp badge is shown only when getMvp() equals 1.
    if (authorInfo.getMvp() == 1) {
      holder.mvpIv.setVisibility(View.VISIBLE);
    } else {
      holder.mvpIv.setVisibility(View.GONE);
    }
    holder.nameTv.setText(authorInfo.getNickname());
    if (showId) {
      holder.introductionTv.setText(
        "ID:" + authorInfo.getShowId());
      holder.introductionTv
        .setTextColor(context.getResources().getColor(R.color.black_38));
    } else {
      // An empty or null introduction falls back to a fixed placeholder line.
      if (TextUtils.isEmpty(authorInfo.getIntroduction())) {
        holder.introductionTv.setText("喜欢音乐，眼中有光。");
      } else {
        holder.introductionTv.setText(authorInfo.getIntroduction());
      }
      holder.introductionTv
        .setTextColor(context.getResources().getColor(R.color.black_87));
    }

    // 0/1000: not followed, 1: followed, 3: mutual
    switch (authorInfo.getFollowStatus()) {
      case 0:
      case 1000:
        holder.followStatusIv.setImageResource(R.drawable.icon_search_user_add_user);
        holder.followStatusIv.setVisibility(View.VISIBLE);
        break;
      case 1:
        holder.followStatusIv.setImageResource(R.drawable.icon_search_user_follow);
        holder.followStatusIv.setVisibility(View.VISIBLE);
        break;
      case 3:
        holder.followStatusIv.setImageResource(R.drawable.icon_search_user_follow_each);
        holder.followStatusIv.setVisibility(View.VISIBLE);
        break;
      default:
        // Unknown statuses hide the button, so no follow toggle is offered for them.
        holder.followStatusIv.setVisibility(View.GONE);
        break;
    }

    // Listeners are set again on every bind because holders are reused for other positions. Each
    // listener captures the authorInfo of this position.
    holder.followStatusIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Without a listener, a tap on the button does nothing.
        if (listener != null) {
          listener.onAuthorSelected(authorInfo);
        }
      }
    });
    holder.contentCl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Tapping the rest of the row opens UserCenterActivity with this user's id.
        UserCenterActivity.startWithUserId(context, authorInfo.getId());
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setListener(final AuthorSelectListener listener) {
    this.listener = listener;
  }
}
