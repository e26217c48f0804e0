/*
 * Builds the path strings of app-owned cache folders and files under StoragePaths.getAppDir(),
 * producing a fresh string on each call. Directory getters end with a separator, so callers can
 * append a file name directly. mvDir and stickerDir also create the folder and a .nomedia marker
 * file in it before returning, while the other getters only build strings. The relative-path
 * getters return the fixed constants for callers that resolve them against their own root.
 */
package app.cache.dirs

import android.text.TextUtils
import app.util6.StoragePaths
import com.kwai.common.io.FileHelper
import java.io.File
import java.io.IOException

object CachePaths {

    /** The object itself, for callers that reach it as CachePaths.instance. */
    @JvmField
    val instance: CachePaths = this

    // dirs
    private const val modelLoadDirName = "model_load"
    private const val mvDirName = "mv"
    private const val personalCacheDirName = "personalCache"

    private const val stickerDirName = "sticker"
    private const val photoDirName = "photo"
    private const val stickerRedDotDirName = "stickerRedDot"

    // files
    private const val noMediaFileName = ".nomedia"
    private const val modelsJsonFileName = "models.json"
    private const val faceDetectCheckPath = "face_detect/check.json"
    private const val modelsJsonPath = "${modelLoadDirName}/$modelsJsonFileName"
    private const val mvZipPath = "$mvDirName/mv.zip"

    private const val beautyConfigPath = "beauty/beautyConfig.json"
    private const val faceDetectDirName = "face_detect"
    private const val faceDetectAssetUrl = "file://asset/$faceDetectDirName"

    /**
     * Does nothing for a null or empty path. It creates missing parent folders and replaces a
     * .nomedia entry that exists but is not a regular file, such as a folder, with an empty file.
     * An IOException is only printed, so the caller still gets its path.
     */
    private fun ensureNoMediaDir(path: String?) {
        try {
            if (TextUtils.isEmpty(path)) return
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(path, noMediaFileName)
            if (!file.isFile && file.exists()) {
                FileHelper.delete(file)
            }
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun modelLoadDir(): String {
        return StoragePaths.getAppDir() + File.separator + modelLoadDirName + File.separator
    }

    fun internalBasePath(): String {
        return StoragePaths.getAppDir()
    }

    fun mvDir(): String {
        val path = StoragePaths.getAppDir() + File.separator + mvDirName + File.separator
        ensureNoMediaDir(path)
        return path
    }

    /**
     * Unlike mvDir(), this creates nothing: with app dir D it yields D/mv/mv.zip.
     */
    fun mvZipAbsolutePath(): String {
        return "${internalBasePath()}${File.separator}${mvZipPath}"
    }

    fun personalCacheDir(): String {
        return StoragePaths.getAppDir() + File.separator + personalCacheDirName + File.separator
    }

    fun stickerDir(): String {
        val path = StoragePaths.getAppDir() + File.separator + stickerDirName + File.separator
        ensureNoMediaDir(path)
        return path
    }

    fun beautyConfigRelativePath(): String = beautyConfigPath

    fun modelsJsonRelativePath(): String = modelsJsonPath

    fun mvZipRelativePath(): String = mvZipPath
}
