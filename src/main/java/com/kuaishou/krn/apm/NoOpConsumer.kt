/*
 * Success handler that discards the Unit value of a finished subscription.
 */
package com.kuaishou.krn.apm

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Unit> { override fun accept(value: Unit) {} }
