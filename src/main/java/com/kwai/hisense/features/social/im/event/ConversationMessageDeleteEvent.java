/*
 * Event carrying a list of messages. The constructor stores the list reference as given, so later
 * changes to that list are visible through the event.
 */
package com.kwai.hisense.features.social.im.event;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public class ConversationMessageDeleteEvent {
    public List<KwaiMsg> kwaiMsgList;

    public ConversationMessageDeleteEvent(List<KwaiMsg> kwaiMsgList) {
        this.kwaiMsgList = kwaiMsgList;
    }

    public List<KwaiMsg> getKwaiMsgList() {
        return kwaiMsgList;
    }
}
