package com.kwai.sun.hisense.util.cache

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.kwai.sun.hisense.ui.feed.model.FeedItems
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Hands a feed list from one screen to the next without putting it in an Intent: [put] keeps the
 * list and returns a key for the Intent, [get] looks the key up for the screen that opened and
 * ties the entry to it, [getItems] returns the list. An entry is dropped when the screen it is
 * tied to is destroyed.
 */
class FeedItemsCache private constructor() {

    private val items = ConcurrentHashMap<String, FeedItems>()
    private val nextKey = AtomicLong()

    /** Keeps [feedItems] and returns its key, or null when there is nothing to keep. */
    fun put(feedItems: FeedItems?): String? {
        feedItems ?: return null
        val key = "feed_items_" + nextKey.incrementAndGet()
        items[key] = feedItems
        return key
    }

    /**
     * Returns [key] while its entry is kept, else null. The entry is dropped when [owner] (a
     * LifecycleOwner such as the opened activity) is destroyed.
     */
    fun get(owner: Any?, key: String?): String? {
        key ?: return null
        if (!items.containsKey(key)) {
            return null
        }
        if (owner is LifecycleOwner) {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        items.remove(key)
                    }
                }
            })
        }
        return key
    }

    /** The list kept under [key], or null. */
    fun getItems(owner: Any?, key: String?): FeedItems? {
        key ?: return null
        return items[key]
    }

    companion object {
        private val INSTANCE = FeedItemsCache()

        @JvmStatic
        fun getInstance(): FeedItemsCache = INSTANCE
    }
}
