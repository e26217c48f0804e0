/*
 * Records the local singer's microphone audio in a live room to an m4a file, then decides whether
 * to keep it as a draft and later exports that draft through the editor bridge. startRecording
 * creates an AudioEncoder and an EditorProject, sets the recording flag and registers one shared
 * frame observer. The observer's raw-frame callback feeds PCM bytes to the encoder and adds 10 to
 * the project's level for each frame. stopRecording clears the flag, copies level into the audio
 * entity's durations, reports stats, and either hands the project to a background draft save or
 * deletes the file. Saved projects go into projectsById, where saveDraft looks them up to build
 * BrileDexData, fetch the avatar and export. Every destroy of the encoder in stop and restart is
 * done while holding the object's lock, the same lock the frame callback takes to encode.
 */
package com.kwai.hisense.live.component.controller.impl.arya

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.room.api2.ServiceRegistry
import app.util6.AppContextHolder
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.async.Async
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.SaveDraftMessageModel
import com.kwai.incubation.audioengine.audioencoder.AudioEncoder
import com.kwai.video.krtc.observers.AryaRawAudioFrameObserver
import com.kwai.video.stannis.Stannis
import draft.model.DraftSummary
import app.music2.DrmEffectiveHelper
import app.bridge6.FeatureFlags
import app.bridge6.VideoEditorBridge
import app.config3.ImageCompressor
import app.progress.FileUtil2
import app.image.ImageLoadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import ktv.room.logging.IxreNixLogger
import app.audioeffect.AudioDumper
import app.audioeffect.EditorProject
import app.audioeffect.HeadsetInfo
import app.audioeffect.StringResultCallback
import app.live.dispatch.MessageBus
import app.logging2.Logger2
import service.ServiceLocator
import app.task3.CacheDirs
import utils.StringUtils2
import app.userinfo2.UserInfoProvider
import app.calsavo.RecordInfoCache

object AryaAudioRecorder {
    private const val TAG = "AryaAudioRecorder"
    private const val SAMPLE_RATE = 44100
    private const val CHANNEL_COUNT = 2
    /**
     * 44100 / 100 = 441 samples per channel in one 10 ms frame.
     */
    private const val FRAME_SAMPLES = SAMPLE_RATE / 100 // 10ms
    /**
     * Passed as the first argument of AudioEncoder.init, together with CHANNEL_COUNT, SAMPLE_RATE
     * and the output path.
     */
    private const val BUFFER_SIZE = 131072
    private const val RECORD_DIR = "/room_recorder"

    /**
     * Millisecond timestamp taken at the last successful start of startRecording, and -1 before
     * any start; it names the m4a file and tags the raw dumps.
     */
    private var recordId: Long = -1L

    /**
     * Read from Stannis on each start; it is reported as is_opensl and selects the noise entry in
     * RecordInfoCache.
     */
    var recordType = 0 // 录音设备类型
    /**
     * Only reported, as vocalGainDB; it stays -1 unless assigned from outside this object.
     */
    var vocalGain: Int = -1
    /**
     * Running total of clipped 16-bit samples across recorded frames, reset to 0 on each start and
     * compared against duration when recording stops.
     */
    private var clipCount: Int = 0

    /**
     * When true, clipping is not counted, stats are not reported and no feedback upload happens.
     */
    var misActiveNoSaveDraft: Boolean = false

    private var audioEncoder: AudioEncoder? = null
    private var currentProject: EditorProject? = null

    /**
     * stopRecording uses getAndSet(false), so only one stop per start runs the teardown; the frame
     * callback reads it without locking.
     */
    private val recording = AtomicBoolean(false)

    /**
     * One instance is reused across recordings; resetState is called before each registration.
     */
    private val observer = RawAudioFrameObserver()

    private class RawAudioFrameObserver : AryaRawAudioFrameObserver() {

        private var startTimeMs: Long = 0
        private var started: Boolean = false

