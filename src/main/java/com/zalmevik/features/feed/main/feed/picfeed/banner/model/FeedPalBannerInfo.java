package com.zalmevik.features.feed.main.feed.picfeed.banner.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;

import java.util.List;

/**
 * The banner row of the moment square. It is a feed item, so the list inserts it among the feeds.
 */
public class FeedPalBannerInfo extends FeedInfo {

    @SerializedName("banners")
    public List<PalBannerInfo> banners;
}
