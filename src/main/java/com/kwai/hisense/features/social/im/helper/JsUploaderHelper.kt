/*
 * Runs a single media upload for a JS bridge caller. configure stores the request JSON and the
 * callback in this singleton. startUpload then picks an image or video pipeline from the file's
 * MIME type, compresses the file off the main thread and uploads it with a fetched token. Every
 * stage reports through the same LoadCallback.onSuccess, in order: a base result with a random
 * task ID, a start result with thumbnail data, 0.5 progress after compression, upload progress
 * above 0.5, then a complete or error result. configure must precede startUpload, and cancelUpload
 * disposes the running chain and clears the stored state.
 */
package com.kwai.hisense.features.social.im.helper

import app.logging2.Logger2
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import bridge2.LoadCallback
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasCompleteResult
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasErrorResult
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasProgressResult
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasResultBase
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasStartResult
import com.kwai.hisense.features.social.im.bridge.model.JsUploaderParam
import app.config3.ConfigEntry
import app.config3.ImageCompressor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.util6.JsonUtils
import com.kwai.imsdk.internal.util.RickonFileHelper
import media2.MimeTypeResolver
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

object JsUploaderHelper {
    private const val TAG = "JsUploaderHelper"
    private const val TYPE_IMAGE = 0
    private const val TYPE_VIDEO = 1

    /**
     * Set by configure and reset to -1 by cancel or cleanup; startUpload only logs it, because the
     * pipeline is chosen from the path's MIME type.
     */
    private var uploadType = -1
    /**
     * Raw JSON parsed into JsUploaderParam on each startUpload; a null or empty value makes
     * startUpload return without calling back.
     */
    private var uploaderParams: String? = ""
    private var callbackRef: WeakReference<LoadCallback<Any>>? = null
    /**
     * Strong reference that every stage reports through; it is cleared after completion or cancel,
     * after which startUpload returns early until configure runs again.
     */
    private var callback: LoadCallback<Any>? = null
    /**
     * Holds only the latest chain, so cancelUpload reaches the most recent startUpload.
     */
    private var uploadDisposable: Disposable? = null

    /**
     * Overwrites any state left from a previous request.
     */
    internal fun configure(type: Int, params: String, callback: LoadCallback<Any>) {
        uploadType = type
        uploaderParams = params
        callbackRef = WeakReference(callback)
        this.callback = callback
    }

    fun startUpload(path: String) {
        Logger2.IM.log(TAG, "realUploader")
        // Each guard below logs and returns without calling the callback, so the JS side gets no
        // error result for an empty path, a missing callback, empty or unparsable params, or
        // params failing isValid.
        if (path.isEmpty()) {
            Logger2.IM.log(TAG, "realUploader path is null")
            return
        }
        if (callback == null) {
            Logger2.IM.log(TAG, "realUploader callBack is null")
            return
        }
        if (uploaderParams.isNullOrEmpty()) {
            Logger2.IM.log(TAG, "realUploader uploaderParams is null")
            return
        }

        val param: JsUploaderParam = JsonUtils.fromJson(
            uploaderParams,
            JsUploaderParam::class.java
        ) ?: run {
            Logger2.IM.log(TAG, "realUploader param is null")
            return
        }
        if (!param.isValid()) {
            Logger2.IM.log(TAG, "realUploader param is invalid")
            return
        }

        Logger2.IM.log(TAG, "realUploader uploaderType:$uploadType")
        // Anything the resolver does not report as video goes down the image pipeline.
        val type: Int = if (MimeTypeResolver.getInstance().isVideo(path)) TYPE_VIDEO else TYPE_IMAGE
        // Base data shared by every later report: each stage copies it with copyFrom, so the
        // caller can match each report to this task ID.
        val result = JsSelectMixMediasResultBase()
        result.mTaskId = UUID.randomUUID().toString()
        result.mFilePath = path
        result.mFileType = type
        // Sent at once, before any background work, so the caller learns the task ID first.
        callback?.onSuccess(result)

        // localPath receives the compressed file's path and compressResult its file URI; the
        // upload stage reads both later and overwrites compressResult with the server resource ID.
        val localPath = AtomicReference<String>()
        val compressResult = AtomicReference<String>()
        val disposable: Disposable = if (type == TYPE_IMAGE) {
            // Thumbnail, start report and compression run on the io scheduler, and concatWith
            // subscribes to the token request only after this stream completes, so the upload sees
            // the stored path.
            Observable.just(path).subscribeOn(Schedulers.io()).flatMap {
                return@flatMap compressImage(path)
            }.doOnNext {
                return@doOnNext emitImageStart(result, it)
            }.concatMap {
                return@concatMap imageCompressSource(it)
            }.map { t: String ->
                return@map imageProgress(localPath, compressResult, result, t)
            }.observeOn(AndroidSchedulers.mainThread()).concatWith(
                requestUploadToken(param.uploadTokenPrams, result, localPath, compressResult)
            ).subscribe(
                ProgressConsumer(callback),
                ErrorConsumer(callback, result),
                UploadCompleteAction(callback, result, compressResult)
            )
        } else {
            // Same shape as the image chain, with video compression using param.encodeConfig; in
            // RxJava the subscribeOn nearest the source decides the thread, so the later
            // subscribeOn(io) changes nothing.
            Observable.just(path).subscribeOn(Schedulers.io()).flatMap {
                return@flatMap parseMediaData(path)
            }.doOnNext {
                return@doOnNext emitVideoStart(result, it)
            }.concatMap {
                return@concatMap videoUploadSource(param, it)
            }.map { t: String ->
                return@map videoProgress(localPath, compressResult, result, t)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).concatWith(
                requestUploadToken(param.uploadTokenPrams, result, localPath, compressResult)
            ).subscribe(
                ProgressConsumer(callback),
                ErrorConsumer(callback, result),
                UploadCompleteAction(callback, result, compressResult)
            )
        }
        uploadDisposable = disposable
    }

