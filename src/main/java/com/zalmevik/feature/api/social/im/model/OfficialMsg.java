/*
 * IM message for official notices: content text, an image with its size, a native url, hyperlink
 * text and url, a render type, extra string pairs and an activity id. Received messages are filled
 * by handleContent from JSON content bytes after a patch hook. Outgoing messages set message type
 * 1005 and store data as JSON.
 */
package com.zalmevik.feature.api.social.im.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import app.crash.CrashReporter;
import serialization.GsonProvider;

@Keep
public class OfficialMsg extends KwaiMsg {
    public OfficialMsgInfo data;

    public static class OfficialMsgInfo implements Serializable {
        public String nativeUrl;
        public String hyperUrl;
        public String hyperText;
        public String image;
        public String content;
        public int width;
        public int height;
        public int renderType;
        public Map<String, String> extInfo;
        public String activityId;

        public boolean innerBrowser() {
            // Only renderType 0 returns true; JSON without renderType leaves the int at 0, which
            // also counts as true.
            return renderType == 0;
        }
    }

    public OfficialMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getSummary() {
        return data == null ? "" : data.content;
    }

    @Override
    public void handleContent(byte[] content) {
        if (PatchProxy.applyVoidOneRefs(content, this, OfficialMsg.class, "1")) {
            return;
        }
        try {
            Type dataType = new TypeToken<OfficialMsgInfo>() {
            }.getType();
            data = (OfficialMsgInfo) GsonProvider.gson.fromJson(new String(content), dataType);
        } catch (Exception e) {
            // A failed parse swaps in an empty info object, so getSummary then returns null
            // content instead of an empty string.
            data = new OfficialMsgInfo();
            CrashReporter.report(e);
        }
    }

    public OfficialMsg(int sessionId, String productId, @NonNull OfficialMsgInfo data) {
        super(sessionId, productId);
        this.data = data;

        setMsgType(1005);
        setContentBytes(GsonProvider.gson.toJson(data).getBytes());
    }
}
