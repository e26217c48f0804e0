/*
 * Central log entry point: write sends to the replaceable logger sink, using error when a
 * throwable is given and log otherwise.
 */
package app.live.render

object LiveLog {
    const val TAG = "LiveRender"

    // Default sink: formats the message but prints nothing
    @JvmField
    var logger: LogSink = object : LogSink {
        override fun isEnabled(): Boolean = false

        override fun log(tag: String, message: String) {
            StringBuilder().append(tag).append(' ').append(message)
        }

        override fun error(tag: String, message: String, throwable: Throwable?) {
            StringBuilder().append(tag).append(' ').append(message)
        }
    }

    /**
     * Read once when the object initializes, from the default sink, so it is false and stays false
     * even after logger is replaced.
     */
    @JvmField
    val debugEnabled = logger.isEnabled()

    @JvmStatic
    @JvmOverloads
    fun write(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable == null) {
            logger.log(tag, message)
        } else {
            logger.error(tag, message, throwable)
        }
    }
}
