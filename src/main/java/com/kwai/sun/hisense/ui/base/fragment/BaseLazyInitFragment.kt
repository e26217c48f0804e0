/*
 * Defers building a fragment's real content view until the first resume when isLazyLoadEnabled
 * returns true. In that case onCreateView stores the inflater and bundle and returns a loading
 * placeholder. onResume then calls initLazyView, which builds the real view with
 * createDefaultView, adds it into the placeholder and fires onLazyViewCreated, which leads to
 * onViewReady. Without lazy loading, the real view is built in onCreateView and onLazyViewCreated
 * runs from onViewCreated. The lazyLoaded flag gates onViewReady and every onLazy callback, and
 * viewInitialized is cleared in onDestroyView so the next view hierarchy is built again.
 */
package com.kwai.sun.hisense.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.BaseNetFragment

open class BaseLazyInitFragment : BaseNetFragment() {
    /**
     * Set only on the lazy path, and cleared in onDestroyView; initLazyView does nothing without
     * it.
     */
    private var layoutInflater: LayoutInflater? = null
    private var viewInitialized = false
    /**
     * Set once a real view has been built and never cleared, so the onLazy callbacks keep firing
     * from then on.
     */
    private var lazyLoaded = false
    private var savedBundle: Bundle? = null
    private var loadingView: View? = null

    override fun onViewReady(view: View?) {
        // Calls that arrive before the real view exists are dropped; onLazyViewCreated calls this
        // once that view is in place.
        if (lazyLoaded) {
            super.onViewReady(view)
        }
    }

    fun initLazyView() {
        // The root returned by createLoadingView must be a ViewGroup, or this cast throws.
        val parentView = view as ViewGroup?
        if (layoutInflater != null && parentView != null &&
                        !viewInitialized &&
                        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            // The flags are set first, so a later call, for example from forceLazyInit or another
            // resume, does nothing.
            viewInitialized = true
            lazyLoaded = true
            // On the lazy path a subclass must override createDefaultView, because the base
            // version throws, and it must not return null.
            val realView = createDefaultView(layoutInflater!!, parentView, savedBundle)
            // The real view is added on top of the placeholder, which stays until
            // removeLoadingView is called.
            parentView.addView(realView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            onLazyViewCreated(realView!!, savedBundle)
        }
    }

    fun isViewInitialized(): Boolean {
        return viewInitialized
    }

    /**
     * 返回true时，真正的视图在onResume时才创建
     */
    open fun isLazyLoadEnabled(): Boolean {
        return false
    }

    open fun initLazyViewIfNeeded() {
        if (isLazyLoadEnabled()) {
            initLazyView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View?
        if (!isLazyLoadEnabled()) {
            viewInitialized = true
            lazyLoaded = true
            // Without lazy loading, the content is built right away.
            rootView = createDefaultView(inflater, container, savedInstanceState)
        } else {
            layoutInflater = inflater
            savedBundle = savedInstanceState
            rootView = createLoadingView(inflater, container, savedInstanceState)
        }
        return rootView
    }

    open fun createLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.page_default_place_holder_loading, container, false)
        loadingView = view.findViewById(R.id.anim_loading)
        return view
    }

    open fun createDefaultView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isLazyLoadEnabled()) {
            // Guards the rule that lazy subclasses supply their own content view.
            throw IllegalStateException("要支持lazy必须重写此方法");
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (lazyLoaded) {
            onLazyDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (lazyLoaded) {
            onLazyDestroyView()
        }
        // Cleared so that a recreated view runs the lazy build again on its next resume.
        viewInitialized = false
        layoutInflater = null
    }

    override fun onPause() {
        super.onPause()
        if (lazyLoaded) {
            onLazyPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLazyLoadEnabled()) {
            // Tried on every resume; only the first resume after onCreateView actually builds
            // anything.
            initLazyView()
        }
        if (lazyLoaded) {
            onLazyResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the lazy path onLazyViewCreated comes from initLazyView with the real view, not with
        // this placeholder.
        if (!isLazyLoadEnabled()) {
            onLazyViewCreated(view, savedInstanceState)
        }
    }

    @CallSuper
    open fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady(view)
    }

    @CallSuper
    open fun onLazyPause() {}
    @CallSuper
    open fun onLazyResume() {}
    @CallSuper
    open fun onLazyDestroyView() {}
    @CallSuper
    open fun onLazyDestroy() {}

    /**
     * Builds the real view before resume. It does nothing unless lazy loading is on and
     * onCreateView has already run.
     */
    fun forceLazyInit() {
        initLazyViewIfNeeded()
    }

    fun removeLoadingView() {
        val loadingView = this.loadingView
        if (loadingView != null) {
            val parent = loadingView.parent
            if (parent is ViewGroup) {
                parent.removeView(loadingView)
            }
            // Cleared so that a second call does nothing.
            this.loadingView = null
        }
    }
}
