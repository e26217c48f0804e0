package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the IM SDK's text message, type 0 (part of the in-process IM SDK stand-in): its
 * content bytes are the text in UTF-8.
 */
public class TextMsg extends KwaiMsg {

    public static final int TYPE = 0;

    private String mText = "";

    public TextMsg(IMessageData data) {
        super(data);
    }

    public TextMsg(int targetType, String target, String text) {
        super(targetType, target);
        setMsgType(TYPE);
        mText = text == null ? "" : text;
        setContentBytes(mText.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void handleContent(byte[] content) {
        mText = content == null ? "" : new String(content, StandardCharsets.UTF_8);
    }

    public String getText() {
        return mText;
    }

    @Override
    public String getSummary() {
        return mText;
    }
}
