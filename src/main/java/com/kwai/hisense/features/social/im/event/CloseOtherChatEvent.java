/*
 * Event identifying a chat by an integer hash code. The code is fixed at construction and readable
 * through the field or getChatHashCode.
 */
package com.kwai.hisense.features.social.im.event;

/** @noinspection ClassCanBeRecord*/
public class CloseOtherChatEvent {
    public final int chatHashCode;

    public CloseOtherChatEvent(int chatHashCode) {
        this.chatHashCode = chatHashCode;
    }

    public int getChatHashCode() {
        return chatHashCode;
    }
}
