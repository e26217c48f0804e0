/*
 * Holds the draft of a moment (text, at-mention spans, one image path, one recorded audio path and
 * their upload tokens) and drives its publishing. publish() marks the model busy and runs nextStep
 * on a pool thread. nextStep is re-entered after each preparation or upload and handles, in order,
 * the game-tag image (compress, fetch a signature, upload), then the audio (encode WAV to M4A,
 * fetch a signature, upload), and finally the finish request carrying all collected tokens. Each
 * upload stores its token on the model before nextStep runs again, so the token fields are what
 * move the chain forward. Failures found along the chain go through onPublishFailed, which clears
 * the busy flag and tells the PublishListener on the UI thread.
 */
package com.kwai.sun.hisense.ui.moment.model

import android.os.Bundle
import android.text.TextUtils
import app.analytics.KanasReporter
import app.digest.HashUtils
import app.moment.ImageTokenProvider
import app.service.api.NetworkClient
import app.task3.CacheDirs
import app.util8.ThreadUtils2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.upload.UploadV3Response
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.async.Async
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener
import com.kwai.video.ksuploaderkit.UploadResponse
import com.ks.ksuploader.KSUploaderCloseReason
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.parceler.Parcel
import image.ImageCompressor

@Parcel
class MomentEditModel : BaseItem() {

    /**
     * Raw post text. isEmpty trims it, so whitespace-only text counts as empty, while the finish
     * request sends it untrimmed, or "" when null.
     */
    var mContent: String? = null

    /**
     * Spans whose start and end indexes and tagged user id become the "userAtInfo" JSON through
     * getAtParam.
     */
    val mTagList = ArrayList<TagSpanModel>()

    var imagePaths: ArrayList<String>? = null
    var mAudioPath: String? = null
    /**
     * Single image that nextStep uploads only when publish is called with useGameTag. The
     * compressed copy's path is derived from this value.
     */
    var mImagePath: String? = null

    /**
     * True from publish() until a success listener call or onPublishFailed. While true, further
     * publish() calls are ignored.
     */
    val isPublishing: Boolean
        get() = mPublishing

    @Transient
    private var mPublishing = false

    /**
     * Supplies the list of already uploaded image tokens. It is read for the empty check, the
     * "imageTokens" parameter and the picture counts. When null, those see no list.
     */
    @Transient
    var callback: ImageTokenProvider? = null

    /**
     * Sent as "gameTagInfo" only on the game-tag finish request, and only when not null.
     */
    var gameTagInfo: GameTagInfo? = null

    /**
     * Sent only on the game-tag finish request, with 1 used when this is null.
     */
    var visibleScope: Int? = null

    /**
     * Receives the outcome of publish(). Failures arrive on the UI thread through onPublishFailed,
     * and successes arrive on the main thread through observeOn.
     */
    @Transient
    private var mPublishListener: PublishListener? = null

