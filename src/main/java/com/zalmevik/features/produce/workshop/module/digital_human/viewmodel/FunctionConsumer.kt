/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each accepted value straight to it.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.viewmodel

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
