/*
 * Wraps three network steps of the AI chorus flow as suspend functions: fetching an upload
 * signature, uploading a local file with it, and submitting the mix parameters. The two API calls
 * are RxJava observables. They are subscribed on the IO scheduler, delivered on the main thread
 * and tracked in one CompositeDisposable, and small Consumer classes resume the suspended
 * coroutine with the value or the error. The upload instead drives a KSUploaderKit whose event
 * listener resumes the coroutine when the kit reports completion. uploadFile takes as its argument
 * the signature string that fetchUploadSignature returns.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.util

import android.text.TextUtils
import api.ApiClient
import app.util8.AppContextHolder
import com.zalmevik.features.produce.workshop.module.ai_chorus.model.SubmitAiComposingResponse
import com.zalmevik.framework.common.model.upload.UploadV3Response
import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import app.progress.Md5Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * AI 合唱作品上传工具类
 */
class AiChorusUploader {

    /**
     * Holds every subscription made through subscribeAndTrack; it is created on first use, so an
     * uploader that never calls the API allocates none.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * 在 IO 线程订阅、主线程回调，并把 Disposable 加入列表
     */
    private fun <T> subscribeAndTrack(
        observable: Observable<T>,
        onNext: Consumer<T>,
        onError: Consumer<Throwable>
    ) {
        // Upstream work runs on the IO scheduler and both callbacks run on the main thread, so the
        // Consumer classes below resume their continuations from the main thread; the returned
        // Disposable is added to the shared container so clearDisposables can stop it.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
            .apply { addDisposable(this) }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Disposes all tracked subscriptions and empties the container, which can still accept new
     * ones afterwards; a request whose subscription is disposed before it emits never reaches its
     * consumer, so its coroutine stays suspended until it is cancelled.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * 获取上传签名
     */
    suspend fun fetchUploadSignature(): String {
        // Suspends until the signature request emits or fails; the result is the non-empty
        // signature, while an empty signature or a request error is thrown to the caller.
        return suspendCancellableCoroutine { continuation ->
            subscribeAndTrack(
                ApiClient.getInstance().service.uploadSignature,
                onNext = SignatureConsumer(continuation),
                onError = SignatureErrorConsumer(continuation)
            )
        }
    }

    /**
     * 上传文件
     * @param filePath 文件路径
     * @param signature 上传签名
     * @param onProgress 进度回调
     * @return 文件 URL 和 MD5
     */
    suspend fun uploadFile(
        filePath: String,
        signature: String,
        onProgress: ProgressListener
    ): Pair<String, String> {
        return suspendCancellableCoroutine { continuation ->
            val taskId = UUID.randomUUID().toString()
            // A fresh random task ID is set on each config, so two uploads of the same file get
            // distinct tasks.
            val uploaderKitConfig = KSUploaderKitConfig(
                signature,
                filePath,
                KSUploaderKitCommon.MediaType.File
            ).apply { setTaskID(taskId) }

            // The application context is used rather than any caller context; the listener
            // receives the kit itself so it can release it when the upload ends.
            val uploadKit = KSUploaderKit(AppContextHolder.getAppContext(), uploaderKitConfig)
            uploadKit.setEventListener(UploadEventListener(onProgress, continuation, filePath, uploadKit))
            // Returns at once; the coroutine resumes only from UploadEventListener.onComplete, so
            // if the kit never calls it the caller stays suspended until it is cancelled.
            uploadKit.startUpload()
        }
    }

    /**
     * 上传进度监听
     */
    interface ProgressListener {

        /**
         * 上传进度使用，用于更新上传进度
         * @param progress 上传进度
         */
        operator fun invoke(progress: Double)
    }

    /**
     * Bridges kit callbacks to the suspended upload: progress values are forwarded unchanged,
     * completion resumes the continuation, and the two remaining callbacks are left empty.
     */
    private class UploadEventListener(
        private val listener: ProgressListener,
        private val cont: CancellableContinuation<Pair<String, String>>,
        private val filePath: String,
        private val kit: KSUploaderKit
    ) : KSUploaderKitEventListener {
        override fun onProgress(progress: Double) {
            listener(progress)
        }

        override fun onComplete(status: KSUploaderKitCommon.Status, code: Int, url: String?) {
            // Success needs both the Success status and a non-empty URL; a Success status with a
            // null or empty URL takes the failure branch, with the kit's code in the message.
            if (status == KSUploaderKitCommon.Status.Success && !url.isNullOrEmpty()) {
                // The MD5 is computed from the local file after the upload, and the text E2 is
                // appended to whatever Md5Util returns, so a result d becomes dE2 as the second
                // pair element.
                val md5 = "${Md5Util.fileMd5(File(filePath))}E2"
                cont.resume(Pair(url, md5))
            } else {
                cont.resumeWithException(AiChorusComposingException("doUploadFile complete but fail:$code"))
            }
            // The kit is released on both branches, after the continuation has been resumed.
            kit.release()
        }

        override fun onStateChanged(status: KSUploaderKitCommon.Status) {
        }

        override fun onUploadFinished(reason: KSUploaderCloseReason, response: UploadResponse) {
        }
    }

    /**
     * 提交音频合成信息
     * @param durationMs 音频时长（毫秒）
     * @param voiceRangeLow 声音范围低值
     * @param voiceRangeHigh 声音范围高值
     * @param audioToken 音频 Token
     * @param mixId 混音 ID
     * @return 合成响应
     */
    @Suppress("LongParameterList")
    suspend fun submitSoundMix(
        durationMs: Int,
        voiceRangeLow: Int,
        voiceRangeHigh: Int,
        audioToken: String,
        mixId: String
    ): SubmitAiComposingResponse {
        // The continuation is resumed by SubmitResultConsumer with the response as it arrives, or
        // by SubmitErrorConsumer with the request's error.
        return suspendCancellableCoroutine { continuation ->
            val requestMap = HashMap<String, Any>().apply {
                // The five parameters are sent as one map under these exact key names, with the
                // Int values boxed into the Any-typed map.
                put("durationMs", durationMs)
                put("voiceRangeLow", voiceRangeLow)
                put("voiceRangeHigh", voiceRangeHigh)
                put("audioToken", audioToken)
                put("mixId", mixId)
            }

            subscribeAndTrack(
                ApiClient.getInstance().service.submitAiSoundMix(requestMap),
                onNext = SubmitResultConsumer(continuation),
                onError = SubmitErrorConsumer(continuation)
            )
        }
    }

    /**
     * Rx consumer for signature
     */
    private class SignatureConsumer(
        private val cont: CancellableContinuation<String>
    ) : Consumer<UploadV3Response> {
        override fun accept(t: UploadV3Response) = handleSignature(t)

        private fun handleSignature(response: UploadV3Response) {
            // Only a non-empty signature resumes the continuation normally; an empty one fails it.
            if (!TextUtils.isEmpty(response.signature)) {
                cont.resume(response.signature)
            } else {
                cont.resumeWithException(AiChorusComposingException("fetchUploadSignature empty signature"))
            }
        }
    }

    /**
     * Rx error consumer for signature
     */
    private class SignatureErrorConsumer(
        private val cont: CancellableContinuation<String>
    ) : Consumer<Throwable> {
        /**
         * Every error from the signature request is passed through unchanged and is thrown at
         * fetchUploadSignature's call site.
         */
        override fun accept(t: Throwable) = handleError(t)
        private fun handleError(e: Throwable) {
            cont.resumeWithException(e)
        }
    }

    /**
     * Rx consumer for submit
     */
    private class SubmitResultConsumer(
        private val cont: CancellableContinuation<SubmitAiComposingResponse>
    ) : Consumer<SubmitAiComposingResponse> {
        override fun accept(t: SubmitAiComposingResponse) = handleResult(t)
        private fun handleResult(response: SubmitAiComposingResponse) {
            // No check is made here: whatever response the submit request emits becomes
            // submitSoundMix's return value.
            cont.resume(response)
        }
    }

    /**
     * Rx error consumer for submit
     */
    private class SubmitErrorConsumer(
        private val cont: CancellableContinuation<SubmitAiComposingResponse>
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) = handleError(t)
        private fun handleError(e: Throwable) {
            // Request errors reach the caller of submitSoundMix unchanged.
            cont.resumeWithException(e)
        }
    }
}
