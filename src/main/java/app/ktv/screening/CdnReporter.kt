package app.ktv.screening

import com.kwai.video.cache.AcCallBackInfo
import com.kwai.video.cache.AwesomeCacheCallback
import app.util6.AppContextHolder
import log.Loggers
import app.analytics.KanasReporter

/**
 * Logs each finished download's CDN stats JSON as WP_VOD_CDN; nothing is sent when the callback or
 * JSON is null.
 */
class CdnReporter : AwesomeCacheCallback() {
    override fun onSessionProgress(callback: AcCallBackInfo?) {
    }

    override fun onDownloadFinish(callback: AcCallBackInfo?) {
        if (AppContextHolder.isDebuggable()) {
            Loggers.live.info("WaynePlayerReport", "action: cdn details: ${callback?.cdnStatJson}")
        }
        callback?.cdnStatJson?.let {
            val properties = hashMapOf<String, String>()
            properties["cdn_qos_json"] = it
            KanasReporter.logCustomEvent("WP_VOD_CDN", properties, false)
        }
    }
}
