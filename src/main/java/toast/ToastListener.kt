package toast

/**
 * Shows the shared (KMP) module's toasts on the app side.
 */
interface ToastListener {
    fun showToast(msg: String)
}
