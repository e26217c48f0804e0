/*
 * Process-wide holder that forwards warnings and errors to whichever Logger2 was last set, and
 * drops the calls when none is set.
 */
package app.log3

object AppLogger {
    @JvmField
    var logger: Logger2? = null
    fun setLogger(logger: Logger2?) {
        AppLogger.logger = logger
    }

    fun logWarning(text: String?) {
        if (logger != null) logger!!.warning(text)
    }

    fun logError(text: String?, throwable: Throwable) {
        if (logger != null) logger!!.error(text, throwable)
    }

    fun logThrowable(throwable: Throwable) {
        logError(null, throwable)
    }
}
