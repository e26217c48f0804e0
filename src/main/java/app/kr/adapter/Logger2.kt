/*
 * Forwards info, debug and error messages unchanged to ImLogger, and reports itself as enabled
 * without any condition.
 */
package app.kr.adapter

import media.player.EventReporter
import app.logging2.ImLogger

object Logger2 : EventReporter {
    override fun info(tag: String, msg: String) {
        ImLogger.info( tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        ImLogger.debug(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        ImLogger.error(tag, msg)
    }

    override fun isEnabled(): Boolean {
        return true
    }

}
