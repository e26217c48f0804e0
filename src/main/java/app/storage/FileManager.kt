package app.storage

import android.os.Environment
import app.progress.ExternalStorageDirs
import app.util6.AppContextHolder
import java.io.File

class FileManager {

    val tag = "ExamplecoFileManager"

    interface ProgressCallback {
        fun onProgress(progress: Double)
    }

    companion object {
        // 双重校验锁单例模式确保线程安全
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileManager()
        }

        val instance: FileManager
            get() = instanceLazy.value

        /**
         * Created on first access under the shared external storage root. The mkdirs result is not
         * checked, so the returned File may not exist.
         */
        private val rootDir: File by lazy {
            val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/exampleco/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            dir
        }

        private val lazyResourceDir: File by lazy {
            try {
                // This is the app-specific external files dir. If that lookup throws, the path
                // falls back to a folder under the shared external storage root.
                File(ExternalStorageDirs.getExternalFilesDir(AppContextHolder.getContext()).absolutePath + "/lazyresource").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            } catch (e: Exception) {
                val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/exampleco/lazyresource/")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                dir
            }
        }

        private val lazyFilesDir: File by lazy {
            // The first result, including the fallback, is cached for the process lifetime. The
            // primary branch does not create the directory; only the fallback calls mkdirs.
            try {
                ExternalStorageDirs.getExternalFilesDir(AppContextHolder.getContext())
            } catch (e: Exception) {
                val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/exampleco/files/")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                dir
            }
        }

        private val lazyCacheDir: File by lazy {
            // Same caching and fallback rule as filesDir, but for the external cache dir.
            try {
                ExternalStorageDirs.getExternalCacheDir(AppContextHolder.getContext())
            } catch (e: Exception) {
                val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/exampleco/cache/")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                dir
            }
        }

        fun getFilesDir(): File {
            return lazyFilesDir
        }

        fun getCacheDir(): File {
            return lazyCacheDir
        }
    }


    /**
     * Ensures that the specified directory exists, creating it if necessary.
     *
     * @param directory The directory to check and create.
     */
    fun ensureDirectory(directory: File) {
        // mkdirs also creates missing parents. A false return, such as when permission is denied,
        // is ignored.
        if (!directory.exists()) {
            directory.mkdirs()
        }
    }

    /**
     * Ensures that a file exists, creating it if necessary.
     *
     * Any exception raised while creating the file is printed and otherwise ignored.
     */
    fun touch(file: File) {
        try {
            if (!file.exists()) {
                // createNewFile throws IOException when the parent directory is missing; it is
                // printed here, not rethrown.
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除文件
     *
     * 安全地删除文件，如果文件存在则删除，否则不执行任何操作。删除时出现的异常会被忽略。
     */
    fun delete(file: File) {
        try {
            if (file.exists()) {
                // File.delete returns false for a non-empty directory. That result is ignored, so
                // such directories silently stay.
                file.delete()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 按文件修改时间升序排序
     *
     * @param files 待排序的文件列表
     * @return 排序后的新列表，修改时间最早的文件在前
     */
    fun sortByModified(files: List<File>): List<File> {
        // Sorts oldest first. lastModified is 0 for a missing or unreadable file, so such files
        // sort first. sortedWith is stable, so equal times keep listFiles order.
        return files.sortedWith { file1, file2 ->
            when {
                file1.lastModified() < file2.lastModified() -> -1
                file1.lastModified() == file2.lastModified() -> 0
                else -> 1
            }
        }
    }

    /**
     * Retains a specified number of the most recent files in a directory and deletes the rest.
     *
     * This function lists all files in the given directory, sorts them by their last modified time,
     * and then removes the oldest files until only `maxCount` files remain.
     *
     * @param directory The directory to process.
     * @param maxCount The number of most recent files to retain.
     */
    fun retainNewest(directory: File, maxCount: Int) {
        // listFiles returns null for a missing path, a non-directory or an I/O error; nothing is
        // deleted then.
        val filesInDirectory = directory.listFiles()
        if (filesInDirectory.isNullOrEmpty()) {
            return
        }
        val fileList = filesInDirectory.asList()
        // Subdirectories and dot-files count toward maxCount. Example: 12 entries with maxCount 10
        // gives removeCount 2, so the two oldest are deleted.
        val removeCount = fileList.size - maxCount
        if (removeCount <= 0) {
            return
        }
        val sortedFiles = sortByModified(fileList)
        for (i in 0 until removeCount) {
            delete(sortedFiles[i])
        }
    }

    /**
     * 递归删除目录下的所有文件
     *
     * 此函数会遍历指定目录下的所有文件和子目录，并逐个删除它们。
     * 如果发现子目录，函数会递归调用自身来删除子目录中的文件。
     *
     * @param directory 要删除文件的目录对象
     */
    fun deleteRecursively(directory: File) {
        try {
            val currentDirectory = directory
            // 获取目录中的所有文件
            val filesInDirectory: Array<File> = currentDirectory.listFiles()
            // 如果目录为空，直接返回
            if (filesInDirectory.isEmpty()) {
                return
            }

            // 遍历目录中的每个文件
            for (file in filesInDirectory) {
                // 如果是目录，则递归调用删除函数
                if (file.isDirectory) {
                    // Children must go first, since File.delete cannot remove a non-empty
                    // directory. The top-level directory itself is kept.
                    deleteRecursively(file)
                }
                // 删除当前文件
                delete(file)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
