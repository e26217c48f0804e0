/*
 * Keeps the dialog's settings on a modifier node and writes them into a KCMPDialog's props when
 * applyToView runs, ending with commit(). updateProps only overwrites the stored fields, so
 * applyToView is where they reach the dialog. The lifecycle overrides pass through to the
 * ViewModifierNode or LayoutAwareNode implementations, and every method first lets PatchProxy take
 * the call.
 */
package app.compose.dialog

import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.ViewModifierNode
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.exception.ExceptionUtils
import com.kwai.robust.PatchProxy
import dialog.KCMPDialog
import layout.LayoutNode
import modifier.LayoutAwareNode
import render.RenderScope

class ComposeDialogNodeV2(
    var cancelable: Boolean,
    var mask: Boolean,
    var maskColor: String,
    var message: String,
    var confirmValue: String,
    var cancelValue: String,
    var title: String?
): Modifier.Node(), ViewModifierNode, LayoutAwareNode {
    override fun onScopeAttached(builder: RenderScope) {
        if (PatchProxy.applyVoidOneRefs(builder, this, ComposeDialogNodeV2::class.java, "7")) return
        super<ViewModifierNode>.onScopeAttached(builder)
    }

    override fun onBoundsChanged(offset: Long) {
        // isSupport is checked here before applyVoidOneRefs, so the patch lookup runs only when
        // PatchProxy reports support for this class.
        if (PatchProxy.isSupport(ComposeDialogNodeV2::class.java) && PatchProxy.applyVoidOneRefs(
                offset,
                this,
                ComposeDialogNodeV2::class.java,
                "10"
            )
        ) {
            return
        }
        super<LayoutAwareNode>.onBoundsChanged(offset)
    }

    override fun onPlaced(node: LayoutNode) {
        if (PatchProxy.applyVoidOneRefs(node, this, ComposeDialogNodeV2::class.java, "9")) return
        super<LayoutAwareNode>.onPlaced(node)
    }

    override fun RenderScope.applyToView(view: DeclarativeBaseView<*, *>?) {
        if (PatchProxy.applyVoidTwoRefs(this, view, this@ComposeDialogNodeV2, ComposeDialogNodeV2::class.java, "5")) return
        // A null view is reported, and the method returns before commit().
        if (view == null) {
            ExceptionUtils.report("view null")
            return
        }
        val dialog = (view as KCMPDialog)
        // getDialogProps may return null. Every setter below is then skipped through ?., but
        // commit() still runs.
        val instance = dialog.getDialogProps()
        // The two flags are set on every call. Each string below is set only when it is non-empty,
        // so an empty message leaves the dialog's current message unchanged.
        instance?.setCancelable(this@ComposeDialogNodeV2.cancelable)
        instance?.setMask(this@ComposeDialogNodeV2.mask)
        if(this@ComposeDialogNodeV2.maskColor.isNotEmpty()) {
            this@ComposeDialogNodeV2.maskColor.let { instance?.setMaskColor(it) }
        }
        if(this@ComposeDialogNodeV2.message.isNotEmpty()) {
            instance?.setMessage(this@ComposeDialogNodeV2.message)
        }
        if(this@ComposeDialogNodeV2.confirmValue.isNotEmpty()) {
            instance?.setConfirmValue(this@ComposeDialogNodeV2.confirmValue)
        }

        if(this@ComposeDialogNodeV2.cancelValue.isNotEmpty()) {
            instance?.setCancelValue(this@ComposeDialogNodeV2.cancelValue)
        }

        // title is checked for null rather than emptiness, so an empty title is still passed. The
        // !! is needed because a mutable member property cannot be smart-cast.
        if (this@ComposeDialogNodeV2.title != null) {
            instance?.setTitle(this@ComposeDialogNodeV2.title!!)
        }
        commit()
    }

    fun updateProps(
        cancelable: Boolean,
        mask: Boolean,
        maskColor: String,
        message: String,
        confirmValue: String,
        cancelValue: String,
        title: String?
    ) {
        // The seven arguments are packed into one array for the patch lookup, which runs only when
        // isSupport is true.
        if (PatchProxy.isSupport(ComposeDialogNodeV2::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    cancelable,
                    mask,
                    maskColor,
                    message,
                    confirmValue,
                    cancelValue,
                    title
                ), this, ComposeDialogNodeV2::class.java, "6"
            )
        ) {
            return
        }
        // Every field is overwritten without any comparison, and nothing is pushed to the view
        // here.
        this.cancelable = cancelable
        this.mask = mask
        this.maskColor = maskColor
        this.message = message
        this.confirmValue = confirmValue
        this.cancelValue = cancelValue
        this.title = title
    }
    override fun onScopeDetached() {
        if (PatchProxy.applyVoid(null, this, ComposeDialogNodeV2::class.java, "8")) return
        super<ViewModifierNode>.onScopeDetached()
    }
}
