/*
 * Wraps the onLoad and onLoadError events so handlers receive typed parameters, parsed from the
 * raw payload by LoadSuccessParams and LoadErrorParams.
 */
package com.kwai.kcmp.core.views.kcmp.image

import com.kwai.kcmp.core.base.event.Event

class ImageEvent : Event() {
    fun onLoadEvent(handler: (LoadSuccessParams) -> Unit) {
        register("onLoad") { payload ->
            handler(LoadSuccessParams.fromJson(payload))
        }
    }

    fun onLoadErrorEvent(handler: (LoadErrorParams) -> Unit) {
        register("onLoadError") { payload ->
            handler(LoadErrorParams.fromJson(payload))
        }
    }
}
