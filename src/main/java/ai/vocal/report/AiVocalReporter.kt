/*
 * Builds analytics payloads for an AI vocal feature and hands them to KanasReporter, keeping no
 * state between calls. Three methods turn an integer status into a label with the same when table
 * and put it under "is_available" in a Bundle. Two of them send it as an operation task, and the
 * third sends it as an element-show event together with an ASR-finish flag and a song id. The
 * other two fill a string HashMap, one with a failure description and one with a timing breakdown,
 * and send it as a custom stat. Each method first asks PatchProxy and returns early if the proxy
 * handles the call.
 */
package ai.vocal.report

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy
import java.util.HashMap

object AiVocalReporter {
    fun reportVocalAvailability(status: Int) {
        // When PatchProxy supports this class and handles the call under key "3", nothing is
        // reported.
        if (PatchProxy.isSupport(AiVocalReporter::class.java) && PatchProxy.applyVoidOneRefs(status, this, AiVocalReporter::class.java, "3")) {
            return
        }
        val options = Bundle()
        // Only 1, -1, -2, -3 and -10 have their own labels; any other status, 0 included, goes out
        // as "OTHER". For example, -2 becomes "NOISE" and 5 becomes "OTHER".
        val available = when (status) {
            1 -> "TRUE"
            -1 -> "SONG"
            -2 -> "NOISE"
            -3 -> "EMPTY"
            -10 -> "SONG_PART"
            else -> "OTHER"
        }
        options.putString("is_available", available)
        KanasReporter.reportOperationTaskWithParams("AI_VOCAL", options)
    }

    fun reportAsrFinish(status: Int, finished: Boolean, songId: String) {
        if (PatchProxy.isSupport(AiVocalReporter::class.java) && PatchProxy.applyVoidThreeRefs(status, finished, songId, this, AiVocalReporter::class.java, "1")) {
            return
        }
        val options = Bundle()
        val available = when (status) {
            1 -> "TRUE"
            -1 -> "SONG"
            -2 -> "NOISE"
            -3 -> "EMPTY"
            -10 -> "SONG_PART"
            else -> "OTHER"
        }
        options.putString("is_available", available)
        // The flag is sent as the string "1" or "0", not as a boolean extra.
        options.putString("is_asr_finish", if (finished) "1" else "0")
        options.putString("song_id", songId)
        // Unlike the other two status methods, this payload is sent as an element-show event, not
        // an operation task.
        KanasReporter.reportElementShowWithBundle("AI_VOCAL", options)
    }

    /**
     * Sends exactly the same payload and event as reportVocalAvailability; the two differ only in
     * the PatchProxy key, "2" here versus "3".
     */
    fun reportVocalStatus(status: Int) {
        if (PatchProxy.isSupport(AiVocalReporter::class.java) && PatchProxy.applyVoidOneRefs(status, this, AiVocalReporter::class.java, "2")) {
            return
        }
        val options = Bundle()
        val available = when (status) {
            1 -> "TRUE"
            -1 -> "SONG"
            -2 -> "NOISE"
            -3 -> "EMPTY"
            -10 -> "SONG_PART"
            else -> "OTHER"
        }
        options.putString("is_available", available)
        KanasReporter.reportOperationTaskWithParams("AI_VOCAL", options)
    }

    fun reportSongProduceFailure(songId: String, status: Int, failType: String, code: Int, errorDetail: String) {
        if (PatchProxy.isSupport(AiVocalReporter::class.java) && PatchProxy.applyVoid(arrayOf(songId, status, failType, code, errorDetail), this, AiVocalReporter::class.java, "4")) {
            return
        }
        val reportMap = HashMap<String, String>()
        reportMap["fail_msg"] = failType
        // Numbers are sent as decimal strings, so a code of -5 is sent as "-5".
        reportMap["fail_code"] = code.toString()
        reportMap["status"] = status.toString()
        reportMap["song_id"] = songId
        reportMap["error_detail"] = errorDetail
        KanasReporter.reportCustomStatWithMap("AI_SONG_PRODUCE", reportMap, true)
    }

    fun reportSongProduceTime(songId: String, duration: Long, uploadTime: Long, queueTime: Long, downloadTime: Long, totalTime: Long) {
        if (PatchProxy.isSupport(AiVocalReporter::class.java) && PatchProxy.applyVoid(arrayOf(songId, duration, uploadTime, queueTime, downloadTime, totalTime), this, AiVocalReporter::class.java, "5")) {
            return
        }
        val reportMap = HashMap<String, String>()
        reportMap["audio_duration"] = duration.toString()
        reportMap["upload_time"] = uploadTime.toString()
        // The queue time goes out under the key "await_time", not under a key named after the
        // parameter.
        reportMap["await_time"] = queueTime.toString()
        reportMap["download_time"] = downloadTime.toString()
        reportMap["total_time"] = totalTime.toString()
        reportMap["song_id"] = "$songId"
        // Passes false as the third argument, where reportSongProduceFailure passes true.
        KanasReporter.reportCustomStatWithMap("AI_SONG_PRODUCE_TIME", reportMap, false)
    }
}
