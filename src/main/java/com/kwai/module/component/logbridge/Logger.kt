/*
 * Deprecated twin of LogPrinter's leveled logging, with the same PatchProxy check and forwarding
 * to its own sDelegate but no println methods. Its setDelegateLogger stores the logger here and
 * then in LogPrinter, so setting it through this class points both facades at one delegate.
 * LogPrinter.setDelegateLogger leaves this class's delegate unchanged. The PatchProxy ids run from
 * "1" to "11" with Logger.Companion as the class.
 */
package com.kwai.module.component.logbridge

import com.kwai.robust.PatchProxy

@Deprecated(message = "重名类名太多", replaceWith = ReplaceWith("LogPrinter"))
class Logger {

    companion object : ILogger {
        @JvmField
        var sDelegate: ILogger? = null

        @JvmStatic
        fun setDelegateLogger(logger: ILogger?) {
            // A true result here skips both assignments, so neither class receives the new logger.
            if (PatchProxy.applyVoidOneRefs(logger, this, Logger.Companion::class.java, "1")) {

                return
            }
            sDelegate = logger

            // This call runs LogPrinter's own PatchProxy check, which can keep LogPrinter on its
            // old delegate even though this class already holds the new one.
            LogPrinter.setDelegateLogger(logger)
        }

        @JvmStatic
        override fun v(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, Logger.Companion::class.java, "2")) {

                return
            }
            // Tag, msg and args are all forwarded to the delegate, here and in d, i, w and e.
            sDelegate?.v(tag, msg, *args)
        }

        override fun v(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, Logger.Companion::class.java, "3")) {
                return
            }
            sDelegate?.v(tag, lazyMessage)
        }

        @JvmStatic
        override fun d(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, Logger.Companion::class.java, "4")) {

                return
            }
            sDelegate?.d(tag, msg, *args)
        }

        override fun d(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, Logger.Companion::class.java, "5")) {
                return
            }
            sDelegate?.d(tag, lazyMessage)
        }

        @JvmStatic
        override fun i(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, Logger.Companion::class.java, "6")) {

                return
            }
            sDelegate?.i(tag, msg, *args)
        }

        override fun i(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, Logger.Companion::class.java, "7")) {
                return
            }
            sDelegate?.i(tag, lazyMessage)
        }

        @JvmStatic
        override fun w(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, Logger.Companion::class.java, "8")) {

                return
            }
            sDelegate?.w(tag, msg, *args)

        }

        override fun w(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, Logger.Companion::class.java, "9")) {
                return
            }
            sDelegate?.w(tag, lazyMessage)
        }

        @JvmStatic
        override fun e(tag: String, msg: String, vararg args: Any?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, args, this, Logger.Companion::class.java, "10")) {

                return
            }
            sDelegate?.e(tag, msg, *args)
        }

        override fun e(tag: String, lazyMessage: () -> Any?) {
            if (PatchProxy.applyVoidTwoRefs(tag, lazyMessage, this, Logger.Companion::class.java, "11")) {

                return
            }
            sDelegate?.e(tag, lazyMessage)
        }

    }

}
