/*
 * Gives static logging calls that forward each message to one replaceable ILogger delegate. Until
 * setDelegateLogger supplies a delegate, or after it is given null, every call is silently
 * dropped. Because the companion itself implements ILogger, BackLogger can be handed anywhere an
 * ILogger is expected.
 */
package com.kwai.module.component.logbridge

class BackLogger {

    companion object : ILogger {
        /**
         * Plain unsynchronized field; the most recent setDelegateLogger call wins.
         */
        private var sDelegate: ILogger? = null
        @JvmStatic
        fun setDelegateLogger(logger: ILogger?) {
            sDelegate = logger
        }

        @JvmStatic
        override fun v(tag: String, msg: String, vararg args: Any?) {
            sDelegate?.v(tag, msg, *args)
        }

        @JvmStatic
        override fun d(tag: String, msg: String, vararg args: Any?) {
            sDelegate?.d(tag, msg, *args)
        }

        @JvmStatic
        override fun i(tag: String, msg: String, vararg args: Any?) {
            sDelegate?.i(tag, msg, *args)
        }

        @JvmStatic
        override fun w(tag: String, msg: String, vararg args: Any?) {
            sDelegate?.w(tag, msg, *args)
        }

        @JvmStatic
        override fun e(tag: String, msg: String, vararg args: Any?) {
            sDelegate?.e(tag, msg, *args)
        }
        override fun v(tag: String, lazyMessage: () -> Any?) {
            sDelegate?.v(tag, lazyMessage)
        }

        override fun d(tag: String, lazyMessage: () -> Any?) {
            sDelegate?.d(tag, lazyMessage)
        }

        override fun i(tag: String, lazyMessage: () -> Any?) {
            sDelegate?.i(tag, lazyMessage)
        }

        override fun w(tag: String, lazyMessage: () -> Any?) {
            sDelegate?.w(tag, lazyMessage)
        }

        override fun e(tag: String, lazyMessage: () -> Any?) {
            sDelegate?.e(tag, lazyMessage)
        }
    }
}
