/*
 * One search ranking entry with music and topic fields, a recommendation reason and button
 * settings, filled from JSON.
 */
package com.zalmevik.features.search.newsearch.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SearchRankModel extends BaseItem {
    public String cid;
    public String musicName;
    public String topicName;
    public long id;
    public String musicId;
    public String topicIcon;
    public String recoReason;
    public int buttonType;
    public String buttonText;
    /**
     * The JSON key is linkUrl, so renaming this field does not change parsing.
     */
    @SerializedName("linkUrl")
    public String link;

}
