/*
 * Static helpers that route RxJava observables onto shared schedulers. Work subscribes on the
 * global async or network scheduler from Async, and results are observed on the Android main
 * thread. The wrapper overloads and schedulerTransformer build that pipeline, and subscribe and
 * networkSubscribe apply the matching transformer and attach an observer. Every method first
 * defers to PatchProxy and returns its value whenever it isn't the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.module.component.async.rx;

import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class RxUtil {


    public static Scheduler mainThread() {
        Object result = PatchProxy.apply(null, null, RxUtil.class, "1");
        if (result != PatchProxyResult.class) {
            return (Scheduler) result;
        }
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler asyncScheduler() {
        Object result = PatchProxy.apply(null, null, RxUtil.class, "2");
        if (result != PatchProxyResult.class) {
            return (Scheduler) result;
        }
        return Async.getGlobalScheduler();
    }

    public static Scheduler networkScheduler() {
        Object result = PatchProxy.apply(null, null, RxUtil.class, "3");
        if (result != PatchProxyResult.class) {
            return (Scheduler) result;
        }
        return Async.getNetworkScheduler();
    }

    public static void dispose(Disposable disposable) {
        if (PatchProxy.applyVoidOneRefs(disposable, null, RxUtil.class, "4")) {
            return;
        }
        // Null and already-disposed handles are ignored, so calling this repeatedly or before a
        // subscription exists does nothing.
        if ((disposable != null) && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    public static <T> Observable<T> wrapper(@NotNull Observable<T> observable) {
        Object result = PatchProxy.applyOneRefs(observable, null, RxUtil.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Defaults the subscribe scheduler to the global async scheduler; results still arrive on
        // the main thread through the two-argument overload.
        return wrapper(observable, asyncScheduler());
    }

    public static <T> Observable<T> wrapper(@NotNull Observable<T> observable, @NotNull Scheduler subscribeScheduler) {
        Object result = PatchProxy.applyTwoRefs(observable, subscribeScheduler, null, RxUtil.class, "6");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Unlike schedulerTransformer, this does not set unsubscribeOn, so disposal runs on
        // whichever thread calls dispose.
        return observable.subscribeOn(subscribeScheduler).observeOn(mainThread());
    }

    public static <T> ObservableTransformer<T, T> networkSchedulerTransformer() {
        Object result = PatchProxy.apply(null, null, RxUtil.class, "7");
        if (result != PatchProxyResult.class) {
            return (ObservableTransformer) result;
        }
        return schedulerTransformer(networkScheduler());
    }

    public static <T> ObservableTransformer<T, T> asyncSchedulerTransformer() {
        Object result = PatchProxy.apply(null, null, RxUtil.class, "8");
        if (result != PatchProxyResult.class) {
            return (ObservableTransformer) result;
        }
        return schedulerTransformer(asyncScheduler());
    }

    public static <T> ObservableTransformer<T, T> schedulerTransformer(@NotNull Scheduler subscribeScheduler) {
        Object result = PatchProxy.applyOneRefs(subscribeScheduler, null, RxUtil.class, "9");
        if (result != PatchProxyResult.class) {
            return (ObservableTransformer) result;
        }
        // Also moves disposal onto the subscribe scheduler, so upstream cleanup stays off the main
        // thread; a new transformer is built on each call.
        return observable -> observable.subscribeOn(subscribeScheduler).unsubscribeOn(subscribeScheduler).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> void subscribe(Observable<T> observable, Observer<T> subscriber) {
        if (PatchProxy.applyVoidTwoRefs(observable, subscriber, null, RxUtil.class, "10")) {
            return;
        }
        // compose applies the async transformer before subscribing, so the observer's callbacks
        // run on the main thread.
        observable.compose(asyncSchedulerTransformer()).subscribe(subscriber);
    }

    public static <T> void networkSubscribe(Observable<T> observable, Observer<T> subscriber) {
        if (PatchProxy.applyVoidTwoRefs(observable, subscriber, null, RxUtil.class, "11")) {
            return;
        }
        // Same as subscribe, but upstream work and disposal use the network scheduler.
        observable.compose(networkSchedulerTransformer()).subscribe(subscriber);
    }
}
