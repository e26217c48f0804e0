/*
 * Holds one int chat hash code, set once in the constructor and read through its getter.
 */
package com.kwai.sun.hisense.ui.chat.event;

public class CloseOtherChatEvent {
    private int chatHashCode;

    public CloseOtherChatEvent(int chatHashCode) {
        this.chatHashCode = chatHashCode;
    }

    public int getChatHashCode(){
        return chatHashCode;
    }
}
