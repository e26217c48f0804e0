/*
 * Draws one tab's title in a fixed color, bold only while selectedTabIndex holds this tab's index.
 * It reads that state, so the title recomposes when the selection changes.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import com.kwai.robust.PatchProxy
import font.FontWeight
import app.graphics.Color
import state.MutableState
import kcmp.text.Text

internal class TabTitleContent(
    private val title: String,
    private val index: Int,
    private val selectedTabIndex: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // PatchProxy gets the call only when it supports this class; if the call is taken, no text
        // is drawn.
        if (PatchProxy.isSupport(TabTitleContent::class.java) && PatchProxy.applyVoid(null, this, TabTitleContent::class.java, "1")) {
            return
        }
        Text(
            text = title,
            color = Color(0xFF1F2A36),
            // The selected tab's title uses a different weight
            fontWeight = if (KCMPSwiperDemo.bridgeGetSelectedTabIndex(selectedTabIndex) == index) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
