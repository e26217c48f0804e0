/*
 * Callbacks a feed item raises for user actions on it, most of them carrying the item's FeedInfo;
 * pause reports only the item id and play carries no argument.
 */
package com.zalmevik.feed.main.feed.picfeed;

import android.graphics.Point;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;

public interface OnItemClickListener {
  void onFollow(FeedInfo feedInfo, KwaiLottieAnimationView imageView);

  void onFavor(FeedInfo feedInfo, Point point);

  void onShare(FeedInfo feedInfo);

  void onTopReplyLike(FeedInfo feedInfo);

  void onMore(FeedInfo feedInfo);

  void onPhotoClick(FeedInfo feedInfo);

  void onPauseClick(String itemId);

  void onPlayClick();

  void onBarragePkgClick(FeedInfo feedInfo);
}
