/*
 * Each collection starts both source flows anew. Nothing is emitted until each has emitted once;
 * after that, new values from either side are paired with the other's latest.
 */
package app.weather

import j7.CombineTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** The latest values of two flows, joined by [transform] each time either emits. */
class CombinedFlow(val first: Flow<Any?>, val second: Flow<Any?>, val transform: CombineTransform) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        combine(first, second) { a, b -> transform(a, b) }.collect(collector)
}
