package com.kwai.imsdk;

/**
 * A callback for an IM operation that succeeds without a value.
 */
public interface KwaiCallback extends KwaiErrorCallback {
    void onSuccess();
}
