@file:JvmName("CoroutinesUtilsKt")

package com.zalmevik.framework.common.tools.barrage.extension

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 沉浸任务调用，不需要处理任务结果用这个
 */
fun <T> launchTask(doThings: () -> T) {
    // Runs on the IO pool; the result is dropped, and an exception is logged.
    GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.e("launchTask", "task failed", e) }) {
        doThings()
    }
}

/**
 * Runs the block in a coroutine on the main thread (callers on other threads update views and live data in it).
 */
fun runInCoroutine(block: suspend () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        block()
    }
}

/**
 * 沉浸任务调用，需要处理任务结果用这个
 */
fun <T> launchTaskThen(doThings: () -> T, then: ((T) -> Unit)?) {
    val result = GlobalScope.async(Dispatchers.IO) {
        doThings()  //执行任务
    }
    // The IO task is already started; this coroutine waits on the main thread for it, then hands
    // the result to then.
    GlobalScope.launch(Dispatchers.Main) {
        then?.invoke(result.await()) //处理结果
    }
}

/**
 * @return 返回主线程更新 handler
 */
val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * 异步任务调用，返回任务的 Deferred
 */
fun <T> asyncTask(doThings: () -> T): Deferred<T> {
    return GlobalScope.async(Dispatchers.IO) {
        doThings()    //执行任务
    }
}
