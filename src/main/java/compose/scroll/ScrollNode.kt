/*
 * Modifier node that copies six scroll settings onto a KCMPScrollView's scrollProps when applyTo
 * runs and then calls finish. The target must be a KCMPScrollView, and a null view is first
 * reported through KcmpChecks.fail. Changing a field has no effect on the view until applyTo runs
 * again.
 */
package compose.scroll

import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.ModifyNode
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.exception.KcmpChecks
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollView
import privacy.data.AnalyticsTracker
import ui.measure.MeasureAware

internal class ScrollNode(
    var bounces: Boolean,
    var pagingEnabled: Boolean,
    var showScrollIndicator: Boolean,
    var scrollEventThrottle: Number,
    var scrollEnabled: Boolean,
    var vertical: Boolean,
) : Modifier.Node(), ModifyNode, MeasureAware {
    override fun AnalyticsTracker.applyTo(view: DeclarativeBaseView<*, *>?) {
        if (view == null) {
            KcmpChecks.fail("view null")
        }
        val props = (view as KCMPScrollView).scrollProps

        // 应用属性值
        props.setPagingEnabled(pagingEnabled)
        props.setBounces(bounces)
        props.setShowScrollIndicator(showScrollIndicator)
        props.setScrollEventThrottle(scrollEventThrottle)
        props.setScrollEnabled(scrollEnabled)
        props.setVertical(vertical)

        this.finish()
    }
}