    //------------------------------ image start ----------------------------------
    private fun compressImage(imgPath: String): Observable<JsSelectMixMediasStartResult.Data> {
        return ImageCompressor.generateThumbnail(imgPath)
    }

    /**
     * Runs before observeOn in the chain, so the callback may be invoked off the main thread here.
     */
    private fun emitImageStart(
        result: JsSelectMixMediasResultBase,
        data: JsSelectMixMediasStartResult.Data,
    ) {
        val startResult = JsSelectMixMediasStartResult()
        startResult.copyFrom(result)
        startResult.mData = data
        callback?.onSuccess(startResult)
    }

    private fun imageCompressSource(data: JsSelectMixMediasStartResult.Data): Observable<String> {
        return ImageCompressor.compressImage(data.mFilePath)
    }

    /**
     * Stores the compressed path for the token and upload steps, and its file URI as the
     * provisional result URI, then reports the halfway mark.
     */
    private fun imageProgress(
        localPath: AtomicReference<String>,
        compressResult: AtomicReference<String>,
        result: JsSelectMixMediasResultBase,
        t: String
    ): JsSelectMixMediasProgressResult {
        localPath.set(t)
        compressResult.set(Uri.fromFile(File(t)).toString())
        return createHalfProgress(result, t)
    }
    //------------------------------ image end ----------------------------------

    //------------------------------ video start ----------------------------------
    private fun parseMediaData(imgPath: String): Observable<JsSelectMixMediasStartResult.Data> {
        return VideoProcessHelper.getVideoThumbnail(imgPath)
    }

    private fun emitVideoStart(
        result: JsSelectMixMediasResultBase,
        data: JsSelectMixMediasStartResult.Data
    ) {
        val startResult = JsSelectMixMediasStartResult()
        startResult.copyFrom(result)
        startResult.mData = data
        callback?.onSuccess(startResult)
    }

    private fun videoUploadSource(
        param: JsUploaderParam,
        data: JsSelectMixMediasStartResult.Data
    ): Observable<String> {
        return VideoProcessHelper.compressVideo(
            data.mFilePath,
            param.encodeConfig
        )
    }

    /**
     * Same bookkeeping as imageProgress, for the compressed video output.
     */
    private fun videoProgress(
        localPath: AtomicReference<String>,
        compressResult: AtomicReference<String>,
        result: JsSelectMixMediasResultBase,
        t: String
    ): JsSelectMixMediasProgressResult {
        localPath.set(t)
        compressResult.set(Uri.fromFile(File(t)).toString())
        return createHalfProgress(result, t)
    }
    //------------------------------ video end ----------------------------------

    private fun createHalfProgress(
        result: JsSelectMixMediasResultBase,
        t: String
    ): JsSelectMixMediasProgressResult {
        // Compression counts as the first half of the task, so this report is fixed at 0.5
        // whatever t holds.
        val halfProgressResult = JsSelectMixMediasProgressResult()
        halfProgressResult.copyFrom(result)
        halfProgressResult.mProgress = 0.5f
        return halfProgressResult
    }

    private fun requestUploadToken(
        prams: JsUploaderParam.UploadTokenPrams,
        result: JsSelectMixMediasResultBase,
        localPath: AtomicReference<String>,
        compressResult: AtomicReference<String>
    ): Observable<JsSelectMixMediasProgressResult> {
        // fetchToken receives a lambda, so createTokenRequest reads localPath only when fetchToken
        // invokes it, not when startUpload assembles the chain.
        return UploadTokenHelper.fetchToken {
            return@fetchToken createTokenRequest(prams, localPath)
        }.concatMap {
            return@concatMap uploadWithToken(compressResult, localPath, result, it)
        }
    }

