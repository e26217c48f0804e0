/*
 * Handles reported throwables by rethrowing them in debuggable builds, and otherwise by logging
 * their full stack trace as an error under a fixed tag.
 */
package app.kr.adapter

import media.player.ErrorReporter
import app.util6.AppContextHolder
import app.logging2.ImLogger

object ExceptionHandler2 : ErrorReporter {
    private const val TAG = "KRExceptionHandler"

    override fun report(tag: String?, throwable: Throwable) {
        // 调试环境下直接抛出
        if (AppContextHolder.isDebuggable()) {
            throw throwable
        }
        ImLogger.error(TAG, "KR error: ${throwable.stackTraceToString()}")
    }
}
