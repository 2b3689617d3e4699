// Stand-in for kotlinx.coroutines' Flow, with collect written as the compiled code calls it (collector, continuation).
package flows

import coroutines.Resumable

interface ValueFlow {
    fun collect(collector: ValueCollector, continuation: Resumable): Any?
}
