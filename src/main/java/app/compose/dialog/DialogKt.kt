/*
 * Emits a dialog layout node whose dialog settings travel in its modifier and whose event
 * callbacks are fixed when the node is created. Dialog captures the composite key hash and local
 * map, materializes the caller's modifier, and appends a dialog element through dialogModifier.
 * The ComposeNode factory builds configured props and a DeclarativeLayoutNode that registers the
 * callbacks. On each recomposition, update writes the measure policy, locals, key hash and
 * modifier into the node.
 */
package app.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Stable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import app.dialog.CanvasTouchEvent
import bz0.a_2 as Alignment
import com.kwai.kcmp.compose.foundation.layout.i_2 as BoxMeasurePolicy
import com.kwai.kcmp.compose.ui.g as materialize
import com.kwai.kcmp.compose.ui.g_2 as Modifier
import com.kwai.kcmp.compose.ui.node.e0_2 as DeclarativeLayoutNode
import com.kwai.kcmp.compose.ui.node.m as LayoutNode
import mx0.a_2 as NodeApplier

@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    cancelable: Boolean = true,
    maskDismissable: Boolean = true,
    maskColor: String = "#80000000",
    message: String = "",
    confirmValue: String = "确定",
    cancelValue: String = "取消",
    title: String? = null,
    onDismiss: (() -> Unit)? = null,
    onMaskClick: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    configure: (CanvasTouchEvent.() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    // These are read before ComposeNode so that update can write them into the node.
    val compositeKeyHash = currentCompositeKeyHash
    val localMap = currentComposer.currentCompositionLocalMap
    val dModifier = currentComposer.materialize(modifier)
        .dialogModifier(cancelable, maskDismissable, maskColor, message, confirmValue, cancelValue, title)
    ComposeNode<LayoutNode, NodeApplier>(
        // The node factory is only rebuilt when the configuration or one of the callbacks changes.
        factory = remember(configure, onDismiss, onMaskClick, onConfirm, onCancel) {
            {
                // Each factory call makes new props, and configure edits them before the node is
                // built, so a null configure leaves the defaults.
                val props = CanvasTouchEvent()
                configure?.invoke(props)
                DeclarativeLayoutNode(props) {
                    event {
                        // Only non-null callbacks are registered, so passing null for one of them
                        // adds no handler for it.
                        onDismiss?.let { this.onDismiss(it) }
                        onMaskClick?.let { this.onMaskClick(it) }
                        onConfirm?.let { this.onConfirm(it) }
                        onCancel?.let { this.onCancel(it) }
                    }
                }
            }
        },
        update = {
            set(BoxMeasurePolicy(Alignment.d(), false), LayoutNode.p())
            set(localMap, LayoutNode.r())
            set(compositeKeyHash, LayoutNode.o())
            set(dModifier) { p(dModifier) }
        },
        content = { content?.invoke() }
    )
}

/**
 * All seven dialog settings go into one ComposeDialogElement, which is passed to this.s.
 */
@Stable
fun Modifier.dialogModifier(
    cancelable: Boolean,
    maskDismissable: Boolean,
    maskColor: String,
    message: String,
    confirmValue: String,
    cancelValue: String,
    title: String?,
): Modifier = this.s(
    ComposeDialogElement(cancelable, maskDismissable, maskColor, message, confirmValue, cancelValue, title = title)
)
