/*
 * Defers building a fragment's real view until a subclass opts in by returning true from
 * shouldLazyInit. When it defers, onCreateView keeps the inflater and saved state and returns a
 * loading placeholder. Later, initLazyView builds the real view with createLazyView and adds it
 * full-size inside that placeholder; onResume or triggerLazyInit makes that call. The onLazy*
 * hooks and network-state binding run only once the real view exists, or from the start when
 * nothing is deferred, and the hooksActive flag gates them.
 */
package com.zalmevik.framework.page.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.feed.BaseNetFragment
import com.kwai.sun.hisense.R

/**
 * 延迟加载容器
 * */
open class BaseLazyInitFragment : BaseNetFragment() {

    /**
     * Saved only on the lazy path. initLazyView refuses to run while this is null, and
     * onDestroyView clears it, so a new view must be created before another build.
     */
    private var savedInflater: LayoutInflater? = null
    private var savedBundle: Bundle? = null

    /**
     * Becomes true once the real view exists, which turns repeated onResume calls into no-ops.
     * onDestroyView resets it.
     */
    private var initialized: Boolean = false
    /**
     * Set at the same times as initialized but never reset in this class, so after the first build
     * the onLazy* hooks keep firing through later lifecycle callbacks.
     */
    private var hooksActive: Boolean = false
    private var loadingView : KwaiLottieAnimationView? = null

    /**
     * Calls that arrive before the real view is built are dropped, so the placeholder is never
     * bound.
     */
    override fun bindNetStateView(view: View?) {
        if (hooksActive) {
            super.bindNetStateView(view)
        }
    }

    open fun shouldLazyInit() : Boolean {
        return false
    }

    /**
     * 需要lazy加载时初始化延迟加载的视图
     * */
    open fun tryLazyInit() {
        if (shouldLazyInit()) {
            initLazyView()
        }
    }

    /**
     * Returns silently unless an inflater is saved, the root view is a ViewGroup, no build has
     * happened yet and the lifecycle is at least CREATED.
     */
    fun initLazyView() {
        val container = view as? ViewGroup
        if (savedInflater == null || container == null || initialized || !lifecycle.currentState.isAtLeast(
                Lifecycle.State.CREATED)) {
            // 无法初始化时的诊断信息，未输出
            "${javaClass.name} cannotInit : ${savedInflater != null}, ${container != null}, ${!initialized}, ${lifecycle.currentState}"
            return
        }

        // Both flags are set before the callbacks below, so the bindNetStateView call inside
        // onLazyViewCreated passes its hooksActive check.
        initialized = true
        hooksActive = true

        val lazyView = createLazyView(savedInflater!!, container, savedBundle)
        // The placeholder root acts as the container, so it must be a ViewGroup.
        container.addView(lazyView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        onLazyViewCreated(lazyView!!, savedBundle)
    }


    /**
     * 子类需要延迟加载的都要重写此方法
     * */
    open fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On the lazy path a subclass must override this. The default fragment view is used only
        // on the eager path.
        if (shouldLazyInit()) {
            throw IllegalStateException("\u8981\u652f\u6301lazy\u5fc5\u987b\u91cd\u5199\u6b64\u65b9\u6cd5")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 延迟加载的视图创建完成后回调
     * */
    @CallSuper
    open fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        bindNetStateView(view)
    }

    @CallSuper
    open fun onLazyResume() {

    }

    @CallSuper
    open fun onLazyPause() {

    }

    @CallSuper
    open fun onLazyDestroy() {

    }

    @CallSuper
    open fun onLazyDestroyView() {

    }

    /**
     *  这个方法只能触发lazy的切换
     * */
    fun triggerLazyInit() {
        tryLazyInit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On the lazy path initLazyView makes this call with the real view instead, so the hook
        // never receives the placeholder.
        if (!shouldLazyInit()) {
            onLazyViewCreated(view, savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Eager path: the flags are set before the real view is created, so the hooks and binding
        // work from the first callback.
        if (!shouldLazyInit()) {
            initialized = true
            hooksActive = true
            return createLazyView(inflater, container, savedInstanceState)
        }

        savedInflater = inflater
        savedBundle = savedInstanceState
        return createPlaceholderView(inflater, container, savedInstanceState)
    }

    open fun createPlaceholderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain anim_loading, or loadingView stays null and no animation plays.
        val placeHolder = inflater.inflate(R.layout.page_default_place_holder_loading, container, false)
        loadingView =placeHolder.findViewById(R.id.anim_loading)
        loadingView?.setUseOptimizeDraw(true)
        return placeHolder
    }

    override fun onResume() {
        super.onResume()

        // This is the usual trigger. Because of initLazyView's guards, only the first resume after
        // a view is created builds anything.
        if (shouldLazyInit()) {
            initLazyView()
        }

        if (hooksActive) {
            onLazyResume()
        }
        // The animation restarts on every resume until removeLoadingView drops the reference.
        loadingView?.playLoadingAnimation()
    }

    override fun onPause() {
        super.onPause()

        if (hooksActive) {
            onLazyPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (hooksActive) {
            onLazyDestroyView()
        }
        // Clearing these lets a recreated view be built lazily again on the next resume.
        initialized = false
        savedInflater = null
    }

    /**
     * Takes the animation view out of its parent and drops the reference. It does nothing if the
     * reference is already cleared.
     */
    fun removeLoadingView(){
        loadingView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            loadingView = null
        }
    }

    /**
     * Replaces the view that onResume animates and removeLoadingView detaches.
     */
    fun setLoadingView(loadingView: KwaiLottieAnimationView?) {
        this.loadingView = loadingView
    }

    fun isInitialized() : Boolean {
       return initialized
    }

    override fun onDestroy() {
        super.onDestroy()

        if (hooksActive) {
            onLazyDestroy()
        }
    }
}
