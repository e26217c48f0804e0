/*
 * Runs a sing-along check. startEvaluation parses the lyrics, decodes the midi file into an audio
 * chunk, builds millisecond borders from the first four lyric lines and starts AryaController
 * listening, with a raw-audio observer only on the last segment. The observer reduces captured PCM
 * to 16 kHz mono and passes it to the VideoEditorBridge; when evaluation is enabled it also dumps
 * the audio to a pcm file. evaluateInBackground stops listening on a worker thread, polls the
 * bridge for recognition stats, scores the recognized text against lyric lines by edit distance
 * and posts the result to the UI thread. cleanupFiles then deletes the evaluation directory or
 * writes the final scores into it.
 */
package com.kwai.hisense.live.component.controller.impl.arya

import android.os.Bundle
import android.text.TextUtils
import app.audio.buffer.AudioChunk
import app.audio.buffer.PackageStats
import com.kwai.common.io.FileHelper
import com.kwai.async.Async
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.clipkit.utils.TrcxParser
import com.kwai.video.krtc.observers.RawAudioObserver
import app.audioeffect.LevelCallback
import evaluation.ResultInfo
import app.audioeffect.TimeRange2
import app.bridge6.AppFeatureApi
import app.bridge6.VideoEditorBridge
import display.FileUtils2
import app.progress.FileUtil2
import app.util6.JsonUtils
import service.ServiceLocator
import app.logging2.Logger2
import app.analytics.KanasReporter
import app.util8.ThreadUtils2
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.min

object AsrScoreHelper {
    /**
     * Returned whenever the text can't be judged: no lyrics, an empty result, too many dropped
     * packets or no stats after polling. Those cases therefore pass the text part of isPassed.
     */
    private const val ASR_SCORE_MAX = 200f
    /**
     * Text-score threshold, used both for scoreAsr's early stop and for isPassed.
     */
    private const val ASR_SCORE_PASS = 40f

    private val enableEval: Boolean

    /**
     * Read once when the object is first used; the file-saving paths also recheck isFirstLaunch on
     * every call.
     */
    init {
        enableEval = ServiceLocator.getProvider(AppFeatureApi::class.java)
            .get().isFirstLaunch
    }

    /**
     * Holds one evaluation directory per last segment; saveEvaluationFiles sets it and
     * cleanupFiles clears it.
     */
    private var evalDir: File? = null
    /**
     * Open only between saveEvaluationFiles and the next close, so the observer's write is a no-op
     * otherwise.
     */
    private var pcmStream: OutputStream? = null
    /**
     * Per-line scores captured as a side effect of isPassed and later written by cleanupFiles.
     */
    private var lastScores: FloatArray? = null
    /**
     * Non-null only while a last segment is listening; stopListenAndScore uses it to decide
     * whether to do ASR scoring.
     */
    private var currentLyrics: Lyrics? = null
    private var listenStartTime = 0L

