/*
 * Loads a native engine library, preferring a path stored in preferences and falling back to a
 * lite library loaded by name. The stored entry must have the form "<arch>:<dir>", where arch is 0
 * or 1 and must equal AbiUtil.b(), and dir must contain LIBRARY_FILE_NAME as a readable file. An
 * entry that fails any of these checks is removed. A successful load sets the shared state to 2,
 * which isLoaded and isReady both test. Loading runs under the state's lock, and preference access
 * runs under the preferences' lock.
 */
package com.kuaishou.drabelia.v8

import android.content.SharedPreferences
import app.util8.AppContextHolder
import com.velbeno.utility.AbiUtil
import com.velbeno.utility.KLogger
import com.velbeno.utility.TextUtils
import engine.WillExitProcessBiBiState
import preference.SharedPreferencesWrapper
import java.io.File

class V8EngineLoader {

    /**
     * Holds the validated result of parseStoredConfig; libraryPath is the absolute path of the
     * library file, not of its directory.
     */
    class LibraryConfig(
        val isArm64: Boolean = false,
        val libraryPath: String = "",
    )

    private val preferences: SharedPreferences by lazy {
        SharedPreferencesWrapper.obtain(AppContextHolder.getAppContext(), PREFERENCES_NAME)
    }

    private val loadState: WillExitProcessBiBiState = WillExitProcessBiBiState()

    companion object {
        const val TAG = "V8EngineLoader"
        const val LIBRARY_FILE_NAME = "libkwai-v8.so"
        private const val LIBRARY_NAME = "kwai-v8"
        const val LITE_LIBRARY_NAME = "kwai-v8-lite"
        private const val PREFERENCES_NAME = "v8_engine_config"
        private const val CONFIG_KEY = "v8_engine_config_KEY"
    }

    val hasConfig get() = readLibraryConfig() != null
    val isLoaded get() = synchronized(loadState) { loadState.state == 2 }
    val isReady get() = synchronized(loadState) { loadState.state == 2 }


    /**
     * Returns the state after trying the stored path first and then the lite library; a failed
     * load leaves the state unchanged and returns it instead of throwing.
     */
    fun loadEngine(): Int {
        if (isLoaded) {
            return loadState.state
        }
        synchronized(loadState) {
            val start = System.currentTimeMillis()
            val libraryConfig = readLibraryConfig()
            KLogger.g(TAG, "readConfig cost:${System.currentTimeMillis() - start}")
            if (libraryConfig != null) {
                try {
                    System.load(libraryConfig.libraryPath)
                    loadState.state = 2
                    KLogger.g(TAG, "Successful to load v8:${libraryConfig.libraryPath}")
                    return loadState.state
                } catch (e: Throwable) {
                    KLogger.d(TAG, "Failed to load ${libraryConfig.libraryPath}, $e")
                }
            }
            // Fallback when no valid config is stored or the first load failed
            return try {
                System.loadLibrary(LITE_LIBRARY_NAME)
                loadState.state = 2
                KLogger.g(TAG, "Successful to load v8 lite")
                loadState.state
            } catch (e: Throwable) {
                KLogger.d(TAG, "Failed to load $LITE_LIBRARY_NAME, $e")
                loadState.state
            }

        }
    }

    /**
     * Loads LIBRARY_NAME by name and reports the result as a Boolean; it returns true early when
     * the state is 2, but it never changes the state itself.
     */
    fun loadNativeLibrary(): Boolean {
        if (isReady) {
            return true
        }
        synchronized(loadState) {
            try {
                System.loadLibrary(LIBRARY_NAME)
            } catch (e: Throwable) {
                KLogger.d(TAG, "Failed to load $LITE_LIBRARY_NAME, $e")
                return false
            }
        }
        return true
    }

    /**
     * Clears the stored entry whenever it fails validation, so a stale or mismatched path is not
     * checked again on the next read.
     */
    private fun readLibraryConfig(): LibraryConfig? {
        synchronized(preferences) {
            val parsedConfig = parseStoredConfig()
            if (parsedConfig == null) {
                clearConfig()
            }
            return parsedConfig
        }
    }

    fun clearConfig() {
        preferences.edit().remove(CONFIG_KEY).apply()
    }

    private fun parseStoredConfig(): LibraryConfig? {
        val content = preferences.getString(CONFIG_KEY, null)
        if (content == null) {
            KLogger.d(TAG, "readLibraryPath content empty")
            return null
        }
        // Example: "1:/data/x" splits into ["1", "/data/x"], while a directory containing a colon
        // yields three segments and is rejected.
        val segments = content.split(":")
        if (segments.size != 2) {
            KLogger.d(TAG, "readLibraryPath wrong segment size")
            return null
        }
        if (TextUtils.i(segments[0]) || TextUtils.i(segments[1])) {
            KLogger.d(TAG, "readLibraryPath some segment is empty")
            return null
        }
        var currentArch: Int
        try {
            currentArch = segments[0].toInt()
        } catch (e: java.lang.Exception) {
            KLogger.d(TAG, "readLibraryPath segments[0] is not a number: ${segments[0]}")
            return null
        }
        // Only 0 and 1 are accepted, and 1 marks the entry as arm64, as isArm64 below shows.
        if (currentArch != 0 && currentArch != 1) {
            KLogger.d(TAG, "readLibraryPath arch is invalid number: $currentArch")
            return null
        }
        val isArm64 = currentArch == 1
        // A stored arch that differs from AbiUtil.b() rejects the whole entry.
        if (AbiUtil.b() != isArm64) {
            KLogger.d(TAG, "readLibraryPath read arm64 is $isArm64, but the actual is ${!isArm64}")
            return null
        }
        val baseDir = segments[1]
        val libraryFile = File(baseDir, LIBRARY_FILE_NAME)
        // The preferences store a directory, but the returned path points at LIBRARY_FILE_NAME
        // inside that directory.
        return if (!libraryFile.exists() || !libraryFile.isFile || !libraryFile.canRead()) {
            KLogger.d(TAG, "readLibraryPath invalid path: ${libraryFile.absolutePath}")
            null
        } else {
            LibraryConfig(isArm64 = currentArch == 1, libraryPath = libraryFile.absolutePath)
        }
    }
}
