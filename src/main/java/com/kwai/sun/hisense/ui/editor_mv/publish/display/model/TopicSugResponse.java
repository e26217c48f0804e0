/*
 * Gson model for a page of topic suggestions: a list of items plus a cursor for the next page.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class TopicSugResponse extends BaseItem {

    /**
     * Gson maps JSON keys to fields by these names, so a field can be renamed without changing the
     * wire format.
     */
    @SerializedName("nextCursor")
    public String nextCursor;
    @SerializedName("list")
    public List<TopicSugItem> list;

    public boolean hasMore() {
        Object result = PatchProxy.apply(null, this, TopicSugResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A null cursor, or the value -1 with surrounding spaces ignored, means there is no
        // further page: " -1 " gives false, while "20" gives true.
        return nextCursor != null && !"-1".equals(nextCursor.trim());
    }

    public static class TopicSugItem extends BaseItem {

        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("emojiLabel")
        public String emojiLabel;
        @SerializedName("videoCount")
        public int videoCount;
    }
}
