package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.internal.data.PlaceHolder;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;

import java.util.concurrent.atomic.AtomicLong;

import config3.ImFeatureConfig;

/**
 * A message of a conversation. A message read from storage or the server is built from its
 * IMessageData (MessageFactory then has the type parse its payload through handleContent); a new
 * one is built for a conversation target and gets its type and payload from the subclass.
 */
public class KwaiMsg implements IMessageData, Cloneable {

    private long mId;
    private long mSeq;
    private long mClientSeq;
    private int mMsgType;
    private String mTarget;
    private int mTargetType;
    private String mSender;
    private long mSentTime;
    private byte[] mContentBytes;
    private int mNewStatus;
    private long mLocalSortSeq;
    private boolean mShowTime;
    private boolean mShowNemMessage;
    private String mText;
    private String mUnknownTips;
    private byte[] mExtra;
    private String mSearchableContent;
    private int mAccountType;
    private int mReadStatus;
    private int mOutboundStatus;
    private int mCategoryId;
    private String mSubBiz;
    private KwaiReminder mReminders;
    private int mReceiptRequired;
    private long mFtsRowId;
    private boolean mForward;
    private PlaceHolder mPlaceHolder;
    private byte[] mLocalExtra;
    private boolean mLocalUpdate;
    private boolean mFromPullOld;
    private long mCreateTime;
    private long mPriority;
    private boolean mFirstMsgInConversation;

    /**
     * The server's share of the send time, taken off the total when the send cost is reported.
     */
    public final RemoteTimeCost remoteTimeCost = new RemoteTimeCost();

    /** Full-text row ids: unique within a run and across runs (time-based start). */
    private static final AtomicLong sNextFtsRowId = new AtomicLong(System.currentTimeMillis() * 1000L);

    public KwaiMsg() {
    }

    /**
     * A message known by its local id.
     */
    public KwaiMsg(long id) {
        mId = id;
    }

    /**
     * A copy of the stored data; a null data gives an empty message.
     */
    public KwaiMsg(IMessageData data) {
        if (data == null) {
            return;
        }
        mSeq = data.getSeq();
        mClientSeq = data.getClientSeq();
        mMsgType = data.getMsgType();
        mTarget = data.getTarget();
        mTargetType = data.getTargetType();
        mSender = data.getSender();
        mSentTime = data.getSentTime();
        mContentBytes = data.getContentBytes();
        if (data instanceof KwaiMsg) {
            mId = ((KwaiMsg) data).mId;
            mLocalSortSeq = ((KwaiMsg) data).mLocalSortSeq;
            mText = ((KwaiMsg) data).mText;
            mUnknownTips = ((KwaiMsg) data).mUnknownTips;
            mExtra = ((KwaiMsg) data).mExtra;
            mSearchableContent = ((KwaiMsg) data).mSearchableContent;
            mAccountType = ((KwaiMsg) data).mAccountType;
            mReadStatus = ((KwaiMsg) data).mReadStatus;
            mOutboundStatus = ((KwaiMsg) data).mOutboundStatus;
            mCategoryId = ((KwaiMsg) data).mCategoryId;
        }
    }

    /**
     * A new message to the given conversation target.
     */
    public KwaiMsg(int targetType, String target) {
        mTargetType = targetType;
        mTarget = target;
        mSentTime = System.currentTimeMillis();
    }

    /**
     * Parses the type's payload into the subclass's fields; a plain message has none.
     */
    public void handleContent(byte[] content) {
    }

    /**
     * The line shown for the message in a conversation list; subclasses describe their content.
     */
    public String getSummary() {
        return "";
    }

    public long getId() {
        return mId;
    }

    /**
     * The local id is the message's row id in the message table.
     */
    public long getLocalMsgId() {
        return mId;
    }

    /**
     * The order of the message in its conversation's local list.
     */
    public long getLocalSortSeq() {
        return mLocalSortSeq;
    }

    public void setLocalSortSeq(long localSortSeq) {
        mLocalSortSeq = localSortSeq;
    }

    /**
     * Whether the chat list shows a time label above this message (set by MessageTimeUtil).
     */
    public boolean isShowTime() {
        return mShowTime;
    }

    public void setShowTime(boolean showTime) {
        mShowTime = showTime;
    }

    /**
     * Whether the "new messages" marker sits at this message (set by MessageTimeUtil).
     */
    public boolean isShowNemMessage() {
        return mShowNemMessage;
    }

    public void setShowNemMessage(boolean showNemMessage) {
        mShowNemMessage = showNemMessage;
    }

    @Override
    public long getSeq() {
        return mSeq;
    }

    /**
     * The message's seq, or -1 for no message (a load then starts from the newest).
     */
    public static long getSeq(KwaiMsg message) {
        return message == null ? -1 : message.getSeq();
    }

    public void setSeq(long seq) {
        mSeq = seq;
    }

    @Override
    public long getClientSeq() {
        return mClientSeq;
    }

    public void setClientSeq(long clientSeq) {
        mClientSeq = clientSeq;
    }

    @Override
    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    @Override
    public String getTarget() {
        return mTarget;
    }

    @Override
    public int getTargetType() {
        return mTargetType;
    }

