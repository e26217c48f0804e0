package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.KwaiConversation;
import java.util.List;

/**
 * Stand-in for the IM SDK's event that conversations were read (part of the in-process IM SDK stand-in).
 */
public class OnConversationReadEvent extends BizEvent {

    private final List<KwaiConversation> mConversationList;

    public OnConversationReadEvent(List<KwaiConversation> conversationList) {
        mConversationList = conversationList;
    }

    public List<KwaiConversation> getConversationList() {
        return mConversationList;
    }
}
