/*
 * One pinned search keyword with an int tag.
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TopSearchKey extends BaseItem {
    public String keyword;
    public int tag;
}
