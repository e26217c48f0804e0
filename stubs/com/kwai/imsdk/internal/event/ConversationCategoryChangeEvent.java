package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.internal.data.IncludeOldCategoryConversationData;
import java.util.List;

/**
 * Stand-in for the IM SDK's event that conversations moved to another category (part of the in-process IM SDK stand-in).
 */
public class ConversationCategoryChangeEvent extends BizEvent {

    public final List<IncludeOldCategoryConversationData> conversationDataObjs;

    public ConversationCategoryChangeEvent(List<IncludeOldCategoryConversationData> conversationDataObjs) {
        this.conversationDataObjs = conversationDataObjs;
    }
}
