package app.flow.shared

import flow.StateFlow

/**
 * Hands out reusable slots. The array only grows and is never shrunk. Freeing a slot leaves it in
 * place for later reuse.
 */
internal abstract class AbstractSlotPool<S : Matcher2<*>> {
    /**
     * Slots array, `null` until the first slot is allocated.
     *
     * Guarded by [AbstractSlotPool]'s lock.
     */
    protected var slots: Array<S?>? = null
        private set

    /**
     * Number of allocated (in use) slots.
     *
     * Guarded by [AbstractSlotPool]'s lock.
     */
    protected var count: Int = 0
        private set

    /**
     * Pointer to the next slot to inspect.
     *
     * Guarded by [AbstractSlotPool]'s lock.
     */
    private var nextIndex: Int = 0

    /**
     * Lazily created flow of the current number of allocated slots.
     *
     * Guarded by [AbstractSlotPool]'s lock.
     */
    private var _ctr: IntSharedFlow? = null

    /**
     * Returns a flow of the current number of allocated slots, creating it on first use.
     * Thread-safe (can be invoked from any thread).
     */
    fun countFlow(): StateFlow<Int> =
        synchronized(this) {
            _ctr ?: IntSharedFlow(count).also {
                _ctr = it
            }
        }

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        // The counter flow is read under the lock but emitted to after it, so countFlow collectors
        // never run while the lock is held.
        val (slot, ctr) = synchronized(this) {
            // get the current slot array
            var curSlots = slots
            if (curSlots == null) {
                // allocate new array
                curSlots = createSlotArray(2)
                slots = curSlots
            } else if (count >= curSlots.size) {
                // grow array
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }

            // find the first free slot
            var index = nextIndex
            var slot: S
            // The scan starts at nextIndex and wraps to 0. A null entry gets a new slot before it
            // is tested with matches.
            while (true) {
                slot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
                if (++index >= curSlots.size) index = 0
                if ((slot as Matcher2<Any>).matches(this)) break // break out of loop when free subscription is found
            }
            // update nextIndex
            nextIndex = index
            // increment number of subscribers
            count++

            Pair(slot, _ctr)
        }

        // increment subscription count
        ctr?.addAndEmit(1)
        return slot
    }

    /**
     * Visits every created slot, free ones included. Null entries are skipped.
     */
    fun forEachSlot(action: (S) -> Unit) {
        if (count == 0) return
        slots?.forEach {
            if (it != null) action(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        // Continuations taken under the lock are resumed after it is released.
        val (ctr, collectors) = synchronized(this) {
            count--
            val ctr = _ctr
            // reset next index on an empty set
            if (count == 0) nextIndex = 0
            Pair(ctr, (slot as Matcher2<Any>).collectPending(this))
        }

        // resume the continuations released by the slot
        for (collector in collectors) {
            collector?.resumeWith(Result.success(Unit))
        }

        // decrement subscription count
        ctr?.addAndEmit(-1)
    }

    protected abstract fun createSlotArray(size: Int): Array<S?>

    protected abstract fun createSlot(): S
}
