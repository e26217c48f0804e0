/*
 * Routes verbose, debug, info, warn, error and println calls to one replaceable ILogger held in a
 * static field. Each method first passes its arguments, the companion and an id string to
 * PatchProxy. If that returns true, the method ends there; otherwise it forwards the call to
 * sDelegate. With no delegate set, every call is dropped without error. The delegate can be set
 * here or through Logger.setDelegateLogger, which writes to both classes.
 */
package com.kwai.module.component.logbridge

import com.kwai.robust.PatchProxy

class LogPrinter {

    companion object : Printer, ILogger {
        @JvmField
        var sDelegate: ILogger? = null

        @JvmStatic
        fun setDelegateLogger(logger: ILogger?) {
            // The ids "1" to "13" are each used by exactly one method of this companion; a true
            // result skips the assignment and leaves the previous delegate in place.
            if (PatchProxy.applyVoidOneRefs(logger, this, LogPrinter.Companion::class.java, "1")) {

                return
            }
            sDelegate = logger
        }

        @JvmStatic
        override fun v(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, LogPrinter.Companion::class.java, "2")) {

                return
            }
            // The spread operator passes args on as separate varargs, so d("T", "%s=%d", "k", 3)
            // reaches the delegate with two arguments, not one array.
            sDelegate?.v(tag, msg, *args)
        }

        override fun v(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, LogPrinter.Companion::class.java, "3")) {
                return
            }
            sDelegate?.v(tag, lazyMessage)
        }

        @JvmStatic
        override fun d(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, LogPrinter.Companion::class.java, "4")) {

                return
            }
            sDelegate?.d(tag, msg, *args)
        }

        override fun d(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, LogPrinter.Companion::class.java, "5")) {
                return
            }
            sDelegate?.d(tag, lazyMessage)
        }

        @JvmStatic
        override fun i(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, LogPrinter.Companion::class.java, "6")) {

                return
            }
            sDelegate?.i(tag, msg, *args)
        }

        override fun i(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, LogPrinter.Companion::class.java, "7")) {
                return
            }
            sDelegate?.i(tag, lazyMessage)
        }

        @JvmStatic
        override fun w(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, LogPrinter.Companion::class.java, "8")) {

                return
            }
            sDelegate?.w(tag, msg, *args)

        }

        override fun w(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, LogPrinter.Companion::class.java, "9")) {
                return
            }
            sDelegate?.w(tag, lazyMessage)
        }

        @JvmStatic
        override fun e(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, LogPrinter.Companion::class.java, "10")) {

                return
            }
            sDelegate?.e(tag, msg, *args)
        }

        override fun e(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, LogPrinter.Companion::class.java, "11")) {

                return
            }
            sDelegate?.e(tag, lazyMessage)
        }

        @JvmStatic
        override fun println(message: String?) {
            if (PatchProxy.applyVoidOneRefs(message, this, LogPrinter.Companion::class.java, "12")) {

                return
            }
            // A null message is dropped before reaching the delegate; a non-null one is logged at
            // info level under the fixed tag "LogPrinter".
            message?.let { sDelegate?.i("LogPrinter", it) }
        }

        override fun println(lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidOneRefs(lazyMessage, this, LogPrinter.Companion::class.java, "13")) {

                return
            }
            // Uses the same info level and tag as the String overload, with no null check because
            // the lambda parameter is non-null.
            sDelegate?.i("LogPrinter", lazyMessage)
        }
    }

}
