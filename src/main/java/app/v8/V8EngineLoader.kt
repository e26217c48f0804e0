/*
 * Loads a native engine library, first from a directory recorded in a preferences file and
 * otherwise by LIB_NAME through System.loadLibrary. readConfig parses the stored "arch:directory"
 * string, checks it against AbiUtil.b() and the file on disk, and erases the entry when it fails.
 * A shared LoaderState guards loading and records success, so later loadEngine calls return at
 * once.
 */
package app.v8

import android.content.SharedPreferences
import app.prefs.PrefsWrapper
import app.util8.AppContextHolder
import com.velbeno.utility.AbiUtil
import com.velbeno.utility.KLogger
import com.velbeno.utility.TextUtils
import java.io.File

class V8EngineLoader {
    companion object {
        const val TAG = "V8EngineLoader"

        const val LIB_NAME = "kwai-v8"
        const val LIB_FILE_NAME = "libkwai-v8.so"
        const val LITE_LIB_NAME = "kwai-v8-lite"

        const val CONFIG_FILE = "v8_engine_config"
        const val CONFIG_KEY = "v8_engine_config_KEY"
    }

    /**
     * Opened on first access, so constructing the loader touches no storage.
     */
    private val configPrefs: Lazy<PrefsWrapper> = lazy { PrefsWrapper.open(AppContextHolder.getContext(), CONFIG_FILE) }

    fun getPrefs(): SharedPreferences = configPrefs.value

    fun isConfigAvailable(): Boolean {
        return readConfig() != null
    }

    // A state of 2 means the engine library has been loaded.
    private val lock = LoaderState()
    val isEngineLoaded get() = synchronized(lock) { lock.state == 2 }
    val isEngineLoadedLocked get() = synchronized(lock) { lock.state == 2 }

    /**
     * Returns the state after trying: 2 once the library is loaded, otherwise whatever the state
     * already held. When the configured path fails, control falls through to the by-name load.
     */
    fun loadEngine(): Int {
        if (isEngineLoaded) return lock.state
        synchronized(lock) {
            val t0 = System.currentTimeMillis()
            val config = readConfig()
            val t1 = System.currentTimeMillis()
            KLogger.g(TAG, "readConfig cost:" + (t1 - t0))
            if (config != null) {
                try {
                    // libraryPath is an absolute file path, which System.load requires. Any
                    // Throwable, including a link error, is caught so that the fallback still
                    // runs.
                    System.load(config.libraryPath)
                    lock.state = 2
                    KLogger.g(TAG, "Successful to load v8:${config.libraryPath}")
                    return lock.state
                } catch (e: Throwable) {
                    KLogger.d(TAG, "Failed to load ${config.libraryPath}, $e")
                }
            }

            return try {
                System.loadLibrary(LIB_NAME)
                lock.state = 2
                KLogger.g(TAG, "Successful to load v8 lite")
                lock.state
            } catch (e: Throwable) {
                KLogger.d(TAG, "Failed to load $LITE_LIB_NAME, $e")
                lock.state
            }
        }
    }

    fun clearConfig() {
        configPrefs.value.edit().remove(CONFIG_KEY).apply()
    }

    class LibraryConfig(
        val isArm64: Boolean = false,
        val libraryPath: String = ""
    )

    /**
     * Success shows only in the return value, because this method never sets the state to 2.
     */
    fun tryLoadLibrary(): Boolean {
        if (isEngineLoadedLocked) return true
        synchronized(lock) {
            try {
                System.loadLibrary(LIB_NAME)
            } catch (e: Throwable) {
                KLogger.d(TAG, "Failed to load $LITE_LIB_NAME, $e")
                return false
            }
        }
        return true
    }

    /**
     * Locks the preferences object so that parsing and clearing a bad entry happen as one step
     * against other callers of readConfig.
     */
    fun readConfig(): LibraryConfig? {
        val result = synchronized(configPrefs.value) {
            val config = parseConfig()
            if (config == null) {
                // Removing an entry that failed validation stops later calls from trying it again.
                // When the key is absent, this removes nothing.
                clearConfig()
            }
            config
        }

        return result
    }

    /**
     * Example: "1:/some/dir" splits into ["1", "/some/dir"]. Arch 1 means arm64, which must equal
     * AbiUtil.b(), and /some/dir/LIB_FILE_NAME must be a readable file. The result carries that
     * file's absolute path, and any failure returns null.
     */
    fun parseConfig(): LibraryConfig? {
        val content = configPrefs.value.getString(CONFIG_KEY, null)
        if (content == null) {
            KLogger.d(TAG, "readLibraryPath content empty")
            return null
        }
        // A directory containing ':' yields more than two segments and is rejected.
        val segments = content.split(":")
        if (segments.size != 2) {
            KLogger.d(TAG, "readLibraryPath wrong segment size")
            return null
        }
        if (TextUtils.i(segments[0]) || TextUtils.i(segments[1])) {
            KLogger.d(TAG, "readLibraryPath some segment is empty")
            return null
        }
        val arch = try {
            segments[0].toInt()
        } catch (e: Exception) {
            KLogger.d(TAG, "readLibraryPath segments[0] is not a number: ${segments[0]}")
            return null
        }
        if (arch != 0 && arch != 1) {
            KLogger.d(TAG, "readLibraryPath arch is invalid number: $arch")
            return null
        }
        val isArm64 = arch == 1
        if (AbiUtil.b() != isArm64) {
            KLogger.d(TAG, "readLibraryPath read arm64 is $isArm64, but the actual is ${!isArm64}")
            return null
        }

        val fileParent = segments[1]
        val libFile = File(fileParent, LIB_FILE_NAME)
        if (!libFile.exists() || !libFile.isFile || !libFile.canRead()) {
            KLogger.d(TAG, "readLibraryPath invalid path: ${libFile.absolutePath}")
            return null
        }

        return LibraryConfig(
            isArm64 = arch == 1,
            libraryPath = libFile.absolutePath
        )
    }
}
