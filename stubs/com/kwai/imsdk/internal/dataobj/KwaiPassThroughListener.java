package com.kwai.imsdk.internal.dataobj;

/**
 * Stand-in for the IM SDK's pass-through listener (part of the in-process IM SDK stand-in): content
 * of an app-defined type (above 1000) that a user sent outside the message list.
 */
public interface KwaiPassThroughListener {

    void onReceivePassThroughContent(byte[] content, int contentType, String fromUid);
}
