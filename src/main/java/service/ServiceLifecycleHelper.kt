package service

import android.app.Service
import com.kwai.logger.KwaiLog

/** Tracks a service's life under the "PlayServiceTrack" tag, beside the player's own records. */
class ServiceLifecycleHelper {
    fun attach(service: Service) {
        KwaiLog.info("PlayServiceTrack", "ServiceCreate:" + service.hashCode())
    }

    fun detach(service: Service) {
        KwaiLog.info("PlayServiceTrack", "ServiceDetach:" + service.hashCode())
    }
}
