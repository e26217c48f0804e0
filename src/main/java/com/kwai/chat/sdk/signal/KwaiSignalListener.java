package com.kwai.chat.sdk.signal;

/**
 * Receives the signal pushes that it was registered for through KwaiSignalDispatcher.
 */
public interface KwaiSignalListener {
    void onSignalReceive(String myId, String command, byte[] data);
}
