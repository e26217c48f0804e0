/*
 * Maps the temp directory type to a folder under FileManager's files root. The lazily built single
 * instance creates that folder and a .nomedia file during base init. No retention cleanup runs,
 * since the count stays at -1.
 */
package app.storage

import com.zalmevik.framework.common.tools.filemanager.WhaleDirectoryType
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import java.io.File

class TempDirectory : BaseFileDirectory() {

    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TempDirectory()
        }

        val instance: TempDirectory
            get() = instanceLazy.value
    }

    override fun getDirectoryType(): WhaleDirectoryType {
        return WhaleDirectoryType.DIRECTORY_TYPE_TEMP
    }

    override fun getDirectory(): File {
        val abbreviation = getDirectoryType().abbreviation
        return File(FileManager.getFilesDir(), abbreviation)
    }

    /**
     * Example: id "a1" with abbreviation "tmp" gives "a1.tmp".
     */
    override fun buildFileName(id: String, type: WhaleFileType): String {
        return "${id}.${type.getAbbreviation()}"
    }

    override fun needNoMedia(): Boolean {
        return true
    }

}