        override fun onRecordAudioFrame(
            byteArray: ByteArray?,
            i: Int,
            l: Int,
            i1: Int,
            i2: Int
        ): Boolean {
            byteArray?.let {
                AudioDumper.writeRecordAudio(it)
            }
            // Clipping is counted only when the audio feature is enabled and misActiveNoSaveDraft
            // is false.
            if (byteArray != null && !SystemConfigHelper.getInstance().isAudioFeatureDisabled() && !misActiveNoSaveDraft) {
                clipCount += countClipped(byteArray)
            }
            return false
        }

        override fun onMixedFrame(
            byteArray: ByteArray?,
            i: Int,
            l: Int,
            i1: Int,
            i2: Int
        ): Boolean {
            byteArray?.let {
                AudioDumper.writeMixFrame(it)
            }
            return false
        }

        override fun onRecordRawAudioFrame(
            byteArray: ByteArray,
            offset: Int,
            length: Int,
            sampleRate: Int,
            channels: Int,
            recorderStartPosition: Int
        ): Boolean {
            // Frames are dropped while not recording or while the engine reports a negative start
            // position.
            if (!recording.get() || recorderStartPosition < 0) {
                return false
            }
            // On the first accepted frame after resetState, the engine's recorderStartPosition is
            // copied into the audio entity; toBrileDexData later adds realDuration to it to get
            // the export end.
            if (!started) {
                startTimeMs = System.currentTimeMillis()
                started = true
                currentProject?.audio?.let { it.recorderStartPosition = recorderStartPosition }
            }
            // Same lock as the destroy blocks in stopRecording and restartRecording, so encode
            // never runs while the encoder is being destroyed and nulled.
            synchronized(AryaAudioRecorder) {
                audioEncoder?.encode(byteArray, byteArray.size)
            }
            AudioDumper.writeRawRecord(recordId.toString(), byteArray)
            // each raw frame counts as 10ms of recorded duration
            currentProject?.let { it.level = it.level + 10 }
            return false
        }

        override fun onPlaybackFrame(
            byteArray: ByteArray?,
            bytesPerSample: Int,
            samplesPerChannel: Int,
            channelNumbers: Int,
            samplesPerSec: Int
        ): Boolean {
            byteArray?.let {
                AudioDumper.writePlayBack(it)
            }
            return false
        }

        override fun onRemoteRawAudioFrame(
            byteArray: ByteArray,
            offset: Int,
            length: Int,
            sampleRate: Int,
            channels: Int,
            recorderStartPosition: Int
        ): Boolean {
            return false
        }

        // Reads little-endian 16-bit samples: the low byte is masked to 0..255 and the high byte
        // keeps its sign before the shift. Bytes 0xFF,0x7F give 32767 and 0x00,0x80 give -32768;
        // both count. An odd trailing byte is ignored because size / 2 rounds down.
        private fun countClipped(byteArray: ByteArray): Int {
            var clipped = 0
            val sampleCount = byteArray.size / 2
            for (i in 0 until sampleCount) {
                val index = i * 2
                val sample = (byteArray[index].toInt() and 0xFF) or (byteArray[index + 1].toInt() shl 8)
                if (sample >= Short.MAX_VALUE || sample <= Short.MIN_VALUE) {
                    clipped++
                }
            }
            return clipped
        }

        // Only started is cleared; startTimeMs is overwritten on the next accepted frame.
        fun resetState() {
            started = false
        }
    }

    /**
     * Projects handed to the draft save, keyed by startTime; saveDraft reads them by recordId, and
     * entries are not removed in this object.
     */
    private val projectsById = mutableMapOf<Long, EditorProject>()

    /**
     * Does nothing unless both a project and an encoder exist. The restart gets a new recordId and
     * file, and the previous file is left in place.
     */
    fun restartRecording() {
        val project = currentProject ?: return
        if (audioEncoder != null) {
            synchronized(this) {
                audioEncoder?.destroy()
                audioEncoder = null
            }
            // The project is captured before these fields are cleared, so its music, trimStart and
            // trimEnd can seed the new recording. If startRecording returns early, everything stays
            // cleared.
            currentProject = null
            // Frames are dropped from here until startRecording sets the flag again; the observer
            // stays registered.
            recording.set(false)
            startRecording(project.music, project.trimStart, project.trimEnd)
        }
    }

