/*
 * Keeps a per-container queue of fetcher and id pairs so fetches can be deferred and run later.
 * addFetcher enqueues a pair unless it is already queued, removeFetcher drops one matching pair
 * and fetches at once, and flushPending runs every queued fetch in insertion order and then
 * empties the queue.
 */
@file:JvmName("PendingFetches")

package datafetch

import android.util.Pair

fun FeedContainer.addFetcher(dataFetcher: BaseCache<*>, dataId: String) {
    if (dataContainer == null) {
        initDataContainer()
    }
    // A pair counts as a duplicate only if it holds the same fetcher instance and an equal id, so
    // two equal but distinct fetchers are both queued.
    for (pair in dataContainer!!) {
        if (pair.first === dataFetcher && pair.second == dataId) {
            return
        }
    }
    dataContainer!!.add(Pair(dataFetcher, dataId))
}

/** Drops a queued request for the same fetcher and id, if any, then fetches right away. */
fun FeedContainer.removeFetcher(dataFetcher: BaseCache<*>, dataId: String) {
    val container = dataContainer
    if (container != null && container.isNotEmpty()) {
        for (pair in container) {
            if (pair.first === dataFetcher && pair.second == dataId) {
                // Breaking right after the removal stops the loop before the iterator moves past
                // the changed list.
                container.remove(pair)
                break
            }
        }
    }
    dataFetcher.fetch(dataId)
}

fun FeedContainer.flushPending() {
    val container = dataContainer
    if (container != null && container.size > 0) {
        for (pair in container) {
            pair.first.fetch(pair.second)
        }
        // The queue is cleared only after the loop, so every pair it held is fetched exactly once
        // per flush.
        container.clear()
    }
}
