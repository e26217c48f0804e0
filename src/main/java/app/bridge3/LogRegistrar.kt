/*
 * Forwards log calls from the log dispatcher to Logger2.ImLogger once register() installs a
 * LogCallback. Levels map one to one, except debug and log, which both go to verboseWithThrowable
 * with no throwable.
 */
package app.bridge3

import log.LogDispatcher
import log.LogListener
import app.logging2.Logger2
import com.kwai.robust.PatchProxy

/**
 * 日志回调注册器
 */
object LogRegistrar {

    /**
     * Installs a new LogCallback; each of its methods first lets a patch take the call through
     * PatchProxy.
     */
    fun register() {
        if (PatchProxy.applyVoid(null, this, LogRegistrar::class.java, "1")) {
            return
        }
        LogDispatcher.setListener(LogCallback())
    }

    class LogCallback : LogListener {

        override fun debug(tag: String, msg: String) {
            if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogCallback::class.java, "1")) {
                return
            }
            // Debug output is written at verbose level, the same level log() uses.
            Logger2.ImLogger.verboseWithThrowable(tag, msg)
        }

        override fun error(tag: String, msg: String) {
            if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogCallback::class.java, "2")) {
                return
            }
            Logger2.ImLogger.error(tag, msg)
        }

        override fun info(tag: String, msg: String) {
            if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogCallback::class.java, "3")) {
                return
            }
            Logger2.ImLogger.info(tag, msg)
        }

        override fun log(tag: String, msg: String) {
            if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogCallback::class.java, "4")) {
                return
            }
            // Same verbose call as debug(), so the two are indistinguishable in ImLogger output.
            Logger2.ImLogger.verboseWithThrowable(tag, msg)
        }

        override fun warn(tag: String, msg: String) {
            if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogCallback::class.java, "5")) {
                return
            }
            Logger2.ImLogger.warn(tag, msg)
        }
    }
}
