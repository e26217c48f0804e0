package app.history

/**
 * Manager-level hooks.
 */
object ManagerHooks {
    /**
     * 有新 manager 注册到 parent 时触发。
     */
    @JvmStatic
    fun onRegister(parent: HistoryOwner, manager: HistoryItem) {
    }

    /**
     * 任何 manager 被 unregisterSelf 时触发。
     */
    @JvmStatic
    fun onUnregister(parent: HistoryOwner, manager: HistoryItem) {
    }
}
