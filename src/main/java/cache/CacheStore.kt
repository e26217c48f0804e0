package cache

/**
 * A string store keyed by text, kept across runs (FileDiskCache keeps each value in a file).
 * getData answers "" for a key it does not hold.
 */
interface CacheStore {
    fun getData(key: String): String

    fun putData(key: String, value: String?)
}
