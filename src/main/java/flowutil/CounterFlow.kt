/*
 * An Int shared flow that also serves as a StateFlow, whose value and increment both work from the
 * newest buffered element.
 */
package flowutil

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

class CounterFlow(
    replay: Int,
    extraBufferCapacity: Int,
    onBufferOverflow: BufferOverflow,
) : SharedFlowImpl<Int>(replay, extraBufferCapacity, onBufferOverflow),
    StateFlow<Int> {
    // The most recently replayed value.
    override val value: Int
        get() =
            synchronized(this) {
                // The index simplifies to head + bufferSize - 1, masked into the ring; with head
                // 5, bufferSize 3 and buffer.size 8 it is 7 and 7, giving slot 7.
                val buffer = this.buffer!!
                (buffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt()
            }

    fun increment(delta: Int) {
        // The read and the emit happen under one lock, so concurrent increments cannot both add to
        // the same old value.
        synchronized(this) {
            val buffer = this.buffer!!
            tryEmit(
                (buffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt() + delta,
            )
        }
    }
}
