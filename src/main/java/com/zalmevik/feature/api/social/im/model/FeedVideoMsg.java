/*
 * IM message that wraps a feed video card: caption, summary, item id, thumbnail and author. The
 * IMessageData constructor serves received messages, whose data handleContent fills from JSON
 * content bytes. The other constructor builds an outgoing message by storing data, setting message
 * type 1004 and writing the Gson JSON as content bytes. Both directions use the platform default
 * charset, so encoding and decoding match.
 */
package com.zalmevik.feature.api.social.im.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.robust.PatchProxy;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import app.crash.CrashReporter;
import serialization.GsonProvider;

@Keep
public class FeedVideoMsg extends KwaiDataMsg {
    public FeedVideoMsgInfo data;

    public static class FeedVideoMsgInfo extends IMBaseItem {
        public String caption;
        public String summary;
        public String itemId;
        public String thumbnail;
        public String author;
    }

    public FeedVideoMsg(IMessageData data) {
        super(data);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public String getSummary() {
        // Returns "" only when data is null; a parsed card with no summary gives null.
        return data == null ? "" : data.summary;
    }

    @Override
    public void handleContent(byte[] content) {
        if (PatchProxy.applyVoidOneRefs(content, this, FeedVideoMsg.class, "1")) {
            return;
        }
        try {
            Type dataType = new TypeToken<FeedVideoMsgInfo>() {
            }.getType();
            data = (FeedVideoMsgInfo) GsonProvider.gson.fromJson(new String(content), dataType);
        } catch (Exception e) {
            // On a parse error, the failure is reported and data keeps its previous value.
            CrashReporter.report(e);
        }
    }

    public FeedVideoMsg(int sessionId, String productId, @NonNull FeedVideoMsgInfo data) {
        super(sessionId, productId);
        this.data = data;

        setMsgType(1004);
        setContentBytes(GsonProvider.gson.toJson(data).getBytes());
    }
}
