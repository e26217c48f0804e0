/*
 * Base ViewModel that collects RxJava subscriptions in one lazily created CompositeDisposable and
 * clears them when the ViewModel is cleared. The generic addDisposable subscribes on the io
 * scheduler, delivers on the Android main thread and registers the resulting subscription.
 */
package com.zalmevik.framework.page.viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class BaseViewModel : ViewModel() {
    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    @CallSuper
    public override fun onCleared() {
        super.onCleared()
        // Unlike dispose, clear leaves the composite usable, so later additions are kept rather
        // than disposed at once.
        disposables.clear()
    }

    fun <T> addDisposable(
        observable: Observable<T>,
        onNext: Consumer<T>,
        onError: Consumer<Throwable>
    ) {
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
        addDisposable(disposable)
    }
}
