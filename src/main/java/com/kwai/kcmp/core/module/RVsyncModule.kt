/*
 * Forwards vsync register and unregister requests through the inherited invokeMethod with sync set
 * to false, and runs the caller's callback when the register request answers.
 */
package com.kwai.kcmp.core.module

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

class RVsyncModule : BaseModule() {

    companion object {
        const val REGISTER_VSYNC = "registerVsync"
        const val UNREGISTER_VSYNC = "unRegisterVsync"

        const val MODULE_NAME = "KRVsyncModule"
    }

    fun registerVsync(callback: () -> Unit) {
        invokeMethod(true, REGISTER_VSYNC, null, { invokeCallback(callback, it) }, false)
    }

    /**
     * The JsonObject result is dropped, because the callback takes no arguments.
     */
    private fun invokeCallback(callback: () -> Unit, it: JsonObject) {
        callback()
    }

    fun unRegisterVsync() {
        // Leaves the callback argument at its default
        invokeMethod(false, UNREGISTER_VSYNC, null, sync = false)
    }

    override fun getModuleName(): String {
        return MODULE_NAME
    }

}
