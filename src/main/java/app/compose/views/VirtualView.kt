/*
 * Hosts the given content inside a VirtualNode, and each function here can hand its call to
 * PatchProxy under the file facade class. VirtualView passes a factory, an update and a skippable
 * update to MakeJalderelComposeNode, and each of these is backed by a private helper below.
 * Without a patch, createVirtualNode builds a plain VirtualNode, while the other two helpers only
 * report onMethodExit, so any further setup of the node comes from patches alone.
 */
package app.compose.views

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.extension.MakeJalderelComposeNode
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.lang.invoke.MethodHandles

// The file facade class, used as the patch target of the functions below.
private val virtualViewClass: Class<*> = MethodHandles.lookup().lookupClass()

@Composable
fun VirtualView(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // applyVoidFourRefs has four argument slots, so the three slots left over are passed as null;
    // a true result means no node is emitted.
    if (PatchProxy.isSupport(virtualViewClass) && PatchProxy.applyVoidFourRefs(
            modifier,
            content,
            null,
            null,
            null,
            virtualViewClass,
            "1"
        )
    ) {
        return
    }
    MakeJalderelComposeNode<VirtualNode>(
        factory = { createVirtualNode() },
        modifier = modifier,
        content = content,
        update = { configureVirtualNode(this) },
        skippableUpdate = { prepareVirtualNode(it) }
    )
}

private fun createVirtualNode(): VirtualNode {
    val proxy = PatchProxy.applyWithListener(null, null, virtualViewClass, "2")
    if (proxy != PatchProxyResult::class.java) {
        return proxy as VirtualNode
    }
    val node = VirtualNode()
    PatchProxy.onMethodExit(virtualViewClass, "2")
    return node
}

private fun configureVirtualNode(node: VirtualNode) {
    val proxy = PatchProxy.applyOneRefsWithListener(node, null, virtualViewClass, "3")
    if (proxy != PatchProxyResult::class.java) {
        return
    }
    PatchProxy.onMethodExit(virtualViewClass, "3")
}

private fun prepareVirtualNode(node: VirtualNode) {
    val proxy = PatchProxy.applyOneRefsWithListener(node, null, virtualViewClass, "4")
    if (proxy != PatchProxyResult::class.java) {
        return
    }
    PatchProxy.onMethodExit(virtualViewClass, "4")
}
