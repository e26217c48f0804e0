package com.kwai.imsdk.internal.entity;

/**
 * Stand-in for the IM SDK's read-receipt row (part of the in-process IM SDK stand-in): how many of
 * a group message's readers have read it, as KwaiReceiptDao stores it.
 */
public class KwaiReceipt {

    private Long id;
    private String targetId;
    private int targetType;
    private long seqId;
    private long readCount;
    private long unreadCount;
    private long serverTime;
    private boolean hasReceipted;

    public KwaiReceipt(Long id, String targetId, int targetType, long seqId, long readCount, long unreadCount,
            long serverTime, boolean hasReceipted) {
        this.id = id;
        this.targetId = targetId;
        this.targetType = targetType;
        this.seqId = seqId;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
        this.serverTime = serverTime;
        this.hasReceipted = hasReceipted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean getHasReceipted() {
        return hasReceipted;
    }

    public void setHasReceipted(boolean hasReceipted) {
        this.hasReceipted = hasReceipted;
    }
}
