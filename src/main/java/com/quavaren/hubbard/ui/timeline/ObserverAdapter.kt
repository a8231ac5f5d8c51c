package com.quavaren.hubbard.ui.timeline

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T> {
    /**
     * Forwards every value to the wrapped function, including null when T is nullable.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && function == other.function

    /**
     * Hash uses the same function as equals, so equal adapters land in the same hash bucket.
     */
    override fun hashCode(): Int = function.hashCode()
}
