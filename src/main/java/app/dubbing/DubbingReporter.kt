/*
 * Builds string-keyed parameter maps for four dubbing events (resource preparation, audio-video
 * sync summary, video playback and video download) and passes each map to
 * KanasReporter.reportCustomStatWithMap under a fixed event name. Every method first lets
 * PatchProxy take over the call, using its own index string, and builds the map only when that
 * does not happen. All values are sent as strings: booleans become "1" or "0", and numbers use
 * toString. The object holds no state, so the calls are independent and may come in any order.
 */
package app.dubbing

import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

object DubbingReporter {

    fun reportPrepareResourceReady(
        produceTaskId: String,
        musicId: String,
        status: String,
        costTimeMs: Long,
        hasVideoUrl: Boolean,
        imageResDownloaded: Boolean,
        songResDownloaded: Boolean
    ) {
        // If PatchProxy supports this class and applyVoid returns true, the call was handled there
        // and nothing is reported; the arguments are passed boxed, in declaration order.
        if (PatchProxy.isSupport(DubbingReporter::class.java)) {
            if (PatchProxy.applyVoid(arrayOf(produceTaskId, musicId, status, costTimeMs, hasVideoUrl, imageResDownloaded, songResDownloaded), this, DubbingReporter::class.java, "2")) {
                return
            }
        }
        val params = HashMap<String, String>()
        params["produce_task_id"] = produceTaskId
        params["music_id"] = musicId
        params["status"] = status
        params["cost_time"] = costTimeMs.toString()
        // Booleans go out as flags; for example hasVideoUrl=true and imageResDownloaded=false give
        // has_video "1" and video_done "0".
        params["has_video"] = if (hasVideoUrl) "1" else "0"
        params["video_done"] = if (imageResDownloaded) "1" else "0"
        params["song_done"] = if (songResDownloaded) "1" else "0"
        // The third argument is false here, as it is for the play and download events; only the
        // sync summary passes true.
        KanasReporter.reportCustomStatWithMap("DUBBING_PREPARE_RESOURCE_READY", params, false)
    }

    fun reportAvSyncSummary(
        produceTaskId: String,
        musicId: String,
        scene: String,
        forceSeekCount: Int,
        correctCallCount: Int,
        maxDriftMs: Long,
        avgDriftMs: Long,
        thresholdMs: Int,
        durationMs: Long
    ) {
        if (PatchProxy.isSupport(DubbingReporter::class.java)) {
            if (PatchProxy.applyVoid(arrayOf(produceTaskId, musicId, scene, forceSeekCount, correctCallCount, maxDriftMs, avgDriftMs, thresholdMs, durationMs), this, DubbingReporter::class.java, "4")) {
                return
            }
        }
        val params = HashMap<String, String>()
        params["produce_task_id"] = produceTaskId
        params["music_id"] = musicId
        params["scene"] = scene
        // Counts and drifts are sent as decimal strings, so maxDriftMs 120 becomes "120"; nothing
        // is averaged or compared to the threshold here, because the caller supplies avgDriftMs
        // and thresholdMs already computed.
        params["force_seek_count"] = forceSeekCount.toString()
        params["correct_call_count"] = correctCallCount.toString()
        params["max_drift_ms"] = maxDriftMs.toString()
        params["avg_drift_ms"] = avgDriftMs.toString()
        params["threshold_ms"] = thresholdMs.toString()
        params["duration_ms"] = durationMs.toString()
        // This is the only event in this object that passes true as the third argument.
        KanasReporter.reportCustomStatWithMap("DUBBING_AV_SYNC_SUMMARY", params, true)
    }

    fun reportVideoPlay(
        produceTaskId: String,
        musicId: String,
        status: String,
        scene: String = "prepare",
        costTimeMs: Long = 0,
        errorCode: Int = 0,
        errorMsg: String = ""
    ) {
        if (PatchProxy.isSupport(DubbingReporter::class.java)) {
            if (PatchProxy.applyVoid(arrayOf(produceTaskId, musicId, status, scene, costTimeMs, errorCode, errorMsg), this, DubbingReporter::class.java, "3")) {
                return
            }
        }
        val params = HashMap<String, String>()
        params["produce_task_id"] = produceTaskId
        params["music_id"] = musicId
        params["status"] = status
        params["scene"] = scene
        // The keys sent depend on status: "success" adds cost_time, "fail" adds error_code and
        // error_msg, and any other value sends only the four base keys. So reportVideoPlay(t, m,
        // "start") sends scene "prepare" and nothing more.
        if (status == "success") {
            params["cost_time"] = costTimeMs.toString()
        }
        if (status == "fail") {
            params["error_code"] = errorCode.toString()
            params["error_msg"] = errorMsg
        }
        KanasReporter.reportCustomStatWithMap("DUBBING_VIDEO_PLAY", params, false)
    }

    fun reportVideoDownload(
        produceTaskId: String,
        musicId: String,
        status: String,
        costTimeMs: Long,
        fileSizeKb: Long,
        errorCode: Int,
        errorMsg: String,
        scene: String
    ) {
        if (PatchProxy.isSupport(DubbingReporter::class.java)) {
            if (PatchProxy.applyVoid(arrayOf(produceTaskId, musicId, status, costTimeMs, fileSizeKb, errorCode, errorMsg, scene), this, DubbingReporter::class.java, "1")) {
                return
            }
        }
        val params = HashMap<String, String>()
        params["produce_task_id"] = produceTaskId
        params["music_id"] = musicId
        params["status"] = status
        // Unlike reportVideoPlay, every field is sent whatever the status, so a success still
        // carries error_code and error_msg.
        params["cost_time"] = costTimeMs.toString()
        params["kilo_bytes"] = fileSizeKb.toString()
        params["error_code"] = errorCode.toString()
        params["error_msg"] = errorMsg
        params["scene"] = scene
        // resource_type is fixed to "video" for this event.
        params["resource_type"] = "video"
        KanasReporter.reportCustomStatWithMap("DUBBING_VIDEO_DOWNLOAD", params, false)
    }
}
