package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IM SDK's forwarded messages message, type 13 (part of the in-process IM SDK stand-in): its
 * content is a UTF-8 JSON object of this stand-in's own.
 */
public class ForwardMsg extends KwaiMsg {

    public static final int TYPE = 13;

    protected JSONObject mContent = new JSONObject();

    public ForwardMsg(IMessageData data) {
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

    @Override
    public String getSummary() {
        return mContent.optString("title", "[forward]");
    }
}
