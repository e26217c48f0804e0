/*
 * Uploads a local song file through KSUploaderKit and fetches an upload signature from the server
 * API, exposing both as suspend functions. uploadFile creates one kit per call and gives an
 * UploadEventListener the continuation. The listener forwards progress and resumes once on
 * completion with the returned message paired with a file MD5 string. fetchUploadSignature
 * subscribes to the API observable through subscribeAndTrack and resumes via SignatureConsumer or
 * ErrorConsumer. Each tracked subscription sits in a lazily created CompositeDisposable that
 * clearDisposables empties.
 */
package com.zalmevik.features.produce.workshop.util

import android.text.TextUtils
import api.ApiClient
import app.util8.AppContextHolder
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
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SongFileUploader {

    interface ProgressListener {
        fun invoke(progress: Double)
    }

    /**
     * Connects one upload's SDK callbacks to its continuation; the AtomicBoolean shared with
     * uploadFile gates completion handling.
     */
    private class UploadEventListener(
        private val listener: ProgressListener,
        private val ab: AtomicBoolean,
        private val continuation: CancellableContinuation<Pair<String, String>>,
        private val filePath: String,
        private val kit: KSUploaderKit
    ) : KSUploaderKitEventListener {
        override fun onStateChanged(status: KSUploaderKitCommon.Status) {
        }

        override fun onProgress(progress: Double) {
            listener.invoke(progress)
        }

        override fun onComplete(status: KSUploaderKitCommon.Status, code: Int, message: String?) {
            // Only the first onComplete passes this check, so a repeated callback neither resumes
            // the continuation a second time (which would throw IllegalStateException) nor
            // releases the kit again.
            if (ab.compareAndSet(false, true)) {
                // A Success status with a null or empty message is handled as a failure, so a
                // successful result always carries a non-empty first element.
                if (status == KSUploaderKitCommon.Status.Success && !message.isNullOrEmpty()) {
                    // 成功时，获得md5
                    continuation.resume(Pair(
                        message, Md5Util.fileMd5(File(filePath)) + "E2"
                    )) //todo 这个数字是什么意义？
                } else {
                    // 失败时，抛出异常
                    continuation.resumeWithException(SongFileUploaderException("doUploadFile complete but fail:$code"))
                }
                // Runs after resuming, on both success and failure, and only within the first
                // completion.
                kit.release()
            }
        }

        override fun onUploadFinished(ksUploaderCloseReason: KSUploaderCloseReason, uploadResponse: UploadResponse) {
        }
    }

    /**
     * TextUtils.isEmpty also covers a null signature, so fetchUploadSignature only returns
     * non-empty strings.
     */
    private class SignatureConsumer(private val continuation: CancellableContinuation<String>) :
        Consumer<UploadV3Response> {
        override fun accept(response: UploadV3Response) {
            if (!TextUtils.isEmpty(response.signature)) {
                continuation.resume(response.signature)
            } else {
                continuation.resumeWithException(SongFileUploaderException("fetchUploadSignature empty signature"))
            }
        }
    }

    /**
     * Any error emitted by the observable, such as a failed request, goes to the caller unchanged.
     */
    private class ErrorConsumer(private val continuation: CancellableContinuation<String>) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            continuation.resumeWithException(t)
        }
    }

    /**
     * Built on first access only, so an uploader that never subscribes allocates no container.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy {
        createDisposables()
    }

    suspend fun uploadFile(
        filePath: String,
        token: String,
        progress: ProgressListener
    ): Pair<String, String> {
        // Only UploadEventListener.onComplete resumes this continuation, so the call suspends
        // until the SDK reports completion.
        return suspendCancellableCoroutine { continuation ->
            val taskID = UUID.randomUUID().toString()
            val config = KSUploaderKitConfig(
                token,  // 上传token 通过服务端API获取。
                filePath,        // 本地文件路径。
                KSUploaderKitCommon.MediaType.File     // 上传的是文件还是流
            ).apply {
                setTaskID(taskID)
            }
            val kit = KSUploaderKit(AppContextHolder.getContext(), config)
            val ab = AtomicBoolean(false)
            // The listener is attached before startUpload so that it is in place for every
            // callback of this upload.
            kit.setEventListener(
                UploadEventListener(progress, ab, continuation, filePath, kit)
            )
            // 开始上传。
            kit.startUpload()
        }
    }

    private fun createDisposables(): CompositeDisposable = CompositeDisposable()

    private val disposable
        get() = disposables.value

    fun <T> subscribeAndTrack(
        observable: Observable<T>,
        onNext: Consumer<T>?,
        onError: Consumer<Throwable>?,
    ) {
        // Work is subscribed on the io scheduler and consumers run on the main thread, so
        // fetchUploadSignature resumes its continuation from the main thread.
        val disposable: Disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
        addDisposable(disposable)
    }

    private fun addDisposable(disposable: Disposable) {
        this.disposable.add(disposable)
    }

    fun clearDisposables() {
        // clear disposes every tracked subscription but leaves the container usable, so later
        // subscribeAndTrack calls still get tracked.
        disposable.clear()
    }

    /**
     * 获取上传签名，签名为空时抛出异常
     */
    suspend fun fetchUploadSignature(): String {
        // The request observable is built before suspending and subscribed only inside the block,
        // once the continuation exists.
        val obs: Observable<UploadV3Response> =
            ApiClient.get().service.getUploadSignature()
        return suspendCancellableCoroutine { continuation ->
            subscribeAndTrack(obs, SignatureConsumer(continuation), ErrorConsumer(continuation))
        }
    }
}
