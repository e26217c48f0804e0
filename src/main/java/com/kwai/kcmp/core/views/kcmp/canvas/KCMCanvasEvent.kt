/*
 * Offers typed subscription methods for eight canvas event names, each registering a listener with
 * the base Event class under one constant. When an event is dispatched, the registered lambda
 * converts the raw payload with the matching type's from factory and passes the result to the
 * caller's handler. Each method first calls PatchProxy with its own key, "1" to "8", and returns
 * without registering when that call returns true. Each lambda then checks again with key "9" to
 * "16" and skips the handler unless PatchProxyResult::class.java comes back.
 */
package com.kwai.kcmp.core.views.kcmp.canvas

import com.kwai.kcmp.core.base.event.Event
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class KCMCanvasEvent : Event() {

    companion object {

        /**
         * These are the registry keys, and each one is passed to register by exactly one method
         * below.
         */
        const val READY = "onReady"
        const val SIZE_CHANGED = "onSizeChanged"
        const val DRAW = "onDraw"
        const val DRAW_COMPLETE = "onDrawComplete"
        const val TOUCH_START = "onTouchStart"
        const val TOUCH_MOVE = "onTouchMove"
        const val TOUCH_END = "onTouchEnd"
        const val TAP = "onTap"
    }

    /**
     * Outer key n pairs with inner key n + 8, so onReady uses "1" to guard registration and "9" to
     * guard each dispatch.
     */
    fun onReady(handler: (CanvasReadyEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "1")) {
            return
        }
        register(READY) {
            // Here it is the raw payload handed over by register; it and handler are passed as the
            // two refs, with null as the listener argument.
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "9") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasReadyEvent.from(it))
            // This runs only after the handler returns normally, so an exception from the handler
            // skips this exit call.
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "9")
            Unit
        }

    }

    /**
     * Registers under DRAW and converts the payload with CanvasReadyEvent.from, the same factory
     * onReady uses, with keys "2" and "10".
     */
    fun onDraw(handler: (CanvasReadyEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "2")) {
            return
        }
        register(DRAW) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "10") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasReadyEvent.from(it))
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "10")
            Unit
        }

    }
    /**
     * Uses keys "3" and "11"; the payload becomes a CanvasSizeChangedEvent before the handler
     * receives it.
     */
    fun onSizeChanged(handler: (CanvasSizeChangedEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "3")) {
            return
        }
        register(SIZE_CHANGED) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "11") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasSizeChangedEvent.from(it))
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "11")
            Unit
        }
    }

    /**
     * The DRAW_COMPLETE payload is turned into an AnalyticsTracker through its from factory,
     * guarded by keys "4" and "12".
     */
    fun onDrawComplete(handler: (AnalyticsTracker) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "4")) {
            return
        }
        register(DRAW_COMPLETE) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "12") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(AnalyticsTracker.from(it))
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "12")
            Unit
        }
    }

    /**
     * The four methods from here on all convert with CanvasTouchEvent.from and differ only in
     * event name and keys; this one uses "5" and "13".
     */
    fun onTouchStart(handler: (CanvasTouchEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "5")) {
            return
        }
        register(TOUCH_START) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "13") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasTouchEvent.from(it))
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "13")
            Unit
        }
    }

    fun onTouchMove(handler: (CanvasTouchEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "6")) {
            return
        }
        register(TOUCH_MOVE) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "14") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasTouchEvent.from(it))
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "14")
            Unit
        }
    }

    /**
     * Uses keys "7" and "15"; return@register ends only the current run of the lambda, so
     * onMethodExit is not called for that dispatch.
     */
    fun onTouchEnd(handler: (CanvasTouchEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "7")) {
            return
        }
        register(TOUCH_END) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "15") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasTouchEvent.from(it))
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "15")
            Unit
        }
    }

    /**
     * TAP uses the last pair, "8" and "16", and like the touch events it hands the handler a
     * CanvasTouchEvent.
     */
    fun onTap(handler: (CanvasTouchEvent) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KCMCanvasEvent::class.java, "8")) {
            return
        }
        register(TAP) {
            if (PatchProxy.applyTwoRefsWithListener(handler, it, null, KCMCanvasEvent::class.java, "16") != PatchProxyResult::class.java) {
                return@register
            }
            handler.invoke(CanvasTouchEvent.from(it))
            // Uses the same key "16" as the check at the start of this lambda, not onTap's outer
            // key "8".
            PatchProxy.onMethodExit(KCMCanvasEvent::class.java, "16")
            Unit
        }
    }

}
