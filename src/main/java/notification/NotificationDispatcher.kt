package notification

/**
 * Hands the shared module's notifications to the one callback the app set; with none, they are
 * dropped.
 */
object NotificationDispatcher {
    private var callback: NotificationListener? = null

    fun setCallback(callback: NotificationListener?) {
        this.callback = callback
    }

    fun sendNotification(notifName: String, params: String) {
        callback?.sendNotification(notifName, params)
    }
}
