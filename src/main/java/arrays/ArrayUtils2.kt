/*
 * Builds new arrays for edits to a flat layout in which a key and its value take two adjacent
 * slots and a HashNode takes one. Each public function passes its arguments straight to a private
 * copying function. That function returns a fresh array and never writes to the one passed in, so
 * callers must keep the result. The constants set that layout and the 5-bit slices that
 * hashFragment takes from a hash, masked with 31.
 */
package arrays

import java.util.Arrays

internal object ArrayUtils2 {

    const val BUCKET_SIZE = 32
    const val SHIFT_STEP = 5
    const val LEVEL_MASK = BUCKET_SIZE - 1
    const val ENTRY_WIDTH = 2
    const val MAX_SHIFT = 30

    fun insertEntry(
        array: Array<Any?>,
        index: Int,
        key: Any?,
        value: Any?,
    ): Array<Any?> = insertEntryCopy(array, index, key, value)

    fun removeEntry(
        array: Array<Any?>,
        index: Int,
    ): Array<Any?> = removeEntryCopy(array, index)

    fun removeElement(
        array: Array<Any?>,
        index: Int,
    ): Array<Any?> = removeElementCopy(array, index)

    fun insertNode(
        array: Array<Any?>,
        index: Int,
        slot: Int,
        node: HashNode<*, *>,
    ): Array<Any?> = insertNodeCopy(array, index, slot, node)

    fun insertEntryAt(
        array: Array<Any?>,
        index: Int,
        slot: Int,
        key: Any?,
        value: Any?,
    ): Array<Any?> = insertEntryAtCopy(array, index, slot, key, value)

    // Extracts the 5-bit bucket index of the hash at the given shift.
    fun hashFragment(
        hash: Int,
        shift: Int,
    ): Int = (hash shr shift) and LEVEL_MASK

    private fun <K, V> insertEntryCopy(
        array: Array<Any?>,
        index: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        // For example, inserting at index 0 into [a,b] gives [key,value,a,b].
        val newArray = arrayOfNulls<Any>(array.size + ENTRY_WIDTH)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, index + ENTRY_WIDTH, index, array.size)
        newArray[index] = key
        newArray[index + 1] = value
        return newArray
    }

    private fun removeEntryCopy(
        array: Array<Any?>,
        index: Int,
    ): Array<Any?> {
        // The pair at index and index+1 is dropped; if index+2 passes the end, copyInto throws.
        val newArray = arrayOfNulls<Any>(array.size - ENTRY_WIDTH)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, index, index + ENTRY_WIDTH, array.size)
        return newArray
    }

    private fun removeElementCopy(
        array: Array<Any?>,
        index: Int,
    ): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size - 1)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, index, index + 1, array.size)
        return newArray
    }

    private fun insertNodeCopy(
        array: Array<Any?>,
        index: Int,
        slot: Int,
        node: HashNode<*, *>,
    ): Array<Any?> {
        // Swaps the pair at index for a single node placed just before slot, so the array shrinks
        // by one. For example, [k0,v0,k1,v1,n0] with index 0 and slot 4 gives [k1,v1,node,n0].
        // slot must be at least index+2.
        val insertAt = slot - ENTRY_WIDTH
        val newArray = arrayOfNulls<Any>(array.size - ENTRY_WIDTH + 1)
        array.copyInto(newArray, endIndex = index)
        array.copyInto(newArray, index, index + ENTRY_WIDTH, slot)
        newArray[insertAt] = node
        array.copyInto(newArray, insertAt + 1, slot, array.size)
        return newArray
    }

    private fun <K, V> insertEntryAtCopy(
        array: Array<Any?>,
        index: Int,
        slot: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        // Undoes insertNode: it drops the element at index and opens a pair at slot, so the array
        // grows by one. For example, [k1,v1,node,n0] with index 2 and slot 0 gives
        // [key,value,k1,v1,n0]. The overlapping copyInto calls work because copyInto copies as if
        // through a temporary buffer. slot must not exceed index.
        val newArray = Arrays.copyOf(array, array.size + 1)
        newArray.copyInto(newArray, index + ENTRY_WIDTH, index + 1, array.size)
        newArray.copyInto(newArray, slot + ENTRY_WIDTH, slot, index)
        newArray[slot] = key
        newArray[slot + 1] = value
        return newArray
    }
}
