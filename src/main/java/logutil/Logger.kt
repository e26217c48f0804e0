package logutil

import android.util.Log

/**
 * Writes failures to the system log under the caller's tag.
 */
object Logger {
    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
