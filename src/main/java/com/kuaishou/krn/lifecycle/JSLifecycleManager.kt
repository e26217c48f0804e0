package com.kuaishou.krn.lifecycle

import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.kuaishou.krn.emitEvent
import com.kuaishou.krn.emitGlobalEvent
import kotlin.jvm.JvmStatic
import app.krn.context.KrnContext
import app.react.ReactLifecycleHook

object JSLifecycleManager {

    const val STATE_SHOW = "show"
    const val STATE_HIDE = "hide"
    const val STATE_ACTIVE = "active"
    const val STATE_BACKGROUND = "background"
    const val APP_STATE_EVENT = "krnAppStateDidChange"
    /**
     * The list is only allocated on first access, by addObserver or by a notify call.
     */
    private val lifecycleObservers: Lazy<ArrayList<ReactLifecycleHook>> = lazy { arrayListOf<ReactLifecycleHook>() }
    private val observers: ArrayList<ReactLifecycleHook>
        get() = lifecycleObservers.value

    /**
     * Sends the state of a root view to js and notifies the observers.
     * @param view - react root view
     * @param context - KrnContext
     * @param state - the state which you will send to js
     */
    @JvmStatic
    fun sendAppState(view: ReactRootView?, context: KrnContext?, state: String) {
        // A root view whose tag is not yet positive, or a missing context, means no JS event is
        // sent and no observer is called.
        if (view == null || view.rootViewTag <= 0 || context == null) {
            return
        }
        val params = Arguments.createMap().apply {
            putInt("rootTag", view.rootViewTag)
            putString("appState", state)
            putString("bundleId", context.bundleId)
            putString("componentName", context.componentName)
            putString("container", context.containerSource)
            putBoolean("canInterceptPvReport", context.canInterceptPvReport)
        }
        // The JS event is always emitted before the observers run, and for every state; only show
        // and hide go on to the observers here.
        emitEvent(view, APP_STATE_EVENT, params)

        when (state) {
            STATE_SHOW -> {
                notifyShow(view, context)
            }
            STATE_HIDE -> {
                notifyHide(view, context)
            }
        }
    }

    /**
     * Send the global state to KRN.
     * @param reactContext - ReactApplicationContext
     * @param state - the state which you will send to js
     */
    @JvmStatic
    fun dispatchAppState(reactContext: ReactApplicationContext, state: String) {
        // The global event carries only the state, with no rootTag or bundle fields, so it is not
        // tied to one root view.
        val params = Arguments.createMap().apply {
            putString("appState", state)
        }
        emitGlobalEvent(reactContext, APP_STATE_EVENT, params)
        // Only active and background reach the observers; any other state is only emitted to JS.
        when (state) {
            STATE_ACTIVE -> {
                notifyActive(reactContext)
            }
            STATE_BACKGROUND -> {
                notifyBackground(reactContext)
            }
        }
    }

    /**
     * call a reactLifecycle's onDestroy
     * @param reactContext -  ReactApplicationContext
     */
    @JvmStatic
    fun notifyActive(reactContext: ReactApplicationContext) {
        observers.forEach {
            it.onDestroy(reactContext)
        }
    }

    /**
     * call a reactLifecycle's onInit
     * @param reactContext -  ReactApplicationContext
     */
    @JvmStatic
    fun notifyBackground(reactContext: ReactApplicationContext) {
        observers.forEach {
            it.onInit(reactContext)
        }
    }

    /**
     * call a reactLifecycle's onDetach
     * @param view -  ReactRootView
     * @param context - KrnContext
     */
    @JvmStatic
    fun notifyHide(view: ReactRootView, context: KrnContext) {
        observers.forEach {
            it.onDetach(view, context)
        }
    }

    /**
     * call a reactLifecycle's onAttach
     * @param view - ReactRootView
     * @param context - KrnContext
     */
    @JvmStatic
    fun notifyShow(view: ReactRootView, context: KrnContext) {
        observers.forEach {
            it.onAttach(view, context)
        }
    }

    /**
     * Add a ReactLifecycleHook.
     * @param lifecycleObserver - ReactLifecycleHook
     */
    @JvmStatic
    fun addObserver(lifecycleObserver: ReactLifecycleHook) {
        // Duplicates are not rejected, so a hook added twice is called twice per notification.
        observers.add(lifecycleObserver)
    }
}
