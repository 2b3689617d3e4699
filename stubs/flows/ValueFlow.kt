// Stand-in for kotlinx.coroutines' Flow, with collect written as the compiled code calls it (collector, continuation).
package flows

import kotlin.coroutines.Continuation

interface ValueFlow {
    fun collect(collector: ValueCollector, continuation: Continuation<Any?>): Any?
}
