/*
 * Declares tagged logging levels d, e, i, v and w, plus untagged overloads that route to the
 * tagged forms using the fixed KDS tag.
 */
package app.kds

interface LogService {
    /**
     * Default methods only forward to abstract tagged ones, so implementers supply just five
     * methods.
     */
    fun debugThrowable(msg: String, throwable: Throwable?) {
        d(TAG, msg, throwable)
    }

    fun infoThrowable(msg: String, throwable: Throwable?) {
        i(TAG, msg, throwable)
    }

    fun verboseThrowable(msg: String, throwable: Throwable?) {
        v(TAG, msg, throwable)
    }

    fun d(tag: String, msg: String, throwable: Throwable?)

    fun e(tag: String, msg: String, throwable: Throwable?)

    fun e(msg: String, throwable: Throwable?) {
        e(TAG, msg, throwable)
    }

    fun i(tag: String, msg: String, throwable: Throwable?)

    fun v(tag: String, msg: String, throwable: Throwable?)

    fun w(tag: String, msg: String, throwable: Throwable?)

    fun w(msg: String, throwable: Throwable?) {
        w(TAG, msg, throwable)
    }

    companion object {
        const val TAG: String = "KDS"
    }
}
