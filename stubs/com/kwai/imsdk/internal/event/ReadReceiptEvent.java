package com.kwai.imsdk.internal.event;

/**
 * Stand-in for the IM SDK's read event (part of the in-process IM SDK stand-in): the other side of
 * a conversation has read up to a message seq.
 */
public class ReadReceiptEvent extends BizEvent {

    public final String mTargetId;
    public final int mTargetType;
    public final long mReadSeq;

    public ReadReceiptEvent(String targetId, int targetType, long readSeq) {
        mTargetId = targetId;
        mTargetType = targetType;
        mReadSeq = readSeq;
    }
}
