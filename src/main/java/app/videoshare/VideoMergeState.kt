/*
 * Exports the share video from the temp file and hands it to the clip post manager as one queued
 * job. mergeFinalVideo builds an editor project, sets the export options, optionally adds a
 * watermark step and the barrage and chains filters, then queues the job under a new session id.
 * The sessionId field links that job to cancel2 and removeTask. The listener callbacks write
 * progress, timing and result reports back into shareContext. Success triggers verification and
 * removal of the job, and cancellation switches the context to ShareCancelState.
 */
package app.videoshare

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.bridge6.FeatureFlags
import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher
import app.logging2.ModuleLogger
import app.model2.ModelConfig
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.BarrageExternalFilterListener
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.ChainsExternalFilterListener
import com.kwai.logger.KwaiLog
import com.kwai.video.clipkit.ClipBarrageFilter
import com.kwai.video.clipkit.ClipConstant
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.ClipMusicChainsFilter
import com.kwai.video.clipkit.post.ClipPostException
import com.kwai.video.clipkit.post.ClipPostInfo
import com.kwai.video.clipkit.post.ClipPostListener
import com.kwai.video.clipkit.post.ClipPostManager
import com.kwai.video.clipkit.post.ClipPostResult
import com.kwai.video.clipkit.post.ClipPostStatus
import com.kwai.video.clipkit.post.ClipPostTask
import com.kwai.video.clipkit.watermark.ClipWatermark
import com.kwai.video.clipkit.watermark.WatermarkAnimation
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.editor.utils.EditorSdkInitializer
import java.nio.charset.Charset

