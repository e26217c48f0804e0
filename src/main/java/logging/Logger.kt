package logging

import android.util.Log

/**
 * The app's plain tagged log: each line goes to the Android log at info level.
 */
object Logger {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
