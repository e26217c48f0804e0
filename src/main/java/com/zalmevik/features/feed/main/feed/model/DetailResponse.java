/*
 * Wraps a single public FeedInfo field as a response model extending BaseItem.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class DetailResponse extends BaseItem {
    public FeedInfo feedInfo;
}
