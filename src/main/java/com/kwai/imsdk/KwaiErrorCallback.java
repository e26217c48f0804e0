package com.kwai.imsdk;

/**
 * The failure half of every IM callback: an SDK error code and its message.
 */
public interface KwaiErrorCallback {
    void onError(int errorCode, String errorMsg);
}
