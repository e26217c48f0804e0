/*
 * Dispatches data-update push packets. processDataUpdateMsg parses the outer payload and routes
 * its inner content bytes by the payload type. Types 1 to 3 post a KwaiGroupChangeEvent of the
 * same kind with the group ids taken from the inner message. Type 4 updates a conversation's read
 * seq and posts a ReadReceiptEvent, type 5 updates a message receipt, and type 7 is handed to
 * ConversationFolderManager. Type 11 starts a message-attachment sync for the affected
 * conversation. Every event is tagged with mSubBiz.
 */
package com.kwai.imsdk.internal.processors;

import android.annotation.SuppressLint;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.data.update.nano.ImDataUpdate;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.event.KwaiGroupChangeEvent;
import com.kwai.imsdk.internal.event.ReadReceiptEvent;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.message.KwaiMessageReceiptManager;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.robust.PatchProxy;

import io.reactivex.internal.functions.Functions;

import java.util.Collections;
import java.util.List;

import log.LogUtils2;

import org.greenrobot.eventbus.EventBus;

import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import app.session2.ConversationFolderManager;

public class PushDataUpdateCommandProcessor extends PacketCommandProcessor {

    @Override
    public void execute() {
        // When the patch hook reports that it handled the call, the rest of the body is skipped.
        if (PatchProxy.applyVoid(null, this, PushDataUpdateCommandProcessor.class, "1")) {
            return;
        }

        final byte[] data = mPacketData.getData();
        // Null or zero-length packet data is ignored without logging.
        if (data == null || data.length <= 0) {
            return;
        }
        processDataUpdateMsg(data);
    }

    @SuppressLint("CheckResult")
    public final void processDataUpdateMsg(byte[] data) {
        if (PatchProxy.applyVoidOneRefs(data, this, PushDataUpdateCommandProcessor.class, "2")) {
            return;
        }
        long start = System.currentTimeMillis();
        LogUtils2.debug("start processDataUpdateMsg data.length=" + data.length + ", time=" + start);
        try {
            ImDataUpdate.KsImDataUpdatePushPayload pb = ImDataUpdate.KsImDataUpdatePushPayload.parseFrom(data);
            // A payload without content is ignored whatever its type.
            if (pb != null && pb.content != null) {
                switch (pb.type) {
                    case 1:
                        // Types 1, 2 and 3 differ only in the inner message parsed and the kind
                        // passed to KwaiGroupChangeEvent. In each case the event carries the
                        // parsed groupId and is posted on the default EventBus.
                        ImDataUpdate.GroupInfoDataUpdate result = ImDataUpdate.GroupInfoDataUpdate.parseFrom(pb.content);
                        KwaiGroupChangeEvent kwaiGroupChangeEvent = new KwaiGroupChangeEvent(1);
                        kwaiGroupChangeEvent.setSubBiz(mSubBiz);
                        kwaiGroupChangeEvent.setGroupIds(result.groupId);
                        EventBus.getDefault().post(kwaiGroupChangeEvent);
                        break;

                    case 2:
                        ImDataUpdate.GroupMemberListUpdate groupMemberListUpdate = ImDataUpdate.GroupMemberListUpdate.parseFrom(pb.content);
                        KwaiGroupChangeEvent kwaiGroupChangeEvent1 = new KwaiGroupChangeEvent(2);
                        kwaiGroupChangeEvent1.setSubBiz(mSubBiz);
                        kwaiGroupChangeEvent1.setGroupIds(groupMemberListUpdate.groupId);
                        EventBus.getDefault().post(kwaiGroupChangeEvent1);
                        break;

                    case 3:
                        ImDataUpdate.YouBeKicked youBeKicked = ImDataUpdate.YouBeKicked.parseFrom(pb.content);
                        KwaiGroupChangeEvent kwaiGroupChangeEvent2 = new KwaiGroupChangeEvent(3);
                        kwaiGroupChangeEvent2.setSubBiz(mSubBiz);
                        kwaiGroupChangeEvent2.setGroupIds(youBeKicked.groupId);
                        EventBus.getDefault().post(kwaiGroupChangeEvent2);
                        break;

                    case 4:
                        // Read updates here always pass false for isDiscussion, and that flag only
                        // appears in the log.
                        processReadMsg(pb.content, false);
                        break;

                    case 5:
                        // The receipt path does its own null checks on the content and the parsed
                        // result.
                        processReceiptMsg(pb.content);
                        break;

                    case 7:
                        // The folder update content is passed on unparsed.
                        ConversationFolderManager.getInstance(mSubBiz)
                            .handleConversationFolderUpdatePush(pb.content);
                        break;

                    // 消息附件变更推送，刷新对应会话
                    case 11:
                        ImDataUpdate.MessageAttachmentUpdate messageAttachmentUpdate = ImDataUpdate.MessageAttachmentUpdate.parseFrom(pb.content);
                        // A sync starts only when a chat target is present; its targetType and
                        // targetId form the KwaiConversation.
                        if (messageAttachmentUpdate != null && messageAttachmentUpdate.chatTarget != null) {
                            KwaiConversation conversation = new KwaiConversation(messageAttachmentUpdate.chatTarget.targetType, messageAttachmentUpdate.chatTarget.targetId);
                            // The sync runs on the IM scheduler and is delivered to the main
                            // scheduler. Both the response and any error are discarded, so the
                            // only effect is the sync itself.
                            KwaiIMManagerInternal.getInstance(mSubBiz).syncMessageAttachments(conversation)
                                    .subscribeOn(KwaiSchedulers.IM)
                                    .observeOn(KwaiSchedulers.MAIN)
                                    .subscribe(response -> {
                                    }, Functions.emptyConsumer());
                        }
                        break;
                    // Any other type, including 6 and 8 to 10, is ignored.
                    default:
                        break;
                }
            }

        } catch (InvalidProtocolBufferNanoException e) {
            // Only protobuf parse errors are caught and logged here; other exceptions from the
            // handlers reach the caller.
            LogUtils2.errorThrowable(e);
        }
    }

