package com.kwai.barrage.module.screenrecorder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.DisplayMetrics
import com.kwai.incubation.screenrecorder.IScreenRecorderCallback
import com.kwai.incubation.screenrecorder.WhaleScreenRecorder
import com.kwai.incubation.screenrecorder.encoder.video.VideoEncodeConfig
import com.kwai.incubation.screenrecorder.utils.WhaleScreenRecorderVideoConfigUtil
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The screen-recording flow of the recorder page: it fetches the source video (the player's
 * cached file, else a download of the play url) for the range bar, records the screen above the
 * bottom panel with [WhaleScreenRecorder], and when the range is set combines the recorded
 * picture with the source video's sound over that range into one file.
 *
 * The voice barrages handed in are kept with the flow; their own audio is not mixed into the
 * result (no audio mixer here).
 */
class WhaleScreenRecorderWorkFlow : IScreenRecorderCallback {

    /**
     * Set while a finished recording is being stopped and combined, so the range end that the
     * page reaches again while looping does not finish it twice.
     */
    val recording = AtomicBoolean(false)

    private val screenRecorder = WhaleScreenRecorder()
    private val disposables = CompositeDisposable()
    private var activityRef: WeakReference<Activity>? = null
    private var listener: IWhaleScreenRecorderWorkFlowListener? = null
    private var panelHeight = 0
    private var rangeStartMs = 0L
    private var rangeDurationMs = 0L
    private var canceled = false
    private var sourceVideoPath: String? = null
    private var voiceBarrages: List<VoiceBarrage>? = null

    fun attachActivity(activity: Activity, listener: IWhaleScreenRecorderWorkFlowListener) {
        activityRef = WeakReference(activity)
        this.listener = listener
        screenRecorder.init(activity, this)
        loadSourceVideo(activity)
    }

    /**
     * Height in pixels of the page's bottom panel, which the recording leaves out; setting it
     * starts the recording (after the capture permission, when it is not granted yet).
     */
    fun setPanelHeight(height: Int) {
        panelHeight = height
        canceled = false
        screenRecorder.start()
    }

    /**
     * The range of the source video, in ms, that the recording covers; setting it ends the
     * recording and combines the result.
     */
    fun setTimeRange(startMs: Long, durationMs: Long) {
        rangeStartMs = startMs
        rangeDurationMs = durationMs
        recording.set(true)
        screenRecorder.stop()
    }

    /** Drops the recording under way; the listener is told it was canceled. */
    fun pause() {
        canceled = true
        screenRecorder.stop()
    }

    fun release() {
        disposables.clear()
        screenRecorder.release()
        listener = null
        activityRef = null
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        screenRecorder.onActivityResult(requestCode, resultCode, data)
    }

    fun setVoiceBarrages(barrages: List<VoiceBarrage>?) {
        voiceBarrages = barrages
    }

