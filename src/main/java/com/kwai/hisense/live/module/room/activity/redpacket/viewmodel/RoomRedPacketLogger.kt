/*
 * Logs red packet info as JSON through KwaiLog, dropping any call whose JSON equals the previous
 * one. When the ErrorHandler provider reports debug, it also forwards each new entry, prefixed
 * with its tag, to the optional callback.
 */
package com.kwai.hisense.live.module.room.activity.redpacket.viewmodel

import com.zalmevik.framework.common.model.ktv.RedPacketInfo
import com.kwai.logger.KwaiLog
import cp.ServiceLocator
import md.ErrorHandler
import ul.PropertyDelegates

object RoomRedPacketLogger {
    // Setting a callback immediately replays the last logged info to it
    var logCallback: ((String) -> Unit)? by PropertyDelegates.observable(null) {
        logCallback?.invoke(lastInfoJson)
    }
    /**
     * Holds the raw JSON without the tag prefix, and that is what a newly set callback receives.
     */
    private var lastInfoJson: String = ""

    private const val TAG = "RedPacketLog"
    fun logRedPacketInfo(tag : String,redPacketInfo : RedPacketInfo){
        val newInfo = redPacketInfo.toJson()
        // Identical consecutive states are skipped, so repeated calls with unchanged info produce
        // no log or callback.
        if (newInfo == lastInfoJson){
            return
        }
        lastInfoJson = newInfo

        if (ServiceLocator.getProvider(ErrorHandler::class.java).get().isDebug()){
            logCallback?.invoke("【$tag】$newInfo")
        }
        KwaiLog.d(TAG,tag,newInfo)
    }
}