    public final void processReadMsg(byte[] data, boolean isDiscussion) {
        if (PatchProxy.isSupport(PushDataUpdateCommandProcessor.class)
                && PatchProxy.applyVoidTwoRefs(data, isDiscussion, this, PushDataUpdateCommandProcessor.class, "3")) {
            return;
        }
        LogUtils2.debug("processReadMsg data.length=" + data.length
                + ", isDiscussion=" + isDiscussion);
        try {
            ImDataUpdate.MessageRead result = ImDataUpdate.MessageRead.parseFrom(data);
            // The read seq is written to the conversation matching strTargetId and chatTargetType.
            boolean updateResult = KwaiConversationBiz.get(mSubBiz).updateConversationTargetReadSeq(
                    result.strTargetId, result.chatTargetType, result.readSeq);
            // The event is posted only when the update reports a change, so a rejected update
            // produces no ReadReceiptEvent.
            if (updateResult) {
                EventBus.getDefault().post(
                        new ReadReceiptEvent(result.strTargetId, result.chatTargetType, result.readSeq)
                            .setSubBiz(mSubBiz));
            }
        } catch (InvalidProtocolBufferNanoException e) {
            LogUtils2.errorThrowable(e);
        }
    }

    public final void processReceiptMsg(byte[] data) {
        if (PatchProxy.applyVoidOneRefs(data, this, PushDataUpdateCommandProcessor.class, "4")) {
            return;
        }
        // Null content returns silently before anything is logged.
        if (data == null) {
            return;
        }
        LogUtils2.debug("processReceiptMsg data.length=" + data.length);

        try {
            ImDataUpdate.MessageReceipt result = ImDataUpdate.MessageReceipt.parseFrom(data);
            if (result == null) {
                return;
            }

            // The chat target and receipt status are turned into a KwaiReceipt before the update.
            KwaiReceipt receipt =
                    KwaiMessageReceiptManager.parseDataobjFromPb(
                            result.chatTarget, result.receiptStatus);

            List<String> userIds;
            // A reader becomes a one-element list holding its uid as a string; with no reader, the
            // update gets an empty list.
            if (result.reader != null) {
                userIds = Collections.singletonList(String.valueOf(result.reader.uid));
            } else {
                userIds = Collections.emptyList();
            }

            // The update is called with false as its last argument for every pushed receipt.
            KwaiMessageReceiptManager.getInstance().updateMessageReceipt(receipt, userIds, false);
        } catch (InvalidProtocolBufferNanoException e) {
            LogUtils2.errorThrowable(e);
        }
    }
}
