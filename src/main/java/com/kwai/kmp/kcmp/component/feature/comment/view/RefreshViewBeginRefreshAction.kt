/*
 * Starts a refresh from code. Unless it is already REFRESHING, it scrolls the parent scroller up
 * by the header's height and then sets REFRESHING, which notifies listeners.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import com.kwai.kcmp.core.views.RefreshViewState

class RefreshViewBeginRefreshAction(
    private val view: RefreshView,
    private val animated: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (view.refreshState != RefreshViewState.REFRESHING) {
            val parentScroller = view.findParentScroller()
            parentScroller?.setContentOffset(0f, -view.flexNode().layoutFrame().height(), animated)
            view.refreshState = RefreshViewState.REFRESHING
        }
    }
}
