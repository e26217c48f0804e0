package com.zalmevik.framework.common.tools.hisense.util;

/**
 * Callback with one success and one failure path; both payloads are untyped Object, so receivers
 * must cast.
 */
public interface CommonListener {
    void onSuccess(Object data);
    /** Callers that only act on success leave failures alone. */
    default void onFailed(Object errorMessage) {
    }
}
