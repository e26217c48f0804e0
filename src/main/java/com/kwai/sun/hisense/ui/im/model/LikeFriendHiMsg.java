/*
 * Chat message of type 1006 announcing a like: sending serializes MsgInfo to JSON content bytes,
 * receiving parses them back in handleContent, and getSummary builds display text from a fixed
 * prefix plus the template filled with the user name.
 */
package com.kwai.sun.hisense.ui.im.model;

import androidx.annotation.Keep;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import app.util6.JsonUtils;

import java.io.Serializable;

@Keep
public class LikeFriendHiMsg extends KwaiMsg {
    public MsgInfo data;

    public LikeFriendHiMsg(IMessageData data) {
        super(data);
    }

    public LikeFriendHiMsg(int targetType, String target, MsgInfo data) {
        super(targetType, target);
        this.data = data;
        setMsgType(1006);
        setContentBytes(JsonUtils.toJson(data).getBytes());
    }

    @Override
    public String getSummary() {
        return "你被like了，" + (null == data ? "" : data.getSummery());
    }

    @Override
    public void handleContent(byte[] contentBytes) {
        try {
            data = JsonUtils.fromJsonType(new String(contentBytes), new com.google.gson.reflect.TypeToken<MsgInfo>() {
            }.getType());
        } catch (Exception e) {
            // A parse failure leaves an empty MsgInfo instead of null, so getSummary then returns
            // just the prefix.
            data = new MsgInfo();
        }
    }

    public static class MsgInfo implements Serializable {
        public static final String P_HOLDER = "P_HOLDER";

        public String itemId;
        public String promptTemplate;
        public String userName;
        public String buttonText;
        public String cover;

        public String singer;
        public String title;

        public String getSummery() {
            // Replaces each P_HOLDER in promptTemplate with userName, or with an empty string when
            // userName is null; for example "P_HOLDER sang" with userName "X" gives "X sang", and
            // a null template gives "".
            return promptTemplate != null ? promptTemplate.replace(P_HOLDER, userName != null ? userName : "") : "";
        }

    }
}
