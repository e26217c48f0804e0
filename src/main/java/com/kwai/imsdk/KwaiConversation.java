/*
 * Holds one chat conversation's state in public fields with plain getters and setters, plus a few
 * derived views: an importance rank, the last message, the reminder to show, and whether the
 * conversation counts as active. updateByContentValues overwrites the fields whose column keys are
 * present in a ContentValues. setExtraInfo encodes online status into clientExtra as a FlatBuffers
 * buffer, and fetchExtraInfo decodes it back. clone makes a deep copy of the last content, the
 * reminders and both byte arrays. Most non-trivial methods first call PatchProxy and return its
 * result whenever it is not the PatchProxyResult.class sentinel, so the body below runs only when
 * no replacement answers.
 */
package com.kwai.imsdk;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.imsdk.internal.IMessageProcessor;
import com.kwai.imsdk.internal.MessageProcessor;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.internal.db.RemindBodyListConverter;
import com.kwai.imsdk.internal.db.flatbuffers.ConversationExtraFbs;
import com.kwai.imsdk.internal.db.flatbuffers.UserStatusFbs;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.utils.PrintUtil;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.common.DateUtils2;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import log.LogUtils2;

public class KwaiConversation implements ChatTarget, Cloneable {
    /**
     * Mute values: isMute and getImportance compare against MUTE_NORMAL, and setMute(boolean)
     * writes 1 or 0 to match these two constants.
     */
    public static final int MUTE_NORMAL = 1;
    public static final int MUTE_DISABLE = 0;

    /**
     * ContentValues keys for database columns; note that "categoryId" feeds the category field and
     * "jumpCategoryId" feeds jumpCategory.
     */
    public static final String COLUMN_ACCOUNT_TYPE = "accountType";
    public static final String COLUMN_CATEGORY_ID = "categoryId";
    public static final String COLUMN_IMPORTANCE = "importance";
    public static final String COLUMN_JUMP_CATEGORY_ID = "jumpCategoryId";
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_WEIGHT_FACTOR = "weightFactor";

    public static final String COLUMN_TARGET_TYPE = "targetType";

    // 消息处理类(只对用户提供Message对象，内部自己处理{@link MsgContent})
    public IMessageProcessor messageProcessor = new MessageProcessor();

    public KwaiConversation() {}

    /**
     * Takes targetType before target, the reverse of the three-argument constructor; all other
     * fields keep their defaults, e.g. status 0 and markUnread false.
     */
    public KwaiConversation(int targetType, String target) {
        this.target = target;
        this.targetType = targetType;
    }

    public KwaiConversation(String target, int targetType, int category) {
        this.target = target;
        this.targetType = targetType;
        this.category = category;
    }

    /**
     * Stores every argument as given, with no copying of the reminders list or the byte arrays;
     * readSeqId is not a parameter and stays 0.
     */
    public KwaiConversation(Long id, String subBiz, String target, int targetType, int unreadCount, long updatedTime,
                            int priority, int weightFactor, int category, MsgContent lastContent, int accountType,
                            int jumpCategory, String draft, long targetReadSeqId, List<KwaiRemindBody> reminders,
                            int importance, int mute, int status, byte[] clientExtra, int messageReceiveStatus,
                            boolean markUnread, int mutedUnreadCount, byte[] extra, int bizUnreadCount, long bizReadSeqId) {
        this.conversationId = id;
        this.subBiz = subBiz;
        this.target = target;
        this.targetType = targetType;
        this.unreadCount = unreadCount;
        this.updatedTime = updatedTime;
        this.priority = priority;
        this.weightFactor = weightFactor;
        this.category = category;
        this.lastContent = lastContent;
        this.accountType = accountType;
        this.jumpCategory = jumpCategory;
        this.draft = draft;
        this.targetReadSeqId = targetReadSeqId;
        this.reminders = reminders;
        this.importance = importance;
        this.mute = mute;
        this.status = status;
        this.clientExtra = clientExtra;
        this.messageReceiveStatus = messageReceiveStatus;
        this.markUnread = markUnread;
        this.mutedUnreadCount = mutedUnreadCount;
        this.extra = extra;
        this.bizUnreadCount = bizUnreadCount;
        this.bizReadSeqId = bizReadSeqId;
    }

