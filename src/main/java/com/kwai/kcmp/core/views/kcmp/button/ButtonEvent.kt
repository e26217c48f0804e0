/*
 * Subscribes callers to the "onclick" event through the base Event registry, converting each raw
 * payload into a ButtonClickEvent before the caller's handler runs.
 */
package com.kwai.kcmp.core.views.kcmp.button

import com.kwai.kcmp.core.base.event.Event
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ButtonEvent : Event() {



    companion object {
        const val CLICK = "onclick"
    }

    fun onClick(handler: (ButtonClickEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, ButtonEvent::class.java, "1")) {
            return
        }
        register(CLICK) {
            // The handler runs only when this check returns PatchProxyResult::class.java; any
            // other result drops this dispatch without calling it.
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, ButtonEvent::class.java, "2") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(ButtonClickEvent.from(it))
            PatchProxy.onMethodExit(ButtonEvent::class.java, "2")
            Unit
        }
    }

}
