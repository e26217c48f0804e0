package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IM SDK's red packet message, type 203 (part of the in-process IM SDK stand-in): its
 * content is a UTF-8 JSON object of this stand-in's own.
 */
public class RedPacketMsg extends KwaiMsg {

    public static final int TYPE = 203;

    protected JSONObject mContent = new JSONObject();

    public RedPacketMsg(IMessageData data) {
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
        return mContent.optString("title", "[red packet]");
    }
}
