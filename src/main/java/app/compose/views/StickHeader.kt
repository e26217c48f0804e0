/*
 * Hosts the given content inside a HoverView node whose header height is taken from a parameter,
 * and each function here can hand its call to PatchProxy under the file facade class. StickHeader
 * passes a factory, an update and a skippable update to MakeJalderelComposeNode, and each of these
 * is backed by a private helper below. When PatchProxy returns anything other than the
 * PatchProxyResult class marker, that result replaces the helper's normal body; otherwise the body
 * runs and then reports onMethodExit.
 */
package app.compose.views

import androidx.compose.runtime.Composable
import app.ui.view.HoverView
import com.kwai.kcmp.compose.extension.MakeJalderelComposeNode
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.UiComposable
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.lang.invoke.MethodHandles

// The file facade class, used as the patch target of the functions below.
private val stickHeaderClass: Class<*> = MethodHandles.lookup().lookupClass()

@Composable
@UiComposable
fun StickHeader(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    height: Float = 0F,
) {
    // If patching is supported and applyVoid returns true for id "1", the composable returns
    // before emitting any node.
    if (PatchProxy.isSupport(stickHeaderClass) && PatchProxy.applyVoid(
            arrayOf(content, modifier, height),
            null,
            stickHeaderClass,
            "1"
        )
    ) {
        return
    }
    // The height reaches the node only through the skippableUpdate lambda, because update passes
    // no parameters.
    MakeJalderelComposeNode<HoverView>(
        factory = { createStickNode() },
        modifier = modifier,
        content = content,
        update = { configureStickNode(this) },
        skippableUpdate = { applyHeaderHeight(height, it) },
    )
}

private fun createStickNode(): HoverView {
    val proxy = PatchProxy.applyWithListener(null, null, stickHeaderClass, "2")
    if (proxy != PatchProxyResult::class.java) {
        return proxy as HoverView
    }
    val node = HoverView()
    PatchProxy.onMethodExit(stickHeaderClass, "2")
    return node
}

/**
 * Without a patch for id "3", only onMethodExit runs, so this step leaves the node unchanged.
 */
private fun configureStickNode(node: HoverView) {
    val proxy = PatchProxy.applyOneRefsWithListener(node, null, stickHeaderClass, "3")
    if (proxy != PatchProxyResult::class.java) {
        return
    }
    PatchProxy.onMethodExit(stickHeaderClass, "3")
}

private fun applyHeaderHeight(
    headerHeight: Float,
    node: HoverView,
) {
    // Unlike the other helpers, this one checks isSupport2 with its id first, so when that check
    // fails the height is written directly.
    if (PatchProxy.isSupport2(stickHeaderClass, "4")) {
        val proxy = PatchProxy.applyTwoRefsWithListener(
            headerHeight,
            node,
            null,
            stickHeaderClass,
            "4"
        )
        if (proxy != PatchProxyResult::class.java) {
            return
        }
    }
    // The value is passed through unchanged, so the default 0F is written as well as values such
    // as 48F.
    node.attr().setHeaderHeight(headerHeight)
    PatchProxy.onMethodExit(stickHeaderClass, "4")
}