    /**
     * 服务端扩展信息key
     */
    public static final String KEY_SERVER_EXTRA = "serverExtra";

    /**
     * conversation draft key format
     */
    public static final String KEY_CONVERSATION_DRAFT_FORMAT = "key_conversation_draft_%s_%s";



    /**会话Id*/
    public Long conversationId;

    /**会话来源ChatTarget.getSubBiz*/
    public String subBiz;

    /**会话目标id，对于单聊来说，这个字段保存的是对方的用户id，群聊的话保存的是群id*/
    public String target;
    /**会话目标类型*/
    public int targetType;

    /**当前会话有多少条未读消息*/
    public int unreadCount;
    /**当前会话未读业务消息数量*/
    public int bizUnreadCount;
    /**业务已读seqId*/
    public long bizReadSeqId;

    /**会话更新时间*/
    public long updatedTime;
    /**会话优先级*/
    public int priority;
    /**会话权重因子，默认是0*/
    public int weightFactor; // 默认是0
    /**会话分类（业务指定）*/
    public int category;

    /**
     * 会话最后一条消息内容，可能为null
     */
    public MsgContent lastContent;

    /**对应target的帐号类型*/
    public int accountType;
    /**会话跳转category*/
    public int jumpCategory;

    /**Draft*/
    public String draft;
    /**targetReadSeqId*/
    public long targetReadSeqId;

    // 会话状态
    public int status = 0;

    /**
     * Replaced wholesale by setReminders and updateByContentValues; getShowRemindBody reads its
     * first element, and clone copies each entry.
     */
    public List<KwaiRemindBody> reminders;

    /** 0:不屏蔽; 1:屏蔽消息 */
    public int mute;

    // 已读seqId
    public long readSeqId;

    /**
     * Final and therefore shared with every clone produced by super.clone; within this class it is
     * held only while getShowRemindBody reads the first reminder.
     */
    public final Object remindLock = new Object();

    /**呈现在客户端的会话的重要程度： {0, 1, 2, 3 ...} 值越大, 会话展现时排列越靠前*/
    public int importance;

    // 客户端扩展信息（flatbuffers编码）
    public byte[] clientExtra;

    // 是否接受消息
    public int messageReceiveStatus;
    // 是否设置会话为未读状态
    public boolean markUnread = false;

    // 屏蔽消息时, 所收到的未读消息数
    public int mutedUnreadCount;

    // 用于记录会话相关扩展信息
    public byte[] extra;


    /**
     * Parses clientExtra again on every call and recognises only the key "online_status",
     * returning a new UserStatus built from the stored uid, last offline time, last update time
     * and type. Any other key, or a null or empty buffer, yields null.
     */
    @Nullable
    public Object fetchExtraInfo(String key) {
        // A value other than the PatchProxyResult.class sentinel replaces the whole method result.
        Object result = PatchProxy.applyOneRefs(key, this, KwaiConversation.class, "7");
        if (result != PatchProxyResult.class) {
            return result;
        }

        // Reads the field once, so the null check and the wrap below use the same array even if
        // setExtraInfo swaps in a new one meanwhile.
        byte[] clientExtra = this.clientExtra;
        if(clientExtra == null || clientExtra.length == 0) return null;

        ConversationExtraFbs conversationExtraFbs = ConversationExtraFbs.getRootAsConversationExtraFbs(
                ByteBuffer.wrap(clientExtra));
        if ("online_status".equals(key) && conversationExtraFbs != null && conversationExtraFbs.userStatus() != null) {
            return new UserStatus(conversationExtraFbs.userStatus().uid(), conversationExtraFbs.userStatus().lastOfflineTime(), conversationExtraFbs.userStatus().lastUpdateTime(), conversationExtraFbs.userStatus().type());
        }
        return null;

    }

    public int getAccountType() {
        return accountType;
    }

    public long getBizReadSeqId() {
        return bizReadSeqId;
    }

