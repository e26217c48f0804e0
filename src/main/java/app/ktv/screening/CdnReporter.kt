/*
 * Forwards CDN statistics from the video cache: when a download finishes, the callback's
 * cdnStatJson is logged in debuggable builds and sent as custom stat WP_VOD_CDN under key
 * cdn_qos_json; session progress callbacks are ignored.
 */
package app.ktv.screening

import com.kwai.video.cache.AcCallBackInfo
import com.kwai.video.cache.AwesomeCacheCallback
import app.util6.AppContextHolder
import app.logging2.Logger2
import app.analytics.KanasReporter

class CdnReporter : AwesomeCacheCallback() {
    override fun onSessionProgress(callback: AcCallBackInfo?) {
    }

    override fun onDownloadFinish(callback: AcCallBackInfo?) {
        if (AppContextHolder.isDebuggable()) {
            Logger2.live.info("WaynePlayerReport", "action: cdn details: ${callback?.cdnStatJson}")
        }
        // Nothing is reported when the callback or its JSON is null.
        callback?.cdnStatJson?.let {
            val properties = hashMapOf<String, String>()
            properties["cdn_qos_json"] = it
            KanasReporter.reportCustomStatWithMap("WP_VOD_CDN", properties, false)
        }
    }
}
