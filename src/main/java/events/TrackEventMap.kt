package events

import java.util.concurrent.ConcurrentHashMap

/**
 * The events a tracker has recorded, by key. An event may be given as a value or as a lazy value,
 * which is worked out on its first read and then kept.
 */
class TrackEventMap<K : Any, V> {

  private class Entry(var value: Any?, var lazyValue: (() -> Any)?) {
    @Synchronized
    fun resolve(): Any? {
      val lazy = lazyValue
      if (value == null && lazy != null) {
        value = lazy()
        lazyValue = null
      }
      return value
    }
  }

  private val entries = ConcurrentHashMap<K, Entry>()

  /** Every recorded event with its value, lazy values worked out. */
  val all: Map<K, V>
    @Suppress("UNCHECKED_CAST")
    get() = entries.mapValues { it.value.resolve() as V }

  fun contains(key: K): Boolean = entries.containsKey(key)

  fun put(key: K, data: V, lazyData: (() -> Any)?) {
    entries[key] = Entry(data, lazyData)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> get(key: K): T? = entries[key]?.resolve() as T?

  fun remove(key: K): Any? = entries.remove(key)?.resolve()

  override fun toString(): String = all.toString()
}
