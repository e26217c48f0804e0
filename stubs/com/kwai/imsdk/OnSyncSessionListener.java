package com.kwai.imsdk;

import java.util.List;

/**
 * Stand-in for the IM SDK's conversation-sync listener (part of the in-process IM SDK stand-in).
 * Called when a sync of the conversation list starts and ends, and with the conversations it changed.
 */
public interface OnSyncSessionListener {

    void onStart(long timestamp);

    void onComplete(long timestamp, boolean success, int errorCode);

    void onConversationUpdate(int type, List<KwaiConversation> conversations,
            List<KwaiConversation> deletedConversationList);
}
