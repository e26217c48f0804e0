package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IM SDK's custom message, type 2 (part of the in-process IM SDK stand-in): the
 * content bytes are the app's payload string in UTF-8; the app's message processor reads the payload
 * and sets the parsed content and sub-type.
 */
public class CustomMsg extends KwaiMsg {

    public static final int TYPE = 2;

    private String mPayload = "";
    private int mSubType;
    private Object mCustomContent;

    public CustomMsg(IMessageData data) {
        super(data);
    }

    public CustomMsg(int targetType, String target, String payload) {
        super(targetType, target);
        setMsgType(TYPE);
        mPayload = payload == null ? "" : payload;
        setContentBytes(mPayload.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void handleContent(byte[] content) {
        mPayload = content == null ? "" : new String(content, StandardCharsets.UTF_8);
    }

    public String getPayload() {
        return mPayload;
    }

    public int getSubType() {
        return mSubType;
    }

    public void setSubType(int subType) {
        mSubType = subType;
    }

    public Object getCustomContent() {
        return mCustomContent;
    }

    public void setCustomContent(Object customContent) {
        mCustomContent = customContent;
    }
}
