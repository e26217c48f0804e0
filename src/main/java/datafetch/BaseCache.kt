package datafetch

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands data from one screen to another: save stores it under a new id (the id goes in the
 * Intent), get reads it, fetch takes it out. A screen that reads with get(container, id) has the
 * entry taken out when the screen goes away (FeedContainer.cancelDataFetchers).
 */
open class BaseCache<T> {
    private val entries = ConcurrentHashMap<String, Any>()

    fun save(data: T): String {
        val id = UUID.randomUUID().toString()
        if (data != null) {
            entries[id] = data
        }
        return id
    }

    @Suppress("UNCHECKED_CAST")
    fun get(id: String?): T? = if (id == null) null else entries[id] as T?

    fun get(container: FeedContainer, id: String?): T? {
        val data = get(id)
        if (id != null) {
            container.addDataFetcher(this, id)
        }
        return data
    }

    @Suppress("UNCHECKED_CAST")
    fun fetch(id: String?): T? = if (id == null) null else entries.remove(id) as T?
}
