package com.zalmevik.features.feed.main.feed.picfeed.model;

import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * The moment square's head data: the top panel's cards, the recommended bands, the operated band
 * section and the suggested topics.
 */
public class MomentSquareResponse extends BaseItem {

    public CynoZoTopCardInfo topCardInfo;
    public BandFeedResponse.BandFeedData recoBands;
    public BandFeedResponse configBands;
    public TopicSuggestResponse topicSuggest;
}
