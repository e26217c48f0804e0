/*
 * Event that carries a target string and an int target type as public, mutable fields.
 */
package com.kwai.imsdk.internal.event;

public class ClearKwaiConversationUnreadCountEvent {

    public String target;
    public int targetType;

    public ClearKwaiConversationUnreadCountEvent(String target, int targetType) {
        this.target = target;
        this.targetType = targetType;
    }
}
