/*
 * Callback for a typed result or a failure; failures are ignored unless an implementation
 * overrides onFailure.
 */
package com.valtalix.im.message.quickbutton.module;

public interface OnRequestListener<T> {
    void onSuccess(T result, boolean isFromLocal);

    default void onFailure(Throwable throwable) {
    }
}
