/*
 * Destination for generated output: writing happens through a job callback, and deletion is by
 * relative path.
 */
package output

import java.io.IOException
import java.io.OutputStream

interface Sink {

    @Throws(IOException::class)
    fun write(filePath: String, job: OutputJob)

    fun delete(relativeFilePath: String): Boolean

    interface OutputJob {

        fun writeTo(outputStream: OutputStream)
    }
}
