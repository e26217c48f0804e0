/*
 * Ends a refresh by setting IDLE. From REFRESHING, this resets the insets and reports IDLE,
 * possibly after a 200 ms delay.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import com.kwai.kcmp.core.views.RefreshViewState

class RefreshViewEndRefreshAction(
    private val view: RefreshView
) : Function0<Unit> {
    override fun invoke() {
        if (view.refreshState != RefreshViewState.IDLE) {
            view.refreshState = RefreshViewState.IDLE
        }
    }
}
