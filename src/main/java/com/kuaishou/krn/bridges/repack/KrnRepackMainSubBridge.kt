/*
 * Exposes a React Native module that loads extra JavaScript scripts into the running catalyst
 * instance. With developer support on, loadScript downloads the config's url into the cache
 * directory through DownloadSubscriber and DownloadCallback, then loads the result. Otherwise it
 * asks Kop for the sub bundle, checks that "<scriptId>.tex" sits inside it, loads that file and
 * reports a load-result event. Both paths resolve the promise with null after loading, or reject
 * it with the error.
 */
package com.kuaishou.krn.bridges.repack

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.base.KrnBridge
import com.kwai.kop.Kop
import app.krn.context.KrnContextHolder
import app.upload.model.LoadResultEvent
import download2.KrnDownloadParams
import io.reactivex.Single
import java.io.File
import java.util.UUID
import naming.KrnBundleNamer
import report.DataStore
import logging.KrnLogger

@ReactModule(name = KrnRepackMainSubBridge.REACT_MODULE_NAME)
class KrnRepackMainSubBridge(reactContext: ReactApplicationContext) : KrnBridge(reactContext) {
    override fun getName(): String {
        return REACT_MODULE_NAME
    }

    @ReactMethod
    fun loadScript(scriptId: String, configMap: ReadableMap, promise: Promise) {
        KrnLogger.info(
                "loadScript: id=" + scriptId +
                ", config=" + mGson.toJson(configMap.toHashMap())
        )
        if (reactApplicationContext.catalystInstance.useDeveloperSupport()) {
            val url = configMap.getString("url") ?: ""
            loadScriptInDevMode(url, promise)
        } else {
            loadScriptInternal(scriptId, configMap, promise)
        }
    }

    fun loadScriptInternal(scriptId: String, config: ReadableMap, promise: Promise) {
        // A missing bundleId or subName rejects the promise here.
        val bundleId = config.getString("bundleId")
                ?: return promise.reject("E_CONFIG", "bundleId is missing")
        val bundleVersion = config.getInt("bundleVersion")
        val subName = config.getString("subName")
                ?: return promise.reject("E_CONFIG", "subName is missing")
        val srcName = KrnBundleNamer.sourceName(bundleId, bundleVersion.toString(), true, subName)
        val krnContext = KrnContextHolder.findContext(reactApplicationContext)
        // Tracking is optional; if no KRN context is found, track stays null and no success or
        // failure is recorded.
        val track =
                krnContext?.loadingTrack?.apply { start(srcName, subName, scriptId) }

        // This is set inside doOnSuccess and read by the success consumer; doOnSuccess runs first
        // and throws unless the file exists, so the value is set by then.
        var cacheFile: File? = null;
        Kop.instance.loadSubBundle("rt", bundleId, bundleVersion, subName).doOnSuccess {
            // The script is expected as "<scriptId>.tex" next to the loaded sub bundle
            val scriptFile = File(it.file, scriptId + ".tex")
            // File(dir, ".") canonicalizes to the sub bundle directory, so a scriptId such as
            // "../x" resolves outside it and is rejected.
            if (!isInsideDirectory(File(it.file, "."), scriptFile)) {
                throw RuntimeException("script is outside sub bundle")
            }
            cacheFile = scriptFile
            if (cacheFile?.isFile == true) {
                track?.success(srcName)
            } else {
                throw RuntimeException("sub bundle is not file")
            }
        }.subscribe({
            // Exceptions thrown in doOnSuccess skip this consumer and reach the error consumer
            // below.
            reactApplicationContext.catalystInstance.loadScriptFromFile(
                    cacheFile!!.absolutePath,
                    srcName,
                    false
            )
            promise.resolve(null)
            logLoadResult(LoadResultEvent(bundleId, bundleVersion, subName, scriptId))
        }, {
            // Failures from Kop, the directory check or a missing file reject the promise and are
            // reported with the throwable attached.
            promise.reject(it)
            track?.fail(srcName, it.message)
            logLoadResult(LoadResultEvent(bundleId, bundleVersion, subName, scriptId, it))
        })
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Appending the separator keeps a sibling
     * such as /data/sub2 from matching /data/sub.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val directoryPath = directory.canonicalPath
        return file.canonicalPath.startsWith(directoryPath + File.separator)
    }

    fun logLoadResult(e : LoadResultEvent) {
        DataStore.report("krn_sub_page_load_result", e)
    }

    /**
     * The downloaded file's own name serves as the source name, and this path reports no load
     * result.
     */
    fun loadScriptInDevMode(url: String, promise: Promise) {
        download(url).subscribe(
            {
                reactApplicationContext.catalystInstance.loadScriptFromFile(
                    it.absolutePath,
                    it.name,
                    false
                )
                promise.resolve(null)
            },
            {
                promise.reject(it)
            }
        )
    }

    @ReactMethod
    fun prefetchScript(scriptId: String, configMap: ReadableMap, promise: Promise) {
        KrnLogger.info(
                "prefetchScript: id=" + scriptId +
                ", config=" + mGson.toJson(configMap.toHashMap())
        )
    }

    @ReactMethod
    fun invalidateScripts(scriptIds: ReadableArray, promise: Promise) {
        KrnLogger.info(
                "invalidateScripts: config=" + mGson.toJson(scriptIds.toArrayList())
        )
    }

    fun download(url: String): Single<File> {
        // Each download gets a random UUID in its params and targets the internal cache directory,
        // with the retry count taken from the init params.
        val destinationDirectory = KrnInternalManager.getInstance().cacheDir!!
        val downloadParams = KrnDownloadParams(
            url,
            destinationDirectory.absolutePath,
            UUID.randomUUID().toString(),
            KrnManager.get().krnInitParams.retryCount,
            false
        )
        // Single.create defers the work, so nothing downloads until a caller subscribes.
        return Single.create(DownloadSubscriber(downloadParams))
    }

    companion object {
        const val REACT_MODULE_NAME = "ScriptManager"
    }
}
