package com.kwai.imsdk.listener;

import folder.SessionFolder;
import folder.SessionReference;
import java.util.List;

/**
 * Stand-in for the IM SDK's conversation-folder listener (part of the in-process IM SDK stand-in).
 */
public interface OnKwaiConversationFolderChangeListener {

    void onKwaiIMConversationFolderChanged(int changeType, List<SessionFolder> folders);

    void onKwaiIMConversationsInFolderChanged(int changeType, List<SessionReference> references);
}
