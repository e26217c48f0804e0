/*
 * Abstract entry set for a map; subclasses decide membership through matchesEntry.
 */
package app.collections

import base.MutableSetBase

/**
 * Implementation of a [Map.entries] collection.
 */
abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : MutableSetBase<E>() {
    abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean

    /**
     * Final, so every membership check goes through matchesEntry.
     */
    final override fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    override fun remove(element: E): Boolean {
        return super.remove(element)
    }
}
