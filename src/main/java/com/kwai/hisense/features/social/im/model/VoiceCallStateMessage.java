/*
 * Wraps a chat message whose payload is JSON-encoded VoiceCallData, holding an end type and a
 * duration. The type code is set in the constructor, and decoding happens in handleContent.
 * getSummary ignores the payload entirely.
 */
package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Nullable;

import com.zalmevik.feature.api.social.im.model.KwaiDataMsg;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.robust.PatchProxy;

import app.crash.CrashReporter;
import com.google.gson.reflect.TypeToken;
import serialization.GsonProvider;

public class VoiceCallStateMessage extends KwaiDataMsg {

    public VoiceCallData data;

    public VoiceCallStateMessage(IMessageData data) {
        super(data);
        // Sets the type code even for messages built from received data, so each instance carries
        // it no matter where it came from.
        this.setMsgType(1031);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public void handleContent(final byte[] content) {
        if (PatchProxy.applyVoidOneRefs(content, this, VoiceCallStateMessage.class, "1")) {
            return;
        }
        // The base class gets the raw bytes first, before this class parses its own typed view of
        // them.
        super.handleContent(content);
        try {
            data = (VoiceCallData) GsonProvider.gson.fromJson(new String(content), new TypeToken<VoiceCallData>() {
            }.getType());
        } catch (Exception e) {
            // On any parse failure, data becomes an empty VoiceCallData with zero fields rather
            // than keeping an old value, and the exception is reported.
            data = new VoiceCallData();
            CrashReporter.report(e);
        }
    }

    @Override
    public String getSummary() {
        // Fixed text, independent of data, so it is the same even when parsing failed.
        return "[语音通话]";
    }

    public static class VoiceCallData extends IMBaseItem {
        public int endType;
        public long duration;
    }
}
