/*
 * Logging contract in which implementers supply only e, i and w with a tag, a message and a
 * throwable. The shorter overloads forward with a null tag or throwable.
 */
package sdk.callback

interface Logger2 {
    fun e(tag: String?, msg: String, t: Throwable?)
    fun e(msg: String, t: Throwable?) {
        e(null, msg, t)
    }
    /**
     * Logs the exception at info level through i.
     */
    fun logException(msg: String, t: Throwable?) {
        i(null, msg, t)
    }
    fun i(tag: String?, msg: String, t: Throwable?)
    fun w(tag: String?, msg: String, t: Throwable?)
    fun w(msg: String, t: Throwable?) {
        w(null, msg, t)
    }
    fun e(msg: String) {
        e(null, msg, null)
    }
    fun i(msg: String) {
        i(null, msg, null)
    }
    fun w(msg: String) {
        w(null, msg, null)
    }
}
