/*
 * Abstract contract that builds an Intent from an input and maps a result code plus an optional
 * Intent to an output.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns null by default; a subclass may override it to return a value wrapped in
     * SyncResult2.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SyncResult2<O>? = null

    class SyncResult2<T2>(val value: T2)
}
