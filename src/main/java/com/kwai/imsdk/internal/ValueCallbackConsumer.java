package com.kwai.imsdk.internal;

import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Adapts a KwaiValueCallback to an RxJava Consumer: each emitted value is passed to onSuccess, and
 * with a null callback accept does nothing.
 */
public class ValueCallbackConsumer<T> implements Consumer<T> {
    public KwaiValueCallback<T> mCallback;

    public ValueCallbackConsumer(KwaiValueCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void accept(T t) {
        if (PatchProxy.applyVoidOneRefs(t, this, ValueCallbackConsumer.class, "1")) {
            return;
        }
        if (mCallback != null) {
            mCallback.onSuccess(t);
        }
    }
}
