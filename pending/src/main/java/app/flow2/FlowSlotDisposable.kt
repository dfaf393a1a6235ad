/*
 * Holds a buffered value with its index and continuation; disposing it, under the buffer's lock,
 * resets its slot to FlowFactory.NO_VALUE.
 */
package app.flow2

import app.coroutines.Disposable
import app.coroutines.SuspendedContinuation
import kotlinx.coroutines.flow.j_2

class FlowSlotDisposable(
    val buffer: j_2,
    val index: Long,
    val value: Any?,
    val continuation: SuspendedContinuation
) : Disposable {

    // Clears this entry's slot if it is still queued in the buffer.
    override fun dispose() {
        synchronized(buffer) {
            if (index < buffer.m()) return

            val slots = buffer.m!!

            // Masking wraps the index into the array, e.g. size 8 and index 11 give slot 3.
            if (slots[index.toInt() and (slots.size - 1)] !== this) return

            FlowFactory.setBufferAt(slots, index, FlowFactory.NO_VALUE)
            buffer.h()
        }
    }
}
