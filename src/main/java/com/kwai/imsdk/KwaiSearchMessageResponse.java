/*
 * Carries one page of message search results in public fields: the matched messages, an offset
 * string and a hasMore flag.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public class KwaiSearchMessageResponse {
    public List<KwaiMsg> kwaiMsgList;
    /**
     * Stored and returned as an opaque string; nothing here parses it.
     */
    public String offset;
    public boolean hasMore;

    public List<KwaiMsg> getKwaiMsgList() {
        return kwaiMsgList;
    }

    public String getOffset() {
        return offset;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setKwaiMsgList(List<KwaiMsg> kwaiMsgList) {
        this.kwaiMsgList = kwaiMsgList;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
