package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;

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

    /**
     * Adds a mention of targetId at [startIndex, startIndex + length) of the text (type 1: everyone,
     * 2: one user); the message carries it in its reminders.
     */
    public void appendReminder(String targetId, int type, int startIndex, int length) {
        KwaiReminder reminders = getReminders();
        if (reminders == null) {
            reminders = new KwaiReminder();
            setReminders(reminders);
        }
        KwaiRemindBody body = new KwaiRemindBody();
        body.mType = type;
        body.mTargetId = targetId;
        body.mStartIndex = startIndex;
        body.mLength = length;
        body.mConversationId = getTarget();
        body.mConversationType = getTargetType();
        reminders.mRemindBodys.add(body);
    }

    @Override
    public String getSummary() {
        return mText;
    }
}
