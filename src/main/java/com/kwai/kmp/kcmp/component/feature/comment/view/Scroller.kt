/*
 * A composable that builds a scroller node of type AnalyticsTracker and passes it to
 * onScrollerRef. The caller can keep that ListBase reference to drive offsets and insets directly.
 * The node's style shows the scroll indicator and sets flex 1 so that it fills the remaining
 * space.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.extension.MakeJalderelComposeNode
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.core.views.ListBase
import com.kwai.kcmp.core.views.ScrollerEvent
import app.ui.view.ScrollStyle
import privacy.data.AnalyticsTracker

@Composable
fun Scroller(
    modifier: Modifier = Modifier,
    onScrollerRef: ((ListBase<ScrollStyle, ScrollerEvent>) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    MakeJalderelComposeNode(
        {
            val scroller = AnalyticsTracker<ScrollStyle, ScrollerEvent>()
            // The callback runs inside the factory lambda, before the node is returned to the
            // compose node builder.
            onScrollerRef?.invoke(scroller)
            scroller
        },
        modifier,
        content,
        {
            val style = scrollerAttr()
            style.setScrollerIndicatorVisible(true)
            style.flex(1f)
        },
        {
            val event = it.viewEvent()
        }
    )
}
