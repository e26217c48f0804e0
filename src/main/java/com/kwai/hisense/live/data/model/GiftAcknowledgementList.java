/*
 * Wraps a list of strings under the key "list".
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GiftAcknowledgementList extends BaseItem {
    /**
     * Starts as an empty ArrayList, so a freshly constructed instance holds a non-null list.
     */
    @SerializedName("list")
    public List<String> list =  new ArrayList<>();
}
