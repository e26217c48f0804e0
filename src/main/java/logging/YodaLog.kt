package logging

import android.util.Log

/** The web container's dev-tool log: messages and errors go to the Android log under the tag "Yoda". */
object YodaLog {
    private const val TAG = "Yoda"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(t: Throwable) {
        Log.e(TAG, t.message, t)
    }
}
