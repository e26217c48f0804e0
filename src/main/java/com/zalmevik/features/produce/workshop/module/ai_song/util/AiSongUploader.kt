/*
 * Wraps three network steps for AI song composing as suspending calls: fetching an upload
 * signature, uploading a local audio file with that signature, and submitting a composing request
 * that carries an audio token. The two API calls go through subscribeInBackground, which runs the
 * Rx request on the IO scheduler, delivers results on the main thread and records each
 * subscription in one shared CompositeDisposable. Each suspend function turns a callback into a
 * coroutine result by resuming its continuation with a value or an exception. uploadFile needs the
 * string from fetchUploadSignature, and its first returned value is what the doc comments call the
 * audio token.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.util

import android.text.TextUtils
import api.ApiClient
import app.util8.AppContextHolder
import com.zalmevik.features.produce.workshop.module.ai_song.model.SubmitAiSongComposingResponse
import com.zalmevik.framework.common.model.upload.UploadV3Response
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.ks.ksuploader.KSUploaderCloseReason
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
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AiSongUploader {

    companion object {
        /**
         * 创建 CompositeDisposable 的工厂方法
         */
        private fun createDisposables(): CompositeDisposable {
            // Every call builds a new container; the lazy delegate below calls it once, so each
            // uploader keeps one instance.
            return CompositeDisposable()
        }
    }

    /**
     * 进度监听器接口，用于上报上传进度
     */
    interface ProgressListener {
        /**
         * 上传进度回调
         * @param progress 上传进度
         */
        fun invoke(progress: Double)
    }

    /**
     * Disposables管理接口扩展
     */
    private val disposables by lazy { createDisposables() }
    /**
     * The first read of this property creates the container, and later reads return that same
     * instance.
     */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clearDisposables() {
        // clear disposes every tracked subscription but leaves the container usable, so later
        // subscribeInBackground calls are still tracked.
        compositeDisposable.clear()
    }

    /**
     * 在IO线程订阅Observable，在主线程回调
     */
    fun <T> subscribeInBackground(
        observable: Observable<T>,
        onSuccess: Consumer<T>,
        onError: Consumer<Throwable>
    ) {
        // subscribeOn moves the request to the IO pool, and observeOn makes both consumers, and so
        // every continuation resume, run on the main thread.
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError)
        // The subscription is tracked so clearDisposables can cancel a request that is still
        // running.
        addDisposable(disposable)
    }

    /**
     * 获取上传签名
     * @return 返回上传签名字符串；签名为空或请求失败时抛出异常
     */
    suspend fun fetchUploadSignature(): String = suspendCancellableCoroutine { continuation ->
        subscribeInBackground(
            ApiClient.getInstance().apiService.uploadSignature,
            Consumer { response: UploadV3Response ->
                val signature = response.signature
                // TextUtils.isEmpty is true for both null and "", so either one ends in the
                // exception branch.
                if (!TextUtils.isEmpty(signature)) {
                    continuation.resume(signature)
                } else {
                    continuation.resumeWithException(
                        AiSongComposingException("fetchUploadSignature empty signature")
                    )
                }
            },
            Consumer { error: Throwable ->
                continuation.resumeWithException(error)
            }
        )
    }

    /**
     * 提交AI歌曲合成请求
     */
    suspend fun submitAiSongComposing(
        musicId: String,
        voiceRangeLow: Int,
        voiceRangeHigh: Int,
        pitch: Int,
        startTime: Long,
        endTime: Long,
        lyricStartTime: Long,
        audioToken: String,
        beautifyId: String,
        produceTaskId: String,
        snr: String,
        headPhoneStatus: String,
        openOrgSing: String,
        audioNotes: Array<Array<Long>>
    ): SubmitAiSongComposingResponse = suspendCancellableCoroutine { continuation ->
        val apiService = ApiClient.getInstance().apiService
        val params = HashMap<String, Any>()
        // 音域下限至少为1，上限至少为2
        params["voiceRangeLow"] = Math.max(voiceRangeLow, 1)
        // For example, a low of 0 and a high of 1 are sent as 1 and 2, while 40 and 60 pass
        // through unchanged. Low is not compared with high, so a low of 7 and a high of 3 are both
        // sent as they are.
        params["voiceRangeHigh"] = Math.max(voiceRangeHigh, 2)
        params["audioToken"] = audioToken
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["beautifyId"] = beautifyId
        params["pitch"] = pitch
        params["lyricStartTime"] = lyricStartTime
        params["musicId"] = musicId
        params["produceTaskId"] = produceTaskId
        params["snr"] = snr
        params["audioNotes"] = audioNotes
        params["headPhoneStatus"] = headPhoneStatus
        params["openOrgSing"] = openOrgSing
        // The keys set above form the request body for submitSoundBeautify; the whole response
        // object is handed back to the caller as is.
        val observable = apiService.submitSoundBeautify(params)
        subscribeInBackground(
            observable,
            Consumer { response: SubmitAiSongComposingResponse ->
                continuation.resume(response)
            },
            Consumer { error: Throwable ->
                continuation.resumeWithException(error)
            }
        )
    }

    /**
     * 上传音频文件
     * @param filePath 音频文件路径
     * @param signature 上传签名
     * @param progressListener 进度监听器，用于上报上传进度
     * @return 返回上传后的音频token和文件MD5，失败时抛出 AiSongComposingException
     */
    suspend fun uploadFile(filePath: String, signature: String, progressListener: ProgressListener): Pair<String, String> {
        return suspendCancellableCoroutine { continuation ->
            val taskId = UUID.randomUUID().toString()
            val config = KSUploaderKitConfig(signature, filePath, KSUploaderKitCommon.MediaType.File)
            config.setTaskID(taskId)
            // Each call makes its own uploader, and it is released only inside onComplete.
            val uploader = KSUploaderKit(AppContextHolder.getAppContext(), config)

            // The guard lets only the first onComplete resume the continuation, because a second
            // resume would throw.
            val hasResumed = AtomicBoolean(false)

            uploader.setEventListener(object : KSUploaderKitEventListener {
                override fun onProgress(progress: Double) {
                    // Progress is passed on from whatever thread the uploader uses, with no switch
                    // to the main thread.
                    progressListener.invoke(progress)
                }
                override fun onStateChanged(status: KSUploaderKitCommon.Status) {
                }

                override fun onComplete(
                    status: KSUploaderKitCommon.Status,
                    code: Int,
                    response: String?
                ) {
                    if (hasResumed.compareAndSet(false, true)) {
                        // Success needs both a Success status and a non-empty response. A Success
                        // with an empty response takes the failure branch, and its message
                        // includes the code.
                        if (status == KSUploaderKitCommon.Status.Success && !response.isNullOrEmpty()) {
                            val file = File(filePath)
                            var fileMd5 = Md5Util.fileMd5(file)
                            // The second value returned is the local file's MD5 with "E2"
                            // appended, so a digest "abc" is returned as "abcE2".
                            fileMd5 = fileMd5 + "E2"
                            continuation.resume(Pair(response, fileMd5))
                        } else {
                            continuation.resumeWithException(
                                AiSongComposingException("doUploadFile complete but fail:$code")
                            )
                        }
                        // Release runs after either outcome, but only on the first completion.
                        uploader.release()
                    }
                }

                // This callback never resumes the continuation, so onComplete alone decides the
                // result.
                override fun onUploadFinished(
                    reason: KSUploaderCloseReason,
                    response: UploadResponse
                ) {
                }
            })
            // The listener is attached before the upload starts, so it is already in place for the
            // first callback.
            uploader.startUpload()
        }
    }
}
