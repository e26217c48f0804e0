package toast

/**
 * Hands the shared module's toasts to the one listener the app set; with none, they are dropped.
 */
object ToastDispatcher {
    private var listener: ToastListener? = null

    fun setListener(listener: ToastListener?) {
        this.listener = listener
    }

    fun showToast(msg: String) {
        listener?.showToast(msg)
    }
}
