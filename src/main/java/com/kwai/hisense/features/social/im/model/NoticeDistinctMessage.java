/*
 * Carries a message of type 1032 whose content is a plain string. The SDK constructor fills it
 * through handleContent, and the sending constructor stores the string and its bytes. The string
 * doubles as the summary, and getItemData returns null.
 */
package com.kwai.hisense.features.social.im.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crash.CrashReporter;

import com.zalmevik.feature.api.social.im.model.KwaiDataMsg;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.robust.PatchProxy;

public class NoticeDistinctMessage extends KwaiDataMsg {
    public String data;

    public NoticeDistinctMessage(IMessageData messageData) {
        super(messageData);
        setMsgType(1032);
    }

    @Override
    public String getSummary() {
        return data;
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, NoticeDistinctMessage.class, "1")) {
            return;
        }
        try {
            // The platform default charset is used here, the same one getBytes uses when sending.
            // If decoding throws, the error is reported and data keeps its previous value.
            data = new String(bytes);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    public NoticeDistinctMessage(int subBiz, String category, @NonNull String data) {
        super(subBiz, category);
        this.data = data;

        setMsgType(1032);
        setContentBytes(data.getBytes());
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return null;
    }

}
