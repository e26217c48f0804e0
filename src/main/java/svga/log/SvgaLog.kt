/*
 * Provides logging entry points that check LogConfig2's enabled flag first and forward to the
 * current LogImp only when logging is on. The implementation is read on every call, so setImpl
 * takes effect at once. A null implementation drops the message silently.
 */
package svga.log

object SvgaLog {
     const val TAG = "SVGALog"

    fun debug(tag: String, msg: String) {
        if (!LogConfig2.isEnabled()) {
            return
        }
        val impl = LogConfig2.getImpl()
        impl?.debug(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!LogConfig2.isEnabled()) {
            return
        }
        val impl = LogConfig2.getImpl()
        impl?.warn(tag, msg)
    }

    fun error(tag: String, msg: String, e: Throwable) {
        if (!LogConfig2.isEnabled()) {
            return
        }
        val impl = LogConfig2.getImpl()
        impl?.error(tag, msg,e)
    }

    fun logThrowable(tag: String, error: Throwable) {
        if (!LogConfig2.isEnabled()) {
            return
        }
        val impl = LogConfig2.getImpl()
        // A throwable's message can be null, which is why LogImp.error accepts a nullable msg.
        impl?.error(tag, error.message, error)
    }
    fun info(tag: String, msg: String) {
        if (!LogConfig2.isEnabled()) {
            return
        }
        val impl = LogConfig2.getImpl()
        impl?.info(tag, msg)
    }

    fun verbose(tag: String, msg: String) {
        if (!LogConfig2.isEnabled()) {
            return
        }
        val impl = LogConfig2.getImpl()
        impl?.verbose(tag, msg)
    }
}
