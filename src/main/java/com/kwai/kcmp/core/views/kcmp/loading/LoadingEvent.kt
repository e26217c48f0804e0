/*
 * Lets callers attach no-argument handlers to the loading start and end events; each handler is
 * wrapped in a callback registered under the matching constant string.
 */
package com.kwai.kcmp.core.views.kcmp.loading

import com.kwai.kcmp.core.base.event.Event
import com.kwai.robust.PatchProxy

class LoadingEvent : Event() {
  companion object {
    const val LOADING_START = "onLoadingStart"
    const val LOADING_END = "onLoadingEnd"
  }

  fun onLoadingStart(handler: () -> Unit) {
    // Returns early, registering nothing, when the PatchProxy call reports it took over.
    if (PatchProxy.applyVoidOneRefs(handler, this, LoadingEvent::class.java, "1")) {
      return
    }
    register(LOADING_START) {
      handler()
    }
  }

  fun onLoadingEnd(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, LoadingEvent::class.java, "2")) {
      return
    }
    register(LOADING_END) {
      handler()
    }
  }
}