class VideoMergeState(shareContext: VideoShareContext) :
    VideoShareTask(shareContext) {

    /**
     * Assigned only in mergeFinalVideo, just before the job is queued; cancel2 and removeTask both
     * find the job through this id.
     */
    private var sessionId = ""

    companion object {
        const val TAG = "VideoMergeState"
    }

    /**
     * The base cancellation runs first, then the post manager is asked to cancel the job for this
     * session.
     */
    override fun cancel2() {
        super.cancel2()
        ClipPostManager.getInstance().cancel(sessionId)
    }

    /**
     * Neither argument is used; the merge reads everything it needs from shareContext.
     */
    override fun start(feedInfo: FeedInfo, context: Context) {
        mergeFinalVideo()
    }

    private fun mergeFinalVideo() {
        KwaiLog.c("VideoShareMaker", "mergeFinalVideo")
        // The editor SDK is initialized before any project is built from the temp file.
        EditorSdkInitializer.initSdk(ModelConfig.getContext(), ModelConfig.getAssetPath())
        val project = EditorSdk2Utils.createProjectWithFile(shareContext.tempPath)
        // The output size is forced only when no pendant key is set; otherwise the project keeps
        // its own size. The export options below follow the same rule.
        if (TextUtils.isEmpty(shareContext.pendantKey)) {
            project.setProjectOutputWidth(shareContext.outputWidth)
            project.setProjectOutputHeight(shareContext.outputHeight)
        }
        val trackAssets = project.trackAssets()
        if (trackAssets != null) {
            for (asset in trackAssets) {
                asset.setAssetAudioPath(shareContext.shareText)
            }
        }
        try {
            val options = EditorSdk2Utils.createDefaultExportOptions()
            val willWatermark: ClipPostInfo.ClipWatermarkParam?
            val enableAigcTag = SwitchConfigManagerImpl.getInstance().getBoolean("enableAigcTag", true)
            if (enableAigcTag) {
                val videoAIGCInfo = EditorSdk2Utils.getVideoAIGCInfo(shareContext.tempPath)
                if (!TextUtils.isEmpty(videoAIGCInfo)) {
                    options.setAigcInfo(videoAIGCInfo)
                }
            }
            options.setComment(shareContext.renderDir)
            // renderDir is stored twice, once as the export comment and once as UTF-8 bytes of
            // hidden user info.
            options.setHiddenUserInfo(shareContext.renderDir.toByteArray(Charset.forName("UTF-8")))
            // Sets a frame-rate floor. A project computed at 15 fps is exported at 20/1, while a
            // 24 fps project keeps its rate.
            if (EditorSdk2Utils.getComputedFps(project) < 20.0) {
                options.setVideoFrameRate(EditorSdk2Utils.createRational(20, 1))
            }
            if (TextUtils.isEmpty(shareContext.pendantKey)) {
                options.setWidth(shareContext.outputWidth)
                options.setHeight(shareContext.outputHeight)
            }
            // When the feature flag is set, the encoder type is changed and logged as forced soft
            // coding; onStatusChange later copies options.videoEncoderType() into mergeMode.
            if (ServiceLocator.get(FeatureFlags::class.java).isHighlighted) {
                options.setVideoEncoderType(1)
                ModuleLogger.SHARE.log(TAG, "exportForceSoftCoding true")
            }
            val encodeInfo = ClipPostInfo.ClipEncodeInfo(project, options, 1)
            encodeInfo.exportOptionsFlag = 0
            // videoPath must be set before createWatermarkParam runs, because the watermark is
            // built to write to this path.
            shareContext.videoPath = shareContext.createOutputPath(shareContext.getCameraDir())
            willWatermark = if (!shareContext.canRemoveWatermark()) {
                createWatermarkParam(project)
            } else {
                null
            }
            sessionId = ClipKitUtils.createSessionId()
            // Without a watermark, the encode writes straight to a new camera-dir path. With a
            // watermark, the encode goes to output_video.mp4 in the item dir, and the watermark
            // step writes to videoPath.
            val outputPath = if (shareContext.canRemoveWatermark()) {
                shareContext.createOutputPath(shareContext.getCameraDir())
            } else {
                shareContext.getItemDir() + "/output_video.mp4"
            }
            val clipPostInfo = ClipPostInfo(
                    sessionId,
                    outputPath,
                    encodeInfo,
                    null,
                    willWatermark
            )
            // Each filter is added only if its factory returns non-null, so the dispatcher may end
            // up with no listeners.
            val externalFilterChain = ExternalFilterDispatcher()
            val barrageFilter = createBarrageFilter()
            if (barrageFilter != null) {
                externalFilterChain.addListener(BarrageExternalFilterListener(barrageFilter))
            }
            val chainsFilter = createChainsFilter()
            if (chainsFilter != null) {
                externalFilterChain.addListener(ChainsExternalFilterListener(chainsFilter))
            }
            clipPostInfo.setExternalFilterRequestListenerV2(externalFilterChain)
            ClipPostManager.getInstance().add(clipPostInfo, object : ClipPostListener {
                override fun onStatusChange(id: String?, status: ClipPostStatus?, result: ClipPostResult?, exception: ClipPostException?) {
                    ModuleLogger.SHARE.log("VideoShareMaker", "mergeFinalVideo status ${status?.encodeStatus} ${status?.uploadStatus} ${status?.watermarkStatus} ")
                    // Every status change overwrites these timing fields, so they end up holding
                    // the time of the last callback.
                    shareContext.mergeMode = options.videoEncoderType()
                    shareContext.shareDuration = System.currentTimeMillis() - shareContext.startTime
                    shareContext.saveCostTime = System.currentTimeMillis() - shareContext.saveStartTime
                    // An encodeStatus of 4 reports save_fail, and the success checks below still
                    // run on the same callback.
                    if (status?.encodeStatus == 4) {
                        shareContext.reportResult("save_fail", 1)
                    }
                    // Completion is detected in two ways: by the output path when no watermark is
                    // used, and by the watermark path otherwise. Either case then verifies the
                    // video, reports success, adjusts the resolution preference and drops the job.
                    if (shareContext.canRemoveWatermark()) {
                        if (result != null && (result.getOutPutPath() != null)) {
                            shareContext.verifySavedVideo()
                            shareContext.reportResult("save_success", 1)
                            shareContext.adjustResolutionPreference()
                            removeTask()
                        }
                    } else {
                        if (result != null && (result.watermarkPath != null)) {
                            shareContext.verifySavedVideo()
                            shareContext.reportResult("save_success", 1)
                            shareContext.adjustResolutionPreference()
                            removeTask()
                        }
                    }
                }

                // On cancellation, the context's current task is replaced with a new
                // ShareCancelState.
                override fun onCancel(id: String?) {
                    val state = ShareCancelState(shareContext)
                    shareContext.task = state
                }

                override fun onProgress(id: String?, encodeProgress: Double, uploadProgress: Double, watermarkProgress: Double) {
                    // Progress follows the step that produces the final file. For example, a
                    // watermarkProgress of 0.4 gives a mergeProgress of 40.
                    val progress = if (shareContext.canRemoveWatermark()) encodeProgress.toFloat() else watermarkProgress.toFloat()
                    shareContext.mergeProgress = progress * 100
                    shareContext.updateProgress()
                }
            })
        } catch (e: EditorSdk2InternalErrorException) {
            // Only this exception is handled. It is logged and ends the share as a merge failure,
            // and no post is queued.
            ModuleLogger.SHARE.log(TAG, "mergeFinalVideo error " + Log.getStackTraceString(e))
            shareContext.onError(-99997, e)
        }
    }

    // Drops the finished post task for this session from the manager's queue.
    private fun removeTask() {
        // Scans the manager's task list linearly and stops at the first task whose id matches
        // sessionId. If none matches, nothing is removed; if one does, the list is changed
        // directly, outside the manager.
        var removeTask: ClipPostTask? = null
        for (task in ClipPostManager.getInstance().mClipPostTasks) {
            if (task.getClipPostInfo().getId() == sessionId) {
                removeTask = task
                break
            }
        }
        if (null != removeTask) {
            ClipPostManager.getInstance().mClipPostTasks.remove(removeTask)
        }
    }

    /**
     * Builds one watermark from shareContext.savedPath, placed at the right top and shown for the
     * project's whole computed duration.
     */
    private fun createWatermarkParam(project: EditorSdk2.VideoEditorProject): ClipPostInfo.ClipWatermarkParam {
        val watermarkList: MutableList<ClipWatermark> = ArrayList()
        val watermark: ClipWatermark = ClipWatermark(shareContext.savedPath, "")
        val animation = WatermarkAnimation(ClipConstant.WatermarkPosition.RIGHT_TOP, EditorSdk2Utils.getComputedDuration(project))
        // At HIGH_WIDTH the image scale is 0.5 and the x margin is 2% of the width; at any other
        // width the scale is 0.027 and the x margin is 0.65%. The y margin is 3.5% of the height
        // in both cases.
        if (shareContext.outputWidth == VideoShareContext.HIGH_WIDTH) {
            animation.setScaleX(0.5)
            animation.setScaleY(0.5)
            animation.setOpacity(0, 0)
            animation.setMarginX((shareContext.outputWidth * 0.02f).toInt())
            animation.setMarginY((shareContext.outputHeight * 0.035f).toInt())
        } else {
            animation.setScaleX(0.027)
            animation.setScaleY(0.027)
            animation.setOpacity(0, 0)
            // Values are truncated by toInt(). A width of 720 gives (720 × 0.0065) = 4.68, so the
            // margin is 4.
            animation.setMarginX((shareContext.outputWidth * 0.0065f).toInt())
            animation.setMarginY((shareContext.outputHeight * 0.035f).toInt())
        }
        watermark.addAnimation(animation)
        watermarkList.add(watermark)
        return ClipPostInfo.ClipWatermarkParam.buildWatermark(watermarkList, shareContext.videoPath)
    }

    /**
     * Asks the data store for a chains filter for the current feed; a null result means no chains
     * listener is added.
     */
    private fun createChainsFilter(): ClipMusicChainsFilter? {
        return shareContext.dataStore.createFilter(shareContext.feedInfo)
    }

    private fun createBarrageFilter(): ClipBarrageFilter? {
        // The barrages are stored on statsHelper before it is asked for the filter; a null result
        // means no barrage listener is added.
        shareContext.statsHelper.setBarrages(shareContext.barrages)
        return shareContext.statsHelper.createFilter(shareContext.feedInfo)
    }
}
