/*
 * Declares two forms for each level v, d, i, w and e: a message with varargs, and a lambda that
 * yields the message so implementations may defer building it.
 */
package com.kwai.module.component.logbridge

interface ILogger {
    fun v(tag: String, msg: String, vararg args: Any?)

    fun d(tag: String, msg: String, vararg args: Any?)

    fun i(tag: String, msg: String, vararg args: Any?)

    fun w(tag: String, msg: String, vararg args: Any?)

    fun e(tag: String, msg: String, vararg args: Any?)

    fun v(tag: String, lazyMessage: () -> Any?)

    fun d(tag: String, lazyMessage: () -> Any?)

    fun i(tag: String, lazyMessage: () -> Any?)

    fun w(tag: String, lazyMessage: () -> Any?)

    fun e(tag: String, lazyMessage: () -> Any?)
}
