package by

import android.util.Log

/** The pages' shared log sink: error lines go to the platform log. */
object LogHolder {
    val log = ErrorLog()

    class ErrorLog {
        fun e(tag: String, msg: String) {
            Log.e(tag, msg)
        }
    }
}
