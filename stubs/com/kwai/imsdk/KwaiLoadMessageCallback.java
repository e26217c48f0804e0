package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;
import java.util.List;

/**
 * Stand-in for the IM SDK's callback of a message load (part of the in-process IM SDK stand-in).
 * Gets the loaded messages and whether older (or newer) ones remain.
 */
public interface KwaiLoadMessageCallback extends KwaiErrorCallback {

    void onSuccess(boolean hasMore, List<KwaiMsg> messages);
}
