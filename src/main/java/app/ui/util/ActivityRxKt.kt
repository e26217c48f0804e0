/*
 * Context, RxJava and list helpers for UI code: resolving a Context to a FragmentActivity that is
 * not finishing, subscribing an Observable on the IO scheduler with results delivered on the main
 * thread while a CompositeDisposable holds the subscription, and calling back only for a valid
 * list index. Each function first offers its call to PatchProxy, keyed by this file's JvmName
 * class, and skips its own body when PatchProxy takes it.
 */
@file:JvmName("ActivityRxKt")

package app.ui.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

fun Context?.findAliveFragmentActivity(): FragmentActivity? {
    val applyOneRefs = PatchProxy.applyOneRefs(
            this,
            null,
            Class.forName("app.ui.util.ActivityRxKt"),
            "1"
        )
    if (applyOneRefs !== PatchProxyResult::class.java) {
        return applyOneRefs as FragmentActivity?
    }
    if (this == null) {
        return null;
    }
    // Only a FragmentActivity itself is found here; a ContextWrapper around one falls to the else
    // branch and gives null.
    val activity: FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is Fragment -> this.activity
        else -> null
    }
    // A finishing activity is treated like no activity, so callers get null instead of one that is
    // closing.
    return if (activity != null && !activity.isFinishing) activity else null
}

fun <T> CompositeDisposable.subscribeOnIoObserveMain(
    observable: Observable<T>,
    onNext: Consumer<T>,
    onError: Consumer<Throwable>
) {
    if (PatchProxy.applyVoidFourRefs(
            this,
            observable,
            onNext,
            onError,
            null,
            Class.forName("app.ui.util.ActivityRxKt"),
            "8"
        )
    ) {
        return
    };
    // The Disposable from subscribe is added so disposing or clearing this CompositeDisposable
    // cancels the stream; onError also runs on the main thread, since observeOn comes before
    // subscribe.
    add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
    )
}

fun <T> invokeIfIndexInRange(
    index: Int,
    list: List<T>?,
    callback: (Int) -> Unit
) {
    if (!PatchProxy.isSupport(Class.forName("app.ui.util.ActivityRxKt")) || !PatchProxy.applyVoidThreeRefs(
            index,
            list,
            callback,
            null,
            Class.forName("app.ui.util.ActivityRxKt"),
            "2"
        )
    ) {
        // Index 2 on a list of size 2, or any index on a null or empty list, skips the callback;
        // index 1 on that list calls it with 1.
        if (!list.isNullOrEmpty() && index >= 0 && index < list.size) {
            callback(index);
        }
    }
}
