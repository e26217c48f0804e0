/*
 * Maps each Compose nested-scroll mode one-to-one onto the KCMP mode of the same name, and offers
 * a modifier that attaches a NestedScrollElement with up and down modes.
 */
package app.layout.sync

import com.kwai.kcmp.compose.extension.NestedScrollMode
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPNestedScrollMode

/**
 * 便捷函数，将 Compose 的 NestedScrollMode 转换为 KCMP 的 KCMPNestedScrollMode
 */
fun NestedScrollMode.toKcmpScrollMode(): KCMPNestedScrollMode = when (this) {
    NestedScrollMode.SELF_ONLY -> KCMPNestedScrollMode.SELF_ONLY
    NestedScrollMode.SELF_FIRST -> KCMPNestedScrollMode.SELF_FIRST
    NestedScrollMode.PARENT_FIRST -> KCMPNestedScrollMode.PARENT_FIRST
    NestedScrollMode.PARALLEL -> KCMPNestedScrollMode.PARALLEL
}

/**
 * Both directions default to SELF_FIRST, so a call with no arguments sets SELF_FIRST for scrolling
 * up and down.
 */
fun Modifier.nestedScrollModes(
    scrollUp: NestedScrollMode = NestedScrollMode.SELF_FIRST,
    scrollDown: NestedScrollMode = NestedScrollMode.SELF_FIRST
): Modifier = this.then(NestedScrollElement(scrollUp, scrollDown))
