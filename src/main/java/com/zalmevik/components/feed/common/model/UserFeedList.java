package com.zalmevik.components.feed.common.model;

import com.zalmevik.features.feed.main.feed.model.SelectedInfo;

/**
 * A FeedInfoList under its own type name; the hand-picked page's answer also carries the date's selection.
 */
public class UserFeedList extends FeedInfoList {
    /** The selection for the date asked (its title heads the hand-picked page); absent elsewhere. */
    public SelectedInfo selectedInfo;
}
