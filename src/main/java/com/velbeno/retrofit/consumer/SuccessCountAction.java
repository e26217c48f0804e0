/*
 * Completion callback that atomically increments the shared success counter.
 */
package com.velbeno.retrofit.consumer;

import io.reactivex.functions.Action;

final class SuccessCountAction implements Action {

    @Override
    public void run() throws Exception {
        NetworkCounter.SUCCESS_COUNT.incrementAndGet();
    }
}
