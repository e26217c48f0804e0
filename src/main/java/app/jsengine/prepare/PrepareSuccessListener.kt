/*
 * Consumer that logs a fixed success message and ignores the value; successLogger is the shared
 * instance prepareAsync attaches.
 */
package app.jsengine.prepare

import io.reactivex.functions.Consumer
import app.krn2.KrnLogger

/**
 * ClassName: PrepareSuccessListener
 *
 */
class PrepareSuccessListener<T> : Consumer<Boolean> {
    override fun accept(success: Boolean?) {
        KrnLogger.e("prepare library success")
    }

    companion object {
        val successLogger = PrepareSuccessListener<Any>()
    }
}