    fun startRecording(music: MusicInfo, singBegin: Long, singEnd: Long) {
        // Returns before touching any state when the user is kicked or the audio feature is
        // disabled.
        if ((IxreNixManager.getInstance().isKicked()) ||
            SystemConfigHelper.getInstance().isAudioFeatureDisabled()
        ) {
            return
        }
        recordType = Stannis.getInstance().currentUsingCapDeviceType
        // Clipping is counted per recording.
        clipCount = 0

        // Any encoder left from an earlier recording is destroyed before the new one is created.
        audioEncoder?.destroy()
        recordId = System.currentTimeMillis()
        // Path is cacheDir/room_recorder/<recordId>.m4a.
        val path = CacheDirs.getCacheDir().absolutePath + RECORD_DIR + File.separator +
                recordId + ".m4a"
        val file = File(path)
        val dir = file.parentFile
        if (!dir.exists()) {
            dir.mkdirs()
        }

        IxreNixLogger.logText("startRecord recordId:" + recordId + "  singBegin:" + singBegin + "   singBegin-1000-coerceAtLeast:"
                + (singBegin - 1000).coerceAtLeast(0L).toInt() + "  singEnd:" + singEnd + " \n filePath:" +
                path)
        // 启动编码器
        audioEncoder = AudioEncoder()
        val ret = audioEncoder!!.init(BUFFER_SIZE, CHANNEL_COUNT, SAMPLE_RATE, path)
        // A negative init result leaves the encoder null, no project, and recording false, so the
        // callback keeps dropping frames.
        if (ret < 0) {
            audioEncoder?.destroy()
            audioEncoder = null
            return
        }

        currentProject = EditorProject(recordId, music, singBegin, singEnd)

        currentProject?.audio = RecordAudioEntity().apply {
            filePath = path
            // One second before the sung part, clamped at 0: singBegin 3000 gives 2000 and
            // singBegin 500 gives 0.
            rangeStartPosition = (singBegin - 1000).coerceAtLeast(0L).toInt()
        }

        // The project and its audio are assigned before the flag is set. The frame callback
        // therefore never sees recording as true while currentProject is unset.
        recording.set(true)

        // Clears started so the first frame of this recording sets recorderStartPosition again.
        observer.resetState()
        AryaIRtcManager.instance.registerAudioFrameObserver(observer)
    }