    private fun createTokenRequest(
        prams: JsUploaderParam.UploadTokenPrams,
        profile: AtomicReference<String>
    ): UploadTokenHelper.UploadTokenResult {
        // localPath must already be set, since a null path makes the File constructor throw.
        return UploadTokenHelper.createToken(prams, File(profile.get()))
    }

    /**
     * Names differ from the call site: profile receives compressResult and compressProfile
     * receives localPath, so the resource ID replaces the file URI and the compressed file is what
     * gets uploaded.
     */
    private fun uploadWithToken(
        profile: AtomicReference<String>,
        compressProfile: AtomicReference<String>,
        result: JsSelectMixMediasResultBase,
        response: RickonFileHelper.ApplyTokenResponse
    ): Observable<JsSelectMixMediasProgressResult> {
        // The !! throws when the response has no resource ID, and the chain passes that to
        // ErrorConsumer.
        profile.set(response.mResourceId!!)
        val uploadInfo = UploadTokenHelper.toUploadInfo(response)
        return FileUploader.upload(compressProfile.get(), uploadInfo).map {
            return@map toProgressResult(result, it)
        }.doFinally {
            // doFinally runs on completion, error or disposal, so the compressed copy is scheduled
            // for removal in each case.
            scheduleDelete(compressProfile, result)
        }
    }

    private fun toProgressResult(
        result: JsSelectMixMediasResultBase,
        it: ConfigEntry
    ): JsSelectMixMediasProgressResult {
        val progressResult = JsSelectMixMediasProgressResult()
        progressResult.copyFrom(result)
        // Maps the upload count onto the second half: count 40 gives 40*0.5/100+0.5 = 0.7, and
        // count 100 gives 1.0.
        progressResult.mProgress = it.count * 0.5f / 100 + 0.5f
        return progressResult
    }

    private fun scheduleDelete(
        compressProfile: AtomicReference<String>,
        result: JsSelectMixMediasResultBase
    ) {
        // Skips deletion when compression returned the original path, so the source file is not
        // removed when no separate copy exists.
        if (compressProfile.get() != result.mFilePath) {
            // The 200 ms delay runs on the main looper after the upload stream ends.
            Handler(Looper.getMainLooper()).postDelayed({
                val v: File = File(compressProfile.get())
                v.delete()
            }, 200)
        }
    }

    fun cancelUpload() {
        Logger2.IM.log(TAG, "cancelUploader")
        uploadType = -1
        // Disposing also fires doFinally in the upload stage if it has started, so a compressed
        // copy is still scheduled for deletion.
        if (uploadDisposable?.isDisposed == false) {
            uploadDisposable?.dispose()
        }
        cleanUploaderInfo()
    }

    /**
     * Shared by the completion path and cancelUpload.
     */
    private fun cleanUploaderInfo() {
        uploadType = -1
        uploaderParams = ""
        callbackRef = null
        callback = null
        Logger2.IM.log(TAG, "cleanUploaderInfo")
    }

    /**
     * Reports mUri from the shared reference, which holds the resource ID once uploadWithToken has
     * run, then clears the helper's stored state.
     */
    class UploadCompleteAction(
        private val callback: LoadCallback<Any>?,
        private val params: JsSelectMixMediasResultBase,
        private val uploadResultFileUri: AtomicReference<String>
    ) : Action {
        override fun run() {
            callback?.let {
                val completeResult = JsSelectMixMediasCompleteResult()
                completeResult.copyFrom(params)
                completeResult.mUri = uploadResultFileUri.get()
                it.onSuccess(completeResult)
            }
            Logger2.IM.log(TAG, "complete")
            JsUploaderHelper.cleanUploaderInfo()
        }
    }

    /**
     * Forwards every progress report, both the fixed 0.5 mark and the upload progress.
     */
    class ProgressConsumer(private val callback: LoadCallback<Any>?) :
        Consumer<JsSelectMixMediasProgressResult> {
        override fun accept(progressResult: JsSelectMixMediasProgressResult) {
            callback?.onSuccess(progressResult)
        }
    }

    /**
     * Sends mResult -1 with the throwable's message; unlike UploadCompleteAction, it leaves the
     * stored callback and params in place.
     */
    class ErrorConsumer(
        private val callback: LoadCallback<Any>?,
        private val task: JsSelectMixMediasResultBase
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            callback?.let {
                val errorResult = JsSelectMixMediasErrorResult()
                errorResult.mErrorMessage = throwable.message
                errorResult.mResult = -1
                errorResult.copyFrom(task)
                it.onSuccess(errorResult)
            }
            Logger2.IM.log(TAG, "error:${Log.getStackTraceString(throwable)}")
        }
    }
}
