/*
 * Samples frames from a video editing project, uploads them for logo detection and keeps the
 * detected logos for the editor. startIdentify takes the given project or builds one from import
 * data, then sizes a ThumbnailGenerator and picks capture times. An Rx chain runs on the io
 * scheduler: it renders each frame, writes it as a cache JPEG and sends all files in one multipart
 * upload. The response is handled on the main thread and sets resultStatus, resultJson, logoImages
 * and logoInfoSet, and subject emits true when logos are found. collectLogoInfosInRange later
 * refills logoInfoSet for a span of assets, and release disposes the request and the generator.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import hey.api2.RetrofitManager
import app.editor.history.ProjectCanvasHelper
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.kwai.editor.video_edit.helper.ClipImportHelper
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse.ImageLogo
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse.LogoInfos
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import identify.LogoIdentifier
import image.ImageCompressor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.network3.ErrorManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.util6.RxUtils
import app.task3.CacheDirs
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

class IdentifyLogoHelper : LogoIdentifier {

    companion object {
        private const val TAG = "IdentifyLogoHelper"
        /**
         * Passed as the tolerance of every thumbnail request.
         */
        private const val TOLERANCE_SEC = 0.5
        /**
         * In portrait or square projects the thumbnail width is capped at this value; in landscape
         * projects the height is capped at MAX_LANDSCAPE_SIZE.
         */
        private const val MAX_PORTRAIT_SIZE = 360.0
        private const val MAX_LANDSCAPE_SIZE = 480.0
    }

    private var logoDisposable: Disposable? = null

    /**
     * Per-frame results of the last non-empty response, kept so collectLogoInfosInRange can filter
     * them by time later.
     */
    private var logoImages: List<ImageLogo>? = null
    private var thumbnailGenerator: ThumbnailGenerator? = null
    private var startTimeMs: Long = 0L
    private var recognizeStartMs: Long = 0L
    /**
     * Taken from the first saved frame only, then stamped onto each logo as its frame size.
     */
    private var frameSize: Size? = null

    /**
     * Stays "no_result" until a response arrives, then becomes "result_watermark" or
     * "result_no_watermark"; errors leave it unchanged.
     */
    private var resultStatus: String? = "no_result"
    private var resultJson: String? = ""

    var project: EditorSdk2.VideoEditorProject? = null
        private set


    val logoInfoSet = mutableSetOf<LogoInfos>()

    /**
     * Emits true each time applyLogoInfos fills logoInfoSet; a subject passed to setSubject before
     * the response arrives receives that emission.
     */
    private var subject: PublishSubject<Boolean> = PublishSubject.create()


    override fun getSubject(): PublishSubject<Boolean> {

        return subject
    }

    override fun setSubject(subject2: PublishSubject<Boolean>) {
        subject = subject2
    }

    override fun getResultJson(): String {
        return resultJson.orEmpty()
    }


    override fun getResult(): String {

        return resultStatus ?: "no_result"
    }

    /**
     * Renders one frame synchronously at the render position time; a result with an error or with
     * no bitmap becomes an error Observable, which ends the whole chain in startIdentify.
     */
    private fun generateThumbnail(width: Double, height: Double, time: Double): Observable<Bitmap>? {

        val thumbnailGenerator = thumbnailGenerator ?: return null

        val requestTime =
            thumbnailGenerator.newRequestBuilder().setUseMetadataRetriever(false)
                .setOriginalBitmap(null)
                .setTolerance(TOLERANCE_SEC)
                .setIsHighPriority(true)
                .setThumbnailSize(
                    width.toInt(),
                    height.toInt()
                ).setPositionByRenderPositionSec(time).build()

        val result = thumbnailGenerator.getThumbnailSync(requestTime)

        if (null != result && result.hasError()) {
            return Observable.error<Bitmap>(Exception(result.errorReason))
        }
        return result?.thumbnailBitmap?.let {
            Observable.just(it)
        } ?: Observable.error<Bitmap>(Exception("thumbnailBitmap is null"))
    }

    /**
     * Writes a JPEG at quality 100 to a path named with the current millisecond.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String {
        if (frameSize == null) {
            frameSize = Size(bitmap.width, bitmap.height)
        }
        val cachePath =
            CacheDirs.getCacheDir().absolutePath + "/identify_logo_${System.currentTimeMillis()}.jpg"
        ImageCompressor.compressToFile(bitmap, cachePath, 100)
        return cachePath
    }


    /**
     * Makes one "images" part per file, named by its path, plus a comma-joined list of capture
     * times in the same order as the frames.
     */
    private fun uploadFrames(
        captureFrameTimeList: List<Double>,
        paths: List<String>
    ): Observable<DetectLogoResponse> {
        val photoParts = mutableListOf<MultipartBody.Part>()
        if (paths.isNotEmpty()) {
            paths.forEach {
                val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), File(it))
                val part =
                    MultipartBody.Part.createFormData("images", it, requestFile)
                photoParts.add(part)
            }
        }
        recognizeStartMs = System.currentTimeMillis()

        // FLOOR with "0.##" cuts times to two decimals: 0.5 and 1.239 give "0.5,1.23,", including
        // the trailing comma.
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.setRoundingMode(RoundingMode.FLOOR)
        var each = ""
        captureFrameTimeList.forEach {
            each += "${decimalFormat.format(it)},"
        }

        return RetrofitManager.getInstance().apiService.detectLogos(photoParts, each)
    }


    /**
     * 由导入的视频片段创建播放工程，失败时返回 null
     */
    private fun createEditorProject(
        context: Context,
        importVideoEditData: ImportVideoEditData
    ): EditorSdk2.VideoEditorProject? {

        // Any exception while importing or building the project makes this return null.
        try {
            val videoEntityList: List<ImportVideoEntity> =
                importVideoEditData.videoEntities

            val videoEditorProject =
                EditorSdk2Utils.createProjectWithFileArray(
                    exportClippedPaths(
                        context,
                        importVideoEditData.backupPath, videoEntityList
                    )
                )

            // Assets are matched to import entities by index; each gets a fresh random id and a
            // clipped range from 0 to the entity duration.
            for (index in 0 until videoEditorProject.trackAssetsSize()) {
                val data = importVideoEditData.videoEntities.get(index)

                videoEditorProject.trackAssets(index).run {
                    setAssetId(EditorSdk2Utils.getRandomID())
                    setClippedRange(EditorSdk2Utils.createTimeRange(0.0, data.durationTime))
                }

            }

            // Colour components are 0..1 fractions, so each 0..255 value is divided by 255.
            videoEditorProject.setMarginColor(
                EditorSdk2Utils.createRGBAColor(
                    41f / 255,
                    36f / 255,
                    48f / 255,
                    1f
                )
            )


            videoEditorProject.setPaddingColor(
                EditorSdk2Utils.createRGBAColor(
                    0f,
                    0f,
                    0f,
                    1f
                )
            )


            return videoEditorProject
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * Imports the clips under backUpPath plus "_export/clipped_resource/", then returns each
     * entity's clippedPath, index-aligned with list.
     */
    private fun exportClippedPaths(
        context: Context,
        backUpPath: String,
        list: List<ImportVideoEntity>
    ): Array<String?> {
        ClipImportHelper.importClips(
            context, ClipKitUtils.createSessionId(),
            list, backUpPath + "_export/clipped_resource/"
        )
        val paths = arrayOfNulls<String?>(list.size)
        list.indices.forEach { index -> paths[index] = list[index].clippedPath }
        return paths
    }


    /**
     * Disposes the pending chain and releases the generator; the generator field keeps its
     * reference.
     */
    fun release() {
        RxUtils.disposeQuietly(logoDisposable)

        thumbnailGenerator?.release()

    }

    /**
     * Stores the list even when empty, but only a non-empty list clears and rebuilds logoInfoSet,
     * sets frame size when known, computes each ratio rect against the canvas base size and emits
     * true.
     */
    private fun applyLogoInfos(size: Size?, list: List<ImageLogo>) {
        logoImages = list

        if (list.isNotEmpty()) {
            logoInfoSet.clear()
            list.forEach { imageLogo -> logoInfoSet.addAll(imageLogo.logos) }
            logoInfoSet.forEach {
                if (size != null) {
                    it.frameWidth = size.width
                    it.frameHeight = size.height
                }

                it.createRatioRect(
                    ProjectCanvasHelper.getBaseWidth(),
                    ProjectCanvasHelper.getBaseHeight()
                )
            }
            subject.onNext(true)
        }

    }

    fun startIdentify(
        project: EditorSdk2.VideoEditorProject?,
        context: Context,
        importVideoEditData: ImportVideoEditData? = null
    ) {
        startTimeMs = System.currentTimeMillis()
        var thumbWidth = 0.0

        var thumbHeight = 0.0
        this.project = project
        // With no project and no import data, this.project stays null.
        if (project == null) {
            if (importVideoEditData != null) {
                this.project = createEditorProject(context, importVideoEditData)
            }
        }
        val projectW = EditorSdk2Utils.getComputedWidth(this.project)
        val projectH = EditorSdk2Utils.getComputedHeight(this.project)
        // Example: 1920x1080 is landscape, so height becomes 480 and width 480*1920/1080 = 853.3,
        // cut to 853; 720x1280 gives width 360 and height 640.
        if (projectW > projectH) {

            if (projectH > MAX_LANDSCAPE_SIZE) {
                thumbHeight = MAX_LANDSCAPE_SIZE
                thumbWidth = thumbHeight * projectW / projectH
            } else {
                thumbWidth = projectW.toDouble()
                thumbHeight = projectH.toDouble()
            }
        } else {
            if (projectW > MAX_PORTRAIT_SIZE) {
                thumbWidth = MAX_PORTRAIT_SIZE
                thumbHeight = thumbWidth * projectH / projectW
            } else {
                thumbWidth = projectW.toDouble()
                thumbHeight = projectH.toDouble()
            }
        }
        // A new generator is created on every call; the previous one is released by its own
        // chain's doAfterTerminate.
        thumbnailGenerator =
            ThumbnailGenerator(context, 1.0, thumbWidth.toInt(), thumbHeight.toInt()).apply {
                setProject(this@IdentifyLogoHelper.project)
            }


        // Captured so the chain can tell whether a later startIdentify replaced the generator.
        val generator = thumbnailGenerator
        val captureFrameTimeList = mutableListOf<Double>()

        // Duration of the first track asset's clipped range, or 0 when there is none.
        val time =
            (this.project?.let { proj ->
                proj.trackAssets()?.firstOrNull()?.clippedRange()?.duration()
            } ?: 0.0)
        val divide = time / 9
        // A zero duration returns before any request, leaving the result at "no_result".
        if (time == 0.0) {
            return
        }
        // 从 0.5 秒起按时长的 1/9 间隔抽帧
        var captureFrameTime = 0.5
        // Example: time 9 gives divide 1 and frames 0.5, 1.5 ... 8.5, nine in all; 9.5 exceeds
        // time by exactly 0.5, so no snap, and the loop ends.
        while (time - captureFrameTime > 0) {
            if ((0.0..time).contains(captureFrameTime)) {
                captureFrameTimeList.add(captureFrameTime)
            }
            captureFrameTime += divide
            // A snapped value fails the loop test, so it ends the loop without being added there.
            if (captureFrameTime - time > 0 && captureFrameTime - time < 0.5) {
                captureFrameTime = time
            }
        }

        // Completes the time-9 example as ten frames by adding 9; a clip under 0.5 s gets only
        // this frame.
        if (captureFrameTimeList.size < 10) {
            captureFrameTimeList.add(time) // 多算一帧
        }
        logoDisposable = Observable.fromArray(
            *captureFrameTimeList.toTypedArray()
        )
            .flatMap { _time ->
                generateThumbnail(
                    thumbWidth,
                    thumbHeight,
                    _time
                )
            }
            .map { tmpLogo ->
                saveBitmapToFile(tmpLogo)
            }.toList()
            .toObservable()
            .flatMap { paths ->
                uploadFrames(captureFrameTimeList, paths)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // If a later call replaced the generator, this chain releases only its own one
                // instead of calling release, which would dispose the newer chain.
                if (thumbnailGenerator === generator) {
                    onIdentifyTerminate()
                } else {
                    generator?.release()
                }
            }
            .subscribe({ t ->
                t.logoInfos?.let {
                    if (it.isNotEmpty()) {
                        applyLogoInfos(frameSize, it)
                    }
                }
                resultStatus =
                    if (t.logoInfos?.isNotEmpty() == true) "result_watermark" else "result_no_watermark"
                resultJson = t.toJson()

            }, { t ->
                Log.getStackTraceString(t)
                // Upload or thumbnail errors go to ErrorManager; logo data and status keep their
                // previous values.
                ErrorManager.handleError(t)
            })

    }

    /**
     * Disposes the finished chain and releases the current generator.
     */
    private fun onIdentifyTerminate() {
        release()
    }

    /**
     * For null or empty assets nothing changes; otherwise logoInfoSet is cleared and refilled with
     * logos from frames whose imageId, as a number, lies strictly inside the assets' span.
     * Example: start 2 with durations 3 and 4 gives span 2..9, so a frame at 9 is excluded.
     */
    fun collectLogoInfosInRange(
        assets: Array<EditorSdk2.TrackAsset>?, trackIndex: Int,
        endTimeRange: TimeRange
    ) {
        assets?.let { chooseAssets ->
            if (chooseAssets.isEmpty()) {
                return@let
            }
            val startTime = chooseAssets[0].clippedRange().start()
            var endTime = startTime
            for (asset in chooseAssets) {
                endTime += asset.clippedRange().duration()
            }
            logoInfoSet.clear()
            logoImages?.takeIf { it.isNotEmpty() }?.forEach { it ->
                if (it.logos.isNullOrEmpty()) {
                    return@forEach
                }

                val time = it.imageId.toDouble()
                if (startTime < time && endTime > time) {
                    logoInfoSet.addAll(it.logos)
                }
            }
        }

    }


}
