/*
 * Uploads a local file and returns the string the uploader reports on success, as suspending
 * calls. uploadImage and uploadDryVoice first fetch a signature through an Rx request, then pass
 * that signature and the path to uploadFile. uploadFile builds a KSUploaderKit whose event
 * listener resumes the coroutine. The Rx subscriptions are collected in one lazily created
 * CompositeDisposable, which clearDisposables empties. The signature must come first because the
 * upload config is built from it.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.util

import android.text.TextUtils
import api.ApiClient
import app.util8.AppContextHolder
import com.zalmevik.features.produce.workshop.module.ai_song.util.AiSongComposingException
import com.zalmevik.framework.common.model.upload.UploadV3Response
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import com.ks.ksuploader.KSUploaderCloseReason
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class DigitalHumanUploader {

    /**
     * Wrapped in lazy, so createDisposables builds the container only on the first getDisposables
     * call, and every later subscription reuses it.
     */
    private val disposables = lazy { createDisposables() }

    // 使用协程fetchUploadSignature获取上传签名
    suspend fun fetchUploadSignature(): String {
        // The continuation is resumed by SignatureConsumer when a response arrives or by
        // ErrorConsumer on an Rx error. Both skip resuming once the coroutine is no longer active.
        return suspendCancellableCoroutine { continuation ->
            val prepareUpload = ApiClient.getInstance().api.uploadSignature
            // The subscription goes into the shared disposables, so clearDisposables also disposes
            // a signature request that is still in flight.
            subscribeInBackground(
                prepareUpload,
                SignatureConsumer(continuation),
                ErrorConsumer(continuation)
            )
        }
    }

    fun <T> subscribeInBackground(
        observable: Observable<T>,
        onNext: Consumer<T>,
        onError: Consumer<Throwable>
    ) {
        // When PatchProxy reports the call as handled, the method returns before subscribing, so
        // nothing is added to the disposables.
        if (PatchProxy.applyVoidThreeRefs(observable, onNext, onError, this, DigitalHumanUploader::class.java, "3")) {
            return
        }
        /*
        * io线程进行订阅，主线程接收结果
        * 异常交给onError，正常结果交给onNext
        * */
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)

        addDisposable(disposable)
    }

    fun addDisposable(disposable: Disposable) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, DigitalHumanUploader::class.java, "2")) {
            return
        }
        /*
        * disposables是一组Disposable，这里会增加订阅的事件
        * */
        getDisposables().add(disposable)
    }

    fun clearDisposables() {
        if (PatchProxy.applyVoid(null, this, DigitalHumanUploader::class.java, "4")) {
            return
        }
        // clear disposes every tracked subscription and empties the set, but the container stays
        // usable for later addDisposable calls, unlike dispose.
        getDisposables().clear()
    }

    fun getDisposables(): CompositeDisposable {
        // Inside run, this is the PatchProxy result. Any value other than the PatchProxyResult
        // class marker is returned as the container in place of the lazy one.
        PatchProxy.apply(null, this, DigitalHumanUploader::class.java, "1").run {
            if (this != PatchProxyResult::class.java) {
                return this as CompositeDisposable
            }
        }

        return disposables.value
    }

    /**
     * Suspends until the listener's onComplete resumes the continuation, either with the result
     * string or with an AiSongComposingException. When a progress listener is given, it receives
     * each onProgress value as it arrives.
     */
    suspend fun uploadFile(
        filePath: String, // 要上传的文件路径
        uploadSignature: String, // 上传签名
        onProgressChanged: ProgressListener? = null // 进度回调（可选）
    ): String = suspendCancellableCoroutine { continuation -> // 将回调转换为协程挂起函数
        // 生成唯一任务ID
        val taskID = UUID.randomUUID().toString()
        
        // 创建上传配置
        val config = KSUploaderKitConfig(
            uploadSignature,                     // 签名
            filePath,       // 上传文件路径
            KSUploaderKitCommon.MediaType.File  // 媒体类型（文件）
        )
        // Each call gets a new random UUID as its task ID, so two uploads of the same path still
        // carry different IDs.
        config.setTaskID(taskID) // 设置任务ID
        
        val kit = KSUploaderKit(AppContextHolder.getContext(), config)
        // Shared with the listener so that only the first onComplete resumes the continuation and
        // releases the kit. Resuming a continuation twice is rejected by the coroutine library
        // with an IllegalStateException.
        val completed = AtomicBoolean(false)
        // The listener is attached before startUpload, so it is in place when the upload begins.
        kit.setEventListener(UploadEventListener(onProgressChanged, completed, continuation, kit))
        kit.startUpload()
    }

    // 获取签名后上传图片文件
    suspend fun uploadImage(
        file: String,
        onProgressChanged: ProgressListener? = null
    ): String {
        // 1. 获取上传签名（协程）
        val uploadSignature = fetchUploadSignature()
        // 2. 上传文件（协程）
        return uploadFile(
            file,
            uploadSignature,
            onProgressChanged = onProgressChanged
        )
    }

    /**
     * Turns the signature response into the coroutine result. A non-empty signature resumes
     * normally, while a null or empty one resumes with an exception whose message is signature is
     * empty.
     */
    private class SignatureConsumer(
        private val continuation: CancellableContinuation<String>
    ) : Consumer<UploadV3Response> {
        override fun accept(response: UploadV3Response) {
            if (PatchProxy.applyVoidOneRefs(response, this, SignatureConsumer::class.java, "1")) {
                return
            }
            if (!TextUtils.isEmpty(response.signature)) {
                if (continuation.isActive) {
                    // The !! holds because TextUtils.isEmpty returned false, which rules out null.
                    continuation.resume(response.signature!!)
                }
            } else {
                if (continuation.isActive) {
                    continuation.resumeWithException(Exception("signature is empty"))
                }
            }
        }
    }

    /**
     * Passes any Rx error from the signature request to the waiting coroutine unchanged.
     */
    private class ErrorConsumer(
        private val continuation: CancellableContinuation<String>
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorConsumer::class.java, "1")) {
                return
            }
            if (continuation.isActive) {
                continuation.resumeWithException(throwable)
            }
        }
    }

    /**
     * 上传进度回调接口
     */
    public interface ProgressListener {
        /**
         * 进度更新回调方法
         * @param progress 上传进度
         */
        fun invoke(progress: Double)
    }

    /**
     * Bridges the uploader's callbacks to the suspended uploadFile call, and holds the kit so it
     * can release it once the outcome is known.
     */
    private class UploadEventListener(
        private val listener: ProgressListener?,
        private val completed: AtomicBoolean,
        private val continuation: CancellableContinuation<String>,
        private val kit: KSUploaderKit
    ) : KSUploaderKitEventListener {

        override fun onProgress(progress: Double) {
            if (PatchProxy.isSupport(UploadEventListener::class.java) && PatchProxy.applyVoidOneRefs(progress, this, UploadEventListener::class.java, "1")) {
                return
            }
            // When no listener was passed, progress values are dropped.
            listener?.invoke(progress)
        }

        override fun onComplete(status: KSUploaderKitCommon.Status, errorCode: Int, result: String?) {
            if (PatchProxy.isSupport(UploadEventListener::class.java) && PatchProxy.applyVoidThreeRefs(status, errorCode, result, this, UploadEventListener::class.java, "2")) {
                return
            }
            // 原子标记上传完成，忽略重复回调
            if (completed.compareAndSet(false, true)) {
                // Success needs both the Success status and a non-empty result. For example,
                // status Success with result null, or any other status with errorCode 5, resumes
                // with an exception whose message ends in that errorCode.
                if (status == KSUploaderKitCommon.Status.Success && !result.isNullOrEmpty()) {
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(
                        AiSongComposingException("uploadFile complete but fail:$errorCode")
                    )
                }
                // The kit is released only inside the compareAndSet branch, so repeated completion
                // callbacks never release it again.
                kit.release()
            }
        }

        /**
         * State changes are not acted on; the outcome comes only from onComplete.
         */
        override fun onStateChanged(status: KSUploaderKitCommon.Status) {
            if (PatchProxy.applyVoidOneRefs(status, this, UploadEventListener::class.java, "3")) {
                return
            }
        }

        /**
         * This callback is likewise ignored, and onComplete alone settles the coroutine.
         */
        override fun onUploadFinished(ksUploaderCloseReason: KSUploaderCloseReason, uploadResponse: UploadResponse) {
            if (PatchProxy.applyVoidTwoRefs(ksUploaderCloseReason, uploadResponse, this, UploadEventListener::class.java, "4")) {
                return
            }
        }
    }

    // 优先使用 dryFile；dryFile 为空时改用 dryVoicePath，dryVoicePath 为空则抛出异常
    suspend fun uploadDryVoice(dryFile: String?, dryVoicePath: String?, onProgressChanged: ProgressListener?): String {
        // An empty dryFile falls through to dryVoicePath, and a null or empty dryVoicePath is
        // rejected before any upload starts.
        val fileToUpload = if (!dryFile.isNullOrEmpty()) {
            // Example: dryFile "/b.wav" is uploaded whatever dryVoicePath holds, while dryFile ""
            // with dryVoicePath "/a.wav" uploads /a.wav.
            dryFile
        } else if (!dryVoicePath.isNullOrEmpty()) {
            dryVoicePath
        } else {
            throw AiSongComposingException("dryVoicePath is empty")
        }
        // 1. 获取上传签名（协程）
        val uploadSignature = fetchUploadSignature()
        // 2. 上传文件（协程）
        return uploadFile(
            fileToUpload,
            uploadSignature,
            onProgressChanged = onProgressChanged
        )
    }

    companion object {
        /**
         * When PatchProxy supplies a value, that value is returned as the container. Otherwise a
         * new empty CompositeDisposable is created and PatchProxy.onMethodExit is called before it
         * is returned.
         */
        private fun createDisposables(): CompositeDisposable {
            PatchProxy.applyWithListener(null, null, DigitalHumanUploader::class.java, "9").let {
                if (it != PatchProxyResult::class.java) {
                    return it as CompositeDisposable
                }
            }
            val disposable = CompositeDisposable()
            PatchProxy.onMethodExit(DigitalHumanUploader::class.java, "9")
            return disposable
        }
    }
}
