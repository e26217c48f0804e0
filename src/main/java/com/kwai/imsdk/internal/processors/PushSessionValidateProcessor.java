/*
 * Handles a session-validation push by parsing the packet body as a SessionValidatePush. It wipes
 * local state for each invalid chat target and rewrites the conversations reported as incorrect.
 * It then records the validation time and sends both handled target lists to statistics. Both
 * handlers build a comma-terminated list of targetId_targetType entries through addChatTarget, and
 * those strings are what reportConversationValidation receives. A parse failure is only logged, so
 * the timestamp update and the report are skipped.
 */
package com.kwai.imsdk.internal.processors;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.session.nano.ImSession;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.ConversationValidateUtils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import log.LogUtils2;

public class PushSessionValidateProcessor extends PacketCommandProcessor {
    public static final String TAG = "PushSessionValidate";

    @Override
    public void execute() {
        // When PatchProxy reports that it handled the call, the method returns without running its
        // own body; the same guard opens every method in these processors.
        if (PatchProxy.applyVoid(null, this, PushSessionValidateProcessor.class, "1")) {
            return;
        }
        byte[] data = this.mPacketData.getData();
        if (data == null) {
            LogUtils2.errorTagged(TAG, "sessionValidate mPacketData is null");
            return;
        }
        try {
            LogUtils2.infoTagged(TAG, "sessionValidate mSubBiz: " + this.mPacketData.getSubBiz() + " code: " + this.mPacketData.getErrorCode());
            ImSession.SessionValidatePush parseFrom = ImSession.SessionValidatePush.parseFrom(data);
            // A missing array yields an empty string, so the statistics call below always gets two
            // non-null strings.
            String handleInvalidSession = parseFrom.invalidChatTarget != null ? handleInvalidSession(parseFrom.invalidChatTarget) : "";
            String handleIncorrectSession = parseFrom.incorrectSession != null ? handleIncorrectSession(parseFrom) : "";
            // Runs only after both handlers have returned, keyed by the packet header uid and the
            // sub-business.
            ConversationValidateUtils.updateConversationValidateTimestamp(this.mPacketData.getPacketHeaderUid(), this.mPacketData.getSubBiz());
            StatisticsManager.getInstance(this.mSubBiz).reportConversationValidation(handleInvalidSession, handleIncorrectSession);
        } catch (InvalidProtocolBufferNanoException e) {
            LogUtils2.errorTaggedThrowable(TAG, "parse sessionValidatePush failed", e);
        }
    }

    public final String handleInvalidSession(@NonNull ImMessage.ChatTarget[] chatTargetArr) {
        Object applyOneRefs = PatchProxy.applyOneRefs(chatTargetArr, this, PushSessionValidateProcessor.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        LogUtils2.infoTagged(TAG, "handleInvalidSession size: " + chatTargetArr.length);
        StringBuilder sb = new StringBuilder();
        for (ImMessage.ChatTarget chatTarget : chatTargetArr) {
            if (chatTarget != null) {
                String str = chatTarget.targetId;
                int i = chatTarget.targetType;
                // The target is removed from three places in turn: the cached sequence info, the
                // stored conversation, and then its messages.
                MsgSeqInfoCache.getInstance(this.mSubBiz).delete(str, i);
                KwaiConversationBiz.get(this.mSubBiz).deleteConversation(str, i);
                KwaiMsgBiz.get(this.mSubBiz).deleteMessageByTarget(str, i, false, false);
                // For example, target "abc" of type 0 followed by "def" of type 4 builds
                // "abc_0,def_4,".
                addChatTarget(sb, str, i);
            }
        }
        return sb.toString();
    }

    public final String handleIncorrectSession(@NonNull ImSession.SessionValidatePush sessionValidatePush) {
        Object applyOneRefs = PatchProxy.applyOneRefs(sessionValidatePush, this, PushSessionValidateProcessor.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Conversations are built from the whole incorrectSession array and bulk-inserted before
        // the loop, so the loop only refreshes sequence info and messages for each session.
        List kwaiConversationListFromChatSessions = ConversationUtils.getKwaiConversationListFromChatSessions(this.mSubBiz, sessionValidatePush.incorrectSession);
        LogUtils2.infoTagged(TAG, "handleIncorrectSession size: " + kwaiConversationListFromChatSessions.size());
        KwaiConversationBiz.get(this.mSubBiz).bulkInsertKwaiConversation(kwaiConversationListFromChatSessions, true, 2);
        StringBuilder sb = new StringBuilder();
        for (ImMessage.ChatSession chatSession : sessionValidatePush.incorrectSession) {
            if (chatSession != null) {
                String targetFromChatSession = ConversationUtils.getTargetFromChatSession(chatSession);
                int i = chatSession.chatTargetType;
                // Stores the server's readSeqId and maxSeqId for the target before the target's
                // local messages are deleted.
                MsgSeqInfoCache.getInstance(this.mSubBiz).updateMsgSetInfo(new MsgSeqInfo(chatSession.readSeqId, chatSession.maxSeqId, targetFromChatSession, i));
                KwaiMsgBiz.get(this.mSubBiz).deleteMessageByTarget(targetFromChatSession, i, false, false);
                addChatTarget(sb, targetFromChatSession, i);
            }
        }
        return sb.toString();
    }

    /**
     * Appends one entry of the form id_type plus a comma, so a non-empty result always ends with a
     * trailing comma.
     */
    public final void addChatTarget(StringBuilder sb, String str, int i) {
        if (PatchProxy.isSupport(PushSessionValidateProcessor.class) && PatchProxy.applyVoidThreeRefs(sb, str, Integer.valueOf(i), this, PushSessionValidateProcessor.class, "3")) {
            return;
        }
        sb.append(str);
        sb.append("_");
        sb.append(i);
        sb.append(",");
    }
}
