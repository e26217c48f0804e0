/*
 * Wraps a chat message whose payload is a JSON-encoded TeamWelcome and converts between the raw
 * content bytes and the typed data field in both directions. An incoming message is built from
 * IMessageData and decoded in handleContent. An outgoing one is built with the second constructor,
 * which sets the type code and writes data as JSON into the content bytes. getItemData and
 * getSummary both read the decoded data field.
 */
package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.feature.api.social.im.model.KwaiDataMsg;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.robust.PatchProxy;

import app.crash.CrashReporter;
import com.google.gson.reflect.TypeToken;
import serialization.GsonProvider;

/**
 * 战队群聊欢迎语
 */
@Keep
public class TeamWelcomeMsg extends KwaiDataMsg {
    public TeamWelcome data;

    public TeamWelcomeMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public String getSummary() {
        // Returns an empty string while data is null, for example before any content has been
        // decoded.
        return data == null ? "" : data.content;
    }

    @Override
    public void handleContent(byte[] content) {
        // If PatchProxy reports that the call was handled, the method returns at once and data is
        // left untouched.
        if (PatchProxy.applyVoidOneRefs(content, this, TeamWelcomeMsg.class, "1")) {
            return;
        }
        try {
            // The bytes are turned into a String with the platform default charset, which must
            // match the encoding used by the sender constructor below.
            data = (TeamWelcome) GsonProvider.gson.fromJson(new String(content), new TypeToken<TeamWelcome>() {
            }.getType());
        } catch (Exception e) {
            // On any parse failure, data becomes an empty TeamWelcome rather than keeping a stale
            // value, and the exception is reported.
            data = new TeamWelcome();
            CrashReporter.report(e);
        }
    }

    public static class TeamWelcome extends IMBaseItem {
        public String content;
        public String groupName;
        public String bandHeadImage;
        public String qrCodeImage;

    }

    public TeamWelcomeMsg(int userId, String uuid, @NonNull TeamWelcome data) {
        super(userId, uuid);
        this.data = data;
        this.setMsgType(1010);
        // Writes the same JSON form that handleContent parses back into data.
        this.setContentBytes(GsonProvider.gson.toJson(data).getBytes());
    }
}
