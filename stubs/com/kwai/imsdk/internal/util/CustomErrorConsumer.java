package com.kwai.imsdk.internal.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for the IM SDK's base error consumer (part of the in-process IM SDK stand-in): logs the
 * error; subclasses call super.accept and then tell their callback.
 */
public class CustomErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w("KwaiIM", "request failed", throwable);
    }
}
