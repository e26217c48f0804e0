/*
 * IM message carrying IxreNix room details: title, room id, owner id, head and name, room image,
 * name, st and expiry. Received messages come from IMessageData and are filled by handleContent,
 * which parses JSON content bytes with the shared Gson after a patch hook. Outgoing messages set
 * message type 1019 and store data as JSON bytes.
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
public class IxreNixMsg extends KwaiDataMsg {
    public IxreNixMsgInfo data;

    public static class IxreNixMsgInfo extends IMBaseItem {
        /**
         * Every field defaults to an empty string, so keys missing from the JSON stay empty rather
         * than null.
         */
        public String title = "";
        //ktv主播做的房间详细信息
        public String roomId = "";
        public String roomOwnerId = "";//房主uid
        public String roomOwnerHead = "";//房主头像
        public String roomOwnerName = "";//房主昵称
        public String roomImageUrl = "";//门面图片
        public String roomName = "";
        public String roomSt = "";
        public String expireTime = ""; // 过期时间
    }

    public IxreNixMsg(IMessageData data) {
        super(data);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public String getSummary() {
        // Returns "" only when data is null; otherwise it gives the room name as parsed.
        return data == null ? "" : data.roomName;
    }

    @Override
    public void handleContent(byte[] content) {
        if (PatchProxy.applyVoidOneRefs(content, this, IxreNixMsg.class, "1")) {
            return;
        }
        try {
            Type dataType = new TypeToken<IxreNixMsgInfo>() {
            }.getType();
            data = (IxreNixMsgInfo) GsonProvider.gson.fromJson(new String(content), dataType);
        } catch (Exception e) {
            // On a parse error, the failure is reported and data keeps its previous value, which
            // is null for a fresh message.
            CrashReporter.report(e);
        }
    }

    public IxreNixMsg(int sessionId, String productId, @NonNull IxreNixMsgInfo data) {
        super(sessionId, productId);
        this.data = data;

        setMsgType(1019);
        setContentBytes(GsonProvider.gson.toJson(data).getBytes());
    }
}
