/*
 * Keeps an immutable set whose iteration order is insertion order by storing each element as a key
 * in a persistent hash map, with a SetNode value linking it to its previous and next element.
 * first and last name the two ends of that chain, and iteration starts at first and follows the
 * links through the map. Single-element add and remove return a new set that shares the untouched
 * map entries. Bulk operations go through a PersistentSetBuilder and finish with one build.
 */
package collections.persistent

import app.collections.persistent.PersistentSetBase
import arrays.PersistentHashMap
import common.Placeholder

/**
 * Persistent set that remembers the insertion order of its elements and keeps its first and last element.
 *
 * Contains linked list of nodes with predecessor and successor links. Holds [PersistentHashMap] with all elements and
 * corresponding [SetNode] as map values.
 */
internal class PersistentSet<E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<E, SetNode>) : AbstractSet<E>(), PersistentSetBase<E>
{

    override val size: Int get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(first, map)

    override fun add(element: E): PersistentSetBase<E> {
        // Re-adding an element keeps its original position, so the order reflects first insertion
        // only.
        if (map.containsKey(element)) return this
        if (isEmpty()) {
            val newMap = map.put(element, SetNode())
            return PersistentSet(element, element, newMap)
        }
        // The old tail gets a next link to the new element, and the new node points back to it:
        // adding c to [a, b] links b to c, c back to b, and sets last to c.
        val lastElem = last as E
        val lastNode = map[lastElem]!!
        val newMap = map
            .put(lastElem, lastNode.withNext(element))
            .put(element, SetNode(lastElem))
        return PersistentSet(first, element, newMap)
    }

    override fun builder(): PersistentSetBase.SetBuilder<E> {
        return PersistentSetBuilder(this)
    }

    override fun clear(): PersistentSetBase<E> {
        return emptyPersistent()
    }

    override fun remove(element: E): PersistentSetBase<E> {
        val node = map[element] ?: return this
        var newMap = map.remove(element)

        // Relink the neighbours of the removed node to each other
        if (node.hasPrevious()) {
            val otherNode = newMap[node.previous() as E]!!
            newMap = newMap.put(node.previous() as E, otherNode.withNext(node.next()))
        }
        if (node.hasNext()) {
            val otherNode = newMap[node.next() as E]!!
            newMap = newMap.put(node.next() as E, otherNode.withPrevious(node.previous()))
        }

        // Removing a from [a, b, c] finds no previous, so first becomes b, and removing c makes b
        // the last. Removing a middle element leaves both ends unchanged.
        val newFirst = if (!node.hasPrevious()) node.next() else first
        val newLast = if (!node.hasNext()) node.previous() else last

        return PersistentSet(newFirst, newLast, newMap)
    }

    /**
     * The whole batch goes through one builder, and build is called only once at the end.
     */
    override fun addAll(collection: Collection<E>): PersistentSetBase<E> {
        val setBuilder = builder()
        setBuilder.addAll(collection)
        return setBuilder.build()
    }

    override fun removeAll(collection: Collection<E>): PersistentSetBase<E> {
        val setBuilder = builder()
        setBuilder.removeAll(collection)
        return setBuilder.build()
    }

    override fun retainAll(collection: Collection<E>): PersistentSetBase<E> {
        val setBuilder = builder()
        setBuilder.retainAll(collection)
        return setBuilder.build()
    }

    override fun filterBuilder(predicate: (E) -> Boolean): PersistentSetBase<E> {
        val setBuilder = builder()
        // Removes every element for which the predicate returns true and keeps the rest in their
        // order.
        setBuilder.removeAll(predicate)
        return setBuilder.build()
    }

    companion object {
        /**
         * One empty instance, with Placeholder at both ends, is shared by every element type; the
         * unchecked cast works because it holds no elements.
         */
        private val EMPTY: PersistentSet<Nothing> = PersistentSet<Nothing>(Placeholder, Placeholder, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> emptyPersistent(): PersistentSetBase<E> {
            return EMPTY as PersistentSetBase<E>
        }
    }
}
