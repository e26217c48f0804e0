package com.kwai.imsdk.listener;

/**
 * Stand-in for the IM SDK's tag-sync listener (part of the in-process IM SDK stand-in).
 */
public interface OnKwaiConversationTagSyncListener {

    void onTagsSyncStart();

    void onTagsSyncComplete(int result, String reason);
}
