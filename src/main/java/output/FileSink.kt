/*
 * Writes output jobs as files under a fixed directory and deletes files or whole directory trees
 * by relative path.
 */
package output

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileSink(private val outputDir: File) : Sink {
    @Throws(IOException::class)
    override fun write(filePath: String, job: Sink.OutputJob) {
        val outputFile = File(outputDir, filePath)
        // Missing parent directories are created first, so nested relative paths work.
        if (!outputFile.parentFile.exists()) {
            outputFile.parentFile.mkdirs()
        }

        // Append is false, so an existing file is overwritten. use closes the stream even when
        // writeTo throws.
        val outputStream = FileOutputStream(outputFile, false)
        outputStream.use { job.writeTo(it) }
    }

    override fun delete(relativeFilePath: String): Boolean {
        val outputFile = File(outputDir, relativeFilePath)
        // Returns false when nothing exists at the path.
        return if (outputFile.exists()) {
            outputFile.deleteRecursively()
        } else {
            false
        }
    }
}
