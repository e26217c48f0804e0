/*
 * Logs each message with its type through IxreNixLogger, then posts it on the default EventBus,
 * either as a plain event or as a sticky one that later subscribers also receive.
 */
package app.live.dispatch

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

import ktv.room.logging.IxreNixLogger

import org.greenrobot.eventbus.EventBus

object MessageBus {
    fun postMessage(type: Int, message: IModel) {
        IxreNixLogger.logMessage(type, message)
        EventBus.getDefault().post(message)
    }

    fun postStickyMessage(type: Int, message: IModel) {
        IxreNixLogger.logMessage(type, message)
        EventBus.getDefault().postSticky(message)
    }
}