    fun setPublishListener(listener: PublishListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, MomentEditModel::class.java, "2")) {
            return
        }
        this.mPublishListener = listener
    }

    /**
     * Clock time at which publish() started. The finish handlers use it to compute the
     * "uploadTime" and "duration" statistics.
     */
    @Transient
    private var publishTime: Long = 0

    /**
     * Parallel to atUserIds by index. initDefaultUser pairs the two lists only when their sizes
     * match.
     */
    var atUserNames: ArrayList<String>? = null
    var atUserIds: ArrayList<String>? = null

    /**
     * Filled by initDefaultUser from atUserIds and atUserNames, and cleared first on each call.
     */
    val mDefaultUser: ArrayList<User> = arrayListOf()


    /**
     * Length of the recording in milliseconds. It is sent as "durationMs" and shown by
     * getDurationStr.
     */
    var mAudioDuration: Int = 0

    /**
     * Rounds milliseconds to the nearest whole second by adding 500 before the integer division.
     * For example, 2499 gives "2S" and 2500 gives "3S".
     */
    fun getDurationStr(): String {
        val proxy = PatchProxy.apply(null, this,
            MomentEditModel::class.java,
            "5")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        val time = (mAudioDuration + 500) / 1000
        return time.toString() + "S"
    }

    fun bindImageTokenListCallback(callback: ImageTokenProvider) {
        if (PatchProxy.applyVoidOneRefs(callback,
                this,
                MomentEditModel::class.java,
                "3")) {
            return
        }
        this.callback = callback
    }


    /**
     * True only when all four sources are blank: trimmed text, image path, audio path and the
     * provider's token list. A missing callback makes the last check true.
     */
    fun isEmpty(): Boolean {
        val proxy = PatchProxy.apply(null, this,
            MomentEditModel::class.java,
            "4")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Boolean
        }
        return TextUtils.isEmpty(mContent?.trim()) && TextUtils.isEmpty(mImagePath) && TextUtils.isEmpty(
            mAudioPath) &&
                callback?.getImageTokenList().isNullOrEmpty()
    }


    /**
     * Null or empty means the media has not been uploaded yet. nextStep keeps uploading that media
     * until the token is set, and the parceled tokens let a restored draft skip uploads that
     * already finished.
     */
    var mImageToken: String? = null
    var mAudioToken: String? = null

    var from: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, MomentEditModel::class.java, "1")) {
                return
            }
            field = value
        }

    fun updateImage(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, MomentEditModel::class.java, "7")) return
        // Re-selecting the same image keeps its token, so the file is not uploaded again.
        if (TextUtils.equals(mImagePath, path)) {
            return
        }
        mImagePath = path
        // A new image invalidates the old token, which forces nextStep to compress and upload it
        // again.
        mImageToken = null
    }

    fun clearImage() {
        if (PatchProxy.applyVoid(null, this, MomentEditModel::class.java, "8")) return
        if (!TextUtils.isEmpty(mImagePath)) {
            mImagePath = null
            mImageToken = null
        }
    }

    fun updateAudio(path: String, duration: Int) {
        if (PatchProxy.isSupport(MomentEditModel::class.java) && PatchProxy.applyVoidTwoRefs(path,
                duration,
                this,
                MomentEditModel::class.java,
                "9")) {
            return
        }
        // Same path is a no-op, so the existing file, duration and token stay as they are.
        if (TextUtils.equals(mAudioPath, path)) {
            return
        }
        // Runs before the new path is stored, so the file that gets deleted is the previous
        // recording, not the new one.
        clearAudio()
        mAudioPath = path
        mAudioDuration = duration
    }

    /**
     * Deletes the recording from disk as well as resetting path, token and duration. Nothing
     * happens when no audio path is set.
     */
    fun clearAudio() {
        if (PatchProxy.applyVoid(null, this, MomentEditModel::class.java, "10")) return
        if (!TextUtils.isEmpty(mAudioPath)) {
            val file = File(mAudioPath!!)
            if (file.exists()) {
                file.delete()
            }
            mAudioPath = null
            mAudioToken = null
            mAudioDuration = 0
        }
    }

    /**
     * Builds a JSON array with one {startIdx, endIdx, userId} object per tag span. With no spans
     * it returns "[]". If an item throws, the loop stops and the objects added so far are still
     * returned.
     */
    fun getAtParam(): String {
        val proxy = PatchProxy.apply(null, this,
            MomentEditModel::class.java,
            "12")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        val atJA = JSONArray()
        try {
            for (item in mTagList) {
                val atItem = JSONObject()
                atItem.put("startIdx", item.startIndex)
                atItem.put("endIdx", item.endIndex)
                atItem.put("userId", item.tagItem.user.userId)
                atJA.put(atItem)
            }
        } catch (e: Exception) {

        }
        return atJA.toString()
    }

    /**
     * The name is the MD5 of the source path inside the cache dir, so one source image always maps
     * to the same compressed file. nextStep relies on that to find a copy it made earlier.
     */
    fun getCompressedImagePath(imagePath: String): String {
        val proxy = PatchProxy.applyOneRefs(imagePath,
            this,
            MomentEditModel::class.java,
            "13")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        return CacheDirs.getCacheDir().absolutePath +
                "/moment_compressed_" + HashUtils.safeMd5Hex(imagePath) + ".jpg"
    }

    /**
     * Swaps every ".wav" for ".m4a". For example, "/r/a.wav" becomes "/r/a.m4a", and a path
     * without ".wav" comes back unchanged.
     */
    fun getM4aAudioPath(wavAudioPath: String): String {
        val proxy = PatchProxy.applyOneRefs(wavAudioPath,
            this,
            MomentEditModel::class.java,
            "14")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        return wavAudioPath.replace(".wav", ".m4a", false)
    }

    /**
     * Can be called from any thread. The state change and listener call are posted to the UI
     * thread, and clearing mPublishing there lets publish() be called again.
     */
    fun onPublishFailed(error: Throwable? = null) {
        if (PatchProxy.applyVoidOneRefs(error,
                this,
                MomentEditModel::class.java,
                "16")) {
            return
        }
        ThreadUtils2.runOnUiThread {
            if (PatchProxy.applyVoidTwoRefsWithListener(this,
                    error,
                    null,
                    MomentEditModel::class.java,
                    "29")) {
                return@runOnUiThread
            }
            mPublishing = false
            mPublishListener?.onFailed(error)
            PatchProxy.onMethodExit(MomentEditModel::class.java, "29")
        }
    }

    /**
     * Requests an upload signature on the io scheduler without observeOn, so callback.onSucceed
     * runs on the emitting thread. An empty signature, an exception inside the handler or a
     * request error all end in onPublishFailed with no error object.
     */
    fun fetchSignature(callback: SignatureCallback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, MomentEditModel::class.java, "17")) return
        NetworkClient.getInstance()
            .apiService.uploadSignature
            .subscribeOn(Schedulers.io())
            .subscribe({ uploadV3Response: UploadV3Response ->
                val proxy = PatchProxy.applyThreeRefsWithListener(callback,
                    this@MomentEditModel,
                    uploadV3Response,
                    null,
                    MomentEditModel::class.java,
                    "30")
                if (proxy != PatchProxyResult::class.java) {
                    return@subscribe
                }
                try {
                    if (!TextUtils.isEmpty(uploadV3Response.signature)) {
                        val signature = uploadV3Response.signature
                        callback.onSucceed(signature)
                        PatchProxy.onMethodExit(MomentEditModel::class.java, "30")
                        return@subscribe
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                onPublishFailed()
                PatchProxy.onMethodExit(MomentEditModel::class.java, "30")
            }) { error: Throwable? ->
                val proxy = PatchProxy.applyTwoRefsWithListener(this@MomentEditModel,
                    error,
                    null,
                    MomentEditModel::class.java,
                    "32")
                if (proxy != PatchProxyResult::class.java) {
                    return@subscribe
                }
                onPublishFailed()
                PatchProxy.onMethodExit(MomentEditModel::class.java, "32")
            }
    }


    /**
     * Uploads one prepared file under a fresh random task ID. On success it hands the token to the
     * callback, which stores it, and then resumes nextStep with the same arguments. Any other
     * status fails the publish.
     */
    fun realUploadFile(signature: String?,
        useGameTag: Boolean,
        timestamp: Long,
        compressPath: String,
        mediaType: KSUploaderKitCommon.MediaType,
        callback: UploadCallback) {
        if (PatchProxy.isSupport(MomentEditModel::class.java) && PatchProxy.applyVoid(arrayOf(signature,
                useGameTag,
                timestamp,
                compressPath,
                mediaType,
                callback),
                this,
                MomentEditModel::class.java,
                "18")) {
            return
        }
        val ksUploaderTaskId = UUID.randomUUID().toString()
        val config =
            KSUploaderKitConfig(signature, compressPath, mediaType)
        config.setTaskID(ksUploaderTaskId)
        val kit = KSUploaderKit(HisenseApplication.getInstance(), config)
        kit.setEventListener(object : KSUploaderKitEventListener {
            override fun onComplete(status: KSUploaderKitCommon.Status,
                code: Int,
                token: String?) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                        status,
                        code,
                        token,
                        this,
                        javaClass,
                        "1")) {
                    return
                }
                if (status == KSUploaderKitCommon.Status.Success) {
                    // The callback must run before nextStep, because nextStep decides what is
                    // still missing from the token fields this sets.
                    callback.onSucceed(token!!)
                    nextStep(useGameTag, timestamp)
                } else {
                    onPublishFailed()
                }
                // Released after either outcome, once the completion has been handled.
                kit.release()
            }

            override fun onStateChanged(status: KSUploaderKitCommon.Status) {
                if (PatchProxy.applyVoidOneRefs(status, this, javaClass, "2")) {
                    return
                }

            }

            override fun onProgress(progress: Double) {

            }

            override fun onUploadFinished(ksUploaderCloseReason: KSUploaderCloseReason,
                uploadResponse: UploadResponse) {
                if (PatchProxy.applyVoidTwoRefs(ksUploaderCloseReason,
                        uploadResponse,
                        this,
                        javaClass,
                        "3")) {
                    return
                }
            }
        })
        kit.startUpload()
    }

    /**
     * Each call does exactly one thing: starts one preparation or upload, or sends the finish
     * request. Preparations and uploads call nextStep again when they finish. Example with an
     * uncompressed game-tag image plus audio: compress, then image upload, then WAV encode, then
     * audio upload, then finish, which is five re-entries.
     */
    fun nextStep(useGameTag: Boolean, publishTime: Long) {
        if (PatchProxy.isSupport(MomentEditModel::class.java) && PatchProxy.applyVoidTwoRefs(
                useGameTag,
                publishTime,
                this,
                MomentEditModel::class.java,
                "15")) {
            return
        }
        // Captured at the start of this call. It only matters in the finish branch, which runs
        // once the audio token, if any, has already been set.
        val tokenText = if (mAudioToken == null) "" else mAudioToken
        //first check file;if token exist don't update file
        if (TextUtils.isEmpty(mImageToken) && !TextUtils.isEmpty(mImagePath) && useGameTag) {
            // Image branch, taken only with useGameTag, when an image is set but has no token yet.
            // Without useGameTag, mImagePath is never uploaded here.
            val compressedPath = getCompressedImagePath(mImagePath!!)
            val compressedImageFile = File(compressedPath)
            // A compressed copy from an earlier pass or an earlier attempt is uploaded directly.
            if (compressedImageFile.exists()) {
                fetchSignature(object : SignatureCallback {
                    override fun onSucceed(signature: String) {
                        if (PatchProxy.applyVoidOneRefs(signature,
                                this,
                                javaClass,
                                "1")) return
                        realUploadFile(signature,
                            useGameTag,
                            publishTime,
                            compressedPath,
                            KSUploaderKitCommon.MediaType.Image,
                            object : UploadCallback {
                                override fun onSucceed(token: String) {
                                    if (PatchProxy.applyVoidOneRefs(token,
                                            this,
                                            javaClass,
                                            "1")) return
                                    // Storing the token is what makes the next nextStep skip this
                                    // branch.
                                    mImageToken = token
                                }
                            })
                    }
                })
            } else {
                val imageFile = File(mImagePath!!)
                if (imageFile.exists()) {
                    // Compression runs synchronously on the calling thread. On success nextStep
                    // re-enters and now finds the compressed file.
                    val ok =
                        ImageCompressor.compress(mImagePath!!, compressedPath, 1512)
                    if (ok) {
                        nextStep(useGameTag, publishTime)
                    } else {
                        onPublishFailed()
                    }
                } else {
                    onPublishFailed()
                }
            }
        } else if (TextUtils.isEmpty(mAudioToken) && !TextUtils.isEmpty(mAudioPath)) {
            // Audio branch, taken when a recording exists but has no token yet. An existing M4A
            // beside the WAV is uploaded directly; otherwise the WAV is encoded first.
            val compressedPath = getM4aAudioPath(mAudioPath!!)
            val compressedAudioFile = File(compressedPath)
            if (compressedAudioFile.exists()) {
                fetchSignature(object : SignatureCallback {
                    override fun onSucceed(signature: String) {
                        if (PatchProxy.applyVoidOneRefs(signature,
                                this,
                                javaClass,
                                "1")) return
                        realUploadFile(signature,
                            useGameTag,
                            publishTime,
                            compressedPath,
                            KSUploaderKitCommon.MediaType.File,
                            object : UploadCallback {
                                override fun onSucceed(token: String) {
                                    if (PatchProxy.applyVoidOneRefs(token,
                                            this,
                                            javaClass,
                                            "1")) return
                                    mAudioToken = token
                                }
                            })
                    }
                })
            } else {
                // The source WAV has to exist in order to encode it; if it is gone, the publish
                // fails.
                val audioFile = File(mAudioPath!!)
                if (audioFile.exists()) {
                    // Encoding starts on a ThreadUtils2 worker, and nextStep resumes from the
                    // encoder's completion callback.
                    ThreadUtils2.execute {
                        if (PatchProxy.isSupport2(MomentEditModel::class.java,
                                "20") && PatchProxy.applyVoidFourRefsWithListener(
                                this@MomentEditModel,
                                compressedPath,
                                useGameTag,
                                publishTime,
                                null,
                                MomentEditModel::class.java,
                                "20")) {
                            return@execute
                        }
                        val encodeTask = WavEncodeTask()
                        encodeTask.start(mAudioPath, compressedPath, "",
                            object : WavEncodeTask.EncodeListener {
                                override fun onProgress(progress: Int) {
                                }

                                override fun onCompletion() {
                                    if (PatchProxy.applyVoid(null,
                                            this,
                                            javaClass,
                                            "1")) return
                                    // Re-entering nextStep after a successful encode finds the M4A
                                    // file and goes on to the upload.
                                    encodeTask.stop()
                                    //转码成功后再次进行nextStep
                                    nextStep(useGameTag, publishTime)
                                }

                                override fun onError(error: Int) {
                                    if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(
                                            error,
                                            this,
                                            javaClass,
                                            "2")) return
                                    onPublishFailed()
                                }
                            })
                        PatchProxy.onMethodExit(MomentEditModel::class.java, "20")
                    }

                } else {
                    onPublishFailed()
                }
            }
        } else {
            // Finish branch: every required token is present, so the request is built from the
            // text, mentions and tokens.
            val params: MutableMap<String?, Any?> = HashMap()
            params["content"] = if (mContent == null) "" else mContent
            params["userAtInfo"] = getAtParam().toString()
            // Privacy is always sent as 1, whatever visibleScope holds.
            params["privacy"] = 1
            params["imageToken"] = if (mImageToken == null) "" else mImageToken
            // Multi-image tokens come only from the provider; an empty list is sent when there is
            // no callback.
            params["imageTokens"] = callback?.getImageTokenList() ?: emptyList<String>()
            params["audioToken"] = tokenText
            params["durationMs"] = mAudioDuration
            // The game-tag flag picks the V2 endpoint, adds the game-tag fields and reports
            // statistics. The other endpoint gets neither the extra fields nor the statistics.
            if (useGameTag) {
                if (gameTagInfo != null) {
                    params["gameTagInfo"] = gameTagInfo
                }
                params["visibleScope"] = visibleScope ?: 1
                NetworkClient.getInstance()
                    .apiService
                    .finishMomentPublishV2(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<PublishFinishResponse> {
                        override fun accept(response: PublishFinishResponse) {
                            if (PatchProxy.isSupport2(MomentEditModel::class.java,
                                    "21")) {
                                val proxy = PatchProxy.applyThreeRefsWithListener(
                                    this@MomentEditModel,
                                    publishTime,
                                    response,
                                    null,
                                    MomentEditModel::class.java,
                                    "21")
                                if (proxy != PatchProxyResult::class.java) {
                                    return
                                }
                            }
                            val resultMap = HashMap<String, String>()
                            // uploadTime is the publish() start time minus the timestamp argument.
                            // For example, a start at 10000 with timestamp 7000 gives "3000".
                            resultMap["uploadTime"] = (this@MomentEditModel.publishTime - publishTime).toString()
                            // picCount is "-1" when there is no provider, which keeps it apart
                            // from a real count of zero.
                            val temp = callback?.getImageTokenList()?.size
                            val tempPicCount =
                                if (temp == null) "-1" else temp.toString()
                            resultMap["picCount"] = tempPicCount
                            // duration is the time from the publish() start until this response
                            // was handled.
                            resultMap["duration"] = (System.currentTimeMillis() - this@MomentEditModel.publishTime).toString()
                            // resultType is "1" for success here and "0" in the error handler.
                            resultMap["resultType"] = "1"
                            KanasReporter.reportCustomStatWithMap("MOMENT_EDIT_PUBLISH",
                                resultMap,
                                true)
                            // Cleared before notifying, so the listener may start a new publish.
                            mPublishing = false
                            mPublishListener?.onSucceed(response.feedInfo)
                            PatchProxy.onMethodExit(MomentEditModel::class.java, "21")
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(error: Throwable?) {
                            if (PatchProxy.isSupport2(MomentEditModel::class.java,
                                    "23")) {
                                val proxy = PatchProxy.applyThreeRefsWithListener(
                                    this@MomentEditModel,
                                    publishTime,
                                    error,
                                    null,
                                    MomentEditModel::class.java,
                                    "23")
                                if (proxy != PatchProxyResult::class.java) {
                                    return
                                }
                            }
                            // Notifies failure first, then reports the same statistics as on
                            // success.
                            onPublishFailed(error)
                            val resultMap = HashMap<String, String>()
                            resultMap["uploadTime"] = (this@MomentEditModel.publishTime - publishTime).toString()
                            val temp = callback?.getImageTokenList()?.size
                            val tempPicCount =
                                if (temp == null) "-1" else temp.toString()
                            resultMap["picCount"] = tempPicCount
                            resultMap["duration"] = (System.currentTimeMillis() - this@MomentEditModel.publishTime).toString()
                            resultMap["resultType"] = "0"
                            KanasReporter.reportCustomStatWithMap("MOMENT_EDIT_PUBLISH",
                                resultMap,
                                true)
                            PatchProxy.onMethodExit(MomentEditModel::class.java, "23")
                        }
                    })
            } else {
                // Plain finish request without game-tag fields or statistics reporting.
                NetworkClient.getInstance()
                    .apiService
                    .finishMomentPublish(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        val proxy = PatchProxy.applyTwoRefsWithListener(this@MomentEditModel,
                            response,
                            null,
                            MomentEditModel::class.java,
                            "25")
                        if (proxy != PatchProxyResult::class.java) return@subscribe
                        mPublishing = false
                        mPublishListener?.onSucceed(response.feedInfo)
                        PatchProxy.onMethodExit(MomentEditModel::class.java, "25")
                    }) { error: Throwable? ->
                        val proxy = PatchProxy.applyTwoRefsWithListener(this@MomentEditModel,
                            error,
                            null,
                            MomentEditModel::class.java,
                            "27")
                        if (proxy != PatchProxyResult::class.java) return@subscribe
                        onPublishFailed(
                            error)
                        PatchProxy.onMethodExit(MomentEditModel::class.java, "27")
                    }
            }
        }
    }

    /**
     * Starts the chain unless one is already running. The timestamp is carried through every
     * nextStep call and is only used to compute uploadTime.
     */
    fun publish(useGameTag: Boolean = false, timestamp: Long = 0) {
        if (PatchProxy.isSupport(MomentEditModel::class.java) && PatchProxy.applyVoidTwoRefs(
                useGameTag,
                timestamp,
                this,
                MomentEditModel::class.java,
                "11")) {
            return
        }
        if (mPublishing) {
            return
        }

        // The button statistic is reported only when a source was set, with picture_sum taken from
        // the provider, or 0 without one.
        if (from.isNotEmpty()) {
            val taskParams = Bundle()
            taskParams.putString("from", from)
            val picture: Int = callback?.getImageTokenList()?.size ?: 0
            taskParams.putString("picture_sum", picture.toString())
            KanasReporter.reportOperationTaskWithParams("PUBLISH_DYNAMIC_BUTTON",
                taskParams)
        }

        // Both fields are set before the task is queued, so a second publish() is rejected at once
        // and the finish handlers can read the start time.
        mPublishing = true
        publishTime = System.currentTimeMillis()
        // The first nextStep runs on the cache pool, so the synchronous image compression does not
        // block the caller's thread.
        Async.getCacheThreadPoolExecutor().execute {
            if (PatchProxy.isSupport2(MomentEditModel::class.java, "19") && PatchProxy.applyVoidThreeRefsWithListener(
                    this,
                    useGameTag,
                    timestamp,
                    null,
                    MomentEditModel::class.java,
                    "19")) {
                return@execute
            }
            nextStep(useGameTag, timestamp)
            PatchProxy.onMethodExit(MomentEditModel::class.java, "19")
        }
    }

    /**
     * Rebuilds the default mentioned users from the parallel id and name lists. The list is left
     * empty when either list is null or empty, or when their sizes differ.
     */
    fun initDefaultUser() {
        if (PatchProxy.applyVoid(null, this, MomentEditModel::class.java, "6")) return

        mDefaultUser.clear()
        if (atUserIds != null && atUserIds!!.isNotEmpty() &&
            atUserNames != null && atUserNames!!.isNotEmpty() &&
            atUserNames!!.size == atUserIds!!.size) {
            for (i in atUserIds!!.indices) {
                val atUser = atUserIds!![i]
                val user = User()
                // Each name gets a trailing space. For example, ids ["7","9"] with names ["a","b"]
                // give users "a " with id 7 and "b " with id 9.
                user.name = atUserNames!![i] + " "
                user.userId = atUser
                mDefaultUser.add(user)
            }
        }
    }

    /**
     * Called with the upload token before nextStep resumes. It is not called when the upload
     * fails.
     */
    interface UploadCallback {
        fun onSucceed(token: String)
    }

    /**
     * Called only with a non-empty signature; every other outcome goes to onPublishFailed instead.
     */
    interface SignatureCallback {
        fun onSucceed(signature: String)
    }

    interface PublishListener {
        fun onSucceed(feedInfo: FeedInfo)
        fun onFailed(error: Throwable?)
    }
}
