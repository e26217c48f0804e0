/*
 * Chat message carrying a video card: the sending constructor stores a FeedVideoMsgInfo, tags the
 * message with type 1004 and writes the payload's JSON as content bytes, while handleContent
 * parses those bytes back into data on the receiving path.
 */
package com.kwai.sun.hisense.ui.im.model;

import androidx.annotation.Keep;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import app.util6.JsonUtils;

import java.io.Serializable;

@Keep
public class FeedVideoMsg extends KwaiMsg {

    public FeedVideoMsgInfo data;

    public FeedVideoMsg(IMessageData data) {
        super(data);
    }

    public FeedVideoMsg(int targetType, String target, FeedVideoMsgInfo data) {
        super(targetType, target);
        this.data = data;
        setMsgType(1004);
        setContentBytes(JsonUtils.toJson(data).getBytes());
    }

    @Override
    public String getSummary() {
        // Falls back to an empty string when no payload was parsed, so a missing data object never
        // yields null here, though a null summary field still can.
        return null == data ? "" : data.summary;
    }

    @Override
    public void handleContent(byte[] contentBytes) {
        data = JsonUtils.fromJsonType(new String(contentBytes), new com.google.gson.reflect.TypeToken<FeedVideoMsgInfo>() {
        }.getType());
    }

    public static class FeedVideoMsgInfo implements Serializable {
        public String caption;
        public String summary;
        public String itemId;
        public String author;
        public String thumbnail;
    }
}
