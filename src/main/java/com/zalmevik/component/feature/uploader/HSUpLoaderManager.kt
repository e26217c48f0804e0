/*
 * Uploads a local file to cloud storage in up to three steps and reports the outcome through
 * UploadCallback. uploadFile first fetches an upload signature from UploadApiService, then passes
 * it to a KSUploaderKit transfer, and finally, when autoStart is true, exchanges the returned
 * token for a task id and URL. The Rx requests are held in a CompositeDisposable that cancel()
 * disposes, while the cancelled flag is checked between steps so that a cancel stops the chain
 * from moving on. The uploading flag is set at the start and cleared by each path that ends the
 * chain.
 */
package com.zalmevik.component.feature.uploader

import android.text.TextUtils
import app.util8.AppContextHolder
import com.kwai.sun.hisense.util.util.CollectionUtils
import com.zalmevik.component.feature.uploader.service.params.HSUploadTokenParams
import com.zalmevik.component.feature.uploader.service.response.HSUploadTokenResponse
import com.zalmevik.framework.common.model.upload.UploadV3Response
import com.zalmevik.framework.common.tools.bugly.CustomException
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import app.crash.CrashReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import uploadapi.UploadApiService
import analytics.BusinessStatusReporter

/**
 * @description 云文件上传管理器
 */
class HSUpLoaderManager {

    /**
     * @description 上传回调
     */
    interface UploadCallback {
        /**
         * Called from the main thread after the token lookup returns at least one token info; the
         * first entry supplies taskId and url.
         */
        fun onUploadSuccess(path: String, taskId: Long, url: String)

        /**
         * Delivered instead of onUploadSuccess when autoStart is false, carrying the token
         * returned by the uploader kit.
         */
        fun onTokenReady(token: String)
        /**
         * Every call made in this class passes an empty errorMsg, so code is the only detail a
         * caller receives.
         */
        fun onFail(code: Int, errorMsg: String)
    }

    /**
     * Internal step that hands the fetched signature on to the uploader kit stage.
     */
    interface SignatureCallback {
        fun onSucceed(signature: String)
    }

    /**
     * Internal step that receives the uploader kit's token once the transfer succeeds.
     */
    interface UploadResultCallback {
        fun onSucceed(token: String)
    }

    private val apiService = RetrofitClientManager.getInstance().createService(UploadApiService::class.java)
    /**
     * Holds the signature and token requests so that cancel() can dispose them; it is replaced
     * rather than reused once disposed.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    // 上传tag，上传成功或失败时一并记录
    var uploadTag: String? = ""

    // 是否上传中
    var uploading: Boolean = false

    /**
     * Checked after the signature arrives, after the kit succeeds, and when the token response
     * arrives; setting it skips the remaining steps and clears uploading.
     */
    private var cancelled: Boolean = false

    // 为 true 时上传完成后自动获取文件地址，否则只回调 token
    var autoStart: Boolean = true

    /**
     * 取消上传，释放资源并取消回调监听。
     * 已开始的 KSUploaderKit 上传不会被中断。
     */
    fun cancel() {
        cancelled = true
        // The disposed container is swapped for a fresh one, so a later uploadFile call on this
        // instance can subscribe again.
        disposables.dispose()
        disposables.clear()
        disposables = CompositeDisposable()
    }

    fun uploadFile(
        sourceFile: String,
        mediaType: KSUploaderKitCommon.MediaType,
        callback: UploadCallback?
    ) {

        // Empty paths, missing files and a null callback return silently, with no callback and
        // without touching uploading.
        if (TextUtils.isEmpty(sourceFile) || !File(sourceFile).exists() || callback == null) return

        uploading = true
        // Resets a cancel left over from an earlier upload on this instance.
        cancelled = false

        fetchSignature(object : SignatureCallback {
            override fun onSucceed(signature: String) {
                if (cancelled) {
                    uploading = false
                    return
                }
                startKsUpload(signature, sourceFile, mediaType, object : UploadResultCallback {
                    override fun onSucceed(token: String) {
                        if (cancelled) {
                            uploading = false
                            return
                        }
                        if (autoStart) {
                            requestUploadToken(sourceFile, token, callback)
                        } else {
                            callback.onTokenReady(token)
                        }
                    }
                }, callback)
            }
        }, callback)

    }

