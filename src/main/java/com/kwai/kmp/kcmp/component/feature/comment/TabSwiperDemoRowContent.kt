/*
 * Draws the tab row's indicator under the tab whose index selectedTabIndex holds, 12 dp up from
 * the bottom and in a fixed color. It reads that state during composition, so a change to the
 * selected index recomposes it and moves the indicator.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.material3.TabRowDefaults
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.robust.PatchProxy
import app.graphics.Color
import state.MutableState
import tabrow.TabIndicatorScope
import unit.Dp
import unit.dp

internal class TabSwiperDemoRowContent(
    private val selectedTabIndex: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: TabIndicatorScope) {
        // isSupport is checked first, so applyVoidOneRefs runs only when PatchProxy supports this
        // class; if the call is taken, no indicator is drawn.
        if (PatchProxy.isSupport(TabSwiperDemoRowContent::class.java) && PatchProxy.applyVoidOneRefs(
                scope,
                this,
                TabSwiperDemoRowContent::class.java,
                "1"
            )
        ) {
            return
        }
        // Indicator that follows the selected tab, sized to the tab's content
        TabRowDefaults.PrimaryIndicator(
            modifier = with(scope) {
                Modifier.tabIndicatorOffset(
                    KCMPSwiperDemo.bridgeGetSelectedTabIndex(selectedTabIndex),
                    true,
                )
            }.padding(bottom = 12.dp),
            width = Dp.Unspecified,
            color = Color(0xFFFFE42C),
        )
    }
}
