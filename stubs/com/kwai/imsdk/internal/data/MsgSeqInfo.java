package com.kwai.imsdk.internal.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the IM SDK's seq bookmark of a conversation (part of the in-process IM SDK
 * stand-in): the highest message seq known and the seq read up to, and whether the read ack reached
 * the server; it can be rebuilt from the JSON that the key-value store keeps for it.
 */
public class MsgSeqInfo {

    private static final Gson GSON = new Gson();

    @SerializedName("target")
    private String mTarget;
    @SerializedName("targetType")
    private int mTargetType;
    @SerializedName("readSeq")
    private long mReadSeq;
    @SerializedName("maxSeq")
    private long mMaxSeq;
    @SerializedName("sendReadAckSuccess")
    private boolean mSendReadAckSuccess;

    public MsgSeqInfo(String target, int targetType) {
        mTarget = target;
        mTargetType = targetType;
    }

    public MsgSeqInfo(long readSeq, long maxSeq, String target, int targetType) {
        this(target, targetType);
        mReadSeq = readSeq;
        mMaxSeq = maxSeq;
    }

    /** Reads the JSON form; fields the JSON lacks keep their defaults. */
    public MsgSeqInfo(String json) {
        MsgSeqInfo parsed = GSON.fromJson(json, MsgSeqInfo.class);
        if (parsed != null) {
            mTarget = parsed.mTarget;
            mTargetType = parsed.mTargetType;
            mReadSeq = parsed.mReadSeq;
            mMaxSeq = parsed.mMaxSeq;
            mSendReadAckSuccess = parsed.mSendReadAckSuccess;
        }
    }

    public String getTarget() {
        return mTarget;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public long getReadSeq() {
        return mReadSeq;
    }

    public void setReadSeq(long readSeq) {
        mReadSeq = readSeq;
    }

    public long getMaxSeq() {
        return mMaxSeq;
    }

    public void setMaxSeq(long maxSeq) {
        mMaxSeq = maxSeq;
    }

    public boolean isSendReadAckSuccess() {
        return mSendReadAckSuccess;
    }

    public void setSendReadAckSuccess(boolean success) {
        mSendReadAckSuccess = success;
    }
}
