/*
 * Search board response holding official activity topics, two ranked lists of search entries and
 * banners; a list has no default, so it is null when the payload omits it.
 */
package com.zalmevik.features.search.newsearch.model;

import com.zalmevik.features.search.search.model.SearchBannerInfo;
import com.zalmevik.features.search.search.model.TopicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class BoardSuggestResponse extends BaseItem {

    public List<TopicInfo> officialActivityRanks;

    public List<SearchRankModel> hotSearchRanks;

    public List<SearchRankModel> douKwaiRanks;

    public List<SearchBannerInfo> banners;
}
