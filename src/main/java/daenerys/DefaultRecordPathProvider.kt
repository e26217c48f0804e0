/*
 * Builds a record file path as "<root>/<current millis>.mp4", using the external app files dir and
 * falling back to the internal filesDir.
 */
package daenerys

import android.content.Context

class DefaultRecordPathProvider : RecordPathProvider {
    override fun getRecordPath(context: Context): String {
        val rootPath = context.getExternalFilesDir(null) ?: context.filesDir
        return "${rootPath?.absolutePath}/${System.currentTimeMillis()}.mp4"
    }
}
