package com.kwai.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's read-receipt detail of a sent message (part of the in-process IM SDK
 * stand-in): how many have read it and not, and the ids of those known to have read it.
 */
public class MessageReceiptDetail {

    private final long mReadCount;
    private final long mUnreadCount;
    private final List<String> mReadUserIds;

    public MessageReceiptDetail(long readCount, long unreadCount, List<String> readUserIds) {
        mReadCount = readCount;
        mUnreadCount = unreadCount;
        mReadUserIds = readUserIds == null ? new ArrayList<>() : new ArrayList<>(readUserIds);
    }

    public long getReadCount() {
        return mReadCount;
    }

    public long getUnreadCount() {
        return mUnreadCount;
    }

    public List<String> getReadUserIds() {
        return mReadUserIds;
    }
}
