package ep

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.features.feed.main.barrage.module.feed.videoplayer.LoadingScene
import com.zalmevik.features.feed.main.plugin.media.player.PlayerTrackingInfo

/**
 * Playback-quality events of the feed's video player: how long preparing, the first frame and each
 * stall took, and how long the video played. Every event carries the video, the play session, the
 * address and the feed item it was played for, and goes to the app's analytics (KanasReporter).
 */
object VodReporter {

    @JvmStatic
    fun reportPrepareStart(videoId: String?, sessionId: String, url: String?, info: PlayerTrackingInfo?) {
        send("vod_prepare_start", params(videoId, sessionId, url, info))
    }

    /** result: "success", or why the first frame never came ("vsf", "ebvs"). */
    @JvmStatic
    fun reportFirstFrame(videoId: String?, sessionId: String, url: String?, result: String,
                         durationMs: Long, info: PlayerTrackingInfo?) {
        send("vod_first_frame", params(videoId, sessionId, url, info).apply {
            put("result", result)
            put("duration_ms", durationMs.toString())
        })
    }

    @JvmStatic
    fun reportBufferStart(videoId: String?, sessionId: String, url: String?, scene: LoadingScene,
                          info: PlayerTrackingInfo?) {
        send("vod_buffer_start", params(videoId, sessionId, url, info).apply {
            put("scene", scene.name)
        })
    }

    /** A stall that ended (or was cut short by a stop) after durationMs. */
    @JvmStatic
    fun reportBuffering(videoId: String?, sessionId: String, url: String?, durationMs: Long,
                        scene: LoadingScene, cacheSpeed: Double, info: PlayerTrackingInfo?) {
        send("vod_buffering", params(videoId, sessionId, url, info).apply {
            put("duration_ms", durationMs.toString())
            put("scene", scene.name)
            put("cache_speed", cacheSpeed.toString())
        })
    }

    /** extras: the string values the player was prepared with (llsid, material type). */
    @JvmStatic
    fun reportPlayDuration(videoId: String?, sessionId: String, url: String?, durationMs: Long,
                           extras: Bundle?, info: PlayerTrackingInfo?) {
        send("vod_play_duration", params(videoId, sessionId, url, info).apply {
            put("duration_ms", durationMs.toString())
            extras?.keySet()?.forEach { key -> extras.getString(key)?.let { put(key, it) } }
        })
    }

    private fun params(videoId: String?, sessionId: String, url: String?, info: PlayerTrackingInfo?) =
        HashMap<String, String>().apply {
            put("video_id", videoId ?: "")
            put("session_id", sessionId)
            put("video_url", url ?: "")
            put("item_id", info?.itemId ?: "")
            put("data_type", info?.dataType?.toString() ?: "")
            put("is_video", (info?.isVideo ?: false).toString())
            put("llsid", info?.llsid ?: "")
            put("cid", info?.cid ?: "")
        }

    private fun send(event: String, params: Map<String, String>) {
        KanasReporter.reportCustomStatWithMap(event, params, false)
    }
}
