package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.msg.state.StatusEvent;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for the IM SDK's relay of intermediate send events (part of the in-process IM SDK
 * stand-in): each event that the sender reports is handed to the given consumer.
 */
public class DelegateNextEmitter {

    private final Consumer<StatusEvent> mDelegate;

    public DelegateNextEmitter(Consumer<StatusEvent> delegate) {
        mDelegate = delegate;
    }

    public void onNext(StatusEvent event) {
        try {
            mDelegate.accept(event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
