package com.kwai.chat.sdk.signal;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Checks each request before KwaiSignalManager sends it, and hears of responses that carry another
 * user's id.
 */
public interface CommandRequestInterceptor {
    RequestInterceptType isLegalRequest(PacketData data);

    void illegalPacketUidResponseCallback(PacketData data);
}