    public int getBizUnreadCount() {
        return bizUnreadCount;
    }





    @Override
    public int getCategory() {
        return category;
    }

    public byte[] getClientExtra() {
        return clientExtra;
    }

    /**
     * Draft
     */
    public String getDraft() {
        return draft;
    }


    public byte[] getExtra() {
        return extra;
    }

    public Long getId() {
        return conversationId;
    }

    /**
     * 呈现在客户端的会话的重要程度： {0, 1, 2, 3 ...} 值越大, 会话展现时排列越靠前
     * 1、消息未读 +1
     * 2、草稿+1
     * 3、@ +1
     */
    public int getImportance() {
        // Recomputes the rank on every call and writes it back into the importance field, so any
        // value stored by setImportance or updateByContentValues is overwritten the next time this
        // runs.
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        //noMute
        importance = 0;

        // Any mute value other than 1, including unexpected ones, counts as unmuted; a muted
        // conversation always ranks 0. Otherwise the unread, draft and reminder helpers run in
        // turn, each taking the running value and returning the updated one.
        if(MUTE_NORMAL != mute) {
            //unreadCount
            importance = ConversationUtils.getUnreadCountImportance(this.unreadCount, importance);
            //draft
            importance = ConversationUtils.getDraftImportance(this.draft, importance);
            // Remind
            importance = ConversationUtils.getRemindBodyImportance(reminders, importance);
        }

        return importance;
    }

    /**
     * 会话跳转category
     */
    public int getJumpCategory() {
        return jumpCategory;
    }

    public MsgContent getLastContent() {
        return lastContent;
    }

    /**
     * 获取消息
     */
    public KwaiMsg getLastMessage() {
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "4");
        if (result != PatchProxyResult.class) {
            return (KwaiMsg) result;
        }
        // Converts lastContent into a message object on every call through messageProcessor rather
        // than caching the result.
        KwaiMsg kwaiMsg = messageProcessor.getMessage(getLastContent());

