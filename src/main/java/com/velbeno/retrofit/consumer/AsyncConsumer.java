/*
 * Wraps an RxJava Consumer so that each value is handed to it later on the ASYNC scheduler instead
 * of the calling thread.
 */
package com.velbeno.retrofit.consumer;

import com.velbeno.retrofit.utils.KwaiSchedulers;

import io.reactivex.functions.Consumer;

public class AsyncConsumer<T> implements Consumer<T> {

    final Consumer<T> mActual;

    private AsyncConsumer(Consumer<T> actual) {
        mActual = actual;
    }

    @Override
    public void accept(final T t) throws Exception {
        KwaiSchedulers.ASYNC.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    mActual.accept(t);
                } catch (Exception e) {
                    // Exceptions from the wrapped consumer are printed and never reach the caller,
                    // because accept has already returned by then.
                    e.printStackTrace();
                }
            }
        });
    }

    public static <T> AsyncConsumer<T> create(Consumer<T> t) {
        return new AsyncConsumer<T>(t);
    }
}