    /**
     * @description 获取上传签名
     */
    private fun fetchSignature(signatureCallback: SignatureCallback, callback: UploadCallback) {

        // There is no observeOn, so the lambdas and startKsUpload run on an io thread. An
        // exception thrown inside signatureCallback.onSucceed is caught below and ends as
        // ERROR_SIGNATURE_PARSE.
        val d = apiService.getUploadSignature()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response: UploadV3Response ->
                    try {
                        // A null or empty signature skips the return and falls through to the
                        // parse-failure report.
                        if (!TextUtils.isEmpty(response.signature)) {
                            signatureCallback.onSucceed(response.signature)
                            return@subscribe
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    uploading = false
                    callback.onFail(ERROR_SIGNATURE_PARSE, "")
                },
                { _: Throwable? ->
                    uploading = false
                    callback.onFail(ERROR_SIGNATURE_REQUEST, "")
                })
        disposables.add(d)
    }

    private fun startKsUpload(
        signature: String,
        sourceFile: String,
        mediaType: KSUploaderKitCommon.MediaType,
        resultCallback: UploadResultCallback,
        callback: UploadCallback
    ) {
        // A fresh random task id is generated for each upload and handed to the kit config.
        val taskId = UUID.randomUUID().toString()
        val uploaderConfig = KSUploaderKitConfig(signature, sourceFile, mediaType)
        uploaderConfig.setTaskID(taskId)
        val uploaderKit = KSUploaderKit(AppContextHolder.getContext(), uploaderConfig)

        val listener: KSUploaderKitEventListener = object : KSUploaderKitEventListener {
            override fun onStateChanged(status: KSUploaderKitCommon.Status) {}

            override fun onProgress(count: Double) {}

            // On Success, info is passed on as the upload token. Any other status ends the chain
            // with ERROR_UPLOAD_FAILED.
            override fun onComplete(status: KSUploaderKitCommon.Status, code: Int, info: String?) {
                if (status == KSUploaderKitCommon.Status.Success) {
                    resultCallback.onSucceed(info!!)
                    BusinessStatusReporter.reportSuccess(uploadTag ?: "")
                } else {
                    uploading = false
                    callback.onFail(ERROR_UPLOAD_FAILED, "")
                    BusinessStatusReporter.reportStatus(2, uploadTag ?: "", code.toString(), "")
                }
                // Releases the kit after either outcome, once the callbacks above have run.
                uploaderKit.release()
            }

            override fun onUploadFinished(
                ksUploaderCloseReason: KSUploaderCloseReason,
                uploadResponse: UploadResponse
            ) {
            }
        }
        uploaderKit.setEventListener(listener)
        uploaderKit.startUpload()
    }

    /**
     * 获取云存储的文件token
     */
    private fun requestUploadToken(
        sourceFile: String,
        uploadToken: String,
        callback: UploadCallback
    ) {

        val requestBody = HSUploadTokenParams()
        // Only one token is sent, so only tokenInfos[0] is read from the response.
        requestBody.tokens = listOf(uploadToken)

        val d = apiService
            .getUploadTokens(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: HSUploadTokenResponse? ->
                if (cancelled) {
                    uploading = false
                } else if (response == null || CollectionUtils.isEmpty(response.tokenInfos)) {
                    uploading = false
                    callback.onFail(ERROR_UPLOAD_TOKEN, "")
                } else {
                    uploading = false
                    callback.onUploadSuccess(
                        sourceFile,
                        response.tokenInfos[0].taskId,
                        response.tokenInfos[0].url
                    )
                }
            }, { e: Throwable? ->
                if (e is ApiError) {
                    // Appends the API error code to the report key; other failures are filed under
                    // a fixed network key.
                    CrashReporter.report(CustomException("upload/img/finish${e.errorCode}", e))
                } else {
                    CrashReporter.report(CustomException("upload/img/finish network", e))
                }

                uploading = false

                callback.onFail(ERROR_UPLOAD_FINISH, "")
            })

        disposables.add(d)
    }

    /**
     * These codes are passed as the code argument of onFail. ERROR_UPLOAD_TOKEN,
     * ERROR_UPLOAD_FINISH and ERROR_UPLOAD_FAILED share the value 1003.
     */
    companion object {

        // 获取signature失败
        const val ERROR_SIGNATURE_REQUEST = 1002

        // 解析 signature 出错
        const val ERROR_SIGNATURE_PARSE = 1001

        // 传输文件到云端使用的token获取失败
        const val ERROR_UPLOAD_TOKEN = 1003

        // 上传结束回调错误
        const val ERROR_UPLOAD_FINISH = 1003

        // 上传错误
        const val ERROR_UPLOAD_FAILED = 1003

    }
}