    @SuppressLint("CheckResult")
    fun stopRecording(
        audioInfo: HeadsetInfo
    ) {
        // A stop without an active recording still posts a null draft message, so every stop
        // produces one SaveDraftMessageModel.
        if (recording.getAndSet(false)) {
            // Durations must be synced before needSaveDraft reads audio.duration.
            currentProject?.let { syncDuration(it) }

            val mixCollectCount = ServiceLocator.get(FeatureFlags::class.java).index
            val enableCollectRoomVocal = ServiceLocator.get(FeatureFlags::class.java).isChecked
            val needSaveDraft = needSaveDraft(audioInfo)
            val hasSongData = currentProject != null
            val vocaldb = Stannis.getInstance().autoMixFeature[1][0]

            val properties: MutableMap<String, String> = HashMap()
            if (!SystemConfigHelper.getInstance().isAudioFeatureDisabled() && !misActiveNoSaveDraft) {
                properties["needSaveDraft"] = if (needSaveDraft) "1" else "0"
                properties["hasSongData"] = if (hasSongData) "1" else "0"
                properties["enableCollectRoomVocal"] = if (enableCollectRoomVocal) "1" else "0"
                properties["minCollectCount"] = mixCollectCount.toString()
                properties["duration"] = currentProject?.level.toString()
                properties["clipCount"] = (clipCount).toString()
                properties["vocalDB"] = vocaldb.toString()
                properties["vocalGainDB"] = vocalGain.toString()
                properties["is_opensl"] = recordType.toString()
                // An empty string is used when the music id is null.
                var musicId = if (currentProject?.music?.id == null) "" else currentProject?.music?.id
                properties["musicId"] = musicId.toString()
                KanasReporter.reportCustomStatWithMap(
                    "ROOM_VOCAL_PCM_STATE",
                    properties,
                    false
                )
                val recordDuration = StringUtils2.parseLong(currentProject?.level?.toString())
                // Noise rule: more than 0.07 clipped samples per millisecond. With level 20000 and
                // clipCount 1500, the ratio is 0.075, so noise is stored with a count of 5 for
                // this device type and headset type.
                if (recordDuration > 0 && clipCount.toDouble() / recordDuration > 0.07) {
                    RecordInfoCache.setNoise(recordType, HeadsetBroadcastReceiver.getHeadsetTypeName(), 5)
                    if (AppContextHolder.isDebuggable()) {
                        Logger2.common.info("LiveVocalGainDEBUG", "唱爆音了，要连续5次录制音量小于-21才能恢复")
                    }
                }
            }

            Logger2.common.info(
                TAG, "stopRecord mixCollectCount" + mixCollectCount +
                        " enableCollectRoomVocal" + enableCollectRoomVocal +
                        " hasSongData" + hasSongData +
                        " needSaveDraft" + needSaveDraft +
                        " vocaldb:" + vocaldb +
                        " currentRecordType:" + recordType +
                        " path:" + currentProject?.audio?.filePath
            )
            // A kept draft is saved in the background, or a null message is posted if there is no
            // project. Otherwise a null message is posted and the recorded file is deleted.
            if (needSaveDraft) {
                val project = currentProject
                if (project != null) {
                    Async.getCacheThreadPoolExecutor().execute {
                        saveDraftAndReport(
                            project,
                            audioInfo,
                            mixCollectCount,
                            enableCollectRoomVocal,
                            properties
                        )
                    }
                } else {
                    MessageBus.postMessage(100000, SaveDraftMessageModel(null))
                }
            } else {
                //无需存草稿的情况删除文件
                MessageBus.postMessage(100000, SaveDraftMessageModel(null))
                currentProject?.let {
                    FileUtil2.deleteRecursivelyByPath(it.audio!!.filePath)
                }
            }
            // Recording is already false, so the callback no longer encodes when the encoder is
            // destroyed.
            synchronized(this) {
                audioEncoder?.destroy()
                audioEncoder = null
            }
            // The background save holds its own reference to the project, so clearing this field
            // does not affect it.
            currentProject = null
        } else {
            MessageBus.postMessage(100000, SaveDraftMessageModel(null))
        }
    }

    /**
     * Runs on the cache pool. It syncs the durations again, attaches the headset info and stores
     * the project for saveDraft. It then fetches a style template on io and posts the draft
     * message on the main thread, whether the fetch succeeds or fails.
     */
    private fun saveDraftAndReport(
        project: EditorProject,
        audioInfo: HeadsetInfo,
        mixCollectCount: Int,
        enableCollectRoomVocal: Boolean,
        properties: MutableMap<String, String>
    ) {
        syncDuration(project)
        project.headset = audioInfo
        projectsById[project.startTime] = project

        ServiceRegistry.getLiveService()
            .getRoomDraftTemplate(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<VideoStyleTemplate> { template ->
                    project.styleTemplate = template
                    MessageBus.postMessage(100000, SaveDraftMessageModel(project))
                },
                Consumer<Throwable> { _ ->
                    MessageBus.postMessage(100000, SaveDraftMessageModel(project))
                }
            )

        // Upload happens only when clipping exceeds the feature flag's index threshold, collection
        // is enabled, the path is non-empty, the feature is enabled and misActiveNoSaveDraft is
        // false; the properties map is sent as its text form.
        if (clipCount > mixCollectCount && enableCollectRoomVocal &&
            !TextUtils.isEmpty(project.audio?.filePath) &&
            !SystemConfigHelper.getInstance().isAudioFeatureDisabled() &&
            !misActiveNoSaveDraft
        ) {
            FeedbackUploader(
                project.audio!!.filePath,
                "歌房爆音",
                properties.toString()
            ).startUpload()
        }
    }

