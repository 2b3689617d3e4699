package o8

import androidx.lifecycle.LifecycleOwner

/** Passes each value on to [next] (kind 1), for the screen [owner] that observes it. */
class ChainedFunction(val kind: Int, val next: (Any?) -> Unit, val owner: LifecycleOwner) : (Any?) -> Unit {
    override fun invoke(value: Any?) = next(value)
}
