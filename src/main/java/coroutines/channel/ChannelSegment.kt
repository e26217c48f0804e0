package coroutines.channel

import d42.k0_2
import d42.p0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.b
import kotlinx.coroutines.channels.f
import kotlinx.coroutines.channels.i
import kotlinx.coroutines.channels.j
import kotlinx.coroutines.channels.p
import kotlinx.coroutines.channels.q
import kotlinx.coroutines.channels.z
import java.util.concurrent.atomic.AtomicReferenceArray
import w32.p2_2

/**
 * Cell i uses slot 2i for its element and 2i + 1 for its state; for example, cell 3 uses slots 6
 * and 7.
 */
class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, @JvmField val channel: BufferedChannel<E>?, pointers: Int) : p0_2<ChannelSegment<E>>(id, prev, pointers) {
    // Each cell occupies two slots: the element at an even index, its state right after it.
    @JvmField
    val data = AtomicReferenceArray<Any?>(b * 2)

    fun casState(index: Int, expected: Any?, update: Any?): Boolean {
        return getData().compareAndSet(index * 2 + 1, expected, update)
    }

    fun clearElement(index: Int) = setElement(index, null)
    fun getAndSetState(index: Int, update: Any?): Any? = getData().getAndSet(index * 2 + 1, update)
    fun getChannel(): BufferedChannel<E> = channel!!

    @Suppress("UNCHECKED_CAST")
    fun getElement(index: Int): E = getData().get(index * 2) as E

    fun getState(index: Int): Any? {
        return getData().get(index * 2 + 1)
    }

    /**
     * Called once the cell at [index] has been cleared; when requested, first
     * reports the cell's global index to the channel.
     */
    fun onSlotCleared(
        index: Int, closeUpdateOfLastSegment: Boolean
    ) {
        if (closeUpdateOfLastSegment) {
            // z passes true only for receiver-side cells, so this report is skipped when the
            // sender side is cancelled.
            getChannel().y2(d * b + index)
        }
        A()
    }

    /**
     * The read and the clear are two separate accesses, and afterwards the segment holds no
     * reference to the element.
     */
    fun takeElement(index: Int): E {
        val value = getElement(index)
        clearElement(index)
        return value
    }

    private fun getData(): AtomicReferenceArray<Any?> = data
    fun setElement(index: Int, value: Any?) = getData().set(index * 2, value)
    fun setState(index: Int, update: Any?) = getData().set(index * 2 + 1, update)
    fun storeElement(index: Int, value: E) = setElement(index, value)

    // Number of cells in this segment.
    override fun y(): Int = b

    override fun z(
        index: Int,
        cause: Throwable?,
        context: CoroutineContext
    ) {
        // Indices at or above the segment size refer to the sender side of the cell.
        var index = index
        // For example, index b + 2 refers to the sender side of cell 2.
        val isSenderSide = index >= b
        if (isSenderSide) index -= b
        // Read before any clearing so the element can still be handed to the handler after the
        // cell is emptied.
        @Suppress("UNCHECKED_CAST") val element = getElement(index)
        // The loop ends only through a return or the error branch.
        while (true) {
            when (val state = getState(index)) {
                is p2_2, is Closed -> {
                    // Mark the cell as interrupted; retry if the state changed concurrently.
                    val updateState = if (isSenderSide) j() else i()
                    // If the CAS fails, the state changed meanwhile and the loop reads it again.
                    if (casState(index, state, updateState)) {
                        clearElement(index)
                        onSlotCleared(index, !isSenderSide)

                        if (isSenderSide) {
                            // Hand the dropped element to the channel's undelivered-element handler.
                            val handler = getChannel().c_4
                            if (handler != null) k0_2.a(
                                handler, element, context
                            )
                        }
                        return
                    }
                }
                j(), i() -> {
                    // Already interrupted: just drop the element reference.
                    clearElement(index)
                    if (isSenderSide) {
                        val handler = getChannel().c_4
                        if (handler != null) k0_2.a(
                            handler, element, context
                        )
                    }
                    return
                }
                p(), q() -> {
                    // Transitional states: read the cell again.
                    continue
                }
                // These states leave the cell untouched.
                f(), f -> return
                z() -> {
                    return
                }
                else -> error("unexpected state: $state")
            }
        }
    }
}
