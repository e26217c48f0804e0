package com.kwai.imsdk.internal.dataobj;

/**
 * Stand-in for the IM SDK's typing-state listener (part of the in-process IM SDK stand-in): a user
 * started (state 1) or stopped (state 2) typing, with the kind of input.
 */
public interface KwaiTypingStateListener {

    void onReceiveTypingSignal(String fromUid, int typingType, int state);
}
