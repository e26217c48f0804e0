/*
 * Wraps a Single so that a success value arriving after the downstream has disposed is passed to
 * the onDispose consumer, where it can be released, instead of being dropped. subscribeActual
 * places DoOnDisposeObserver between the source and the downstream, and the observer hands itself
 * to the downstream as its Disposable.
 */
package com.zalnedex.core.utility;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SingleReleaseOnDispose<T> extends Single<T> {

    public final SingleSource<T> source;
    public final Consumer<T> onDispose;

    public SingleReleaseOnDispose(SingleSource<T> source, Consumer<T> onDispose) {
        this.source = source;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(@NonNull SingleObserver<? super T> observer) {
        source.subscribe(new DoOnDisposeObserver<T>(observer, onDispose));
    }

    /**
     * The consumer is kept in the AtomicReference itself; getAndSet(null) in onSuccess lets it run
     * at most once.
     */
    public static final class DoOnDisposeObserver<T>
        extends AtomicReference<Consumer<T>>
        implements SingleObserver<T>, Disposable {
        public static final long serialVersionUID = -8583764624474935784L;

        public final SingleObserver<? super T> downstream;

        public Disposable upstream;

        public AtomicBoolean isDisposed = new AtomicBoolean(false);;

        public DoOnDisposeObserver(SingleObserver<? super T> actual, Consumer<T> onDispose) {
            this.downstream = actual;
            this.lazySet(onDispose);
        }

        @Override
        public void dispose() {
            // Only sets the flag and leaves upstream running, so a later value still arrives and
            // onSuccess routes it to onDispose.
            isDisposed.set(true);
        }

        @Override
        public boolean isDisposed() {
            return isDisposed.get();
        }

        @Override
        public void onError(Throwable e) {
            if (!isDisposed()) {
                downstream.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription and disposes the new Disposable, so upstream
            // is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(@NonNull T t) {
            // Example: if dispose ran before the source produced v, v goes to onDispose once and
            // the downstream never sees it; an exception thrown by the consumer goes to
            // RxJavaPlugins.onError.
            if (isDisposed()) {
                Consumer<T> f = getAndSet(null);
                if (f != null) {
                    try {
                        f.accept(t);
                    } catch (Exception ex) {
                        RxJavaPlugins.onError(ex);
                    }
                }
            } else {
                downstream.onSuccess(t);
            }
        }
    }

}
