/*
 * Fans each touch-gesture callback out to a list of extra listeners and then to one realHandler,
 * whose answer alone is returned. Extra listeners are either added plainly or bound to a
 * LifecycleOwner. A bound listener gets a LifecycleBoundObserver that is kept in mObservers and
 * added to the owner's lifecycle, and it unregisters the listener once that lifecycle is
 * DESTROYED. mProxyListeners holds who is called; mObservers holds who is bound. A listener can be
 * in the list without a binding, and unregistering clears both.
 */
package com.kwai.module.component.touchhelper

import android.view.MotionEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * When realHandler is null, each boolean callback returns the SimpleOnTouchGestureListener default
 * instead.
 */
class ProxyTouchGestureListener(@JvmField val realHandler: TouchGestureDetector.IOnTouchGestureListener?) :
    TouchGestureDetector.SimpleOnTouchGestureListener() {

    /**
     * Extra listeners in insertion order. Both add paths check contains first, so each listener
     * appears at most once.
     */
    @JvmField
    val mProxyListeners: MutableList<TouchGestureDetector.IOnTouchGestureListener> = mutableListOf()

    /**
     * Lifecycle bindings keyed by listener. The linked map keeps registration order for
     * removeOnTouchGestureListeners to walk.
     */
    @JvmField
    val mObservers: MutableMap<TouchGestureDetector.IOnTouchGestureListener, LifecycleBoundObserver> =
        linkedMapOf()

    /**
     * A duplicate add is ignored, so a listener added twice is still called once per event.
     */
    fun addOnTouchGestureListener(listener: TouchGestureDetector.IOnTouchGestureListener) {
        if (mProxyListeners.contains(listener)) {
            return
        }
        mProxyListeners.add(listener)
    }

    fun clearOnTouchGestureListener() {
        mProxyListeners.clear()
    }

    /**
     * Returns the backing list itself, not a snapshot, so later adds and removals show through to
     * the caller.
     */
    fun getOnTouchGestureListeners(): List<TouchGestureDetector.IOnTouchGestureListener> {
        return mProxyListeners
    }

    /**
     * Every boolean callback follows this pattern: extra listeners run first and their results are
     * discarded, then realHandler decides the return. For example, an extra listener returning
     * true cannot make onDown report true if realHandler returns false.
     */
    override fun onDown(e: MotionEvent): Boolean {
        for (listener in mProxyListeners) {
            listener.onDown(e)
        }
        return realHandler?.onDown(e) ?: super.onDown(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        for (listener in mProxyListeners) {
            listener.onFling(e1, e2, velocityX, velocityY)
        }
        return realHandler?.onFling(e1, e2, velocityX, velocityY) ?: super.onFling(e1, e2, velocityX, velocityY)
    }

    /**
     * Void callbacks run the superclass default first, then the extra listeners, then realHandler.
     */
    override fun onLongPress(event: MotionEvent) {
        super.onLongPress(event)
        for (listener in mProxyListeners) {
            listener.onLongPress(event)
        }
        realHandler?.onLongPress(event)
    }

    override fun onScale(detector: ScaleGestureDetectorApi28): Boolean {
        for (listener in mProxyListeners) {
            listener.onScale(detector)
        }
        return realHandler?.onScale(detector) ?: super.onScale(detector)
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean {
        for (listener in mProxyListeners) {
            listener.onScaleBegin(detector)
        }
        return realHandler?.onScaleBegin(detector) ?: super.onScaleBegin(detector)
    }

    override fun onScaleEnd(api: ScaleGestureDetectorApi28) {
        super.onScaleEnd(api)
        for (listener in mProxyListeners) {
            listener.onScaleEnd(api)
        }
        realHandler?.onScaleEnd(api)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        for (listener in mProxyListeners) {
            listener.onScroll(e1, e2, distanceX, distanceY)
        }
        return realHandler?.onScroll(e1, e2, distanceX, distanceY) ?: super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onScrollBegin(event: MotionEvent) {
        super.onScrollBegin(event)
        for (listener in mProxyListeners) {
            listener.onScrollBegin(event)
        }
        realHandler?.onScrollBegin(event)
    }

    override fun onScrollEnd(event: MotionEvent?) {
        super.onScrollEnd(event)
        for (listener in mProxyListeners) {
            listener.onScrollEnd(event)
        }
        realHandler?.onScrollEnd(event)
    }

    override fun onShowPress(event: MotionEvent) {
        super.onShowPress(event)
        for (listener in mProxyListeners) {
            listener.onShowPress(event)
        }
        realHandler?.onShowPress(event)
    }

    override fun onUpOrCancel(event: MotionEvent) {
        super.onUpOrCancel(event)
        for (listener in mProxyListeners) {
            listener.onUpOrCancel(event)
        }
        realHandler?.onUpOrCancel(event)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        for (listener in mProxyListeners) {
            listener.onSingleTapConfirmed(e)
        }
        return realHandler?.onSingleTapConfirmed(e) ?: super.onSingleTapConfirmed(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        for (listener in mProxyListeners) {
            listener.onSingleTapUp(e)
        }
        return realHandler?.onSingleTapUp(e) ?: super.onSingleTapUp(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        for (listener in mProxyListeners) {
            listener.onDoubleTap(e)
        }
        return realHandler?.onDoubleTap(e) ?: super.onDoubleTap(e)
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        for (listener in mProxyListeners) {
            listener.onDoubleTapEvent(e)
        }
        return realHandler?.onDoubleTapEvent(e) ?: super.onDoubleTapEvent(e)
    }

    /**
     * Adds listener to the dispatch list and also ties its removal to owner's lifecycle.
     */
    fun registerTouchGestureListener(
        owner: LifecycleOwner,
        listener: TouchGestureDetector.IOnTouchGestureListener
    ) {
        if (!mProxyListeners.contains(listener)) {
            addOnTouchGestureListener(listener)
        }

        // The wrapper is built before the duplicate check, but it is stored and observed only when
        // no binding exists yet for this listener.
        val wrapper = LifecycleBoundObserver(owner, listener)
        val existing = mObservers[listener]
        // A listener may be bound to one owner only. Registering it again with the same owner
        // returns without adding a second observer.
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw IllegalArgumentException("Cannot add the same listener with different lifecycles")
        }

        if (existing != null) {
            return
        }

        mObservers[listener] = wrapper
        owner.lifecycle.addObserver(wrapper)
    }

    /**
     * Removes the listener only from the dispatch list; its lifecycle binding stays in mObservers.
     * unregisterTouchGestureListener drops both.
     */
    fun removeOnTouchGestureListener(listener: TouchGestureDetector.IOnTouchGestureListener) {
        mProxyListeners.remove(listener)
    }

    /**
     * Unregisters every listener whose binding was made with an owner equal to this one. Listeners
     * added without a lifecycle are left alone.
     */
    fun removeOnTouchGestureListeners(owner: LifecycleOwner) {
        // Iterate over a copy: unregistering removes entries from mObservers
        for (entry in mObservers.entries.toList()) {
            if (entry.value.isAttachedTo(owner)) {
                unregisterTouchGestureListener(entry.key)
            }
        }
    }

    /**
     * Also works for unbound listeners: the map lookup then yields null and no observer is
     * detached.
     */
    fun unregisterTouchGestureListener(listener: TouchGestureDetector.IOnTouchGestureListener) {
        removeOnTouchGestureListener(listener)
        val removed = mObservers.remove(listener)
        removed?.detachObserver()
    }

    /**
     * Ties one listener to one LifecycleOwner. It is inner so it can call the outer
     * unregisterTouchGestureListener.
     */
    inner class LifecycleBoundObserver(
        @JvmField val mOwner: LifecycleOwner,
        @JvmField val listener: TouchGestureDetector.IOnTouchGestureListener
    ) :
        LifecycleEventObserver {

        fun detachObserver() {
            mOwner.lifecycle.removeObserver(this)
        }

        fun isAttachedTo(owner: LifecycleOwner): Boolean {
            return mOwner == owner
        }

        /**
         * Ignores the event itself and checks the owner's current state, so only DESTROYED
         * triggers removal. Removal also detaches this observer from the lifecycle, so it gets no
         * further events.
         */
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {

            val currentState = owner.lifecycle.currentState

            if (currentState === Lifecycle.State.DESTROYED) {
                unregisterTouchGestureListener(listener)
            }
        }
    }
}
