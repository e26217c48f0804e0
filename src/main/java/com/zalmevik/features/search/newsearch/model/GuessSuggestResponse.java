package com.zalmevik.features.search.newsearch.model;

import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.ForwardInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class GuessSuggestResponse extends BaseItem {
    /**
     * No default is set, so queries is null when missing from the JSON.
     */
    public List<GuessSuggestModel> queries;
    public String displayTitle;
    /** As in the hot-word answer (HotQueryResp): the forward links of its topic words, and its llsid. */
    public ForwardInfo forwardInfo;
    public String llsid;
}
