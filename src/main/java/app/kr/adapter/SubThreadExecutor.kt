/*
 * Runs each submitted function asynchronously on one shared pool, so at most two functions run at
 * once and any further ones wait in the pool's queue.
 */
package app.kr.adapter

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SubThreadExecutor {
    // 两个线程的线程池，首次使用时创建
    private val executor = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createExecutor() }

    fun execute2(runnable: Function0<Unit>) {
        getExecutor().execute { runTask(runnable) }
    }

    private fun getExecutor(): ExecutorService = executor.value

    private fun runTask(task: Function0<Unit>) {
        task.invoke()
    }

    private fun createExecutor(): ExecutorService = Executors.newFixedThreadPool(2)
}
