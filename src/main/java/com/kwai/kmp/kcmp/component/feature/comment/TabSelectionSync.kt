/*
 * Writes each new pager page into selectedTabIndex and suspends for as long as the collect runs,
 * so it must be called from a coroutine.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.kcmp.compose.foundation.pager.PagerState
import flow.FlowCollector
import state.MutableState
import state.snapshotFlow

// Keeps the selected tab in step with the pager's current page.
internal suspend fun syncSelectedTab(
    pagerState: PagerState,
    selectedTabIndex: MutableState<Int>,
) {
    // Emits once at start, then only when the page changes.
    snapshotFlow { pagerState.currentPage }.collect(
        object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                KCMPSwiperDemo.bridgeSetSelectedTabIndex(selectedTabIndex, value)
            }
        },
    )
}
