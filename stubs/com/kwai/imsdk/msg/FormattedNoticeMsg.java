package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IM SDK's formatted notice message, type 200 (part of the in-process IM SDK stand-in): its
 * content is a UTF-8 JSON object of this stand-in's own.
 */
public class FormattedNoticeMsg extends KwaiMsg {

    public static final int TYPE = 200;

    protected JSONObject mContent = new JSONObject();

    public FormattedNoticeMsg(IMessageData data) {
        super(data);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            mContent = new JSONObject(new String(content, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            mContent = new JSONObject();
        }
    }

    /**
     * The notice with the user ids it names (content "metas": [{"targetId": ...}]).
     */
    public MultiformatNotice getNotice() {
        return MultiformatNotice.fromJson(mContent);
    }

    @Override
    public String getSummary() {
        return mContent.optString("text", "");
    }
}
