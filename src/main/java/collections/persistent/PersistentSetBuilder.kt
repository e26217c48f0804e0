/*
 * Applies a batch of changes to a PersistentSet in place. A mutable map builder holds the nodes,
 * and first and last track the ends of the chain, so each add or remove relinks at most the
 * neighbouring nodes. build freezes the map and returns a new PersistentSet, or the previous one
 * when nothing changed.
 */
package collections.persistent

import app.collections.persistent.PersistentSetBase
import arrays.PersistentHashMapBuilder
import common.Invariants
import common.Placeholder

/**
 * Implementation of persistent set builder using knowledge about internal structure of [PersistentSet]
 * with persistent hash map to move around only nodes that require modification.
 */
internal class PersistentSetBuilder<E>(initialSet: PersistentSet<E>) : AbstractMutableSet<E>(), PersistentSetBase.SetBuilder<E> {
    /**
     * The last set built, kept so that a build with no changes can return the same instance again.
     */
    private var set: PersistentSet<E> = initialSet
    var first: Any? = initialSet.first
        private set
    private var last: Any? = initialSet.last
    val map: PersistentHashMapBuilder<E, SetNode> = initialSet.map.builder()


    override val size: Int get() = map.size

    override fun add(element: E): Boolean {
        if (map.containsKey(element)) return false
        if (isEmpty()) {
            first = element
            last = element
            map[element] = SetNode()
            return true
        }

        val lastNode = map[last as E]!!
        map[last as E] = lastNode.withNext(element)
        // SetNode(last) must see the old tail, so last is reassigned only after this line.
        map[element] = SetNode(last)
        last = element
        return true
    }

    override fun clear() {
        map.clear()
        first = Placeholder
        last = Placeholder
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): MutableIterator<E> {
        return PersistentSetBuilderIterator(this)
    }

    override fun remove(element: E): Boolean {
        // A removed node with no previous was the head, so first moves to its successor. Likewise,
        // last moves back to the predecessor when the node had no next.
        val node = map.remove(element) ?: return false
        if (node.hasPrevious()) {
            val otherNode = map[node.previous() as E]!!
            map[node.previous() as E] = otherNode.withNext(node.next())
        } else {
            first = node.next()
        }
        if (node.hasNext()) {
            val otherNode = map[node.next() as E]!!
            map[node.next() as E] = otherNode.withPrevious(node.previous())
        } else {
            last = node.previous()
        }
        return true
    }

    override fun build(): PersistentSetBase<E> {
        val newMap = map.build()
        // An identical map means no net change, so the ends must also be untouched.
        val newSet = if (newMap === set.map) {
            Invariants.assertTrue(first === set.first)
            Invariants.assertTrue(last === set.last)
            set
        } else {
            PersistentSet(first, last, newMap)
        }
        set = newSet
        return set
    }
}
