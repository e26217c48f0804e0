package com.kwai.imsdk.internal.dataobj;

import com.kwai.imsdk.KwaiConversation;

import java.util.List;

/**
 * Stand-in for the IM SDK's internal conversation-change listener (part of the in-process IM SDK
 * stand-in): KwaiSignalClient tells it the conversations of a category that changed (2) or were
 * deleted (3), and the categories cleaned.
 */
public interface KwaiConversationChangeListener {

    void onKwaiConversationChanged(int changeType, int category, List<KwaiConversation> conversations);

    void onKwaiConversationClean(int category);
}
