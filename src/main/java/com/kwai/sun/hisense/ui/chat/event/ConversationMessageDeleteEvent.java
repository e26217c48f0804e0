/*
 * Carries the list of deleted messages; MessageOption posts it on the default EventBus only when
 * the delete callback returns a non-empty list.
 */
package com.kwai.sun.hisense.ui.chat.event;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public class ConversationMessageDeleteEvent {
    /**
     * 当前删除的消息
     */
    private List<KwaiMsg> kwaiMsgList;

    public ConversationMessageDeleteEvent(List<KwaiMsg> kwaiMsgList) {
        this.kwaiMsgList = kwaiMsgList;
    }

    public List<KwaiMsg> getKwaiMsgList() {
        return kwaiMsgList;
    }

}
