/*
 * Gson-serialized DevTool event message. Its method name is fixed, the target says where the event
 * goes, and the params carry an event name, arbitrary info and a timestamp.
 */
package com.kwai.yoda.kernel.dev

import com.google.gson.annotations.SerializedName

/**
 * DevTool 事件信息
 */
open class DevToolClientEvent {
    @JvmField
    @SerializedName("method")
    val method: String = "Yoda.Event"

    @JvmField
    @SerializedName("to")
    var target: TargetInfo? = null

    @JvmField
    @SerializedName("params")
    var param: EventParams? = null

    class EventParams {
        @JvmField
        @SerializedName("eventName")
        var eventName: String = ""

        @JvmField
        @SerializedName("eventInfo")
        var eventInfo: Any? = null

        @JvmField
        @SerializedName("timestamp")
        var timestamp: Long = System.currentTimeMillis()
    }
}
