package com.kwai.sun.hisense.util

import android.content.Context
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands objects too large for an intent (picked media lists) between screens of one process: put
 * keeps the object under a new key that goes into the intent, get reads it back, remove drops it.
 */
object ObjectStash {

    class Entry(val value: Any?)

    private val entries = ConcurrentHashMap<String, Entry>()

    /**
     * The key names the caller's class, so stale keys are easy to tell apart in a dump.
     */
    @JvmStatic
    fun put(context: Context?, value: Any?): String {
        val key = (context?.javaClass?.simpleName ?: "stash") + "_" + UUID.randomUUID()
        entries[key] = Entry(value)
        return key
    }

    /**
     * An unknown or null key gives an entry holding null.
     */
    @JvmStatic
    fun get(key: String?): Entry {
        return key?.let { entries[it] } ?: Entry(null)
    }

    @JvmStatic
    fun remove(key: String?) {
        key?.let { entries.remove(it) }
    }
}
