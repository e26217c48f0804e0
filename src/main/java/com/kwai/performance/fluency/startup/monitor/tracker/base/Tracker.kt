/*
 * Base class for startup trackers that keeps named event values in a TrackEventMap. trackEvent is
 * the single write path. It refuses to replace an existing key unless override is set, and it
 * optionally emits a trace. trackTime records elapsedRealtime timestamps through trackEvent.
 * getEvent, getAll and removeEvent read or remove the same map.
 */
package com.kwai.performance.fluency.startup.monitor.tracker.base

import android.os.SystemClock
import analytics.AnalyticsTracker
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.monitor.base.BaseMonitor
import events.TrackEventMap

abstract class Tracker : BaseMonitor<StartupMonitorConfig>() {

    val mTrackEvents = TrackEventMap<String, Any?>()

    /**
     * 获取所有事件
     */
    fun getAll(): Map<String, Any?> {
        return mTrackEvents.all
    }

    /**
     * 获取指定事件. 如果事件并未被记录, 则返回`null`
     * @return 返回调用上下文中声明的值. 如果不做调用上下文限定, 返回[Any]?
     */
    fun <T> getEvent(key: String): T? {
        // The result type is chosen by the caller's context; the map value is not checked against
        // T here.
        return mTrackEvents.get(key)
    }

    /**
     * 移除指定事件.
     */
    fun removeEvent(key: String): Any? {
        return mTrackEvents.remove(key)
    }

    override fun toString(): String {
        return mTrackEvents.toString()
    }

    /**
     * 尝试记录事件, 此次事件记录是否成功由调用方参考返回值决定.
     * @param key 事件 Key, 该键值被用于标记或查询相应的事件数据.
     * @param data 事件数据
     * @param lazyData 事件数据委托
     * @param override 是否强制覆盖已存在值. 如果无需强制覆盖, 则当指定事件被成功记录后返回`true`; 当指定事件已经存在, 则返回`false`.
     */
    fun trackEvent(key: String, data: Any?, lazyData: (() -> Any)? = null, override: Boolean = false): Boolean {

        // 已存在且不进行覆盖, 此次记录无效, 仅返回 false
        if (!override && mTrackEvents.contains(key)) {
            return false
        }

        if (monitorConfig.traceEnabled) {
            // Traces "key_data", for example "ENTER_BACKGROUND_123456". When only lazyData is
            // given and data is null, the trace reads "key_null".
            AnalyticsTracker.instance.trace("${key}_$data")
        }

        mTrackEvents.put(key, data, lazyData)

        return true
    }

    /**
     * The default timestamp is taken when the call is made. A lazy supplier is passed on as
     * lazyData.
     */
    fun trackTime(
        key: String,
        elapsedRealTime: Long? = SystemClock.elapsedRealtime(),
        lazyElapsedRealTime: (() -> Long)? = null,
        override: Boolean = false
    ): Boolean {
        return trackEvent(key, elapsedRealTime, lazyElapsedRealTime, override)
    }

}
