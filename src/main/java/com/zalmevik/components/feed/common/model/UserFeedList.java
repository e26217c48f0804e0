package com.zalmevik.components.feed.common.model;

/**
 * Adds no members; behaves exactly like FeedInfoList under its own type name.
 */
public class UserFeedList extends FeedInfoList {
}
