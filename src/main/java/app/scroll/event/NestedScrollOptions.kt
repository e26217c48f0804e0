package app.scroll.event

import com.kwai.kcmp.component.kwui.android.component.scroller.NestedScrollMode

/**
 * 嵌套滚动选项
 */
class NestedScrollOptions(
    val forward: NestedScrollMode = NestedScrollMode.SELF_ONLY,
    val backward: NestedScrollMode = NestedScrollMode.SELF_ONLY
)
