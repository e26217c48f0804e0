/*
 * Mixes the feed's voice barrages into one M4A track as a share step and reports the result
 * through the shared subject. start2 runs mergeBarrageAudios, which turns each barrage that has a
 * local file into a native model, deletes the old output file, rebuilds the merger and starts it.
 * The merger then drives mergeCallback, which updates audio progress and emits true or an error.
 * With no barrages the step completes at once, and onDestroy stops and releases the merger.
 */
package video.share

import app.barrage.BarrageConstants
import app.logging2.ModuleLogger
import app.storage.FileManager
import app.videoshare.VideoShareContext
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import com.kwai.incubation.audioengine.barragemerger.BarrageAudioTrackMerger
import com.kwai.incubation.audioengine.barragemerger.model.NativeBarrageModel
import com.kwai.logger.KwaiLog
import io.reactivex.subjects.PublishSubject
import java.io.File

class BarrageMergeMaker(
    videoShareContext: VideoShareContext,
    subject: PublishSubject<Boolean>
) : ShareMaker(videoShareContext, subject) {
    private val merger = BarrageAudioTrackMerger()
    /**
     * The callbacks move audioProgress on the context, from 0 to 100 through onProgress, and end
     * the step; onSuccess measures totalDuration from the startTime that was reset when the merge
     * began.
     */
    private val mergeCallback = object : BarrageAudioTrackMerger.BarrageAudioMergerCallback {
        override fun onSuccess() {
            ModuleLogger.SHARE.log("VideoShareMaker", "mergeBarrageAudios ok")
            context.audioProgress = 100f
            context.updateProgress()
            context.totalDuration = System.currentTimeMillis() - videoShareContext.startTime
            subject.onNext(true)
        }

        override fun onError(errorCode: Int) {
            ModuleLogger.SHARE.e("VideoShareMaker", "barrageAudioCallback onError errorCode = $errorCode")
            subject.onError(IllegalStateException("barrage audio merge error, errorCode = $errorCode"))
        }

        override fun onProgress(progress: Int) {
            context.audioProgress = progress.toFloat()
            context.updateProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyMerger()
    }

    override fun start2() {
        mergeBarrageAudios()
    }

    fun destroyMerger() {
        KwaiLog.c("VideoShareMaker", "destroyBarrageAudioMerger")
        merger.stop()
        merger.destroy()
    }

    fun mergeBarrageAudios() {
        val barrages = context.barrages
        // Null or empty barrages finish the step with full progress and true, without touching the
        // merger.
        if (barrages == null || barrages.isEmpty()) {
            context.audioProgress = 100f
            context.updateProgress()
            context.totalDuration = System.currentTimeMillis() - context.startTime
            subject.onNext(true)
            return
        }
        KwaiLog.c("VideoShareMaker", "mergeBarrageAudios")
        // waitTime records the time since the earlier startTime, and startTime is then reset, so
        // totalDuration in onSuccess covers only the merge itself.
        context.waitTime = System.currentTimeMillis() - context.startTime
        context.startTime = System.currentTimeMillis()
        val nativeModels = ArrayList<NativeBarrageModel>()

        // Barrages without a local file path are skipped, so nativeModels can be smaller than
        // barrages; a null comment id becomes 0.
        context.barrages
            ?.filter {
                val filePath = it.localFilePath
                !filePath.isNullOrEmpty()
            }?.forEach {
                val barrageId = it.mCommentId
                // The placement time adds the offset to the start time; for example, a start of
                // 1200 plus an offset of 300 gives 1500.
                val voiceBarrage = NativeBarrageModel(
                    barrageId?.toInt() ?: 0,
                    it.getStartTime() + it.getOffsetTime(),
                    it.getDuration(),
                    it.localFilePath,
                    it.isSelf,
                    it.getVocalGain()
                )
                if (it.fromType == VoiceBarrage.FromType.SING_CHAINS) {
                    // 2 marks a sing-chain barrage for the native merger
                    voiceBarrage.barrageType = 2
                }
                nativeModels.add(voiceBarrage)
            }
        // shareText holds the merged audio output path under the item directory, and the old file
        // is deleted so no earlier output remains there.
        context.shareText = context.getItemDir() + "/merged_barrage_audios." +
                WhaleFileType.FILE_TYPE_M4A.getAbbreviation()
        KwaiLog.c("VideoShareMaker", "tryMergeBarrageAudios outputAudioPath = ${context.shareText}")
        val file = File(context.shareText)
        FileManager.instance.delete(file)
        KwaiLog.c("VideoShareMakerTest", "merge弹幕个数=" + nativeModels.size)
        // 合并弹幕音频
        destroyMerger()
        val initSuccess = merger.init(
            context.tempPath,
            context.shareText,// 合并后的存放音频的本地路径
            nativeModels,
            0f,
            context.feedInfo?.videoInfo?.duration?.toFloat() ?: 0f,//截取时间
            BarrageConstants.INSTANCE.getAllBarrageAdjustDb(),
            BarrageConstants.INSTANCE.getHostBarrageAdjustDb(),
            0f,
            true,
            true,
            mergeCallback
        )
        // If init fails, start is never called and an error is emitted on the subject, unless
        // init already reported one through onError.
        if (initSuccess) {
            merger.start()
        } else if (!subject.hasThrowable()) {
            ModuleLogger.SHARE.e("VideoShareMaker", "barrage audio merger init failed")
            subject.onError(IllegalStateException("barrage audio merger init failed"))
        }
    }

}
