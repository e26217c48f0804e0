/*
 * Handles a tap on the tab at index: it marks that tab selected, moves the swiper view to the same
 * page if one is held, and animates the pager there in a coroutine.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.kcmp.compose.foundation.pager.PagerState
import com.kwai.kcmp.core.views.kcmp.swiper.KCMPSwiperView
import com.kwai.robust.PatchProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.MutableState

internal class TabClickAction(
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val selectedTabIndex: MutableState<Int>,
    private val swiperRef: MutableState<KCMPSwiperView?>,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, TabClickAction::class.java, "1")) {
            return
        }
        KCMPSwiperDemo.bridgeSetSelectedTabIndex(selectedTabIndex, index)
        KCMPSwiperDemo.bridgeGetSwiperRef(swiperRef)?.setCurrentPageIndex(index)
        // Launched because animateScrollToPage suspends, so the click returns before the scroll
        // ends.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
