/*
 * Receives player QoS results and, when videoStatJson is present, sends it as custom stat
 * WP_VOD_QOS under key video_qos_json, logging it first in debuggable builds; a null result or
 * JSON sends nothing.
 */
package app.ktv.screening

import com.kwai.player.qos.KwaiPlayerResultQos
import com.kwai.video.wayne.player.logreport.DataReporter
import app.util6.AppContextHolder
import app.logging2.Logger2
import app.analytics.KanasReporter

class VideoQosReporter : DataReporter {
    override fun report(qos: KwaiPlayerResultQos?) {
        if (AppContextHolder.isDebuggable()) {
            Logger2.live.info("WaynePlayerReport", "action: qos details: ${qos?.videoStatJson}")
        }
        qos?.videoStatJson?.let {
            val properties = hashMapOf<String, String>()
            properties["video_qos_json"] = it
            KanasReporter.reportCustomStatWithMap("WP_VOD_QOS", properties, false)
        }
    }
}
