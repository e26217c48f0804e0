/*
 * Keeps listeners per event name in a concurrent map and delivers values to them. addListener
 * registers a callback at most once per event. dispatch hands every callback a payload, turning
 * non-String values into JSON with a shared Gson instance. hasListeners reports whether the event
 * key exists. Each public method first asks PatchProxy, which can take over the call and end it
 * early.
 */
package app.layout4

import com.google.gson.Gson
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class EventBus2 {
    companion object {
        private val gson = Gson()
    }

    private val listeners: ConcurrentHashMap<String, MutableList<(Any?) -> Unit>> = ConcurrentHashMap()

    fun <T> dispatch(event: String, value: T) {
        if (PatchProxy.applyVoidTwoRefs(event, value, this, EventBus2::class.java, "3")) return
        val callbacks = listeners[event]
        if (callbacks != null) {
            // Loops over a copied snapshot. A callback that throws is logged, and the remaining
            // callbacks still run.
            for (callback in callbacks.toList()) {
                try {
                    // Strings pass through unchanged and null stays null. Anything else becomes
                    // JSON, so an Int 3 arrives as the string "3".
                    val payload: Any? = if (value is String) value else value?.let { gson.toJson(it) }
                    callback(payload)
                } catch (ex: Exception) {
                    println("Error in event callback for '$event': ${ex.message}")
                }
            }
        }
    }

    fun hasListeners(event: String): Boolean {
        val proxy = PatchProxy.applyOneRefs(event, this, EventBus2::class.java, "6")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Boolean
        }
        // Keys are never removed in this class, so this stays true once any listener was added.
        return listeners.containsKey(event)
    }

    fun addListener(event: String, callback: (Any?) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(event, callback, this, EventBus2::class.java, "1")) return
        val list = listeners.getOrPut(event) { CopyOnWriteArrayList() }
        synchronized(list) {
            // Skips a callback already in the list, judged by equals on the function object.
            if (!list.contains(callback)) {
                list.add(callback)
            }
        }
    }
}
