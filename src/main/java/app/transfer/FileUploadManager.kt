/*
 * Uploads a local file in three chained stages and reports the outcome through UploadCallback.
 * First a signature is fetched from UploadApiService, then the file is sent with KSUploaderKit
 * using that signature, and then, when resumable is set, the kit's token is exchanged for a task
 * id and URL. Each stage starts the next from its success callback, so the order is fixed, and a
 * failure at any stage ends the chain with onFail. The stages share the cancelled and uploading
 * flags, and each success path checks cancelled before it goes on. Each PatchProxy check at a
 * method's start returns early when it reports the call as handled.
 */
package app.transfer

import android.net.Uri
import android.text.TextUtils
import analytics.BusinessStatusReporter
import analytics.tracker.RetrofitClientManager
import app.crash.CrashReporter
import app.util8.AppContextHolder
import com.zalmevik.component.feature.uploader.service.params.HSUploadTokenParams
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.robust.PatchProxy
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uploadapi.UploadApiService
import java.io.File
import java.util.UUID

class FileUploadManager {

    /**
     * Holds the pending signature and token requests. It is a var because cancel swaps in a new
     * container, since a disposed CompositeDisposable would also dispose anything added to it
     * later.
     */
    private var disposables = CompositeDisposable()
    private val uploadApi = RetrofitClientManager.getInstance().createService(UploadApiService::class.java)
    /**
     * Set by cancel and cleared at the start of each uploadFile. It is read on every stage's
     * success path to end the chain.
     */
    private var cancelled = false
    /**
     * True from the start of uploadFile until a terminal branch clears it: an onFail, the token
     * result, or a cancelled check.
     */
    var uploading: Boolean = false
    /**
     * Sent to BusinessStatusReporter with each kit result, and a null value is sent as an empty
     * string.
     */
    var bizId: String? = ""
    // 上传成功后是否继续请求 token 信息
    var resumable = true

    /**
     * Internal hand-off from requestSignature to the upload step, reached only with a non-empty
     * signature.
     */
    interface SignatureCallback {
        fun onSucceed(signature: String)
    }

    /**
     * Internal hand-off from a successful kit upload to the token step, carrying the kit's token.
     */
    interface UploadSuccessCallback {
        fun onSucceed(token: String)
    }

    interface UploadCallback {
        fun onTaskPrepared(uri: String, taskId: Long, url: String)
        /**
         * By default forwards to onTaskPrepared and drops the token, so implementers that don't
         * need the token handle only onTaskPrepared.
         */
        fun onUploadTokenReady(uri: String, taskId: Long, url: String, token: String) = onTaskPrepared(uri, taskId, url)
        /**
         * Called only when resumable is false, with the raw kit token. It does nothing by default.
         */
        fun onTokenReady(token: String) {}
        /**
         * The reason is empty everywhere except the missing-file case.
         */
        fun onFail(code: Int, reason: String)
    }

    /**
     * A null callback makes the call a no-op, because there would be nowhere to report. A missing
     * file fails synchronously, and every later stage runs asynchronously.
     */
    fun uploadFile(
        sourceFile: String,
        mediaType: KSUploaderKitCommon.MediaType,
        callback: UploadCallback?
    ) {
        if (PatchProxy.applyVoidThreeRefs(sourceFile, mediaType, callback, this,
                FileUploadManager::class.java, "1")) {
            return
        }
        callback ?: return
        val path = Uri.parse(sourceFile)?.path ?: sourceFile
        // This check fails before any flag is touched, so uploading stays as it was.
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            callback.onFail(ERROR_CODE_FILE, "source file not exists")
            return
        }