    private var audioObserver = object : RawAudioObserver {
        private val sampleRate = 16000
        private val channelCount = 1
        override fun onRawAudio(
            type: Int,
            buffer: ByteBuffer,
            frameSize: Int,
            outputSampleRate: Int,
            outputChannels: Int,
            timestampMs: Long,
            frameFrames: Short,
            streamTotalFrames: Int
        ) {
            // Already 16 kHz mono: copy with absolute get(i), which leaves the buffer's position
            // untouched.
            val target = if (outputSampleRate == sampleRate && outputChannels == channelCount) {
                ByteArray(buffer.remaining()).also {

                    for (i in 0 until buffer.remaining()) {
                        it[i] = buffer.get(i)
                    }
                }
            } else {
                // 按采样率和声道数抽取样本，转换为 16k 单声道 16 位 PCM
                val num = (buffer.remaining() / 2) / ((outputSampleRate * outputChannels * 1.0) / sampleRate)
                // Example: 48000 Hz stereo with 3840 bytes gives 1920 samples / (96000 / 16000 =
                // 6) = 320 samples, so 640 output bytes.
                val target = ByteArray(num.toInt() * 2)
                // With channelCount 1 the integer division leaves outputChannels, so 48000 Hz
                // stereo gives ratio 6 and every sixth 16-bit sample is kept, read at byte offset
                // 2 * index.
                val ratio = (outputSampleRate * 1.0f * (outputChannels / channelCount)) / sampleRate
                for (i in 0 until num.toInt()) {
                    val index = (i * ratio).toInt()
                    target[i * 2] = buffer.get(2 * index)
                    target[i * 2 + 1] = buffer.get(2 * index + 1)
                }
                target
            }
            // Exceptions from the dump are only printed, so the frame still reaches the bridge
            // below.
            if (enableEval) {
                try {
                    pcmStream?.write(target)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Every frame, resampled or not, is handed to the bridge as 16 kHz mono.
            ServiceLocator.getProvider(VideoEditorBridge::class.java).get().writeBuffer(target, sampleRate, channelCount)
        }
    }

    /**
     * Throws if the lyrics have fewer than four lines or the midi file is missing. Only an isLast
     * call sets currentLyrics and attaches the observer; otherwise currentLyrics is cleared, so a
     * later stopListenAndScore skips ASR scoring.
     */
    fun startEvaluation(
        midiPath: String,
        duration: Int,
        lyricStr: String,
        isLast: Boolean,
        musicDebugInfo: String
    ) {
        val lyrics = TrcxParser.parse(lyricStr)
        if (lyrics != null && !lyrics.mLines.isNullOrEmpty() && lyrics.mLines.size >= 4) {
            val file = File(midiPath)
            if (!file.exists()) {
                throw Exception("midi file not exist")
            }
            val bytes = FileHelper.readFileToByteArray(file)
            val chunk = ServiceLocator.getProvider(AppFeatureApi::class.java).get().decodeFrame(bytes, duration)
            val borders = intArrayOf(
                lyrics.mLines[0].mStart,
                lyrics.mLines[0].mStart + lyrics.mLines[0].mDuration,
                lyrics.mLines[1].mStart,
                lyrics.mLines[1].mStart + lyrics.mLines[1].mDuration,
                lyrics.mLines[2].mStart,
                lyrics.mLines[2].mStart + lyrics.mLines[2].mDuration,
                lyrics.mLines[3].mStart,
                lyrics.mLines[3].mStart + lyrics.mLines[3].mDuration
            )
            // The evaluation files are saved before listening starts, so pcmStream is open when
            // the first frame arrives.
            if (isLast) {
                if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch && enableEval) {
                    saveEvaluationFiles(chunk, lyricStr, musicDebugInfo, borders)
                }
                listenStartTime = System.currentTimeMillis()
                Logger2.ImLogger.log("asr", "asr startListen type 1")
                ServiceLocator.getProvider(VideoEditorBridge::class.java).get().setState(lyricStr)
                currentLyrics = lyrics
                AryaController.instance.startListening(chunk, borders, audioObserver)
            } else {
                currentLyrics = null
                AryaController.instance.startListening(chunk, borders, null)
            }
        } else {
            throw Exception("lyric error")
        }
    }

    fun release() {
        AryaController.instance.release()
        closePcmStream()
    }

    /**
     * Nulls the stream even if close fails, so later writes are skipped.
     */
    private fun closePcmStream() {
        try {
            pcmStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        pcmStream = null
    }

    fun setDebugTag(trc: String?) {
        AryaController.instance.setDebugTag(trc)
    }

    fun canUseMusic(musicPath: String): Boolean {
        return AryaController.instance.checkMusic(musicPath)
    }

    fun endAsrRecognition() {
        AryaController.instance.endRecognition()
    }

    /**
     * The scoring polls with sleeps, so it runs off the caller's thread; the callback comes back
     * on the UI thread.
     */
    fun evaluateInBackground(callback: LevelCallback?, isLast: Boolean) {
        Async.execute { stopListenAndScore(isLast, callback) }
    }

    fun cleanupFiles(
        isForwardToBroadcast: Boolean,
        delete: Boolean
    ) {
        // Closes the dump first so the pcm file is complete before deletion or the result write.
        closePcmStream()
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch && enableEval) {
            if (delete) {
                evalDir?.deleteOnExit()
                // Deletes the whole evaluation directory now; deleteOnExit is a fallback for the
                // directory itself.
                evalDir?.let { FileUtil2.deleteRecursively(it) }
            } else if (evalDir != null && lastScores != null) {
                FileUtils2.writeStringToFile(
                    evalDir!!.absolutePath + "/result_info",
                    JsonUtils.getGson().toJson(ResultInfo(lastScores!![0], lastScores!![1], lastScores!![2], lastScores!![3], lastScores!![4], if (isPassed(100f, lastScores)) 1 else 0, if (isForwardToBroadcast) 1 else 0))
                )
            }
            evalDir = null
        }
    }

    private fun saveEvaluationFiles(chunk: AudioChunk, trcx: String, wordText: String, borders: IntArray) {
        try {
            // The directory name is the current time plus the caller's musicDebugInfo text.
            evalDir = File(File(FileUtils2.getCacheSubPath("audio_evaluator")), System.currentTimeMillis().toString() + "_" + wordText)
            lastScores = null
            if (!evalDir!!.exists()) {
                evalDir!!.mkdirs()
            }
            // Closes any stream left from an earlier segment before opening a new pcm file.
            closePcmStream()
            pcmStream = BufferedOutputStream(FileOutputStream(evalDir!!.absolutePath + "/pcm"))
            FileUtils2.writeStringToFile(evalDir!!.absolutePath + "/lyric", trcx)
            val midiStream = BufferedOutputStream(FileOutputStream(evalDir!!.absolutePath + "/midi"))
            midiStream.use {
                it.write(chunk.data)
            }
            FileUtils2.writeStringToFile(evalDir!!.absolutePath + "/base_info", JsonUtils.getGson().toJson(TimeRange2(borders, chunk.length)))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun notifyScore(callback: LevelCallback?, isGreat: Boolean, score: Float, lineScore: FloatArray?) {
        callback?.onLevelChanged(isGreat, score, lineScore)
    }

    private fun stopListenAndScore(needLineScore: Boolean, scoreCallback: LevelCallback?) {
        val lines = currentLyrics
        // The second argument tells the controller whether the ASR observer was attached.
        val lineScore = AryaController.instance.stopListening(needLineScore, lines != null)
        if (lines != null) {
            currentLyrics = null
            ServiceLocator.getProvider(VideoEditorBridge::class.java).get().addMarker("",0)
            val asrUseTime = System.currentTimeMillis() - listenStartTime
            Logger2.ImLogger.log("asr", "asr stopListen type 1 asrUseTime:$asrUseTime")
            val bundle = Bundle()
            bundle.putInt("asr_type",1)
            bundle.putLong("duration",asrUseTime)
            bundle.putString("scene","room")
            KanasReporter.reportTaskOfType3("USE_ASR_DURATION",bundle)
            // Closes the pcm dump as soon as listening ends, so the file no longer grows.
            if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch && enableEval) {
                try {
                    pcmStream?.close()
                    pcmStream = null
                } catch (e: Exception) {
                }
            }
        }
        if (needLineScore && scoreCallback != null) {
            var score = ASR_SCORE_MAX
            lines?.let {
                // 最多等待 2 秒获取识别结果
                for (i in 1..20) {
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // Up to 20 polls of 100 ms; if stats never arrive, score stays ASR_SCORE_MAX.
                    val stats = ServiceLocator.getProvider(VideoEditorBridge::class.java).get().getConfig()
                    if (stats != null) {
                        score = scoreAsr(stats, lines)
                        break
                    }
                }
            }
            // Also runs when lines is null, judging only the per-line scores against
            // ASR_SCORE_MAX.
            val isGreat = isPassed(score, lineScore)
            ThreadUtils2.runOnUiThread {
                notifyScore(scoreCallback, isGreat, score, lineScore)
            }
        }
    }

    private fun scoreAsr(stats: PackageStats, lines: Lyrics?): Float {
        // For example, 3 dropped of 10 packets gives 0.3, above 0.2, so the maximum is returned.
        val errorRate = stats.serverDroppedPackage.size.toFloat() / stats.totalPackage
        if (errorRate > 0.2) {
            // 端到端错误率超过 20% 时直接返回最高分
            return ASR_SCORE_MAX
        }
        val result = stats.fixResult
        return if (lines == null || TextUtils.isEmpty(result)) {
            ASR_SCORE_MAX
        } else {
            var score = scoreLines(result!!, lines, 2, 3)
            if (score >= ASR_SCORE_PASS) {
                score
            } else {
                score = scoreLines(result, lines, 1, 3).coerceAtLeast(score)
                if (score >= ASR_SCORE_PASS) {
                    score
                } else {
                    score = scoreLines(result, lines, 0, 3).coerceAtLeast(score)
                    score
                }
            }
        }
    }

    /**
     * Joins the texts of lines startLine to endLine inclusive with no separator; lines must have
     * an entry at endLine.
     */
    private fun scoreLines(
        result: String,
        lines: Lyrics,
        startLine: Int,
        endLine: Int
    ): Float {
        val ori = StringBuilder()
        for (i in startLine..endLine) {
            val text = lines.mLines[i].mText
            for (j in text.indices) {
                ori.append(text[j])
            }
        }
        return editDistanceScore(result, ori.toString())
    }

    /**
     * Levenshtein distance turned into a similarity percentage; an empty side scores 0.
     */
    private fun editDistanceScore(result: String, ori: String): Float {
        val len1 = result.length
        val len2 = ori.length
        if (len2 == 0 || len1 == 0) {
            return 0f
        }
        val dp = Array(len1 + 1) { IntArray(len2 + 1) }
        for (i in 0..len1) {
            dp[i][0] = i
        }
        for (j in 0..len2) {
            dp[0][j] = j
        }
        for (i in 1..len1) {
            val c1 = result[i - 1]
            for (j in 1..len2) {
                val c2 = ori[j - 1]
                var flag = 0
                // Characters that differ by exactly 32 also match, which covers ASCII letter case,
                // for example 'A' (65) and 'a' (97).
                if ((c1 != c2) && (c1 != (c2 + 32)) && ((c1 + 32) != c2)) {
                    flag = 1
                }
                dp[i][j] = min(
                    min(
                        dp[i - 1][j] + 1,
                        dp[i][j - 1] + 1
                    ), dp[i - 1][j - 1] + flag
                )
            }
        }
        // The distance never exceeds the longer length, so the score is between 0 and 100; "abcd"
        // against "abxd" has distance 1 and gives (1 − 1/4) × 100 = 75.
        return ((1 - dp[len1][len2] * 1f / max(
            len1,
            len2
        )) * 100)
    }

    /**
     * With fewer than five line scores, only score ≥ 50 counts. Otherwise it stores them in
     * lastScores and needs score ≥ 40 and either the first line score ≥ 80 or the fifth > 85; for
     * example, 60 with line scores 70 and 90 passes.
     */
    private fun isPassed(score: Float, lineScore: FloatArray?): Boolean {
        if (lineScore == null || lineScore.size < 5) {
            return score >= 50f
        }
        lastScores = lineScore
        val score0 = lineScore[0]
        val score1 = lineScore[1]
        val score2 = lineScore[2]
        val score3 = lineScore[3]
        val score4 = lineScore[4]
        return score >= ASR_SCORE_PASS && (score0 >= 80 || score4 > 85)
    }
}