    @Override
    public String getSender() {
        return mSender;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    @Override
    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    @Override
    public byte[] getContentBytes() {
        return mContentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        mContentBytes = contentBytes;
    }

    public int getNewStatus() {
        return mNewStatus;
    }

    public void setNewStatus(int newStatus) {
        mNewStatus = newStatus;
    }

    /** The row id, set when the message table assigns it. */
    public void setId(long id) {
        mId = id;
    }

    public void setTarget(String target) {
        mTarget = target;
    }

    public void setTargetType(int targetType) {
        mTargetType = targetType;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getUnknownTips() {
        return mUnknownTips;
    }

    public void setUnknownTips(String unknownTips) {
        mUnknownTips = unknownTips;
    }

    public byte[] getExtra() {
        return mExtra;
    }

    public void setExtra(byte[] extra) {
        mExtra = extra;
    }

    public String getSearchableContent() {
        return mSearchableContent;
    }

    public void setSearchableContent(String searchableContent) {
        mSearchableContent = searchableContent;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public void setAccountType(int accountType) {
        mAccountType = accountType;
    }

    public int getReadStatus() {
        return mReadStatus;
    }

    public void setReadStatus(int readStatus) {
        mReadStatus = readStatus;
    }

    public int getOutboundStatus() {
        return mOutboundStatus;
    }

    public void setOutboundStatus(int outboundStatus) {
        mOutboundStatus = outboundStatus;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    /**
     * Called before the message is stored: it belongs to the given sub-business from then on.
     */
    public void beforeInsert(String subBiz) {
        mSubBiz = subBiz;
    }

    public String getSubBiz() {
        return mSubBiz;
    }

    public boolean receiptRequired() {
        return mReceiptRequired == KwaiConstants.RECEIPT_REQUIRED;
    }

    public KwaiReminder getReminders() {
        return mReminders;
    }

    public void setReminders(KwaiReminder reminders) {
        mReminders = reminders;
    }

    /**
     * For a type that the full-text search covers, gives the message a new full-text row id (the
     * rowid of its search entry) and returns true; other types keep theirs and return false.
     */
    public boolean generateFtsRowId() {
        if (!ImFeatureConfig.getInstance().getSupportFtsSearchMsgTypes().contains(getMsgType())) {
            return false;
        }
        mFtsRowId = sNextFtsRowId.incrementAndGet();
        return true;
    }

    public long getFtsRowId() {
        return mFtsRowId;
    }

    /** Whether the message is sent as a forward (resent through the forward call). */
    public boolean getForward() {
        return mForward;
    }

    /**
     * The range of seqs that a placeholder message stands for; null for other messages.
     */
    public PlaceHolder getPlaceHolder() {
        return mPlaceHolder;
    }

    public boolean isPlaceHolderMsg() {
        return getMsgType() == KwaiConstants.MESSAGE_TYPE_PLACE_HOLDER;
    }

    /** The lowest seq the message covers: its placeholder's range, else its own seq. */
    public long getMinSeq() {
        return mPlaceHolder != null ? mPlaceHolder.getMinSeq() : mSeq;
    }

    /** The highest seq the message covers: its placeholder's range, else its own seq. */
    public long getMaxSeq() {
        return mPlaceHolder != null ? mPlaceHolder.getMaxSeq() : mSeq;
    }

    public boolean isInvisibleMsg() {
        return KwaiConstants.isInvisibleMsg(getMsgType());
    }

    /**
     * Whether seqs are missing between the highest one known (maxSeq) and this message, so the
     * older ones must be pulled first.
     */
    public boolean needPullOld(long maxSeq) {
        return getMinSeq() - maxSeq > 1;
    }

    /**
     * Whether the message takes part in the seq continuity check: drafts and messages not
     * (yet) stored by the server, which have no seq of their own, do not.
     */
    public boolean needCheckConsecutive() {
        return !isDraftOutboundStatus() && !isUnsentOutboundStatus() && mSeq > 0;
    }

    public boolean isDraftOutboundStatus() {
        return mOutboundStatus == KwaiConstants.OUTBOUND_STATUS_DRAFT;
    }

    public boolean isUnsentOutboundStatus() {
        return mOutboundStatus == KwaiConstants.OUTBOUND_STATUS_UNSENT;
    }

    /**
     * 0 while sending (a message of ours with no server seq yet), 1 sent or received, 2 failed.
     */
    public int getMessageState() {
        if (mOutboundStatus == KwaiConstants.OUTBOUND_STATUS_UNSENT) {
            return 2;
        }
        if (mOutboundStatus != KwaiConstants.OUTBOUND_STATUS_SENT && mSeq <= 0) {
            return 0;
        }
        return 1;
    }

    public boolean isSupportQuickSend() {
        return ImFeatureConfig.getInstance().isQuickSendSupported(getMsgType());
    }

    public boolean isFirstMsgInConversation() {
        return mFirstMsgInConversation;
    }

    public byte[] getLocalExtra() {
        return mLocalExtra;
    }

    public void setLocalExtra(byte[] localExtra) {
        mLocalExtra = localExtra;
    }

    public void setLocalUpdate(boolean localUpdate) {
        mLocalUpdate = localUpdate;
    }

    public void setFromPullOld(boolean fromPullOld) {
        mFromPullOld = fromPullOld;
    }

    /** When the server created the message; 0 when unknown. */
    public long getCreateTime() {
        return mCreateTime;
    }

    public void setPriority(long priority) {
        mPriority = priority;
    }

    /** The seq the server gave the message. */
    public void setSeqId(long seqId) {
        mSeq = seqId;
    }

    /** A shallow copy: the payload and the other referenced values are shared. */
    @Override
    public KwaiMsg clone() {
        try {
            return (KwaiMsg) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A cost in milliseconds. */
    public static class RemoteTimeCost {
        private long mCost;

        public long getCost() {
            return mCost;
        }
    }
}
