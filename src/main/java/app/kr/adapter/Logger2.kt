package app.kr.adapter

import media.player.EventReporter
import app.logging2.ModuleLogger

object Logger2 : EventReporter {
    override fun i(tag: String, msg: String) {
        ModuleLogger.info( tag, msg)
    }

    override fun d(tag: String, msg: String) {
        ModuleLogger.debug(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        ModuleLogger.error(tag, msg)
    }

    /**
     * Always enabled, so callers never skip logging because of this flag.
     */
    override fun isEnabled(): Boolean {
        return true
    }

}
