package com.kwai.imsdk;

/**
 * Stand-in for the IM SDK's conversation-update listener (part of the in-process IM SDK stand-in).
 * Nothing in the program calls a member of it: it is only registered and unregistered.
 */
public interface ConversationUpdateListener {
}
