/*
 * Parses and pages exactly as FeedInfoList does, under a separate type name.
 */
package com.zalmevik.feed.main.feed.model;

public class UserFeedList extends FeedInfoList {
}
