package com.kwai.imsdk.listener;

import tag.SessionTag;
import java.util.List;

/**
 * Stand-in for the IM SDK's conversation-tag listener (part of the in-process IM SDK stand-in).
 */
public interface OnKwaiConversationTagListener {

    void onTagsUpdate(int type, List<SessionTag> tags);
}
