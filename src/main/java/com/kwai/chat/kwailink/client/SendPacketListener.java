package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Hears how one asynchronous send ended: the response packet, or an error code and message.
 */
public interface SendPacketListener {
    void onResponse(PacketData packetData);

    void onFailed(int errorCode, String errorMsg);
}
