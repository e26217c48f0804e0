package com.kwai.imsdk.internal.data;

import com.kwai.imsdk.KwaiConversation;

/**
 * Stand-in for the IM SDK's pair of a conversation and the category it had before (part of the in-process IM SDK stand-in).
 */
public class IncludeOldCategoryConversationData {

    public final int oldCategory;
    public final KwaiConversation kwaiConversationDataObj;

    public IncludeOldCategoryConversationData(int oldCategory, KwaiConversation conversation) {
        this.oldCategory = oldCategory;
        this.kwaiConversationDataObj = conversation;
    }
}
