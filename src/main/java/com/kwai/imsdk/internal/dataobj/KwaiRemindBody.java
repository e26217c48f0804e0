package com.kwai.imsdk.internal.dataobj;

import java.io.Serializable;

/**
 * One reminder on a message or conversation (an @-mention, a receipt request and so on): its type,
 * the message it belongs to, the mentioned target and where the mention sits in the text. Reminders
 * sort in message order, and within one message in text order.
 */
public class KwaiRemindBody implements Cloneable, Serializable, Comparable<KwaiRemindBody> {

    public int mType;
    public long mMsgId;
    public String mTargetId;
    public int mStartIndex;
    public int mLength;
    public String mConversationId;
    public int mConversationType;
    public String mTargetName;
    public boolean mTargetRead;
    public byte[] mExtra;

    public KwaiRemindBody() {
    }

    public KwaiRemindBody(int type, long msgId, String targetId, int startIndex, int length,
            String conversationId, int conversationType, String targetName, boolean targetRead,
            byte[] extra) {
        mType = type;
        mMsgId = msgId;
        mTargetId = targetId;
        mStartIndex = startIndex;
        mLength = length;
        mConversationId = conversationId;
        mConversationType = conversationType;
        mTargetName = targetName;
        mTargetRead = targetRead;
        mExtra = extra;
    }

    /**
     * A copy whose extra bytes are its own.
     */
    @Override
    public KwaiRemindBody clone() {
        try {
            KwaiRemindBody copy = (KwaiRemindBody) super.clone();
            if (mExtra != null) {
                copy.mExtra = mExtra.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int compareTo(KwaiRemindBody other) {
        int byMessage = Long.compare(mMsgId, other.mMsgId);
        return byMessage != 0 ? byMessage : Integer.compare(mStartIndex, other.mStartIndex);
    }
}
