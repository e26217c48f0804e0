/*
 * Hot-search response with pinned top queries, plain hot query strings, forward info, an llsid and
 * banners.
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.ForwardInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class HotQueryResp extends BaseItem {
    public boolean showTopQueryFirst; // 是否默认展示置顶词
    public List<TopSearchKey> topQueries;
    public List<String> hotQueries;
    public ForwardInfo forwardInfo;
    public String llsid;
    public List<SearchBannerInfo> banners;
}
