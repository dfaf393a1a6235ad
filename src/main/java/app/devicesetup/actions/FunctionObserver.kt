/*
 * Wraps a function as a LiveData Observer. onChanged hands each value to delegate and discards the
 * result. equals and hashCode defer to delegate, so two wrappers around one function match.
 */
package app.devicesetup.actions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [delegate].
 */
class FunctionObserver(
    @Suppress("UNUSED_PARAMETER") val mode: Int,
    val delegate: (Any?) -> Any?,
) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        delegate

    override fun onChanged(value: Any?) {
        delegate(value)
    }

    override fun equals(other: Any?): Boolean {
        // Accepts any Observer that is also a FunctionAdapter, not only this class.
        if (other !is Observer<*>) {
            return false
        }
        if (other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