    /**
     * True only when the headset timestamp is at least -800 and the recording lasted at least
     * 10000 ms. A timestamp of -900 or a 9990 ms take returns false.
     */
    private fun needSaveDraft(audioInfo: HeadsetInfo): Boolean {
        IxreNixLogger.logText(
            "AryaAudioRecorder needSaveDraft " +
                    " vocalDb:" + audioInfo?.volumeEnd +
                    "  vocalDb:" + audioInfo?.volumeEnd +
                    "  alignment:"
                    + audioInfo.timestamp + "  duration:" +
                    currentProject?.audio?.duration + "}"
        )
        if (
            audioInfo != null &&
            ((audioInfo.timestamp) >= -800) &&
            currentProject != null &&
            currentProject!!.audio!!.duration >= 10_000
        ) {
            return true
        }
        return false
    }

    /**
     * Looks up a project stored by saveDraftAndReport. A missing id returns an error text through
     * the callback; otherwise the click is reported and the export runs on the cache pool.
     */
    fun saveDraft(
        recordId: Long,
        callback: StringResultCallback
    ) {
        val project = projectsById[recordId] ?: run {
            callback.onResult("抱歉，原始音频文件找不到了")
            return
        }
        val properties = Bundle().apply {
            putString("music_id", project.music.id)
        }
        KanasReporter.reportOperationTaskWithParams("SAVE_DRAFT_BUTTON", properties)
        Async.getCacheThreadPoolExecutor().execute {
            exportWithBridge(project, recordId, callback)
        }
    }

    private fun exportWithBridge(
        project: EditorProject,
        recordId: Long,
        callback: StringResultCallback
    ) {
        // The export runs after the avatar attempt, whether or not the avatar was saved.
        val brileDexData = toBrileDexData(project)
        downloadAvatarAndExport(brileDexData, recordId) {
            exportProjectViaBridge(brileDexData, callback)
        }
    }

    private fun exportProjectViaBridge(
        brileDexData: BrileDexData,
        callback: StringResultCallback
    ) {
        // If no bridge is provided, this returns without calling the callback.
        val editorBridge = ServiceLocator.getProvider(VideoEditorBridge::class.java).get() as VideoEditorBridge? ?: return
        editorBridge.exportProject(
            brileDexData,
            { summary -> onExportSuccess(callback, summary) },
            { summary, throwable -> onExportError(callback, summary, throwable) }
        )
    }

    /**
     * A null result means the export succeeded; the summary is not used.
     */
    private fun onExportSuccess(callback: StringResultCallback, summary: DraftSummary?) {
        callback.onResult(null)
    }

    private fun onExportError(callback: StringResultCallback, summary: DraftSummary?, exception: Throwable?) {
        // The exception message is used when present, otherwise a fixed failure text.
        val reason = exception?.message ?: "保存草稿失败，请重试"
        callback.onResult(reason)
    }

