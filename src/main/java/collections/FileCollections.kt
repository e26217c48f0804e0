package collections

/** A sub package's file list as the pack query gives it: one comma-separated text. */
object FileCollections {
    fun toFileList(files: String): List<String> = files.split(',').filter { it.isNotBlank() }
}
