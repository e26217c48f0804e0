/*
 * Adds source-map comments to release JS bundles so they can be debugged, once a remote service
 * has returned a source map URL for a bundle id and version code. requestSourceMapSync or
 * requestSourceMapAsync checks the debug setting and the shared bundleToSourceMap table, builds a
 * JSON POST in buildJsonPostRequest, and passes the reply to HttpCallback, whose listener stores
 * the URL in that table under sourceMapLock. onJsBundleLoaded later reads the table and, if a URL
 * is present, copies the bundle into a sibling devtools file that ends with sourceMappingURL and
 * sourceURL lines. A URL must be stored before onJsBundleLoaded runs, or the original path comes
 * back unchanged. Messages reach the user as toasts built from a weakly held Context.
 */
package com.kuaishou.krn.load

import android.content.Context
import android.widget.Toast
import androidx.annotation.Keep
import com.google.common.collect.HashBasedTable
import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.KrnManager
import com.kwai.async.Async
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.util8.ThreadUtils2
import settings.DebugSettings
import logging.KrnLogger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 通过项目+包名+版本号来获取 sourceMapUrl，以支持 release 模式时也能调试
 */
@Keep
class DebuggableReleaseBundleTools private constructor() {
    /**
     * The table and lock here are shared by the single instance and by the private listener
     * classes, which write into the table without holding a reference to the instance.
     */
    companion object {
        private const val TAG = "KdsDevtoolsManager-BundleFile"

        private const val URL = "https://source-map-monitor.example/rest/kds/monitor/common/httpCall"
        private const val MEDIA_TYPE = "application/json;charset=UTF-8"
        private const val PATH = "/api/package/krn/get_source_map"
        private const val METHOD = "get"
        /**
         * Maps the product name from KrnManager common params to the pid sent in the request; for
         * any product not listed, buildJsonPostRequest shows a toast and returns null, so no
         * request is sent.
         */
        private val pidMap = mapOf(
                "KUAISHOU" to 1,
                "NEBULA" to 32,
                "KUAISHOU_VIDEO_EDITOR" to 48
        )
        private const val TIMEOUT = 10L
        private const val PARAM_KEY_PATH = "path"
        private const val PARAM_KEY_METHOD = "method"
        private const val PARAM_KEY_DATA = "data"

        private const val ONE_SECOND_IN_MILLS = 1000L

        /**
         * Source map URLs keyed by bundle id (row) and version code (column); every read and write
         * goes through sourceMapLock because enqueued calls write from OkHttp callback threads
         * while onJsBundleLoaded reads on its caller's thread.
         */
        private val bundleToSourceMap = HashBasedTable.create<String, Int, String>()
        private val sourceMapLock = Any()

        private val instance: DebuggableReleaseBundleTools = InstanceHolder.KDS_DEVTOOL_MANAGER

        @JvmStatic
        fun get(): DebuggableReleaseBundleTools {
            // Here and in the other methods, any PatchProxy result other than the PatchProxyResult
            // class object is returned in place of the method's own result.
            val patchProxyResult = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as DebuggableReleaseBundleTools
            }
            return instance
        }