    private fun downloadAvatarAndExport(
        brileDexData: BrileDexData,
        recordId: Long,
        onDone: () -> Unit
    ) {
        // Requests the current author's head image through ImageLoader.
        ImageLoader.load(
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserInfoProvider.getAuthor()?.headUrl)).build(),
            AvatarDownloadListener(recordId, brileDexData, onDone)
        )
    }

    private class AvatarDownloadListener(
        private val recordId: Long,
        private val brileDexData: BrileDexData,
        private val onDone: () -> Unit
    ) : ImageLoadListener {
        /**
         * Saves the bitmap at quality 100 under the bridge path for this recordId as
         * userAvatar.jpg. On IOException or a null bitmap, userAvatar stays unset, and onDone
         * still runs in both cases.
         */
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (bitmap != null) {
                try {
                    val editorBridge = ServiceLocator.getProvider(VideoEditorBridge::class.java).get() as VideoEditorBridge?
                    val avatarPath = editorBridge?.resolvePath(recordId.toString()) + "userAvatar.jpg"
                    ImageCompressor.saveBitmap(bitmap, avatarPath, 100)
                    brileDexData.userAvatar = avatarPath
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            onDone()
        }
    }

    /**
     * Projects reach here only through projectsById, so saveDraftAndReport has already set headset
     * and synced durations, which the double-bang reads below rely on.
     */
    private fun toBrileDexData(project: EditorProject): BrileDexData {
        val data = BrileDexData().apply {
            musicId = project.music.id
            musicVersion = project.music.version
            musicName = project.music.name
            showAiGalleryTab = project.music.showAiGalleryTab
            singerName = project.music.singer
            musicCover = project.music.coverUrl
            isUseOpenSlEarsBack = RecordModeController.instance.isUseToBDevice()
            produceTaskId = (ServiceLocator.getProvider(VideoEditorBridge::class.java).get() as VideoEditorBridge?)?.currentState
            musicPath = project.music.backingTrackPath
            isDisableDrm = true
            originalPath = project.music.originalSingPath
            lyricPath = project.music.lyricPath
            cryptMidMidiPath = project.music.cryptMidMidiPath
            // Padding is 35 when trimStart is 0, otherwise the DRM type as a number. The offset is
            // padding - 80 when not restricted, so trimStart 0 gives -45; when restricted it is
            // -80.
            val paddingTime: Long = if (project.trimStart == 0L) 35 else DrmEffectiveHelper.getDrmType(project.music).toLong()
            tuneAlignOffset = if (!DrmEffectiveHelper.isDrmRestricted(project.music)) (paddingTime + -80) else -80L
            mode = 4
            selectedStart = project.trimStart
            selectedEnd = project.trimEnd
            // Same one-second lead-in as rangeStartPosition; end is the engine start position plus
            // the recorded length.
            start = (project.trimStart - 1000).coerceAtLeast(0L)
            end = project.audio!!.recorderStartPosition + project.audio!!.realDuration
            mixOrgAudio = false
            useOriginalSing = false
            disablePreviewOrigSingSwitch = true
            useAecInOriginalSing = false
            audioEffect = SoundEffect.getDefault().id
            equalizerGainEffect = EqualizerGainEffect.getDefault().id
            val audioInfo = project.headset
            // Recommended volumes come from mapPoint, with index 0 for bgm and index 1 for input;
            // they stay 0 when mapPoint returns null and are skipped entirely without volumeStart.
            if (audioInfo?.volumeStart != null) {
                val volumeInfo = (ServiceLocator.getProvider(VideoEditorBridge::class.java).get() as VideoEditorBridge?)?.mapPoint(
                    project.headset!!.volumeStart!!, project.headset!!.volumeEnd!!
                )
                bgmVolumeRecommend = if (volumeInfo != null) volumeInfo[0] else 0.0F
                audioInputVolumeRecommend = if (volumeInfo != null) volumeInfo[1] else 0.0F
            }
            // Default volumes are the bridge's mapping of 0.8 on each axis.
            bgmVolume = (ServiceLocator.getProvider(VideoEditorBridge::class.java).get() as VideoEditorBridge).mapY(0.8F)
            audioInputVolume = (ServiceLocator.getProvider(VideoEditorBridge::class.java).get() as VideoEditorBridge).mapX(0.8F)
            displayRange = 0L
            displayRangeRecommend = 0L
            bgmPitch = project.headset!!.headsetMode
            headsetState = project.headset!!.headsetState
            canAutoTune = false
            useAsr = false
            enableSpeakerAEC = false
            useDeepAec = false
            enableAutoTunePreVocalProcessor = false
            isIxreNixDraft = true
            videoStyleTemplate = project.styleTemplate
            audioEntities.add(project.audio!!)
        }
        return data
    }

    /**
     * Both duration and realDuration take the millisecond count accumulated in level.
     */
    private fun syncDuration(project: EditorProject) {
        project.audio!!.duration = project.level.toLong()
        project.audio!!.realDuration = project.audio!!.duration
    }
}
