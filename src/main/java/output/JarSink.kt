/*
 * Writes each job as a new entry in a jar stream supplied by the caller. Deletion is not
 * supported.
 */
package output

import java.io.IOException
import java.util.jar.JarOutputStream
import java.util.zip.ZipEntry

class JarSink(private val jarOutputStream: JarOutputStream) : Sink {
    @Throws(IOException::class)
    override fun write(filePath: String, job: Sink.OutputJob) {
        // Starting a new entry closes the previous one. The jar stream itself stays open for the
        // caller to close.
        jarOutputStream.putNextEntry(ZipEntry(filePath))
        job.writeTo(jarOutputStream)
    }

    override fun delete(relativeFilePath: String): Boolean {
        return false
    }
}
