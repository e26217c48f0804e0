/*
 * Error callback that ignores the throwable and atomically increments the shared failure counter.
 */
package com.velbeno.retrofit.consumer;

import io.reactivex.functions.Consumer;

final class FailureCountConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable ex) throws Exception {
        NetworkCounter.FAILURE_COUNT.incrementAndGet();
    }
}
