/*
 * Wraps a message whose content is OfficialVideoMsgInfo serialized as JSON through the shared
 * GsonProvider. Received messages parse their bytes in handleContent, while sent ones set type
 * 1007 and serialize the info into the content bytes. The parsed info is the item data, and its
 * title is the summary.
 */
package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crash.CrashReporter;
import com.google.gson.reflect.TypeToken;
import serialization.GsonProvider;

import com.zalmevik.feature.api.social.im.model.KwaiDataMsg;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.robust.PatchProxy;

@Keep
public class OfficialVideoMsg extends KwaiDataMsg {

    public OfficialVideoMsgInfo data;

    public OfficialVideoMsg(IMessageData messageData) {
        super(messageData);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public String getSummary() {
        // Returns an empty string, not null, when parsing failed or no content arrived.
        return data == null ? "" : data.title;
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, OfficialVideoMsg.class, "1")) {
            return;
        }
        try {
            data = (OfficialVideoMsgInfo) GsonProvider.gson.fromJson(new String(bytes), new TypeToken<OfficialVideoMsgInfo>() {
            }.getType());
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    public OfficialVideoMsg(int subBiz, String category, @NonNull OfficialVideoMsgInfo data) {
        super(subBiz, category);
        this.data = data;

        setMsgType(1007);
        setContentBytes(GsonProvider.gson.toJson(data).getBytes());
    }

    public static class OfficialVideoMsgInfo extends IMBaseItem {
        public String itemId;
        public String title;
        public String cover;
        public String hyperText;
    }
}
