/*
 * Event carrying a target ID, readable directly or through getTargetId.
 */
package com.kwai.hisense.features.social.im.event;

public class QuitChatGroupEvent {
    public String targetId;

    public QuitChatGroupEvent(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
