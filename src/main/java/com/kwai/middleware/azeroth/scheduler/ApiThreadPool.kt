/*
 * Supplies a thread pool through a file-private function object, whose invoke calls
 * createThreadPoolExecutor with the name "azeroth-api-thread" and 4.
 */
package com.kwai.middleware.azeroth.scheduler

import com.kwai.middleware.azeroth.executor.createThreadPoolExecutor

import java.util.concurrent.ThreadPoolExecutor

private object ApiThreadPool : () -> ThreadPoolExecutor {

    override fun invoke() = createThreadPoolExecutor("azeroth-api-thread", 4)
}
