/*
 * Incoming IM message whose content bytes are JSON for a new-member card holding one user id.
 * After a patch hook, handleContent decodes the bytes with the platform charset and parses them
 * with the shared Gson. getItemData returns the parsed card, which stays null until a parse
 * produces one.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.robust.PatchProxy;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import serialization.GsonProvider;

public class BandNewMemberCardMsg extends KwaiDataMsg {
    public NewMemberCardMsg data;

    public static class NewMemberCardMsg extends IMBaseItem {
        @SerializedName("userId")
        public long userId;
    }

    public BandNewMemberCardMsg(IMessageData data) {
        super(data);
    }

    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public void handleContent(byte[] content) {
        if (PatchProxy.applyVoidOneRefs(content, this, BandNewMemberCardMsg.class, "1")) {
            return;
        }
        try {
            Type resultType = new TypeToken<NewMemberCardMsg>() {
            }.getType();
            data = (NewMemberCardMsg) GsonProvider.gson.fromJson(new String(content), resultType);
        } catch (Exception e) {
            // malformed content leaves data unchanged
        }
    }

    @Override
    public String getSummary() {
        // Fixed label that does not depend on the parsed data, so it works even when data is null.
        return "[新成员介绍卡片]";
    }
}
