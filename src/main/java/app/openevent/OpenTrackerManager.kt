/*
 * Gates event tracking on a remote tracker state and feeds events to the c_2 adapter. Before init
 * builds an engine, onEvent keeps events in a bounded cache that init hands to the b_2
 * constructor. After that, events go into the engine's locked queue, and message 3 is sent to its
 * handler: at once whenever the queue size reaches a multiple of a threshold, or after a delay
 * otherwise. init, onEvent and start each return early when isSupported is false.
 */
package app.openevent

import android.content.Context
import android.text.TextUtils
import app.config.OpenSettings
import app.log.OpenLog
import com.bytedance.sdk.open.aweme.adapter.openevent.b_2
import com.bytedance.sdk.open.aweme.adapter.openevent.c_2
import com.bytedance.sdk.open.aweme.adapter.openevent.h_2
import org.json.JSONObject

object OpenTrackerManager {

    /**
     * Every method here casts this to c_2, so another EventTracker implementation would fail with
     * ClassCastException.
     */
    val eventAdapter: EventTracker = c_2()

    fun init(context: Context, config: OpenTrackConfig) {
        if (!isSupported()) {
            OpenLog.info("OpenTrackerManager", "not support tracker")
            return
        }
        val tracker = eventAdapter as c_2
        if (tracker.e) {
            OpenLog.info("OpenTracker", "has init")
        } else {
            tracker.e = true
            OpenLog.info("OpenTracker", "init")
            tracker.c = config.appId
            val applicationContext = context.applicationContext
            tracker.b = b_2(applicationContext, tracker, tracker.d)
            EventDispatcher.dispatchEvent("on_init_success", "app_id=${tracker.c}")
        }
        // Checked outside the once-only branch, so a repeated init with autoStart still calls
        // start, which ignores repeat calls on its own.
        if (config.autoStart) {
            start()
        }
    }

    fun onEvent(eventName: String, jsonObject: JSONObject?) {
        if (!isSupported()) {
            OpenLog.info("OpenTrackerManager", "not support tracker")
            return
        }
        // Blacklisted events are dropped before any caching or queueing.
        if (OpenSettings.getInstance().getEventBlackList().contains(eventName)) {
            OpenLog.warn("OpenTrackerManager", "event in black list. eventName=$eventName")
            return
        }
        val tracker = eventAdapter as c_2
        if (TextUtils.isEmpty(eventName)) {
            OpenLog.debug("OpenTracker", "event name is empty")
        } else {
            OpenLog.info("OpenTracker", "onEventV3 event=$eventName")
            var params: String? = null
            if (jsonObject != null) {
                // If serialization fails, params stays null and the event is still kept, without
                // parameters.
                try {
                    params = jsonObject.toString()
                } catch (e: Exception) {
                    OpenLog.debug("OpenTracker", "jsonParamToString error")
                }
            }
            val eventData = h_2(eventName, params)
            eventData.c = System.currentTimeMillis()
            eventData.d = tracker.a()
            val engine = tracker.b
            if (engine == null) {
                // Not initialized yet: keep the event in the bounded cache, dropping the oldest one when full
                val cache = tracker.d
                // The lock makes the size check, eviction and add atomic across threads; with a
                // limit of 3 and three cached events, a fourth call polls the oldest first.
                synchronized(cache.a) {
                    if (cache.a.size >= cache.b) {
                        val removed = cache.a.poll()
                        if (removed != null) {
                            OpenLog.info("OpenTracker", "cacheData size is ${cache.b}, remove $removed")
                        }
                    }
                    cache.a.add(eventData)
                }
            } else {
                val size = synchronized(engine.c) {
                    engine.c.add(eventData)
                    engine.c.size
                }
                OpenLog.debug("OpenTrackEngine", "onEvent, size=$size.")
                // Example: with engine.a().a of 10, sizes 10 and 20 replace any pending message 3
                // with an immediate one; other sizes schedule it after engine.a().b ms only when
                // none is pending.
                if (size % engine.a().a == 0) {
                    OpenLog.debug("OpenTrackEngine",
                        "\u8fbe\u5230\u9608\u503c\uff0c\u7acb\u5373\u5904\u7406\u6570\u636e\u5165\u5e93")
                    engine.b.removeMessages(3)
                    engine.b.sendEmptyMessage(3)
                } else if (!engine.b.hasMessages(3)) {
                    engine.b.sendEmptyMessageDelayed(3, engine.a().b)
                }
                EventDispatcher.dispatchEvent("on_receive_event", eventData)
            }
        }
    }

    /**
     * 开始打开事件跟踪。
     */
    fun start() {
        if (!isSupported()) {
            OpenLog.info("OpenTrackerManager", "not support tracker")
            return
        }
        val tracker = eventAdapter as c_2
        // Before init there is no engine, so only the flag is set and message 1 is not sent here.
        if (!tracker.a) {
            OpenLog.info("OpenTracker", "start")
            tracker.a = true
            val engine = tracker.b
            if (engine != null && !engine.f) {
                engine.f = true
                engine.b.sendEmptyMessage(1)
            }
            EventDispatcher.dispatchEvent("on_start", "app_id=${tracker.c}")
        }
    }

    /**
     * Only state 1 enables tracking.
     */
    fun isSupported() = OpenSettings.getInstance().getTrackerState() == 1
}
