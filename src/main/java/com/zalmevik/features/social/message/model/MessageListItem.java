/*
 * Gson model of one page of messages: a list of MessageItemV3 plus the cursor for the next page.
 * isHasMore reads that cursor to tell whether another page exists.
 */
package com.zalmevik.features.social.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MessageListItem extends BaseItem {
    @SerializedName("nextCursor")
    public String nextCursor = "0";
    @SerializedName("list")
    public List<MessageItemV3> list = new ArrayList<>();

    public List<MessageItemV3> getList() {
        return this.list;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    public String getSplit() {
        return this.nextCursor;
    }

    public boolean isHasMore() {
        Object apply = PatchProxy.apply(null, this, MessageListItem.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        String nextCursor = this.nextCursor;
        // Only null or "-1" end paging, and trimming means " -1 " counts too; every other value,
        // including "" and the default "0", reports more.
        return (nextCursor == null || "-1".equals(nextCursor.trim())) ? false : true;
    }

    public void setList(List<MessageItemV3> list) {
        this.list = list;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
