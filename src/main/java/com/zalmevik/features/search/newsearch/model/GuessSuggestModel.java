/*
 * One suggested query with its int type, link, icon and music id.
 */
package com.zalmevik.features.search.newsearch.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GuessSuggestModel extends BaseItem {

    public String query;
    public int type;
    public String link;
    public String icon;
    public String musicId;
}
