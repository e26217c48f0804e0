/*
 * post logs each call and hands the task to SubThreadExecutor, so the task runs on that pool's
 * worker threads, not on the caller's thread.
 */
package app.kr.adapter

import media.player.MainThreadRunner
import app.logging2.ImLogger

object ThreadAdapter : MainThreadRunner {
    override fun post(task: () -> Unit) {
        ImLogger.debug("KRThreadAdapter", "executeOnSubThread")
        SubThreadExecutor.execute2(task)
    }
}
