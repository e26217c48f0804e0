/*
 * Loads the TK native runtime through the shared INSTANCE, choosing a full or lite library and
 * reporting the outcome to queued listeners. loadRuntime and onDownloadFinished both work on
 * loadStatus under its lock. A load attempt either succeeds (stage 9, loadedType 1 or 2) or fails,
 * and a failure before the download finishes holds the listeners back unless forceError is set. A
 * successful download clears the error, may set libraryDir and schedules another loadRuntime
 * through Async, which then serves the waiting listeners. Each notify call empties the listener
 * list, so each registered listener is called once and then dropped.
 */
package com.kuaishou.tk.api.loader

import android.content.SharedPreferences
import android.os.Build
import app.util8.AppContextHolder
import com.kwai.async.Async
import com.velbeno.utility.KLogger
import engine.EngineSwitchConfig
import com.velbeno.preferences.PreferenceProvider
import tkload.TKLoadListener
import tkload.TKLoadStatus
import java.io.File
import kotlin.LazyThreadSafetyMode

class TKLoader {

    companion object {
        /** The one loader that the app's TK start (ZalnedexLoader) runs. */
        @JvmField
        val INSTANCE = TKLoader()

        const val TAG = "Zalnedex"
        const val LIBRARY_FILE_NAME = "libtk_runtime_v0_0_231.so"
        private const val LIBRARY_NAME = "tk_runtime_v0_0_231"
        const val LITE_LIBRARY_NAME = "tk_runtime_lite_v0_0_231"
        private const val PREFERENCES_NAME = "tk_engine"
        private const val LIBRARY_PATH_KEY = "library_path"

        /**
         * Preferences open on first use through a synchronized lazy, and the same object serves as
         * the lock for path reads.
         */
        private val preferences: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PreferenceProvider.getSharedPreferences(AppContextHolder.getAppContext(), PREFERENCES_NAME, android.content.Context.MODE_PRIVATE)
        }

