package roomlog

import app.logging2.Logger2 as AppLogger

/**
 * The live room manager's log. Lines go to the app log module, the same sink the room's data logger
 * (ktv.room.logging.IxreNixLogger) writes to.
 */
object Logger2 {

    private const val TAG = "IxreNixManager"

    fun i(tag: String, message: String) {
        AppLogger.ImLogger.info(tag, message)
    }

    /** Logs under the room manager's own tag. */
    fun log(message: String) {
        AppLogger.ImLogger.info(TAG, message)
    }
}
