package notification

/**
 * Where the shared (KMP) module's named notifications go on the app side.
 */
interface NotificationListener {
    fun sendNotification(notifName: String, params: String)
}