        /**
         * Returns the stored library directory, or an empty string when none is stored.
         */
        fun getLibraryPath(): String {
            return synchronized(preferences) {
                KLogger.g(TAG, "readLibraryPath:" + preferences.getString(
                    LIBRARY_PATH_KEY, null))
                preferences.getString(LIBRARY_PATH_KEY, null) ?: ""
            }
        }
    }

    /**
     * Shared load state that every caller in this class reads and writes only while holding its
     * lock.
     */
    private val loadStatus = TKLoadStatus()

    /**
     * The getter adopts and caches the stored path only when LIBRARY_FILE_NAME exists there, so
     * empty means no usable path; outside the getter, only onDownloadFinished sets it.
     */
    var libraryDir: String = ""
        get() {
            if (field.isEmpty()) {
                val libraryPath = getLibraryPath()
                val libraryFile = File(libraryPath, LIBRARY_FILE_NAME)
                if (libraryFile.exists()) {
                    field = libraryPath
                }
            }
            return field
        }
        private set

    /**
     * A null listener with none already queued does nothing; otherwise stage records how far the
     * attempt got, and the final block notifies or holds the listeners.
     */
    fun loadRuntime(forceError: Boolean, listener: TKLoadListener?) {
        synchronized(loadStatus) {
            KLogger.g(TAG, "loadGardaTro")
            if (listener != null) {
                loadStatus.listeners.add(listener)
            }
            if (loadStatus.listeners.size == 0) {
                KLogger.g(TAG, "No invoker, ignore load job tk_runtime")
                return
            }
            // A library that is already loaded goes straight to success; a recorded error goes
            // straight to failure without retrying until onDownloadFinished clears it.
            if (loadStatus.loadedType != 0) {
                loadStatus.stage = 9
            } else if (loadStatus.error != null) {
                loadStatus.stage = 8
            } else {
                loadStatus.stage = 1
                KLogger.g(TAG, "start load v8")
                // On API 22 before the download completes, the type comes from isLiteEngineEnabled
                // as 1 or 0, so type 2 is never tried there; for example, with lite enabled, the
                // type is 1 and the lite runtime loads.
                val loadConfig = if (loadStatus.isDownloadComplete || Build.VERSION.SDK_INT != 22) {
                    EngineSwitchConfig.getEngineType()
                } else {
                    if (EngineSwitchConfig.isLiteEngineEnabled()) 1 else 0
                }
                // Type 2 tries the full runtime and falls back to lite only if lite is enabled;
                // type 1 loads lite; any other value fails with errorCode 3.
                when (loadConfig) {
                    2 -> {
                        loadStatus.stage = 3
                        KLogger.g(TAG, "start load full tk runtime")
                        if (!loadFullRuntime()) {
                            loadStatus.stage = 5
                            KLogger.g(TAG, "start load lite v8 fallback")
                            if (EngineSwitchConfig.isLiteEngineEnabled()) {
                                loadStatus.stage = 6
                                KLogger.g(TAG, "start load lite tk runtime fallback")
                                loadLiteRuntime()
                            } else {
                                loadStatus.stage = 8
                                loadStatus.errorCode = 3
                                KLogger.g(TAG, "failed to load lite v8")
                            }
                        }
                    }
                    1 -> {
                        loadStatus.stage = 4
                        KLogger.g(TAG, "start load lite tk runtime")
                        loadLiteRuntime()
                    }
                    else -> {
                        loadStatus.stage = 8
                        loadStatus.errorCode = 3
                    }
                }
            }
            // Stage 9 is set only by a successful load, so any other stage counts as failure here.
            if (loadStatus.stage == 9) {
                notifySuccess()
            } else {
                loadStatus.loadExistComplete = true
                // After the download has finished, no newer library can arrive, so the listeners
                // are failed now; before that, loadedType resets and the listeners wait unless
                // forceError fails them at once.
                if (loadStatus.isDownloadComplete) {
                    loadStatus.stage = 8
                    notifyFailure()
                } else {
                    loadStatus.stage = 7
                    loadStatus.loadedType = 0
                    if (forceError) {
                        notifyFailure()
                    }
                }
                KLogger.d(TAG, "TK load failed, isDownloadComplete: ${loadStatus.isDownloadComplete}, error: ${
                    KLogger.getStackTraceString(
                        loadStatus.error
                    )
                }")
            }
        }
    }

    /**
     * Prefers the file inside libraryDir and otherwise loads LIBRARY_NAME by name; errorCode 4
     * marks a failure of the full runtime.
     */
    private fun loadFullRuntime(): Boolean {
        return try {
            // Reading libraryDir picks up a stored library path
            val libraryFile = File(libraryDir, LIBRARY_FILE_NAME)
            if (libraryDir.isNotEmpty() && libraryFile.exists()) {
                System.load(libraryFile.absolutePath)
            } else {
                System.loadLibrary(LIBRARY_NAME)
            }
            loadStatus.loadedType = 2
            loadStatus.stage = 9
            true
        } catch (e: Throwable) {
            loadStatus.stage = 8
            loadStatus.error = e
            loadStatus.errorCode = 4
            KLogger.d(TAG, "failed to load tk runtime, $e")
            false
        }
    }

    /**
     * errorCode 5 marks a failure of the lite runtime, and loadedType 1 tells onLoadSuccess that
     * lite was loaded rather than full (2).
     */
    private fun loadLiteRuntime(): Boolean {
        return try {
            System.loadLibrary(LITE_LIBRARY_NAME)
            loadStatus.loadedType = 1
            loadStatus.stage = 9
            true
        } catch (e: Throwable) {
            loadStatus.stage = 8
            loadStatus.error = e
            loadStatus.errorCode = 5
            KLogger.d(TAG, "failed to load tk lite runtime, $e")
            false
        }
    }

    fun onDownloadFinished(result: Boolean, libraryDir: String?, error
    : Throwable?) {
        synchronized(loadStatus) {
            loadStatus.isDownloadComplete = true
            // A callback that arrives after a successful load only records that the download
            // completed.
            if (loadStatus.loadedType != 0) {
                KLogger.g(TAG, "so download finish, already loaded, result: $result")
                return
            }
            if (result) {
                KLogger.g(TAG, "so download success, start load")
                libraryDir?.let { this.libraryDir = it }
                loadStatus.error = null
                loadStatus.errorCode = 0
                loadStatus.stage = 0
                // The reload runs through Async with no new listener, so it serves the listeners
                // already queued, and its failure notifies them because isDownloadComplete is now
                // true.
                Async.execute { loadRuntime(false, null) }
            } else {
                KLogger.g(TAG, "so download failed, loadExistComplete: ${loadStatus.loadExistComplete}")
                // If no load attempt has finished yet, the failure is left to loadRuntime, which
                // sees isDownloadComplete and fails the listeners itself.
                if (loadStatus.loadExistComplete) {
                    loadStatus.error = error ?: Exception("Failed to download JS Engine")
                    loadStatus.errorCode = 1
                    loadStatus.stage = 8
                    notifyFailure()
                }
            }
        }
    }

    /**
     * Passes the current stage and errorCode to each listener, substitutes a generic exception
     * when no error is recorded, and then clears the list.
     */
    private fun notifyFailure() {
        for (listener in loadStatus.listeners) {
            val stage = loadStatus.stage
            val errorCode = loadStatus.errorCode
            val e = loadStatus.error ?: Exception("Unknown Error")
            listener.onLoadFailure(stage, errorCode, e)
        }
        loadStatus.listeners.clear()
    }

    private fun notifySuccess() {
        for (listener in loadStatus.listeners) {
            listener.onLoadSuccess(loadStatus.loadedType)
        }
        loadStatus.listeners.clear()
    }
}
