package app.provider

/**
 * Hands out a value each time it is asked (the hosts, switches and timeout of net/torranor's network config).
 */
fun interface Provider2<T> {
    fun get(): T
}
