/*
 * Callback contract through which a feed item reports user actions to its owner; most methods
 * receive the FeedInfo acted on, favor also gets the tap point and pause only the item id.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.graphics.Point;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;

public interface OnItemClickListener {
    public void onPhotoClick(FeedInfo feed);

    public void onFollow(FeedInfo feed, KwaiLottieAnimationView ivFav);

    public void onFavor(FeedInfo feed, Point clickPoint);

    public void onShare(FeedInfo feed);

    public void onMore(FeedInfo feed);

    public void onBarragePkgClick(FeedInfo feed);

    public void onTopReplyLike(FeedInfo feed);

    public void onPlayClick();

    public void onPauseClick(String itemId);
}
