/*
 * Builds a Westeros service and a feature manager from one config and drives both from Android
 * lifecycle events. The feature manager gets the controller and a sensor service when it is built,
 * so its features work on that same service. In each callback the features are notified before the
 * controller. The created flag limits pipeline creation to one call, even when resume comes before
 * create. Each callback first asks PatchProxy and returns early if it handled the call.
 */
package com.kwai.camera.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import feature.Feature
import app.feature3.FeatureFactory
import app.feature3.FeatureManager
import app.westeros.WesterosService
import factory.WesterosServiceFactory
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.sensor.SensorService
import com.kwai.camerasdk.render.IVideoView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class WesterosHandler(val context: Context, westerosConfig: WesterosConfig, view: IVideoView?): LifecycleObserver {
    val controller: WesterosService = WesterosServiceFactory.create(context, westerosConfig, null, view)
    val sensorService = SensorService()

    /**
     * Kotlin initializes properties in declaration order, so controller and sensorService must
     * stay above this line.
     */
    val pipeline: FeatureManager = FeatureFactory.createFeatureManager(context, controller, westerosConfig, sensorService)
    var paused = false
    var created = false

    fun <T : Feature?> findComponent(name: String): T? {
        // A hot patch may replace this method; PatchProxyResult.class means no patch applied
        val patchProxyResult = PatchProxy.applyOneRefs(name, this, WesterosHandler::class.java, "5")
        return if (patchProxyResult != PatchProxyResult::class.java) {
            // The patch result is cast unchecked to the caller's T.
            patchProxyResult as T?
        } else pipeline.findFeature(name)
    }

    val mController: WesterosService
        get() = controller


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (PatchProxy.applyVoid(null, this, WesterosHandler::class.java, "1")) {
            return
        }

        // Guards against a second create when onResume has already created the pipeline.
        if (!created) {
            pipeline.onCreate(context)
            created = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (PatchProxy.applyVoid(null, this, WesterosHandler::class.java, "2")) {
            return
        }

        paused = false
        // A resume without a prior ON_CREATE creates the pipeline here first, so features are
        // never resumed uncreated.
        if (!created) {
            onCreate()
        }
        pipeline.onResume()
        controller.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (PatchProxy.applyVoid(null, this, WesterosHandler::class.java, "3")) {
            return
        }

        paused = true
        pipeline.onPause()
        controller.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        if (PatchProxy.applyVoid(null, this, WesterosHandler::class.java, "4")) {
            return
        }
        // Features are destroyed before the controller is released, and FeatureFactory is released
        // last.
        pipeline.onDestroy(context)
        controller.release()
        FeatureFactory.release()
    }
}
