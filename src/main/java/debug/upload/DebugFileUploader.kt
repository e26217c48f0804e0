/*
 * Uploads a file in two chained requests and reports the result as one Boolean Observable. upload
 * may first remove the did entry, then asks the service for an upload token on the IO scheduler
 * and writes that token back into the same mutable params map. It then sends every param as a
 * text/plain part alongside the file part, whose media type comes from the fileExtend param. Any
 * successful upload response maps to true.
 */
package debug.upload

import app.monitor.FileUploader
import app.monitor.MonitorLogger
import com.kwai.performance.uploader.base.response.FileUploadResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Uploads a file by first requesting an upload token and then posting the file as multipart
 * form data, using the host/timeout/client settings of [UploadConfig].
 */
class DebugFileUploader(
    private val config: UploadConfig = UploadConfig()
) : FileUploader<Observable<Boolean>> {

    private val service: DebugUploadService =
            RetrofitManager.createRetrofit(config).create(DebugUploadService::class.java)

    override fun upload(
        params: MutableMap<String, Any?>,
        file: File
    ): Observable<Boolean> {
        // Only exceptions thrown while building the chain reach the catch and become false.
        // Failures of the network calls arrive later as onError of the returned Observable.
        return try {
            if (config.stripDeviceId && params.containsKey("did")) {
                params.remove("did")
            }
            service.requestUploadToken(params)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response ->
                        params["uploadToken"] = response.uploadToken
                        // A missing or non-String fileExtend becomes an empty extension rather
                        // than null.
                        val fileExtend = (params["fileExtend"] as? String).orEmpty()
                        // The token step has already mutated params, so uploadToken is sent as a
                        // part. Each value goes through toString, so a null entry is sent as the
                        // text null.
                        service.uploadFile(
                                params.mapValues { (_, value) ->
                                    toRequestBody(value.toString())
                                },
                                MultipartBody.Part.createFormData(FILE_PART_NAME,
                                                                  escapeHeaderValue(file.name),
                                                                  toRequestBody(fileExtend,
                                                                                file))
                        )
                    }
                    .flatMap(UploadSuccessMapper)
        } catch (t: Throwable) {
            logUploadError(t)
            Observable.just(false)
        }
    }

    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create(textPlainMediaType, value)
    }

    private fun toRequestBody(extension: String, file: File): RequestBody {
        val mediaType = mediaTypeForExtension(extension)
        return RequestBody.create(mediaType, file)
    }

    /**
     * Reports the full stack trace of e under UPLOAD_ERROR_EVENT, with false as the third report
     * argument. An IOException while writing the trace is only printed.
     */
    fun logUploadError(e: Throwable) {
        try {
            e.toString()
            StringWriter().use { sw ->
                PrintWriter(sw).let { writer ->
                    e.printStackTrace(writer)
                    val stackTrace = sw.toString()
                    MonitorLogger.report(
                        UPLOAD_ERROR_EVENT,
                        stackTrace,
                        false
                    )
                }
            }
        } catch (t: IOException) {
            t.printStackTrace()
        }
    }

    companion object {
        const val FILE_PART_NAME = "file"
        const val UPLOAD_ERROR_EVENT = "upload_file_error"
    }

    /**
     * Ignores the response body, so any emitted FileUploadResponse becomes true.
     */
    private object UploadSuccessMapper : Function<FileUploadResponse, Observable<Boolean>> {
        override fun apply(t: FileUploadResponse): Observable<Boolean> {
            return Observable.just(true)
        }
    }
}
