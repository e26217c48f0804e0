package app.logging2

import com.kwai.robust.PatchProxy

/**
 * Each method first offers the call to PatchProxy; when it reports the call handled, nothing else
 * runs.
 */
class ModuleLogger(val moduleName: String) {
    companion object {
        /** The recording pages' log module. */
        @JvmField
        val RECORD = ModuleLogger("record")

        /** The gift sending log module. */
        @JvmField
        val GIFT = ModuleLogger("gift")

        /** The gift effects' log module. */
        @JvmField
        val GIFT_EFFECT = ModuleLogger("gift_effect")

        /** The video share maker's log module. */
        @JvmField
        val SHARE = ModuleLogger("share")

        /** The feed's log module. */
        @JvmField
        val FEED = ModuleLogger("feed")

        /** The KTV room's log module. */
        @JvmField
        val ktvLogger = ModuleLogger("ktv")

        /** Callers that hold a logger write through it here, as through verboseWithThrowable. */
        @JvmStatic
        @JvmOverloads
        fun log(logger: ModuleLogger, tagName: String, message: String, throwable: Throwable? = null) {
            logger.verboseWithThrowable(tagName, message, throwable)
        }

        /** Java callers pass the defaults mask and marker too; neither changes the call. */
        @JvmStatic
        fun log(logger: ModuleLogger, tagName: String, message: String, throwable: Throwable?, mask: Int, marker: Any?) {
            log(logger, tagName, message, throwable)
        }
    }

    /**
     * Longer messages are still written in full; they also raise an ADD_LOG stat holding only the
     * length and tag, never the text.
     */
    val maxMessageLength = 500

    /** The name some callers give verbose. */
    fun log(tagName: String, message: String) = verbose(tagName, message)

    /** The name some callers give verboseWithThrowable. */
    fun logWithThrowable(tagName: String, message: String, throwable: Throwable?) =
        verboseWithThrowable(tagName, message, throwable)

    /** The short names some callers give info and error. */
    fun i(tagName: String, message: String) = info(tagName, message)

    fun e(tagName: String, message: String) = error(tagName, message)

    fun f(tagName: String, message: String) = info(tagName, message)

    fun verbose(tagName: String, message: String) {
        if (PatchProxy.applyVoidTwoRefs(tagName, message, this, ModuleLogger::class.java, "6")) {
            return
        }
        // Same as verboseWithThrowable with no throwable.
        verboseWithThrowable(tagName, message)
    }

    @JvmOverloads
    fun verboseWithThrowable(
        tagName: String,
        message: String,
        throwable: Throwable? = null,
    ) {
        if (PatchProxy.applyVoidThreeRefs(tagName, message, throwable, this, ModuleLogger::class.java, "3")) {
            return
        }
        // A throwable selects the writer that adds it to the record.
        if (throwable == null) {
            KwaiLogWriter.verbose(moduleName, tagName, message)
        } else {
            KwaiLogWriter.verboseWithException(moduleName, tagName, message, throwable)
        }
        if (message.length > maxMessageLength) {
            // No stat is sent when no reporter is set.
            Logger2.getStatReporter()?.onCustomStat(
                "ADD_LOG",
                mapOf(
                    "length" to message.length.toString(),
                    "tagName" to tagName,
                ),
                false,
            )
        }
    }

    /** RobustInitModule's patch logger writes each failure here: the message with its throwable. */
    fun exception(tagName: String, message: String, throwable: Throwable?) {
        verboseWithThrowable(tagName, message, throwable)
    }

    fun debug(tagName: String, message: String) {
        if (PatchProxy.applyVoidTwoRefs(tagName, message, this, ModuleLogger::class.java, "2")) {
            return
        }
        // Debug messages are dropped outside debug mode, written at info level, and never raise
        // the length stat.
        if (Logger2.isDebugMode()) {
            KwaiLogWriter.info(moduleName, tagName, message)
        }
    }

    /** The image library's debug lines come with their throwable, written after the message. */
    fun debug(tagName: String, message: String, throwable: Throwable?) {
        debug(tagName, withStackTrace(message, throwable))
    }

    fun error(tagName: String, message: String, throwable: Throwable?) {
        error(tagName, withStackTrace(message, throwable))
    }

    /** The message with the throwable's stack trace after it, or the message alone. */
    private fun withStackTrace(message: String, throwable: Throwable?): String =
        if (throwable == null) message else message + "\n" + android.util.Log.getStackTraceString(throwable)

    fun error(tagName: String, message: String) {
        if (PatchProxy.applyVoidTwoRefs(tagName, message, this, ModuleLogger::class.java, "5")) {
            return
        }
        KwaiLogWriter.error(moduleName, tagName, message)
        if (message.length > maxMessageLength) {
            Logger2.getStatReporter()?.onCustomStat(
                "ADD_LOG",
                mapOf(
                    "length" to message.length.toString(),
                    "tagName" to tagName,
                ),
                false,
            )
        }
    }

    fun info(tagName: String, message: String) {
        if (PatchProxy.applyVoidTwoRefs(tagName, message, this, ModuleLogger::class.java, "1")) {
            return
        }
        KwaiLogWriter.info(moduleName, tagName, message)
        if (message.length > maxMessageLength) {
            Logger2.getStatReporter()?.onCustomStat(
                "ADD_LOG",
                mapOf(
                    "length" to message.length.toString(),
                    "tagName" to tagName,
                ),
                false,
            )
        }
    }

    fun warn(tagName: String, message: String) {
        if (PatchProxy.applyVoidTwoRefs(tagName, message, this, ModuleLogger::class.java, "4")) {
            return
        }
        KwaiLogWriter.warn(moduleName, tagName, message)
        if (message.length > maxMessageLength) {
            Logger2.getStatReporter()?.onCustomStat(
                "ADD_LOG",
                mapOf(
                    "length" to message.length.toString(),
                    "tagName" to tagName,
                ),
                false,
            )
        }
    }
}
