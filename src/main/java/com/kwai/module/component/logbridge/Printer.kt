/*
 * Declares println taking either a nullable string or a lazily built message.
 */
package com.kwai.module.component.logbridge

interface Printer {
    fun println(lazyMessage: () -> Any?)
    fun println(message: String?)
}
