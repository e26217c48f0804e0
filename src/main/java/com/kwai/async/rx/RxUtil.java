/*
 * Scheduler shortcuts and a null-safe dispose helper for RxJava. The wrapper methods run the
 * upstream subscription on a background scheduler and deliver results on the Android main thread.
 */
package com.kwai.async.rx;

import com.kwai.async.Async;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

// 为rxjava提供工具库
public class RxUtil {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler asyncScheduler() {
        return Async.getGlobalScheduler();
    }

    public static Scheduler networkScheduler() {
        return Async.getNetworkScheduler();
    }

    /**
     * Accepts null and skips a disposable that is already disposed.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Uses the global scheduler from Async for the upstream work.
     */
    public static <T> Observable<T> wrapper(Observable<T> observable) {
        return wrapper(observable, asyncScheduler());
    }

    public static <T> Observable<T> wrapper(Observable<T> observable, Scheduler asyncScheduler) {
        // subscribeOn chooses where the subscription and upstream run; observeOn moves all
        // downstream emissions to the main thread.
        return observable.subscribeOn(asyncScheduler)
                .observeOn(mainThread());
    }
}
