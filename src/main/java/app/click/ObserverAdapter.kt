package app.click

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to a function. kind only tells the call sites apart; every kind
 * forwards the value unchanged.
 */
class ObserverAdapter<T>(
    private val kind: Int = 0,
    private val function: (T) -> Any?
) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }
}