        return kwaiMsg;
    }

    /**
     * 获取标记未读
     */
    public boolean getMarkUnread() {
        return markUnread;
    }

    /**
     * 获取消息接收状态
     */
    public int getMessageReceiveStatus() {
        return messageReceiveStatus;
    }

    /**
     * 0-unMute, 1-mute
     */
    public int getMute() {
        return mute;
    }

    /**
     * 当前会话屏蔽消息时, 所收到的未读消息数
     */
    public int getMutedUnreadCount() {
        return mutedUnreadCount;
    }

    /**会话优先级*/
    public int getPriority() {
        return priority;
    }

    public long getReadSeqId() {
        return readSeqId;
    }

    /**Use {@link #getReminders()} instead.*/
    @Deprecated
    public List<KwaiRemindBody> getReminder() {
        return getReminders();
    }

    public List<KwaiRemindBody> getReminders() {
        return reminders;
    }

    /**
     * Reads the same extra field as getExtra, and setServerExtra and setExtra both write it, so
     * the two names are interchangeable.
     */
    public byte[] getServerExtra() {
        return extra;
    }

    /**
     * 获取需要展示的remind数据
     */
    @Nullable
    public KwaiRemindBody getShowRemindBody() {
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "5");
        if (result != PatchProxyResult.class) {
            return (KwaiRemindBody) result;
        }
        // Copies the list reference, checks it outside the lock to skip locking when there is
        // nothing to show, then checks again under remindLock before taking element 0. A null or
        // empty list returns null.
        List<KwaiRemindBody> reminders = this.reminders;
        if (!CollectionUtils.isEmpty(reminders)) {
            synchronized (remindLock) {
                if (!CollectionUtils.isEmpty(reminders)) {
                    return reminders.get(0);
                }
            }
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public String getSubBiz() {
        return subBiz;
    }

    @Override
    public String getTarget() {
        return target;
    }

    public long getTargetReadSeqId() {
        return targetReadSeqId;
    }

    @Override
    public int getTargetType() {
        return targetType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * 会话更新时间
     */
    public long getUpdatedTime() {
        return updatedTime;
    }

    /**
     * 会话的权重因子
     */
    public int getWeightFactor() {
        return weightFactor;
    }


    /**
     * 会话是否激活
     *
     * @return true： 激活  false : 未激活
     */
    public boolean isActivatedConversation(long lastShowTime) {
        // Checks PatchProxy.isSupport before asking for a replacement, unlike the other patched
        // methods.
        if(PatchProxy.isSupport(KwaiConversation.class)){
            Object result = PatchProxy.applyOneRefs(lastShowTime,this, KwaiConversation.class, "10");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        // True only when updatedTime is strictly after lastShowTime, in the same units. For
        // example, with updatedTime 2000 and lastShowTime 1500 it returns true, while equal values
        // of 1500 return false.
        return getUpdatedTime() - lastShowTime > 0;
    }

    public boolean isAggregate() {
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Only target type 6 is treated as aggregate.
        return getTargetType() == 6;

    }

    //将bizUnreadCount是否有效，判断条件置成bizReadId>0，通过readId作为初始化的标识
    public boolean isBizUnreadCountValid() {
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Conversations made by the short constructors have bizReadSeqId 0, so they report invalid
        // until a positive value is set.
        return getBizReadSeqId() > 0;
    }

    public boolean isMarkUnread() {
        return markUnread;
    }

    public boolean isMute() {
        // Exact comparison with 1, so a mute value of 2 reads as not muted here, consistent with
        // getImportance.
        return mute == MUTE_NORMAL;
    }


    /**
     * 是否需要标记已读
     */
    public boolean needMarkToRead() {
        // A conversation manually marked unread still needs a read mark even when unreadCount is
        // 0.
        return unreadCount > 0 || markUnread;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setBizReadSeqId(long bizReadSeqId) {
        this.bizReadSeqId = bizReadSeqId;
    }

    public void setBizUnreadCount(int bizUnreadCount) {
        this.bizUnreadCount = bizUnreadCount;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClientExtra(byte[] clientExtra) {
        this.clientExtra = clientExtra;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }


    /**
     * Acts only when the key is "online_status" and the value is a UserStatus; any other call
     * leaves clientExtra unchanged. The new buffer holds only the user status table, so it
     * replaces whatever clientExtra held before. The result can be read back with fetchExtraInfo
     * using the same key.
     */
    public void setExtraInfo(String key, Object value) {
        if(PatchProxy.applyVoidTwoRefs(key, value, this, KwaiConversation.class, "8")) {
            return;
        }

        if ("online_status".equals(key)) {
            if(value instanceof UserStatus) {
                UserStatus userStatus = (UserStatus)value;
                // Starts with a zero-sized buffer, which the builder grows as the string and
                // tables are added.
                FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(0);

                // The string and the nested user status table are built before
                // startConversationExtraFbs because FlatBuffers does not allow nested objects to
                // be created while a table is open. A null user id is written as a non-null
                // string.
                int userId = flatBufferBuilder.createString(StringUtils.getStringNotNull(userStatus.getUserId()));
                int userStatusFbs = UserStatusFbs.createUserStatusFbs(flatBufferBuilder, userId,
                        userStatus.getLastOfflineTime(), userStatus.getLastUpdateTime(), userStatus.getStatus());

                // 设置用户在线状态信息
                ConversationExtraFbs.startConversationExtraFbs(flatBufferBuilder);
                ConversationExtraFbs.addUserStatus(flatBufferBuilder, userStatusFbs);
                int ref = ConversationExtraFbs.endConversationExtraFbs(flatBufferBuilder);
                // finish must run before sizedByteArray, which returns only the bytes actually
                // used by the finished buffer.
                flatBufferBuilder.finish(ref);

                clientExtra = flatBufferBuilder.sizedByteArray();
            }
        }
    }

    public void setId(Long id) {
        this.conversationId = id;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setJumpCategory(int jumpCategory) {
        this.jumpCategory = jumpCategory;
    }


    public void setLastContent(MsgContent content) {
        if(PatchProxy.applyVoidOneRefs(content, this, KwaiConversation.class, "2")) {
            return;
        }

        // A null content, or a sentTime of 1000 or less, only prints the thread name; the value is
        // still stored.
        if(content == null || content.getSentTime() <= 1000L) {
            PrintUtil.printThreadName("setLastContent == null");
        }
        this.lastContent = content;
    }

    public void setMarkUnread(boolean mark) {
        this.markUnread = mark;
    }


    public void setMessageReceiveStatus(int messageReceiveStatus) {
        this.messageReceiveStatus = messageReceiveStatus;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setMute(boolean mute) {
        // true stores 1 (MUTE_NORMAL) and false stores 0 (MUTE_DISABLE).
        this.mute = mute ? 1 : 0;
    }

    /**
     * 0-unMute, 1-mute
     */
    public void setMute(int mute) {
        this.mute = mute;
    }

    /**
     * 设置屏蔽时的未读消息数
     */
    public void setMutedUnreadCount(int mutedUnreadCount) {
        this.mutedUnreadCount = mutedUnreadCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReadSeqId(long readSeqId) {
        this.readSeqId = readSeqId;
    }

    public void setReminders(List<KwaiRemindBody> reminders) {
        this.reminders = reminders;
    }

    public void setServerExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetReadSeqId(long targetReadSeqId) {
        this.targetReadSeqId = targetReadSeqId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * isActivatedConversation compares this value directly with its lastShowTime, so both must use
     * the same time unit.
     */
    public void setUpdatedTime(long updatedTimeMs) {
        this.updatedTime = updatedTimeMs;
    }

    /**
     * 设置权重因子
     */
    public void setWeightFactor(int weightFactor) {
        this.weightFactor = weightFactor;
    }


    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "9");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        // Locale.US keeps %d digits locale-independent; hashCode distinguishes separate instances
        // for the same target in logs.
        return String.format(Locale.US,
                "\n[IMLog@%d]kwaiConversation=[target=%s, targetType=%d" +
                        ", category=%d, time=%s, unreadCount=%d, mutedUnreadCount=%d]",
                this.hashCode(),
                target,
                targetType,
                category,
                DateUtils2.formatTime(updatedTime),
                unreadCount, mutedUnreadCount);
    }

    /**
     * 更新其中大部分的成员变量
     */
    public void updateByContentValues(ContentValues values) {
        // Applies only keys that are present, leaving other fields untouched, and does nothing
        // when values is null. Each numeric key that is present must hold a non-null value, since
        // getAsInteger and getAsLong results are unboxed. status, extra, subBiz, bizReadSeqId and
        // weightFactor are never changed here.
        if(PatchProxy.applyVoidOneRefs(values, this, KwaiConversation.class, "3")) {
            return;
        }
        if (values != null) {

            // targetType and target are applied before lastContent, so a new MsgContent built in
            // the same call uses the updated target fields.
            if (values.containsKey(COLUMN_TARGET_TYPE)) {
                targetType = values.getAsInteger(COLUMN_TARGET_TYPE);
            }

            if (values.containsKey("target")) {
                // A null target is stored as a non-null string.
                target = StringUtils.getStringNotNull(values.getAsString("target"));
            }
            if (values.containsKey("unreadCount")) {
                unreadCount = values.getAsInteger("unreadCount");
            }
            if (values.containsKey("bizUnreadCount")) {
                bizUnreadCount = values.getAsInteger("bizUnreadCount");
            }
            if (values.containsKey("updatedTime")) {
                updatedTime = values.getAsLong("updatedTime");
            }
            if (values.containsKey("priority")) {
                priority = values.getAsInteger("priority");
            }
            if (values.containsKey("categoryId")) {
                category = values.getAsInteger("categoryId");
            }
            if (values.containsKey("lastContent")) {
                String stringContent = values.getAsString("lastContent");
                // A null or empty string clears lastContent. The assignment bypasses
                // setLastContent, so its null or early-sentTime logging does not happen here.
                lastContent = TextUtils.isEmpty(stringContent) ? null : new MsgContent(stringContent, targetType, target);
            }
            if (values.containsKey("accountType")) {
                accountType = values.getAsInteger("accountType");
            }

            if (values.containsKey("jumpCategoryId")) {
                jumpCategory = values.getAsInteger("jumpCategoryId");
            }
            if (values.containsKey("draft")) {
                draft = values.getAsString("draft");
            }
            if (values.containsKey("targetReadSeqId")) {
                targetReadSeqId = values.getAsLong("targetReadSeqId");
            }
            if (values.containsKey("reminder")) {
                // The stored string is parsed by RemindBodyListConverter into a new list that
                // replaces the old one without taking remindLock.
                setReminders(new RemindBodyListConverter().convertToEntityProperty(values.getAsString("reminder")));
            }
            if (values.containsKey("mute")) {
                setMute(values.getAsInteger("mute").intValue());
            }
            if (values.containsKey(COLUMN_MARK_UNREAD)) {
                setMarkUnread(values.getAsBoolean(COLUMN_MARK_UNREAD));
            }
            if (values.containsKey("receive_status")) {
                setMessageReceiveStatus(values.getAsInteger("receive_status"));
            }

            if (values.containsKey("importance")) {
                // Stored as given, but getImportance recomputes and overwrites it on its next
                // call.
                setImportance(values.getAsInteger("importance"));
            }
            if (values.containsKey("mutedUnreadCount")) {
                mutedUnreadCount = values.getAsInteger("mutedUnreadCount");
            }
        }
    }

    /**
     * More column keys; updateByContentValues matches the same strings as literals, e.g.
     * "mark_unread" through COLUMN_MARK_UNREAD.
     */
    public static final String COLUMN_TARGET = "target";
    public static final String COLUMN_MUTE = "mute";
    public static final String COLUMN_MUTE_UNREAD_COUNT = "mutedUnreadCount";
    public static final String COLUMN_UNREAD_COUNT = "unreadCount";
    public static final String COLUMN_UPDATED_TIME = "updatedTime";
    public static final String COLUMN_DRAFT = "draft";
    public static final String COLUMN_TARGET_READ_SEQ_ID = "targetReadSeqId";
    public static final String COLUMN_REMINDER = "reminder";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_BIZ_READ_SEQ_ID = "bizReadSeqId";
    public static final String COLUMN_BIZ_UNREAD_COUNT = "bizUnreadCount";
    public static final String COLUMN_MARK_UNREAD = "mark_unread"; // 设置会话未读
    public static final String COLUMN_EXTRA = "extra";
    public static final String COLUMN_RECEIVE_STATUS = "receive_status"; //是否接收消息状态
    public static final String COLUMN_LAST_CONTENT = "lastContent";
    public static final String COLUMN_SUB_BIZ = "subBiz";



    /**
     * 克隆一份对象
     */
    @Nullable
    @Override
    public KwaiConversation clone() {
        // Starts from Object.clone, which copies every field reference, so messageProcessor and
        // remindLock are shared with the original. Then it replaces lastContent, reminders and the
        // two byte arrays with copies, so edits to those in the clone do not reach the original.
        // If cloning throws, the error is logged and null is returned.
        Object result = PatchProxy.apply(null, this, KwaiConversation.class, "12");
        if (result != PatchProxyResult.class) {
            return (KwaiConversation)result;
        }
        try {
            KwaiConversation clone = (KwaiConversation) super.clone();
            if (lastContent != null) {
                // Goes through setLastContent, so a copied content with sentTime of 1000 or less
                // triggers the same thread-name print.
                clone.setLastContent(lastContent.clone());
            }
            if (reminders != null) {
                List<KwaiRemindBody> list = new ArrayList<>();
                for (KwaiRemindBody body : reminders) {
                    if (body != null) {
                        // Null entries are dropped, so the clone's list can be shorter than the
                        // original; for example, [a, null, b] becomes copies of [a, b].
                        list.add(body.clone());
                    }
                }
                clone.setReminders(list);
            }
            if (clientExtra != null) {
                clone.clientExtra = clientExtra.clone();
            }
            if (extra != null) {
                clone.extra = extra.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            LogUtils2.error("KwaiConversation clone failed: " + e.getMessage());
        }
        return null;
    }

}
