package com.kwai.imsdk.internal.data;

import android.content.ContentValues;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.db.RemindBodyListConverter;
import com.kwai.imsdk.msg.KwaiMsg;
import java.util.List;

/**
 * Stand-in for the IM SDK's session data that the server sends for one conversation (part of the in-process IM SDK stand-in).
 * toContentValues holds only the values that were set, under KwaiConversation's column names.
 */
public class SessionParam {

    private final ContentValues mValues = new ContentValues();
    private long mCursor;
    private long mActiveTime;
    private long mBizReadSeqId;
    private long mTargetReadSeqId;
    private long mConversationReadSeqId;
    private long mOldConversationReadSeqId;
    private byte[] mServerExtra;
    private KwaiMsg mLastMessage;

    public void setUnreadCount(int unreadCount) {
        mValues.put("unreadCount", unreadCount);
    }

    public void setBizUnreadCount(int bizUnreadCount) {
        mValues.put("bizUnreadCount", bizUnreadCount);
    }

    public void setPriority(long priority) {
        mValues.put("priority", (int) priority);
    }

    public void setAccountType(int accountType) {
        mValues.put("accountType", accountType);
    }

    public void setMessageReceiveStatus(int status) {
        mValues.put("receive_status", status);
    }

    public void setMute(boolean mute) {
        mValues.put("mute", mute ? 1 : 0);
    }

    public void setMarkedUnread(boolean markedUnread) {
        mValues.put(KwaiConversation.COLUMN_MARK_UNREAD, markedUnread);
    }

    public void setReminder(List<KwaiRemindBody> reminders) {
        mValues.put("reminder", new RemindBodyListConverter().convertToDatabaseValue(reminders));
    }

    public void setTargetReadSeqId(long targetReadSeqId) {
        mTargetReadSeqId = targetReadSeqId;
        mValues.put("targetReadSeqId", targetReadSeqId);
    }

    public long getTargetReadSeqId() {
        return mTargetReadSeqId;
    }

    public void setCursor(long cursor) {
        mCursor = cursor;
    }

    public long getCursor() {
        return mCursor;
    }

    public void setActiveTime(long activeTime) {
        mActiveTime = activeTime;
    }

    public long getActiveTime() {
        return mActiveTime;
    }

    public void setBizReadSeqId(long bizReadSeqId) {
        mBizReadSeqId = bizReadSeqId;
    }

    public long getBizReadSeqId() {
        return mBizReadSeqId;
    }

    public void setConversationReadSeqId(long readSeqId) {
        mConversationReadSeqId = readSeqId;
    }

    public long getConversationReadSeqId() {
        return mConversationReadSeqId;
    }

    public void setOldConversationReadSeqId(long readSeqId) {
        mOldConversationReadSeqId = readSeqId;
    }

    public long getOldConversationReadSeqId() {
        return mOldConversationReadSeqId;
    }

    public void setServerExtra(byte[] extra) {
        mServerExtra = extra;
    }

    public byte[] getServerExtra() {
        return mServerExtra;
    }

    public void setLastMessage(KwaiMsg lastMessage) {
        mLastMessage = lastMessage;
    }

    public KwaiMsg getLastMessage() {
        return mLastMessage;
    }

    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }
}
