package com.kwai.imsdk.internal.client;

import com.kwai.imsdk.internal.entity.KwaiReceipt;

import java.util.List;

/**
 * Stand-in for the IM SDK's listener of conversation read state (part of the in-process IM SDK
 * stand-in): the other side read up to a seq, or group receipts changed.
 */
public interface SessionInfoUpdateListener {

    void onReadReceipt(String targetId, int targetType, long readSeq);

    void onMessageReceipt(List<KwaiReceipt> receipts);
}
