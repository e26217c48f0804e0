/*
 * Error consumer that ignores whatever it receives: accept casts the value to Throwable and passes
 * it to an empty handler.
 */
package com.kwai.sun.hisense.ui.setting

import io.reactivex.functions.Consumer

/**
 * 空的 consumer
 */
internal class NoOpConsumer<T> : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        onErrorIgnored(t as Throwable)
    }

    /**
     * 异常忽略
     */
    fun onErrorIgnored(error: Throwable) {}

    companion object {
        val instance = NoOpConsumer<Any>()
    }
}
