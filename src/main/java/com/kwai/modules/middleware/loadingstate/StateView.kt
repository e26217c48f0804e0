package com.kwai.modules.middleware.loadingstate

import android.view.View

/**
 * One state view of a LoadingView (loading, empty, error): the view to show, and whether
 * LoadingView adds it to itself when it has no parent yet.
 */
interface StateView {
    fun getView(): View

    fun shouldAddView(): Boolean = true
}
