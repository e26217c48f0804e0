/*
 * Stand-in for the maker's azeroth middleware executors (com.kwai.middleware.azeroth.executor, served by no
 * registry): createThreadPoolExecutor, as ApiThreadPool calls it, over the JDK's ThreadPoolExecutor.
 */
package com.kwai.middleware.azeroth.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** A pool of poolSize threads named "<name>-<n>" that end after a minute idle; tasks beyond them queue. */
fun createThreadPoolExecutor(name: String, poolSize: Int): ThreadPoolExecutor {
    val count = AtomicInteger()
    return ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, LinkedBlockingQueue()) { runnable ->
        Thread(runnable, "$name-${count.incrementAndGet()}")
    }.apply { allowCoreThreadTimeOut(true) }
}
