package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;
import java.util.List;

/**
 * Stand-in for the IM SDK's answer to a message search across conversations (part of the in-process IM SDK stand-in).
 */
public class KwaiFlatMessageSearchResponse {

    public final List<KwaiMsg> mMessages;
    public final String mNextPageToken;

    public KwaiFlatMessageSearchResponse(List<KwaiMsg> messages, String nextPageToken) {
        mMessages = messages;
        mNextPageToken = nextPageToken;
    }
}
