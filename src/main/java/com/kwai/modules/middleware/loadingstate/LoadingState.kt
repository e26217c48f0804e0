package com.kwai.modules.middleware.loadingstate

/**
 * The loading-state view of a LoadingView.
 */
interface LoadingState : StateView {
    fun setLoading(shown: Boolean)

    fun setLoadingStyle(style: Int)
}
