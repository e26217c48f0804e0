/*
 * Handles the player's VSE reports: videoStatJson, when present, is logged in debuggable builds
 * and sent as custom stat WP_VOD_VSE, still under key video_qos_json; a null result or JSON sends
 * nothing.
 */
package app.ktv.screening

import com.kwai.player.qos.KwaiPlayerResultQos
import com.kwai.video.wayne.player.logreport.DataReporter
import app.util6.AppContextHolder
import app.logging2.Logger2
import app.analytics.KanasReporter

class VseQosReporter : DataReporter {
    override fun report(qos: KwaiPlayerResultQos?) {
        if (AppContextHolder.isDebuggable()) {
            Logger2.live.info("WaynePlayerReport", "action: vse details: ${qos?.videoStatJson}")
        }
        qos?.videoStatJson?.let {
            val properties = hashMapOf<String, String>()
            properties["video_qos_json"] = it
            KanasReporter.reportCustomStatWithMap("WP_VOD_VSE", properties, false)
        }
    }
}
