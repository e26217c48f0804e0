package com.kwai.imsdk;

import com.kwai.imsdk.internal.data.ImMessagePullResult;

/**
 * Stand-in for the IM SDK's callback of a message pull (part of the in-process IM SDK stand-in).
 */
public interface KwaiPullMessageCallback extends KwaiErrorCallback {

    void onSuccess(ImMessagePullResult result);
}
