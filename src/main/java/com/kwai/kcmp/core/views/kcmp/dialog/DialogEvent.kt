/*
 * Wraps four dialog callbacks (confirm, cancel, dismiss, mask click) as registrations under fixed
 * lowercase event names.
 */
package com.kwai.kcmp.core.views.kcmp.dialog

import com.kwai.kcmp.core.base.event.Event

class DialogEvent : Event() {
    companion object {
        const val ON_CONFIRM = "onconfirm"
        const val ON_CANCEL = "oncancel"
        const val ON_DISMISS = "ondismiss"
        const val ON_MASK_CLICK = "onmaskclick"
    }

    fun onConfirm(handler: () -> Unit) {
        // The wrapper drops the event payload, so callers supply a no-argument handler.
        register(ON_CONFIRM) { handler() }
    }

    fun onCancel(handler: () -> Unit) {
        register(ON_CANCEL) { handler() }
    }

    fun onDismiss(handler: () -> Unit) {
        register(ON_DISMISS) { handler() }
    }

    fun onMaskClick(handler: () -> Unit) {
        register(ON_MASK_CLICK) { handler() }
    }
}
