/*
 * Writes duet room diagnostics to Logger2.ImLogger, each line carrying a marker prefix and the
 * DuetRoomLogger tag.
 */
package app.duet4

import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util6.JsonUtils
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 合唱房间日志工具
 */
object DuetRoomLogger {

    private const val TAG = "DuetRoomLogger"

    fun logRoomInfo(msg: BubblePushMsg){
        // Logs the message case name, the local time of logging and the message's own timestamp,
        // followed by the whole message as JSON.
        ModuleLogger.log(Logger2.ImLogger, TAG, ">>><<<**ROOM_INFO** **${msg.msgCase.name}** **${dateFormat.format(System.currentTimeMillis())}** ${msg.timestamp}: ${JsonUtils.toJson(msg)} ")
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE)
    fun logContent(content: String) {
        ModuleLogger.log(Logger2.ImLogger, TAG, ">>><<< $content")
    }

    fun logTagged(tag: String,message: String){
        // The caller's tag becomes the log tag, and this object's TAG moves into the message text.
        ModuleLogger.log(Logger2.ImLogger, tag, "$TAG >>><<< $message")
    }

    fun logDirect(tag: String,message: String){
        // Writes to the logger itself instead of going through ModuleLogger.
        Logger2.ImLogger.log(tag, "$TAG >>><<< $message")
    }
}
