package com.kwai.sun.hisense.ui.feed.model;

/**
 * it stands for a page of feed that posted by a user.
 */
public class UserFeedList extends FeedInfoList {
}
