/*
 * Wraps the reaction (attachment) requests of one bizId in RxJava Observables: add, remove, sync,
 * range fetch and per-message detail fetch. Every public operation follows the same path.
 * Observable.create builds one protobuf request from a message or conversation, emits it and
 * completes. flatMap then hands that request to client.sendRequest, using a method name picked
 * from the target type. Add, remove, range fetch and detail fetch then map the response into a
 * result; sync returns the raw response. Because the chains are built with Observable.create,
 * nothing is sent until a subscriber arrives. Each subscription sends its own request.
 */
package app.im.session;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import app.chat.model.TaggedValue;

import app.im.model.ImAttachment;
import app.im.model.ImAttachmentDetail;
import app.im.model.ImUserAttachmentDetail;

import client.ImClient;

import cyreno.ChatReactionConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import log.LogUtils2;
import log.MethodTimer;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AttachmentClient {

    /**
     * Prepended to every MethodTimer name so that log lines from this class share one prefix.
     */
    public static final String LOG_PREFIX = "KwaiIMAttachmentClient#";

    /**
     * Factory used by getInstance: create builds a fresh client bound to the given bizId whenever
     * the dispatcher asks for one.
     */
    public static final BizDispatcher<AttachmentClient> DISPATCHER = new BizDispatcher<AttachmentClient>() {
        @Override
        public AttachmentClient create(String bizId) {
            return new AttachmentClient(bizId);
        }
    };

    public static AttachmentClient getInstance(String bizId) {
        return DISPATCHER.get(bizId);
    }

    public final String bizId;
    public final ImClient client;

    /**
     * Binds ImClient.get(bizId) once, so every request from this instance goes through the client
     * of the same bizId.
     */
    public AttachmentClient(String bizId) {
        this.bizId = bizId;
        this.client = ImClient.get(bizId);
    }

    /**
     * 给消息添加表情回应
     *
     * @param message 消息
     * @param emoji   emoji 图标
     * @return 给消息的添加表情回应的结果
     */
    public Observable<EmptyResponse> attachEmoticonReactionToMessage(@NonNull KwaiMsg message, @NonNull String emoji) {
        // The timer is created when the Observable is assembled, once per call, and is shared by
        // the error log of that chain.
        MethodTimer timer = new MethodTimer(LOG_PREFIX + "attachEmoticonReactionToMessage");
        // If create, sendRequest or map throws, the error flows to onError. doOnError only logs
        // it, so the subscriber still receives the error.
        return Observable.<ImMessage.MessageAttachmentAddRequest>create(
                emitter -> emitAttachmentAddRequest(message, emoji, emitter))
                .flatMap(request -> requestAttachmentAdd(message, request))
                .map(AttachmentClient::mapAddResponse)
                .doOnError(throwable -> logAddError(timer, throwable));
    }

    /**
     * Copies the message's target id, target type and seq into the request, sets type 1 and the
     * emoji, then emits exactly one item and completes. An exception thrown here reaches the
     * subscriber as onError.
     */
    public static void emitAttachmentAddRequest(@NonNull KwaiMsg message, @NonNull String emoji,
            ObservableEmitter<ImMessage.MessageAttachmentAddRequest> emitter) throws Exception {
        ImMessage.MessageAttachmentAddRequest request = new ImMessage.MessageAttachmentAddRequest();
        int targetType = message.getTargetType();
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = message.getTarget();
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;
        request.seqId = message.getSeq();
        request.type = 1;
        request.setEmoticon(emoji);
        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<ImMessage.MessageAttachmentAddResponse> requestAttachmentAdd(
            @NonNull KwaiMsg message, ImMessage.MessageAttachmentAddRequest request) throws Exception {
        // Target type 0 selects "Message.Attachment.Add" and 4 selects
        // "Message.Group.Attachment.Add"; any other value passes an empty method name on to
        // sendRequest. For example, a message whose getTargetType() is 4 goes to the group method.
        int targetType = message.getTargetType();
        String method;
        switch (targetType) {
            case 0:
                method = "Message.Attachment.Add";
                break;
            case 4:
                method = "Message.Group.Attachment.Add";
                break;
            default:
                method = "";
                break;
        }
        return client.sendRequest(method, request, ImMessage.MessageAttachmentAddResponse.class);
    }

    /**
     * The response body is ignored. Reaching this map at all means the server accepted the add.
     */
    public static EmptyResponse mapAddResponse(ImMessage.MessageAttachmentAddResponse response) throws Exception {
        return new EmptyResponse();
    }

    /**
     * Only logs; called from doOnError, so it neither replaces nor swallows the throwable.
     */
    public static void logAddError(MethodTimer timer, Throwable throwable) throws Exception {
        LogUtils2.error(timer.toErrorString(throwable));
    }


    /**
     * 移除表情回应
     *
     * @param message 消息
     * @param emoji   emoji 图标
     * @return 给消息移除表情回应的结果
     */
    public Observable<EmptyResponse> removeEmoticonReaction(@NonNull KwaiMsg message, @NonNull String emoji) {
        // Mirrors attachEmoticonReactionToMessage with cancel types and methods. The timer name
        // here is "removeEmoticonReactionFromMessage", which is the name to search for in logs.
        MethodTimer timer = new MethodTimer(LOG_PREFIX + "removeEmoticonReactionFromMessage");
        return Observable.<ImMessage.MessageAttachmentCancelRequest>create(
                emitter -> emitAttachmentCancelRequest(message, emoji, emitter))
                .flatMap(request -> requestAttachmentCancel(message, request))
                .map(AttachmentClient::mapCancelResponse)
                .doOnError(throwable -> logCancelError(timer, throwable));
    }

    /**
     * Builds the same fields as the add request (chat target, seqId, type 1, emoji), so the server
     * can match the reaction being removed.
     */
    public static void emitAttachmentCancelRequest(@NonNull KwaiMsg message, @NonNull String emoji,
            ObservableEmitter<ImMessage.MessageAttachmentCancelRequest> emitter) throws Exception {
        ImMessage.MessageAttachmentCancelRequest request = new ImMessage.MessageAttachmentCancelRequest();
        int targetType = message.getTargetType();
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = message.getTarget();
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;
        request.seqId = message.getSeq();
        request.type = 1;
        request.setEmoticon(emoji);
        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<ImMessage.MessageAttachmentCancelResponse> requestAttachmentCancel(
            @NonNull KwaiMsg message, ImMessage.MessageAttachmentCancelRequest request) throws Exception {
        // Same target-type mapping as add: 0 selects "Message.Attachment.Cancel", 4 selects
        // "Message.Group.Attachment.Cancel", and anything else gives an empty name.
        int targetType = message.getTargetType();
        String method;
        switch (targetType) {
            case 0:
                method = "Message.Attachment.Cancel";
                break;
            case 4:
                method = "Message.Group.Attachment.Cancel";
                break;
            default:
                method = "";
                break;
        }
        return client.sendRequest(method, request, ImMessage.MessageAttachmentCancelResponse.class);
    }

    /**
     * The response content is discarded, as for add.
     */
    public static EmptyResponse mapCancelResponse(ImMessage.MessageAttachmentCancelResponse response)
            throws Exception {
        return new EmptyResponse();
    }

    public static void logCancelError(MethodTimer timer, Throwable throwable) throws Exception {
        LogUtils2.error(timer.toErrorString(throwable));
    }


    /**
     * 同步这个会话中的消息附件
     *
     * @param conversation 会话
     * @param offset       续拉的 offset
     * @return 结果
     */
    public Observable<ImMessage.MessageAttachmentSyncResponse> syncMessageAttachments(
            @NonNull KwaiConversation conversation, String offset) {
        // Unlike the other operations, this chain has no map and no doOnError, so the raw sync
        // response and any error reach the subscriber unchanged and unlogged.
        MethodTimer timer = new MethodTimer(LOG_PREFIX + "syncMessageAttachments");
        return Observable.<ImMessage.MessageAttachmentSyncRequest>create(
                emitter -> emitAttachmentSyncRequest(conversation, offset, emitter))
                .flatMap(request -> requestAttachmentSync(conversation, timer, request));
    }

    /**
     * The conversation supplies the target. The offset is copied as given, so a continuation
     * offset from an earlier call resumes the sync.
     */
    public static void emitAttachmentSyncRequest(@NonNull KwaiConversation conversation, String offset,
            ObservableEmitter<ImMessage.MessageAttachmentSyncRequest> emitter) throws Exception {
        ImMessage.MessageAttachmentSyncRequest request = new ImMessage.MessageAttachmentSyncRequest();
        int targetType = conversation.getTargetType();
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = conversation.getTarget();
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;
        request.offset = offset;
        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<ImMessage.MessageAttachmentSyncResponse> requestAttachmentSync(
            @NonNull KwaiConversation conversation, MethodTimer timer, ImMessage.MessageAttachmentSyncRequest request)
            throws Exception {
        // 0 selects "Message.Attachment.Sync", 4 selects "Message.Group.Attachment.Sync", and
        // other types give an empty name.
        int targetType = conversation.getTargetType();
        String method;
        switch (targetType) {
            case 0:
                method = "Message.Attachment.Sync";
                break;
            case 4:
                method = "Message.Group.Attachment.Sync";
                break;
            default:
                method = "";
                break;
        }
        // Logs the whole request at debug level on every subscription, before the call is sent.
        LogUtils2.debug(timer.toStepString("request: " + request));
        return client.sendRequest(method, request, ImMessage.MessageAttachmentSyncResponse.class);
    }


    /**
     * 获取两个 msg 之间包含的表情回应列表
     *
     * @param conversation 会话
     * @param maxCreateSeq 比较晚的消息
     * @param minCreateSeq 比较早的消息
     * @param pageSize     分页大小
     * @return 表情列表
     */
    public Observable<List<ImAttachment>> fetchAttachmentsBetweenMessages(
            @NonNull KwaiConversation conversation, long maxCreateSeq, long minCreateSeq, int pageSize) {
        // Each emitted list holds the reactions the server returned for the seq range, after
        // conversion. Conversions that yield null are left out.
        MethodTimer timer = new MethodTimer(LOG_PREFIX + "fetchAttachmentsBetweenMessagesFromServer");
        return Observable.<ImMessage.MessageAttachmentRangeGetRequest>create(
                emitter -> emitRangeGetRequest(conversation, maxCreateSeq, minCreateSeq, pageSize, emitter))
                .flatMap(request -> requestAttachmentRangeGet(conversation, request))
                .map(reactionResponse -> parseRangeGetResponse(conversation, timer, reactionResponse));
    }

    /**
     * The signature takes maxCreateSeq before minCreateSeq. They land in maxSeqId and minSeqId
     * respectively, and pageSize becomes the request count.
     */
    public static void emitRangeGetRequest(@NonNull KwaiConversation conversation, long maxCreateSeq, long minCreateSeq,
            int pageSize, ObservableEmitter<ImMessage.MessageAttachmentRangeGetRequest> emitter
    ) throws Exception {
        ImMessage.MessageAttachmentRangeGetRequest request = new ImMessage.MessageAttachmentRangeGetRequest();
        int targetType = conversation.getTargetType();
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = conversation.getTarget();
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;
        request.minSeqId = minCreateSeq;
        request.maxSeqId = maxCreateSeq;
        request.count = pageSize;
        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<ImMessage.MessageAttachmentRangeGetResponse> requestAttachmentRangeGet(
            @NonNull KwaiConversation conversation, ImMessage.MessageAttachmentRangeGetRequest request)
            throws Exception {
        // 0 selects "Message.Attachment.RangeGet", 4 selects "Message.Group.Attachment.RangeGet",
        // and other types give an empty name. The default is the last branch, so it needs no
        // break.
        int targetType = conversation.getTargetType();
        String method;
        switch (targetType) {
            case 0:
                method = "Message.Attachment.RangeGet";
                break;
            case 4:
                method = "Message.Group.Attachment.RangeGet";
                break;
            default:
                method = "";
        }
        return client.sendRequest(method, request, ImMessage.MessageAttachmentRangeGetResponse.class);
    }

    /**
     * Returns a new empty list when response.data is empty. Otherwise it converts each entry
     * against the conversation. For example, 3 entries where one converts to null give a 2-element
     * list and the debug line "attachmentList2".
     */
    public static List<ImAttachment> parseRangeGetResponse(@NonNull KwaiConversation conversation, MethodTimer timer,
            ImMessage.MessageAttachmentRangeGetResponse response)
            throws Exception {
        if (CollectionUtils.isEmpty(response.data)) {
            return new ArrayList<>();
        }
        List<ImAttachment> attachmentList = new ArrayList<>(response.data.length);
        for (ImMessage.MessageAttachmentData messageAttachmentData : response.data) {
            /*
             把服务器的表情回应数据保存在 ImMessage.MessageAttachmentData 的 proto 对象中，
             这里直接转换成 sdk 使用的模型。
            */
            ImAttachment attachment = ChatReactionConverter.convertReaction(conversation, messageAttachmentData);
            // Entries the converter cannot map are skipped, so the result can be shorter than
            // response.data.
            if (attachment != null) {
                attachmentList.add(attachment);
            }
        }
        LogUtils2.debug(timer.toStepString("attachmentList" + attachmentList.size()));
        return attachmentList;
    }


    /**
     * 拉取消息的回应信息详情
     *
     * @param message 消息
     * @param type    附件类型
     * @param offset  续拉的游标
     * @param count   拉取大小
     * @return 结果
     */
    public Observable<TaggedValue<List<ImAttachmentDetail>>> fetchAttachmentsDetails(
            @NonNull KwaiMsg message, int type, String offset, int count, boolean topCurrentUserLike) {
        // The TaggedValue carries the converted details plus paging state. Passing its label back
        // as offset continues the listing.
        MethodTimer timer = new MethodTimer(LOG_PREFIX + "fetchAttachmentsDetailsFromMessage");
        return Observable.<ImMessage.MessageAttachmentGetRequest>create(
                emitter -> emitAttachmentGetRequest(message, type, offset, count, topCurrentUserLike, emitter))
                .flatMap(request -> requestAttachmentGet(message, request))
                .map(reactionResponse -> parseAttachmentGetResponse(timer, reactionResponse));
    }

    /**
     * All paging inputs (type, offset, count) and topCurrentUserLike are copied into the request
     * unchanged; the message seq selects which message's reactions are read.
     */
    public static void emitAttachmentGetRequest(@NonNull KwaiMsg message, int type, String offset, int count,
            boolean topCurrentUserLike, ObservableEmitter<ImMessage.MessageAttachmentGetRequest> emitter)
            throws Exception {
        ImMessage.MessageAttachmentGetRequest request = new ImMessage.MessageAttachmentGetRequest();
        int targetType = message.getTargetType();
        ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
        chatTarget.targetId = message.getTarget();
        chatTarget.targetType = targetType;
        request.chatTarget = chatTarget;
        request.type = type;
        request.offset = offset;
        request.seqId = message.getSeq();
        request.count = count;
        request.topCurrentUserLike = topCurrentUserLike;
        emitter.onNext(request);
        emitter.onComplete();
    }

    private ObservableSource<ImMessage.MessageAttachmentGetResponse> requestAttachmentGet(
            KwaiMsg message, ImMessage.MessageAttachmentGetRequest request) throws Exception {
        // 0 selects "Message.Attachment.Get", 4 selects "Message.Group.Attachment.Get", and other
        // types give an empty name.
        int targetType = message.getTargetType();
        String method;
        switch (targetType) {
            case 0:
                method = "Message.Attachment.Get";
                break;
            case 4:
                method = "Message.Group.Attachment.Get";
                break;
            default:
                method = "";
                break;
        }
        return client.sendRequest(method, request, ImMessage.MessageAttachmentGetResponse.class);
    }

    /**
     * Validates and converts a detail response. Failures are thrown as MessageSDKException code
     * 1004, which map turns into onError for the subscriber. Example: hasMore true, nextOffset
     * "n1" and two convertible details give selected=true, label="n1", a 2-element value and the
     * log "result: true, n1, 2".
     */
    public static TaggedValue<List<ImAttachmentDetail>> parseAttachmentGetResponse(MethodTimer timer,
            ImMessage.MessageAttachmentGetResponse response)
            throws Exception {
        // Checked before the type, so a response without detail data fails with "return empty"
        // whatever its type.
        if (!response.hasDetailData()) {
            throw new MessageSDKException(
                    1004,
                    "Message.Attachment.Get return empty");
        }
        // Only type 1 is read; its payload is taken from getDetailData() as
        // EmoticonReactionDetailData.
        if (response.type != 1) {
            throw new MessageSDKException(
                    1004,
                    "Message.Attachment.Get return unsupported type: " + response.type);
        }
        ImMessage.EmoticonReactionDetailData detailData = response.getDetailData();
        List detailList;
        // A null detail object or an empty detail array yields an empty list rather than an error.
        if (detailData != null && !CollectionUtils.isEmpty(detailData.emoticonReactionDetail)) {
            detailList = new ArrayList<ImUserAttachmentDetail>(detailData.emoticonReactionDetail.length);
            for (ImMessage.EmoticonReactionDetail detail : detailData.emoticonReactionDetail) {
                // The response type is passed to the converter with each detail; details that
                // convert to null are dropped.
                ImUserAttachmentDetail cvtDetail = ChatReactionConverter.convertEmoticonDetail(response.type, detail);
                if (cvtDetail != null) {
                    detailList.add(cvtDetail);
                }
            }
        } else {
            detailList = new ArrayList<>();
        }
        // selected receives hasMore and label receives nextOffset, so callers read paging state
        // from these two fields.
        TaggedValue<List<ImAttachmentDetail>> taggedValue = new TaggedValue<>();
        taggedValue.selected = response.hasMore;
        taggedValue.label = response.nextOffset;
        taggedValue.value = detailList;
        LogUtils2.debug(timer.toStepString(
                "result: " + taggedValue.selected + ", " + taggedValue.label + ", " + CollectionUtils.size(
                        taggedValue.value)));
        return taggedValue;
    }
}
