package closeable

inline fun closeable(crossinline closeAction: () -> Unit): AutoCloseable =

    object : AutoCloseable {
        override fun close() {
            closeAction()
        }
    }

/**
 * Closes the receiver; an exception from closing is added as suppressed to [cause] when one is given.
 */
@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        // With no earlier failure, an exception from close reaches the caller.
        cause == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/**
 * Runs [block] on the receiver and closes it afterwards, also when [block] throws.
 */
inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var throwable: Throwable? = null
    try {
        return block(this)
    } catch (thr: Throwable) {
        // Recording the failure lets closeFinally add a close error as suppressed instead of
        // hiding the original.
        throwable = thr
        throw thr
    } finally {
        this.closeFinally(throwable)
    }
}

fun noOp() {}
