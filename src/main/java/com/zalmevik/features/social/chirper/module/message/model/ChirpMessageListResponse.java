/*
 * Gson-mapped page of messages with its next-page cursor. Getters and setters wrap the two public
 * fields.
 */
package com.zalmevik.features.social.chirper.module.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ChirpMessageListResponse extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor = "0";

    @SerializedName("list")
    public List<ChirpMessageItem> list = new ArrayList<>();

    public List<ChirpMessageItem> getList() {
        return list;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        // The cursor is trimmed first, so "-1" and " -1 " both end paging, and only those or null
        // do. Unlike the feed and follow responses, an empty cursor counts as more, as does the
        // default "0".
        return nextCursor != null && !"-1".equals(nextCursor.trim());
    }

    public void setList(List<ChirpMessageItem> list) {
        this.list = list;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
