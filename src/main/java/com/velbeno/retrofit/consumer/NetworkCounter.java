/*
 * Holds process-wide atomic success and failure tallies and ready-made RxJava callbacks that
 * increment them, meant to be passed as completion and error handlers.
 */
package com.velbeno.retrofit.consumer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public class NetworkCounter {

    private NetworkCounter() {
    }

    public static final AtomicInteger SUCCESS_COUNT = new AtomicInteger(0);
    public static final AtomicInteger FAILURE_COUNT = new AtomicInteger(0);

    public static final Action ON_COMPLETE = new SuccessCountAction();

    public static final Consumer<Throwable> ON_ERROR = new FailureCountConsumer();

    /**
     * Zeroes both counters with two separate sets, so a concurrent increment can land between
     * them.
     */
    public void reset() {
        SUCCESS_COUNT.set(0);
        FAILURE_COUNT.set(0);
    }
}
