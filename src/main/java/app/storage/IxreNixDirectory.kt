/*
 * Provides one folder under FileManager's files root, plus path helpers for subfolders inside it.
 * Building the single instance runs the base-class init, which creates the folder and a .nomedia
 * file. Retention is skipped because the default count of -1 is negative. The subfolder getters
 * only build strings ending in a separator, while getGiftPath and getPagPath resolve and create
 * their own root first.
 */
package app.storage

import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.filemanager.WhaleDirectoryType
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import java.io.File

class IxreNixDirectory : BaseFileDirectory() {

    override fun getDirectoryType(): WhaleDirectoryType {
        return WhaleDirectoryType.DIRECTORY_TYPE_KTV_ROOM
    }

    override fun getDirectory(): File {
        val abbreviation = getDirectoryType().abbreviation
        return File(FileManager.getFilesDir(), abbreviation)
    }

    /**
     * Example: if the directory path is /x/ktv, this returns /x/ktv/solteza/. Nothing is created,
     * so callers must make the folder.
     */
    fun getSolteZaPath(): String {
        return getDirectoryPath() + File.separator + "solteza" + File.separator
    }

    fun getPendantPath(): String {
        return getDirectoryPath() + File.separator + "pendant" + File.separator
    }

    fun getUserSkinPath(): String {
        return getDirectoryPath() + File.separator + "user_skin" + File.separator
    }

    fun getCommonPath(): String {
        return getDirectoryPath() + File.separator + "common" + File.separator
    }

    /**
     * The root comes from the application's files dir, not getDirectory(), so it can differ from
     * the other getters' root. It falls back to getDirectoryPath() only if that lookup throws.
     * Only the root is created, not the ytechgift folder.
     */
    fun getGiftPath(): String {
        var rootPath : String
        try {
            rootPath = AppContextHolder.getApplication().getFilesDir().getAbsolutePath() + File.separator + "ktv_room"
        } catch (e: Exception) {
            rootPath = getDirectoryPath()
        }
        //创建文件夹
        if (rootPath.isNotEmpty()) {
            val rootDir = File(rootPath)
            if (!rootDir.exists()) {
                rootDir.mkdirs()
            }
        }
        return rootPath + File.separator + "ytechgift" + File.separator
    }

    fun getPagPath(): String {
        var rootPath : String
        try {
            rootPath = AppContextHolder.getApplication().getFilesDir().getAbsolutePath() + File.separator + "ktv_room"
        } catch (e: Exception) {
            rootPath = getDirectoryPath()
        }
        //创建文件夹
        if (rootPath.isNotEmpty()) {
            val rootDir = File(rootPath)
            if (!rootDir.exists()) {
                rootDir.mkdirs()
            }
        }
        return rootPath + File.separator + "pag" + File.separator
    }



    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IxreNixDirectory()
        }

        val instance: IxreNixDirectory
            get() = instanceLazy.value

    }

    override fun needNoMedia(): Boolean {
        return true
    }

    override fun buildFileName(id: String, type: WhaleFileType): String {
        return "${id}.${type.getAbbreviation()}"
    }

}
