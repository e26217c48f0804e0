/*
 * Relays process-wide foreground and background transitions to registered listeners. Initializing
 * the object posts a task to the UI thread that subscribes it to ProcessLifecycleOwner. After
 * that, ON_START calls onForeground and ON_STOP calls onBackground on each listener, in
 * registration order.
 */
package com.kuaishou.krn.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.react.bridge.UiThreadUtil
import java.util.concurrent.CopyOnWriteArrayList
import app.krn2.KrnLogger

/**
 * Lifecycle of the APP.
 */
object AppLifecycleManager : LifecycleObserver {
    /**
     * Copy-on-write, so each dispatch iterates a snapshot: a listener added or removed inside a
     * callback only takes effect from the next event.
     */
    private val listeners: MutableList<LifecycleListener> = CopyOnWriteArrayList()

    fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        listeners.forEach { it.onForeground() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        listeners.forEach { it.onBackground() }
    }

    /**
     * Listener for the app going to the foreground or background.
     */
    interface LifecycleListener {
        fun onForeground()
        fun onBackground()
    }

    private var initialized = false
    private object RegisterObserverTask : Runnable {
        override fun run() {
            KrnLogger.log("AppLifecycleManager registers the listener internally")
            // addObserver replays the events leading up to the current lifecycle state, so
            // listeners get onForeground right away if the process is already started.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager)
        }
    }
    // Observe the process lifecycle; the registration has to happen on the UI thread.
    init {
        if (!initialized) {
            UiThreadUtil.runOnUiThread(RegisterObserverTask)
        }
    }
}
