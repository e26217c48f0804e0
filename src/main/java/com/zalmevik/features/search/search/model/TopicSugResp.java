/*
 * Topic suggestion response holding a list of TopicInfo items.
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class TopicSugResp extends BaseItem {

    public List<TopicInfo> list;
}
