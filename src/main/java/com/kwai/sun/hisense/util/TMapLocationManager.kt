/*
 * Runs one-shot location lookups through the Tencent location SDK and caches the last successful
 * fix. startLocation lazily creates the manager and an admin-area request, then registers the
 * shared listener on the main looper. The listener stores a good fix, posts LocationSuccessEvent
 * or LocationFailEvent on the default EventBus, and then unregisters itself.
 */
package com.kwai.sun.hisense.util

import android.content.Context
import app.fragments.SvgaCacheManager
import logging.LogModule
import app.logging2.ModuleLogger
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import threads.MainHandler
import org.greenrobot.eventbus.EventBus

object TMapLocationManager {
    class LocationSuccessEvent
    class LocationFailEvent

    private  var locationManager: TencentLocationManager? = null
    private  var locationRequest: TencentLocationRequest? = null

    /**
     * Null until the first success; a later failure leaves the previous fix in place, so
     * getLocation can return an old fix.
     */
    private var lastLocation: TencentLocation? = null
    private val locationListener = object : TencentLocationListener {
        override fun onLocationChanged(tencentLocation: TencentLocation, error: Int, reason: String) {
            if (error == TencentLocation.ERROR_OK) {
                saveLocation(tencentLocation)
                EventBus.getDefault().post(LocationSuccessEvent())
            }else{
                EventBus.getDefault().post(LocationFailEvent())
            }

            // The listener is removed after every result, success or failure, so each start is a
            // single lookup.
            stopLocationUpdates()
            ModuleLogger.log(LogModule.IM_LOG, "TMapLocationManager","------------->>>>>error:$error   reason:$reason ")
        }

        override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
            ModuleLogger.log(LogModule.IM_LOG, "TMapLocationManager","--------onStatusUpdate----->>>>>p0:$p0  p1:$p1  p2:$p2 ")
        }
    }

    private fun saveLocation(location: TencentLocation) {
        this.lastLocation = location
    }

    fun stopLocationUpdates() {
        locationManager?.removeUpdates(locationListener)
    }

    fun getLocation(): TencentLocation? {
        return lastLocation
    }
    fun startLocation(context: Context) {
        SvgaCacheManager.installHostnameVerifier()
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(context)
            locationRequest = TencentLocationRequest.create()
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
        }

        // Clears any registration left by an earlier start so the listener is not added twice.
        stopLocationUpdates()
        // Registration is posted to the main handler, so it happens after startLocation returns,
        // even when it is called on the main thread.
        MainHandler.post{ requestLocationUpdates() }
    }

    private fun requestLocationUpdates() {
        locationManager?.requestLocationUpdates(locationRequest, locationListener, MainHandler.getHandler().getLooper())
    }

}
