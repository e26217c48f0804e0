/*
 * Connects the analytics dispatcher to KanasReporter. register() installs an AnalyticsCallback as
 * the dispatcher's listener, and its element callbacks forward the element name and parameters to
 * a reporting method. Most element callbacks first turn the string map into a Bundle through the
 * toBundle extension, while exposure passes the map and flag unchanged. Every method opens with a
 * PatchProxy check that can let a patch take the call in place of the method body.
 */
package app.bridge3

import android.os.Bundle
import app.analytics.KanasReporter
import track.AnalyticsDispatcher
import track.AnalyticsListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 数据分析回调注册器
 */
object AnalyticsRegistrar {

    /**
     * Installs a fresh AnalyticsCallback on the dispatcher; events reach KanasReporter through
     * this object only after this call.
     */
    fun register() {
        if (PatchProxy.applyVoid(null, this, AnalyticsRegistrar::class.java, "1")) {
            return
        }
        AnalyticsDispatcher.setListener(AnalyticsCallback())
    }

    fun Map<String, String>.toBundle(): Bundle {
        // A patch result is anything other than the PatchProxyResult class sentinel; in that case
        // it is cast to Bundle and returned instead of building one.
        val result = PatchProxy.applyOneRefs(this, this@AnalyticsRegistrar, AnalyticsRegistrar::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Bundle
        }
        // Copies each entry as a string extra, so mapOf("page" to "home") yields a Bundle whose
        // getString("page") is "home"; an empty map gives an empty Bundle.
        return Bundle().apply { forEach { putString(it.key, it.value) } }
    }

    /**
     * Listener installed by register(); it holds no state, so each callback depends only on its
     * arguments.
     */
    class AnalyticsCallback : AnalyticsListener {

        override fun onPageStart(pageName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(pageName, map, this, AnalyticsCallback::class.java, "7")) {
                return
            }
            TODO("Not yet implemented")
        }

        override fun elementShow(eleName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(
                    eleName,
                    map,
                    this,
                    AnalyticsCallback::class.java,
                    "2"
                )
            ) {
                return
            }
            // Because of the safe call, a null map reaches the reporter as a null Bundle rather
            // than an empty one.
            KanasReporter.reportOperationTaskWithParams(eleName, map?.toBundle())
        }

        override fun elementExposure(eleName: String, map: Map<String, String>?, flag: Boolean) {
            // Unlike the other callbacks, this one checks PatchProxy.isSupport before applying the
            // three-argument patch, so the patch lookup is skipped when isSupport returns false.
            if (PatchProxy.isSupport(AnalyticsCallback::class.java) && PatchProxy.applyVoidThreeRefs(
                    eleName,
                    map,
                    flag,
                    this,
                    AnalyticsCallback::class.java,
                    "3"
                )
            ) {
                return
            }
            // The map, possibly null, and the flag go straight to the reporter with no Bundle
            // conversion.
            KanasReporter.reportCustomStatWithMap(eleName, map, flag)
        }

        override fun elementClick(eleName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(eleName, map, this, AnalyticsCallback::class.java, "1")) {
                return
            }
            // Clicks go to reportTaskOfType3, with the same null-map handling as elementShow.
            KanasReporter.reportTaskOfType3(eleName, map?.toBundle())
        }

        override fun elementLongClick(eleName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(eleName, map, this, AnalyticsCallback::class.java, "9")) {
                return
            }
            // Long clicks are reported through reportElementShowWithBundle, not through the method
            // elementShow uses.
            KanasReporter.reportElementShowWithBundle(eleName, map?.toBundle())
        }

        override fun onPageView(pageName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(pageName, map, this, AnalyticsCallback::class.java, "6")) {
                return
            }
            TODO("Not yet implemented")
        }

        override fun onPageResume(pageName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(pageName, map, this, AnalyticsCallback::class.java, "5")) {
                return
            }
            TODO("Not yet implemented")
        }

        override fun onPageStop(pageName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(pageName, map, this, AnalyticsCallback::class.java, "4")) {
                return
            }
            TODO("Not yet implemented")
        }

        override fun onPageLeave(pageName: String, map: Map<String, String>?) {
            if (PatchProxy.applyVoidTwoRefs(pageName, map, this, AnalyticsCallback::class.java, "8")) {
                return
            }
            TODO("Not yet implemented")
        }
    }
}
