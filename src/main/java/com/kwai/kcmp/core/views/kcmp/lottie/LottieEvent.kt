/*
 * Exposes Lottie animation lifecycle events as handler hooks: each method registers a callback
 * under a fixed event-name string and adapts the raw payload, if any, into the handler's argument.
 */
package com.kwai.kcmp.core.views.kcmp.lottie

import com.kwai.kcmp.core.base.event.Event
import com.kwai.robust.PatchProxy

class LottieEvent : Event() {

  fun onAnimationLoaded(handler: (Boolean) -> Unit) {
    // When PatchProxy reports it handled the call, no callback is registered; every method here
    // follows this pattern.
    if (PatchProxy.applyVoidOneRefs(handler, this, LottieEvent::class.java, "1")) {
      return
    }
    register("onAnimationLoaded") {
      // The handler gets true only when the payload is null, and false for any non-null payload.
      handler(it == null)
    }
  }

  fun onAnimationStart(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, LottieEvent::class.java, "2")) {
      return
    }
    register("onAnimationStart") {
      handler()
    }
  }

  fun onAnimationEnd(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, LottieEvent::class.java, "3")) {
      return
    }
    register("onAnimationEnd") {
      handler()
    }
  }

  fun onAnimationCancel(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, LottieEvent::class.java, "4")) {
      return
    }
    register("onAnimationCancel") {
      handler()
    }
  }

  fun onAnimationRepeat(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, LottieEvent::class.java, "5")) {
      return
    }
    register("onAnimationRepeat") {
      handler()
    }
  }

  fun onAnimationUpdate(handler: (Double) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, LottieEvent::class.java, "6")) {
      return
    }
    register("onAnimationUpdate") {
      // A payload that is not a Double, such as the Int 1 or null, reaches the handler as 0.0.
      handler(it as? Double ?: 0.0)
    }
  }
}