        private fun toast(context: Context?, message: String) {
            if (PatchProxy.applyVoidTwoRefs(context, message, this, Companion::class.java, "2")) {
                return
            }
            // A null context, such as a WeakReference cleared in HttpCallback.logMessage, logs
            // only a fixed line; the message itself is neither shown nor logged.
            val ctx = context ?: run {
                KrnLogger.i("$TAG toastMessage: context has bee release!")
                return
            }
            KrnLogger.i(message)
            // The toast is built inside ToastRunnable and handed to ThreadUtils2.post rather than
            // shown here, since this can run on an OkHttp callback thread.
            ThreadUtils2.post(ToastRunnable(ctx, message))
        }
    }

    /**
     * Created lazily by getClient and reused for every request until
     * unregisterJsBundleLoadListener clears it.
     */
    private var mOkHttpClient: OkHttpClient? = null

    /**
     * 释放 OkHttpClient
     */
    @Synchronized
    fun unregisterJsBundleLoadListener() {
        // Only drops the reference, so the next getClient call builds a new client; both methods
        // are @Synchronized on this instance, so the clear cannot interleave with the null check
        // in getClient.
        mOkHttpClient = null
    }

    /**
     * 同步地请求 SourceMap 链接。
     * @param context 展示提示时使用
     * @param bundleId
     * @param versionCode
     */
    fun requestSourceMapSync(context: Context, bundleId: String, versionCode: Int) {
        if (PatchProxy.isSupport(DebuggableReleaseBundleTools::class.java) && PatchProxy.applyVoidThreeRefs(context, bundleId, versionCode, this, DebuggableReleaseBundleTools::class.java, "1")) return

        // Both request methods do nothing unless the release-bundle debug setting is on.
        if (!DebugSettings.getDebugSettings().isDebugReleaseBundleEnabled) {
            return
        }

        // 已有 sourceMapUrl 时不再请求
        synchronized(sourceMapLock) {
            val bundleSourceMap = bundleToSourceMap.get(bundleId, versionCode)
            if (bundleSourceMap != null && bundleSourceMap.isNotBlank()) {
                KrnLogger.e("$TAG already has sourceMapUrl")
                return
            }
        }

        val request = buildJsonPostRequest(context, bundleId, versionCode)
        if (request != null) {
            val client = getClient()
            //请求成功回调
            val listener = SyncSourceMapListener(bundleId, versionCode)
            val callback = HttpCallback(context, listener)
            try {
                // execute() blocks this thread until the response arrives or fails, then the
                // callback is driven by hand with a null Call, so on success the URL is already in
                // the table when this method returns.
                val response = client.newCall(request).execute()
                callback.handleResponse(null, response)
            } catch (e: Throwable) {
                // Any throwable from execute or from handling the response, not only an
                // IOException, ends up as a toast.
                callback.handleFailure(null, e)
            }

        }
    }

    /**
     * 异步地请求 SourceMap 链接。
     *
     * @param context 展示提示时使用
     * @param bundleId
     * @param versionCode
     */
    fun requestSourceMapAsync(context: Context, bundleId: String, versionCode: Int) {
        if (PatchProxy.isSupport(DebuggableReleaseBundleTools::class.java) && PatchProxy.applyVoidThreeRefs(context, bundleId, versionCode, this, DebuggableReleaseBundleTools::class.java, "2")) return

        if (!DebugSettings.getDebugSettings().isDebugReleaseBundleEnabled) {
            return
        }

        // The cache check and the request run in an Async task, so this method returns at once;
        // the URL reaches the table later through AsyncSourceMapListener.
        Async.execute {
            // 已有 sourceMapUrl 时不再请求
            synchronized(sourceMapLock) {
                val bundleSourceMap = bundleToSourceMap.get(bundleId, versionCode)
                if (bundleSourceMap != null && bundleSourceMap.isNotBlank()) {
                    KrnLogger.e("$TAG already has sourceMapUrl")
                    return@execute
                }
            }
            doRequestSourceMapAsync(context, bundleId, versionCode)
        }
    }

    /**
     * Sends the request with no debug-setting or cache check; requestSourceMapAsync performs those
     * checks before calling it.
     */
    fun doRequestSourceMapAsync(context: Context, bundleId: String, versionCode: Int) {
        if (PatchProxy.isSupport(DebuggableReleaseBundleTools::class.java) && PatchProxy.applyVoidThreeRefs(context, bundleId, versionCode, this, DebuggableReleaseBundleTools::class.java, "4")) return

        val client = getClient()
        val request = buildJsonPostRequest(context, bundleId, versionCode)
        if (request != null) {
            val listener = AsyncSourceMapListener(bundleId, versionCode)
            // enqueue returns immediately; OkHttp later calls onResponse or onFailure on the
            // HttpCallback.
            client.newCall(request).enqueue(HttpCallback(context, listener))
        }
    }

    @Synchronized
    private fun getClient(): OkHttpClient {
        val patchProxyResult = PatchProxy.apply(null, this, DebuggableReleaseBundleTools::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as OkHttpClient
        }
        // A client is built only on first use or after unregisterJsBundleLoadListener has cleared
        // the field.
        if (mOkHttpClient == null) {
            val client = OkHttpClient()
            client.newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            mOkHttpClient = client
        }
        return mOkHttpClient!!
    }

    private fun buildJsonPostRequest(context: Context, bundleId: String, versionCode: Int): Request? {
        if (PatchProxy.isSupport(DebuggableReleaseBundleTools::class.java)) {
            val patchProxyResult = PatchProxy.applyThreeRefs(context, bundleId, versionCode, this, DebuggableReleaseBundleTools::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Request
            }
        }
        val commonParams = KrnManager.get().commonParams
        val productName = commonParams.productName
        // For example, product name NEBULA gives pid 32, while an unlisted name shows a toast and
        // yields no request.
        val pid = pidMap[productName]
        if (pid == null) {
            toast(context, "Not Supported App:$productName!")
            return null
        }

        val commonParametersFactory = KrnManager.get().commonParams
        val parameterStr = commonParametersFactory.gson.toJson(SourceMapRequest(pid, bundleId, versionCode))
        val jsonPostContent = RequestBody.create(MediaType.parse(MEDIA_TYPE), parameterStr)

        // The body is written into a separate buffer only to log it; a body created from a String
        // can be written again when the call is sent.
        val jsonPostContentBuffer = okio.Buffer()
        jsonPostContent.writeTo(jsonPostContentBuffer)
        KrnLogger.e("请求URL：$URL, body=${jsonPostContentBuffer.readUtf8()}")

        // Whatever the METHOD value inside the JSON, the HTTP request itself is a POST to URL,
        // with path and method carried as JSON fields.
        return Request.Builder()
                .url(URL)
                .post(jsonPostContent)
                .build()
    }

    /**
     * @param context 用于展示提示
     */
    fun onJsBundleLoaded(context: Context, bundleId: String?, versionCode: Int, bundleFilePath: String): String {
        // Returns the path the loader should use: the devtools copy when it exists or can be
        // written, otherwise bundleFilePath unchanged, including when no URL is cached or any step
        // fails.
        if (PatchProxy.isSupport(DebuggableReleaseBundleTools::class.java)) {
            val patchProxyResult = PatchProxy.applyFourRefs(context, bundleId, versionCode, bundleFilePath, this, DebuggableReleaseBundleTools::class.java, "6")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String
            }
        }
        val sourceMapUrl: String?
        synchronized(sourceMapLock) {
            sourceMapUrl = bundleToSourceMap.get(bundleId, versionCode)
        }

        val sourceMpUrlTmp = sourceMapUrl
        if (sourceMpUrlTmp == null) {
            toast(context, "$TAG onJsBundleLoaded: no sourceMapUrl for $bundleId $versionCode")
            return bundleFilePath
        }

        var bufferedReader: BufferedReader? = null
        var bufferedWriter: BufferedWriter? = null
        var partialFile: File? = null
        try {
            val fileSeparator = File.separator
            // A path with no separator gives endIndex -1 and no directory for the copy, so the
            // original path is returned.
            val endIndex = bundleFilePath.lastIndexOf(fileSeparator)
            if (endIndex < 0 || endIndex >= bundleFilePath.length) {
                toast(context, "$TAG onJsBundleLoaded: bundleFilePath not regular, path=$bundleFilePath")
                return bundleFilePath
            }

            val basePath = bundleFilePath.substring(0, endIndex)
            // For example, "/data/b/index.bundle" with bundleId "Foo" and versionCode 12 gives
            // "/data/b/devtools_Foo_12.tex".
            val newBundleFile = File(basePath, "devtools_" + bundleId + "_" + versionCode + ".tex")
            // An existing copy is returned as is, without checking its contents or whether the
            // cached URL has changed since it was written.
            if (newBundleFile.isFile && newBundleFile.exists()) {
                toast(context, "$TAG file with SourceMap has got ready!")
                return newBundleFile.absolutePath
            } else {
                bufferedReader = BufferedReader(InputStreamReader(FileInputStream(bundleFilePath)))
                // Set before the writer opens the file so that a failure during the copy can
                // remove the half-written file.
                partialFile = newBundleFile
                bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(newBundleFile)))

                var line = bufferedReader.readLine()
                while (line != null) {
                    bufferedWriter.write(line)
                    bufferedWriter.newLine()
                    line = bufferedReader.readLine()
                }

                // The copy loop ends every line with newLine, so both comments start on their own
                // lines; both carry the same URL.
                bufferedWriter.write("//# sourceMappingURL=$sourceMapUrl")
                bufferedWriter.newLine()
                bufferedWriter.write("//# sourceURL=$sourceMapUrl")
                bufferedWriter.flush()
                // Cleared once the copy is complete, so the catch block no longer deletes the
                // finished file.
                partialFile = null
                toast(context, "$TAG: add SourceMapURL Success!")
                return newBundleFile.absolutePath
            }
        } catch (e: Throwable) {
            toast(context, "$TAG onJsBundleLoaded: got error: " + e.localizedMessage)
            // Deleting the incomplete copy matters because the isFile check above would otherwise
            // return it as ready on the next call.
            partialFile?.delete()
        } finally {
            // Each stream is closed in its own try, so a failure closing the writer still lets the
            // reader close.
            try {
                bufferedWriter?.close()
            } catch (e: Throwable) {
                toast(context, "$TAG onJsBundleLoaded：关闭文件输出流异常 for:" + e.localizedMessage)
            }

            try {
                bufferedReader?.close()
            } catch (e: Throwable) {
                toast(context, "$TAG onJsBundleLoaded：关闭文件读取流异常 for:" + e.localizedMessage)
            }
        }
        // Reached only after the catch block, so any failure falls back to the unmodified bundle.
        return bundleFilePath
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.apply(null, this, DebuggableReleaseBundleTools::class.java, "7")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        return KrnManager.get().gson.toJson(this)
    }


    /**
     * Stores the parsed URL under the bundle id and version code captured at request time, which
     * onJsBundleLoaded later reads.
     */
    private class AsyncSourceMapListener constructor(private val bundleId: String, private val versionCode: Int)
        : HttpCallback.SourceMapListener {
        override fun onSourceMapUrlParsed(sourceMapUrl: String) {
            if (PatchProxy.applyVoidOneRefs(sourceMapUrl, this, AsyncSourceMapListener::class.java, "1")) return
            synchronized(sourceMapLock) {
                bundleToSourceMap.put(bundleId, versionCode, sourceMapUrl)
            }
        }
    }

    /**
     * Same storage as AsyncSourceMapListener; the sync path uses this class so the URL is in the
     * table before requestSourceMapSync returns.
     */
    private class SyncSourceMapListener constructor(private val bundleId: String, private val versionCode: Int)
        : HttpCallback.SourceMapListener {
        override fun onSourceMapUrlParsed(sourceMapUrl: String) {
            if (PatchProxy.applyVoidOneRefs(sourceMapUrl, this, SyncSourceMapListener::class.java, "1")) return
            synchronized(sourceMapLock) {
                bundleToSourceMap.put(bundleId, versionCode, sourceMapUrl)
            }
        }
    }

    /**
     * Serves as the OkHttp Callback for enqueued calls and is also invoked directly by
     * requestSourceMapSync, which is why handleFailure and handleResponse accept a null Call and
     * any Throwable.
     */
    private class HttpCallback constructor(
            context: Context,
            private val listener: HttpCallback.SourceMapListener
    )
        : Callback {
        /**
         * Held weakly so that a pending call does not keep the Context reachable; once it is
         * collected, messages are dropped in toast.
         */
        private val contextRef: WeakReference<Context> = WeakReference(context)

        override fun onFailure(call: Call, e: IOException) {
            if (PatchProxy.applyVoidTwoRefs(call, e, this, HttpCallback::class.java, "1")) return

            handleFailure(call, e)
        }

        override fun onResponse(call: Call, response: Response) {
            if (PatchProxy.applyVoidTwoRefs(call, response, this, HttpCallback::class.java, "2")) return

            handleResponse(call, response)
        }

        fun handleFailure(call: Call?, e: Throwable) {
            if (PatchProxy.applyVoidTwoRefs(call, e, this, HttpCallback::class.java, "3")) return
            logMessage("$TAG onFailure: for " + e.localizedMessage)
        }

        fun handleResponse(call: Call?, response: Response) {
            if (PatchProxy.applyVoidTwoRefs(call, response, this, HttpCallback::class.java, "4")) return

            // The body is read once into a string, which serves both the log line and parsing; a
            // null body on a successful response is reported instead of parsed.
            val resultBody = response.body()?.string()
            KrnLogger.e( "$TAG onResponse:succeed=${response.isSuccessful} result=${resultBody}")
            if (response.isSuccessful) {
                if (resultBody == null) {
                    logMessage("$TAG onResponse: Unexpected empty result")
                    return
                }

                parseResult(resultBody)
            } else {
                logMessage("$TAG onResponse: Not Success，查看客户端日志获取更多信息")
            }
        }

        private fun parseResult(resultBody: String) {
            if (PatchProxy.applyVoidOneRefs(resultBody, this, HttpCallback::class.java, "5")) return
            try {
                val response: SourceMapResponse = KrnManager.get().gson
                        .fromJson(resultBody, SourceMapResponse::class.java)
                // errno 0 marks success; any other value is reported along with errmsg.
                if (response.errorCode == 0) {
                    val sourceMpUrl = response.data
                    if (sourceMpUrl == null) {
                        logMessage("$TAG onResponse: Unexpected remote result.data, result: " + response)
                        return
                    }

                    // Only a successful reply with a data object reaches the listener, which is
                    // what fills bundleToSourceMap.
                    listener.onSourceMapUrlParsed(sourceMpUrl.sourceMap)
                    logMessage("$TAG: onResponse getSourceMap Success!")
                } else {
                    // If the reply has no errmsg, reading the lateinit errorMessage throws, and
                    // the catch below reports it as a parse failure.
                    logMessage("$TAG onResponse：remote return error: " + response.errorMessage + " code:" + response.errorCode)
                }
            } catch (e: Throwable) {
                logMessage("$TAG onResponse: parse result failed for: " + e.localizedMessage)
            }
        }

        /**
         * Every outcome message goes to a toast, and is also logged through KrnLogger.i, only
         * while the Context is still reachable.
         */
        private fun logMessage(message: String) {
            if (PatchProxy.applyVoidOneRefs(message, this, HttpCallback::class.java, "6")) return
            toast(contextRef.get(), message)
        }

        interface SourceMapListener {
            fun onSourceMapUrlParsed(sourceMapUrl: String)
        }
    }

    /**
     * Gson serializes only the path, method and data fields; pid, bundleId and versionCode are
     * plain constructor parameters used to build data.
     */
    private class SourceMapRequest constructor(
            pid: Int,
            bundleId: String,
            versionCode: Int,
            @SerializedName(PARAM_KEY_PATH) private val path: String = PATH,
            @SerializedName(PARAM_KEY_METHOD) private val method: String = METHOD
    ) {
        /**
         * For example, pid 1, bundle "Foo" and version 12 give
         * "pid=1&platform=android&rn_type=krn&bundle_id=Foo&version_code=12&token=…&timestamp=…";
         * the timestamp is in whole seconds, so 5500 ms becomes 5.
         */
        @SerializedName(PARAM_KEY_DATA)
        private val data: String = "pid=$pid&platform=android&rn_type=krn&bundle_id=$bundleId&version_code=$versionCode" +
                "&token=YOUR_TOKEN&timestamp=${System.currentTimeMillis() / ONE_SECOND_IN_MILLS}"
        override fun toString(): String {
            val patchProxyResult = PatchProxy.apply(null, this, SourceMapRequest::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String
            }
            return KrnManager.get().gson.toJson(this)
        }
    }

    /**
     * Mirrors the reply JSON: errno, errmsg, and a data object whose sourcemap field holds the
     * URL.
     */
    private class SourceMapResponse constructor() {
        @SerializedName("errno")
        var errorCode: Int = 0

        @SerializedName("errmsg")
        lateinit var errorMessage: String

        @SerializedName("data")
        var data: SourceMapData? = null
    }

    private class SourceMapData constructor(@SerializedName("sourcemap") val sourceMap: String) {
    }

    private class ToastRunnable constructor(
            private val context: Context,
            private val message: String
    )
        : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, ToastRunnable::class.java, "1")) return
            // Uses the application context, so the toast does not depend on the caller's Context
            // staying valid.
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Holds the single instance that get() returns; the private constructor prevents any other
     * instance.
     */
    private object InstanceHolder {
        val KDS_DEVTOOL_MANAGER = DebuggableReleaseBundleTools()
    }
}
