package app.ktv.screening

import com.kwai.player.qos.KwaiPlayerResultQos
import com.kwai.video.wayne.player.logreport.DataReporter
import app.util6.AppContextHolder
import log.Loggers
import app.analytics.KanasReporter

/**
 * Sends the same videoStatJson under the same property key, but as event WP_VOD_VSE; null input
 * sends nothing.
 */
class VseQosReporter : DataReporter {
    override fun report(qos: KwaiPlayerResultQos?) {
        if (AppContextHolder.isDebuggable()) {
            Loggers.live.info("WaynePlayerReport", "action: vse details: ${qos?.videoStatJson}")
        }
        qos?.videoStatJson?.let {
            val properties = hashMapOf<String, String>()
            properties["video_qos_json"] = it
            KanasReporter.logCustomEvent("WP_VOD_VSE", properties, false)
        }
    }
}
