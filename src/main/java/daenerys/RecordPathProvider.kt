package daenerys

import android.content.Context

/**
 * Gives the file path that a new recording is written to.
 */
interface RecordPathProvider {
    fun getRecordPath(context: Context): String
}
