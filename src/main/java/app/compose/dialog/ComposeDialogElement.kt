/*
 * Describes a dialog's seven settings as one value and turns them into a ComposeDialogNodeV2:
 * create builds a new node from them, update copies them onto an existing node, and
 * describeProperties records them by name. equals and hashCode cover the same seven fields. Each
 * method first offers the call to PatchProxy, and if PatchProxy answers, that answer replaces the
 * method's own body.
 */
package app.compose.dialog

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.info.ElementScope
import modifier.NodeElement

class ComposeDialogElement(
    val cancelable: Boolean,
    val mask: Boolean,
    val maskColor: String,
    val message: String,
    val confirmValue: String,
    val cancelValue: String,
    val title: String?
): NodeElement<ComposeDialogNodeV2>() {
    override fun ElementScope.describeProperties() {
        // When PatchProxy handles the call, no name or properties are recorded.
        if (PatchProxy.applyVoidOneRefs(this, this@ComposeDialogElement, ComposeDialogElement::class.java, "3")) return
        setName("composeDialogProps")
        // Keys repeat the field names, and title is passed even when it is null.
        getProperties().put("cancelable",this@ComposeDialogElement.cancelable)
        getProperties().put("mask",this@ComposeDialogElement.mask)
        getProperties().put("maskColor",this@ComposeDialogElement.maskColor)
        getProperties().put("message",this@ComposeDialogElement.message)
        getProperties().put("confirmValue",this@ComposeDialogElement.confirmValue)
        getProperties().put("cancelValue",this@ComposeDialogElement.cancelValue)
        getProperties().put("title",this@ComposeDialogElement.title)
    }

    override fun create(): ComposeDialogNodeV2 {
        // Any value other than the PatchProxyResult class object is returned as the node, so a new
        // node is built only when PatchProxy does not answer.
        val patchReturn = PatchProxy.apply(null, this, ComposeDialogElement::class.java, "1")
        return if (patchReturn != PatchProxyResult::class.java) {
            patchReturn as ComposeDialogNodeV2
        } else {
            ComposeDialogNodeV2(
                this@ComposeDialogElement.cancelable,
                this@ComposeDialogElement.mask,
                this@ComposeDialogElement.maskColor,
                this@ComposeDialogElement.message,
                this@ComposeDialogElement.confirmValue,
                this@ComposeDialogElement.cancelValue,
                this@ComposeDialogElement.title
            )
        }
    }

    override fun update(node: ComposeDialogNodeV2) {
        // The existing node is reused. updateProps only stores these values, and applyToView is
        // what reads them.
        if (PatchProxy.applyVoidOneRefs(node, this, ComposeDialogElement::class.java, "2")) return
        node.updateProps(
            cancelable,
            mask,
            maskColor,
            message,
            confirmValue,
            cancelValue,
            title
        )
    }

    override fun equals(other: Any?): Boolean {
        val patchReturn = PatchProxy.applyOneRefs(other, this, ComposeDialogElement::class.java, "7")
        // The first field that differs returns false, and falling through all seven checks means
        // the two are equal.
        when {
            patchReturn != PatchProxyResult::class.java -> return patchReturn as Boolean
            this === other -> return true
            other !is ComposeDialogElement -> return false
            this.cancelable != other.cancelable -> return false
            this.mask != other.mask -> return false
            this.maskColor != other.maskColor -> return false
            this.message != other.message -> return false
            this.confirmValue != other.confirmValue -> return false
            this.cancelValue != other.cancelValue -> return false
            // != on a String? calls equals, so two null titles match.
            this.title != other.title -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        val patchReturn = PatchProxy.apply(null, this, ComposeDialogElement::class.java, "6")
        if (patchReturn != PatchProxyResult::class.java) return (patchReturn as Number).toInt()
        // Each step is 31 * result plus the next field's hash. For example, cancelable true (1231)
        // and then mask false (1237) give 31 * 1231 + 1237 = 39398.
        var result = cancelable.hashCode()
        result = 31 * result + mask.hashCode()
        result = 31 * result + maskColor.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + confirmValue.hashCode()
        result = 31 * result + cancelValue.hashCode()
        // A null title adds 0, which keeps this consistent with equals treating two null titles as
        // equal.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text lists all seven fields in declaration order.
        val patchReturn = PatchProxy.apply(null, this, ComposeDialogElement::class.java, "5")
        return if (patchReturn != PatchProxyResult::class.java) {
            patchReturn as String
        } else {
            ("ComposeDialogNodeElement(" + "cancelable=" + this.cancelable + ", " + "mask=" + this.mask + ", " +
                    "maskColor=" + this.maskColor + ", " + "message=" + this.message + ", " + "confirmValue=" + this.confirmValue
                    + ", " + "cancelValue=" + this.cancelValue + ", " + "title=" + this.title + ")"
                    )
        }
    }
}
