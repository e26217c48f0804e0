/*
 * A FrameLayout that switches between loading, empty and error child views. Each child comes from
 * setStates, or else is created lazily as a default the first time its getter runs. On the first
 * show call, a child is added as a full-size child if it has no parent and shouldAddView allows
 * it. Every show call hides the other two children and records the new state. A hide call resets
 * the state to idle only when it matches, and hideIfIdle uses that state to hide the container.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 在加载、空、错误三种状态视图之间切换的容器。
 */
class LoadingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        fun create(parent: ViewGroup): LoadingView {
            return LoadingView(parent.context)
        }
    }

    private var loadingStateImpl: LoadingState? = null
    private var emptyStateImpl: IEmptyState? = null
    private var errorStateImpl: IErrorState? = null
    private var clickListener: LoadingView.LoadingClickListener? = null

    // 0 空闲，1 加载中，2 空，3 错误
    private var currentState: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Null arguments keep the current view, so a state cannot be cleared back to its default; call
     * this before setLoadingListener, which only reaches the views present at that time.
     */
    fun setStates(loadingState: LoadingState?, emptyState: IEmptyState?, errorState: IErrorState?) {
        if (loadingState != null) {
            this.loadingStateImpl = loadingState
        }
        if (emptyState != null) {
            this.emptyStateImpl = emptyState
        }
        if (errorState != null) {
            this.errorStateImpl = errorState
        }
    }

    /**
     * Falls back to DefaultLoadingState on first read; the created view is not attached until
     * showLoading.
     */
    val loadingState: LoadingState
        get() {
            if (loadingStateImpl == null) {
                loadingStateImpl = DefaultLoadingState.create(this)
            }
            return loadingStateImpl!!
        }

    val emptyState: IEmptyState
        get() {
            if (emptyStateImpl == null) {
                emptyStateImpl = DefaultEmptyState.create(this)
            }
            return emptyStateImpl!!
        }

    val errorState: IErrorState
        get() {
            if (errorStateImpl == null) {
                errorStateImpl = DefaultErrorState.create(this)
            }
            return errorStateImpl!!
        }

    private fun createLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun bringToFront() {
        if (currentState == 1 && !loadingState.shouldAddView()) return
        super.bringToFront()
    }

    fun showLoading() {
        visibility = View.VISIBLE
        val loading: LoadingState = loadingState // 设置默认视图
        val view: View = loading.getView()

        // Adds the view only once; a view already placed elsewhere, or one whose shouldAddView is
        // false, is left where it is.
        if (view.parent == null && loading.shouldAddView()) {
            addView(view, createLayoutParams())
        }
        // These calls go through the getters, so default empty and error views are created here,
        // and their setters inflate layouts even when never shown.
        hideError()
        hideEmpty()
        loading.setLoading(true)
        // Set after the hides, which reset only matching states, so the final state is always 1.
        currentState = 1
    }


    /**
     * clickable 为 false 时点击空视图不回调监听
     */
    fun showEmpty(clickable: Boolean) {
        visibility = View.VISIBLE
        val empty: IEmptyState = emptyState // 设置默认视图
        val view: View = empty.getView()
        if (view.parent == null && empty.shouldAddView()) {
            addView(view, createLayoutParams())
        }
        hideLoading()
        hideError()
        empty.setEmptyViewShown(true, clickable)
        currentState = 2
    }

    /**
     * clickable 为 false 时点击错误视图不回调监听
     */
    fun showError(clickable: Boolean) {
        visibility = View.VISIBLE
        val error: IErrorState = errorState // 设置默认视图
        val view: View = error.getView()
        if (view.parent == null && error.shouldAddView()) {
            addView(view, createLayoutParams())
        }
        hideLoading()
        hideEmpty()
        error.setErrorViewShown(true, clickable)
        currentState = 3
    }

    fun hideLoading(): Unit {
        loadingState.setLoading(false)
        // Only the matching state resets to idle, so hiding a view that is not current leaves
        // currentState untouched.
        if (currentState == 1) {
            currentState = 0
        }
    }

    fun hideError(): Unit {
        errorState.setErrorViewShown(false)
        if (currentState == 3) {
            currentState = 0
        }
    }

    fun hideEmpty(): Unit {
        emptyState.setEmptyViewShown(false)
        if (currentState == 2) {
            currentState = 0
        }
    }

    /**
     * E.g. showEmpty then hideEmpty gives 0 and hides the container; after showError, hideEmpty
     * leaves 3 and the container stays visible.
     */
    fun hideIfIdle(): Unit {
        if (currentState == 0) {
            visibility = View.GONE
        }
    }

    val currentLoadingState: Int
        get() {
            return currentState
        }

    /**
     * Creates default empty and error views if none were set; a later setStates replaces them
     * without passing this listener on.
     */
    fun setLoadingListener(clickListener: LoadingView.LoadingClickListener): Unit {
        this.clickListener = clickListener
        emptyState.setOnEmptyListener(this.clickListener)

        errorState.setOnErrorListener(this.clickListener)
    }


    fun setLoadingStyle(style: Int) {
        // Passed straight through; DefaultLoadingState stores it and resizes the progress bar once
        // inflated.
        loadingState.setLoadingStyle(style)
    }

    interface LoadingClickListener : LoadingView.LoadingEmptyClickListener, LoadingView.LoadingErrorClickListener

    interface LoadingErrorClickListener : IErrorState.OnErrorClickListener

    interface LoadingEmptyClickListener : IEmptyState.OnEmptyClickListener

    /**
     * Routes both empty and error clicks to onViewClicked, which does nothing unless overridden.
     */
    abstract class LoadingClickAdapter : LoadingView.LoadingClickListener {

        open fun onViewClicked(): Unit {}

        override fun onErrorViewClicked(errorView: View) {
            this.onViewClicked()
        }

        override fun onEmptyViewClicked(emptyView: View) {
            this.onViewClicked()
        }
    }
}
