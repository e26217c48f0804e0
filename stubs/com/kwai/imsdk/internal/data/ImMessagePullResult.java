package com.kwai.imsdk.internal.data;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's answer to a pull of older messages (part of the in-process IM SDK
 * stand-in): a result code (negative = failed, 1 = nothing older, 0 = more may follow) and the
 * messages.
 */
public class ImMessagePullResult {

    private final int mResultCode;
    private final List<KwaiMsg> mResultMessage;

    public ImMessagePullResult(int resultCode, List<KwaiMsg> resultMessage) {
        mResultCode = resultCode;
        mResultMessage = resultMessage == null ? new ArrayList<>() : resultMessage;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public boolean isSuccess() {
        return mResultCode >= 0;
    }

    public boolean hasMore() {
        return mResultCode == 0;
    }

    public List<KwaiMsg> getResultMessage() {
        return mResultMessage;
    }
}
