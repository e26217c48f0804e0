/*
 * Fetches one device location through the Tencent location SDK and announces the outcome on the
 * default EventBus. startLocation builds the shared manager and request once, drops any earlier
 * registration of the listener and then registers it again. The first callback stores a successful
 * fix, posts LocationSuccessEvent or LocationFailEvent and unregisters the listener, so each start
 * yields one result. After the success event, callers read the fix through getLastLocation.
 */
package com.zalmevik.components.user.common.utils

import android.content.Context
import android.os.Looper
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import app.fragments.SvgaCacheManager
import app.util8.ThreadUtils2

object TMapLocationManager {
    var locationManager: TencentLocationManager? = null
    var locationRequest: TencentLocationRequest? = null
    private var lastLocation: TencentLocation? = null

    fun getLastLocation():TencentLocation?{
        return lastLocation
    }

    fun startLocation(context: Context){
        SvgaCacheManager.installHostnameVerifier()
        // The manager is built only from the context of the first call; contexts passed on later
        // calls are not used.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(context)
            locationRequest = TencentLocationRequest.create().setRequestLevel(3)
        }
        // Unregistering first keeps at most one pending request for the shared listener.
        removeLocationUpdates()
        ThreadUtils2.post {
            // Looper.myLooper() is read inside the posted block, so callbacks arrive on the thread
            // that ThreadUtils2 runs on.
            locationManager?.requestLocationUpdates(locationRequest, locationListener, Looper.myLooper())
        }
    }

    private val locationListener = object : TencentLocationListener {
        override fun onLocationChanged(tencentLocation: TencentLocation, error: Int, reason: String) {
            // An error code of 0 counts as success; on failure the previous fix is kept.
            if (error == 0) {
                lastLocation = tencentLocation
                EventBus.getDefault().post(LocationSuccessEvent())

            } else {
                EventBus.getDefault().post(LocationFailEvent())
            }
            Logger2.common.log("TMapLocationManager", ("----------other--->>>>>error:" + error + "   reason:" + reason + " "))
            // Removing the listener after any callback makes each startLocation a one-shot
            // request.
            removeLocationUpdates()
        }

        override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
            Logger2.common.log("TMapLocationManager", ("--------onStatusUpdate--other--->>>>>p0:" + p0 + "  p1:" + p1 + "  p2:" + p2 + " "))
        }
    }

    fun removeLocationUpdates() {
        locationManager?.removeUpdates(locationListener)
    }

    class LocationSuccessEvent
    class LocationFailEvent
}
