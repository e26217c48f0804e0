package com.kwai.imsdk.internal.client;

import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.task.nano.ImTask;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.data.ImMessageSendResult;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.util.DelegateNextEmitter;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.state.SendEvent;

import io.reactivex.Observable;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IM SDK's message client (part of the in-process IM SDK stand-in). There is no IM
 * server: a sent message is stored through KwaiMsgBiz with the next seq of its conversation (which
 * posts the change to KwaiSignalClient's listeners), and the conversation is created or updated
 * from it; reads, pulls and deletes work on what is stored locally.
 */
public class MessageClient {

    private static final BizDispatcher<MessageClient> mDispatcher = new BizDispatcher<MessageClient>() {
        @Override
        public MessageClient create(String subBiz) {
            return new MessageClient(subBiz);
        }
    };

    private final String mSubBiz;

    private MessageClient(String subBiz) {
        mSubBiz = subBiz;
    }

    public static MessageClient get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    private KwaiMsgBiz msgBiz() {
        return KwaiMsgBiz.get(mSubBiz);
    }

    private QueryBuilder<KwaiMsg> byTarget(String target, int targetType) {
        return KwaiIMDatabaseManager.get(mSubBiz).getMessageDao().queryBuilder()
                .where(KwaiMsgDao.Properties.Target.eq(target), KwaiMsgDao.Properties.TargetType.eq(targetType));
    }

    private KwaiConversationBiz conversationBiz() {
        return KwaiConversationBiz.get(mSubBiz);
    }

    // ---- messages ----

    /**
     * Stores a message that is about to be sent (a new client seq if it has none).
     */
    public KwaiMsg insertKwaiMessage(KwaiMsg message, boolean notify) {
        if (message.getClientSeq() == 0) {
            message.setClientSeq(KwaiMsgBiz.getNewClientSeqId());
        }
        msgBiz().insertKwaiMessageDataObj(message, mSubBiz, notify);
        return message;
    }

    public void addSendingLock(KwaiMsg message) {
        SendingKwaiMessageCache.getInstance().put(message);
    }

    /**
     * The local send: the message takes its conversation's next seq and the current time, is stored,
     * and the conversation shows it as its last message. The result is the stored values.
     */
    public synchronized ImMessageSendResult sendMessage(KwaiMsg message, DelegateNextEmitter emitter) {
        emitter.onNext(new SendEvent(SendEvent.SENDING));
        MsgSeqInfoCache seqCache = MsgSeqInfoCache.getInstance(mSubBiz);
        long seq = Math.max(seqCache.getMaxSeq(message.getTarget(), message.getTargetType()), 0) + 1;
        long time = System.currentTimeMillis();
        if (message.getClientSeq() == 0) {
            message.setClientSeq(KwaiMsgBiz.getNewClientSeqId());
        }
        message.setSeq(seq);
        message.setSentTime(time);
        if (!msgBiz().updateKwaiMessageDataObj(message, true)) {
            msgBiz().insertKwaiMessageDataObj(message, mSubBiz, true);
        }
        // Your own message is read up to its seq.
        seqCache.updateMsgSetInfo(new MsgSeqInfo(seq, seq, message.getTarget(), message.getTargetType()));
        updateConversationFrom(message);
        SendingKwaiMessageCache.getInstance().remove(message.getClientSeq());
        emitter.onNext(new SendEvent(SendEvent.SEND_PACKET_SUCCESS));

        ImMessageSendResult.Message stored = new ImMessageSendResult.Message();
        stored.seqId = seq;
        stored.clientSeqId = message.getClientSeq();
        stored.messageTimestamp = time;
        return new ImMessageSendResult(0, stored);
    }

    /**
     * The same local send for a message that no one waits on.
     */
    public ImMessageSendResult sendKwaiMessageWithResponse(KwaiMsg message, int targetType, int timeoutMs) {
        return sendMessage(message, new DelegateNextEmitter(event -> { }));
    }

    private void updateConversationFrom(KwaiMsg message) {
        KwaiConversation conversation = getConversation(message.getTarget(), message.getTargetType());
        boolean created = conversation == null;
        if (created) {
            conversation = new KwaiConversation(message.getTarget(), message.getTargetType(), 0);
        }
        conversation.setLastContent(KwaiConversationManager.getLastContent(message));
        conversation.setUpdatedTime(message.getSentTime());
        conversation.setReadSeqId(message.getSeq());
        if (created) {
            conversationBiz().bulkInsertKwaiConversation(Collections.singletonList(conversation), true);
        } else {
            conversationBiz().updateKwaiConversation(conversation);
        }
    }

    public void updateKwaiMessage(KwaiMsg message) {
        msgBiz().updateKwaiMessageDataObj(message, true);
    }

    public List<KwaiMsg> getLocalKwaiMsgOrderBySeqAsc(String target, int targetType, long minSeq, int count) {
        List<KwaiMsg> list = byTarget(target, targetType)
                .where(KwaiMsgDao.Properties.Seq.ge(minSeq))
                .orderAsc(KwaiMsgDao.Properties.Seq).limit(count).list();
        return new ArrayList<>(list);
    }

    /**
     * Up to count messages with seq at most maxSeq (a negative maxSeq: the newest), newest first, in a
     * list the caller may change.
     */
    public List<KwaiMsg> getLocalKwaiMsgOrderBySeqDesc(String target, int targetType, long maxSeq, int count) {
        return new ArrayList<>(msgBiz().getKwaiMessageLeSeq(target, targetType,
                maxSeq < 0 ? Long.MAX_VALUE : maxSeq, count));
    }

    /**
     * Messages newer than minSeq, oldest first.
     */
    public List<KwaiMsg> pullNewKwaiMessage(String target, int targetType, long minSeq, int count) {
        return getLocalKwaiMsgOrderBySeqAsc(target, targetType, minSeq + 1, count);
    }

    /**
     * What the server would send of the range (minSeq, maxSeq] comes from the local store: code 1 when
     * nothing is stored there.
     */
    public ImMessagePullResult pullOldKwaiMessage(long minSeq, long maxSeq, int count, String target, int targetType) {
        List<KwaiMsg> list = byTarget(target, targetType)
                .where(KwaiMsgDao.Properties.Seq.gt(minSeq), KwaiMsgDao.Properties.Seq.lt(maxSeq < 0 ? Long.MAX_VALUE : maxSeq))
                .orderDesc(KwaiMsgDao.Properties.Seq).limit(count).list();
        return new ImMessagePullResult(list.isEmpty() ? 1 : 0, new ArrayList<>(list));
    }

    /**
     * Stored messages of the conversation up to seq (a negative seq: the newest), newest first, whose
     * type is not in hideTypes and, where lteTypes is given, is in it.
     */
    public List<KwaiMsg> loadLatestMessageWhere(String target, int targetType, Set<Integer> hideTypes,
            Set<Integer> lteTypes, long seq, int count) {
        List<KwaiMsg> result = new ArrayList<>();
        long upTo = seq < 0 ? Long.MAX_VALUE : seq;
        for (KwaiMsg message : msgBiz().getKwaiMessageLeSeq(target, targetType, upTo, Integer.MAX_VALUE)) {
            if (hideTypes != null && hideTypes.contains(message.getMsgType())) {
                continue;
            }
            if (lteTypes != null && !lteTypes.isEmpty() && !lteTypes.contains(message.getMsgType())) {
                continue;
            }
            result.add(message);
            if (result.size() >= count) {
                break;
            }
        }
        return result;
    }

    public long getReadSeq(String target, int targetType) {
        MsgSeqInfo info = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(target, targetType);
        return info == null ? 0 : info.getReadSeq();
    }

    public boolean deleteMessage(String target, int targetType, long clientSeq) {
        return !deleteMessages(target, targetType, Collections.singletonList(clientSeq), true).isEmpty();
    }

    /**
     * Deletes the conversation's stored messages of these client seqs; returns those deleted.
     */
    public List<KwaiMsg> deleteMessages(String target, int targetType, List<Long> clientSeqs, boolean notify) {
        List<KwaiMsg> messages = msgBiz().getKwaiMessageDataInClientSeqs(target, targetType, clientSeqs);
        msgBiz().deleteMessages(messages);
        return messages;
    }

    // ---- conversations ----

    public KwaiConversation getConversation(String target, int targetType) {
        return conversationBiz().getKwaiConversation(target, targetType);
    }

    public Map<Pair<String, Integer>, KwaiConversation> getConversations(Set<String> targets, int category) throws Exception {
        Map<Pair<String, Integer>, KwaiConversation> result = new HashMap<>();
        for (KwaiConversation conversation : conversationBiz().getConversationsByCategory(category)) {
            if (targets.contains(conversation.getTarget())) {
                result.put(new Pair<>(conversation.getTarget(), conversation.getTargetType()), conversation);
            }
        }
        return result;
    }

    public List<KwaiConversation> getEqualPriorityConversations(int priority, int category, int count) {
        return conversationBiz().getConversations(priority, category, count);
    }

    public List<KwaiConversation> getGePriorityConversations(int priority, int category, int count) {
        return conversationBiz().getConversationsGePriority(priority, category, count);
    }

    /**
     * The conversation is created locally (there is no server to ask) and stored.
     */
    public Observable<KwaiConversation> createConversationFromServer(KwaiConversation conversation, boolean notify) {
        return Observable.fromCallable(() -> {
            KwaiConversation stored = getConversation(conversation.getTarget(), conversation.getTargetType());
            if (stored != null) {
                return stored;
            }
            conversation.setUpdatedTime(System.currentTimeMillis());
            conversationBiz().bulkInsertKwaiConversation(Collections.singletonList(conversation), notify);
            return conversation;
        });
    }

    public void clearSessionUnreadCount(String target, int targetType, boolean aggregate) {
        conversationBiz().clearConversationUnreadCount(target, targetType);
    }

    public Boolean muteConversation(KwaiConversation conversation, boolean mute) {
        KwaiConversation stored = getConversation(conversation.getTarget(), conversation.getTargetType());
        if (stored == null) {
            return false;
        }
        stored.setMute(mute);
        return conversationBiz().updateKwaiConversation(stored);
    }

    /**
     * The draft is kept on the stored conversation.
     */
    public void updateDraft(String target, int targetType, String draft) {
        KwaiConversation stored = getConversation(target, targetType);
        if (stored != null) {
            stored.setDraft(draft == null ? "" : draft);
            conversationBiz().updateKwaiConversation(stored);
        }
    }

    // ---- requests to the IM server: sent through the signal link, which reaches no server here, so
    // ---- each answers with the link's error result ----

    private static ImMessage.ChatTarget chatTarget(String target, int targetType) {
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = target;
        chatTarget.targetType = targetType;
        return chatTarget;
    }

    private PacketData send(String command, MessageNano request) {
        return KwaiSignalManager.getInstance(mSubBiz).sendSync(command, MessageNano.toByteArray(request));
    }

    /**
     * Tells the server how an IM cloud task ended (status 1 done, 0 failed, 2 failed for good),
     * with the task's result data when there is any.
     */
    public ImInternalResult<ImTask.TaskStatusResponse> reportTaskStatus(long taskId, int status, String taskData) {
        ImTask.TaskStatusItem item = new ImTask.TaskStatusItem();
        item.taskId = taskId;
        item.result = status;
        item.taskData = taskData == null ? "" : taskData;
        ImTask.TaskStatusRequest request = new ImTask.TaskStatusRequest();
        request.taskStatusItems = new ImTask.TaskStatusItem[] {item};
        return request(KwaiConstants.CMD_IM_CLOUD_TASK_STATUS_REPORT, request, ImTask.TaskStatusResponse.class);
    }

    private <T extends MessageNano> ImInternalResult<T> request(String command, MessageNano request, Class<T> responseClass) {
        return AbstractClient.getPacketDataResult(send(command, request), responseClass);
    }

    private ImInternalResult<ImMessage.SessionAggregationResponse> aggregation(List<KwaiConversation> conversations,
            int category, boolean remove) {
        ImMessage.SessionAggregationRequest request = new ImMessage.SessionAggregationRequest();
        request.chatTarget = new ImMessage.ChatTarget[conversations.size()];
        for (int i = 0; i < conversations.size(); i++) {
            request.chatTarget[i] = chatTarget(conversations.get(i).getTarget(), conversations.get(i).getTargetType());
        }
        request.categoryId = category;
        request.remove = remove;
        return request(KwaiConstants.CMD_SESSION_AGGREGATION, request, ImMessage.SessionAggregationResponse.class);
    }

    public ImInternalResult<ImMessage.SessionAggregationResponse> buildAggregationSessionRequest(
            List<KwaiConversation> conversations, int category) {
        return aggregation(conversations, category, false);
    }

    public ImInternalResult<ImMessage.SessionAggregationResponse> buildRemoveAggregationSessionRequest(
            List<KwaiConversation> conversations, int category) {
        return aggregation(conversations, category, true);
    }

    /**
     * Receive status 1 mutes the conversation's messages, 0 receives them.
     */
    public ImInternalResult<ImMessage.MessageReceiveStatusSettingResponse> buildMessageReceiveStatusSettingRequest(
            KwaiConversation conversation, boolean status) {
        ImMessage.MessageReceiveStatusSettingRequest request = new ImMessage.MessageReceiveStatusSettingRequest();
        request.chatTarget = chatTarget(conversation.getTarget(), conversation.getTargetType());
        request.messageReceiveStatus = status ? 1 : 0;
        return request(KwaiConstants.CMD_MESSAGE_RECEIVE_STATUS_SETTING, request,
                ImMessage.MessageReceiveStatusSettingResponse.class);
    }

    public ImInternalResult<ImMessage.MessageStatusSettingListResponse> fetchConversationListWithMessageReceiveStatus(
            int pageSize, String offset, int pageSeq) {
        ImMessage.MessageStatusSettingListRequest request = new ImMessage.MessageStatusSettingListRequest();
        request.pageSize = pageSize;
        request.offset = offset == null ? "" : offset;
        request.pageSeq = pageSeq;
        return request(KwaiConstants.CMD_MESSAGE_STATUS_SETTING_LIST, request, ImMessage.MessageStatusSettingListResponse.class);
    }

    public ImInternalResult<ImMessage.MultiSubBizMessageStatusSettingListResponse> fetchMultiSubBizConversationListWithMessageReceiveStatus(
            Map<String, String> subBizOffsets, int pageSize) {
        ImMessage.MultiSubBizMessageStatusSettingListRequest request = new ImMessage.MultiSubBizMessageStatusSettingListRequest();
        request.subBiz = new String[subBizOffsets.size()];
        request.offset = new String[subBizOffsets.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : subBizOffsets.entrySet()) {
            request.subBiz[i] = entry.getKey();
            request.offset[i] = entry.getValue() == null ? "" : entry.getValue();
            i++;
        }
        request.pageSize = pageSize;
        return request(KwaiConstants.CMD_MESSAGE_MULTI_SUBBIZ_STATUS_SETTING_LIST, request,
                ImMessage.MultiSubBizMessageStatusSettingListResponse.class);
    }

    public ImInternalResult<ImMessage.MessageFindResponse> findMessagesBySeqFromServer(ChatTarget target, List<Long> seqs) {
        ImMessage.MessageFindRequest request = new ImMessage.MessageFindRequest();
        request.chatTarget = chatTarget(target.getTarget(), target.getTargetType());
        request.seqId = new long[seqs.size()];
        for (int i = 0; i < seqs.size(); i++) {
            request.seqId[i] = seqs.get(i);
        }
        String command = target.getTargetType() == 4 ? KwaiConstants.CMD_GROUP_MESSAGE_FIND
                : target.getTargetType() == 5 ? KwaiConstants.CMD_CHANNEL_MESSAGE_FIND : KwaiConstants.CMD_C2C_MESSAGE_FIND;
        return request(command, request, ImMessage.MessageFindResponse.class);
    }

    public ImInternalResult<ImMessage.LatestSessionListResponse> fetchLatestConversations(int categoryId) {
        ImMessage.LatestSessionListRequest request = new ImMessage.LatestSessionListRequest();
        request.categoryId = categoryId;
        return request(KwaiConstants.CMD_SESSION_LATEST, request, ImMessage.LatestSessionListResponse.class);
    }

    public PacketData deleteMessageWithResponse(String target, Integer targetType, List<Long> seqs) {
        ImMessage.MessageDeleteRequest request = new ImMessage.MessageDeleteRequest();
        request.chatTarget = chatTarget(target, targetType);
        request.seqId = new long[seqs.size()];
        for (int i = 0; i < seqs.size(); i++) {
            request.seqId[i] = seqs.get(i);
        }
        String command = targetType == 4 ? KwaiConstants.CMD_GROUP_MESSAGE_DELETE
                : targetType == 5 ? KwaiConstants.CMD_CHANNEL_MESSAGE_DELETE : KwaiConstants.CMD_MESSAGE_DELETE;
        return send(command, request);
    }

    public static ImInternalResult<ImMessage.VoiceToTextResponse> convertVoiceToText(String uri) {
        return AbstractClient.getPacketDataResult(KwaiMessageManager.getInstance().voiceToText(uri),
                ImMessage.VoiceToTextResponse.class);
    }
}
