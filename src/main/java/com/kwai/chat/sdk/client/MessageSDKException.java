package com.kwai.chat.sdk.client;

/**
 * A message-layer failure (database or server answer) with its error code.
 */
public class MessageSDKException extends Exception {

    private final int mErrCode;
    private final String mErrMsg;

    public MessageSDKException(int errCode, String errMsg) {
        super(errMsg);
        mErrCode = errCode;
        mErrMsg = errMsg;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }
}
