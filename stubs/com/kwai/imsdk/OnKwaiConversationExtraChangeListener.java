package com.kwai.imsdk;

import java.util.List;

/**
 * Stand-in for the IM SDK's listener of conversations' extra info (part of the in-process IM SDK
 * stand-in): told on the main thread which conversations of a category got new extra info of a kind
 * (such as "online_status").
 */
public interface OnKwaiConversationExtraChangeListener {

    void onUpdate(List<KwaiConversation> conversations, String extraKey, int category);
}
