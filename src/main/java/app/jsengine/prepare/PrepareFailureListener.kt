/*
 * Error consumer that logs one fixed message and ignores the throwable; failureLogger is the
 * shared instance that prepareAsync attaches.
 */
package app.jsengine.prepare

import io.reactivex.functions.Consumer
import app.krn2.KrnLogger

/**
 * ClassName: PrepareFailureListener
 *
 */
class PrepareFailureListener<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        KrnLogger.e("prepare library failed")
    }

    companion object {
        val failureLogger = PrepareFailureListener<Any>()
    }
}
