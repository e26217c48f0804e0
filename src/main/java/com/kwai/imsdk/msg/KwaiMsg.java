package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * A message of a conversation. A message read from storage or the server is built from its
 * IMessageData (MessageFactory then has the type parse its payload through handleContent); a new
 * one is built for a conversation target and gets its type and payload from the subclass.
 */
public class KwaiMsg implements IMessageData {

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
}
