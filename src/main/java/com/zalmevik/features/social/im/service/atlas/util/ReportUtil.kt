/*
 * Reports clicks on and displays of Atlas push notifications to the server through
 * AtlasDataClient's service, each as a request subscribed on the io scheduler that nothing waits
 * on. Both methods first offer the call to PatchProxy and return early if it handles it. Click
 * reports also go to Analytics with the same traceId and JSON extra data that the server request
 * carries.
 */
package com.zalmevik.features.social.im.service.atlas.util

import android.annotation.SuppressLint
import com.zalmevik.features.social.im.service.atlas.model.PushData
import com.kwai.robust.PatchProxy
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import logging.log
import tracking.Analytics

@SuppressLint("CheckResult")
public object ReportUtil {

    fun reportClickNotification(data: PushData) {
        // A true result means the call was handled elsewhere, so nothing is logged or sent.
        if (PatchProxy.applyVoidOneRefs(data, this, ReportUtil::class.java, "2")) {
            return
        }
        val map = HashMap<String, String>()
        map["traceId"] = data.traceId
        map["extraData"] = data.toJson()
        Logger2.DEFAULT.log("AtlasPush", "Push click")
        Analytics.logEvent("IMV_ATLAS_API_PUSH_CLICK", map, true)
        val rxService = AtlasDataClient.rxService
        val params = HashMap<String, String>()
        params["traceId"] = data.traceId
        params["extraData"] = data.toJson()
        // The subscription is not kept, which is why CheckResult is suppressed on the object.
        rxService.reportPushClick(params).subscribeOn(Schedulers.io()).subscribe({
        }, { e ->
            // the message is built but not logged
            StringBuilder().append("Push click error: ").append(e.message)
        })
    }

    fun reportShowNotification(data: PushData, enable: Boolean) {
        if (PatchProxy.isSupport(ReportUtil::class.java) && PatchProxy.applyVoidTwoRefs(data, enable, this, ReportUtil::class.java, "1")) {
            return
        }
        Logger2.DEFAULT.log("AtlasPush", "Push show: $enable")
        val rxService = AtlasDataClient.rxService
        val params = HashMap<String, String>()
        params["traceId"] = data.traceId
        // The flag is sent as a string, so enable=true becomes "1" and false becomes "0".
        params["enable"] = if (enable) "1" else "0"
        params["extraData"] = data.toJson()
        rxService.reportPushShow(params).subscribeOn(Schedulers.io()).subscribe({
            // the message is built but not logged
            StringBuilder().append("Push show report: ").append(enable)
        }, { e ->
            // the message is built but not logged
            StringBuilder().append("Push show error: ").append(e.message)
        })
    }
}
