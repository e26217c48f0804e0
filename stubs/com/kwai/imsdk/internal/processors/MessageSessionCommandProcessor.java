package com.kwai.imsdk.internal.processors;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.util.ConversationUtils;

import java.util.List;

import log.LogUtils2;

/**
 * Stand-in for the IM SDK's processor of the "Message.Session" answer (part of the in-process IM
 * SDK stand-in): the sessions that changed since the stored offset become conversations in the
 * store, the new offset is kept for the next sync, and the sub-biz leaves the syncing state.
 * A manual sync is one that the app asked for (KwaiMessageManager.syncSessionList); others come
 * from a push.
 */
public class MessageSessionCommandProcessor extends PacketCommandProcessor {
    private static final String TAG = "MessageSessionCommandProcessor";
    public static final int SYNC_STATE_IDLE = 0;

    private boolean mManualSync;

    public MessageSessionCommandProcessor setManualSync(boolean manualSync) {
        mManualSync = manualSync;
        return this;
    }

    @Override
    public void execute() {
        if (mPacketData == null) {
            return;
        }
        try {
            if (mPacketData.getErrorCode() != 0 || mPacketData.getData() == null) {
                LogUtils2.warnTagged(TAG, "session sync failed: " + mPacketData.getErrorCode() + " manual=" + mManualSync);
                return;
            }
            ImMessage.SessionListResponse response = ImMessage.SessionListResponse.parseFrom(mPacketData.getData());
            if (response.sessions != null && response.sessions.length > 0) {
                List<KwaiConversation> conversations =
                        ConversationUtils.getKwaiConversationListFromChatSessions(mSubBiz, response.sessions);
                KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(conversations, true);
            }
            if (response.syncCookie != null) {
                ConversationUtils.setSessionOffset(mSubBiz, response.syncCookie.syncOffset);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            LogUtils2.errorThrowable(e);
        } finally {
            KwaiIMManager.getInstance(mSubBiz).setSyncingState(SYNC_STATE_IDLE);
        }
    }
}
