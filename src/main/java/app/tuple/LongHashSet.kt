/*
 * Stores primitive longs in an open-addressing table with linear probing, where 0 marks an empty
 * slot, so key 0 is tracked by a separate flag. add, contains and remove each mask the key's hash
 * to a slot and walk forward to the key or an empty slot. Capacities and hashing come from
 * PkFragmentBuilder.reporter.
 */
package app.tuple

import java.util.Locale

/**
 * 基于开放寻址的 long 集合，键 0 单独记录
 */
class LongHashSet @JvmOverloads constructor(expectedSize: Int = 4) {
  /**
   * Holds capacity + 1 slots, but positions are masked with capacity - 1, so the last slot stays
   * 0.
   */
  private var keys: LongArray = LongArray(0)
  private var mask = 0
  private var maxFill = 0
  private var containsNull = false

  /**
   * Counts only nonzero keys; realSize adds one when key 0 is present.
   */
  var size = 0
    private set

  val loadFactor = 0.75

  init {
    ensureCapacity(expectedSize)
  }

  fun add(key: Long): Boolean {
    if (key == 0L) {
      val added = !containsNull
      containsNull = true
      return added
    }

    val localKeys = keys
    val localMask = mask
    var pos = hashOf(key) and localMask

    while (true) {
      val existing = localKeys[pos]
      if (existing == 0L) {
        break
      }
      if (existing == key) {
        return false
      }
      pos = (pos + 1) and localMask
    }

    // At maxFill the key is placed during growth instead of into the current array.
    if (size == maxFill) {
      insertResize(pos, key)
    } else {
      localKeys[pos] = key
    }
    size++
    return true
  }

  private fun resize(capacity: Int) {
    val oldKeys = keys

    try {
      // On OutOfMemoryError the old array is restored; mask and maxFill change only after a
      // successful allocation.
      keys = LongArray(capacity + 1)
    } catch (exception: OutOfMemoryError) {
      keys = oldKeys
      throw RuntimeException(
          String.format(
              Locale.ROOT,
              "Not enough memory to allocate buffers for rehashing: %,d -> %,d",
              *arrayOf(realSize(), capacity)
          ),
          exception
      )
    }
    maxFill = PkFragmentBuilder.reporter.maxFill(capacity, loadFactor)
    mask = capacity - 1
  }

  private fun insertResize(pos: Int, key: Long) {
    val oldKeys = keys
    val newSize = PkFragmentBuilder.reporter.nextCapacity(mask + 1, realSize(), loadFactor)
    resize(newSize)
    // Writing the key into the old array lets reinsertAll carry it into the new table.
    oldKeys[pos] = key
    reinsertAll(oldKeys)
  }

  fun contains(key: Long): Boolean {
    if (key == 0L) {
      return containsNull
    }

    val localKeys = keys
    val localMask = mask
    var pos = hashOf(key) and localMask

    while (true) {
      val existing = localKeys[pos]
      if (existing == 0L) {
        return false
      }
      if (existing == key) {
        return true
      }
      pos = (pos + 1) and localMask
    }
  }

  fun ensureCapacity(expected: Int) {
    // Only grows; the rehash is skipped when the set is empty.
    if (expected > maxFill) {
      val oldKeys = keys
      resize(PkFragmentBuilder.reporter.arraySize(expected, loadFactor))
      if (realSize() != 0) {
        reinsertAll(oldKeys)
      }
    }
  }

  private fun hashOf(key: Long): Int {
    return PkFragmentBuilder.reporter.mix(key)
  }

  private fun reinsertAll(ls: LongArray) {
    val localKeys = keys
    val localMask = mask

    // 最后一个槽位不存放键，跳过
    for (idx in ls.size - 2 downTo 0) {
      val key = ls[idx]
      if (key == 0L) {
        continue
      }
      // The raw hash is masked at each loop test, so stepping past the end wraps to slot 0.
      var pos = hashOf(key)
      while (
          run {
            pos = pos and localMask
            localKeys[pos]
          } != 0L
      ) {
        pos = pos + 1
      }
      localKeys[pos] = key
    }
  }

  fun remove(key: Long): Boolean {
    var removed = false
    if (key == 0L) {
      removed = containsNull
      containsNull = false
    } else {
      val localKeys = keys
      val localMask = mask
      var pos = hashOf(key) and localMask

      while (true) {
        val existing = localKeys[pos]
        if (existing == 0L) {
          break
        }
        if (existing == key) {
          removed = true
          shiftKeys(pos)
          break
        }
        pos = (pos + 1) and localMask
      }
    }

    return removed
  }

  private fun shiftKeys(start: Int) {
    val localKeys = keys
    val localMask = mask
    var previousPos = start
    var currentPos: Int
    var slot: Int
    var probe = 0
    while (true) {
      currentPos = previousPos + ++probe
      slot = currentPos and localMask
      val key = localKeys[slot]
      if (key == 0L) {
        break
      }

      // Moves a key back only if its distance from its home slot is at least the gap; e.g. with
      // mask 7, removing slot 3, a key at 5 with home 3 gives 2 >= 2 and moves to 3, while a key
      // at 4 with home 4 gives 0 < 1 and stays.
      val shouldShift = ((slot - hashOf(key)) and localMask) >= probe
      if (shouldShift) {
        localKeys[previousPos] = key
        previousPos = slot
        probe = 0
      }
    }
    // Emptying the last vacated slot ends the chain, so later probes stop there.
    localKeys[previousPos] = 0L
    size--
  }

  private fun realSize(): Int {
    return size + if (containsNull) 1 else 0
  }
}