    private fun loadSourceVideo(activity: Activity) {
        val listener = listener ?: return
        val cached = listener.cachedVideoSourcePath
        if (cached.isNotEmpty() && File(cached).isFile) {
            sourceVideoPath = cached
            listener.onDownloadVideoFinished(cached)
            return
        }
        val url = listener.playSourceUrl
        if (url.isNullOrEmpty()) {
            return
        }
        val target = File(workDir(activity), "source_" + Integer.toHexString(url.hashCode()) + ".mp4")
        disposables.add(Single.fromCallable { download(url, target) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                sourceVideoPath = path
                this.listener?.onDownloadVideoFinished(path)
            }, { error ->
                this.listener?.onRecordError(ERROR_DOWNLOAD, error)
            }))
    }

    private fun download(url: String, target: File): String {
        if (target.isFile && target.length() > 0) {
            return target.absolutePath
        }
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        response.use {
            val body = it.body
            if (!it.isSuccessful || body == null) {
                throw IOException("download failed: " + it.code)
            }
            val part = File(target.parentFile, target.name + ".part")
            body.byteStream().use { input -> part.outputStream().use { output -> input.copyTo(output) } }
            if (!part.renameTo(target)) {
                throw IOException("cannot write " + target.absolutePath)
            }
        }
        return target.absolutePath
    }

    override fun createVideoConfig(): VideoEncodeConfig? {
        val activity = activityRef?.get() ?: return null
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        val width = WhaleScreenRecorderVideoConfigUtil.alignSize(metrics.widthPixels, 2, -1)
        val displayHeight = WhaleScreenRecorderVideoConfigUtil.alignSize(metrics.heightPixels, 2, -1)
        val height = WhaleScreenRecorderVideoConfigUtil.alignSize(
            (displayHeight - panelHeight).coerceIn(2, displayHeight), 2, -1
        )
        return VideoEncodeConfig(
            width, height, width, displayHeight, BITRATE, FRAME_RATE, I_FRAME_INTERVAL,
            null, MediaFormat.MIMETYPE_VIDEO_AVC, null
        )
    }

    override fun createScreenRecorderSaveFile(config: VideoEncodeConfig): File? {
        val activity = activityRef?.get() ?: return null
        return File(workDir(activity), "record_" + System.currentTimeMillis() + ".mp4")
    }

    override fun onStart() {
        listener?.onRecordStart()
    }

    override fun onStop(path: String?) {
        if (canceled) {
            canceled = false
            recording.set(false)
            if (!path.isNullOrEmpty()) {
                File(path).delete()
            }
            listener?.onRecordCanceled()
            return
        }
        // An empty path comes from a stop with nothing recording.
        if (path.isNullOrEmpty() || !recording.get()) {
            return
        }
        combine(path)
    }

    override fun onRequestMediaProjectionPermissionFailed() {
        listener?.onRequestMediaProjectionPermissionFailed()
    }

    override fun onError(error: Throwable) {
        recording.set(false)
        listener?.onRecordError(ERROR_RECORD, error)
    }

    private fun combine(recordedPath: String) {
        val activity = activityRef?.get() ?: return
        listener?.showProgressDialog("视频合成中...")
        val output = File(workDir(activity), "combined_" + System.currentTimeMillis() + ".mp4")
        val source = sourceVideoPath
        val startUs = rangeStartMs * 1000
        val durationUs = rangeDurationMs * 1000
        disposables.add(Single.fromCallable {
            mux(recordedPath, source, startUs, durationUs, output)
            File(recordedPath).delete()
            output.absolutePath
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                recording.set(false)
                listener?.onRecordCombinedFinished(path)
            }, { error ->
                recording.set(false)
                listener?.dismissProgressDialog()
                listener?.onRecordError(ERROR_COMBINE, error)
            }))
    }

    /**
     * Writes the recorded picture and, when a source video is at hand, its sound from
     * [startUs] for [durationUs] (shifted to start at 0) into [output].
     */
    @SuppressLint("WrongConstant")
    private fun mux(recordedPath: String, sourcePath: String?, startUs: Long, durationUs: Long, output: File) {
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val video = MediaExtractor()
        val audio = MediaExtractor()
        try {
            video.setDataSource(recordedPath)
            val videoTrack = findTrack(video, "video/")
            if (videoTrack < 0) {
                throw IOException("no video in the recording")
            }
            video.selectTrack(videoTrack)
            val outVideo = muxer.addTrack(video.getTrackFormat(videoTrack))
            var outAudio = -1
            if (sourcePath != null && File(sourcePath).isFile) {
                audio.setDataSource(sourcePath)
                val audioTrack = findTrack(audio, "audio/")
                if (audioTrack >= 0) {
                    audio.selectTrack(audioTrack)
                    outAudio = muxer.addTrack(audio.getTrackFormat(audioTrack))
                }
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(BUFFER_SIZE)
            copySamples(video, muxer, outVideo, buffer, 0L, Long.MAX_VALUE)
            if (outAudio >= 0) {
                audio.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                copySamples(audio, muxer, outAudio, buffer, startUs, startUs + durationUs)
            }
            muxer.stop()
        } finally {
            video.release()
            audio.release()
            muxer.release()
        }
    }

    private fun findTrack(extractor: MediaExtractor, mimePrefix: String): Int {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith(mimePrefix)) {
                return i
            }
        }
        return -1
    }

    @SuppressLint("WrongConstant")
    private fun copySamples(
        extractor: MediaExtractor, muxer: MediaMuxer, track: Int, buffer: ByteBuffer,
        fromUs: Long, toUs: Long,
    ) {
        val info = MediaCodec.BufferInfo()
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) {
                break
            }
            val time = extractor.sampleTime
            if (time > toUs) {
                break
            }
            if (time >= fromUs) {
                info.set(0, size, time - fromUs, extractor.sampleFlags)
                muxer.writeSampleData(track, buffer, info)
            }
            extractor.advance()
        }
    }

    private fun workDir(activity: Activity): File {
        val dir = File(activity.cacheDir, "screen_recorder")
        dir.mkdirs()
        return dir
    }

    companion object {
        const val ERROR_DOWNLOAD = 1
        const val ERROR_RECORD = 2
        const val ERROR_COMBINE = 3
        private const val BITRATE = 5_000_000
        private const val FRAME_RATE = 25
        private const val I_FRAME_INTERVAL = 1
        private const val BUFFER_SIZE = 1024 * 1024
    }
}
