/*
 * Turns a recorded WAV file into an M4A file, uploads it, and asks for a sound-test result. Each
 * step is a suspend function that wraps a callback or RxJava API. Encoding finishes a
 * CompletableDeferred from the encoder's callbacks. The signature and result requests feed RxJava
 * consumers into a cancellable continuation, and the upload resumes its continuation from the
 * uploader's completion event. All RxJava subscriptions go into one CompositeDisposable held by
 * this singleton. The functions do not depend on each other, and the code enforces no order in
 * which they are called.
 */
package com.zalmevik.features.common.activities.module.sing.viewmodel

import app.network.ServiceProvider
import app.progress.Md5Util
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.upload.UploadV3Response
import com.zalmevik.features.common.activities.exception.SoundTestException
import com.zalmevik.features.common.activities.module.sing.model.SoundTestUploadResponse
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon.Status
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
import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object SoundTestUploader {

    /**
     * Receives upload progress exactly as the uploader's onProgress reports it.
     */
    fun interface ProgressListener {
        fun invoke(progress: Double)
    }

    /**
     * Created on first use and shared by both RxJava request paths below, which add their
     * subscriptions here.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Returns the M4A path once the encoder reports completion, or throws SoundTestException
     * carrying the encoder's error code. An empty input returns an empty string without encoding
     * anything.
     */
    suspend fun encodeWavFile(filePath: String): String {
        if (filePath.isEmpty()) {
            return ""
        }
        val encodePath = replaceWavExtension(filePath)
        // The deferred links the encoder callbacks to the suspended caller: await stays suspended
        // until onCompletion or onError completes it.
        return CompletableDeferred<String>().also { deferred ->
            // 在主线程创建并启动编码任务
            withContext(Dispatchers.Main) {
                WavEncodeTask().let { task ->
                    task.start(filePath, encodePath, "", object : WavEncodeTask.EncodeListener {
                        override fun onProgress(progress: Int) = Unit
                        override fun onCompletion() {
                            deferred.complete(encodePath)
                            task.stop()
                        }

                        override fun onError(errorCode: Int) {
                            deferred.completeExceptionally(SoundTestException("Encode failed: $errorCode"))
                        }
                    })
                }
            }
        }.await()
    }

    /**
     * Replaces every ".wav" occurrence, not only the extension, so "a.wav.wav" becomes
     * "a.m4a.m4a". A path with no ".wav" comes back unchanged.
     */
    fun replaceWavExtension(filePath: String): String = filePath.replace(".wav", ".m4a")

    /**
     * Suspends until the signature request emits. The request runs on the IO scheduler and results
     * are delivered on the main thread. It resumes with the signature, or an empty string when the
     * signature is empty, or throws the request's own error.
     */
    suspend fun fetchUploadSignature(): String {
        return suspendCancellableCoroutine { cont ->
            ServiceProvider.service.uploadSignature.subscribeAndTrack(
                SignatureConsumer(cont),
                ErrorConsumer(cont)
            )
        }
    }

    /**
     * Sends uploadToken, filePath and matchSong as the values of the channelId, audioToken and
     * gender keys. Any failure becomes a SoundTestException with a fixed message, so the original
     * cause does not reach the caller.
     */
    suspend fun requestSoundTest(
        uploadToken: String,
        filePath: String,
        matchSong: Int
    ): SoundTestUploadResponse {
        return suspendCancellableCoroutine { cont ->
            val param = HashMap<String, String>().apply {
                put("channelId", uploadToken)
                put("audioToken", filePath)
                put("gender", matchSong.toString())
            }
            ServiceProvider.service.uploadSoundTestResult(param).subscribe(
                ResponseCallback(cont),
                FailureCallback(cont)
            ).addDisposable()
        }
    }

    /**
     * Uploads the file under a new random task ID. On success it returns the server token paired
     * with the file's MD5 followed by "E2".
     */
    suspend fun uploadFile(
        path: String,
        token: String,
        callback: ProgressListener
    ): Pair<String, String> {
        return suspendCancellableCoroutine { cont ->
            val taskId = UUID.randomUUID().toString()
            val config = KSUploaderKitConfig(token, path, KSUploaderKitCommon.MediaType.File).apply {
                setTaskID(taskId)
            }
            val uploaderKit = KSUploaderKit(AppContextHolder.getAppContext(), config)
            // Shared with the listener so that only the first completion resumes the continuation,
            // because resuming it a second time would throw IllegalStateException.
            val hasResumed = AtomicBoolean(false)

            uploaderKit.setEventListener(
                UploadEventListener(listener = callback, ab = hasResumed, cont,
                    filePath = path, kit = uploaderKit)
            )

            // Results arrive only through the listener registered above, so the listener has to be
            // set before the upload starts.
            uploaderKit.startUpload()
        }
    }

    /**
     * Subscribes on the IO scheduler, observes on the Android main thread, and adds the
     * subscription to the shared container.
     */
    private fun <T : Any> Observable<T>.subscribeAndTrack(consumer: Consumer<T>, errorConsumer: Consumer<Throwable>) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            consumer,
            errorConsumer
        ).addDisposable()
    }

    private fun Disposable.addDisposable() {
        disposables.add(this)
    }

    /**
     * Passes uploader events on to the upload continuation. Progress is forwarded, state changes
     * and the finished event are ignored, and completion is handled once.
     */
    class UploadEventListener(
        private val listener: ProgressListener,
        private val ab: AtomicBoolean,
        private val cont: CancellableContinuation<Pair<String, String>>,
        private val filePath: String,
        private val kit: KSUploaderKit
    ) : KSUploaderKitEventListener {
        override fun onStateChanged(state: Status) = Unit

        override fun onProgress(percent: Double) {
            listener.invoke(percent)
        }

        // 只处理第一次完成回调
        override fun onComplete(status: Status, errorCode: Int, token: String?) = if (ab.compareAndSet(false,
                true
            )
        ) {
            // A successful status with a non-empty token "t" resumes with ("t", MD5 of the file at
            // filePath + "E2"). A failed status, or a null or empty token, throws with the error
            // code.
            if (status == Status.Success && !token.isNullOrEmpty()) {
                cont.resume(token to "${Md5Util.fileMd5(File(filePath))}E2")
            } else {
                cont.resumeWithException(SoundTestException("doUploadFile complete but fail:$errorCode"))
            }
            // The kit is released after either outcome, but only on the first completion.
            kit.release()
        } else {
            Unit
        }

        override fun onUploadFinished(
            closeReason: KSUploaderCloseReason,
            response: UploadResponse
        ) = Unit
    }

    /**
     * Passes any RxJava error to the signature continuation unchanged.
     */
    private class ErrorConsumer(val cont: CancellableContinuation<String>) :
        Consumer<Throwable> {
        override fun accept(value: Throwable) {
            onError(value)
        }

        fun onError(e: Throwable) {
            cont.resumeWithException(e)
        }
    }

    private class SignatureConsumer(val cont: CancellableContinuation<String>) :
        Consumer<UploadV3Response> {

        override fun accept(t: UploadV3Response) {
            onResponse(t)
        }

        fun onResponse(response: UploadV3Response) {
            // The caller gets the signature when it is non-empty, otherwise an empty string.
            if (!TextUtils.isEmpty(response.signature)) {
                cont.resume(response.signature)
            } else {
                cont.resume("")
            }
        }
    }

    /**
     * Turns any failure of the sound-test request into a SoundTestException and does not keep t.
     */
    class FailureCallback(private val cont: CancellableContinuation<SoundTestUploadResponse>) :
        ((Throwable) -> Unit) {
        override fun invoke(t: Throwable) {
            onFailure(t)
        }

        fun onFailure(t: Throwable) {
            cont.resumeWithException(SoundTestException("uploaderSound fail"))
        }
    }

    /**
     * Resumes the sound-test continuation with the response exactly as received.
     */
    private class ResponseCallback(private val cont: CancellableContinuation<SoundTestUploadResponse>) :
        ((SoundTestUploadResponse) -> Unit) {

        override fun invoke(it: SoundTestUploadResponse) {
            onResult(it)
        }

        fun onResult(value: SoundTestUploadResponse) {
            cont.resume(value)
        }
    }
}
