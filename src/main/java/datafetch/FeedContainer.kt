package datafetch

import android.util.Pair

/**
 * A screen that keeps the cache entries it read, each with its id, so that they are taken out of
 * their caches when the screen goes away. dataContainer is null until initDataContainer runs.
 */
interface FeedContainer {
    val dataContainer: MutableList<Pair<BaseCache<*>, String>>?

    fun initDataContainer()

    fun addDataFetcher(fetcher: BaseCache<*>, key: String) {
        addFetcher(fetcher, key)
    }

    fun removeDataFetcher(fetcher: BaseCache<*>, key: String) {
        removeFetcher(fetcher, key)
    }

    fun cancelDataFetchers() {
        flushPending()
    }
}