        // Both flags are set before the first request, so a cancel made during the signature fetch
        // is seen, and a cancel left over from an earlier upload is cleared.
        uploading = true
        cancelled = false
        // requestSignature sets no observeOn, so this callback and the kit start run on the Rx io
        // thread.
        requestSignature(object : SignatureCallback {
            override fun onSucceed(signature: String) {
                if(PatchProxy.applyVoidOneRefs(signature, this,
                        javaClass, "1")) {
                    return
                }
                if (cancelled) {
                    uploading = false
                    return
                }
                startKsUpload(signature, path, mediaType, object : UploadSuccessCallback {
                    override fun onSucceed(token: String) {
                        if(PatchProxy.applyVoidOneRefs(token, this,
                                javaClass, "1")) {
                            return
                        }
                        if (cancelled) {
                            uploading = false
                            return
                        }
                        // With resumable off, the token lookup is skipped and the caller receives
                        // the kit token directly through onTokenReady.
                        if (resumable) {
                            requestUploadToken(path, token, callback)
                        } else {
                            uploading = false
                            callback.onTokenReady(token)
                        }
                    }
                }, callback)
            }
        }, callback)
    }

    /**
     * Only the Rx requests are disposed. A kit upload already running keeps going: its success
     * path stops at the cancelled check in uploadFile, while its failure path still calls onFail.
     */
    fun cancel() {
        if (PatchProxy.applyVoid(null, this, FileUploadManager::class.java, "2")) {
            return
        }
        cancelled = true
        disposables.dispose()
        // The replacement container lets a later uploadFile add requests again.
        disposables = CompositeDisposable()
    }

    /**
     * Sends the kit token as a one-element list. On the main thread it passes the first returned
     * entry's taskId and url to onUploadTokenReady, together with the original path and token.
     */
    private fun requestUploadToken(
        filePath: String,
        token: String,
        uploadCallback: UploadCallback
    ) {
        if (PatchProxy.applyVoidThreeRefs(filePath, token, uploadCallback, this,
                FileUploadManager::class.java, "5")) {
            return
        }
        val params = HSUploadTokenParams().apply { tokens = listOf(token) }
        disposables.add(
            uploadApi.getUploadTokens(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (cancelled) {
                        uploading = false
                        return@subscribe
                    }
                    val tokenInfo = it?.tokenInfos
                    // A null response or empty tokenInfos gives ERROR_CODE_TOKEN, and any entries
                    // after index 0 are ignored.
                    if (it == null || tokenInfo.isNullOrEmpty()) {
                        uploading = false
                        uploadCallback.onFail(ERROR_CODE_TOKEN, "")
                        return@subscribe
                    }
                    uploading = false
                    uploadCallback.onUploadTokenReady(filePath, tokenInfo[0].taskId, tokenInfo[0].url, token)
                }, {
                    (it as? ApiError)?.let { error ->
                        CrashReporter.report(CustomException("upload/img/finish" + error.errorCode, error))
                    } ?: kotlin.run {
                        // ApiError failures are reported under a tag that embeds their code, so
                        // errorCode 500 gives upload/img/finish500. Any other throwable is
                        // reported under the network tag.
                        CrashReporter.report(CustomException("upload/img/finish network", it))
                    }

                    // Both error kinds reach the caller as the same ERROR_CODE_TOKEN.
                    uploading = false
                    uploadCallback.onFail(ERROR_CODE_TOKEN, "")
                })
        )
    }

    /**
     * Runs on the io scheduler without switching threads, so signatureCallback and the onFail
     * calls below run off the main thread.
     */
    private fun requestSignature(
        signatureCallback: SignatureCallback,
        uploadCallback: UploadCallback
    ) {
        if (PatchProxy.applyVoidTwoRefs(signatureCallback, uploadCallback, this,
                FileUploadManager::class.java, "3")) {
            return
        }
        disposables.add(
            uploadApi.getUploadSignature()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // An exception from reading the signature, or from signatureCallback (which
                    // starts the whole kit upload), is caught and falls through to
                    // ERROR_CODE_SIGNATURE.
                    try {
                        if (!TextUtils.isEmpty(it.signature)) {
                            signatureCallback.onSucceed(it.signature)
                            return@subscribe
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // An empty signature also ends up here.
                    uploading = false
                    uploadCallback.onFail(ERROR_CODE_SIGNATURE, "")
                }, {
                    // A failed request is kept distinct from an empty response by using
                    // ERROR_CODE_UPLOAD_SIGNATURE.
                    uploading = false
                    uploadCallback.onFail(ERROR_CODE_UPLOAD_SIGNATURE, "")
                })
        )
    }

    /**
     * Builds a new KSUploaderKit on each call, tagged with a random UUID task id. The outcome
     * arrives only through the listener's onComplete.
     */
    private fun startKsUpload(
        signature: String, sourcePath: String,
        type: KSUploaderKitCommon.MediaType,
        successCallback: UploadSuccessCallback,
        uploadCallback: UploadCallback
    ) {
        if (PatchProxy.isSupport(FileUploadManager::class.java)
            && PatchProxy.applyVoid(
                arrayOf(
                    signature, sourcePath, type, successCallback,
                    uploadCallback
                ), this, FileUploadManager::class.java, "4"
            )
        ) {
            return
        }
        val taskId = UUID.randomUUID().toString()
        val uploaderConfig = KSUploaderKitConfig(signature, sourcePath, type)
        uploaderConfig.setTaskID(taskId)
        val uploaderKit = KSUploaderKit(AppContextHolder.getAppContext(), uploaderConfig)
        uploaderKit.setEventListener(object : KSUploaderKitEventListener {
            override fun onComplete(
                status: KSUploaderKitCommon.Status,
                errorCode: Int,
                token: String?
            ) {
                if (PatchProxy.isSupport(this.javaClass)
                    && PatchProxy.applyVoidThreeRefs(
                        status, errorCode, token,
                        this, this.javaClass, "1")) {
                    return
                }
                // On success, the next stage runs before the business success report.
                if (status === KSUploaderKitCommon.Status.Success) {
                    successCallback.onSucceed(token!!)
                    BusinessStatusReporter.reportSuccess(bizId ?: "")
                } else {
                    // The kit's own errorCode goes only to BusinessStatusReporter, as a string.
                    // The caller gets ERROR_CODE_KS_UPLOAD with an empty reason.
                    uploading = false
                    uploadCallback.onFail(ERROR_CODE_KS_UPLOAD, "")
                    BusinessStatusReporter.reportStatus(2, bizId ?: "", errorCode.toString(), "")
                }
                // The kit is released after either outcome, once the callbacks have returned.
                uploaderKit.release()
            }

            // Progress is dropped, so callers receive no progress updates.
            override fun onProgress(progress: Double) {}
            override fun onStateChanged(state: KSUploaderKitCommon.Status) {
                if(PatchProxy.applyVoidOneRefs(state, this,
                        javaClass, "2")) {
                    return
                }
            }

            override fun onUploadFinished(
                reason: KSUploaderCloseReason,
                response: UploadResponse
            ) {
                if(PatchProxy.applyVoidTwoRefs(
                        reason, response, this,
                        javaClass, "3")) {
                    return
                }
                // 上传关闭后结束的回调
            }
        })
        uploaderKit.startUpload()
    }

    companion object {
        const val ERROR_CODE_SIGNATURE = 1001
        const val ERROR_CODE_UPLOAD_SIGNATURE = 1002
        const val ERROR_CODE_TOKEN = 1003
        const val ERROR_CODE_KS_UPLOAD = 1003
        const val ERROR_CODE_FILE = 1003
    }
}
