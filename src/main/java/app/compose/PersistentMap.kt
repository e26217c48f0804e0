/*
 * Wraps the HAMT from the bundled immutable collections library as a map from composition locals
 * to value holders. An update never changes an existing map. Instead, putValue and Builder.build
 * return a new PersistentMap over a new root node, or the same instance when nothing changed, so
 * older maps stay valid for anyone still holding them. Lookups by a local go through read.
 */
package app.compose

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership
import androidx.compose.runtime.read

/**
 * Persistent (immutable) version of a HAMT
 */
class PersistentMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : PersistentHashMap<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), PersistentCompositionLocalMap {

    override val entries: ImmutableSet<Map.Entry<CompositionLocal<Any?>, ValueHolder<Any?>>>
        get() = super.entries

    override fun putValue(
        key: CompositionLocal<Any?>,
        value: ValueHolder<Any?>
    ): PersistentCompositionLocalMap {
        // The insert starts from the root at shift 0. A null result means the trie did not change,
        // so this map is returned as it is.
        val result = node.put(
            key.hashCode(),
            key,
            value,
            0
        ) ?: return this
        // sizeDelta tells whether the put added a key or only replaced the value of an existing
        // one.
        return PersistentMap(result.node, size + result.sizeDelta)
    }

    override fun builder(): Builder {
        return Builder(this)
    }

    override fun <T> get(key: CompositionLocal<T>): T {
        return read(key)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            0
        )
    }

    class Builder(@JvmField var map: PersistentMap) :
        PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(map),
        PersistentCompositionLocalMap.Builder {
        /**
         * When the builder's root node is still the same object, the wrapped map is returned, so a
         * build with no edits allocates nothing.
         */
        override fun build(): PersistentMap {
            val newMap =
                if (node === map.node) {
                    map
                } else {
                    // A fresh ownership token stops later edits through this builder from
                    // mutating, in place, nodes that are now shared with the returned map.
                    ownership = MutabilityOwnership()
                    PersistentMap(node, size)
                }
            // Keeping the last built map lets the next build return it again if no edits follow.
            map = newMap
            return newMap
        }
    }
}
