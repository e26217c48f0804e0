/*
 * Collects Rx subscriptions in one CompositeDisposable and disposes them when the ViewModel is
 * cleared. subscribeSafely subscribes on the io scheduler, delivers callbacks on the Android main
 * thread, and registers the subscription itself.
 */
package viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 支持统一管理订阅的ViewModel
 */
open class DisposableViewModel : ViewModel() {

    /**
     * Created on first use; clear() disposes held subscriptions but keeps the container usable for
     * later additions.
     */
    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * 添加订阅
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 设置生命周期安全的事件监听
     */
    fun <T> subscribeSafely(
        observable: Observable<T>,
        onNext: Consumer<T>,
        onError: Consumer<Throwable>
    ) {
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
        addDisposable(disposable)
    }

    /** The same, called on the observable: observable.subscribeSafely(onNext, onError). */
    @JvmName("subscribeSafelyOn")
    fun <T> Observable<T>.subscribeSafely(onNext: Consumer<T>, onError: Consumer<Throwable>) =
        subscribeSafely(this, onNext, onError)

    /**
     * Overrides must call super, or registered subscriptions stay active.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // 取消所有订阅
        disposables.clear()
    }
}
