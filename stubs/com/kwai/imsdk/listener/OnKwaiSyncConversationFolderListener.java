package com.kwai.imsdk.listener;

/**
 * Stand-in for the IM SDK's folder-sync listener (part of the in-process IM SDK stand-in).
 */
public interface OnKwaiSyncConversationFolderListener {

    void onSyncConversationFolderStart();

    void onSyncConversationFolderComplete(int errorCode, String errorMsg);
}
