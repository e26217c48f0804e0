package app.storage

import com.zalmevik.framework.common.tools.filemanager.WhaleDirectoryType
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import java.io.File

/**
 * BaseFileDirectory is an abstract base class that provides common functionality for managing
 * specific directories within the app's file storage.
 *
 * It handles the creation of the directory, implementation of retention policies (keeping a
 * maximum number of files or infinite), and automatic creation of .nomedia files to prevent
 * media scanning on certain directories.
 *
 * Subclasses must implement:
 * - The type of directory ([getDirectoryType])
 * - The filesystem location ([getDirectory])
 * - The naming scheme for files ([buildFileName])
 *
 */
abstract class BaseFileDirectory {

    // 创建目录后按保留策略清理
    init {
        // This runs in the base constructor before subclass initializers. Overrides called from
        // here must not depend on subclass fields.
        initialize()
        applyDefaultRetention()
    }

    /**
     * 返回特定目录类型的实例
     * @return WhaleDirectoryType 目录类型枚举值
     */
    abstract fun getDirectoryType(): WhaleDirectoryType

    /**
     * Returns the directory of the specific type under the whale file system.
     *
     * @return a File object representing the directory of the specific type under the whale file system.
     */
    abstract fun getDirectory(): File

    // 该方法用于构建文件名
    abstract fun buildFileName(
        id: String,
        type: WhaleFileType
    ): String

    /**
     * -1 skips cleanup at construction. 0 clears all contents. A positive value keeps that many
     * newest entries.
     */
    open fun getRetentionCount(): Int {
        return -1
    }

    open fun needNoMedia(): Boolean {
        return false
    }

    /**
     * Initializes the directory.
     *
     * This method ensures the directory exists and creates a .nomedia file if configured.
     */
    fun initialize() {
        // The directory must exist first, or touch cannot create .nomedia.
        FileManager.instance.ensureDirectory(getDirectory())
        ensureNoMedia()
    }

    fun applyDefaultRetention() {
        // ">= 0" lets 0 through, which means a full wipe.
        if (getRetentionCount() >= 0) {
            applyRetention(getRetentionCount())
        }
    }

    fun ensureNoMedia() {
        if (needNoMedia()) {
            createNoMediaFile()
        }
    }

    /**
     * Applies a retention policy to the directory by limiting the number of files that are retained.
     *
     * If `retentionCount > 0`, keeps only the most recent `retentionCount` files.
     * Otherwise, deletes all files recursively.
     *
     * After applying retention, ensures the .nomedia file is still present if configured.
     *
     * @param retentionCount The number of most recent files to retain.
     */
    fun applyRetention(retentionCount: Int) {
        if (retentionCount > 0) {
            // The .nomedia file is removed first so it does not take a retained slot; it is
            // recreated below.
            if (needNoMedia()) {
                File(getDirectory(), WhaleFileType.FILE_NO_MEDIA.getAbbreviation()).delete()
            }
            FileManager.instance.retainNewest(getDirectory(), retentionCount)
        } else {
            FileManager.instance.deleteRecursively(getDirectory())
        }
        // Recreates .nomedia in case retention deleted it. deleteRecursively keeps the directory
        // itself, so touch can succeed.
        ensureNoMedia()
    }

    fun createNoMediaFile() {
        val path = "${getDirectoryPath()}/${WhaleFileType.FILE_NO_MEDIA.getAbbreviation()}"
        val file = File(path)
        FileManager.instance.touch(file)
    }

    /**
     * Returns the absolute path of the directory.
     *
     * This is a convenience method that returns the absolute path string of the directory
     * returned by [getDirectory].
     *
     * @return The absolute path of the directory as a String.
     */
    fun getDirectoryPath(): String {
        return getDirectory().absolutePath
    }

    /**
     * Constructs the full absolute path of a file based on the given id and file type.
     * This method combines the directory path with a constructed filename and returns the absolute path.
     *
     * @param id The id of the file used in file naming.
     * @param type WhaleFileType file fileType information, used to determine file extensions and naming rules.
     * @return String The complete absolute path of the file.
     */
    fun getFilePath(id: String, type: WhaleFileType): String {
        // Only builds a path; the file is neither created nor checked.
        val filename = buildFileName(id, type)
        return "${getDirectoryPath()}/$filename"
    }

}
