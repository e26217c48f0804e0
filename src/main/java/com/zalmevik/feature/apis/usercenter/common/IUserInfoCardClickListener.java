/*
 * Callbacks for actions on a user card inside a feed item. Every method receives the feed item and
 * the card's user, both non-null. The next-user callback also passes an index and the video
 * callback passes a position to locate the target.
 */
package com.zalmevik.feature.apis.usercenter.common;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.userinfo.UserFeedInfo;

import org.jetbrains.annotations.NotNull;

public interface IUserInfoCardClickListener {

    /**
     * 点击+
     */
    void onClickFollow(@NotNull BaseFeedInfo feedInfo, @NotNull UserFeedInfo userFeedInfo);

    /**
     * 点击x
     */
    void onClickDelete(@NotNull BaseFeedInfo feedInfo, @NotNull UserFeedInfo userFeedInfo);

    /**
     * 点击切换另一个用户
     */
    void onClickNext(@NotNull BaseFeedInfo feedInfo, @NotNull UserFeedInfo userFeedInfo, int nextIndex);

    /**
     * 点击单个视频
     */
    void onClickVideoInfo(@NotNull BaseFeedInfo feedInfo, @NotNull UserFeedInfo userFeedInfo, @NotNull UserFeedInfo.UserFeedVideo feedVideo, int position);

}
