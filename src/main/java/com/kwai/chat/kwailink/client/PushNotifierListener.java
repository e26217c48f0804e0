package com.kwai.chat.kwailink.client;

/**
 * Receives the link's push notices: a request to upload logs, or another subtype with its extra.
 */
public interface PushNotifierListener {
    void onUploadLog(String extra);

    void onOtherPushNotifierData(String subType, String extra);
}
