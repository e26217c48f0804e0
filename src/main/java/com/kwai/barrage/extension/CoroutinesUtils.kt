/*
 * Runs work on the IO dispatcher in GlobalScope. The second form then waits for the result on the
 * main thread and passes it to the callback, if one is given.
 */
package com.kwai.barrage.extension

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

val mainHandler = Handler(Looper.getMainLooper())

fun <T> asyncTask(doThings: () -> T) {
    GlobalScope.async(Dispatchers.IO, CoroutineStart.DEFAULT) {
        doThings()
    }
}

fun <T> asyncTask(doThings: () -> T, then: ((T) -> Unit)?) {
    val task = GlobalScope.async(Dispatchers.IO, CoroutineStart.DEFAULT) {
        doThings()
    }
    GlobalScope.launch(Dispatchers.Main) {
        then?.let {
            // Suspends without blocking the main thread until the IO work finishes.
            it(task.await())
        }
    }
}
