/*
 * Chat message of type 1005 for official notices: the sending constructor writes OfficialMsgInfo
 * as JSON content bytes, handleContent reads them back, and getSummary shows the content text, or
 * an empty string when data is null.
 */
package com.kwai.sun.hisense.ui.im.model;

import androidx.annotation.Keep;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import app.util6.JsonUtils;

import java.io.Serializable;
import java.util.Map;

@Keep
public class OfficialMsg extends KwaiMsg {
    public OfficialMsgInfo data;

    public OfficialMsg(IMessageData data) {
        super(data);
    }

    public OfficialMsg(int targetType, String target, OfficialMsgInfo data) {
        super(targetType, target);
        this.data = data;
        setMsgType(1005);
        setContentBytes(JsonUtils.toJson(data).getBytes());
    }

    @Override
    public String getSummary() {
        return null == data ? "" : data.content;
    }

    @Override
    public void handleContent(byte[] contentBytes) {
        try {
            data = JsonUtils.fromJsonType(new String(contentBytes), new com.google.gson.reflect.TypeToken<OfficialMsgInfo>() {
            }.getType());
        } catch (Exception e) {
            // On content that fails to parse, data becomes an empty OfficialMsgInfo whose content
            // is null, so getSummary returns null rather than an empty string in that case.
            data = new OfficialMsgInfo();
        }
    }

    public static class OfficialMsgInfo implements Serializable {
        public String image;
        public String hyperUrl;
        public String hyperText;
        public int renderType;
        public String content;
        public int width;
        public int height;
        public String activityId;
        public Map<String, String> extInfo;

        /**
         * True only for renderType 0; a renderType absent from the JSON stays at 0, so it also
         * counts as the inner browser.
         */
        public boolean innerBrowser() {
            return renderType == 0;
        }
    }
}
