package com.zalmevik.features.feed.main.feed.picfeed.model;

import java.io.Serializable;
import java.util.List;

import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;

/**
 * A band list the moment square shows under its top panel: the bands (bandFeedResponse) and the
 * operation settings of the section (its title and the link of its action).
 */
public class BandFeedResponse implements Serializable {

    public BandFeedData bandFeedResponse;
    public ResourceConfigInfo resourceConfigInfo;

    /** The bands, and the band the user has joined (null when none). */
    public static class BandFeedData implements Serializable {
        public List<AuthorDrabeFenInfo> bandInfos;
        public AuthorDrabeFenInfo joinedBand;
    }

    /** The section's title and its action's text and link (no action when the link is empty). */
    public static class ResourceConfigInfo implements Serializable {
        public String dynamicTitle;
        public String jumpText;
        public String jumpUrl;
    }
}
