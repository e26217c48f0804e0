package com.kwai.imsdk;

/**
 * Whom a conversation or a message is with: the target's id and type (a user, a group, ...) and the
 * conversation category it is listed under. KwaiConversation is one.
 */
public interface ChatTarget {
    int getCategory();

    String getTarget();

    int getTargetType();
}
