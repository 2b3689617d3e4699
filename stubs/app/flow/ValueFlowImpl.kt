// Hands the copied code's name for kotlinx.coroutines' MutableStateFlow implementation on to kotlinx.coroutines.
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

class ValueFlowImpl(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    constructor(initial: Any?) : this(MutableStateFlow(initial))

    /** Sets [value]; a null [expected] means whatever the state is, as the copied code passes. */
    fun updateState(expected: Any?, value: Any?): Boolean =
        if (expected == null) {
            flow.value = value
            true
        } else {
            flow.compareAndSet(expected, value)
        }
}
