/*
 * Adds subscribeOn to the normal IO scheduler only if subscribeOnWorkThread is called on the main
 * thread, because compose runs its function at once.
 */
package app.split.util

import android.os.Looper
import com.kwai.kop.pecan.KskManager
import io.reactivex.Single

val isMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()

fun <T> Single<T>.subscribeOnWorkThread(): Single<T> {
    return compose { upstream ->
        if (isMainThread) {
            upstream.subscribeOn(
                KskManager.getKskConfig().normalIoScheduler
            )
        } else upstream
    }
}
