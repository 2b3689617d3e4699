// Stand-in for kotlinx.coroutines' combine body (flows, transform, collector); it holds its parts only.
package combine

import kotlin.coroutines.Continuation
import flows.CombineTransform
import flows.ValueCollector
import flows.ValueFlow

class CombineBlock(
    val flows: Array<ValueFlow>,
    val transform: CombineTransform,
    val collector: ValueCollector,
    val continuation: Continuation<Any?>?,
)
