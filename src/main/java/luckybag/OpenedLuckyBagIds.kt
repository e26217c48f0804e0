package luckybag

import java.util.Collections

/**
 * The lucky bags whose result this process has already asked for, by id, so a room that reports
 * an opened bag again does not show its result twice.
 */
object OpenedLuckyBagIds {

    private val ids: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun contains(id: String): Boolean = ids.contains(id)

    fun add(id: String) {
        ids.add(id)
    }
}
