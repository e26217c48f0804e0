/*
 * Forwards error and info logs to AzerothCodeAdapter, tagging them MatrixLogcat unless the caller
 * supplies a tag.
 */
package logger2

import com.kwai.matrix.lib.internal.AzerothCodeAdapter

object MatrixLogcat {

    private val TAG = "MatrixLogcat"

    fun logError(msg: String, throwable: Throwable? = null) =
        AzerothCodeAdapter.logE(TAG, msg, throwable)

    fun logInfoWithTag(tag: String, msg: String) =
        AzerothCodeAdapter.logI(tag, msg)

    fun logInfo(msg: String) =
        AzerothCodeAdapter.logI(TAG, msg)
}
