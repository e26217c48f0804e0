package com.zalmevik.features.feed.main.feed.picfeed.model;

import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * The moment square's head data. Its other parts (topCardInfo, recoBands, configBands) are typed on
 * picfeed model classes the tree doesn't hold yet; they join when those come in.
 */
public class MomentSquareResponse extends BaseItem {

    public TopicSuggestResponse topicSuggest;
}
