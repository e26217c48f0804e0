/*
 * Backs a dialog component driven by string-keyed props and method calls: setProp stores text,
 * flags and callbacks, and callMethod builds and shows an AlertDialog from those values. Button
 * presses and dismissal go through private dispatch methods to the stored callbacks, each invoked
 * with null. Every entry point first asks a patch hook for a result and returns that result
 * instead when one is supplied.
 */
package ui.dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import jalderel.view.RenderViewBase

class KcmpDialog(val context: Context) : RenderViewBase(context) {

    private var onDismiss: ((Any?) -> Unit)? = null
    private var onCancel: ((Any?) -> Unit)? = null
    private var onConfirm: ((Any?) -> Unit)? = null
    private var onMaskClick: ((Any?) -> Unit)? = null
    private var cancelable: Boolean = true
    private var maskEnabled: Boolean = true
    private var maskColor: String = "#000000"
    private var message: String = ""
    private var confirmText: String = "确定"
    private var cancelText: String = "取消"
    private var title: String? = null
    private var dialog: AlertDialog? = null

    /**
     * Props are only stored here, and alert and confirm read them when they build the dialog, so
     * props must be set before the method call. Returns true for each key handled here and passes
     * any other key to the base class.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        // Hotfix hook: a patch may supply the result instead
        val result = PatchProxy.applyTwoRefs(propKey, propValue, this, KcmpDialog::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as Boolean
        when (propKey) {
            "ondismiss" -> if (propValue is Function1<*, *>) onDismiss = propValue as ((Any?) -> Unit) else onDismiss = null
            "oncancel" -> if (propValue is Function1<*, *>) onCancel = propValue as ((Any?) -> Unit) else onCancel = null
            "onconfirm" -> if (propValue is Function1<*, *>) onConfirm = propValue as ((Any?) -> Unit) else onConfirm = null
            "onmaskclick" -> if (propValue is Function1<*, *>) onMaskClick = propValue as ((Any?) -> Unit) else onMaskClick = null
            "cancelable" -> cancelable = if (propValue is Boolean) propValue else false
            "mask" -> maskEnabled = if (propValue is Boolean) propValue else true
            "maskColor" -> maskColor = if (propValue is String) propValue else "#000000"
            "message" -> message = if (propValue is String) propValue else ""
            "confirmValue" -> confirmText = if (propValue is String) propValue else "确定"
            "cancelValue" -> cancelText = if (propValue is String) propValue else "取消"
            "title" -> title = if (propValue is String) propValue else null
            else -> return super.setProp(propKey, propValue)
        }
        return true
    }

    /**
     * alert builds a message-only dialog with one button, and confirm adds the title and a cancel
     * button. Each call replaces the dialog reference, so dismiss acts only on the most recent
     * dialog and returns null if none was built. custom does nothing and returns Unit.
     */
    override fun callMethod(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? {
        val result = PatchProxy.applyThreeRefs(method, params, callback, this, KcmpDialog::class.java, "3")
        if (result != PatchProxyResult::class.java) return result
        when (method) {
            "alert" -> {
                dialog = AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText) { di, which -> dispatchAlertPositive(di, which) }
                    .setOnDismissListener { di -> dispatchDismiss(di) }
                    .create()
                dialog?.show()
                // getButton only finds the buttons once the dialog has been shown, so the
                // recolouring comes after show. The value returned is the result of setTextColor.
                return dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.BLACK)
            }
            "confirm" -> {
                dialog = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText) { di, which -> dispatchConfirmPositive(di, which) }
                    .setNegativeButton(cancelText) { di, which -> dispatchConfirmCancel(di, which) }
                    .setOnDismissListener { di -> dispatchConfirmDismiss(di) }
                    .create()
                dialog?.show()
                dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.BLACK)
                return dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.GRAY)
            }
            "custom" -> Unit
            "dismiss" -> {
                return dialog?.dismiss()
            }
            else -> return super.callMethod(method, params, callback)
        }
        return Unit
    }

    override fun getView(): View {
        val result = PatchProxy.apply(null, this, KcmpDialog::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as View
        // The component's own view is an empty View, since the dialog appears in its own window.
        return View(context)
    }

    private fun dispatchDismiss(di: android.content.DialogInterface) {
        // If the patch hook handles the call, it returns true and the stored callback is skipped.
        // Otherwise the callback gets null and onMethodExit is reported.
        if (PatchProxy.applyVoidTwoRefsWithListener(this, di, null, KcmpDialog::class.java, "5")) return
        onDismiss?.invoke(null)
        PatchProxy.onMethodExit(KcmpDialog::class.java, "5")
    }

    private fun dispatchAlertPositive(di: android.content.DialogInterface, which: Int) {
        // Unlike the dismiss dispatchers, this one consults the three-argument hook only when
        // isSupport2 returns true for its id.
        if (PatchProxy.isSupport2(KcmpDialog::class.java, "4")
                && PatchProxy.applyVoidThreeRefsWithListener(this, di, which, null, KcmpDialog::class.java, "4")) return
        onConfirm?.invoke(null)
        PatchProxy.onMethodExit(KcmpDialog::class.java, "4")
    }

    private fun dispatchConfirmPositive(di: android.content.DialogInterface, which: Int) {
        if (PatchProxy.isSupport2(KcmpDialog::class.java, "6")
                && PatchProxy.applyVoidThreeRefsWithListener(this, di, which, null, KcmpDialog::class.java, "6")) return
        // The confirm dialog's positive button fires the same onConfirm as alert, under its own
        // hook id.
        onConfirm?.invoke(null)
        PatchProxy.onMethodExit(KcmpDialog::class.java, "6")
    }

    private fun dispatchConfirmCancel(di: android.content.DialogInterface, which: Int) {
        if (PatchProxy.isSupport2(KcmpDialog::class.java, "7")
                && PatchProxy.applyVoidThreeRefsWithListener(this, di, which, null, KcmpDialog::class.java, "7")) return
        onCancel?.invoke(null)
        PatchProxy.onMethodExit(KcmpDialog::class.java, "7")
    }

    private fun dispatchConfirmDismiss(di: android.content.DialogInterface) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, di, null, KcmpDialog::class.java, "8")) return
        onDismiss?.invoke(null)
        PatchProxy.onMethodExit(KcmpDialog::class.java, "8")
    }

    companion object {
        private const val TAG = "KCMPDialog"
    }
}
